/*
 * Drives a full-area placeholder view that shows one of six states: hidden, spinner, empty result,
 * error, login prompt, or bare idle, chosen through setState. Each show method first hides every
 * tracked view, including the root, with hideAll, then turns on only the views its state needs and
 * makes the root visible last, so calls may come in any order and the last one wins. Messages,
 * images and button labels come from an Options bundle. Three preset bundles are built once in the
 * static initializer from application string resources and are exposed through Presets. The
 * nullable click callbacks passed to the constructor are wrapped in FunctionClickListener each
 * time a state's button is shown.
 */
package com.sellara.polly.ui.common;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.sellara.polly.App;
import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
    /**
     * The single Presets instance, giving instance-style access to the three static preset
     * bundles.
     */
    public static final Presets presets = new Presets(null);
    @NotNull
    private static final Application app = App.Companion.getApplication();
    @NotNull
    private static final Options nothingOptions;
    @NotNull
    private static final Options favoriteOptions;
    @NotNull
    private static final Options noSubOptions;

    private final TextView descriptionView;
    private final TextView buttonView;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    /**
     * Holds the four child views and the root itself. hideAll therefore also hides the root, and
     * every show method must set the root visible again afterwards.
     */
    private final ArrayList<View> allViews;
    /**
     * The three callbacks may be null. A null callback leaves the matching button with no click
     * listener at all.
     */
    private final kotlin.jvm.functions.Function1<View, Unit> onErrorClick;
    private final kotlin.jvm.functions.Function1<View, Unit> onIdleClick;
    private final kotlin.jvm.functions.Function1<View, Unit> onLoginClick;
    /**
     * Applied once in the constructor to the spinner tint and the description text colour; it is
     * not read again afterwards.
     */
    private final int color;

    private final Options options;

    /**
     * Each constant maps to exactly one show method in setState.
     */
    public enum EmptyState {
        Gone,
        Loading,
        Nothing,
        Error,
        Login,
        Idle
    }


    @NotNull
    private final View rootView;

    /**
     * Immutable value bundle holding a message, a drawable resource id and a button label for each
     * of three states: nothing, error and need-login. Equality and hashing cover all nine fields.
     */
    public static final class Options {
        private final int errorImg;
        private final int needLoginImg;
        private final int nothingImg;
        @NotNull
        private final String errorBtnText;
        @NotNull
        private final String errorMsg;
        @NotNull
        private final String needLoginBtnText;
        @NotNull
        private final String needLoginMsg;
        @NotNull
        private final String nothingBtnText;
        @NotNull
        private final String nothingMsg;

        @NotNull
        public final String getNothingMsg() {
            return nothingMsg;
        }

        public final int getNothingImg() {
            return nothingImg;
        }

        @NotNull
        public final String getNothingBtnText() {
            return nothingBtnText;
        }

        @NotNull
        public final String getErrorMsg() {
            return errorMsg;
        }

        public final int getErrorImg() {
            return errorImg;
        }

        @NotNull
        public final String getErrorBtnText() {
            return errorBtnText;
        }

        @NotNull
        public final String getNeedLoginMsg() {
            return needLoginMsg;
        }

        public final int getNeedLoginImg() {
            return needLoginImg;
        }

        @NotNull
        public final String getNeedLoginBtnText() {
            return needLoginBtnText;
        }

        /**
         * The six strings are null-checked, and a null one makes Intrinsics throw. The three
         * drawable ids are stored unchecked, so an invalid id only fails later, in
         * setImageResource.
         */
        public Options(@NotNull String nothingMsg, @DrawableRes int nothingImg, @NotNull String nothingBtnText, @NotNull String errorMsg, @DrawableRes int errorImg, @NotNull String errorBtnText, @NotNull String needLoginMsg, @DrawableRes int needLoginImg, @NotNull String needLoginBtnText) {
            Intrinsics.checkParameterIsNotNull(nothingMsg, "nothingMsg");
            Intrinsics.checkParameterIsNotNull(nothingBtnText, "nothingBtnText");
            Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
            Intrinsics.checkParameterIsNotNull(errorBtnText, "errorBtnText");
            Intrinsics.checkParameterIsNotNull(needLoginMsg, "needLoginMsg");
            Intrinsics.checkParameterIsNotNull(needLoginBtnText, "needLoginBtnText");
            this.nothingMsg = nothingMsg;
            this.nothingImg = nothingImg;
            this.nothingBtnText = nothingBtnText;
            this.errorMsg = errorMsg;
            this.errorImg = errorImg;
            this.errorBtnText = errorBtnText;
            this.needLoginMsg = needLoginMsg;
            this.needLoginImg = needLoginImg;
            this.needLoginBtnText = needLoginBtnText;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof Options) {
                    Options options = (Options) obj;
                    if (Intrinsics.areEqual((Object) this.nothingMsg, (Object) options.nothingMsg)) {
                        if (!(this.nothingImg == options.nothingImg) || !Intrinsics.areEqual((Object) this.nothingBtnText, (Object) options.nothingBtnText) || !Intrinsics.areEqual((Object) this.errorMsg, (Object) options.errorMsg)) {
                            return false;
                        }
                        if (!(this.errorImg == options.errorImg) || !Intrinsics.areEqual((Object) this.errorBtnText, (Object) options.errorBtnText) || !Intrinsics.areEqual((Object) this.needLoginMsg, (Object) options.needLoginMsg)) {
                            return false;
                        }
                        if (!(this.needLoginImg == options.needLoginImg) || !Intrinsics.areEqual((Object) this.needLoginBtnText, (Object) options.needLoginBtnText)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.nothingMsg;
            int i = 0;
            int hashCode = (((str != null ? str.hashCode() : 0) * 31) + Integer.valueOf(this.nothingImg).hashCode()) * 31;
            String str2 = this.nothingBtnText;
            hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            str2 = this.errorMsg;
            hashCode = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + Integer.valueOf(this.errorImg).hashCode()) * 31;
            str2 = this.errorBtnText;
            hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            str2 = this.needLoginMsg;
            hashCode = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + Integer.valueOf(this.needLoginImg).hashCode()) * 31;
            str2 = this.needLoginBtnText;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        @NotNull
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("Options(nothingMsg=");
            stringBuilder.append(this.nothingMsg);
            stringBuilder.append(", nothingImg=");
            stringBuilder.append(this.nothingImg);
            stringBuilder.append(", nothingBtnText=");
            stringBuilder.append(this.nothingBtnText);
            stringBuilder.append(", errorMsg=");
            stringBuilder.append(this.errorMsg);
            stringBuilder.append(", errorImg=");
            stringBuilder.append(this.errorImg);
            stringBuilder.append(", errorBtnText=");
            stringBuilder.append(this.errorBtnText);
            stringBuilder.append(", needLoginMsg=");
            stringBuilder.append(this.needLoginMsg);
            stringBuilder.append(", needLoginImg=");
            stringBuilder.append(this.needLoginImg);
            stringBuilder.append(", needLoginBtnText=");
            stringBuilder.append(this.needLoginBtnText);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    /**
     * Sets GONE on every view in allViews, the root included.
     */
    private final void hideAll() {
        Iterator it = this.allViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the root. The children keep their visibility, which does not matter while the
     * parent is gone; the next show call resets them through hideAll.
     */
    public final void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    /**
     * Leaves the root visible with no visible child, so the placeholder still occupies its place
     * in the layout but shows nothing.
     */
    public final void showIdle() {
        hideAll();
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the spinner; the description, image and button stay hidden.
     */
    public final void showLoading() {
        hideAll();
        this.progressBar.setVisibility(View.VISIBLE);
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is replaced on every call because one button is shared by the nothing, error
     * and login states. Passing null clears any listener a previous state left, so a stale retry
     * handler cannot fire here.
     */
    public final void showNothing() {
        hideAll();
        this.imageView.setImageResource(this.options.getNothingImg());
        TextView textView = this.buttonView;
        kotlin.jvm.functions.Function1<View, Unit> callback = this.onIdleClick;
        View.OnClickListener functionClickListener = callback != null ? new FunctionClickListener(callback) : null;
        textView.setOnClickListener(functionClickListener);
        this.buttonView.setText(this.options.getNothingBtnText());
        this.descriptionView.setText(this.options.getNothingMsg());
        this.descriptionView.setVisibility(View.VISIBLE);
        this.buttonView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.VISIBLE);
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as showNothing, but with the error texts, the error image and onErrorClick.
     */
    public final void showError() {
        hideAll();
        this.imageView.setImageResource(this.options.getErrorImg());
        TextView textView = this.buttonView;
        kotlin.jvm.functions.Function1<View, Unit> callback = this.onErrorClick;
        View.OnClickListener functionClickListener = callback != null ? new FunctionClickListener(callback) : null;
        textView.setOnClickListener(functionClickListener);
        this.buttonView.setText(this.options.getErrorBtnText());
        this.descriptionView.setText(this.options.getErrorMsg());
        this.descriptionView.setVisibility(View.VISIBLE);
        this.buttonView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.VISIBLE);
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as showNothing, but with the need-login texts, the need-login image and
     * onLoginClick.
     */
    public final void showLogin() {
        hideAll();
        this.imageView.setImageResource(this.options.getNeedLoginImg());
        TextView textView = this.buttonView;
        kotlin.jvm.functions.Function1<View, Unit> callback = this.onLoginClick;
        View.OnClickListener functionClickListener = callback != null ? new FunctionClickListener(callback) : null;
        textView.setOnClickListener(functionClickListener);
        this.buttonView.setText(this.options.getNeedLoginBtnText());
        this.descriptionView.setText(this.options.getNeedLoginMsg());
        this.imageView.setVisibility(View.VISIBLE);
        this.buttonView.setVisibility(View.VISIBLE);
        this.descriptionView.setVisibility(View.VISIBLE);
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * A null state makes Intrinsics throw before the switch is reached. For example,
     * setState(Error) runs showError, which hides everything and then shows the image, button and
     * description with the error texts.
     */
    public final void setState(@NotNull EmptyState emptyState) {
        Intrinsics.checkParameterIsNotNull(emptyState, "state");
        switch (emptyState) {
            case Gone:
                hide();
                break;
            case Loading:
                showLoading();
                break;
            case Nothing:
                showNothing();
                break;
            case Error:
                showError();
                break;
            case Login:
                showLogin();
                break;
            case Idle:
                showIdle();
                break;
        }
    }

    /**
     * Forwards to the static getters. The no-argument constructor is private, so the one instance
     * is the presets field.
     */
    public static final class Presets {
        @NotNull
        public final Options getNothingOptions() {
            return EmptyStateViewHolder.getNothingOptions();
        }

        @NotNull
        public final Options getFavoriteOptions() {
            return EmptyStateViewHolder.getFavoriteOptions();
        }

        @NotNull
        public final Options getNoSubOptions() {
            return EmptyStateViewHolder.getNoSubOptions();
        }

        private Presets() {
        }

        public Presets(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Looks up four children by id. If any is missing, checkExpressionValueIsNotNull throws, so
     * the layout must contain description, btn, img and progressBar with the types they are cast
     * to.
     */
    public EmptyStateViewHolder(@NotNull View view, @Nullable kotlin.jvm.functions.Function1<? super View, Unit> onErrorClick, @Nullable kotlin.jvm.functions.Function1<? super View, Unit> onLoginClick, @Nullable kotlin.jvm.functions.Function1<? super View, Unit> onIdleClick, @NotNull Options options, int color) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(options, "options");
        this.rootView = view;
        this.onErrorClick = (kotlin.jvm.functions.Function1<View, Unit>) onErrorClick;
        this.onLoginClick = (kotlin.jvm.functions.Function1<View, Unit>) onLoginClick;
        this.onIdleClick = (kotlin.jvm.functions.Function1<View, Unit>) onIdleClick;
        this.options = options;
        this.color = color;
        View findViewById = this.rootView.findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.description)");
        this.descriptionView = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.btn)");
        this.buttonView = (TextView) findViewById;
        findViewById = this.rootView.findViewById(R.id.img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.img)");
        this.imageView = (ImageView) findViewById;
        findViewById = this.rootView.findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.progressBar)");
        this.progressBar = (ProgressBar) findViewById;
        // The root is included here, which is why hideAll also hides the whole placeholder.
        this.allViews = CollectionsKt.arrayListOf(new View[]{this.descriptionView, this.buttonView, this.imageView, this.progressBar, this.rootView});
        // The spinner tint and the description text use the passed colour. The image keeps its own
        // tint unless night mode is on.
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(this.color));
        this.descriptionView.setTextColor(this.color);
        // In night mode the image is tinted with primary_text_color instead of the passed colour.
        if (Settings.INSTANCE.getNightMode()) {
            ImageView imageView = this.imageView;
            imageView.setImageTintList(ColorStateList.valueOf(imageView.getResources().getColor(R.color.primary_text_color)));
        }
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public EmptyStateViewHolder(View view, kotlin.jvm.functions.Function1 onErrorClick, kotlin.jvm.functions.Function1 onLoginClick, kotlin.jvm.functions.Function1 onIdleClick, Options options, int color, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 2, 4, 8 and 16 select defaults. For example, mask 14 nulls all three callbacks, and
        // mask 16 swaps options for nothingOptions. Bits 1 and 32 are not consulted, so view and
        // color always pass through unchanged.
        this(view, (mask & 2) != 0 ? null : onErrorClick, (mask & 4) != 0 ? null : onLoginClick, (mask & 8) != 0 ? null : onIdleClick, (mask & 16) != 0 ? nothingOptions : options, color);
    }

    static {
        // All three bundles share the network_error and retry error texts, the need_login and
        // login_right_now login texts, and the same three drawables. Only the empty-state message
        // and button label vary between them.
        String string = app.getString(R.string.nothing);
        Intrinsics.checkExpressionValueIsNotNull(string, "app.getString(R.string.nothing)");
        String string2 = app.getString(R.string.retry_again);
        Intrinsics.checkExpressionValueIsNotNull(string2, "app.getString(R.string.retry_again)");
        String string3 = app.getString(R.string.network_error);
        Intrinsics.checkExpressionValueIsNotNull(string3, "app.getString(R.string.network_error)");
        String string4 = app.getString(R.string.retry);
        Intrinsics.checkExpressionValueIsNotNull(string4, "app.getString(R.string.retry)");
        String string5 = app.getString(R.string.need_login);
        Intrinsics.checkExpressionValueIsNotNull(string5, "app.getString(R.string.need_login)");
        String string6 = app.getString(R.string.login_right_now);
        Intrinsics.checkExpressionValueIsNotNull(string6, "app.getString(R.string.login_right_now)");
        nothingOptions = new Options(string, R.drawable.empty_box, string2, string3, R.drawable.loss_network, string4, string5, R.drawable.ic_avatar, string6);
        string = app.getString(R.string.no_favorite);
        Intrinsics.checkExpressionValueIsNotNull(string, "app.getString(R.string.no_favorite)");
        string2 = app.getString(R.string.retry_again);
        Intrinsics.checkExpressionValueIsNotNull(string2, "app.getString(R.string.retry_again)");
        string3 = app.getString(R.string.network_error);
        Intrinsics.checkExpressionValueIsNotNull(string3, "app.getString(R.string.network_error)");
        string4 = app.getString(R.string.retry);
        Intrinsics.checkExpressionValueIsNotNull(string4, "app.getString(R.string.retry)");
        string5 = app.getString(R.string.need_login);
        Intrinsics.checkExpressionValueIsNotNull(string5, "app.getString(R.string.need_login)");
        string6 = app.getString(R.string.login_right_now);
        Intrinsics.checkExpressionValueIsNotNull(string6, "app.getString(R.string.login_right_now)");
        favoriteOptions = new Options(string, R.drawable.empty_box, string2, string3, R.drawable.loss_network, string4, string5, R.drawable.ic_avatar, string6);
        // This bundle uses explore instead of retry_again as its empty-state button label.
        string = app.getString(R.string.u_has_no_sub);
        Intrinsics.checkExpressionValueIsNotNull(string, "FullPageViewHolder.app.g…ng(R.string.u_has_no_sub)");
        string2 = app.getString(R.string.explore);
        Intrinsics.checkExpressionValueIsNotNull(string2, "FullPageViewHolder.app.getString(R.string.explore)");
        string3 = app.getString(R.string.network_error);
        Intrinsics.checkExpressionValueIsNotNull(string3, "FullPageViewHolder.app.g…g(R.string.network_error)");
        string4 = app.getString(R.string.retry);
        Intrinsics.checkExpressionValueIsNotNull(string4, "FullPageViewHolder.app.getString(R.string.retry)");
        string5 = app.getString(R.string.need_login);
        Intrinsics.checkExpressionValueIsNotNull(string5, "FullPageViewHolder.app.g…ring(R.string.need_login)");
        string6 = app.getString(R.string.login_right_now);
        Intrinsics.checkExpressionValueIsNotNull(string6, "FullPageViewHolder.app.g…R.string.login_right_now)");
        noSubOptions = new Options(string, R.drawable.empty_box, string2, string3, R.drawable.loss_network, string4, string5, R.drawable.ic_avatar, string6);
    }

    /**
     * The three static getters back the Presets methods and return the same shared instances on
     * every call.
     */
    public static final Options getNothingOptions() {
        return nothingOptions;
    }

    public static final Options getFavoriteOptions() {
        return favoriteOptions;
    }

    public static final Options getNoSubOptions() {
        return noSubOptions;
    }
}
