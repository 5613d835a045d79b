/*
 * Clears cached article text from the database and Glide's disk image cache, then returns true.
 */
package com.sellara.polly.util

import com.sellara.polly.App
import com.bumptech.glide.Glide

object CacheUtil {
    private val db = App.database

    fun clearCache(): Boolean {
        db.runInTransaction {
            db.textDao.clear()
        }
        // Glide requires clearDiskCache to run off the main thread, so clearCache must be called
        // from a background thread.
        Glide.get(App.application).clearDiskCache()
        return true
    }
}
