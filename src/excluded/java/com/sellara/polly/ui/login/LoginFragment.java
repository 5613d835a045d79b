/*
 * Inflates the login layout as the fragment's view and adds no other setup: no fields are filled
 * and no listeners are attached. Companion.newInstance returns a new fragment with no arguments,
 * and onDestroyView empties the view cache map when one exists.
 */
package com.sellara.polly.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginFragment extends Fragment {
    private HashMap viewCache;

    @Override
    public @Nullable
    View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Inflating with true would leave the view already holding a parent when
        // the manager adds it.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final @NotNull
        LoginFragment newInstance() {
            return new LoginFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
