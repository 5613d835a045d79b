/*
 * Serves as the retry action of the full-page placeholder: each click runs the fragment's
 * loadImage again, which puts the placeholder back into its loading state and restarts the
 * download.
 */
package com.sellara.polly.ui.gallery;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RetryClickHandler extends Lambda implements Function1 {

  final GalleryImageFragment fragment;

  @Override
  public Object invoke(Object view) {
    onClick((View) view);
    return Unit.INSTANCE;
  }

  public final void onClick(@NotNull View it) {
    GalleryImageFragment.loadImage(this.fragment);
  }

  RetryClickHandler(GalleryImageFragment outer) {
    super(1);
    this.fragment = outer;
  }
}
