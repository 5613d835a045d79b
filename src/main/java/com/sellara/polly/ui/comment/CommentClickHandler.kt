/*
 * Routes any click to the fragment's reply fetch for the last comment in its row list; with no
 * comment row, last throws.
 */
package com.sellara.polly.ui.comment

import android.view.View
import com.sellara.polly.dto.CommentVm

internal class CommentClickHandler constructor(private val owner: CommentFragment) : (View) -> Unit {
    public override fun invoke(view: View) {
        onTagClick(view)
    }

    public fun onTagClick(view: View) {
        owner.fetchReplies(CommentFragment.getComments(owner).last { it is CommentVm } as CommentVm)
    }
}
