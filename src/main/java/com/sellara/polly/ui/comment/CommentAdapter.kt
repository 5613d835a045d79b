/*
 * Binds a mixed list of comments and status rows to a RecyclerView. Each item's class picks a
 * layout resource id, and that id serves as the view type. onCreateViewHolder inflates that id
 * directly and chooses the matching holder, and onBindViewHolder casts the item to what that
 * holder expects. The click callbacks and background color passed to the constructor are only
 * forwarded into the holders. The empty-state text and images come from one shared Options object.
 */
package com.sellara.polly.ui.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.App
import com.sellara.polly.R
import com.sellara.polly.dto.CommentVm
import com.sellara.polly.ui.common.EmptyStateViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder

/**
 * The list mixes CommentVm rows with LoadMoreViewHolder.LoadState and EmptyStateViewHolder.EmptyState entries,
 * and each kind gets its own holder.
 */
class CommentAdapter(private val list: List<Any>,
                     private val onLikeClick: (View, CommentVm, CommentViewHolder) -> Unit,
                     private val onUnlikeClick: (View, CommentVm, CommentViewHolder) -> Unit,
                     private val onBottomClick: ((View) -> Unit)?,
                     private val onDeleteClick: (CommentVm, CommentViewHolder) -> Unit,
                     private val onEmptyClick: ((View) -> Unit)?,
                     @ColorInt private val backgroundColor: Int,
                     private val onRetryClick: ((View) -> Unit)?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count includes the load-more and empty-state rows as well as the comments.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the layout id itself means onCreateViewHolder needs no second lookup table. An
     * item of any other class maps to -1, which matches no branch there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is CommentVm -> R.layout.item_comment
            is LoadMoreViewHolder.LoadState -> R.layout.item_bottom
            is EmptyStateViewHolder.EmptyState -> R.layout.full_page_placeholder
            else -> -1
        }
    }

    /**
     * The cast is correct only while getItemViewType and onCreateViewHolder agree. For example, an
     * item_comment layout always gets a CommentViewHolder, which is bound with a CommentVm.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is CommentViewHolder -> holder.bind(item as CommentVm)
            is LoadMoreViewHolder -> holder.setState(item as LoadMoreViewHolder.LoadState)
            is EmptyStateViewHolder -> holder.setState(item as EmptyStateViewHolder.EmptyState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated before the holder is chosen, because every branch needs it.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_comment -> CommentViewHolder(view, onLikeClick, onUnlikeClick, onDeleteClick)
            R.layout.item_bottom -> LoadMoreViewHolder(view, onBottomClick, backgroundColor)
            // This holder gets the retry and empty-click callbacks plus the shared emptyState
            // options.
            R.layout.full_page_placeholder ->
                EmptyStateViewHolder(view, onRetryClick, null, onEmptyClick, emptyState, backgroundColor)
            else -> throw Exception()
        }
    }

    /**
     * The companion starts once per process, so the strings below are read from the application a
     * single time. Every adapter instance shares them.
     */
    companion object {
        private val app = App.application
        private val emptyState = EmptyStateViewHolder.Options(
                app.getString(R.string.no_comment),
                R.drawable.empty_box,
                app.getString(R.string.write_comment),
                app.getString(R.string.network_error),
                R.drawable.loss_network,
                app.getString(R.string.retry),
                app.getString(R.string.need_login),
                R.drawable.ic_avatar,
                app.getString(R.string.login_right_now))
    }
}
