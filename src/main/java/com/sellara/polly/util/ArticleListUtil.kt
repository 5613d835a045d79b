/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.sellara.polly.util

object ArticleListUtil
