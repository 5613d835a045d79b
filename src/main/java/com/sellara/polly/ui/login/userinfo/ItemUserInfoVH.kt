/*
 * Text-only row holder: bind writes the title and extra text and records the Model in the view
 * tag, which the click listener set once in init reads to forward clicks to onClick.
 */
package com.sellara.polly.ui.login.userinfo

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R

class ItemUserInfoVH(private val view: View) : RecyclerView.ViewHolder(view) {

  private val title: AppCompatTextView =
      view.findViewById(R.id.title)
  private val extra: AppCompatTextView =
      view.findViewById(R.id.author)

  init {
    view.setOnClickListener {
      val model = view.tag as Model
      model.onClick?.invoke(it, model)
    }
  }

  fun bind(model: Model) {
    view.tag = model
    title.text = model.title
    // extra fills the view with id author; a null extra leaves it blank.
    extra.text = model.extra
  }

  class Model(
    val key: String,
    val title: String,
    val extra: String?,
    val onClick: ((View, Model) -> Unit)?
  )
}
