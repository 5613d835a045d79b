/*
 * Runtime-retained annotation whose companion holds the integer article kinds NORMAL (0) and
 * PICTURE (1).
 */
package com.sellara.polly.dto

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class ArticleType {
    companion object {
        const val NORMAL = 0
        const val PICTURE = 1
    }
}
