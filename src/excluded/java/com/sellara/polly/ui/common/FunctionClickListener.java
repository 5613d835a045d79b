package com.sellara.polly.ui.common;

import android.view.View;

final class FunctionClickListener implements View.OnClickListener {
    private final b.d.a.b_2 callback;

    @Override
    public final void onClick(View view) {
        // Forwards the clicked view to the callback and discards its return value.
        b.d.b.i.a(this.callback.a(view), "invoke(...)");
    }

    FunctionClickListener(b.d.a.b_2 callback) {
        this.callback = callback;
    }
}
