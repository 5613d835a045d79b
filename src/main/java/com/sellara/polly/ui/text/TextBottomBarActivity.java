/*
 * Text reading screen variant whose actions live in a bottom app bar with a dock view and an
 * overflow popup menu. bindViews must run before the other methods, since each of them reads
 * bottomBar and throws if it is unset. setupToolbar then builds the dock with its click handlers
 * and the popup anchored on the dock's menu button, and these must exist before any favorite,
 * comment count or menu calls. Menu choices are forwarded to the listener, while bar and window
 * colors follow either the theme colors or the article background, depending on the theme colors
 * setting.
 */
package com.sellara.polly.ui.text;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.PopupMenu;

import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;
import com.google.android.material.bottomappbar.BottomAppBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class TextBottomBarActivity extends TextActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Set by bindViews; every method that touches it throws an uninitialized property exception if
     * that has not happened yet.
     */
    private BottomAppBar bottomBar;
    /**
     * Dock view holding the favorite, finish, comment, share, back and go-to-top handlers; created
     * in setupToolbar.
     */
    private TextBottomBarView dock;
    /**
     * Overflow menu anchored on the dock's menu button; created and inflated in setupToolbar.
     */
    private PopupMenu popupMenu;
    private final int layoutId = R.layout.activity_text_bottombar;

    /**
     * Public static entry point that lets callers outside the class refresh and show the popup
     * menu through the private updateMenu.
     */
    public static final void refreshMenu(TextBottomBarActivity activity) {
        activity.updateMenu();
    }

    /**
     * Used by both updateColors and setSummaryColor, so the bar follows whichever color source is
     * active.
     */
    private final void applyBottomBarColor(Color2 color) {
        ViewGroup viewGroup = bottomBar;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
        }
        viewGroup.setBackgroundColor(color.getColor());
    }

    private final void updateMenu() {
        // Without loaded text the origin web page item is disabled; otherwise the jump item is
        // relabelled with the last read position.
        if (getListener().getText() == null) {
            PopupMenu popupMenu = this.popupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            }
            MenuItem findItem = popupMenu.getMenu().findItem(R.id.actionOriginWebPage);
            Intrinsics.checkExpressionValueIsNotNull(findItem, "popupMenu.menu.findItem(R.id.actionOriginWebPage)");
            findItem.setEnabled(false);
        } else {
            PopupMenu popupMenu = this.popupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            }
            // Only the jump item's title changes on this branch; the origin item keeps whatever
            // enabled state it had, so once disabled it stays disabled within this menu.
            MenuItem findItem = popupMenu.getMenu().findItem(R.id.actionJump);
            Intrinsics.checkExpressionValueIsNotNull(findItem, "popupMenu.menu.findItem(R.id.actionJump)");
            StringBuilder sb = new StringBuilder();
            // The title is a fixed prefix, the rounded percentage and a percent sign, e.g. 42.6
            // becomes 43 followed by a space and %.
            sb.append("上次看到 ");
            sb.append(MathKt.roundToInt(getListener().getPercentage()));
            sb.append(" %");
            findItem.setTitle(sb.toString());
        }
        PopupMenu popupMenu2 = this.popupMenu;
        if (popupMenu2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
        }
        // The menu is shown on both branches, after the items are updated.
        popupMenu2.show();
    }

    /**
     * Colors the status and navigation bars. With theme colors on, both use getColor2; otherwise
     * the result depends on the page turn setting and the Android version, as the branches below
     * show.
     */
    @Override
    public void setBarColor(@NotNull Color2 bgColor) {
        Intrinsics.checkParameterIsNotNull(bgColor, "bgColor");
        if (!isThemeColorsEnabled()) {
            // With page turn on and API 27 or later, both bars take the background color and the
            // method returns.
            if (isPageTurnEnabled()) {
                if (Build.VERSION.SDK_INT >= 27) {
                    getWindow().addFlags(Integer.MIN_VALUE);
                    getWindow().clearFlags(67108864);
                    getWindow().clearFlags(134217728);
                    Window window = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "window");
                    View decorView = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
                    decorView.setSystemUiVisibility(8208);
                    Window window2 = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window2, "window");
                    window2.setStatusBarColor(bgColor.getColor());
                    Window window3 = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window3, "window");
                    window3.setNavigationBarColor(bgColor.getColor());
                    return;
                }
                // On API 23 to 26 the same coloring applies, but one fewer flag is cleared and a
                // different system UI visibility value is set.
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().addFlags(Integer.MIN_VALUE);
                    getWindow().clearFlags(67108864);
                    Window window4 = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window4, "window");
                    View decorView2 = window4.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView2, "window.decorView");
                    decorView2.setSystemUiVisibility(8192);
                    Window window5 = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window5, "window");
                    window5.setStatusBarColor(bgColor.getColor());
                    Window window6 = getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window6, "window");
                    window6.setNavigationBarColor(bgColor.getColor());
                    return;
                }
            }
            // Reached with page turn off, or below API 23 even when it is on; the status bar then
            // keeps the theme color while the navigation bar takes the background.
            if (Build.VERSION.SDK_INT >= 27) {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().clearFlags(134217728);
                Window window7 = getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window7, "window");
                View decorView3 = window7.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decorView3, "window.decorView");
                decorView3.setSystemUiVisibility(16);
            }
            Window window8 = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window8, "window");
            window8.setStatusBarColor(getColor2().getColor());
            Window window9 = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window9, "window");
            window9.setNavigationBarColor(bgColor.getColor());
        } else {
            Window window10 = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window10, "window");
            window10.setStatusBarColor(getColor2().getColor());
            Window window11 = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window11, "window");
            window11.setNavigationBarColor(getColor2().getColor());
        }
    }

    /**
     * Shows the bottom bar again, undoing setLoading.
     */
    @Override
    public void onDismiss() {
        ViewGroup viewGroup = bottomBar;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
        }
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Must run first: it sets bottomBar, which setupToolbar and the color, visibility and loading
     * methods read.
     */
    @Override
    public void bindViews() {
        View findViewById = findViewById(R.id.bottomBar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.bottomBar)");
        this.bottomBar = (BottomAppBar) findViewById;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Needs bindViews first. Hide-on-scroll is enabled only when the fixed action bar setting is
     * off. The dock and popup are created here in that order, because the popup is anchored on the
     * dock's menu button.
     */
    @Override
    public void setupToolbar() {
        BottomAppBar bottomAppBar = bottomBar;
        if (bottomAppBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
        }
        bottomAppBar.setHideOnScroll(!Settings.INSTANCE.getFixTextActionBar());
        View findViewById = findViewById(R.id.dock);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.dock)");
        this.dock = new TextBottomBarView(findViewById, new FavoriteClickHandler(this), new FinishClickHandler(this), new CommentClickHandler(this), new ShareClickHandler(this), new BackClickHandler(this), new GoToTopClickHandler(this));
        TextBottomBarView textBottomBarView = this.dock;
        if (textBottomBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dock");
        }
        this.popupMenu = new PopupMenu(this, textBottomBarView.getMenuButton());
        PopupMenu popupMenu2 = this.popupMenu;
        if (popupMenu2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
        }
        // Inflated before the icon helper and click listener are applied, since the icon helper
        // acts on the menu's items.
        popupMenu2.inflate(R.menu.activity_text);
        UiHelper uiHelper = UiHelper.INSTANCE;
        PopupMenu popupMenu3 = this.popupMenu;
        if (popupMenu3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
        }
        Menu menu = popupMenu3.getMenu();
        Intrinsics.checkExpressionValueIsNotNull(menu, "popupMenu.menu");
        uiHelper.showOptionalIcons(menu);
        PopupMenu popupMenu4 = this.popupMenu;
        if (popupMenu4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
        }
        popupMenu4.setOnMenuItemClickListener(this);
    }

    /**
     * The bottom bar takes the theme color when theme colors are enabled, otherwise the article
     * background color.
     */
    @Override
    public void updateColors() {
        if (isThemeColorsEnabled()) {
            applyBottomBarColor(getColor2());
        } else {
            applyBottomBarColor(getBgColor());
        }
    }

    /**
     * Each known item is forwarded to the listener and consumed by returning true; unknown ids
     * return false so other handlers may process them.
     */
    @Override
    public boolean onMenuItemClick(@NotNull MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getItemId()) {
            case R.id.actionJump:
                getListener().onJumpClick();
                return true;
            case R.id.actionOriginWebPage:
                getListener().onReadOriginClick();
                return true;
            case R.id.actionReload:
                getListener().onReloadClick();
                return true;
            case R.id.actionSettings:
                return true;
            case R.id.actionTextSize:
                getListener().onReadSettingsClick();
                return true;
            case R.id.actionTop:
                getListener().onGoToTopClick();
                return true;
            case R.id.copyLink:
                getListener().onCopyShareLinkClick();
                return true;
            case R.id.copyUrlOnly:
                getListener().onCopyUrlClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Ignored when theme colors are on; otherwise the same color goes to the system bars and to
     * the bottom bar.
     */
    @Override
    public void setSummaryColor(@NotNull Color2 color) {
        Intrinsics.checkParameterIsNotNull(color, "color");
        if (!isThemeColorsEnabled()) {
            setBarColor(color);
            applyBottomBarColor(color);
        }
    }

    /**
     * Requires setupToolbar to have created the dock; otherwise it throws.
     */
    @Override
    public void setFavorite(boolean favorite) {
        TextBottomBarView textBottomBarView = this.dock;
        if (textBottomBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dock");
        }
        textBottomBarView.setFavorite(favorite);
    }

    /**
     * Passes the count straight to the dock; needs setupToolbar first.
     */
    @Override
    public void setCommentCount(int count) {
        TextBottomBarView textBottomBarView = this.dock;
        if (textBottomBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dock");
        }
        textBottomBarView.setCommentCount(count);
    }

    /**
     * Makes the bottom bar invisible, keeping its layout space, until onDismiss shows it again.
     */
    @Override
    public void setLoading(boolean value) {
        ViewGroup viewGroup = bottomBar;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
        }
        viewGroup.setVisibility(View.INVISIBLE);
    }
}
