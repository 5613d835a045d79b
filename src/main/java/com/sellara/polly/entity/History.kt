/*
 * Room entity keeping one percentage per article, where articleId is both the primary key and a
 * unique index.
 */
package com.sellara.polly.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "histories",
    indices = [Index("articleId", unique = true)])
data class History(
    @PrimaryKey(autoGenerate = false) val articleId: Int,
    val percentage: Float)
