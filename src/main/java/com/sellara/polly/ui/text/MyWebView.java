/*
 * Wraps WebView so that each constructor discards the passed context and builds the view on the
 * application context taken from App.application.
 */
package com.sellara.polly.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.sellara.polly.App;

//webview需由应用context实例化，避免activity context的内存泄漏
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        // App.application must already be set whenever this view is constructed or inflated, or
        // this dereference throws.
        super(App.application.getApplicationContext());
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(App.application.getApplicationContext(), attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(App.application.getApplicationContext(), attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(App.application.getApplicationContext(), attrs, defStyleAttr, defStyleRes);
    }
}
