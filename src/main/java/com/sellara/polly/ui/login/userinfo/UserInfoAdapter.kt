/*
 * Renders the user info screen as a RecyclerView of text rows, avatar rows and gray spacers. Each
 * item's class maps to a layout resource id, and that id is the view type used in all three
 * overrides. onCreateViewHolder inflates the id and builds the holder, and onBindViewHolder casts
 * the item by the same type. Click handling lives in the holders' listeners, which read the bound
 * item back from the view tag.
 */
package com.sellara.polly.ui.login.userinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.ui.common.SpacerViewHolder

class UserInfoAdapter(list: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = list
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is TextItemViewHolder.TextItem     -> R.layout.item_user_info
            item is AvatarViewHolder.AvatarItem     -> R.layout.item_user_info_avatar
            // Float items are spacers sized by their value; any other class throws, including
            // classes that AccountAdapter accepts.
            item is Float                           -> R.layout.item_empty_gray
            else -> throw IllegalArgumentException("AccountAdapter getItemViewType ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The type is recomputed from the item, so the holder cast matches the one created for
        // that layout id.
        when (getItemViewType(position)) {
            R.layout.item_empty_gray        -> (holder as SpacerViewHolder).setHeight(item as Float)
            R.layout.item_user_info         -> (holder as TextItemViewHolder).bind(item as TextItemViewHolder.TextItem)
            R.layout.item_user_info_avatar  -> (holder as AvatarViewHolder).bind(item as AvatarViewHolder.AvatarItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating by view type works because every type returned above is a layout resource id.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_empty_gray        -> SpacerViewHolder(view)
            R.layout.item_user_info         -> TextItemViewHolder(view)
            R.layout.item_user_info_avatar  -> AvatarViewHolder(view)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
