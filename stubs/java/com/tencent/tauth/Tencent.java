/*
 * Stand-in for the QQ open SDK's Tencent entry point, which no package registry serves. It has only
 * the members the app calls. It shares nothing: a share request is checked and answered at once
 * through the listener, as the SDK would answer when QQ is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    private void answer(Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (params == null || params.getString("targetUrl") == null) {
            listener.onError(new UiError(-6, "targetUrl is missing", appId));
        } else {
            listener.onError(new UiError(-1, "QQ is not installed", appId));
        }
    }
}
