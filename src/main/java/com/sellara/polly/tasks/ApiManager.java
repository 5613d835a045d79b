/*
 * Holds one shared Retrofit client and hands out API service objects built from it, each created
 * on first use. The static initializer runs once on class load: it records a Kotlin property
 * reference for each of the ten service properties, builds Retrofit with a Gson converter that
 * reads Date fields through DateDeserializer, and then wraps each service provider in a Lazy. Each
 * getter reads its Lazy's value, so the provider runs on the first call and later calls reuse the
 * same object. createService turns any interface straight into a Retrofit proxy.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.AccountApi;
import com.sellara.polly.api.ArticleApi;
import com.sellara.polly.api.CommentApi;
import com.sellara.polly.api.StatisticApi;
import com.sellara.polly.api.DictApi;
import com.sellara.polly.api.ExploreApi;
import com.sellara.polly.api.FavoriteApi;
import com.sellara.polly.api.FeedUpdateApi;
import com.sellara.polly.api.SubscriptionApi;
import com.sellara.polly.api.TextApi;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiManager {
    /**
     * Property references in the same order as the getters' indexes 0 to 9; a new service needs
     * its reference appended here and the next free index in its getter.
     */
    static final KProperty[] properties;
    public static final ApiManager INSTANCE;
    /**
     * Assigned once in the static block and shared by every service that createService builds.
     */
    private static final Retrofit retrofit;
    /**
     * Each Lazy holds a provider that runs once it succeeds and never again; LazyKt.lazy without a
     * mode locks during the first call, so concurrent first calls still get one instance.
     */
    @NotNull private static final Lazy article;
    @NotNull private static final Lazy subscription;
    @NotNull private static final Lazy explore;
    @NotNull private static final Lazy text;
    @NotNull private static final Lazy favorite;
    @NotNull private static final Lazy dic;
    @NotNull private static final Lazy feed;
    @NotNull private static final Lazy common;
    @NotNull private static final Lazy comment;
    @NotNull private static final Lazy account;

    /**
     * Retrofit builds a proxy whose methods become HTTP calls against the shared base URL; the
     * class passed must be an interface, or Retrofit throws IllegalArgumentException. A null
     * argument fails the check before Retrofit is reached.
     */
    public final <T> T createService(@NotNull Class<T> service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        return retrofit.create(service);
    }

    private ApiManager() {
    }

    static {
        // Metadata of the lazily delegated service properties
        PropertyReference1Impl articleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "article", "getArticle()Lcom/sellara/polly/api/ArticleApi;");
        Reflection.property1(articleProperty);
        PropertyReference1Impl subscriptionProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "subscription", "getSubscription()Lcom/sellara/polly/api/SubscriptionApi;");
        Reflection.property1(subscriptionProperty);
        PropertyReference1Impl exploreProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "explore", "getExplore()Lcom/sellara/polly/api/ExploreApi;");
        Reflection.property1(exploreProperty);
        PropertyReference1Impl textProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "text", "getText()Lcom/sellara/polly/api/TextApi;");
        Reflection.property1(textProperty);
        PropertyReference1Impl favoriteProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "favorite", "getFavorite()Lcom/sellara/polly/api/FavoriteApi;");
        Reflection.property1(favoriteProperty);
        PropertyReference1Impl dicProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "dic", "getDic()Lcom/sellara/polly/api/DictApi;");
        Reflection.property1(dicProperty);
        PropertyReference1Impl feedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "feed", "getFeed()Lcom/sellara/polly/api/FeedUpdateApi;");
        Reflection.property1(feedProperty);
        PropertyReference1Impl commonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "common", "getCommon()Lcom/sellara/polly/api/StatisticApi;");
        Reflection.property1(commonProperty);
        PropertyReference1Impl commentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "comment", "getComment()Lcom/sellara/polly/api/CommentApi;");
        Reflection.property1(commentProperty);
        PropertyReference1Impl accountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "account", "getAccount()Lcom/sellara/polly/api/AccountApi;");
        Reflection.property1(accountProperty);
        properties = new KProperty[]{articleProperty, subscriptionProperty, exploreProperty, textProperty, favoriteProperty, dicProperty, feedProperty, commonProperty, commentProperty, accountProperty};
        INSTANCE = new ApiManager();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Gson calls DateDeserializer for every Date-typed field it reads from a response, so
        // response classes can declare Date directly.
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(Date.class, DateDeserializer.INSTANCE)
                .create()));
        // The system property "polly.server" points runs and tests at a server on this machine.
        builder.baseUrl(System.getProperty("polly.server", "http://203.0.113.45"));
        // Retrofit checks the base URL when it is set and rejects one whose path lacks a trailing
        // '/', so a polly.server value with a path must end in '/'.
        Retrofit built = builder.build();
        // Throws if build returned null, before the field is assigned.
        Intrinsics.checkExpressionValueIsNotNull(built, "Retrofit\n            .Bu\u202645\")\n            .build()");
        retrofit = built;
        // The Lazy fields are assigned last; no provider runs here, only when a getter first asks
        // for its value.
        article = LazyKt.lazy(ArticleApiProvider.INSTANCE);
        subscription = LazyKt.lazy(SubscriptionApiProvider.INSTANCE);
        explore = LazyKt.lazy(ExploreApiProvider.INSTANCE);
        text = LazyKt.lazy(TextApiProvider.INSTANCE);
        favorite = LazyKt.lazy(FavoriteApiProvider.INSTANCE);
        dic = LazyKt.lazy(DictApiProvider.INSTANCE);
        feed = LazyKt.lazy(FeedUpdateApiProvider.INSTANCE);
        common = LazyKt.lazy(StatisticApiProvider.INSTANCE);
        comment = LazyKt.lazy(CommentApiProvider.INSTANCE);
        account = LazyKt.lazy(AccountApiProvider.INSTANCE);
    }

    /**
     * Returns the ArticleApi from its Lazy, built by ArticleApiProvider on the first call and
     * cached afterwards; properties[0] is the matching article reference.
     */
    @NotNull
    public final ArticleApi getArticle2() {
        Lazy lazy = article;
        KProperty property = properties[0];
        return (ArticleApi) lazy.getValue();
    }

    @NotNull
    public final SubscriptionApi getSubscription2() {
        Lazy lazy = subscription;
        KProperty property = properties[1];
        return (SubscriptionApi) lazy.getValue();
    }

    @NotNull
    public final ExploreApi getExplore2() {
        Lazy lazy = explore;
        KProperty property = properties[2];
        return (ExploreApi) lazy.getValue();
    }

    @NotNull
    public final TextApi getText2() {
        Lazy lazy = text;
        KProperty property = properties[3];
        return (TextApi) lazy.getValue();
    }

    @NotNull
    public final FavoriteApi getFavorite2() {
        Lazy lazy = favorite;
        KProperty property = properties[4];
        return (FavoriteApi) lazy.getValue();
    }

    /**
     * The dic property yields a DictApi; its reference sits at index 5.
     */
    @NotNull
    public final DictApi getDic2() {
        Lazy lazy = dic;
        KProperty property = properties[5];
        return (DictApi) lazy.getValue();
    }

    @NotNull
    public final FeedUpdateApi getFeed2() {
        Lazy lazy = feed;
        KProperty property = properties[6];
        return (FeedUpdateApi) lazy.getValue();
    }

    /**
     * The common property yields a StatisticApi; its reference sits at index 7.
     */
    @NotNull
    public final StatisticApi getCommon2() {
        Lazy lazy = common;
        KProperty property = properties[7];
        return (StatisticApi) lazy.getValue();
    }

    @NotNull
    public final CommentApi getComment2() {
        Lazy lazy = comment;
        KProperty property = properties[8];
        return (CommentApi) lazy.getValue();
    }

    @NotNull
    public final AccountApi getAccount2() {
        Lazy lazy = account;
        KProperty property = properties[9];
        return (AccountApi) lazy.getValue();
    }
}
