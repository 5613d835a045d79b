/*
 * Runs on the fragment's executor when a load starts. It passes the fragment's root view and its
 * origin URL, already stripped of a query string when trimming is allowed, to
 * GalleryImageHelper.fetchImageBox, and ImageResultHandler receives the result.
 */
package com.sellara.polly.ui.gallery;

import android.view.View;

import com.sellara.polly.dto.ImageBox;
import com.sellara.polly.dto.x.DataResult2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ImageLoadTask extends Lambda<DataResult2<ImageBox>> implements Function0<DataResult2<ImageBox>> {

  final GalleryImageFragment fragment;

  @Override
  @NotNull
  public final DataResult2<ImageBox> invoke() {
    View rootView = GalleryImageFragment.getRootView(this.fragment);
    String originUrl = GalleryImageFragment.getOriginUrl(this.fragment);
    return GalleryImageHelper.INSTANCE.fetchImageBox(rootView, originUrl);
  }

  ImageLoadTask(GalleryImageFragment outer) {
    super(0);
    this.fragment = outer;
  }
}
