/*
 * Serializable image reference. originUri drops the query string and passes the rest through
 * UriProcessor with the feed id, recomputing it on each access.
 */
package com.sellara.polly.dto

import com.sellara.polly.ui.gallery.UriProcessor
import java.io.Serializable

class ImageHolder(val url: String, val feedId: Int) : Serializable {
    val originUri: String
        get() = UriProcessor.process(url.split('?')[0], feedId)

    fun isBadUrl(): Boolean = UriProcessor.isBadUrl(originUri, feedId)
    fun isGif() = originUri.endsWith(".gif", true)
}
