/*
 * Feed search screen: it inflates a layout holding a SearchView and a RecyclerView, puts a
 * SubjectAdapter over the items list and runs queries on a cached thread pool, with results routed
 * through a Handler tied to the thread that built the fragment. Query text from
 * SearchQueryListener reaches performSearch, which uses the searchPending flag to start only one
 * search at a time. Subscribe and unsubscribe calls go to FeedRepository and report back through
 * tasks posted to the handler. An EventBus subscription updates items when subscription changes
 * come from other sources.
 */
package com.sellara.polly.ui.explore;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.FeedRepository;
import com.sellara.polly.repo.SubscriptionRepository;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.explore.subject.SubjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchFragment extends Fragment {
   @NotNull
   private SubscriptionRepository searchRepository = SubscriptionRepository.INSTANCE;
   @NotNull
   private FeedRepository feedRepository = FeedRepository.INSTANCE;
   @NotNull
   public SearchView searchView;
   @NotNull
   public RecyclerView recycler;
   /**
    * Bound to the looper of the thread that constructs the fragment; it is given to
    * UiHelper.runAsync, and subscribe and unsubscribe post their result tasks through it.
    */
   @NotNull
   private final Handler handler = new Handler();
   /**
    * Cached pool: threads are created when needed and idle ones are reused, so several searches or
    * tasks can run at the same time.
    */
   @NotNull
   private final ExecutorService executor;
   /**
    * Set to true when a search starts; while it is true, performSearch ignores every new query.
    * From outside it is reset only through setSearchPending.
    */
   private boolean searchPending;
   /**
    * Rows shown by the adapter; the initial capacity of 100 only presizes storage and does not cap
    * the number of entries.
    */
   @NotNull
   private final ArrayList<Object> items;
   private final Function1<Feed, Unit> feedClickListener;
   private final Function2<RecyclerView.ViewHolder, Feed, Unit> subscribeClickListener;
   @NotNull
   public Color2 color;
   private HashMap viewCache;
   /**
    * Assigned in the static initializer; newInstance returns a new fragment with no arguments.
    */
   public static final SearchFragmentFactory factory;

   /**
    * The two listeners are built once here and are passed to each adapter that createAdapter
    * makes.
    */
   public SearchFragment() {
      ExecutorService service = Executors.newCachedThreadPool();
      Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newCachedThreadPool()");
      this.executor = service;
      this.items = new ArrayList<>(100);
      this.feedClickListener = new SearchOpenArticleAction(this);
      this.subscribeClickListener = new SearchItemBindAction(this);
   }

   /**
    * This method and the next three forward to private members so that helper classes, such as
    * SearchQueryListener, can reach them.
    */
   public static final void accessUnsubscribe(SearchFragment fragment, Feed feed, ExplorerFeedVH callback) {
      fragment.unsubscribe(feed, callback);
   }

   public static final void accessSubscribe(SearchFragment fragment, Feed feed, ExplorerFeedVH callback) {
      fragment.subscribe(feed, callback);
   }

   public static final void accessPerformSearch(SearchFragment fragment, String query, boolean close) {
      fragment.performSearch(query, close);
   }

   public static final void accessOnSearchText(SearchFragment fragment, String text) {
      fragment.onSearchText(text);
   }

   /**
    * The only outside way to change searchPending; until it is set back to false, performSearch
    * starts no new search.
    */
   public static final void setSearchPending(SearchFragment fragment, boolean searchPending) {
      fragment.searchPending = searchPending;
   }

   @NotNull
   public final ArrayList<Object> getItems() {
      return this.items;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before bindViews has run.
    */
   @NotNull
   public final RecyclerView getRecycler() {
      RecyclerView recycler = this.recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
      }

      return recycler;
   }

   @NotNull
   public final SubscriptionRepository getSearchRepository() {
      return this.searchRepository;
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // onCreateView can run again when the view is recreated, and EventBus rejects a second
      // registration of the same subscriber, so the fragment registers only once.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      // attachToRoot is false because the fragment host adds the returned view itself.
      View v = inflater.inflate(R.layout.fragment_search, container, false);
      Intrinsics.checkExpressionValueIsNotNull(v, "view");
      // bindViews must come first, since setupViews reads searchView and recycler and then
      // createAdapter reads the color that setupViews sets.
      this.bindViews(v);
      this.setupViews();
      this.initListeners();
      return v;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregistering in onDestroy, not in onDestroyView, keeps exactly one registration across
      // view recreation, in line with the isRegistered guard.
      EventBus.getDefault().unregister(this);
   }

   /**
    * Sticky delivery means the last SubscriptionEvent posted before registration is delivered as
    * soon as the fragment registers, on the main thread.
    */
   @Subscribe(
      sticky = true,
      threadMode = ThreadMode.MAIN
   )
   public final void onSubscription(@NotNull SubscriptionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      // Events tagged "search" are skipped; events from other sources, such as the "newest" ones
      // from SubscribeUpdateTask, update the matching item.
      if (!Intrinsics.areEqual(event.getFrom(), "search")) {
         // Returns null when the feed is not in the current results, and then nothing changes.
         Feed feed = UiHelper.INSTANCE.findFeedById(this.items, event.getFeedId());
         if (feed != null) {
            feed.setHas(event.isSubscription());
            RecyclerView recycler = this.recycler;
            if (recycler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recycler");
            }

            RecyclerView.Adapter adapter = recycler.getAdapter();
            if (adapter != null) {
               // Redraws only that row; indexOf matches by equality, so if equal entries repeat,
               // only the first one is refreshed.
               adapter.notifyItemChanged(this.items.indexOf(feed));
            }
         }
      }

   }

   @NotNull
   public final ExecutorService getExecutor() {
      return this.executor;
   }

   private void onSearchText(String text) {
   }

   private void initListeners() {
   }

   /**
    * Null, empty or whitespace-only queries do nothing. Example: "  " is blank and the method
    * returns at once; "tech" with no search pending sets the flag and starts the query, and close
    * is passed on unchanged to SearchResultHandler.
    */
   private final void performSearch(String query, boolean close) {
      boolean blank = true;
      if (query != null) {
         CharSequence text = (CharSequence)query;
         if (!StringsKt.isBlank(text)) {
            blank = false;
         }
      }

      if (!blank) {
         // The flag is set before the work starts, so a keystroke that arrives during a running
         // search is dropped rather than queued, and its text is not retried here.
         if (!this.searchPending) {
            this.searchPending = true;
            // mask 16 leaves the delay argument at its default
            UiHelper.runAsync$default(UiHelper.INSTANCE, this.executor, this.handler, new SearchFeedsQuery(this, query), new SearchResultHandler(this, close), 0L, 16, null);
         }
      }
   }

   /**
    * The repository call runs on whichever thread calls this method; only the SearchSubscribeTask
    * carrying its boolean outcome is posted to the handler.
    */
   private final void subscribe(Feed feed, ExplorerFeedVH callback) {
      boolean succeeded = this.feedRepository.increaseFeedWeight(feed);
      this.handler.post(new SearchSubscribeTask(this, succeeded, callback, feed));
   }

   /**
    * Follows the same pattern as subscribe, but removes the feed by its id.
    */
   private final void unsubscribe(Feed feed, ExplorerFeedVH callback) {
      boolean succeeded = this.feedRepository.removeFeed(feed.getId());
      this.handler.post(new SearchUnsubscribeTask(this, succeeded, callback, feed));
   }

   /**
    * Reads color, so setupViews must assign it first; otherwise
    * UninitializedPropertyAccessException is thrown.
    */
   private final RecyclerView.Adapter<?> createAdapter() {
      ArrayList<Object> items = this.items;
      Function1<Feed, Unit> feedClickListener = this.feedClickListener;
      Function2<RecyclerView.ViewHolder, Feed, Unit> subscribeClickListener = this.subscribeClickListener;
      Color2 color = this.color;
      if (color == null) {
         Intrinsics.throwUninitializedPropertyAccessException("color");
      }

      return new SubjectAdapter(items, feedClickListener, subscribeClickListener, color.getColor(), null, null);
   }

   private final void setupViews() {
      Object companion = Color2.Companion;
      RecyclerView recycler = this.recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
      }

      // Color2 is built from the recycler, so bindViews must already have set recycler.
      this.color = new Color2(recycler);
      SearchView searchView = this.searchView;
      if (searchView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchView");
      }

      // The submit button fires onQueryTextSubmit, which reaches performSearch with close set to
      // true.
      searchView.setSubmitButtonEnabled(true);
      RecyclerView recyclerView = this.recycler;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
      }

      recyclerView.setAdapter(this.createAdapter());
      searchView = this.searchView;
      if (searchView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchView");
      }

      // The query listener is attached last, after the adapter, so the first query callbacks find
      // the list already set up.
      searchView.setOnQueryTextListener(new SearchQueryListener(this));
   }

   private final void bindViews(View v) {
      // Both ids must exist in fragment_search; if either is missing, the not-null check throws.
      View found = v.findViewById(R.id.searchView);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.searchView)");
      this.searchView = (SearchView)found;
      found = v.findViewById(R.id.recycler);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.recycler)");
      this.recycler = (RecyclerView)found;
   }

   /**
    * Does nothing when the cache map was never created.
    */
   public void _$_clearFindViewByIdCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached views belong to the destroyed view hierarchy, so they are cleared here.
      this._$_clearFindViewByIdCache();
   }

   static {
      factory = new SearchFragment.SearchFragmentFactory((DefaultConstructorMarker)null);
   }

   /**
    * The public constructor that takes DefaultConstructorMarker only delegates to the private one,
    * which lets the static initializer create the factory.
    */
   public static final class SearchFragmentFactory {
      @NotNull
      public final SearchFragment newInstance() {
         return new SearchFragment();
      }

      private SearchFragmentFactory() {
      }

      public SearchFragmentFactory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
