/*
 * Shows a full-screen pager of images whose URLs, start position, accent color, article and trim
 * flag arrive as intent extras built by Companion.newIntent; if a required extra is missing, the
 * activity finishes before inflating anything. GalleryPagerAdapter builds one GalleryImageFragment
 * per URL and records the page on screen as pageListener. Tapping the save button requests storage
 * permissions, and PermissionResultHandler then calls refresh on that page. Pages call showLoading
 * and hideLoading to disable the button while a save runs. Package helpers read private state
 * through the static accessors.
 */
package com.sellara.polly.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.entity.Article;
import com.sellara.polly.tasks.permission.PermissionUtils;
import com.sellara.polly.tasks.permission.request.CustomPermsTask;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GalleryActivity extends AppCompatActivity implements GalleryProgressListener, View.OnClickListener {

  public static final Companion Companion = new Companion(null);
  private ArrayList<String> imgList;
  private Article article;
  private ViewPager pager;
  private FragmentStatePagerAdapter adapter;
  /**
   * The page currently on screen, set by the adapter's setPrimaryItem; it is null until a page
   * first becomes primary.
   */
  private Refresher pageListener;
  private FloatingActionButton btnSave;
  /**
   * Index of the page to open first; it falls back to 0 when the extra is absent.
   */
  private int position;
  private Color2 color;
  /**
   * Passed on to every page, where it decides whether the query string is cut off the image URL
   * before loading.
   */
  private boolean allowTrimUrlParam;

  /**
   * These static accessors let the adapter and handler classes in this package read and set the
   * private fields.
   */
  public static final boolean getAllowTrimUrlParam(GalleryActivity activity) {
    return activity.allowTrimUrlParam;
  }

  public static final Color2 getColor(GalleryActivity activity) {
    return activity.color;
  }

  public static final Refresher getPageListener(GalleryActivity activity) {
    return activity.pageListener;
  }

  public static final ArrayList<String> getImgList(GalleryActivity activity) {
    return activity.imgList;
  }

  public static final void setPageListener(GalleryActivity activity, Refresher pageListener) {
    activity.pageListener = pageListener;
  }

  @Override
  public void onClick(@NotNull View view) {
    // The save itself runs only after PermissionUtils reports back through
    // PermissionResultHandler, which refreshes the visible page.
    PermissionUtils.INSTANCE.requestPermissions(this,
        new CustomPermsTask(this,
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
            "", true, new PermissionResultHandler(this)));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result is what lets PermissionUtils finish the request started in onClick.
    PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, grantResults);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Extras are checked before the layout is inflated, so a bad intent finishes without building
    // any views.
    boolean hasExtras = this.readIntentExtras();
    if (!hasExtras) {
      this.finish();
    } else {
      this.setContentView(R.layout.activity_gallery);
      this.setupWindow();
      // Views must be bound before setupViews, which uses btnSave and pager.
      this.bindViews();
      this.setupViews();
    }
  }

  private final void bindViews() {
    View view = this.findViewById(R.id.btnSave);
    this.btnSave = (FloatingActionButton)view;
    view = this.findViewById(R.id.pager);
    this.pager = (ViewPager)view;
  }

  private final void setupWindow() {
    Window window = this.getWindow();
    View decorView = window.getDecorView();
    decorView.setSystemUiVisibility(1280);
    window = this.getWindow();
    window.setStatusBarColor(0);
    window = this.getWindow();
    window.setNavigationBarColor(-16777216);
  }

  private final boolean readIntentExtras() {
    this.allowTrimUrlParam = this.getIntent().getBooleanExtra("allowTrimUrlParam", false);

    // Returns true only when the list, article and color extras are all present; position is read
    // last and falls back to 0.
    ArrayList<String> stringArrayListExtra = this.getIntent().getStringArrayListExtra("list");
    if (stringArrayListExtra != null) {
      this.imgList = stringArrayListExtra;
      Article article = (Article)this.getIntent().getSerializableExtra("article");
      if (article != null) {
        this.article = article;
        Color2 color = (Color2)this.getIntent().getSerializableExtra("color");
        if (color != null) {
          this.color = color;
          this.position = this.getIntent().getIntExtra("position", 0);
          return true;
        }
      }
    }

    return false;
  }

  private final void setupViews() {
    this.btnSave.setColorFilter(-1);
    // Tints the button with the accent color read from the intent, so readIntentExtras must have
    // succeeded first.
    this.btnSave.setBackgroundTintList(ColorStateList.valueOf(this.color.getColor()));
    this.btnSave.setOnClickListener(this);
    this.adapter = new GalleryPagerAdapter(this, this.getSupportFragmentManager());
    this.pager.setAdapter(this.adapter);
    // Set after the adapter is attached, so the pager opens on the image at the given index.
    this.pager.setCurrentItem(this.position);
  }

  @Override
  public void hideLoading() {
    this.btnSave.setEnabled(true);
  }

  @Override
  public void showLoading() {
    // Disabling the button keeps a second save from starting while one is under way; hideLoading
    // enables it again.
    this.btnSave.setEnabled(false);
  }

  public static final class Companion {
    @NotNull
    public final Intent newIntent(@NotNull Context context, @NotNull ArrayList<String> images, int position, @NotNull Article article, @NotNull Color2 color, boolean allowTrimUrlParam) {
      Intent intent = new Intent(context, GalleryActivity.class);
      // These keys must match those read in readIntentExtras, where list, article and color are
      // required or the activity finishes.
      intent.putExtra("list", images);
      intent.putExtra("position", position);
      intent.putExtra("color", color);
      intent.putExtra("allowTrimUrlParam", allowTrimUrlParam);
      intent.putExtra("article", article);
      return intent;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
