/*
 * Wraps a comment bar whose view holds a send button and a text field. Tapping send calls
 * onSendClick with this wrapper, the button and the text, but only when the text is not blank.
 * Tapping anywhere on the bar focuses the field. Callers use clearInput, disable, enable and
 * showKeyboard to manage the bar around a send.
 */
package com.sellara.polly.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.sellara.polly.R
import com.sellara.polly.tasks.Settings.INSTANCE as Settings

/**
 * 1) 有一个输入框
 * 2) 点击发送按键，触发回调
 */
class CommentInput(view: View, onSendClick: (CommentInput, View, String) -> Unit,
                   @ColorInt sendColor: Int) {

    private val sendButton: AppCompatImageView = view.findViewById(R.id.btnSend)
    private val commentInput: AppCompatEditText = view.findViewById(R.id.txtComment)

    init {
        if (!Settings.nightMode) {
            sendButton.setColorFilter(sendColor)
        }

        sendButton.setOnClickListener {
            val text = getText()
            if (text != null) onSendClick(this, it, text)
        }

        view.setOnClickListener {
            commentInput.requestFocus()
        }
    }

    fun clearInput() {
        commentInput.setText(null)
    }

    val rootView: View = view

    fun disable() {
        sendButton.isEnabled = false
        commentInput.isEnabled = false
    }

    fun enable() = with(sendButton) {
        isEnabled = true
        commentInput.isEnabled = true
    }

    fun getText(): String? {
        val txt = commentInput.getText()
        // Blank input, such as three spaces, returns null and so skips the send callback.
        // Non-blank text is returned untrimmed.
        return if (txt == null || txt.isBlank()) null else txt.toString()
    }

    fun showKeyboard() {
        // Focus is requested first because showSoftInput acts on the view that has focus.
        commentInput.requestFocus()
        val context = commentInput.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(commentInput, 0)
    }

}
