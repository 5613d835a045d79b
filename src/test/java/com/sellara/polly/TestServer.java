package com.sellara.polly;

import polly.stubs.StubServer;

/**
 * Starts the stand-in server from stubs/ once per test run and points the app's base URL at it,
 * before ApiManager is first loaded.
 */
public final class TestServer {
    public static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("polly.server", server.url());
    }

    private TestServer() {
    }

    /**
     * Robolectric's tests share process-wide singletons. Material's SnackbarManager would keep a
     * snackbar left showing by an earlier test, whose timeout was dropped with that test's looper,
     * and hold back every later one; the default EventBus would still deliver events to the
     * screens of earlier tests, which were never destroyed, and AppCompat would recreate them all
     * on a change of night mode.
     */
    public static void freshSharedState() {
        try {
            java.lang.reflect.Field field = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            field.setAccessible(true);
            field.set(null, null);
            field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            field = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            field.setAccessible(true);
            ((java.util.Collection<?>) field.get(null)).clear();
            // The repositories keep the DAO of the first test's database in a static final field.
            com.sellara.polly.db.AppDb db = com.sellara.polly.App.Companion.getDatabase();
            setStatic(com.sellara.polly.repo.FeedRepository.class.getDeclaredField("dao"), db.getFeedDao());
            setStatic(com.sellara.polly.repo.FeedLastArticleRepository.class.getDeclaredField("dao"), db.getFeedLastArticleDao());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(java.lang.reflect.Field field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbar(android.app.Activity activity) {
        android.view.View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    /** Runs the main looper until the condition holds: the app's work goes to its executor and back. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
