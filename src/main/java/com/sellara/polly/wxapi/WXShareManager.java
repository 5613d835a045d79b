/*
 * Shares a web page link through the WeChat Open SDK and reports the outcome to one waiting
 * caller. A process-wide instance is built lazily and reached through the companion's getInstance.
 * init must run before shareWebpage or handleIntent, because both dereference the api field and
 * throw a NullPointerException otherwise. shareWebpage stores the callback, assembles a message
 * and a timestamped request, and sends it. The outcome comes back later through handleIntent's
 * event handler, and onShareResult then fires and clears the stored callback. The companion also
 * decodes downsampled bitmaps for thumbnails.
 */
package com.sellara.polly.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WXShareManager {
    public static final Companion Companion2 = new Companion(null);
    @NotNull
    private static final Lazy Instance$delegate = LazyKt.lazy(ShareManagerInitializer.Instance);
    /**
     * Null until init runs.
     */
    private IWXAPI api;
    /**
     * Holds only the latest share's callback, so a second shareWebpage before a result arrives
     * replaces the first caller's callback.
     */
    private ShareCallback callback;

    public static final class Companion {
        static final KProperty[] properties;

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        static {
            KProperty[] kProperties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/sellara/polly/wxapi/WXShareManager;");
            Reflection.property1(property);
            kProperties[0] = property;
            properties = kProperties;
        }

        private Companion() {
        }

        @NotNull
        public static Bitmap loadSampledBitmap$default(Companion companion, String path, int dstMinEdge, int mask, Object marker) {
            // Bit 2 of the mask means the caller left dstMinEdge at its default
            return companion.loadSampledBitmap(path, (mask & 2) != 0 ? 120 : dstMinEdge);
        }

        @NotNull
        public final WXShareManager getInstance() {
            Lazy lazy = WXShareManager.getLazyInstance();
            Companion companion = WXShareManager.Companion2;
            KProperty property = properties[0];
            // The result comes only from the lazy holder; the property looked up just above has no
            // effect on it.
            return (WXShareManager) lazy.getValue();
        }

        @NotNull
        public final Bitmap loadSampledBitmap(@NotNull String path, int dstMinEdge) {
            String str = "path";
            Intrinsics.checkParameterIsNotNull(path, str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("outWidth=");
            stringBuilder.append(options.outWidth);
            stringBuilder.append(", outHeight=");
            stringBuilder.append(options.outHeight);
            Log.e("_share_", stringBuilder.toString());
            int min = Math.min(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            // This is integer division: for a 1080x1920 image with dstMinEdge 120, min is 1080 and
            // the sample size is 9. An image smaller than the target gives 0, which the decoder
            // treats as no subsampling. A dstMinEdge of 0 throws ArithmeticException.
            options.inSampleSize = min / dstMinEdge;
            Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
            // Throws if the file could not be decoded, so callers never receive null.
            Intrinsics.checkExpressionValueIsNotNull(decodeFile, "BitmapFactory.decodeFile(path, options)");
            return decodeFile;
        }
    }

    public interface ShareCallback {
        void onResult(boolean success);
    }

    public WXShareManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getLazyInstance() {
        return Instance$delegate;
    }

    public final void init(@NotNull Context appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        // The final true asks the SDK to verify WeChat's signature.
        this.api = WXAPIFactory.createWXAPI(appContext, "YOUR_WX_APP_ID", true);
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            // Registers the same app id with WeChat before any request is sent.
            iwxapi.registerApp("YOUR_WX_APP_ID");
            return;
        }
        Intrinsics.throwNpe();
    }

    /* The callback is kept until onShareResult reports the outcome once */

    public final boolean shareWebpage(@NotNull String weburl, @NotNull String title, @Nullable String description, int scene, @Nullable ShareCallback shareCallback, @Nullable Bitmap thumb) {
        Intrinsics.checkParameterIsNotNull(weburl, "weburl");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // The callback is stored before sendReq, so it stays set even if sending fails, until
        // onShareResult or the next share.
        this.callback = shareCallback;
        // The transaction is "webpage" followed by the current milliseconds, which gives each
        // request an id that is distinct within time.
        BaseReq request = buildRequest(buildMessage(new WXWebpageObject(weburl), title, description, thumb), buildTransaction("webpage"), scene);
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            // The true or false return only says whether the request was handed to WeChat; the
            // share result arrives later.
            return iwxapi.sendReq(request);
        }
        Intrinsics.throwNpe();
        return false;
    }

    public final void handleIntent(@NotNull Intent intent, @NotNull IWXAPIEventHandler handler) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            // Parses the WeChat result carried by the intent and dispatches it to the handler's
            // callbacks.
            iwxapi.handleIntent(intent, handler);
        } else {
            Intrinsics.throwNpe();
        }
    }

    /**
     * Returns true only when a callback was waiting. Clearing it makes any repeated result for the
     * same share return false without notifying anyone.
     */
    public final boolean onShareResult(boolean success) {
        if (this.callback != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("performShareResult: ");
            stringBuilder.append(success);
            Log.e("_share_", stringBuilder.toString());
            ShareCallback shareCallback = this.callback;
            if (shareCallback != null) {
                shareCallback.onResult(success);
                this.callback = null;
                return true;
            }
            Intrinsics.throwNpe();
        }
        return false;
    }

    private WXShareManager() {
    }

    private final BaseReq buildRequest(WXMediaMessage message, String transaction, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.transaction = transaction;
        req.scene = scene;
        return req;
    }

    private final WXMediaMessage buildMessage(WXMediaMessage.IMediaObject iMediaObject, String title, String description, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = iMediaObject;
        msg.title = title;
        // A null, empty or whitespace-only description leaves msg.description unset.
        if (!(description == null || StringsKt.isBlank(description))) {
            msg.description = description;
        }
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        return msg;
    }

    private final String buildTransaction(String type) {
        // An empty type yields only the millisecond timestamp.
        if (!TextUtils.isEmpty(type)) {
            return type + System.currentTimeMillis();
        }
        return String.valueOf(System.currentTimeMillis());
    }
}
