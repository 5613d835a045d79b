/*
 * Hosts UserInfoFragment as its single fragment, supplies the intent that opens the screen, and
 * applies the theme before the activity is created. Permission results that arrive at the activity
 * are passed on to the shared permission helper.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.permission.PermissionUtils;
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
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The intent is explicit and has no extras, because the fragment reads what it needs
            // from the user session.
            return new Intent(context, UserInfoActivity.class);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        return UserInfoFragment.Companion.newInstance();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets permission tasks issued by the fragment against this activity
        // receive the grant results.
        PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied only when night mode is off. It is set before super.onCreate so
        // that it takes effect for the views created there.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
    }
}
