/*
 * Sizes a spacer row by converting a height in dp to pixels and writing it into the row's
 * RecyclerView layout params.
 */
package com.sellara.polly.ui.common

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpacerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun setHeight(height: Float) {
        val density = 20f
        var heightInDp = height
        // A height of zero falls back to 20 dp. At a display density of 2.0 that gives 40 pixels
        // after rounding.
        if (heightInDp == 0f) heightInDp = density
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        val metrics = rootView.resources.displayMetrics
        val heightInPixel = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightInDp, metrics)
        layoutParams.height = heightInPixel.roundToInt()
    }

}
