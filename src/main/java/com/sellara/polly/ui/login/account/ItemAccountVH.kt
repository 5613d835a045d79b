/*
 * Binds a general account row with an optional icon, a name, extra text and a click callback. The
 * extra text comes from a callback run on the given executor, and its result is posted back
 * through the handler. extraItem records the latest bound item so that late results from an
 * earlier bind are dropped.
 */
package com.sellara.polly.ui.login.account

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.ItemAccountPH
import java.util.concurrent.Executor

class ItemAccountVH(
    private val view: View,
    private val executor: Executor,
    private val handler: Handler,
) : RecyclerView.ViewHolder(view) {
    private val imgIcon: AppCompatImageView = view.findViewById(R.id.imgIcon)
    private val txtName: AppCompatTextView = view.findViewById(R.id.title)
    private val txtExtra: AppCompatTextView = view.findViewById(R.id.author)
    private var extraItem: ItemAccountPH? = null

    fun bind(item: ItemAccountPH) {
        setIcon(item)
        txtName.text = item.name
        setExtra(item)
        setOnclick(item.onClick)
    }

    private fun setOnclick(onClick: ((View) -> Unit)?) {
        view.setOnClickListener(onClick?.let { View.OnClickListener(it) })
    }

    private fun setExtra(item: ItemAccountPH) {
        // Hidden first so a recycled row never shows the previous item's extra while the new one
        // loads.
        txtExtra.visibility = View.GONE
        extraItem = item
        val getExtra = item.getExtra ?: return

        // The extra text is computed off the main thread and shown through the handler.
        executor.execute {
            // A null result leaves the text hidden.
            val e: String = getExtra() ?: return@execute
            handler.post {
                // Identity check: if the holder was rebound to another item in the meantime, this
                // stale result is discarded.
                if (extraItem !== item) return@post
                txtExtra.visibility = View.VISIBLE
                txtExtra.text = e
            }
        }
    }

    private fun setIcon(item: ItemAccountPH) {
        if (item.icon == null) {
            imgIcon.visibility = View.INVISIBLE
        } else {
            imgIcon.visibility = View.VISIBLE
            imgIcon.setImageResource(item.icon!!)
        }
    }
}
