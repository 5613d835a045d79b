/*
 * Rewrites image URLs per feed before loading. process picks a cleanup rule by feed id and returns
 * the input unchanged for any other id, while isBadUrl flags URLs from one feed that should not be
 * fetched at all. The helpers are pure string functions with no shared state.
 */
package com.sellara.polly.ui.gallery

import kotlin.text.Regex
import kotlin.text.RegexOption

object UriProcessor {

    fun process(uri: String, feedId: Int): String {
        var uriAfterProcess: String = uri

        when {
            // 36kr
            feedId == 7 -> {
                uriAfterProcess = kr36(uri)
            }

            // yystv
            feedId == 35 -> {
                uriAfterProcess = yystv(uri)
            }

            // it_home
            feedId == 17 -> {
                uriAfterProcess = itHome(uri)
            }
        }

        return uriAfterProcess
    }

    /**
     * 优优说TV
     */
    private fun yystv(uri: String): String {
        var uriAfterProcess = uri

        // Strips a trailing size suffix anchored at the end, e.g. pic_abc640 or pic_ab1080water
        // becomes pic; text after the suffix prevents the match.
        val regex = Regex(pattern = "_\\w{2,3}\\d{2,5}(water)?$", option = RegexOption.IGNORE_CASE)
        uriAfterProcess = regex.replace(input = uriAfterProcess, "")
        return uriAfterProcess
    }

    /**
     * 36Kr
     */
    private fun kr36(uri: String): String {
        var uriAfterProcess = uri

        val head = ""
        val tail = ""
        if (uriAfterProcess.startsWith(prefix = head, ignoreCase = true)) {
            val regex =
                Regex(pattern = tail, option = RegexOption.IGNORE_CASE)
            if (regex.containsMatchIn(input = uriAfterProcess)) {
                uriAfterProcess = uriAfterProcess.split(*charArrayOf())[0]
            }
        }

        return uriAfterProcess
    }

    /**
     * IT 之家
     * 实例：
     * origin: https://image.ithome.com/a/20200710/1594365091519684.jpeg@s600x400.webp.qgtgd
     * after filter: https://image.ithome.com/a/20200710/1594365091519684.jpeg
     */
    @Suppress("SpellCheckingInspection")
    private fun itHome(uri: String): String {
        var uriAfterProcess = uri

        // Everything from the first '@' on is dropped, removing the resize suffix as in the
        // example above; URLs without '@' pass through unchanged.
        if (uriAfterProcess.contains(char = '@')) {
            uriAfterProcess = uriAfterProcess.split('@')[0]
        }

        return uriAfterProcess
    }

    /**
     * Anchored at the start, so only URLs beginning with this https host pattern match, with any
     * single digit after ss.
     */
    private val techWebBadUrlRegex =
        Regex(pattern = "^https://ss\\d.baidu.com/", option = RegexOption.IGNORE_CASE)

    /**
     * 是否是坏的 Url
     */
    fun isBadUrl(originUri: String, feedId: Int): Boolean {
        return when (feedId) {
            18 -> {
                // Only feed 18 is checked; every other feed id reports false.
                techWebBadUrlRegex.containsMatchIn(input = originUri)
            }
            else -> false
        }
    }
}
