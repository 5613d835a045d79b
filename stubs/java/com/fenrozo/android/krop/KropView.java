/*
 * Stand-in for the cropping view of the krop library, which no package registry serves. It has
 * only the members the app calls: it shows the bitmap and crops the largest square in its middle,
 * the 1:1 crop the crop screen asks for.
 */
package com.fenrozo.android.krop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class KropView extends AppCompatImageView {
    private Bitmap bitmap;

    public KropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
