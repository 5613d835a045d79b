/*
 * Drives the bottom bar of a text screen. The constructor finds the favorite, comment, share, back
 * and menu buttons and the favorite and comment labels inside a given view, then wires each button
 * to a function supplied by the caller through ViewClickAdapter or ViewLongClickAdapter. After
 * that, callers push state in through setFavorite and setCommentCount, which redraw the labels and
 * icon. Click behavior lives entirely in the supplied functions; this class owns only the views
 * and how they look. The given view must contain every id looked up, or the constructor throws.
 */
package com.sellara.polly.ui.text;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellara.polly.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TextBottomBarView {

    /**
     * Holds the last value given to setCommentCount.
     */
    private int commentCount;
    /**
     * Current favorite state. It starts false, and setFavorite compares against it to skip
     * redrawing when nothing changed.
     */
    private boolean favorited;
    @NotNull
    private final View view;
    /**
     * The handlers supplied by the caller, stored so the adapters can call them. The menu button
     * has both a click and a long-click handler, and only the long-click one returns a Boolean.
     */
    private final Function1<View, Unit> onFavoriteClick;
    private final Function1<View, Unit> onBackClick;
    private final Function1<View, Unit> onCommentClick;
    private final Function1<View, Unit> onShareClick;
    private final Function1<View, Unit> onMenuClick;
    private final Function1<View, Boolean> onMenuLongClick;
    @NotNull
    private final ConstraintLayout favoriteButton;
    @NotNull
    private final ConstraintLayout commentButton;
    @NotNull
    private final ConstraintLayout shareButton;
    @NotNull
    private final ConstraintLayout backButton;
    @NotNull
    private final ConstraintLayout menuButton;
    private final TextView commentText;
    private final TextView favoriteText;
    private final ImageView favoriteImage;
    /**
     * Taken from the root view and used for the colors and strings that change with state.
     */
    private final Resources resources;

    @NotNull
    public final ConstraintLayout getMenuButton() {
        return this.menuButton;
    }

    /**
     * Redraws the star drawable, its tint and the label only when the state actually changes. For
     * example, calling setFavorite(true) twice updates the views once, and the second call returns
     * at the comparison.
     */
    public final void setFavorite(boolean favorited) {
        if (favorited != this.favorited) {
            this.favorited = favorited;
            if (favorited) {
                this.favoriteImage.setImageResource(R.drawable.ic_star_yello_24dp);
                // The tint is set along with the drawable, so icon color and label always switch
                // together.
                this.favoriteImage.setImageTintList(ColorStateList.valueOf(this.resources.getColor(R.color.yellow_primary)));
                this.favoriteText.setText(this.resources.getString(R.string.already_favorite));
            } else {
                this.favoriteImage.setImageResource(R.drawable.ic_star_border_black_24dp);
                this.favoriteImage.setImageTintList(ColorStateList.valueOf(this.resources.getColor(R.color.text_dock)));
                this.favoriteText.setText(this.resources.getString(R.string.favorite));
            }

        }
    }

    /**
     * Shows the R.string.comment label when the count is zero and the number otherwise. For
     * example, 0 shows the label, 12 shows "12", and a negative value such as -1 is shown as "-1"
     * because only zero is special.
     */
    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        if (commentCount == 0) {
            this.commentText.setText(this.resources.getString(R.string.comment));
        } else {
            this.commentText.setText(String.valueOf(commentCount));
        }

    }

    /**
     * Each argument must be non-null; the Intrinsics checks throw at once, naming the parameter,
     * if one is not.
     */
    public TextBottomBarView(@NotNull View view, @NotNull Function1<? super View, Unit> onFavoriteClick,
            @NotNull Function1<? super View, Unit> onBackClick, @NotNull Function1<? super View, Unit> onCommentClick,
            @NotNull Function1<? super View, Unit> onShareClick, @NotNull Function1<? super View, Unit> onMenuClick,
            @NotNull Function1<? super View, Boolean> onMenuLongClick) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onFavoriteClick, "onFavoriteClick");
        Intrinsics.checkParameterIsNotNull(onBackClick, "onBackClick");
        Intrinsics.checkParameterIsNotNull(onCommentClick, "onCommentClick");
        Intrinsics.checkParameterIsNotNull(onShareClick, "onShareClick");
        Intrinsics.checkParameterIsNotNull(onMenuClick, "onMenuClick");
        Intrinsics.checkParameterIsNotNull(onMenuLongClick, "onMenuLongClick");
        this.view = view;
        // These casts narrow the wildcard function types to the field types. They are unchecked
        // and never inspect the functions.
        this.onFavoriteClick = (Function1<View, Unit>) onFavoriteClick;
        this.onBackClick = (Function1<View, Unit>) onBackClick;
        this.onCommentClick = (Function1<View, Unit>) onCommentClick;
        this.onShareClick = (Function1<View, Unit>) onShareClick;
        this.onMenuClick = (Function1<View, Unit>) onMenuClick;
        this.onMenuLongClick = (Function1<View, Boolean>) onMenuLongClick;
        // Each lookup is null-checked. A layout missing one of these ids fails here with the
        // lookup text in the message, and a view of the wrong type fails at the cast that follows.
        View found = this.view.findViewById(R.id.favorite);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.favorite)");
        this.favoriteButton = (ConstraintLayout) found;
        found = this.view.findViewById(R.id.comment);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.comment)");
        this.commentButton = (ConstraintLayout) found;
        found = this.view.findViewById(R.id.share);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.share)");
        this.shareButton = (ConstraintLayout) found;
        found = this.view.findViewById(R.id.back);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.back)");
        this.backButton = (ConstraintLayout) found;
        found = this.view.findViewById(R.id.menu);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.menu)");
        this.menuButton = (ConstraintLayout) found;
        found = this.view.findViewById(R.id.txtComment);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.txtComment)");
        this.commentText = (TextView) found;
        found = this.view.findViewById(R.id.txtFavorite);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.txtFavorite)");
        this.favoriteText = (TextView) found;
        found = this.view.findViewById(R.id.imgFavorite);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.imgFavorite)");
        this.favoriteImage = (ImageView) found;
        this.resources = this.view.getResources();
        // Each button gets an adapter that turns Android's listener callback into a call of the
        // stored function, passing the clicked view. The null check keeps the raw function
        // instead, which the cast would reject, but the handlers were already checked non-null
        // above.
        ConstraintLayout button = this.favoriteButton;
        Function1 favoriteHandler = this.onFavoriteClick;
        Object favoriteListener = favoriteHandler;
        if (favoriteHandler != null) {
            favoriteListener = new ViewClickAdapter(favoriteHandler);
        }

        button.setOnClickListener((View.OnClickListener) favoriteListener);
        button = this.commentButton;
        Function1 handler = this.onCommentClick;
        Object listener = handler;
        if (handler != null) {
            listener = new ViewClickAdapter(handler);
        }

        button.setOnClickListener((View.OnClickListener) listener);
        button = this.shareButton;
        handler = this.onShareClick;
        listener = handler;
        if (handler != null) {
            listener = new ViewClickAdapter(handler);
        }

        button.setOnClickListener((View.OnClickListener) listener);
        button = this.backButton;
        handler = this.onBackClick;
        listener = handler;
        if (handler != null) {
            listener = new ViewClickAdapter(handler);
        }

        button.setOnClickListener((View.OnClickListener) listener);
        // The menu button gets two listeners: a click adapter for onMenuClick here, and a
        // long-click adapter below.
        button = this.menuButton;
        handler = this.onMenuClick;
        listener = handler;
        if (handler != null) {
            listener = new ViewClickAdapter(handler);
        }

        button.setOnClickListener((View.OnClickListener) listener);
        button = this.menuButton;
        handler = this.onMenuLongClick;
        listener = handler;
        if (handler != null) {
            // The long-click handler's Boolean result becomes Android's consumed flag for the long
            // press.
            listener = new ViewLongClickAdapter(handler);
        }

        button.setOnLongClickListener((View.OnLongClickListener) listener);
        this.setFavorite(false);
    }
}
