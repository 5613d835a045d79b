/*
 * Binds a logout row so tapping the item view runs its onClick callback.
 */
package com.sellara.polly.ui.login.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.dto.ItemAccountLogoutPH

class ItemAccountLogoutVH(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: ItemAccountLogoutPH) {
        // A null onClick clears the old listener.
        view.setOnClickListener(item.onClick?.let { View.OnClickListener(it) })
    }
}
