/*
 * Holds an article's display data, where percentage is the only mutable constructor property.
 * timeStr runs DateFormatter.formatRelative on createTime at every read, and timeStrWithFeedName
 * puts the feed name and two spaces before it.
 */
package com.sellara.polly.entity

import androidx.room.Ignore
import com.sellara.polly.tasks.DateFormatter.INSTANCE as DateFormatter
import java.io.Serializable
import java.util.Date

data class Article(val id: Int = 0,
                   val title: String = "",
                   val feedId: Int = 0,
                   val feedName: String = "",
                   val createTime: Date = Date(),
                   val thumbnail: String? = null,
                   var percentage: Float? = null,
                   val color: String? = null) : Serializable {

    /**
     * Room ignores this field, and it can only be assigned from inside the class.
     */
    @Ignore
    var favoriteTime: Date? = null
        private set;

    /// 视图的分隔符
    @Ignore
    var showDivider: Boolean = true;

    val timeStr: String
        get() {
            return DateFormatter.formatRelative(createTime);
        }

    val timeStrWithFeedName: String
        get() {
            return feedName + "  " + timeStr;
        }

}
