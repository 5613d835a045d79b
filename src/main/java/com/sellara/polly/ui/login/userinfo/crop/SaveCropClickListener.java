/*
 * Saves the crop when the user confirms it. It takes the bitmap from the crop view, scales it to
 * 200 by 200 pixels, writes it as PNG to the file path of imageUri, then closes the activity.
 * RESULT_OK is set only when the write completes, while a compression failure or any thrown error
 * finishes the activity without setting a result.
 */
package com.sellara.polly.ui.login.userinfo.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveCropClickListener implements View.OnClickListener {

    final CropActivity activity;
    final Uri imageUri;

    @Override
    public final void onClick(View view) {
        File resultFile = new File(imageUri.getPath());
        resultFile.deleteOnExit();
        Bitmap bitmap = CropActivity.getKropView(activity).getCroppedBitmap();
        if(bitmap == null) {
            // A null crop becomes a NullPointerException here, so the code below can rely on
            // having a bitmap.
            Intrinsics.throwNpe();
            throw null;
        }
        // The output is always square whatever the crop's shape, so a 400 by 300 crop is stretched
        // to 200 by 200.
        bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        Intrinsics.checkExpressionValueIsNotNull((Object)bitmap, "Bitmap.createScaledBitmap(bitmap, 200, 200, true)");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(resultFile);
            if(bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)) {
                stream.flush();
                stream.close();
                stream = null;
            } else {
                activity.finish();
                return;
            }
        } catch (Throwable e) {
            activity.finish();
            return;
        } finally {
            // The stream is closed here only when the success path did not already close it and
            // set it to null.
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    SaveCropClickListener(CropActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }
}
