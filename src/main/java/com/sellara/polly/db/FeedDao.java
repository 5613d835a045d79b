/*
 * Room interface for the feeds table; FeedDaoImpl implements each method with the SQL given in its
 * annotation, and both list queries sort by ascending weight.
 */
package com.sellara.polly.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sellara.polly.entity.Feed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface FeedDao {
    @Query("select * from feeds order by weight asc")
    @NotNull
    List<Feed> getAllFeeds();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<Feed> feeds);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull Feed feed);

    @Query("delete from feeds where id=:id")
    void deleteById(int id);

    /**
     * Emits 1 while a feed with this id exists and 0 otherwise, and is re-queried whenever the
     * feeds table changes.
     */
    @Query("select count(1) from feeds where id=:feedId")
    @NotNull
    LiveData<Integer> observeCountById(int feedId);

    @Query("select id from feeds order by weight asc")
    @NotNull
    List<Integer> getFeedIds();

    /**
     * Returns null, not 0, when feeds is empty, because SQL max over no rows is NULL; for example,
     * weights 2 and 9 give 9.
     */
    @Query("select max(weight) from feeds ")
    @Nullable
    Integer getMaxWeight();

    @Query("delete from feeds")
    void clear();
}
