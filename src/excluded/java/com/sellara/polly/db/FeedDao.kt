/*
 * Room access to the feeds table. Reads come back ordered by ascending weight. Both inserts
 * replace rows with a conflicting key. maxWeight returns null when the table is empty.
 */
package com.sellara.polly.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sellara.polly.entity.Feed

@Dao
interface FeedDao {
    @Query("select * from feeds order by weight asc")
    fun all(): LiveData<List<Feed>>

    @Query("select id from feeds order by weight asc")
    fun allIds(): List<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feeds: List<Feed>)

    /**
     * Emits 0 when no feed has this id, and emits again whenever the feeds table changes.
     */
    @Query("select count(1) from feeds where id=:feedId")
    fun exist(feedId: Int): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feed: Feed)

    @Query("delete from feeds")
    fun clear()

    @Query("delete from feeds where id=:id")
    fun delete(id: Int)

    @Query("select max(weight) from feeds ")
    fun maxWeight(): Int?
}
