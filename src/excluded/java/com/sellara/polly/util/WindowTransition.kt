/*
 * Gives a window an enter transition that plays a fade and the project's Scale transition together
 * as one set.
 */
package com.sellara.polly.util

import android.transition.Fade
import android.transition.TransitionSet
import android.view.Window
import com.sellara.polly.transition.Scale

object WindowTransition {
    fun setTransition(window: Window) {
        window.enterTransition = TransitionSet()
            .addTransition(Fade())
            .addTransition(Scale())
    }
}
