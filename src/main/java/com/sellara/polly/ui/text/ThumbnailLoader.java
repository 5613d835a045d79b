/*
 * Prepares the share thumbnail for the fragment's article. Without a usable thumbnail address it
 * falls back to a default image; otherwise it asks Glide for the file from its cache only and, if
 * found, decodes a sampled bitmap into the fragment's thumbnail field.
 */
package com.sellara.polly.ui.text;

import android.content.Context;
import android.content.res.Resources;

import com.sellara.polly.wxapi.WXShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ThumbnailLoader implements Runnable {
    final TextFragment activity;

    ThumbnailLoader(TextFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String thumbnail = activity.getArticle().getThumbnail();
        File file = null;
        // Without a thumbnail the default one is used
        if (thumbnail == null || StringsKt.isBlank(thumbnail)) {
            // Blank strings such as spaces count as missing, just like null.
            Resources resources = activity.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            TextFragment.access$prepareDefThumbnail(activity, resources);
            return;
        }
        try {
            Context context = activity.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            RequestBuilder<File> request = Glide.with(context).downloadOnly();
            request.load(activity.getArticle().getThumbnail());
            // Cache-only loading means nothing is downloaded here; an uncached image makes the
            // request fail.
            request.apply(new RequestOptions().onlyRetrieveFromCache(true));
            // get blocks the calling thread until Glide completes the request.
            file = (File) request.submit().get();
        } catch (Exception e) {
            // Any failure, including a cache miss or a missing context, is printed and leaves file
            // null.
            e.printStackTrace();
        }
        // With no file, the thumbnail field keeps its previous value.
        if (file != null) {
            TextFragment textFragment = activity;
            WXShareManager.Companion companion = WXShareManager.Companion2;
            String path = file.getPath();
            Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
            textFragment.thumbnail = WXShareManager.Companion.loadSampledBitmap$default(companion, path, 0, 2, null);
        }
    }
}
