/*
 * Room access to the feedLastArticles table. Deletes are keyed by feedId, inserts replace
 * conflicting rows, and reads return plain lists synchronously on the calling thread.
 */
package com.sellara.polly.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sellara.polly.entity.FeedLastArticle

@Dao
interface FeedLastArticleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FeedLastArticle)

    /**
     * The inner join drops rows whose feedId has no matching feed, whereas allx returns every row.
     */
    @Query("select f.* from feedLastArticles f inner join feeds m on m.id=f.feedId")
    fun all(): List<FeedLastArticle>

    @Query("select f.* from feedLastArticles f")
    fun allx(): List<FeedLastArticle>

    @Query("delete from feedLastArticles where feedId=:feedId")
    fun delete(feedId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<FeedLastArticle>)

    @Query("delete from feedLastArticles")
    fun clear()
}
