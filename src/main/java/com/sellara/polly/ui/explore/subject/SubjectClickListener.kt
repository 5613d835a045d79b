/*
 * Forwards clicks to the owner's optional onClick, passing the Subject stored as the item view's
 * tag.
 */
package com.sellara.polly.ui.explore.subject

import android.view.View
import com.sellara.polly.dto.Subject

class SubjectClickListener(private val owner: SubjectViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.onClick?.invoke(v, owner.getItemView().tag as Subject)
    }
}
