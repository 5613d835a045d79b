/*
 * Saves how far an article was read when a screen returns a result, by inserting a History row
 * through the given view model.
 */
package com.sellara.polly.util

import android.content.Intent
import com.sellara.polly.entity.History
import com.sellara.polly.ui.history.ReadHistoryViewModel

object ArticleUtil {
    fun setReadPosition(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        historyViewModel: ReadHistoryViewModel
    ) {
        // Both codes must equal 1 and data must exist; any other result is ignored.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            val position = data.getIntExtra("position", 0)
            val articleId = data.getIntExtra("article-id", 0)
            // A missing article-id extra reads as 0, so nothing is saved in that case.
            if (articleId == 0) return
            historyViewModel.insert(
                History(
                    articleId,
                    position.toFloat()
                )
            )
        }
    }
}
