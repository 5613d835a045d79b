/*
 * Tests the article reading screen against the stub server. open builds TextToolbarActivity from
 * TextActivity.IntentFactory for ARTICLE (id 105) and waits until the listener holds the article
 * text. web returns Robolectric's shadow of the page's WebView, through which the tests read what
 * was loaded into it and the JavaScript interface it registered. The tests cover the title, body
 * and read counts and moving to the next article, adding and removing a favorite, the dictionary
 * dialog, reading settings, background colors, copying and sharing the link, and the result
 * returned on back.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.entity.Article;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.ArticleRepository3;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.text.TextActionHandler;
import com.sellara.polly.ui.text.TextActivity;
import com.sellara.polly.ui.text.TextFragment;
import com.sellara.polly.ui.text.TextToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    static {
        // Touching the server runs TestServer's static initializer before any test, so the app is
        // pointed at the running server.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        // Each test starts with fresh snackbar, event and DAO state, so screens from earlier tests
        // cannot react to this one.
        TestServer.freshSharedState();
    }

    /**
     * Article 105 is the one every open() call shows; the same id appears later in the favorite
     * checks, the copied URL and the result extra.
     */
    private static final Article ARTICLE = new Article(105, "A note on batteries", 1, "Tech Daily", new Date(), null, null, "#2196F3");

    private static TextToolbarActivity open() {
        // The list of next articles is null here, so these screens have nothing to move on to.
        Intent intent = TextActivity.IntentFactory.newIntent(RuntimeEnvironment.getApplication(), ARTICLE, null, true);
        TextToolbarActivity activity = Robolectric.buildActivity(TextToolbarActivity.class, intent).setup().get();
        // A non-null text on the listener shows the fetch finished, so the test can safely read
        // the page.
        TestServer.waitFor(() -> activity.listener.getText() != null);
        return activity;
    }

    private static ShadowWebView web(TextToolbarActivity activity) {
        return Shadows.shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void theArticleTextLoadsWithItsHeaderAndCountsThenTheNextOne() {
        // Both texts are fetched here and the screen reads them from the device, so the server
        // counts one read of 107 (a count below 1 is not shown) and at least two of 105.
        for (int id : new int[]{107, 105, 105}) {
            // Each loop pass has its own effectively final id, so the lambda can capture it; the
            // calls run on the app's executor.
            AppStartTest.onExecutor(() -> ArticleRepository3.INSTANCE.getText(id, true));
        }
        // Article 107 is the only next entry, so read-next moves to it.
        ArrayList<Article> next = new ArrayList<>(Collections.singletonList(
                new Article(107, "A note on keyboards", 1, "Tech Daily", new Date(), null, null, "#2196F3")));
        Intent intent = TextActivity.IntentFactory.newIntent(RuntimeEnvironment.getApplication(), ARTICLE, next, true);
        // The controller is kept so that the test can later pause and resume the activity.
        org.robolectric.android.controller.ActivityController<TextToolbarActivity> controller = Robolectric.buildActivity(TextToolbarActivity.class, intent).setup();
        TextToolbarActivity activity = controller.get();
        TestServer.waitFor(() -> activity.listener.getText() != null);
        assertEquals("A note on batteries", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The body reaches the page through loadDataWithBaseURL, so the last data passed there is
        // searched for the sentence.
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("This article is about batteries."));
        // The counts are read on each resume.
        controller.pause().resume();
        // The read-count view is filled only after a resume triggers a fetch.
        TextView reads = activity.findViewById(R.id.readCount);
        // Waits until the count text from the server has been written into the view.
        TestServer.waitFor(() -> reads.getText().toString().contains("阅读"));

        // Read next: its text, counts and images take the place of this article's.
        TextFragment.ImageBridge page = (TextFragment.ImageBridge) web(activity).getJavascriptInterface("myListener");
        // Registers the current page's images through the JavaScript bridge, as the page itself
        // would.
        page.saveImgs(new String[]{TestServer.server.url() + "/images/batteries.png"});
        // The count for 107 is fetched first, so the wait below can match the exact text.
        int nextReads = AppStartTest.onExecutor(() -> ArticleRepository3.INSTANCE.getTextCount(107)).getData().getReadCount();
        // The viewClick view triggers the move to the next article.
        activity.findViewById(R.id.viewClick).performClick();
        TestServer.waitFor(() -> web(activity).getLastLoadDataWithBaseURL().data.contains("This article is about keyboards."));
        // The view must show exactly a slash, the count for 107 and the count suffix, which shows
        // that the counts were replaced, not appended.
        TestServer.waitFor(() -> (" / " + nextReads + "阅读").contentEquals(reads.getText()));
        String image = TestServer.server.url() + "/images/keyboards.png";
        page.saveImgs(new String[]{image});
        // Opening the gallery must list only the keyboards image, which shows that the batteries
        // image was dropped on the move.
        page.openGallery(0);
        assertEquals(Collections.singletonList(image), Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("list"));
    }

    @Test
    public void favoriteThenUnfavoriteWhenLoggedIn() {
        // Registering logs the session in, so the favorite calls carry a token.
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("reader-fav", "secret1", Collections.emptyList())));
        TextToolbarActivity activity = open();
        activity.listener.onFavoriteClick();
        // Waits for both the server's favorite flag and the filled star, because they update
        // asynchronously.
        TestServer.waitFor(() -> isFavorite(105) && starred(activity));
        // Opened again, the article shows the filled star.
        TextToolbarActivity again = open();
        TestServer.waitFor(() -> starred(again));
        // Clicking again on the first screen removes the favorite, so both the flag and the star
        // must clear.
        activity.listener.onFavoriteClick();
        TestServer.waitFor(() -> !isFavorite(105) && !starred(activity));
    }

    /** The toolbar's favorite item shows the filled star. */
    private static boolean starred(TextToolbarActivity activity) {
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionFavorite);
        // Compares the resource id that the icon drawable was created from, since drawables cannot
        // be compared by value.
        return Shadows.shadowOf(item.getIcon()).getCreatedFromResId() == R.drawable.ic_star_yello_24dp;
    }

    private static boolean isFavorite(int articleId) {
        // Queries the server directly with the session token, so the check does not depend on the
        // screen.
        return AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getFavorite2()
                .isFavorite(UserSession.INSTANCE.getToken(), articleId).execute().body().getData());
    }

    @Test
    public void theDictionaryLooksUpTheSelectedWord() {
        TextToolbarActivity activity = open();
        activity.setSelectedText("apple pie");
        // The selection is set first because showDictionaryFor looks up the activity's selected
        // text.
        TextActivity.showDictionaryFor(activity);
        TestServer.waitFor(() -> {
            // Null until the dialog's content view exists, hence the check before reading the
            // text.
            TextView query = ShadowDialog.getLatestDialog().findViewById(R.id.query);
            return query != null && query.getText().toString().contains("apple");
        });
        TextView explains = ShadowDialog.getLatestDialog().findViewById(R.id.explains);
        // The explanation must contain the expected Chinese text returned for the word.
        assertTrue(explains.getText().toString().contains("苹果"));
    }

    @Test
    public void aReadingSettingReachesSettingsAndThePage() {
        TextToolbarActivity activity = open();
        activity.listener.onReadSettingsClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar size = dialog.findViewById(R.id.sbSize);
        // Calls the listener directly with progress 20 and the user flag set, as a drag of the bar
        // would.
        Shadows.shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 20, true);
        assertEquals(20, Settings.INSTANCE.getTextSize());
        // The new size reaches the page as a javascript: URL load, which shows up as the last
        // loaded URL.
        assertEquals("javascript:setTextSize(7.0)", web(activity).getLastLoadedUrl());
    }

    @Test
    public void tappingTheCheckedBackgroundColorKeepsItChecked() {
        TextToolbarActivity activity = open();
        activity.listener.onReadSettingsClick();
        androidx.recyclerview.widget.RecyclerView colors = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // The color rows are laid out asynchronously, so the test waits until at least one exists.
        TestServer.waitFor(() -> colors.getChildCount() > 0);
        // The test takes row 0 to be the color already checked, and taps it again.
        colors.getChildAt(0).performClick();
        // Waits for the layout pass after the tap, so the rows have been rebound before the check
        // mark is read.
        TestServer.waitFor(() -> !colors.isLayoutRequested());
        assertEquals(android.view.View.VISIBLE, colors.getChildAt(0).findViewById(R.id.check).getVisibility());
    }

    @Test
    public void copyLinkAndShareAsTextCarryTheTitleAndUrl() {
        TextToolbarActivity activity = open();
        activity.listener.onCopyShareLinkClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the first item of the primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("A note on batteries"));
        // The link is built from the server URL and the article id 105.
        assertTrue(copied.contains(TestServer.server.url() + "/original/105"));

        // The share panel's "more" shares the same text.
        activity.listener.onShareClick();
        androidx.recyclerview.widget.RecyclerView panel = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        TestServer.waitFor(() -> panel.getChildCount() > 0);
        // Clicks the row whose title matches the more label, wherever it sits in the panel.
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView title = panel.getChildAt(i).findViewById(R.id.title);
            if (activity.getString(R.string.more).contentEquals(title.getText())) panel.getChildAt(i).performClick();
        }
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the send intent is wrapped inside its EXTRA_INTENT
        // extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must equal exactly what was copied to the clipboard.
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingReturnsTheArticleAndReadPosition() {
        TextToolbarActivity activity = open();
        // Going back sets the result before finishing; the shadow keeps the result code and intent
        // for reading.
        activity.onBackPressed();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
        assertEquals(105, result.getIntExtra("article-id", 0));
        // NaN is the default, so a non-NaN value shows the position extra was set.
        assertFalse(Float.isNaN(result.getFloatExtra("position", Float.NaN)));
    }
}
