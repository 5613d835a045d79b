/*
 * Runs once at process start to set up global services before any screen uses them. First it
 * initialises the session and settings stores, since the night-mode check and theme choice read
 * settings. Then it installs a process-wide crash handler and publishes the Application and a Room
 * database that is upgraded through versions 1 to 5. Last it initialises the WeChat share manager.
 * The Companion exposes these as static getters, along with a lazily built thread pool and a
 * lazily built Tencent client; the getters for the database and application throw until onCreate
 * has assigned them.
 */
package com.sellara.polly;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

import com.sellara.polly.db.AppDb;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.CrashHandler;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.wxapi.WXShareManager;
import com.tencent.tauth.Tencent;

import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

public final class App extends Application {

    @NotNull
    public static Application application;
    @NotNull
    public static AppDb database;
    public static final Companion Companion = new Companion(null);


    @Override
    public void onCreate() {
        super.onCreate();
        // Both stores are initialised before anything reads them, and the night-mode branch below
        // depends on Settings already being loaded.
        UserSession.INSTANCE.init(this);
        Settings.INSTANCE.init(this);

        if (Settings.INSTANCE.getNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // A custom theme is applied only in day mode; in night mode the default theme stays.
            setTheme(Settings.INSTANCE.getThemeStyle());
        }

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // This assignment must come before anything calls getTencent, because the Tencent factory
        // reads the application through Companion.getApplication.
        application = this;

        // Room applies the listed migrations in order from the stored version, so an install at
        // version 2 runs 2→3, 3→4 and 4→5.
        database = Room.databaseBuilder(this, AppDb.class, "app-database")
                .addMigrations(Migration12, Migration23, Migration34, Migration45)
                .build();

        WXShareManager.Companion2.getInstance().init(this);
    }

    /**
     * The delegate is created when the class loads, but the pool itself is built only on the first
     * getExecutor call.
     */
    @NotNull
    private static final kotlin.Lazy executorDelegate = LazyKt.lazy(ExecutorFactory.instance);
    /**
     * Each migration is built with its start and end versions, which must chain without gaps up to
     * the version AppDb declares.
     */
    private static final Migration Migration12 = new Migration1To2(1, 2);
    private static final Migration Migration23 = new Migration2To3(2, 3);
    private static final Migration Migration34 = new Migration3To4(3, 4);
    private static final Migration Migration45 = new Migration4To5(4, 5);
    @NotNull
    private static final kotlin.Lazy tencentDelegate = LazyKt.lazy(TencentFactory.instance);

    public static final class Companion {

        @NotNull
        public final ExecutorService getExecutor() {
            // The first call builds the pool through ExecutorFactory and later calls return the
            // same instance.
            return (ExecutorService)executorDelegate.getValue();
        }

        @NotNull
        public final AppDb getDatabase() {
            AppDb db = database;
            if (db != null) {
                return db;
            } else {
                // If onCreate has not run yet, this throws an
                // UninitializedPropertyAccessException, which reports the property as "db"; the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
        }

        @NotNull
        public final Application getApplication() {
            Application instance = application;
            if (instance != null) {
                return instance;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }

        @NotNull
        public final Tencent getTencent() {
            // The first call runs TencentFactory, which needs application to be set already, so
            // calling this before onCreate throws.
            return (Tencent)tencentDelegate.getValue();
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        static final kotlin.reflect.KProperty[] $$delegatedProperties;

        static {
            // These property references describe the two lazily delegated properties, executor and
            // tencent, for Kotlin reflection.
            kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
            PropertyReference1Impl executorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "executor", "getExecutor()Ljava/util/concurrent/ExecutorService;");
            Reflection.property1(executorProperty);
            properties[0] = executorProperty;
            PropertyReference1Impl tencentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "tencent", "getTencent()Lcom/tencent/tauth/Tencent;");
            Reflection.property1(tencentProperty);
            properties[1] = tencentProperty;
            $$delegatedProperties = properties;
        }
    }
}
