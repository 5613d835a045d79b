/*
 * Shared helpers for screens: Glide request options, login and settings dialogs, theme color
 * lookup, list animators, blocking Retrofit wrappers, background dispatch and reading-history
 * bookkeeping. The execute methods block on call.execute(), so they belong on a background thread,
 * which runAsync provides by handing work to an executor. Each execute wrapper turns an
 * unsuccessful status, a null body or any Throwable into a failure result carrying one fixed
 * message, so callers get neither null nor an exception. The only shared state is the three option
 * objects built once in the static initializer.
 */
package com.sellara.polly.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.App;
import com.sellara.polly.R;
import com.sellara.polly.db.HistoryDao;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.entity.History;
import com.sellara.polly.ui.common.ListItemAnimator;
import com.sellara.polly.ui.settings.ReadSettingsPanel;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public final class UiHelper {

    /**
     * Glide request option objects, built once and reused by every image load that asks for them.
     */
    @NotNull
    private static final RequestOptions placeholderOptions;
    @NotNull
    private static final RequestOptions loadingOptions;
    @NotNull
    private static final DrawableTransitionOptions crossFadeOptions;
    public static final UiHelper INSTANCE = new UiHelper();

    private UiHelper() {
    }

    @NotNull
    public final RequestOptions getPlaceholderOptions() {
        return placeholderOptions;
    }

    @NotNull
    public final RequestOptions getLoadingOptions() {
        return loadingOptions;
    }

    @NotNull
    public final DrawableTransitionOptions getCrossFadeOptions() {
        return crossFadeOptions;
    }

    /**
     * A null context shows no dialog at all.
     */
    public final void showLoginDialog(@Nullable Context context) {
        if (context == null) {
            return;
        }
        // The positive button gets an OpenPwdLoginListener bound to this context; the negative
        // button uses the shared IgnoreClickListener instance.
        new AlertDialog.Builder(context).setTitle(R.string.need_login).setMessage(R.string.login_right_now)
                .setPositiveButton(R.string.ok, new OpenPwdLoginListener(context))
                .setNegativeButton(R.string.cancel, IgnoreClickListener.INSTANCE).show();
    }

    // Default-argument bridge: bit 0 of mask selects the default duration.
    @NotNull
    public static RecyclerView.ItemAnimator createItemAnimator$default(UiHelper helper, long delay, int mask, Object marker) {
        // Example: mask 1 with delay 0 yields an animator whose add, remove and change durations
        // are all 300 ms.
        if ((mask & 1) != 0) {
            delay = 300L;
        }

        return helper.createItemAnimator(delay);
    }

    /**
     * Without a context a fixed color int is returned instead of a theme lookup.
     */
    public final int getPrimaryColor(@Nullable Context context) {
        if (context == null) {
            return -16711936;
        }
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows attribute references down to the final value before data is
        // read.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * Same lookup as getPrimaryColor, with its own fixed fallback for a null context.
     */
    public final int getPrimaryDarkColor(@Nullable Context context) {
        if (context == null) {
            return -7829368;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    /**
     * One delay sets the add, remove and change durations; move durations keep the animator's own
     * default.
     */
    @NotNull
    public final RecyclerView.ItemAnimator createItemAnimator(long delay) {
        RecyclerView.ItemAnimator animator = new ListItemAnimator();
        animator.setAddDuration(delay);
        animator.setRemoveDuration(delay);
        animator.setChangeDuration(delay);
        return animator;
    }

    /**
     * Null both for an empty list and for a list whose last element is null.
     */
    @Nullable
    public final Object getLastItem(@NotNull ArrayList<Object> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Reflectively turns on icons in an overflow menu; any lookup or invoke failure is caught and
     * only printed, leaving the menu as it was.
     */
    public final void showOptionalIcons(@NotNull Menu menu) {
        try {
            Class<?> clazz = Class.forName("androidx.appcompat.view.menu.MenuBuilder");
            if (clazz != null) {
                Method method = clazz.getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(menu, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike getPrimaryColor there is no fallback, since the view always supplies a context.
     */
    public final int getViewPrimaryColor(@NotNull View view) {
        TypedValue typedValue = new TypedValue();
        Context context = view.getContext();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public final int getAccentColor(@Nullable Context context) {
        if (context == null) {
            return -16711936;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    /**
     * Integer pixels divided by float density give a float before rounding: 1080 px at density
     * 2.75 is 392.7, returned as 393.
     */
    public final int getScreenWidthDp(@NotNull DisplayMetrics displayMetrics) {
        return MathKt.roundToInt(displayMetrics.widthPixels / displayMetrics.density);
    }

    // Default-argument bridge: bit 1 of mask selects the default failure code.
    @NotNull
    @SuppressWarnings("unchecked")
    public static DataResult2 executeDataResult2$default(UiHelper helper, Call call, int failedCode, int mask, Object marker) {
        // Example: mask 2 replaces whatever failedCode was passed with 0.
        if ((mask & 2) != 0) {
            failedCode = 0;
        }

        return helper.executeDataResult2(call, failedCode);
    }

    /**
     * The failure result carries the caller's failedCode, letting callers tell failure sources
     * apart.
     */
    @NotNull
    public final <E> DataResult2<E> executeDataResult2(@NotNull Call<DataResult2<E>> call, int failedCode) {
        try {
            Response<DataResult2<E>> response = call.execute();
            // A non-2xx status and an empty body are handled alike.
            if (!response.isSuccessful() || response.body() == null) {
                return DataResult2.Companion.fail("遇到了未知的错误...", failedCode);
            }

            return response.body();
        } catch (Throwable e) {
            e.printStackTrace();
            return DataResult2.Companion.fail("遇到了未知的错误...", failedCode);
        }
    }

    /**
     * Failure here is a DataResult with success false, the fixed message and null data.
     */
    @NotNull
    public final <E> DataResult<E> executeDataResult(@NotNull Call<DataResult<E>> call) {
        try {
            Response<DataResult<E>> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                return new DataResult<>(false, "遇到了未知的错误...", null);
            }

            return response.body();
        } catch (Throwable e) {
            e.printStackTrace();
            return new DataResult<>(false, "遇到了未知的错误...", null);
        }
    }

    /**
     * Same pattern as executeMessageResult, built through MessageResultX's companion fail factory.
     */
    @NotNull
    public final MessageResultX executeMessageResultX(@NotNull Call<MessageResultX> call) {
        try {
            Response<MessageResultX> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                return MessageResultX.Companion.fail("遇到了未知的错误...");
            }

            return response.body();
        } catch (Throwable e) {
            e.printStackTrace();
            return MessageResultX.Companion.fail("遇到了未知的错误...");
        }
    }

    @NotNull
    public final MessageResult executeMessageResult(@NotNull Call<MessageResult> call) {
        try {
            Response<MessageResult> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                return new MessageResult(false, "遇到了未知的错误...");
            }

            return response.body();
        } catch (Throwable e) {
            e.printStackTrace();
            return new MessageResult(false, "遇到了未知的错误...");
        }
    }

    // Default-argument bridge: bit 4 of mask selects no delay.
    @SuppressWarnings("unchecked")
    public static void runAsync$default(UiHelper helper, ExecutorService executor, Handler handler, Function0 task, Function1 ranOnUi, long milliseconds, int mask, Object marker) {
        // Example: mask 16 runs with milliseconds 0 regardless of the value passed.
        if ((mask & 16) != 0) {
            milliseconds = 0L;
        }

        helper.runAsync(executor, handler, task, ranOnUi, milliseconds);
    }

    /**
     * Wraps task, handler, callback and delay into one DelayedRunnable; which thread runs it is up
     * to the executor.
     */
    public final <T> void runAsync(@NotNull ExecutorService executor, @NotNull Handler handler, @NotNull Function0<? extends T> task, @NotNull Function1<? super T, Unit> ranOnUi, long milliseconds) {
        executor.execute(new DelayedRunnable(task, handler, ranOnUi, milliseconds));
    }

    /**
     * Linear scan that skips non-Feed items and returns the first feed whose id matches, or null
     * if none does.
     */
    @Nullable
    public final Feed findFeedById(@NotNull ArrayList<Object> list, int id) {
        for (Object item : list) {
            if (item instanceof Feed) {
                Feed feed = (Feed) item;
                if (feed.getId() == id) {
                    return feed;
                }
            }
        }

        return null;
    }

    public final void handleArticleResult(int requestCode, int resultCode, @Nullable Intent intent, @NotNull ExecutorService executor) {
        // Acts only on request code 1 answered with result code 1; other results, or a missing
        // intent, record nothing.
        if (requestCode == 1 && resultCode == 1 && intent != null) {
            float position = intent.getFloatExtra("position", 0.0F);
            int articleId = intent.getIntExtra("article-id", 0);
            // An id of 0 is the extra's default, so a result lacking "article-id" is ignored.
            // Example: id 42 with position 0.5 queues RecordHistoryTask(42, 0.5).
            if (articleId == 0) {
                return;
            }

            executor.execute(new RecordHistoryTask(articleId, position));
        }

    }

    /**
     * Same guard as handleArticleResult: id 0 means no article, and nothing is queued.
     */
    public final void saveReadPosition(int articleId, float position, @NotNull ExecutorService executor) {
        if (articleId == 0) {
            return;
        }

        executor.execute(new RecordHistoryFallbackTask(articleId, position));
    }

    /**
     * A null activity shows nothing; the neutral button resets the panel through
     * DialogResetListener, while the positive one only closes the dialog.
     */
    public final void showSettingsDialog(@Nullable FragmentActivity activity, @NotNull View panelView, @NotNull ReadSettingsPanel panel, boolean needTransparent) {
        if (activity == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(panelView).setTitle(R.string.read_settings)
                .setPositiveButton(R.string.done, NoopClickListener.INSTANCE)
                .setNeutralButton(R.string.reset, new DialogResetListener(panel)).create();
        // Dim amount 0 leaves the screen behind the dialog undarkened, so changed settings stay
        // visible.
        if (needTransparent) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.0F);
            }
        }

        dialog.show();
    }

    /**
     * Fills each article's percentage from stored history, in place; articles without history keep
     * their current value.
     */
    public final void attachReadPercentages(@NotNull ArrayList<Article> articles) {
        HistoryDao historyDao = App.Companion.getDatabase().getHistoryDao();
        ArrayList<Integer> ids = new ArrayList<>(articles.size());
        Iterator<Article> iterator = articles.iterator();

        while (iterator.hasNext()) {
            ids.add(iterator.next().getId());
        }

        // One query for all ids, run synchronously on the calling thread.
        List<History> histories = historyDao.getHistories(ids);
        // Nested scan costs articles times histories; if several histories share an article id,
        // the last one in the list wins.
        for (Article article : articles) {
            for (History history : histories) {
                if (history.getArticleId() == article.getId()) {
                    article.setPercentage(history.getPercentage());
                }
            }
        }

    }

    static {
        // Runs once at class initialization; the fields are final, so the getters always hand out
        // these same objects.
        placeholderOptions = new RequestOptions().placeholder(R.color.img_placeholder);
        loadingOptions = new RequestOptions().placeholder(R.drawable.img_loading);
        crossFadeOptions = DrawableTransitionOptions.withCrossFade();
    }
}
