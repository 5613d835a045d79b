package com.sellara.polly.ui.history

import android.view.View

/**
 * The history list has no footer action.
 */
object NoOpViewClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
