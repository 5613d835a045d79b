/*
 * Handles uncaught exceptions by logging the throwable, copying its full stack trace as plain text
 * to the system clipboard, and then ending the process with exit status 1.
 */
package com.sellara.polly.tasks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.sellara.polly.App;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(@NotNull Thread t, @NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(e, "e");
        // The trace is rendered into a string because the clipboard takes text; Log.e below writes
        // the same throwable to logcat separately.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Log.e("com.sellara.polly", "", e);
        String msg = sw.toString();
        Intrinsics.checkExpressionValueIsNotNull(msg, "sw.toString()");
        // Copy the stack trace to the clipboard before exiting
        ClipboardManager clipboard = (ClipboardManager) App.Companion.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is skipped and the process still exits.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Polly", msg);
            clipboard.setPrimaryClip(clip);
        }

        // System.exit stops the process at once, so the log and clipboard steps must come before
        // it.
        System.exit(1);
    }
}
