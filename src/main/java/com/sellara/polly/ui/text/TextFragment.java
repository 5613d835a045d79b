/*
 * Shows one article inside a fragment. The article and three colours arrive as fragment arguments.
 * The text is fetched in the background, rendered to HTML with those colours and loaded into a
 * WebView under a header view, with an optional entry for the next article underneath. Background
 * work is handed to UiHelper.runAsync together with the shared executor and handler and small
 * helper callback classes, and static access methods let code outside the class read and set
 * private fields and run private steps. The host context must implement TextActionListener, and
 * user actions arrive through the TextActionHandler overrides. Rendered text and the favourite
 * flag survive recreation through the saved-instance bundle.
 */
package com.sellara.polly.ui.text;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.Text;
import com.sellara.polly.repo.ArticleRepository3;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.DateFormatter;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.article.ArticleViewHolder;
import com.sellara.polly.ui.comment.CommentActivity;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.gallery.GalleryActivity;
import com.sellara.polly.ui.settings.ReadSettingsPanel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextFragment
        extends Fragment
        implements TextActionHandler {

    public static final Companion Companion = new Companion();
    /**
     * Fallback thumbnail URL that getThumbUrl returns when the given URL is null or blank.
     */
    @NotNull
    public static final String pollyIconUrl =
            "https://static.example/logos/main/app-icon-177.jpg";
    /**
     * Static, so one decoded logo is shared by every instance; prepareDefThumbnail decodes it only
     * while it is still null, and getDisplayThumbnail falls back to it.
     */
    @Nullable
    private static Bitmap defaultLogo;
    /**
     * Filled by the page script through ImageBridge.saveImgs, which replaces the whole list each
     * time, and handed to the gallery by openGallery; the capacity of 50 only presizes the list.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>(50);
    /**
     * Set by readArguments from the "article" argument; onCommentClick, the gallery intent,
     * buildShareText and onFinish all read it.
     */
    @NotNull
    public Article article;
    /**
     * Accent colour from the "color" argument: used for the header in day mode, the placeholder,
     * the jump card, the gallery and the HTML renderer.
     */
    @NotNull
    public Color2 color;
    /**
     * Passed to the HTML renderer, and used as the header colour when nightMode is on.
     */
    @NotNull
    public Color2 textColor;
    /**
     * Background colour from the "bg-color" argument, painted on the container and WebView in
     * onCreateView.
     */
    Color2 bgColor;
    /**
     * Read once when the fragment is constructed; initTextHead uses it to pick the header colour.
     */
    boolean nightMode = Settings.INSTANCE.getNightMode();
    /**
     * Last reading position as a percentage of the scroll range; onJumpClick divides it by 100 to
     * turn it into a pixel offset.
     */
    private float percentage;
    /**
     * Null until a load finishes or a saved state is restored; every action that needs the text
     * returns early while it is null.
     */
    @Nullable
    private Text text;
    /**
     * Set in onAttach and cleared in onDetach, which is why each use checks it for null first.
     */
    TextActionListener listener;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment; it
     * runs the delayed placeholder runnable and is passed to every runAsync call.
     */
    private Handler handler = new Handler();
    /**
     * Cached pool shared by all background work here, including the thumbnail loader started by
     * shareText.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    ArticleRepository3 vm = ArticleRepository3.INSTANCE;

    private View rootView;
    private LinearLayout linearContainer;
    WebView webView;
    TextHeaderView textHead;
    NestedScrollView scrollView;
    EmptyStateViewHolder fullPagePlaceHolder;
    private View fullPagePlaceholderView;
    private TextView txtJump;
    private boolean jumpButtonInited;
    boolean jumpButtonPending;
    CardView cardJump;
    boolean isFavorite;
    boolean isLoading;
    @Nullable
    private ArrayList<Article> nextList;

    Bitmap thumbnail;

    /**
     * Map from view id to view, created lazily by _$_findCachedViewById and cleared in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    @NotNull
    public final Article getArticle() {
        return this.article;
    }

    public final void setArticle(@NotNull Article article) {
        this.article = article;
    }

    @NotNull
    public final Color2 getColor() {
        return this.color;
    }

    public final void setColor(@NotNull Color2 color) {
        this.color = color;
    }

    public final boolean getJumpButtonInited() {
        return this.jumpButtonInited;
    }

    public final void setJumpButtonInited(boolean jumpButtonInited) {
        this.jumpButtonInited = jumpButtonInited;
    }

    @Nullable
    public final ArrayList<Article> getNextList() {
        return this.nextList;
    }

    public final void setNextList(@Nullable ArrayList<Article> nextList) {
        this.nextList = nextList;
    }

    /**
     * Needs bindViews to have run, since it dereferences linearContainer and webView; the listener
     * only gets the colour while the fragment is attached.
     */
    private final void applyBackgroundColor(Color2 color) {
        this.linearContainer.setBackgroundColor(color.getColor());
        this.webView.setBackgroundColor(color.getColor());
        TextActionListener listener = this.listener;
        if (listener != null) {
            listener.setSummaryColor(color);
        }
    }

    /**
     * The static accessors from here down expose private fields and steps to code outside the
     * class: the $p variants take an instance, and the $cp variants read or write the static logo.
     */
    public static final Color2 access$getBgColor$p(TextFragment fragment) {
        return fragment.bgColor;
    }

    public static final CardView access$getCardJump$p(TextFragment fragment) {
        return fragment.cardJump;
    }

    public static final Bitmap access$getDefautLogo$cp() {
        return defaultLogo;
    }

    public static final EmptyStateViewHolder access$getFullPagePlaceHolder$p(TextFragment fragment) {
        return fragment.fullPagePlaceHolder;
    }

    public static final NestedScrollView access$getScrollView$p(TextFragment fragment) {
        return fragment.scrollView;
    }

    public static final TextHeaderView access$getTextHead$p(TextFragment fragment) {
        return fragment.textHead;
    }

    public static final String access$getThumb(TextFragment fragment, String thumbUrl) {
        return fragment.getThumbUrl(thumbUrl);
    }

    public static final Bitmap access$getThumbnail$p(TextFragment fragment) {
        return fragment.thumbnail;
    }

    public static final WebView access$getWebView$p(TextFragment fragment) {
        return fragment.webView;
    }

    public static final void access$initBgColor(TextFragment fragment, Color2 color) {
        fragment.applyBackgroundColor(color);
    }

    /**
     * Runs the same pair of steps as a fresh start: a favourite check plus a text reload, then a
     * read-progress refresh.
     */
    public static final void access$initData(TextFragment fragment, boolean delayPlaceholder) {
        fragment.loadArticle(delayPlaceholder);
        fragment.reloadReadProgress();
    }

    public static final boolean access$isFavorite$p(TextFragment fragment) {
        return fragment.isFavorite;
    }

    public static final boolean access$isLoading$p(TextFragment fragment) {
        return fragment.isLoading;
    }

    public static final void access$prepareDefThumbnail(TextFragment fragment, Resources resources) {
        fragment.prepareDefThumbnail(resources);
    }

    public static final void access$setCardJump$p(TextFragment fragment, CardView cardJump) {
        fragment.cardJump = cardJump;
    }

    public static final void access$setDefautLogo$cp(Bitmap logo) {
        defaultLogo = logo;
    }

    public static final void access$setExecutor$p(TextFragment fragment, ExecutorService executor) {
        fragment.executor = executor;
    }

    public static final void access$setFullPagePlaceHolder$p(TextFragment fragment,
                                                             EmptyStateViewHolder placeHolder) {
        fragment.fullPagePlaceHolder = placeHolder;
    }

    public static final void access$setListener$p(TextFragment fragment, TextActionListener listener) {
        fragment.listener = listener;
    }

    public static final void access$setNightMode$p(TextFragment fragment, boolean nightMode) {
        fragment.nightMode = nightMode;
    }

    public static final void access$setScrollView$p(TextFragment fragment, NestedScrollView scrollView) {
        fragment.scrollView = scrollView;
    }

    public static final void access$setTextContent(TextFragment fragment, Text text) {
        fragment.setContent(text);
    }

    public static final void access$setTextHead$p(TextFragment fragment, TextHeaderView textHead) {
        fragment.textHead = textHead;
    }

    public static final void access$setVm$p(TextFragment fragment, ArticleRepository3 vm) {
        fragment.vm = vm;
    }

    public static final void access$setWebView$p(TextFragment fragment, WebView webView) {
        fragment.webView = webView;
    }

    public static final void access$showJumpButton(TextFragment fragment, float percentage) {
        fragment.showJumpButton(percentage);
    }

    // Shows the loading placeholder, after 300 ms when delayed
    private final void scheduleLoad(boolean needLoading) {
        // isLoading is set before either branch, so the immediate hideLoading call below acts on
        // it.
        this.isLoading = true;
        if (needLoading) {
            this.handler.postDelayed(new ApplyBarColorRunnable(this), 300L);
        } else {
            this.hideLoading();
        }
    }

    /**
     * Passes the executor, the handler, a call object and a result handler to runAsync;
     * addFavorite, checkFavorite, loadRelatedData, reloadReadProgress and reload follow the same
     * pattern with their own pairs.
     */
    private final void removeFavorite() {
        // 16: the delay argument keeps its default
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new RemoveFavoriteCall(this), new RemoveFavoriteResultHandler(this), 0L, 16, null);
    }

    /**
     * Must run first in onCreateView, because applyBackgroundColor, initJumpButton, onJumpClick
     * and onFinish dereference these fields.
     */
    private final void bindViews() {
        this.linearContainer = (LinearLayout) this.rootView.findViewById(R.id.linearContainer);
        this.webView = (WebView) this.rootView.findViewById(R.id.webView);
        this.scrollView = (NestedScrollView) this.rootView.findViewById(R.id.scrollView);
        this.txtJump = (TextView) this.rootView.findViewById(R.id.txtJump);
        this.cardJump = (CardView) this.rootView.findViewById(R.id.cardJump);
    }

    /**
     * Returns an empty string when no text is loaded. Otherwise it builds the title, an optional
     * summary line, the feed name with a relative creation time, the source URL and an app
     * signature, one per line. trimIndent drops the blank first and last lines produced by the
     * leading newline and the trailing "\n".
     */
    final String buildShareText() {
        Text text = this.getText();
        String summaryLine = "";
        if (text != null) {
            String summary = text.getSummary();
            // A null or blank summary leaves summaryLine empty; either way a blank line follows
            // the title, because a newline is appended before summaryLine and summaryLine itself
            // starts with one.
            if (!(summary == null || StringsKt.isBlank(summary))) {
                summaryLine = "\n        摘要：" + summary;
            }
            return StringsKt.trimIndent(new StringBuilder()
                    .append('\n')
                    .append(this.article.getTitle())
                    .append('\n')
                    .append(summaryLine)
                    .append("\n来自：")
                    .append(this.article.getFeedName())
                    .append('，')
                    .append(DateFormatter.INSTANCE.formatRelative(this.article.getCreateTime()))
                    .append("\n访问：")
                    .append(text.getUrl())
                    .append("\n\n分享自：Polly\n")
                    .toString());
        }
        return "";
    }

    /**
     * Prefers the thumbnail loaded for this article, then the shared logo, and gives null when
     * neither has been set.
     */
    final Bitmap getDisplayThumbnail() {
        Bitmap thumbnail = this.thumbnail;
        if (thumbnail != null) {
            return thumbnail;
        }
        Bitmap logo = defaultLogo;
        if (logo != null) {
            return logo;
        }
        return null;
    }

    // Returns false when a required argument is missing
    private final boolean readArguments() {
        Bundle arguments = this.getArguments();
        Serializable nextListArg = null;
        Article article = (Article) (arguments != null ? arguments.getSerializable("article") : null);
        if (article != null) {
            this.article = article;
            arguments = this.getArguments();
            Color2 color = (Color2) (arguments != null ? arguments.getSerializable("color") : null);
            if (color != null) {
                this.color = color;
                arguments = this.getArguments();
                Color2 bgColor = (Color2) (arguments != null ? arguments.getSerializable("bg-color") : null);
                if (bgColor != null) {
                    this.bgColor = bgColor;
                    arguments = this.getArguments();
                    Color2 textColor =
                            (Color2) (arguments != null ? arguments.getSerializable("text-color") : null);
                    if (textColor != null) {
                        this.textColor = textColor;
                        Activity activity = this.getActivity();
                        if (activity != null) {
                            Intent intent = activity.getIntent();
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    nextListArg = extras.getSerializable("next");
                                }
                            }
                        }
                        // A missing activity, intent, extras bundle or key leaves nextList null,
                        // and showNextArticle treats that the same as an empty list.
                        this.nextList = (ArrayList) nextListArg;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Also captures the placeholder view that createFullPagePlaceHolder wraps, so it must run
     * before initWebView.
     */
    private final void initTextHead() {
        Color2 headColor;
        if (this.nightMode) {
            headColor = this.textColor;
        } else {
            headColor = this.color;
        }

        LinearLayout headLayout = (LinearLayout) this.rootView.findViewById(R.id.textHead);
        this.textHead = new TextHeaderView(headLayout,
                headColor,
                Settings.INSTANCE.getLeftMode(),
                new OpenGalleryAction(this));

        this.fullPagePlaceholderView = this.rootView.findViewById(R.id.fullPagePlaceholder);
    }

    /**
     * Tints the placeholder with the accent colour and gives it ReloadClickHandler.
     */
    private final EmptyStateViewHolder createFullPagePlaceHolder() {
        // 28: the three null arguments keep their defaults
        return new EmptyStateViewHolder(this.fullPagePlaceholderView,
                new ReloadClickHandler(this),
                null,
                null,
                null,
                this.color.getColor(),
                28,
                null);
    }

    /**
     * Marks the button as set up, tints the card and installs the scroll and click listeners; a
     * second call replaces both listeners rather than adding to them.
     */
    final void initJumpButton() {
        this.jumpButtonInited = true;
        this.cardJump.setCardBackgroundColor(this.color.getColor());
        this.scrollView.setOnScrollChangeListener(new ScrollChangeHandler(this));
        this.cardJump.setOnClickListener(new ScrollToPercentClickListener(this));
    }

    /**
     * Does nothing unless the show-next setting is on and nextList has at least one element; only
     * the first element is shown.
     */
    private final void showNextArticle() {
        if (!Settings.INSTANCE.getShowNext()) {
            return;
        }

        ArrayList<Article> nextList = this.nextList;
        if (nextList != null && nextList.size() != 0) {
            int titleColor = this.getContext().getResources().getColor(R.color.primary_text_color);
            int subtitleColor = this.getContext().getResources().getColor(R.color.secondary_text_color);

            // Inflated without a parent, so the layout_ attributes on the item's root element are
            // not applied when it is added below.
            View next = this.getLayoutInflater().inflate(R.layout.item_article, null);
            // The click handler reads the holder after it has been created
            Ref.ObjectRef<ArticleViewHolder> nextHolder = new Ref.ObjectRef<>();
            nextHolder.element = null;
            nextHolder.element = new ArticleViewHolder(next,
                    new ReadNextClickHandler(this, nextHolder),
                    Settings.INSTANCE.getListTextSize(),
                    true,
                    titleColor,
                    subtitleColor, null, false);

            // Only index 0 is bound; the remaining entries of nextList are only reachable through
            // whatever ReadNextClickHandler does with them.
            nextHolder.element.bind(this.nextList.get(0));

            TextView nextTitle = new TextView(this.getContext());
            nextTitle.setText("     下一篇：");
            this.linearContainer.addView(nextTitle);
            this.linearContainer.addView(next);
            // The empty TextView adds spacing below the next-article entry.
            this.linearContainer.addView(new TextView(this.getContext()));
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void initWebView() {
        // Created here because hideLoading and the reload paths use it. It depends on the view
        // captured by initTextHead, so the calls in onCreateView must keep their order.
        this.fullPagePlaceHolder = this.createFullPagePlaceHolder();

        WebSettings settings = this.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        // Only methods marked @JavascriptInterface on ImageBridge are callable from the page under
        // this name.
        this.webView.addJavascriptInterface(new ImageBridge(), "myListener");
    }

    private final void checkFavorite() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new FavoriteLoader(this), new FavoriteLoadCallback(this), 0L, 16, null);
    }

    /**
     * Acts only while isLoading is true: it calls showLoading on the placeholder and sets the
     * scroll view to INVISIBLE, which hides it but keeps its layout space.
     */
    final void hideLoading() {
        if (this.isLoading) {
            this.fullPagePlaceHolder.showLoading();
            this.scrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fades the card from 0.95 to 0 alpha and shrinks it to 90% over 200 ms. showJumpButton resets
     * scale to 1 and alpha to 0.95, so the card is visible again the next time it is shown.
     */
    final void animateJumpButton() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.cardJump, "alpha",
                0.95F, 0.0F);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this.cardJump, "scaleX",
                1.0F, 0.9F);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this.cardJump, "scaleY",
                1.0F, 0.9F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, xAnimator, yAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(200L);
        animatorSet.addListener(new JumpButtonAnimatorListener(this));
        animatorSet.start();
    }

    private final void loadRelatedData() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new HistoryLoader(this), new HistoryLoadCallback(this), 0L, 16, null);
    }

    /**
     * Called from onResume and access$initData, so progress is fetched again each time the
     * fragment resumes.
     */
    private final void reloadReadProgress() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new TextCountLoader(this), new TextCountUpdater(this), 0L, 16, null);
    }

    @Override
    public float getPercentage() {
        return this.percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    /**
     * Returns nothing; evaluateJavascript delivers the selection to ScriptResultCallback later as
     * a JSON-encoded value, so a plain string arrives quoted and escaped.
     */
    @Override
    public void getSelectedText() {
        this.webView.evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new ScriptResultCallback(this));
    }

    @Override
    @Nullable
    public Text getText() {
        return this.text;
    }

    public void setText(@Nullable Text text) {
        this.text = text;
    }

    @NotNull
    public final Color2 getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(@NotNull Color2 textColor) {
        this.textColor = textColor;
    }

    /**
     * Order matters. The text is stored first so that actions can see it. Its content is then
     * replaced by the rendered HTML, so the Text saved in onSaveInstanceState already holds HTML,
     * and onCreateView can load it after restore without rendering it again.
     */
    private final void setContent(Text text) {
        this.setText(text);
        this.textHead.bind(text);
        ArticleHtmlBuilder builder = ArticleHtmlBuilder.INSTANCE;
        text.setContent(builder.render(text, this.color, this.textColor));
        // A null base URL means the page is loaded as data with no origin of its own.
        this.webView.loadDataWithBaseURL(null, text.getContent(), "text/html", "UTF-8",
                null);
        this.loadRelatedData();
    }

    /**
     * The initial load and access$initData use this; showBackground is false here and true only
     * for onReloadClick.
     */
    private final void loadArticle(boolean delayPlaceholder) {
        this.checkFavorite();
        this.reload(false, delayPlaceholder);
    }

    @SuppressLint({"InflateParams"})
    private final void showSharePanel(Text text) {
        View panelView = this.getLayoutInflater().inflate(R.layout.panel_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this.getContext());

        ShareWeChatSessionAction action1 = new ShareWeChatSessionAction(this, dialog, text);
        ShareWeChatTimelineAction action2 = new ShareWeChatTimelineAction(this, dialog, text);
        ShareWeChatFavoriteAction action3 = new ShareWeChatFavoriteAction(this, dialog, text);
        ShareQqAction action4 = new ShareQqAction(this, dialog, text);
        ShareQzoneAction action5 = new ShareQzoneAction(this, dialog, text);
        CopyShareLinkAction action6 = new CopyShareLinkAction(this, dialog);
        ShareAsTextAction action7 = new ShareAsTextAction(this, dialog);
        DismissDialogAction action8 = new DismissDialogAction(dialog);
        new ShareMenuView(panelView, action1, action2, action3, action4, action5, action6, action7, action8);

        dialog.setContentView(panelView);
        dialog.show();
    }

    /**
     * The listener is told the loading mode first, then the placeholder is scheduled, and only
     * then is the text load started with showBackground forwarded to TextLoader.
     */
    private final void reload(boolean showBackground, boolean delayPlaceholder) {
        TextActionListener listener = this.listener;
        if (listener != null) {
            listener.setLoading(delayPlaceholder);
        }

        this.scheduleLoad(delayPlaceholder);

        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new TextLoader(this, showBackground), new TextLoadCallback(this), 0L, 16, null);
    }

    private final void addFavorite() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler,
                new AddFavoriteCall(this), new AddFavoriteResultHandler(this), 0L, 16, null);
    }

    /**
     * Clears the pending flag and restores the card's scale and alpha after animateJumpButton; for
     * example, a percentage of 37.6 is shown as 38 through roundToInt.
     */
    private final void showJumpButton(float percentage) {
        this.jumpButtonPending = false;
        this.cardJump.setVisibility(View.VISIBLE);
        this.cardJump.setScaleX(1.0F);
        this.cardJump.setScaleY(1.0F);
        this.cardJump.setAlpha(0.95F);
        this.txtJump.setText("上次看到 " + MathKt.roundToInt(percentage) + " %");
    }

    /**
     * For example, null, "" or "   " all yield pollyIconUrl, while any non-blank URL is returned
     * unchanged.
     */
    private final String getThumbUrl(String thumbUrl) {
        return thumbUrl == null || StringsKt.isBlank(thumbUrl) ? pollyIconUrl : thumbUrl;
    }

    /**
     * Only starts ThumbnailLoader on the executor; onShareClick calls this before showing the
     * panel, so the loading runs alongside the panel.
     */
    private final void shareText(Text text) {
        this.executor.execute(new ThumbnailLoader(this));
    }

    /**
     * Decodes the bundled logo once per process; later calls return at the null check.
     */
    private final void prepareDefThumbnail(Resources resources) {
        if (defaultLogo != null) {
            return;
        }
        defaultLogo = BitmapFactory.decodeResource(resources, R.drawable.logo);
    }

    /**
     * The host context must implement TextActionListener; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.listener = (TextActionListener) context;
    }

    /**
     * When readArguments reports a missing argument, the hosting activity is finished.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.readArguments()) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * The steps run in dependency order: views are bound, then the header and placeholder view are
     * set up, then colours are applied, then the WebView is configured, and only then is content
     * loaded.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_text, container, false);

        this.bindViews();
        this.initTextHead();
        this.applyBackgroundColor(this.bgColor);
        this.initWebView();
        // On a fresh start the text is loaded with the delayed placeholder, and the next-article
        // entry is added; that entry is only added on this path.
        if (null == savedInstanceState) {
            this.loadArticle(true);
            this.showNextArticle();
        } else {
            // On recreation the saved text may be null when the fragment was saved before a load
            // finished; in that case it loads again, and otherwise it shows the stored HTML
            // directly.
            this.setText((Text) savedInstanceState.getSerializable("text"));
            this.isFavorite = savedInstanceState.getBoolean("isFavorite");
            if (null == this.getText()) {
                this.loadArticle(true);
            } else {
                Text restored = this.getText();
                this.textHead.bind(restored);
                this.webView.loadDataWithBaseURL(null, restored.getContent(), "text/html", "UTF-8",
                        null);
            }
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Builds the reading-settings panel with five callbacks bound to this fragment and shows it in
     * a dialog through UiHelper.
     */
    @Override
    public void onReadSettingsClick() {
        View panelView = this.getLayoutInflater().inflate(R.layout.panel_read_settings, null);
        TextSizeCallback textSizeCallback = new TextSizeCallback(this);
        LineHeightCallback lineHeightCallback = new LineHeightCallback(this);
        LetterSpacingCallback letterSpacingCallback = new LetterSpacingCallback(this);
        CharPaddingCallback charPaddingCallback = new CharPaddingCallback(this);
        BgColorCallback bgColorCallback = new BgColorCallback(this);
        ReadSettingsPanel panel = new ReadSettingsPanel(panelView,
                textSizeCallback,
                lineHeightCallback,
                letterSpacingCallback,
                charPaddingCallback,
                bgColorCallback);
        UiHelper.INSTANCE.showSettingsDialog(this.getActivity(), panelView, panel, true);
    }

    /**
     * Turns the stored percentage into pixels; for example, a percentage of 25 with a scroll range
     * of 2400 gives roundToInt(2400 × 0.25) = 600.
     */
    @Override
    public void onJumpClick() {
        int scrollY = MathKt.roundToInt(
                this.scrollView.computeVerticalScrollRange() * (this.getPercentage() / 100.0F));
        this.scrollView.smoothScrollTo(0, scrollY);
    }

    @Override
    public void onGoToTopClick() {
        this.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Returns early when the fragment is detached, since building the intent needs a context.
     */
    @Override
    public void onCommentClick() {
        if (this.getContext() == null) {
            return;
        }
        Context ctx = this.getContext();
        Intent intent = CommentActivity.Companion.createIntent(
                this.article,
                ctx,
                this.color
        );
        this.startActivity(intent);
    }

    /**
     * Opens the source URL with whatever app handles ACTION_VIEW for it.
     */
    @Override
    public void onReadOriginClick() {
        if (this.getText() == null) {
            return;
        }
        Text text = this.getText();
        Uri uri = Uri.parse(text.getUrl());
        this.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE; the manager is null when no activity
     * is attached, and the copy is then skipped.
     */
    @Override
    public void onCopyUrlClick() {
        if (this.getText() == null) {
            return;
        }
        Activity activity = this.getActivity();
        ClipboardManager manager =
                (ClipboardManager) (activity != null ? activity.getSystemService(
                        "clipboard") : null);
        if (manager != null) {
            Text text = this.getText();
            manager.setPrimaryClip(ClipData.newPlainText("Polly", text.getUrl()));
        }

        Toast.makeText(this.getContext(), R.string.already_copy, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the multi-line text from buildShareText rather than the bare URL.
     */
    @Override
    public void onCopyShareLinkClick() {
        if (this.getText() == null) {
            return;
        }
        Activity activity = this.getActivity();
        ClipboardManager manager =
                (ClipboardManager) (activity != null ? activity.getSystemService(
                        "clipboard") : null);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("Polly",
                    this.buildShareText()
            ));
        }

        Toast.makeText(this.getContext(), R.string.already_copy, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the thumbnail load and opens the share panel, but only once a text is loaded.
     */
    @Override
    public void onShareClick() {
        if (this.getText() == null) {
            return;
        }
        Text text = this.getText();
        this.shareText(text);
        this.showSharePanel(text);
    }

    /**
     * Guests get the login dialog and nothing else; logged-in users toggle based on the current
     * isFavorite flag.
     */
    @Override
    public void onFavoriteClick() {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            UiHelper.INSTANCE.showLoginDialog(this.getContext());
            return;
        }

        if (!this.isFavorite) {
            this.addFavorite();
        } else {
            this.removeFavorite();
        }
    }

    /**
     * Reloads with the background flag set and without the delay, so hideLoading acts straight
     * away.
     */
    @Override
    public void onReloadClick() {
        this.reload(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.reloadReadProgress();
    }

    /**
     * Keys match those read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("text", this.getText());
        outState.putBoolean("isFavorite", this.isFavorite);
    }

    /**
     * Reports the article id, reading position and favourite flag to the activity with result code
     * 1.
     */
    @Override
    public void onFinish() {
        Activity activity = this.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("article-id", this.article.getId());

            float scrollY = this.scrollView.getScrollY();
            // Scroll position as a percentage of the content height
            float position = scrollY / this.scrollView.computeVerticalScrollRange() * 100;
            intent.putExtra("position", position);
            intent.putExtra("is-delete-favorite", this.isFavorite);
            activity.setResult(1, intent);
        }
    }

    /**
     * Clearing the cache here stops lookups from returning views of the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * When there is no root view it returns null without caching. An id that is not found stores
     * null, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument keys written here are the ones readArguments reads; the "next" list is not
         * passed here and is read from the activity's intent instead.
         */
        @NotNull
        public final TextFragment newInstance(@NotNull Article article,
                                              @NotNull Color2 color,
                                              @NotNull Color2 bgColor,
                                              @NotNull Color2 textColor) {
            TextFragment fragment = new TextFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("article", article);
            bundle.putSerializable("color", color);
            bundle.putSerializable("bg-color", bgColor);
            bundle.putSerializable("text-color", textColor);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * A single shared listener whose cancel, complete and error callbacks all do nothing.
         */
        public static final class ShareListener implements IUiListener {
            public static final ShareListener INSTANCE = new ShareListener();

            private ShareListener() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(@Nullable Object response) {
            }

            @Override
            public void onError(@Nullable UiError error) {
            }
        }
    }

    // Exposed to the page script as "myListener"
    public final class ImageBridge {

        /**
         * Does nothing once the fragment has no context. Otherwise it opens the gallery with the
         * saved URL list, the given position, the article, the accent colour and the text's
         * URL-trimming flag.
         */
        @JavascriptInterface
        public final void openGallery(int position) {
            Context ctx = TextFragment.this.getContext();
            if (ctx != null) {
                GalleryActivity.Companion gallery = GalleryActivity.Companion;
                ArrayList<String> images = TextFragment.this.imageUrls;
                Color2 color = TextFragment.this.getColor();
                Text text = TextFragment.this.getText();
                boolean allowTrimUrlParam = text.getAllowTrimUrlParam();
                Intent galleryIntent = gallery.newIntent(ctx,
                        images,
                        position,
                        TextFragment.this.getArticle(),
                        color,
                        allowTrimUrlParam);

                TextFragment.this.startActivity(galleryIntent);
            }
        }

        /**
         * Replaces the whole list with the URLs from the page, so repeated calls do not accumulate
         * duplicates.
         */
        @JavascriptInterface
        public final void saveImgs(@NotNull String[] imgs) {
            TextFragment.this.imageUrls.clear();
            CollectionsKt.addAll(TextFragment.this.imageUrls, imgs);
        }

        public ImageBridge() {
        }
    }
}
