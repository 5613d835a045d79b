/*
 * Fragment hosting the password login form. Building its view creates a LoginFormView with login
 * and register callbacks and starts loading feed ids on a cached thread pool. A submit flows
 * through the callback, which adds the feed ids and runs the AccountRepository call through
 * UiHelper.runAsync with this fragment's executor and Handler. The result handler then either
 * schedules the activity to finish after 100 ms or shows an error on the form. Static accessors
 * let the helper classes in the package read and write the private fields.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellara.polly.App;
import com.sellara.polly.R;
import com.sellara.polly.db.FeedDao;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.tasks.UiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PwdLoginFragment extends Fragment {

  private AccountRepository mode;
  /**
   * Null until FeedIdsLoader completes; it is written from an executor thread and read when the
   * user submits.
   */
  private List<Integer> feedIds;
  /**
   * Assigned in onCreateView; getLoginPage throws if it is read before that.
   */
  private LoginFormView loginPage;
  private final FeedDao database;
  private HashMap _$_findViewCache;
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
   * finishLater runs its runnable on that thread.
   */
  private final Handler handler;
  /**
   * Cached pool shared by the feed id load and by every login and register call.
   */
  private final ExecutorService executor;
  public static final PwdLoginFragment.Factory factory = new PwdLoginFragment.Factory();

    public static final FeedDao getDatabase(PwdLoginFragment $this) {
        return $this.database;
    }

    public static final List<Integer> getFeedIds(PwdLoginFragment $this) {
        return $this.feedIds;
    }

    public static final void setFeedIds(PwdLoginFragment $this, List<Integer> feeds) {
        $this.feedIds = feeds;
    }

    public static final LoginFormView getLoginPage(PwdLoginFragment $this) {
        LoginFormView page = $this.loginPage;
        // Reading the page before onCreateView has assigned it throws
        // UninitializedPropertyAccessException instead of returning null.
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_loginPage");
        }

        return page;
    }

    public static final AccountRepository getMode(PwdLoginFragment $this) {
        return $this.mode;
    }

    public static final void doLogin(PwdLoginFragment $this, LoginVm loginVm) {
        $this.performLogin(loginVm);
    }

    public static final void doRegister(PwdLoginFragment $this, LoginVm loginVm) {
        $this.performRegister(loginVm);
    }

    public static final void scheduleFinish(PwdLoginFragment $this) {
        $this.finishLater();
    }

  public PwdLoginFragment() {
    super();
    mode = AccountRepository.INSTANCE;
    // The feed DAO is taken from the application database once, at construction.
    database = App.Companion.getDatabase().getFeedDao();
    handler = new Handler();
    executor = Executors.newCachedThreadPool();
  }

  @Nullable
  public View onCreateView(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");

    View view = inflater.inflate(R.layout.fragment_pwd_login, container, false);
    View scrollView = view.findViewById(R.id.scrollView);
    Intrinsics.checkExpressionValueIsNotNull(scrollView, "view.findViewById(R.id.scrollView)");
    // Only the scrollView subtree is handed to the form, so all of its view lookups search inside
    // that subtree.
    initLoginPage(scrollView);
    initAnimations();
    initDataFlow();
    // Feed ids load in the background, so a submit before this finishes carries null feed ids.
    loadFeedIds();
    return view;
  }

  private final void loadFeedIds() {
    executor.execute(new FeedIdsLoader(this));
  }

  private final void performRegister(LoginVm vm) {
    Intrinsics.checkExpressionValueIsNotNull(executor, "_executor");
    // the delay argument is left to its default value
    UiHelper.runAsync$default(
        UiHelper.INSTANCE,
        executor,
        handler,
        new RegisterTask(this, vm),
        new RegisterResultHandler(this),
        0L,
        16,
        null);
  }

  private final void performLogin(LoginVm vm) {
    Intrinsics.checkExpressionValueIsNotNull(executor, "_executor");
    UiHelper.runAsync$default(
        UiHelper.INSTANCE,
        executor, handler, new LoginTask(this, vm), new LoginResultHandler(this), 0L, 16, null);
  }

  private final void initLoginPage(final View view) {
    loginPage =
        new LoginFormView(
            view,
            new LoginCallback(this),
            new RegisterCallback(this),
            EmptyStringCallback.instance);
  }

  private final void initAnimations() {}

  private final void initDataFlow() {}

  private final void finishLater() {
    // Finishes the host activity 100 ms later on the handler's thread.
    handler.postDelayed((Runnable) (new FinishActivityRunnable(this)), 100L);
  }

  public void _$_clearFindViewByIdCache() {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  /**
   * Creates new fragment instances; its constructor is private, so callers use the static factory
   * field.
   */
  public static final class Factory {
    private Factory() {
    }

    @NotNull
    public final PwdLoginFragment create() {
      return new PwdLoginFragment();
    }
  }
}
