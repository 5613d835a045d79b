/*
 * Shows one full-page status screen (loading, empty, error, login required, blank or hidden)
 * inside a RecyclerView item, reusing a single layout's description, button, image and progress
 * ring. Each state method first hides every tracked view, including the root, and then shows only
 * what that state needs, so states can follow each other in any order. bind maps a State value
 * onto those methods. Options holds the text and images for the three states that have a button,
 * and the companion offers three preset bundles.
 */
package com.sellara.polly.ui.common

import android.app.Application
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.sellara.polly.App
import com.sellara.polly.R

/**
 * The three optional callbacks are attached to the single shared button only when their state is
 * shown. A null callback leaves the button with no click action for that state.
 */
class FullPageViewHolder(
    val view: View,
    private val onErrorBtnClick: ((View) -> Unit)? = null,
    private val onNeedLoginBtnClick: ((View) -> Unit)? = null,
    private val onNothingBtnClick: ((View) -> Unit)? = null,
    private val options: Options = defaultOptions,
    @ColorInt private val ringColor: Int? = null
) : RecyclerView.ViewHolder(view) {
    private val _txtDescription = view.findViewById<TextView>(R.id.description)
    private val _btn = view.findViewById<TextView>(R.id.btn)
    private val _img = view.findViewById<ImageView>(R.id.img)
    private val _progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    /**
     * The root view is in this list, so hideAllView also hides the whole item. Every visible state
     * must set the root back to VISIBLE last.
     */
    private val _views =
        arrayListOf<View>(_txtDescription, _btn, _img, _progressBar, view)

    private val _defaultColor = view.resources.getColor(R.color.colorAccent)

    /**
     * The ring is tinted once here, using ringColor when given and colorAccent otherwise.
     */
    init {
        _progressBar.indeterminateTintList = ColorStateList.valueOf(ringColor ?: _defaultColor)
    }

    fun loading() {
        hideAllView()
        _progressBar.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    fun login() {
        hideAllView()
        _img.setImageResource(options.needLoginImg)
        _btn.setOnClickListener(onNeedLoginBtnClick)
        _btn.text = options.needLoginBtnText
        _txtDescription.text = options.needLoginMsg
        _img.visibility = View.VISIBLE
        _btn.visibility = View.VISIBLE
        _txtDescription.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    fun nothing() {
        hideAllView()
        _img.setImageResource(options.nothingImg)
        _btn.setOnClickListener(onNothingBtnClick)
        _btn.text = options.nothingBtnText
        _txtDescription.text = options.nothingMsg
        _txtDescription.visibility = View.VISIBLE
        _btn.visibility = View.VISIBLE
        _img.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    /**
     * Only the root is hidden and the children keep their visibility, which is harmless because
     * every other state begins by hiding all views.
     */
    fun gone() {
        view.visibility = View.GONE
    }

    fun error() {
        hideAllView()
        _img.setImageResource(options.errorImg)
        // The listener is swapped on every state change because login, nothing and error share one
        // button.
        _btn.setOnClickListener(onErrorBtnClick)
        _btn.text = options.errorBtnText
        _txtDescription.text = options.errorMsg
        _txtDescription.visibility = View.VISIBLE
        _btn.visibility = View.VISIBLE
        _img.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    fun idle() {
        hideAllView()
        view.visibility = View.VISIBLE
    }

    private fun hideAllView() {
        _views.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * The when covers every State value, so adding a new value means adding a branch here too.
     */
    fun bind(state: State) = when (state) {
        State.Gone -> gone()
        State.Loading -> loading()
        State.Nothing -> nothing()
        State.Error -> error()
        State.Login -> login()
        State.Idle -> idle()
    }

    data class Options(
        val nothingMsg: String,
        @DrawableRes val nothingImg: Int,
        val nothingBtnText: String,

        val errorMsg: String,
        @DrawableRes val errorImg: Int,
        val errorBtnText: String,

        val needLoginMsg: String,
        @DrawableRes val needLoginImg: Int,
        val needLoginBtnText: String
    )

    enum class State {
        Gone, Loading, Nothing, Error, Login, Idle
    }

    /**
     * The presets resolve their strings from the application once, when the companion is first
     * initialised. They differ only in the empty-state message and button text.
     */
    companion object {
        val app: Application = App.application

        val defaultOptions = Options(
            app.getString(R.string.nothing),
            R.drawable.empty_box,
            app.getString(R.string.retry_again),

            app.getString(R.string.network_error),
            R.drawable.loss_network,
            app.getString(R.string.retry),

            app.getString(R.string.need_login),
            R.drawable.ic_avatar,
            app.getString(R.string.login_right_now)
        )

        val favoriteOptions = Options(
            app.getString(R.string.no_favorite),
            R.drawable.empty_box,
            app.getString(R.string.retry_again),

            app.getString(R.string.network_error),
            R.drawable.loss_network,
            app.getString(R.string.retry),

            app.getString(R.string.need_login),
            R.drawable.ic_avatar,
            app.getString(R.string.login_right_now)
        )

        val readAllOptions = Options(
            app.getString(R.string.u_has_no_sub),
            R.drawable.empty_box,
            app.getString(R.string.add_sub),

            app.getString(R.string.network_error),
            R.drawable.loss_network,
            app.getString(R.string.retry),

            app.getString(R.string.need_login),
            R.drawable.ic_avatar,
            app.getString(R.string.login_right_now)
        )
    }
}
