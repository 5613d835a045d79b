/*
 * Room access to the texts table, plus two paged queries that left-join histories so each Article
 * carries its reading percentage. That percentage is null when the text has no history row. Pages
 * are ordered newest entryTime first. Inserts replace conflicting rows, and delete removes every
 * text of a feed rather than a single text.
 */
package com.sellara.polly.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.Text

@Dao
interface TextDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: Text)

    @Query("select * from texts where id=:id")
    fun get(id: Int): LiveData<Text?>

    @Query("select count(1) from texts where id=:id")
    fun exist(id: Int): Int

    @Query("delete from texts ")
    fun clear()

    @Query("select * from texts where id=:id")
    fun getById(id: Int): Text?

    /**
     * page is the LIMIT and size the OFFSET: callers pass (page size, offset).
     */
    @Query("select t.id,t.title,t.feedId,t.feedName,t.createTime,t.thumb as thumbnail ,h.percentage,t.color   from texts as t left join histories as h on t.id =h.articleId  order by entryTime desc limit :page offset :size ")
    fun getPage(page: Int, size: Int): List<Article>

    /**
     * keyword goes to SQL LIKE unchanged, so callers add the wildcards; "%news%" matches any title
     * containing news. The argument order matches getPage, so searchPage(20, 40, kw) returns
     * matches 41 to 60.
     */
    @Query("select t.id,t.title,t.feedId,t.feedName,t.createTime,t.thumb as thumbnail ,h.percentage,t.color   from texts as t left join histories as h on t.id =h.articleId where t.title like :keyword order by entryTime desc limit :page offset :size ")
    fun searchPage(page: Int, size: Int, keyword: String): List<Article>

    @Query("delete from texts  where feedId=:feedId ")
    fun delete(feedId: Int)
}
