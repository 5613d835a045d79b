/*
 * Turns the result of saving a gallery image into feedback on the screen, acting as a one-argument
 * Kotlin function that returns Unit.
 */
package com.sellara.polly.ui.gallery;

import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.sellara.polly.R;
import com.sellara.polly.dto.x.DataResult2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the saved image's uri: the save button comes back, and a message tells the result,
 * with an action that opens the saved image.
 */
final class SaveResultHandler extends Lambda<Unit> implements Function1<DataResult2<Uri>, Unit> {
    final GalleryImageFragment fragment;

    SaveResultHandler(GalleryImageFragment fragment) {
        // 1 is the function's arity and matches Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DataResult2<Uri> result) {
        GalleryProgressListener listener = GalleryImageFragment.getListener(fragment);
        // The listener may be absent. When it is there, loading ends before either outcome, so the
        // save button comes back even after a failure.
        if (listener != null) {
            listener.hideLoading();
        }
        if (!result.getSucceeded()) {
            Snackbar.make(GalleryImageFragment.getRootView(fragment), R.string.save_failed, Snackbar.LENGTH_LONG).show();
            // A failure shows only the message, with no open action.
            return Unit.INSTANCE;
        }
        Uri uri = result.getData();
        Snackbar snackbar = Snackbar.make(GalleryImageFragment.getRootView(fragment), R.string.image_saved, Snackbar.LENGTH_LONG)
                .setAction(R.string.open, view -> GalleryImageFragment.openImage(fragment, uri));
        // When isEnabled reports false, the action text takes its color from getColor.
        if (!GalleryImageFragment.isEnabled(fragment)) {
            snackbar.setActionTextColor(GalleryImageFragment.getColor(fragment).getColor());
        }
        snackbar.show();
        return Unit.INSTANCE;
    }
}
