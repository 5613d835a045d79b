/*
 * Handles a finished image download through the fragment's handler: a failed result puts the
 * full-page placeholder into its error state, and a successful one stores the ImageBox on the
 * fragment and shows it.
 */
package com.sellara.polly.ui.gallery;

import android.app.Activity;

import com.sellara.polly.dto.ImageBox;
import com.sellara.polly.dto.x.DataResult2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ImageResultHandler extends Lambda implements Function1 {

  final GalleryImageFragment fragment;

  @Override
  public Object invoke(Object result) {
    onImageLoaded((DataResult2<ImageBox>) result);
    return Unit.INSTANCE;
  }

  public final void onImageLoaded(@NotNull DataResult2<ImageBox> it) {
    // The result can arrive after the user has left the page, so it is dropped when the fragment
    // is detached or its activity is gone or destroyed.
    if (!fragment.isDetached() && fragment.getActivity() != null) {
      Activity activity = this.fragment.getActivity();
      if (!activity.isDestroyed()) {
        if (!it.getSucceeded()) {
          GalleryImageFragment.getFullPageViewHolder(this.fragment).showError();
        } else {
          // Storing the box lets it survive recreation and lets refresh save it.
          GalleryImageFragment.setImageBox(this.fragment, it.getData());
          GalleryImageFragment.showImage(this.fragment);
        }
      }
    }
  }

  ImageResultHandler(GalleryImageFragment outer) {
    super(1);
    this.fragment = outer;
  }
}
