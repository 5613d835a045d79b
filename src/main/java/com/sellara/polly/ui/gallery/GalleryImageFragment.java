/*
 * Displays one image from a URL as a pager page, downloading it on the app executor and handling
 * the result through the handler created in the constructor. onCreateView parses the arguments
 * from Companion.newInstance, then binds the views and the full-page placeholder. It then either
 * starts a load or, after recreation, reuses the ImageBox saved by onSaveInstanceState so the file
 * is not fetched again. GIF URLs are shown in a GifImageView and all others in a
 * SubsamplingScaleImageView. refresh saves the loaded file through UriLoadTask and
 * SaveResultHandler, and tells a host implementing GalleryProgressListener to show loading
 * meanwhile.
 */
package com.sellara.polly.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import com.sellara.polly.App;
import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.dto.ImageBox;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class GalleryImageFragment extends Fragment implements Refresher {

  public static final Companion Companion = new Companion(null);
  @NotNull
  private static final kotlin.text.Regex gifPattern = new kotlin.text.Regex("\\.gif\\W", RegexOption.IGNORE_CASE);
  private final boolean enabled;
  private final ExecutorService executor;
  /**
   * Created with no looper argument, so it is bound to the looper of the thread that constructs
   * the fragment.
   */
  private final Handler handler;
  private String url;
  /**
   * The URL actually downloaded; it equals url unless trimming removed a query string.
   */
  private String originUrl;
  private boolean allowTrimUrlParam;
  private boolean isGif;
  private Color2 color;
  /**
   * Set once a download succeeds or state is restored; while it is null, showImage returns early
   * and refresh shows a snackbar.
   */
  private ImageBox imageBox;
  private View rootView;
  private SubsamplingScaleImageView imageView;
  private GifImageView gifView;
  /**
   * The host activity when it implements GalleryProgressListener; it is cleared on detach.
   */
  private GalleryProgressListener listener;
  private EmptyStateViewHolder fullPageViewHolder;
  private HashMap viewCache;

  /**
   * These static accessors let the task and handler classes in this package reach private state
   * and methods.
   */
  public static final ImageBox getImageBox(GalleryImageFragment fragment) {
    return fragment.imageBox;
  }

  public static final Color2 getColor(GalleryImageFragment fragment) {
    return fragment.color;
  }

  public static final EmptyStateViewHolder getFullPageViewHolder(GalleryImageFragment fragment) {
    return fragment.fullPageViewHolder;
  }

  public static final GalleryProgressListener getListener(GalleryImageFragment fragment) {
    return fragment.listener;
  }

  public static final String getOriginUrl(GalleryImageFragment fragment) {
    return fragment.originUrl;
  }

  public static final View getRootView(GalleryImageFragment fragment) {
    return fragment.rootView;
  }

  public static final boolean isEnabled(GalleryImageFragment fragment) {
    return fragment.enabled;
  }

  public static final void loadImage(GalleryImageFragment fragment) {
    fragment.loadImage();
  }

  public static final void showImage(GalleryImageFragment fragment) {
    fragment.showImage();
  }

  public static final void openImage(GalleryImageFragment fragment, Uri uri) {
    fragment.openImage(uri);
  }

  public static final void setImageBox(GalleryImageFragment fragment, ImageBox imageBox) {
    fragment.imageBox = imageBox;
  }

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image, container, false);
    this.rootView = view;
    boolean parsed = this.parseArguments();
    // Bad arguments close the whole gallery, but the inflated root is still returned so the
    // fragment has a view.
    if (!parsed) {
      Activity activity = this.getActivity();
      if (activity != null) {
        activity.finish();
      }

      return this.rootView;
    }

    this.bindImageViews();
    this.bindFullPage();
    this.setupPlaceholder();
    // After recreation the saved box is reused; a null box means the first load never finished, so
    // the load starts again.
    if (savedInstanceState == null) {
      this.loadImage();
    } else {
      this.imageBox = (ImageBox)savedInstanceState.getSerializable("box");
      if (this.imageBox == null) {
        this.loadImage();
      } else {
        this.showImage();
      }
    }

    return this.rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so that later calls through getListener find null rather than the old activity.
    this.listener = null;
  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    if (context instanceof GalleryProgressListener) {
      this.listener = (GalleryProgressListener)context;
    }

  }

  @Override
  public void onSaveInstanceState(@NotNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Null when nothing has loaded yet, which onCreateView treats as a reason to load again.
    outState.putSerializable("box", this.imageBox);
  }

  private final void bindImageViews() {
    View view = this.rootView.findViewById(R.id.image);
    this.imageView = (SubsamplingScaleImageView)view;
    view = this.rootView.findViewById(R.id.gif);
    this.gifView = (GifImageView)view;
  }

  private final void bindFullPage() {
    View placeholder = this.rootView.findViewById(R.id.fullPagePlaceholder);
    // Needs the color set by parseArguments, so this must run after it.
    int color = this.color.getColor();
    RetryClickHandler retryClickHandler = new RetryClickHandler(this);
    // 28 marks the three null arguments as left at their defaults
    this.fullPageViewHolder = new EmptyStateViewHolder(placeholder, retryClickHandler, null, null, null, color, 28, null);
  }

  private final boolean parseArguments() {
    Bundle arguments = this.getArguments();
    // Fails when the arguments, the image URL or the color are missing; every key matches
    // Companion.newInstance.
    if (arguments != null) {
      String image = arguments.getString("image", null);
      if (image != null) {
        this.url = image;
        Bundle flagArguments = this.getArguments();
        if (flagArguments != null) {
          this.allowTrimUrlParam = flagArguments.getBoolean("allowTrimUrlParam", false);
          Bundle colorArguments = this.getArguments();
          Color2 color = (Color2)(colorArguments != null ? colorArguments.getSerializable("color") : null);
          if (color != null) {
            this.color = color;
            // For example, a.GIF passes endsWith with case ignored, and a.gif?w=100 passes the
            // pattern.
            this.isGif = StringsKt.endsWith(this.url, ".gif", true) || gifPattern.containsMatchIn(this.url);
            // With trimming allowed, a.jpg?w=100 becomes a.jpg; with trimming off, the full URL is
            // kept.
            if (this.allowTrimUrlParam && StringsKt.contains(this.url, '?', false)) {
              // keep only the part before the query string
              this.originUrl = (String)StringsKt.split(this.url, new char[]{'?'}, false, 0).get(0);
            } else {
              this.originUrl = this.url;
            }

            return true;
          }
        }
      }
    }

    return false;
  }

  private final void setupPlaceholder() {
  }

  private final void loadImage() {
    // The placeholder shows its loading state first; ImageLoadTask then runs on the executor, and
    // ImageResultHandler handles its result through the handler.
    this.fullPageViewHolder.showLoading();
    UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler, new ImageLoadTask(this), new ImageResultHandler(this), 0L, 16, null);
  }

  private final void showImage() {
    if (this.imageBox == null) {
      return;
    }

    // The placeholder is hidden before either image view is made visible.
    this.fullPageViewHolder.hide();
    if (this.isGif) {
      this.gifView.setVisibility(View.VISIBLE);
      String path = this.imageBox.getFile().getPath();
      try {
        this.gifView.setImageDrawable(new GifDrawable(path));
      } catch (IOException e) {
        // A file that cannot be read as a GIF surfaces as an unchecked exception.
        throw new RuntimeException(e);
      }
      return;
    }

    this.imageView.setVisibility(View.VISIBLE);
    this.imageView.setImage(ImageSource.uri(this.imageBox.getFile().getPath()));
  }

  @Override
  public void refresh() {
    // There is nothing to save until the image has been downloaded, so the user is told instead.
    if (this.imageBox == null) {
      Snackbar.make(this.rootView, R.string.image_not_ready, Snackbar.LENGTH_LONG).show();
      return;
    }

    GalleryProgressListener listener = this.listener;
    if (listener != null) {
      // With a GalleryActivity host, this disables the save button until loading is hidden again.
      listener.showLoading();
    }

    UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler, new UriLoadTask(this), new SaveResultHandler(this), 0L, 16, null);
  }

  private final void openImage(Uri uri) {
    if (uri == null) {
      return;
    }

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "image/*");
    if (Build.VERSION.SDK_INT >= 24) {
      // The flag gives the receiving viewer temporary read access to the URI.
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    this.startActivity(intent);
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public static final class Companion {
    @NotNull
    public final GalleryImageFragment newInstance(@NotNull String url, boolean allowTrimUrlParam, @NotNull Color2 color) {
      // These keys must match parseArguments, where the url and color are required.
      Bundle bundle = new Bundle();
      bundle.putString("image", url);
      bundle.putBoolean("allowTrimUrlParam", allowTrimUrlParam);
      bundle.putSerializable("color", color);
      GalleryImageFragment fragment = new GalleryImageFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public GalleryImageFragment() {
    // Night mode is read once, at construction, into enabled.
    this.enabled = Settings.INSTANCE.getNightMode();
    this.executor = App.Companion.getExecutor();
    this.handler = new Handler();
  }

}
