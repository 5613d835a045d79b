/*
 * Shows the newest feeds in a paged list. items holds Feed rows followed by a single state marker,
 * either an empty-state or a load-more marker, and the SubjectAdapter draws them. reload starts
 * over at page 1 and loadPage asks for a given page. Both start their work through
 * UiHelper.runAsync with the shared executor and this fragment's handler. showFirstPage and
 * showPage write results into items: page moves forward only when a later page brings feeds.
 * Sticky EventBus subscription events update the subscribed flag on matching feed rows.
 */
package com.sellara.polly.ui.explore;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.App;
import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.SubscriptionRepository;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.article.EndlessScrollListener;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.common.LoadMoreViewHolder;
import com.sellara.polly.ui.explore.subject.SubjectAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The newest feeds, page by page; each can be opened or subscribed.
 */
public final class NewestFragment extends Fragment {
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment.
     */
    final Handler handler = new Handler();
    private final ExecutorService executor = App.Companion.getExecutor();
    private final SubscriptionRepository mode = SubscriptionRepository.INSTANCE;
    /**
     * The list mixes Feed objects with marker enums, so its element type is Object.
     */
    private final ArrayList<Object> items = new ArrayList<>(100);
    private RecyclerView recycler;
    /**
     * page holds the last page shown with data. It starts at 1 and is reset to 1 by reload.
     */
    private int page = 1;

    public static ExecutorService getExecutor(NewestFragment fragment) {
        return fragment.executor;
    }

    public static SubscriptionRepository getMode(NewestFragment fragment) {
        return fragment.mode;
    }

    public static int getPage(NewestFragment fragment) {
        return fragment.page;
    }

    public static RecyclerView getRecycler(NewestFragment fragment) {
        return fragment.recycler;
    }

    public static void loadPage(NewestFragment fragment, int page) {
        // The last row is switched to Loading before the request starts. recycler is only set in
        // onCreateView, so calling this earlier throws NullPointerException.
        LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Loading, fragment.items, fragment.recycler.getAdapter());
        UiHelper.INSTANCE.runAsync(fragment.executor, fragment.handler, new NewestDataRequest(fragment, page), new NewestDataHandler(fragment, page), 0L);
    }

    public static void reload(NewestFragment fragment) {
        fragment.page = 1;
        fragment.items.clear();
        // Until the first page arrives, the list holds just one Loading row.
        fragment.items.add(EmptyStateViewHolder.EmptyState.Loading);
        fragment.recycler.getAdapter().notifyDataSetChanged();
        UiHelper.INSTANCE.runAsync(fragment.executor, fragment.handler, new NewestFirstPageRequest(fragment), new NewestDataCallback(fragment), 0L);
    }

    /**
     * The first page replaces the list: the feeds and a load-more row, or an empty or error state.
     */
    public static void showFirstPage(NewestFragment fragment, DataResult2<ArrayList<Feed>> result) {
        fragment.items.clear();
        // A failure shows Error even if data came back, and only a successful empty result shows
        // Nothing.
        if (!result.getSucceeded()) {
            fragment.items.add(EmptyStateViewHolder.EmptyState.Error);
        } else if (result.getData() == null || result.getData().isEmpty()) {
            fragment.items.add(EmptyStateViewHolder.EmptyState.Nothing);
        } else {
            fragment.items.addAll(result.getData());
            // The trailing Idle row is the load-more marker that later pages are inserted before.
            fragment.items.add(LoadMoreViewHolder.LoadState.Idle);
        }
        fragment.recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * A later page goes in before the load-more row; an empty page ends the list.
     */
    public static void showPage(NewestFragment fragment, DataResult2<ArrayList<Feed>> result, int page) {
        RecyclerView.Adapter adapter = fragment.recycler.getAdapter();
        if (!result.getSucceeded()) {
            // On failure page is not advanced, so a retry asks for the same page again.
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Error, fragment.items, adapter);
        } else if (result.getData() == null || result.getData().isEmpty()) {
            // An empty page marks the end of the list, and page stays unchanged.
            LoadMoreViewHolder.helper.setNoMoreData(fragment.items, adapter);
        } else {
            fragment.page = page;
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Idle, fragment.items, adapter);
            // The position is taken after the marker is reset, when the marker is the last row.
            // For example, with 20 feeds plus the marker, position is 20, ten new feeds take rows
            // 20 to 29, and the marker moves to 30.
            int position = fragment.items.size() - 1;
            fragment.items.addAll(position, result.getData());
            adapter.notifyItemRangeInserted(position, result.getData().size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance while the registration lasts until
        // onDestroy. EventBus throws on a second register, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_read_history, container, false);
        recycler = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new SubjectAdapter(items, new OpenArticleHandler(this), new FeedItemClickHandler(this),
                UiHelper.INSTANCE.getViewPrimaryColor(view), new PageIncrementClickListener(this), new ReloadClickListener(this)));
        // The scroll listener requests the next page as the end of the list nears, through
        // PageIncrementOnFeed.
        recycler.addOnScrollListener(new EndlessScrollListener<Feed>(items, manager, new PageIncrementOnFeed(this), null));
        // Each new view reloads from page 1, which discards earlier pages.
        reload(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A change made on another screen updates the feed's row; this screen's own posts are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onSubscription(SubscriptionEvent event) {
        // Events whose source is "newest" are skipped. Because the subscription is sticky, the
        // last posted event is also delivered right at registration.
        if (!"newest".equals(event.getFrom())) {
            Feed feed = UiHelper.INSTANCE.findFeedById(items, event.getFeedId());
            if (feed != null) {
                feed.setHas(event.isSubscription());
                // Only the changed row is redrawn, at the feed's current index in items.
                recycler.getAdapter().notifyItemChanged(items.indexOf(feed));
            }
        }
    }
}
