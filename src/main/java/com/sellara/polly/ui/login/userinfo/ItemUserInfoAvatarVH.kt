/*
 * RecyclerView row holder that shows a title and a Glide-loaded avatar. bind stores the Model in
 * the view's tag, so the one click listener registered at construction reads whichever model the
 * recycled row currently shows and passes the view and that model to its onClick.
 */
package com.sellara.polly.ui.login.userinfo

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ItemUserInfoAvatarVH(private val view: View) : RecyclerView.ViewHolder(view) {

  private val avatar =
      view.findViewById<AppCompatImageView>(R.id.avatar)
  private val title: AppCompatTextView =
      view.findViewById(R.id.title)

  init {
    view.setOnClickListener {
      // Relies on bind having run; with no tag set, casting null to Model throws.
      val model = view.tag as Model
      model.onClick?.invoke(it, model)
    }
  }

  fun bind(model: Model) {
    view.tag = model
    title.text = model.title
    // Tying the request to the ImageView lets Glide replace any earlier load still pending on this
    // recycled row, with a cross-fade as the new image arrives.
    Glide.with(avatar)
        .load(model.avatarOrDefault)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(avatar)
  }

  class Model(
    val key: String,
    val title: String,
    val avatar: String?,
    val onClick: ((View, Model) -> Unit)?
  ) {

    /**
     * A null avatar falls back to a fixed default image URL.
     */
    val avatarOrDefault: String
      get() = avatar ?: "https://cdn.example/images/default_avatar_big.png"
  }
}
