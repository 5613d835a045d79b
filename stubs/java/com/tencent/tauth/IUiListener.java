/*
 * Stand-in for the QQ open SDK's share listener (not served by any package registry): the three
 * callbacks the app implements.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
