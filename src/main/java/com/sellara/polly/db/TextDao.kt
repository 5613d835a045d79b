package com.sellara.polly.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sellara.polly.entity.Text

@Dao
interface TextDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: Text)

    @Query("select * from texts where id=:id")
    fun get(id: Int): LiveData<Text?>

    /**
     * Counts matching rows, so any nonzero result means present.
     */
    @Query("select count(1) from texts where id=:id")
    fun exist(id: Int): Int

    @Query("delete from texts ")
    fun clear()

    /**
     * Deletes by feedId, not by the text id that get and exist take.
     */
    @Query("delete from texts  where feedId=:feedId ")
    fun delete(feedId: Int)
}
