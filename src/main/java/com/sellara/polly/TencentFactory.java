/*
 * Builds the Tencent SDK client on demand with a fixed app id and the Application from App, which
 * must have run onCreate first.
 */
package com.sellara.polly;

import kotlin.jvm.internal.Lambda;

import com.tencent.tauth.Tencent;

final class TencentFactory extends Lambda<Tencent> implements kotlin.jvm.functions.Function0<Tencent> {

    public static final TencentFactory instance = new TencentFactory();
    @Override
    public final Tencent invoke() {
        return Tencent.createInstance("YOUR_QQ_APP_ID", App.Companion.getApplication());
    }

    TencentFactory() {
        super(0);
    }
}
