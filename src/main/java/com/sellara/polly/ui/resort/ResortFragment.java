/*
 * Screen for reordering and deleting feeds. onCreateView binds the recycler, its ItemTouchHelper
 * and the empty-state placeholder, then loads feeds from FeedRepository off the main thread.
 * showFeeds copies them into feedList and records each feed's loaded weight in feedWeights. The
 * adapter and touch callback both get feedList, and the delete and restore paths change it in
 * place. Repository writes run on the executor and report back through mainHandler. Saving numbers
 * the weights by list position, then either closes the activity or writes the order through the
 * repository.
 */
package com.sellara.polly.ui.resort;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.FeedRepository;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.explore.ExploreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResortFragment extends Fragment {
   public static final ResortFragment.Companion factory = new ResortFragment.Companion((DefaultConstructorMarker) null);
   @NotNull
   private static final EmptyStateViewHolder.Options _placeholderConfig = EmptyStateViewHolder.presets.getNoSubOptions();
   private RecyclerView _recycler;
   private EmptyStateViewHolder _fullPagePlaceholder;
   private HashMap findViewCache;
   private FeedRepository sortOrder;
   /**
    * Starts empty with room for 100 entries. ResortAdapter and ResortTouchCallback hold this same
    * instance, so it is only changed in place (clear and addAll, add, remove).
    */
   private final ArrayList<Feed> feedList;
   /**
    * Cached thread pool used for DeleteTask, RevokeTask and both runAsync calls. It starts threads
    * as needed, so these repository calls can run at the same time.
    */
   private final ExecutorService task;
   /**
    * Bound to the main looper, so Runnables that background tasks post here run on the UI thread,
    * where views and feedList are changed.
    */
   private final Handler mainHandler;
   @NotNull
   private final ArrayMap<Integer, Integer> feedWeights;

   public ResortFragment() {
      this.sortOrder = FeedRepository.INSTANCE;
      this.feedList = new ArrayList<Feed>(100);
      this.task = Executors.newCachedThreadPool();
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.feedWeights = new ArrayMap<Integer, Integer>(this.feedList.size());
   }

   /**
    * Static accessors like this one let the helper classes in this package reach the fragment's
    * private state.
    */
   public static final Handler getHandler(ResortFragment fragment) {
      return fragment.mainHandler;
   }

   public static final ArrayList<Feed> getFeeds(ResortFragment fragment) {
      return fragment.feedList;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before bindViews has set _recycler.
    */
   public static final RecyclerView getRecycler(ResortFragment fragment) {
      RecyclerView recycler = fragment._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      return recycler;
   }

   public static final FeedRepository getSortOrder(ResortFragment fragment) {
      return fragment.sortOrder;
   }

   public static final void retrySave(ResortFragment fragment) {
      fragment.saveOrder();
   }

   public static final void showExplore(ResortFragment fragment) {
      fragment.openExplore();
   }

   private final void showRecycler() {
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      recycler.setVisibility(View.VISIBLE);
   }

   private final void openExplore() {
      ExploreActivity.ExploreLauncher launcher = ExploreActivity.launcher;
      Context context = this.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      this.startActivity(launcher.createIntent(context));
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu is not called and the menu holding btnSave is never
      // inflated.
      this.setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
      Intrinsics.checkParameterIsNotNull(menu, "menu");
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      super.onCreateOptionsMenu(menu, inflater);
      // Clearing first drops items added by the activity or other fragments, so only the
      // fragment_sort entries remain.
      menu.clear();
      inflater.inflate(R.menu.fragment_sort, menu);
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_resort, container, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // Views must be bound before loadFeeds, because LoadCallback ends in showFeeds, which reads
      // _recycler and _fullPagePlaceholder.
      this.bindViews(view);
      this.loadFeeds();
      return view;
   }

   @Override
   public boolean onOptionsItemSelected(@NotNull MenuItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      if (item.getItemId() == R.id.btnSave) {
         this.saveOrder();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public static final void requestDelete(ResortFragment fragment, int position, View view, Feed feed) {
      fragment.deleteFeed(position, view, feed);
   }

   public static final void requestRestore(ResortFragment fragment, int position, View view, Feed feed) {
      fragment.restoreFeed(position, view, feed);
   }

   private final void loadFeeds() {
      UiHelper helper = UiHelper.INSTANCE;
      ExecutorService executor = this.task;
      Intrinsics.checkExpressionValueIsNotNull(executor, "_executor");
      UiHelper.runAsync$default(helper, executor, this.mainHandler, new FeedSupplier(this), new LoadCallback(this), 0L, 16, null);
   }

   // True when every feed still carries the weight it was loaded with.
   private final boolean isOrderChanged() {
      // Entries are only ever added to feedWeights (in showFeeds), so after a delete the map has
      // more entries than feedList, the result is false, and saveOrder takes the repository path.
      if (this.feedWeights.size() != this.feedList.size()) {
         return false;
      }

      for (Feed feed : this.feedList) {
         Map<Integer, Integer> weights = this.feedWeights;
         boolean found = false;
         // Each feed scans the whole map. Example: feeds 7 and 9 load with weights 5 and 8;
         // updateWeights sets them to 0 and 1; feed 7's entry holds 5, not 0, so no match is found
         // and the method returns false.
         for (Map.Entry<Integer, Integer> entry : weights.entrySet()) {
            Integer key = entry.getKey();
            if (key != null && key.intValue() == feed.getId()) {
               Integer value = entry.getValue();
               if (value != null && value.intValue() == feed.getWeight()) {
                  found = true;
                  break;
               }
            }
         }

         if (!found) {
            return false;
         }
      }

      return true;
   }

   /**
    * Sets each feed's weight to its list index, so feeds shown in the order C, A, B get C=0, A=1,
    * B=2. This must run before isOrderChanged and the save, so both see the order on screen.
    */
   private final void updateWeights() {
      int size = this.feedList.size();
      for (int i = 0; i < size; ++i) {
         this.feedList.get(i).setWeight(i);
      }
   }

   private final void saveOrder() {
      this.updateWeights();
      // When every weight equals its loaded value, nothing is written and the activity just
      // closes. Otherwise ChangedCheck writes feedList through the repository off the main thread,
      // and SaveResultCallback handles the result.
      if (this.isOrderChanged()) {
         Activity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         UiHelper helper = UiHelper.INSTANCE;
         ExecutorService executor = this.task;
         Intrinsics.checkExpressionValueIsNotNull(executor, "_executor");
         UiHelper.runAsync$default(helper, executor, this.mainHandler, new ChangedCheck(this), new SaveResultCallback(this), 0L, 16, null);
      }
   }

   public static final void onFeedsLoaded(ResortFragment fragment, List<Feed> list) {
      fragment.showFeeds(list);
   }

   private final void hideRecycler() {
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      recycler.setVisibility(View.GONE);
   }

   private final void showFeeds(List<Feed> list) {
      // An empty result shows the placeholder's nothing state and hides the list. feedList and
      // feedWeights keep whatever they held before.
      if (list.isEmpty()) {
         EmptyStateViewHolder placeholder = this._fullPagePlaceholder;
         if (placeholder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_fullPagePlaceholder");
         }

         placeholder.showNothing();
         this.hideRecycler();
         return;
      }

      // Weights are recorded before the list is replaced. put overwrites an id seen in an earlier
      // load, and ids that are no longer present stay in the map.
      for (Feed feed : list) {
         this.feedWeights.put(feed.getId(), feed.getWeight());
      }

      this.showRecycler();
      EmptyStateViewHolder placeholder = this._fullPagePlaceholder;
      if (placeholder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_fullPagePlaceholder");
      }

      placeholder.hide();
      // clear followed by addAll keeps the same ArrayList that the adapter and touch callback
      // hold; notifyDataSetChanged then redraws every row.
      this.feedList.clear();
      this.feedList.addAll(list);
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      RecyclerView.Adapter adapter = recycler.getAdapter();
      if (adapter == null) {
         Intrinsics.throwNpe();
      }

      adapter.notifyDataSetChanged();
   }

   /**
    * Puts the feed back at its old row at once, then runs RevokeTask to restore it in the
    * repository; if that fails, RevokeResultRunnable removes it again. A position greater than the
    * list size makes add throw IndexOutOfBoundsException.
    */
   private final void restoreFeed(int position, View view, Feed feed) {
      this.feedList.add(position, feed);
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      RecyclerView.Adapter adapter = recycler.getAdapter();
      if (adapter != null) {
         adapter.notifyItemInserted(position);
      }

      this.task.execute(new RevokeTask(this, feed, position, view));
   }

   private final void bindViews(View view) {
      View recyclerView = view.findViewById(R.id.recycler);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.findViewById(R.id.recycler)");
      this._recycler = (RecyclerView) recyclerView;
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      Context context = this.getContext();
      recycler.setLayoutManager(new LinearLayoutManager(context));
      ArrayList<Feed> feeds = this.feedList;
      // The touch callback and the adapter get the same feedList instance, so both work on one
      // list.
      ResortTouchCallback callback = new ResortTouchCallback(feeds);
      ItemTouchHelper helper = new ItemTouchHelper(callback);
      recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      helper.attachToRecyclerView(recycler);
      recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      feeds = this.feedList;
      // DragStarter keeps this helper, so a touch on a row's drag handle can start a drag of that
      // row through it.
      DragStarter onDragStart = new DragStarter(helper);
      ItemClickHandler onItemClick = new ItemClickHandler(this);
      recycler.setAdapter(new ResortAdapter(feeds, onDragStart, onItemClick));
      View placeholderView = view.findViewById(R.id.fullPagePlaceholder);
      Intrinsics.checkExpressionValueIsNotNull(placeholderView, "view.findViewById(R.id.fullPagePlaceholder)");
      EmptyStateViewHolder.Options config = _placeholderConfig;
      DeleteClickHandler onDeleteClick = new DeleteClickHandler(this);
      int primaryColor = UiHelper.INSTANCE.getViewPrimaryColor(view);
      // The placeholder gets DeleteClickHandler as its callback, which opens the explore screen,
      // and also gets the primary color read from the view.
      this._fullPagePlaceholder = new EmptyStateViewHolder(placeholderView, null, null, onDeleteClick, config, primaryColor, 6, null);
   }

   /**
    * The row leaves the list and the adapter at once, then DeleteTask removes the feed in the
    * repository, and DeleteResultRunnable reinserts it at position if that fails. The list removes
    * by object while the adapter is notified by position, so both must refer to the same row.
    */
   private final void deleteFeed(int position, View view, Feed feed) {
      this.feedList.remove(feed);
      RecyclerView recycler = this._recycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_recycler");
      }

      RecyclerView.Adapter adapter = recycler.getAdapter();
      if (adapter != null) {
         adapter.notifyItemRemoved(position);
      }

      this.task.execute(new DeleteTask(this, feed, position, view));
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.findViewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public static final class Companion {
      private Companion() {
      }

      @NotNull
      public final ResortFragment create() {
         return new ResortFragment();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
