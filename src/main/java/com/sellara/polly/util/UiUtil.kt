/*
 * Builds list item animators that use one duration for add, remove and change. Also forces icons
 * to show in an overflow menu by calling a hidden appcompat method through reflection.
 */
package com.sellara.polly.util

import android.view.Menu
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.ui.common.ListItemAnimator

object UiUtil {
    /**
     * Milliseconds, used when the caller passes no duration.
     */
    private const val ListAnimationDuration = 300L

    /**
     * Only add, remove and change durations are set; the move duration stays as the animator has
     * it.
     */
    fun getListItemAnimator(duration: Long = ListAnimationDuration): RecyclerView.ItemAnimator {
        val itemAnimator = ListItemAnimator()
        itemAnimator.addDuration = duration
        itemAnimator.removeDuration = duration
        itemAnimator.changeDuration = duration
        return itemAnimator
    }

    // Makes menu icons visible in the overflow menu via the hidden MenuBuilder API
    fun showMenuIcon(menu: Menu) {
        // Any failure is printed and otherwise ignored, leaving the menu unchanged. This includes
        // a missing class or method, or a menu that is not a MenuBuilder so that invoke rejects
        // it.
        try {
            val builder =
                Class.forName("androidx.appcompat.view.menu.MenuBuilder")
            val optionalIconsVisible =
                builder?.getDeclaredMethod(
                    "setOptionalIconsVisible",
                    Boolean::class.java
                )
            // The method is not public API, so access checks are turned off before it is invoked
            // on the menu.
            optionalIconsVisible?.isAccessible = true
            optionalIconsVisible?.invoke(menu, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
