/*
 * Shows one subject's feeds as a paged list, with full-page loading, error and empty states and a
 * trailing load-more row. requestPage marks the list as loading and hands a FetchPageQuery and a
 * PageLoadCallback to UiHelper.runAsync, together with the fragment's executor and handler.
 * setPageDataOf and hideLoadingOf are the static entry points that turn a page or a failure into
 * list changes. The adapter and the endless-scroll listener share the one items list, so each
 * change to it is followed by the matching adapter notification.
 */
package com.sellara.polly.ui.explore.feed;

import android.app.Activity;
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
import com.sellara.polly.dto.x.Page;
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
 * The feeds of the subject named in the host activity's intent, page by page.
 */
public final class FeedBySubjectFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * fragment; subscription results from FeedSubscribeRunnable arrive through it.
     */
    final Handler handler = new Handler();
    private final ExecutorService executor = App.Companion.getExecutor();
    /**
     * Holds Feed rows mixed with EmptyState and LoadState markers; 100 is only the initial
     * capacity, not a limit.
     */
    private final ArrayList<Object> items = new ArrayList<>(100);
    private RecyclerView recycler;
    /**
     * The page last requested: it is set before the fetch starts, not when the fetch succeeds.
     */
    private int currentPage = 1;

    public static ExecutorService getExecutor(FeedBySubjectFragment fragment) {
        return fragment.executor;
    }

    /**
     * Ignores its argument, because the repository is one shared instance.
     */
    public static SubscriptionRepository getRepository(FeedBySubjectFragment fragment) {
        return SubscriptionRepository.INSTANCE;
    }

    public static ArrayList<Object> getItems(FeedBySubjectFragment fragment) {
        return fragment.items;
    }

    public static RecyclerView getRecycler(FeedBySubjectFragment fragment) {
        return fragment.recycler;
    }

    public static int getCurrentPage(FeedBySubjectFragment fragment) {
        return fragment.currentPage;
    }

    /**
     * Returns null when the fragment has no activity or the intent lacks the extra, which keeps a
     * missing id apart from a real 0; the 0 default is never returned because hasExtra is checked
     * first.
     */
    public static Integer getSubjectId(FeedBySubjectFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null || !activity.getIntent().hasExtra("subjectId")) {
            return null;
        }
        return activity.getIntent().getIntExtra("subjectId", 0);
    }

    public static void applyItemAnimatorOf(FeedBySubjectFragment fragment) {
        fragment.recycler.setItemAnimator(UiHelper.INSTANCE.createItemAnimator(300L));
    }

    /**
     * The first page failed: the full-page error takes the list's place.
     */
    public static void hideLoadingOf(FeedBySubjectFragment fragment) {
        // Clearing first drops any loaded rows, so the single Error entry is all that the adapter
        // shows.
        fragment.items.clear();
        fragment.items.add(EmptyStateViewHolder.EmptyState.Error);
        fragment.recycler.getAdapter().notifyDataSetChanged();
    }

    public static void requestPage(FeedBySubjectFragment fragment, int page) {
        fragment.currentPage = page;
        // Page 1 swaps the whole list for one Loading marker; later pages keep the loaded rows and
        // turn only the trailing state row into Loading.
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(EmptyStateViewHolder.EmptyState.Loading);
            fragment.recycler.getAdapter().notifyDataSetChanged();
        } else {
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Loading, fragment.items, fragment.recycler.getAdapter());
        }
        UiHelper.INSTANCE.runAsync(fragment.executor, fragment.handler, new FetchPageQuery(fragment, page), new PageLoadCallback(fragment), 0L);
    }

    /**
     * The first page replaces the list; a later one goes in before the load-more row, and an empty
     * one ends the list.
     */
    public static void setPageDataOf(FeedBySubjectFragment fragment, ArrayList<Feed> data, Page page) {
        RecyclerView.Adapter adapter = fragment.recycler.getAdapter();
        // Any index up to 1, including 0, counts as the first page.
        if (page.getIndex() <= 1) {
            fragment.items.clear();
            // An empty first page shows the Nothing state with no load-more row; a non-empty one
            // ends with an Idle row for the next load.
            if (data.isEmpty()) {
                fragment.items.add(EmptyStateViewHolder.EmptyState.Nothing);
            } else {
                fragment.items.addAll(data);
                fragment.items.add(LoadMoreViewHolder.LoadState.Idle);
            }
            adapter.notifyDataSetChanged();
        } else if (data.isEmpty()) {
            // An empty later page inserts nothing and only hands the trailing state row to
            // setNoMoreData.
            LoadMoreViewHolder.helper.setNoMoreData(fragment.items, adapter);
        } else {
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Idle, fragment.items, adapter);
            // The last entry must be the load-more row, so new feeds go just before it. With ten
            // feeds plus Idle the size is 11, so position is 10; five new feeds fill positions 10
            // to 14 and Idle moves to 15.
            int position = fragment.items.size() - 1;
            fragment.items.addAll(position, data);
            adapter.notifyItemRangeInserted(position, data.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance, so registration is guarded. Because the
        // subscription is sticky, the last SubscriptionEvent posted before registering is
        // delivered right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_read_history, container, false);
        recycler = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        // The adapter and the scroll listener get the same items list, so both see each change
        // that the static helpers make.
        recycler.setAdapter(new SubjectAdapter(items, new FeedOpenArticleAction(this), new FeedItemBindAction(this),
                UiHelper.INSTANCE.getViewPrimaryColor(view), new IncrementPageAction(this), new ReloadOnClickAction(this)));
        recycler.addOnScrollListener(new EndlessScrollListener<Feed>(items, manager, new IncrementPageAction(this), null));
        // The first page is requested only after the adapter is attached, because requestPage
        // notifies it.
        requestPage(this, 1);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A change made on another screen updates the feed's row; this screen's own posts are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onSubscription(SubscriptionEvent event) {
        if (!"fbsf".equals(event.getFrom())) {
            // Only a feed already in the list is touched. The lookup returns the list's own
            // object, so indexOf finds its position for the single-row refresh.
            Feed feed = UiHelper.INSTANCE.findFeedById(items, event.getFeedId());
            if (feed != null) {
                feed.setHas(event.isSubscription());
                recycler.getAdapter().notifyItemChanged(items.indexOf(feed));
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public FeedBySubjectFragment newInstance() {
            return new FeedBySubjectFragment();
        }
    }
}
