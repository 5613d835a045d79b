/*
 * Room entity for the feeds table, keyed by an id the caller must supply because autoGenerate is
 * false.
 */
package com.sellara.polly.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "feeds")
data class Feed(@PrimaryKey(autoGenerate = false) val id: Int,
                val color: String?,
                val abstractColor: String?,
                val linkColor: String?,
                val logo: String?,
                val name: String,
                val note: String,
                var weight: Int,
                val articleType: Int
) : Serializable {

    /**
     * The has and updateCount fields are not stored by Room, so they keep their defaults on a
     * loaded Feed.
     */
    @Ignore
    var has: Boolean = false;

    @Ignore
    var updateCount: Int = 0;

}
