/*
 * Shows the article list for one feed taken from the host activity's intent, with menu actions to
 * subscribe to or unsubscribe from that feed. isReady reads a Feed extra under the key "feed",
 * sets the title and color, and must succeed before setupListeners or the loaders touch the feed.
 * Subscribe and unsubscribe run through UiHelper.runAsync on the fragment's executor and handler.
 * Their result handlers and a LiveData count observer all funnel into setSubscribed, which keeps
 * the subscribed flag and the add, cancel and mark-read menu items in step.
 */
package com.sellara.polly.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sellara.polly.R;
import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.ArticleRepository;
import com.sellara.polly.tasks.UiHelper;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleSubscriptionFragment extends ArticleBaseFragment {

    /**
     * Runs SubscribeTask through UiHelper.runAsync and hands its boolean to
     * SubscribeResultHandler. Each call starts a new request, and repeated taps are not merged.
     */
    private final void requestSubscribe() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.getExecutor(), this.getHandler(),
                new SubscribeTask(this), new SubscribeResultHandler(this), 0L, 16, null);
    }

    /**
     * Same flow as requestSubscribe, with UnsubscribeTask as the work and
     * UnsubscribeResultHandler receiving the result.
     */
    private final void requestUnsubscribe() {
        UiHelper.runAsync$default(UiHelper.INSTANCE, this.getExecutor(), this.getHandler(),
                new UnsubscribeTask(this), new UnsubscribeResultHandler(this), 0L, 16, null);
    }

    /**
     * Static entry point for the retry listeners, which are separate classes and cannot reach the
     * private requestSubscribe.
     */
    public static final void subscribe(ArticleSubscriptionFragment fragment) {
        fragment.requestSubscribe();
    }

    public static final void unsubscribe(ArticleSubscriptionFragment fragment) {
        fragment.requestUnsubscribe();
    }

    /**
     * Returns the feed stored by isReady; calling it before a feed is stored throws an
     * uninitialized-property exception rather than returning null.
     */
    public static final Feed getFeed(ArticleSubscriptionFragment fragment) {
        Feed current = fragment.feed;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
        }
        return current;
    }

    @Override
    @NotNull
    public Function0<DataResult2<ArticleSequenceResult>> getPrevLoader() {
        return this.prevLoader;
    }

    @Override
    @NotNull
    public Function0<DataResult2<ArticleSequenceResult>> getNextLoader() {
        return this.nextLoader;
    }

    @Override
    @NotNull
    public Function0<DataResult2<ArticleSequenceResult>> getInitialLoader() {
        return this.initialLoader;
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The menu is kept so that setSubscribed can reach it, and the current flag is reapplied
        // because an observed state may have arrived before the menu existed.
        inflater.inflate(R.menu.fragment_article_list, menu);
        this.menu = menu;
        this.setSubscribed(this.subscribed);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Both subscription actions consume the click by returning true, and any other item goes
        // to the base class.
        switch (item.getItemId()) {
            case R.id.addSub:
                this.requestSubscribe();
                return true;
            case R.id.cancelSub:
                this.requestUnsubscribe();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true only when the intent carries a Feed under "feed"; without one nothing is
        // stored and the fragment reports not ready. A Serializable of another type under that key
        // throws ClassCastException at the cast below.
        this.setHasOptionsMenu(true);
        Activity hostActivity = this.getActivity();
        Serializable extra = null;
        if (hostActivity != null) {
            Intent intent = hostActivity.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extra = extras.getSerializable("feed");
                }
            }
        }

        Feed intentFeed = (Feed) extra;
        if (intentFeed != null) {
            this.feed = intentFeed;
            Activity titleActivity = this.getActivity();
            if (titleActivity != null) {
                titleActivity.setTitle(this.feed.getName());
            }

            Color2 color;
            // With dynamic color the theme's primary color is used; otherwise the feed's own color
            // string must be non-null and is handed to Color2.
            if (this.getUseDynamicColor()) {
                Context context = this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                int primaryColor = UiHelper.INSTANCE.getPrimaryColor(context);
                color = new Color2(primaryColor);
            } else {
                String feedColor = this.feed.getColor();
                if (feedColor == null) {
                    Intrinsics.throwNpe();
                }

                color = new Color2(feedColor);
            }

            this.setColor(color);
            return true;
        }

        return false;
    }

    public static final void applySubscribed(ArticleSubscriptionFragment fragment, boolean subscribed) {
        fragment.setSubscribed(subscribed);
    }

    @Override
    public void setupListeners() {
        // Observes the subscribed count for this feed with the fragment as the lifecycle owner, so
        // LiveData delivers updates only while the fragment is active. The feed must already be
        // set by isReady.
        ArticleRepository repository = this.getListMode();
        int feedId = this.feed.getId();
        repository.observeSubscribedCount(feedId).observe(this, new SubscriptionStateObserver<>(this));
    }

    /**
     * Each menu item is looked up separately and skipped when the menu or the item is missing, so
     * a call before onCreateOptionsMenu only records the flag. For example, true hides addSub and
     * shows cancelSub and actionMarkRead.
     */
    private final void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        Menu currentMenu = this.menu;
        if (currentMenu != null) {
            MenuItem addItem = currentMenu.findItem(R.id.addSub);
            if (addItem != null) {
                addItem.setVisible(!subscribed);
            }
        }

        currentMenu = this.menu;
        if (currentMenu != null) {
            MenuItem cancelItem = currentMenu.findItem(R.id.cancelSub);
            if (cancelItem != null) {
                cancelItem.setVisible(subscribed);
            }
        }

        currentMenu = this.menu;
        if (currentMenu != null) {
            MenuItem markReadItem = currentMenu.findItem(R.id.actionMarkRead);
            if (markReadItem != null) {
                markReadItem.setVisible(subscribed);
            }
        }
    }

    /**
     * Empties viewCache when it exists, and leaves a null cache alone.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    private Feed feed;
    private boolean subscribed;
    private Menu menu;
    private HashMap viewCache;
    @NotNull
    private final Function0<DataResult2<ArticleSequenceResult>> prevLoader = new PrevArticleLoader(this);
    @NotNull
    private final Function0<DataResult2<ArticleSequenceResult>> nextLoader = new NextArticleLoader(this);
    @NotNull
    private final Function0<DataResult2<ArticleSequenceResult>> initialLoader = new InitialArticleLoader(this);

    static {
         // The shared factory only calls the no-argument constructor, and the
         // DefaultConstructorMarker argument is ignored.
         factory  = new Factory((DefaultConstructorMarker)null);
    }
    public static final Factory factory;

    public static final class Factory {
        @NotNull
        public final ArticleSubscriptionFragment create() {
            return new ArticleSubscriptionFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
