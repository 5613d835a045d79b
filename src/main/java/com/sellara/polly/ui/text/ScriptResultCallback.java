/*
 * Receives a string through Android's ValueCallback and passes it on to the fragment's listener as
 * the selected text.
 */
package com.sellara.polly.ui.text;

import android.webkit.ValueCallback;

final class ScriptResultCallback implements ValueCallback<String> {
    final TextFragment fragment;

    @Override
    public final void onReceiveValue(String value) {
        TextActionListener listener = this.fragment.listener;
        if (listener != null) {
            // The value is passed on exactly as received, including null, and dropped when no
            // listener is set.
            listener.setSelectedText(value);
        }

    }


    ScriptResultCallback(TextFragment fragment) {
        this.fragment = fragment;
    }
}
