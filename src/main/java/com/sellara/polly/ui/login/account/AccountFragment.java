/*
 * Builds the account screen as a RecyclerView list of spacers, a user header, menu rows and, while
 * logged in, a logout row. onCreateView finds the recycler, attaches the adapter and a prebuilt
 * logout dialog, then observes UserSession. Each login-state change rebuilds the list through
 * buildItems, and each non-null UserInfo replaces the header row. The package's listener and
 * observer classes reach the fragment's private state through the static access methods. The list,
 * handler and executor are created in the constructor and are shared with the adapter and the
 * logout flow.
 */
package com.sellara.polly.ui.login.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.ItemAccountLogoutPH;
import com.sellara.polly.dto.ItemAccountPH;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountFragment extends Fragment {
    private RecyclerView recycler;
    private AlertDialog logoutDialog;
    private HashMap viewCache;

    /**
     * Repository used for two things: refreshing user info after login and, through LogoutAction,
     * logging out.
     */
    private AccountRepository loginState = AccountRepository.INSTANCE;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. It is passed to the adapter and to the logout confirmation.
     */
    private final Handler handler;
    /**
     * Cached pool that creates threads on demand and reuses idle ones. It is shared by the adapter
     * and the logout confirmation.
     */
    private final ExecutorService executor;
    /**
     * Mixed list of Float spacers, one UserInfo header, ItemAccountPH rows and an optional
     * ItemAccountLogoutPH. buildItems clears and refills this one instance rather than replacing
     * it.
     */
    private final ArrayList<Object> items;

    @Override
    public @Nullable
    View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Order matters here. setupRecycler reads the recycler that findRecycler stores, and the
        // observers are registered last so any login-state callback finds the adapter already
        // attached.
        findRecycler(view);
        setupRecycler();
        initViews(view);
        observeLoginState();
        return view;
    }

    private final void findRecycler(View view) {
        View findViewById = view.findViewById(R.id.recycler);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.recycler)");
        this.recycler = (RecyclerView) findViewById;
    }

    /**
     * Attaches a vertical linear layout and the AccountAdapter, then builds the logout
     * confirmation dialog once per view. It throws if findRecycler has not run. It throws a
     * NullPointerException if the fragment has no activity, because the dialog needs an activity
     * context.
     */
    private final void setupRecycler() {
        RecyclerView recyclerView = this.recycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        }
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = this.recycler;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        }
        recyclerView2.setAdapter(new AccountAdapter(this.items, this.handler, this.executor));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.sure_logout);
            builder.setMessage(R.string.sure_logout);
            // OK starts the logout through LogoutConfirmListener. Cancel uses the shared listener
            // that does nothing, so the dialog simply closes.
            builder.setPositiveButton(R.string.ok, new LogoutConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, NoOpClickListener.instance);
            AlertDialog create = builder.create();
            Intrinsics.checkExpressionValueIsNotNull(create, "builder.create()");
            this.logoutDialog = create;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void initViews(View view) {
    }

    /**
     * Both observers are bound to the view lifecycle. They stop receiving updates once the view is
     * destroyed, and a fresh pair is registered each time the view is recreated.
     */
    private final void observeLoginState() {
        UserSession.INSTANCE.getIsLoginLiveData().observe(getViewLifecycleOwner(), new LoggedInObserver<Boolean>(this));
        UserSession.INSTANCE.getInfo().observe(getViewLifecycleOwner(), new UserInfoObserver<UserInfo>(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public final @NotNull
        AccountFragment newInstance() {
            return new AccountFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Runs when the session reports logged in. It rebuilds the list, which now includes the logout
     * row, redraws it, and then asks the repository to refresh user info. A UserInfo that
     * UserSession later emits replaces the placeholder header through UserInfoObserver.
     */
    private void refreshLoggedIn() {
        buildItems();
        RecyclerView recyclerView = this.recycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        AccountRepository state = this.loginState;
        state.refreshUserInfo();
    }

    /**
     * Runs when the session reports logged out. The rebuilt list drops the logout row and shows
     * the placeholder header again, and the list scrolls smoothly back to the first entry.
     */
    private void refreshLoggedOut() {
        buildItems();
        RecyclerView recyclerView = this.recycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        RecyclerView recyclerView2 = this.recycler;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        }
        recyclerView2.smoothScrollToPosition(0);
    }

    /**
     * Needs setupRecycler to have built the dialog first; otherwise it throws.
     */
    private void showLogoutDialog() {
        AlertDialog dialog = this.logoutDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_logoutDialog");
            throw null;
        }
        dialog.show();
    }

    // Float entries are spacers; index 1 holds the user header
    private void buildItems() {
        // The login string fills both text fields of the placeholder header and is also handed to
        // each row's listener.
        String title = getString(R.string.login);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.login)");
        // Clearing first keeps the header at index 1, which UserInfoObserver writes to. Example:
        // logged out gives 7 entries (spacer, header, spacer, three rows, closing spacer). Logged
        // in adds a spacer and the logout row for 9, within the initial capacity of 10.
        this.items.clear();
        ArrayList<Object> items = this.items;
        items.add(0.0F);
        // Placeholder user with a zero id and the login title. It stays until UserInfoObserver
        // replaces it.
        items.add(new UserInfo(0L, title, 0, null, title));
        items.add(0.0F);
        String name1 = getString(R.string.message);
        Intrinsics.checkExpressionValueIsNotNull(name1, "getString(R.string.message)");
        // Each menu row pairs a label and an icon with a listener that opens the matching screen
        // through this fragment.
        items.add(new ItemAccountPH(name1, R.drawable.ic_sms_black_24dp, null, new OpenMessagesClickListener(this, title)));
        String name2 = getString(R.string.favorites);
        Intrinsics.checkExpressionValueIsNotNull(name2, "getString(R.string.favorites)");
        items.add(new ItemAccountPH(name2, R.drawable.ic_star_yello_24dp, null, new OpenFavoritesClickListener(this, title)));
        String name3 = getString(R.string.manage_sub);
        Intrinsics.checkExpressionValueIsNotNull(name3, "getString(R.string.manage_sub)");
        items.add(new ItemAccountPH(name3, R.drawable.ic_playlist_add_check_black_24dp, null, new OpenResortsClickListener(this, title)));
        // Session state is read when the list is built, so the logout row appears only if the user
        // was logged in at that moment.
        if (UserSession.INSTANCE.isLoggedIn()) {
            items.add(0.0F);
            items.add(new ItemAccountLogoutPH(new LogoutClickListener(this, title)));
        }

        // The list ends with a 60 spacer, larger than the 0 spacers placed between groups.
        items.add(60.0F);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base class releases the view first, and then the view cache is emptied.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * The handler, executor and list are created once per fragment instance, so they outlive any
     * recreation of the view.
     */
    public AccountFragment() {
        this.handler = new Handler();
        this.executor = Executors.newCachedThreadPool();
        this.items = new ArrayList<>(10);
    }

    /**
     * The static accessors below let the listener and observer classes in this package read
     * private fields and call private methods.
     */
    public static final Handler access$getHandler$p(AccountFragment $this) {
        return $this.handler;
    }

    public static final ExecutorService access$getExecutor$p(AccountFragment $this) {
        return $this.executor;
    }

    public static final ArrayList access$getItems$p(AccountFragment $this) {
        return $this.items;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before findRecycler has stored the
     * view.
     */
    public static final RecyclerView access$getRecycler$p(AccountFragment $this) {
        RecyclerView recyclerView = $this.recycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_recycler");
            throw null;
        } else {
            return recyclerView;
        }
    }

    public static final AccountRepository access$getLoginState$p(AccountFragment $this) {
        return $this.loginState;
    }

    /**
     * The next three accessors are the entry points that LoggedInObserver and LogoutClickListener
     * use to reach the private refresh and dialog methods.
     */
    public static final void access$onLoggedIn(AccountFragment $this) {
        $this.refreshLoggedIn();
    }

    public static final void access$onLoggedOut(AccountFragment $this) {
        $this.refreshLoggedOut();
    }

    public static final void access$onLogoutRequested(AccountFragment $this) {
        $this.showLogoutDialog();
    }

    public static final Companion Companion = new Companion(null);
}
