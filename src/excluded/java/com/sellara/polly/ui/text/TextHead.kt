/*
 * Fills a header view with a title, extra text plus `TimeUtil.fromToday(date)`, keywords, and an
 * optional abstract and head picture. The constructor looks up the child views once, hides the
 * abstract and picture, and applies the abstract color. `setHead` then reveals those two only for
 * non-blank values and loads the picture through Glide with a shared placeholder.
 */
package com.sellara.polly.ui.text

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt

import com.sellara.polly.R
import com.sellara.polly.dto.ImageHolder
import com.sellara.polly.util.TimeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.util.Date

class TextHead(view: View, @ColorInt abstractColor: Int) {

    val txtTitle: TextView = view.findViewById(R.id.txtTitle)
    val txtAbstract: TextView = view.findViewById(R.id.txtAbstract)
    val txtExtra: TextView = view.findViewById(R.id.extra)
    val txtKeywords: TextView = view.findViewById(R.id.txtKeywords)
    val imgHeadPic: ImageView = view.findViewById(R.id.imgHeadPic)

    private val view: View = view

    /**
     * Abstract and picture start hidden, so a header without them takes no space.
     */
    init {
        this.txtAbstract.visibility = View.GONE
        this.imgHeadPic.visibility = View.GONE

        txtAbstract.setBackgroundColor(abstractColor)
    }

    private fun setExtra(extra: String, date: Date, keywords: String?) {
        txtExtra.text = "$extra\n\n${TimeUtil.fromToday(date)}"

        // Null, empty or whitespace-only keywords hide the keywords view instead of showing empty
        // text.
        if(keywords.isNullOrBlank()) {
            txtKeywords.visibility =  View.GONE
        } else {
            txtKeywords.text = keywords
            txtKeywords.visibility =  View.VISIBLE
        }
    }

    private fun setAbstract(string: String?) {
        this.txtAbstract.visibility = View.VISIBLE
        this.txtAbstract.text = string
    }

    fun setHead(title: String,
                extra: String,
                date: Date,
                abstract: String? = null,
                headPicUrl: String? = null,
                keywords: String?,
                feedId: Long) {

        txtTitle.text = title
        setExtra(extra, date, keywords)

        // A blank abstract or picture URL leaves that view in its current state, which is hidden
        // after construction.
        if(!abstract.isNullOrBlank()) {
            setAbstract(abstract)
        }

        if (!headPicUrl.isNullOrBlank()) {
            setHeadPic(headPicUrl, feedId)
        }
    }

    private fun setHeadPic(headPicUrl: String, feedId: Long) {
        val holder = ImageHolder(headPicUrl, feedId.toInt())
        imgHeadPic.visibility = View.VISIBLE

        // The request is bound to the header view, and the cross-fade replaces the placeholder
        // once the image is loaded.
        Glide.with(view)
                .load(holder.originUri)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgHeadPic)
    }

    companion object {
        /**
         * Every header shares this one instance, which shows a light gray color while loading.
         */
        val options: RequestOptions = RequestOptions()
                .placeholder(R.color.gray_very_very_light)
    }
}
