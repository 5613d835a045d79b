/*
 * Shows one ColorItem as a card filled with its color, plus a check icon for the selected state.
 * bind stores the item in the root tag, which ColorDiscClickListener reads on a tap, so bind must
 * run before any tap.
 */
package com.sellara.polly.ui.common.colordisc

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R

// 颜色圆盘
class ColorDiscViewHolder(
        val rootView: View, val onColorSelected: ((ColorItem, ColorDiscViewHolder) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    private val cardView: CardView = rootView as CardView
    private val checkIcon: ImageView = rootView.findViewById(R.id.check)

    init {
        cardView.setOnClickListener(ColorDiscClickListener(this))
    }

    fun bind(item: ColorItem) {
        rootView.tag = item
        cardView.setCardBackgroundColor(item.color)
        setChecked(item.isChecked)
    }

    fun setChecked(checked: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not shift
        // when the check is toggled.
        when (checked) {
            true -> checkIcon.visibility = View.VISIBLE
            else -> checkIcon.visibility = View.INVISIBLE
        }
    }

}
