package com.sellara.polly.ui.login.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能：编辑头像等用户信息
 */
public final class UserInfoActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            b.d.b.i.b(context, "context");
            // Builds an explicit intent for this screen. The caller is responsible for starting
            // it.
            return new Intent(context, UserInfoActivity.class);
        }

        public Companion(b.d.b.g marker) {
            this();
        }
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        return UserInfoFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so the views are inflated with it. In night mode
        // no theme is set, and the one from the manifest stays.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
    }
}
