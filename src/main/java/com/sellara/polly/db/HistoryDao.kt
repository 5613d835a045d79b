/*
 * Room access to the histories table, with rows looked up by articleId. Only get returns LiveData
 * that re-emits on table changes; getById, count and both getHistories run synchronously. Inserts
 * replace conflicting rows.
 */
package com.sellara.polly.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sellara.polly.entity.History

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(histories: List<History>)

    @Query("select * from histories where articleId=:articleId")
    fun get(articleId: Int): LiveData<History?>

    /**
     * Both bounds are inclusive, so min 5 and max 7 can return the rows for ids 5, 6 and 7; min
     * greater than max returns nothing.
     */
    @Query("select * from histories where articleId>=:min and articleId<=:max ")
    fun getHistories(min: Int, max: Int): List<History>

    @Query("select * from histories where articleId in (:ids)")
    fun getHistories(ids: List<Int>): List<History>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: History)

    @Query("delete from histories ")
    fun clear()

    /**
     * A result of 0 means the article has no history row yet.
     */
    @Query("select count(1) from histories where articleId=:articleId")
    fun count(articleId: Int): Int

    @Query("select * from histories where articleId=:articleId")
    fun getById(articleId: Int): History?
}
