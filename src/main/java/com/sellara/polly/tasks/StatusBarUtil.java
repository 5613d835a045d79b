/*
 * Makes an activity's status bar translucent and dims it with a black overlay of a chosen alpha.
 * setTranslucentStatusBar does nothing below API 19; otherwise it hides any view tagged TAG_COLOR
 * in the decor view, sets the window's status bar flags, then reuses or adds the view tagged
 * TAG_ALPHA. The tags are the shared state: repeat calls find the existing overlay by tag and
 * change its colour instead of adding another.
 */
package com.sellara.polly.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

@SuppressLint({"ObsoleteSdkInt"})
public final class StatusBarUtil {

    // Looks up the platform's status_bar_height dimension; if that identifier resolves to 0,
    // getDimensionPixelSize throws Resources.NotFoundException.
    public static final int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        return system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
    }

    // clearFull picks the decor view, covering the whole window, instead of the content view. The
    // alpha becomes the overlay's black colour, e.g. 128 gives Color.argb(128, 0, 0, 0),
    // half-transparent black.
    private static final void applyAlphaOverlay(Activity activity, @IntRange(
            from = 0L,
            to = 255L
    ) int alpha, boolean clearFull) {
        ViewGroup root;
        if (clearFull) {
            Window window = activity.getWindow();
            root = (ViewGroup) window.getDecorView();
        } else {
            root = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        ViewGroup parent = root;
        View alphaView = parent.findViewWithTag("TAG_ALPHA");
        if (alphaView != null) {
            // An overlay hidden earlier is shown again before its colour is updated.
            if (alphaView.getVisibility() == View.GONE) {
                alphaView.setVisibility(View.VISIBLE);
            }

            alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            // Added as the last child, so it draws over the parent's earlier children.
            parent.addView(createAlphaView((Context) activity, alpha));
        }

    }

    // Uses the content view rather than the decor view for the overlay.
    public static final void setTranslucentStatusBar(@NonNull Activity activity, @IntRange(
    from = 0L,
    to = 255L
) int alpha) {
        setTranslucentStatusBar(activity, alpha, false);
    }

    public static final void setTranslucentStatusBar(@NonNull Activity activity, @IntRange(
            from = 0L,
            to = 255L
    ) int alpha, boolean clearFull) {
        if (Build.VERSION.SDK_INT >= 19) {
            hideColorView(activity);
            setStatusBarFlags(activity);
            applyAlphaOverlay(activity, alpha, clearFull);
        }
    }

    // API 21 and up takes the first branch and also sets the status bar colour to 0; API 19 and 20
    // get only the single window flag.
    private static final void setStatusBarFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(Integer.MIN_VALUE);
                window.getDecorView().setSystemUiVisibility(1280);
                window.setStatusBarColor(0);
            } else {
                window.addFlags(67108864);
            }

        }
    }

    private static final void hideColorView(Activity activity) {
        Window window = activity.getWindow();
        removeColorView(window);
    }

    // The view is only set GONE, not detached, so it stays in the decor view; nothing happens when
    // no such view exists.
    private static final void removeColorView(Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View colorView = decorView.findViewWithTag("TAG_COLOR");
        if (colorView == null) {
            return;
        } else {
            colorView.setVisibility(View.GONE);
        }
    }

    // The overlay is as tall as the status bar and carries the tag applyAlphaOverlay searches for,
    // so later calls find and reuse it.
    private static final View createAlphaView(Context context, int alpha) {
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, getStatusBarHeight());
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        view.setTag("TAG_ALPHA");
        return view;
    }
}
