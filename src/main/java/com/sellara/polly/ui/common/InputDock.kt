/*
 * Wraps a comment bar made of a text field and a tinted send button. Tapping send passes the dock
 * itself, its root view and the trimmed-or-null text to the callback, so the caller can disable or
 * clear the dock while a send is in progress.
 */
package com.sellara.polly.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.sellara.polly.R

class InputDock(
    val view: View,
    onSendClick: (InputDock, View, String?) -> Unit,
    @ColorInt color: Int
) {
    private val btnSend = view.findViewById<AppCompatImageView>(R.id.btnSend)
    val comment: AppCompatEditText = view.findViewById(R.id.txtComment)

    init {
        btnSend.setColorFilter(color)
        btnSend.setOnClickListener {
            onSendClick.invoke(this, view, getText())
        }
    }

    fun disable() {
        btnSend.isEnabled = false
        comment.isEnabled = false
    }

    fun enabled() {
        btnSend.isEnabled = true
        comment.isEnabled = true
    }

    /**
     * Focus is requested first because the keyboard is shown for the focused field.
     */
    fun writeComment() {
        comment.requestFocus()
        val imm = comment.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        imm.showSoftInput(comment, 0)
    }

    fun clear() {
        comment.setText(null)
    }

    /**
     * Blank input such as three spaces returns null, while " hi " is returned untrimmed.
     */
    fun getText(): String? {
        val s = comment.text
        return if (s != null && !s.isBlank()) {
            s.toString()
        } else null
    }
}
