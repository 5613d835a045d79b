/*
 * Displays one article row in a RecyclerView. The constructor looks up the row's child views, sets
 * the title size once from the TextSize setting and wires up the click area. bind fills those
 * views from an Article each time the row is reused. It can mark the search keyword in the title,
 * shows the time with or without the feed name, colors the title by whether the article has a
 * reading percentage, and loads the thumbnail through Glide with options shared by every holder.
 */
package com.sellara.polly.ui.article;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.TextSize;
import com.sellara.polly.entity.Article;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion(null);
    /**
     * Shared by all holders: a placeholder color fills the image until Glide delivers the bitmap,
     * which then cross-fades in.
     */
    @NotNull
    private static final RequestOptions requestOptions;
    @NotNull
    private static final DrawableTransitionOptions transitionOptions;
    @NotNull
    private final View clickView;
    private final TextView authorView;
    private final CardView thumbCard;
    private final ImageView thumbnailView;
    private final TextView titleView;
    @NotNull
    private final Function2<View, Article, Unit> onClick;
    private final boolean showDivider;
    /**
     * Called at bind time rather than once, so a changed query is picked up on each rebind; null
     * turns highlighting off.
     */
    private final Function0<String> keyword;
    private final int highlightColor;
    private final int titleColor;
    private final boolean showAuthorWithFeed;
    /**
     * Read only in the constructor, so a changed setting reaches only holders created afterwards.
     */
    @NotNull
    private final TextSize textSize;
    private final View dividerView;
    @NotNull
    private final View view;

    static {
        RequestOptions options = new RequestOptions().placeholder(R.color.img_placeholder);
        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions()\n       \u2026(R.color.img_placeholder)");
        requestOptions = options;
        DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
        Intrinsics.checkExpressionValueIsNotNull(transition, "DrawableTransitionOptions.withCrossFade()");
        transitionOptions = transition;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final TextView getTitleView(ArticleViewHolder holder) {
        return holder.titleView;
    }

    public static final int getHighlightColor(ArticleViewHolder holder) {
        return holder.highlightColor;
    }

    /**
     * Maps the setting to a value that TextView.setTextSize(float) treats as sp, e.g. MIDDLE gives
     * 18 sp; any constant without a case here throws NoWhenBranchMatchedException.
     */
    private final float getTextSizeSp() {
        switch (this.textSize) {
            case VERY_VERY_SMALL:
                return 14.0f;
            case VERY_SMALL:
                return 15.0f;
            case SMALL:
                return 16.0f;
            case MIDDLE:
                return 18.0f;
            case LARGE:
                return 20.0f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final View getClickView() {
        return this.clickView;
    }

    @NotNull
    public final Function2<View, Article, Unit> getOnClick() {
        return this.onClick;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    public final void bind(@NotNull Article article) {
        Intrinsics.checkParameterIsNotNull(article, "article");
        // Stores the article as the row's tag, so code that holds only the view can recover the
        // bound article.
        this.view.setTag(article);
        Function0<String> keyword = this.keyword;
        String query;
        if (keyword != null) {
            query = keyword.invoke();
        } else {
            query = null;
        }
        // Highlight the search keyword inside the title
        if (query != null && !StringsKt.isBlank(query)
                && StringsKt.contains(article.getTitle(), query, true)) {
            // The match is case-insensitive, but the inserted text is the query itself. For
            // example, title "Java tips" with query "java" becomes "<strong><font
            // color='red'>java</font></strong> tips" before Html.fromHtml renders it.
            TextView textView = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "title");
            textView.setText(Html.fromHtml(StringsKt.replace(article.getTitle(), query,
                    "<strong><font color='red'>" + query + "</font></strong>", true)));
        } else {
            // Plain path, used when there is no keyword, the keyword is blank, or the title does
            // not contain it.
            TextView textView = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "title");
            textView.setText(article.getTitle());
        }
        this.dividerView.setVisibility(article.getShowDivider() ? View.VISIBLE : View.INVISIBLE);
        if (this.showAuthorWithFeed) {
            TextView textView = this.authorView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "author");
            textView.setText(article.getTimeStrWithFeedName());
        } else {
            TextView textView = this.authorView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "author");
            textView.setText(article.getTimeStr());
        }
        // A null percentage uses the normal title color. Any value switches to highlightColor,
        // including the 0 that OpenArticleHandler sets when an article is opened.
        if (article.getPercentage() == null) {
            this.titleView.setTextColor(this.titleColor);
        } else {
            this.titleView.setTextColor(this.highlightColor);
        }
        // Runs after the per-article divider line above, so this holder-wide flag decides the
        // divider's final visibility.
        if (this.showDivider) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.INVISIBLE);
        }
        String thumbnail = article.getThumbnail();
        // Null or whitespace-only thumbnails hide the card with GONE, so it takes no space, and
        // return before any Glide request is made.
        if (thumbnail == null || StringsKt.isBlank(thumbnail)) {
            CardView card = this.thumbCard;
            Intrinsics.checkExpressionValueIsNotNull(card, "thumbCard");
            card.setVisibility(View.GONE);
            return;
        }
        CardView card = this.thumbCard;
        Intrinsics.checkExpressionValueIsNotNull(card, "thumbCard");
        card.setVisibility(View.VISIBLE);
        // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any earlier
        // load on the same ImageView, which matters when a recycled holder gets a new article.
        RequestBuilder<Drawable> request = Glide.with(this.view).load(article.getThumbnail());
        request.apply(requestOptions);
        request.transition(transitionOptions);
        request.into(this.thumbnailView);
    }

    @SuppressWarnings("unchecked")
    public ArticleViewHolder(@NotNull View view, @NotNull Function2<? super View, ? super Article, Unit> onClick, @NotNull TextSize textSize, boolean showAuthorWithFeed, int titleColor, int highlightColor, @Nullable Function0<String> keyword, boolean showDivider) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        Intrinsics.checkParameterIsNotNull(textSize, "textSize");

        this.view = view;
        this.onClick = (Function2<View, Article, Unit>) onClick;
        this.textSize = textSize;
        this.showAuthorWithFeed = showAuthorWithFeed;
        this.titleColor = titleColor;
        this.highlightColor = highlightColor;
        this.keyword = keyword;
        this.showDivider = showDivider;
        // These four lookups are not null-checked here, yet bind uses all of them, so the layout
        // needs title, imageThumb, imageThumbCard and author.
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.thumbnailView = (ImageView) view.findViewById(R.id.imageThumb);
        this.thumbCard = (CardView) view.findViewById(R.id.imageThumbCard);
        this.authorView = (TextView) view.findViewById(R.id.author);
        // clickView and dividerView are checked at once, so a layout without viewClick or divider
        // fails here rather than in bind.
        View findViewById = view.findViewById(R.id.viewClick);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.viewClick)");
        this.clickView = findViewById;
        findViewById = view.findViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.divider)");
        this.dividerView = findViewById;
        this.clickView.setOnClickListener(new ArticleClickListener(this));
        TextView textView = this.titleView;
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setTextSize(getTextSizeSp());
    }

    /**
     * Constructor for omitted arguments: bit 64 of mask sets keyword to null and bit 128 sets
     * showDivider to true; mask 192 does both.
     */
    public ArticleViewHolder(View view, Function2 onClick, TextSize textSize, boolean showAuthorWithFeed, int titleColor, int highlightColor, Function0 keyword, boolean showDivider, int mask, DefaultConstructorMarker marker) {
        this(view, onClick, textSize, showAuthorWithFeed, titleColor, highlightColor,
                (mask & 64) != 0 ? null : keyword, (mask & 128) != 0 ? true : showDivider);
    }
}
