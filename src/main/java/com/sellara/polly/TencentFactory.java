package com.sellara.polly;

import b.d.b.j;

import com.tencent.tauth.Tencent;

final class TencentFactory extends j<Tencent> implements b.d.a.a_2<Tencent> {

    public static final TencentFactory instance = new TencentFactory();
    @Override
    public final Tencent b() {
        // Reads App's application, so this throws if run before App.onCreate sets it.
        return Tencent.createInstance("YOUR_QQ_APP_ID", App.Companion.getApplication());
    }

    TencentFactory() {
        super(0);
    }
}
