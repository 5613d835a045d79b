/*
 * A screen that lists feeds for one subject. It themes itself from Settings, shows an up arrow
 * that finishes the activity, and on first creation places a FeedBySubjectFragment into
 * R.id.container. The companion builds the launching intent, which carries the subject id and name
 * as extras.
 */
package com.sellara.polly.ui.explore.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedBySubjectActivity extends AppCompatActivity {
  public static final FeedBySubjectActivity.Companion Companion = new FeedBySubjectActivity.Companion(null);

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme must be applied before super.onCreate and setContentView so that the views inflate
    // with it. In night mode the default theme is kept.
    if (!Settings.INSTANCE.getNightMode()) {
      this.setTheme(Settings.INSTANCE.getThemeStyle());
    }

    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_explore);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // In night mode only the action bar is recolored, using UiHelper's primary color for this
    // activity.
    if (Settings.INSTANCE.getNightMode()) {
      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setBackgroundDrawable(new ColorDrawable(UiHelper.INSTANCE.getPrimaryColor(this)));
      }
    }

    // On recreation the fragment manager restores the existing fragment, so adding one only when
    // the bundle is null avoids a second copy.
    if (savedInstanceState == null) {
      // commitNow applies the replacement synchronously, before onCreate returns.
      this.getSupportFragmentManager().beginTransaction().replace(R.id.container, FeedBySubjectFragment.Companion.newInstance()).commitNow();
    }

  }

  @Override
  public boolean onOptionsItemSelected(@NotNull MenuItem item) {
    switch(item.getItemId()) {
      // The up arrow closes this screen rather than navigating to a parent.
      case android.R.id.home:
        this.finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public static final class Companion {
    @NotNull
    public final Intent createIntent(@NotNull Context context, int subjectId, @NotNull String subjectName) {
      Intent intent = new Intent(context, FeedBySubjectActivity.class);
      intent.putExtra("subjectId", subjectId);
      intent.putExtra("subjectName", subjectName);
      return intent;
    }

    private Companion() {
    }

    /**
     * The static Companion field calls this constructor with null; it only delegates to the
     * private constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
