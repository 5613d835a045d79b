/*
 * Shows a mixed list of account rows in a RecyclerView and picks each row's layout from the
 * runtime class of its item. getItemViewType turns each item into a layout resource id that also
 * serves as the view type. onCreateViewHolder inflates that same id and builds the matching
 * holder. onBindViewHolder uses the type again so the casts of item and holder always agree. Float
 * entries become gray spacers, and only the account-item holder gets the handler and executor.
 */
package com.sellara.polly.ui.login.account

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.ItemAccountLogoutPH
import com.sellara.polly.dto.ItemAccountPH
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.ui.common.SpacerViewHolder
import java.util.concurrent.Executor

class AccountAdapter(
    list: List<Any>,
    private val handler: Handler,
    private val executor: Executor
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = list
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is UserInfo                   -> R.layout.item_account_user_info
            item is ItemAccountPH              -> R.layout.item_account
            item is ItemAccountLogoutPH        -> R.layout.item_account_logout
            // A Float entry is a spacer whose height is the float value itself; any item of
            // another class throws, so the list may hold only these four kinds.
            item is Float                      -> R.layout.item_empty_gray
            else -> throw IllegalArgumentException("AccountAdapter getItemViewType ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            // Both casts are safe only because this holder was created in onCreateViewHolder for
            // the same layout id that getItemViewType returns here.
            R.layout.item_empty_gray        -> (holder as SpacerViewHolder).setHeight(item as Float)
            R.layout.item_account           -> (holder as AccountItemViewHolder).bind(item as ItemAccountPH)
            R.layout.item_account_logout    -> (holder as LogoutViewHolder).bind(item as ItemAccountLogoutPH)
            R.layout.item_account_user_info -> (holder as UserViewHolder).bind(item as UserInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is a layout id, so it can be inflated directly; attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_empty_gray        -> SpacerViewHolder(view)
            R.layout.item_account           -> AccountItemViewHolder(view, executor, handler)
            R.layout.item_account_logout    -> LogoutViewHolder(view)
            R.layout.item_account_user_info -> UserViewHolder(view)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
