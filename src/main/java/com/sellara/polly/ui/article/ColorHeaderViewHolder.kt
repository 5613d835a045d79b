/*
 * Holds the colored header row shown for a Here item, and sets everything once in init. The root
 * view gets a FooterClickListener, and the text is drawn in color.color over a background from
 * color.alpha().
 */
package com.sellara.polly.ui.article

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.Color2

class ColorHeaderViewHolder(view: View,
                            private val color: Color2,
                            val onClick: (() -> Unit)?) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
    private val textView: TextView = rootView.findViewById<TextView>(R.id.text)!!

    init {
        rootView.setOnClickListener(FooterClickListener(this))
        textView.setTextColor(color.color)
        textView.setBackgroundColor(color.alpha())
    }

}
