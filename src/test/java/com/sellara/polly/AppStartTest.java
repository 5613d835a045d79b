/*
 * Checks app start-up: the application object, the default settings, a logged-out session and a
 * database at schema version 5. It also checks that a version 1 database file is upgraded to
 * version 5, with each table's data kept or dropped as its migration requires. onExecutor runs
 * database calls on the app executor and turns any failure into a test failure.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellara.polly.db.AppDb;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.Settings;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithSettingsSessionAndDatabaseAtVersion5() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertEquals(app, App.Companion.getApplication());
        // A fresh start is in day mode with the AppTheme style.
        assertFalse(Settings.INSTANCE.getNightMode());
        assertEquals(R.style.AppTheme, Settings.INSTANCE.getThemeStyle());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertEquals(5, App.Companion.getDatabase().getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void version1DatabaseIsUpgradedByTheRegisteredMigrations() {
        Context app = RuntimeEnvironment.getApplication();
        // The version 1 schema: what the four migrations change is not there yet.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app-database"), null);
        old.execSQL("CREATE TABLE texts (id INTEGER NOT NULL, title TEXT NOT NULL, feedId INTEGER NOT NULL, feedName TEXT NOT NULL, createTime INTEGER NOT NULL, thumbnail TEXT, url TEXT NOT NULL, summary TEXT, content TEXT NOT NULL, extra TEXT, keywords TEXT, PRIMARY KEY(id))");
        old.execSQL("CREATE UNIQUE INDEX index_texts_id ON texts (id)");
        old.execSQL("CREATE TABLE feeds (id INTEGER NOT NULL, color TEXT, abstractColor TEXT, linkColor TEXT, logo TEXT, name TEXT NOT NULL, note TEXT NOT NULL, weight INTEGER NOT NULL, articleType INTEGER NOT NULL, PRIMARY KEY(id))");
        old.execSQL("CREATE TABLE histories (articleId INTEGER NOT NULL, percentage INTEGER)");
        old.execSQL("CREATE TABLE feedLastArticles (feedId INTEGER NOT NULL, articleId INTEGER NOT NULL, PRIMARY KEY(feedId))");
        old.execSQL("INSERT INTO texts VALUES (7, 't', 1, 'f', 0, null, 'http://x', null, '<p/>', null, null)");
        old.execSQL("INSERT INTO feeds VALUES (1, null, null, null, null, 'Feed', 'note', 3, 0)");
        old.execSQL("INSERT INTO histories VALUES (7, 50)");
        old.execSQL("INSERT INTO feedLastArticles VALUES (1, 7)");
        // This version number is what makes the open below run the migrations from 1; the file is
        // closed first so that the app's own helper opens it.
        old.setVersion(1);
        old.close();

        // Opening through getDatabase reads version 1 and must end at 5.
        assertEquals(5, App.Companion.getDatabase().getOpenHelper().getWritableDatabase().getVersion());
        AppDb db = App.Companion.getDatabase();
        // The feed row and its last-article row both survive the upgrade.
        assertEquals(1, onExecutor(() -> db.getFeedDao().getAllFeeds()).size());
        assertEquals(1, onExecutor(() -> db.getFeedLastArticleDao().getAllFeedLastArticles()).size());
        // 1 to 2 deletes the texts, 4 to 5 recreates histories empty.
        assertEquals(null, onExecutor(() -> db.getTextDao().getById(7)));
        assertEquals(0, (int) onExecutor(() -> db.getHistoryDao().count(7)));
        // Selecting the three columns fails if a migration did not add one of them, and the count
        // then confirms that all three came back.
        Cursor c = App.Companion.getDatabase().getOpenHelper().getReadableDatabase().query("select wordCount, allowTrimUrlParam, color from texts");
        assertEquals(3, c.getColumnCount());
        c.close();
    }

    /** Room refuses queries on the main thread; the app runs them on its executor. */
    static <T> T onExecutor(Callable<T> task) {
        try {
            // get blocks the test thread until the task ends, so each call returns its result in
            // order.
            return App.Companion.getExecutor().submit(task).get();
        } catch (Exception e) {
            // Catches the task's own exception, which get wraps in ExecutionException, as well as
            // interruption.
            throw new AssertionError(e);
        }
    }
}
