/*
 * Passes a disc tap to onColorSelected, with the ColorItem from the row tag and the holder.
 * Nothing happens when no callback was given.
 */
package com.sellara.polly.ui.common.colordisc

import android.view.View

class ColorDiscClickListener(
        private val holder: ColorDiscViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onColorSelected?.apply {
            val view = holder.rootView
            val item = view.tag as ColorItem
            invoke(item, holder)
        }
    }
}
