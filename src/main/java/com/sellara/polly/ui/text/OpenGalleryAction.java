/*
 * Opens the gallery screen for the thumbnail of the fragment's text. It does nothing unless the
 * fragment has a context and a text whose thumbnail is non-null. Otherwise it builds a one-item
 * image list from that thumbnail and starts the intent built by GalleryActivity's companion, which
 * also receives the fragment's article and color, 0 and false.
 */
package com.sellara.polly.ui.text;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;

import com.sellara.polly.entity.Text;
import com.sellara.polly.ui.gallery.GalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenGalleryAction extends Lambda implements Function0 {
    final TextFragment fragment;

    public final void openGallery() {
        // A fragment with no context, for example one not attached, cannot start an activity, so
        // the call returns quietly.
        if (this.fragment.getContext() != null) {
            Text text = this.fragment.getText();
            if ((text != null ? text.getThumbnail() : null) != null) {
                GalleryActivity.Companion companion = GalleryActivity.Companion;
                Context context = this.fragment.getContext();
                // Context, text and thumbnail are read again after the checks above; the throwNpe
                // branches fire only if a value turns null between the two reads.
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // A single-slot array is used, so the gallery gets a list of exactly one image.
                String[] images = new String[1];
                Text currentText = this.fragment.getText();
                if (currentText == null) {
                    Intrinsics.throwNpe();
                }

                String thumbnail = currentText.getThumbnail();
                if (thumbnail == null) {
                    Intrinsics.throwNpe();
                }

                images[0] = thumbnail;
                // arrayListOf copies the array into a mutable ArrayList, which is the form passed
                // to newIntent.
                Intent intent = companion.newIntent(context, CollectionsKt.arrayListOf(images), 0, this.fragment.getArticle(), this.fragment.getColor(), false);
                this.fragment.startActivity(intent);
            }
        }

    }

    @Override
    public Object invoke() {
        this.openGallery();
        return Unit.INSTANCE;
    }

    OpenGalleryAction(TextFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
