/*
 * Runs on the fragment's executor when refresh starts a save, handing the fragment's ImageBox to
 * GalleryImageHelper.saveImageToGallery for SaveResultHandler. The box is read when the task runs,
 * and refresh starts the task only once the box is set.
 */
package com.sellara.polly.ui.gallery;

import android.net.Uri;

import com.sellara.polly.dto.ImageBox;
import com.sellara.polly.dto.x.DataResult2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class UriLoadTask extends Lambda<DataResult2<Uri>> implements Function0<DataResult2<Uri>> {

  final GalleryImageFragment fragment;

  @Override
  @NotNull
  public final DataResult2<Uri> invoke() {
    GalleryImageHelper helper = GalleryImageHelper.INSTANCE;
    ImageBox box = GalleryImageFragment.getImageBox(this.fragment);
    return helper.saveImageToGallery(box);
  }

  UriLoadTask(GalleryImageFragment outer) {
    super(0);
    this.fragment = outer;
  }
}
