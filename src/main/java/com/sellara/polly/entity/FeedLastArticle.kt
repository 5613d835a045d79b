package com.sellara.polly.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// 每一个订阅看到的最后那篇文章

@Entity(tableName = "feedLastArticles")
data class FeedLastArticle(@PrimaryKey(autoGenerate = false) var feedId: Int,
                           var articleId: Int)
