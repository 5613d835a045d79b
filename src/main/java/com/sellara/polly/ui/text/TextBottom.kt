/*
 * Shows a number in a view: `setCount` writes the text, and `show` makes it visible.
 */
package com.sellara.polly.ui.text

import android.view.View
import android.widget.TextView

import com.sellara.polly.R

class TextBottom(private val view: View) {

    private val count = view.findViewById<TextView>(R.id.count)

    fun setCount(count: Int) {
        this.count.text = count.toString()
    }

    fun show() {
        count.visibility = View.VISIBLE
    }
}
