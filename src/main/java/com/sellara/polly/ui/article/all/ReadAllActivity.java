/*
 * Hosts the all-articles list as a single-fragment screen. Callers get its launch Intent from
 * newIntent or the Launcher. The activity applies the configured theme, and createFragment
 * supplies a fresh ReadAllFragment shown in the activity_article layout.
 */
package com.sellara.polly.ui.article.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragment2Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadAllActivity extends SingleFragment2Activity {
  /**
   * Shared launcher with no state; newIntent only delegates to it.
   */
  public static final Launcher Companion = new Launcher((DefaultConstructorMarker) null);

  @NotNull
  public static Intent newIntent(@NotNull Context context) {
    return Companion.createIntent(context);
  }

  @Override
  @NotNull
  public Fragment createFragment() {
    return ReadAllFragment.Companion.create();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The configured theme applies only when night mode is off. It is set before super.onCreate,
    // so it is already in place when the superclass creation runs.
    if (!Settings.INSTANCE.getNightMode()) {
      this.setTheme(Settings.INSTANCE.getThemeStyle());
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_article;
  }

  public static final class Launcher {
    @NotNull
    public final Intent createIntent(@NotNull Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new Intent(context, ReadAllActivity.class);
    }

    private Launcher() {
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }
  }
}
