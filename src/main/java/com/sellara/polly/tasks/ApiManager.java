package com.sellara.polly.tasks;

import com.sellara.polly.api.AccountApi;
import com.sellara.polly.api.ArticleApi;
import com.sellara.polly.api.CommentApi;
import com.sellara.polly.api.CommonApi;
import com.sellara.polly.api.DicApi;
import com.sellara.polly.api.ExploreXApi;
import com.sellara.polly.api.FavoriteApi;
import com.sellara.polly.api.FeedApi;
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
    static final KProperty[] properties;
    public static final ApiManager INSTANCE;
    private static final Retrofit retrofit;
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
        PropertyReference1Impl exploreProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "explore", "getExplore()Lcom/sellara/polly/api/ExploreXApi;");
        Reflection.property1(exploreProperty);
        PropertyReference1Impl textProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "text", "getText()Lcom/sellara/polly/api/TextApi;");
        Reflection.property1(textProperty);
        PropertyReference1Impl favoriteProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "favorite", "getFavorite()Lcom/sellara/polly/api/FavoriteApi;");
        Reflection.property1(favoriteProperty);
        PropertyReference1Impl dicProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "dic", "getDic()Lcom/sellara/polly/api/DicApi;");
        Reflection.property1(dicProperty);
        PropertyReference1Impl feedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "feed", "getFeed()Lcom/sellara/polly/api/FeedApi;");
        Reflection.property1(feedProperty);
        PropertyReference1Impl commonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "common", "getCommon()Lcom/sellara/polly/api/CommonApi;");
        Reflection.property1(commonProperty);
        PropertyReference1Impl commentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "comment", "getComment()Lcom/sellara/polly/api/CommentApi;");
        Reflection.property1(commentProperty);
        PropertyReference1Impl accountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiManager.class), "account", "getAccount()Lcom/sellara/polly/api/AccountApi;");
        Reflection.property1(accountProperty);
        properties = new KProperty[]{articleProperty, subscriptionProperty, exploreProperty, textProperty, favoriteProperty, dicProperty, feedProperty, commonProperty, commentProperty, accountProperty};
        INSTANCE = new ApiManager();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(Date.class, DateDeserializer.INSTANCE)
                .create()));
        builder.baseUrl("http://203.0.113.45");
        Retrofit built = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(built, "Retrofit\n            .Bu\u202645\")\n            .build()");
        retrofit = built;
        article = LazyKt.lazy(ServiceProviderB.INSTANCE);
        subscription = LazyKt.lazy(ServiceProviderJ.INSTANCE);
        explore = LazyKt.lazy(ServiceProviderF.INSTANCE);
        text = LazyKt.lazy(ServiceProviderK.INSTANCE);
        favorite = LazyKt.lazy(ServiceProviderG.INSTANCE);
        dic = LazyKt.lazy(ServiceProviderE.INSTANCE);
        feed = LazyKt.lazy(ServiceProviderH.INSTANCE);
        common = LazyKt.lazy(ServiceProviderD.INSTANCE);
        comment = LazyKt.lazy(ServiceProviderC.INSTANCE);
        account = LazyKt.lazy(ServiceProviderA.INSTANCE);
    }

    @NotNull
    public final ArticleApi getArticle() {
        Lazy lazy = article;
        KProperty property = properties[0];
        return (ArticleApi) lazy.getValue();
    }

    @NotNull
    public final SubscriptionApi getSubscription() {
        Lazy lazy = subscription;
        KProperty property = properties[1];
        return (SubscriptionApi) lazy.getValue();
    }

    @NotNull
    public final ExploreXApi getExplore() {
        Lazy lazy = explore;
        KProperty property = properties[2];
        return (ExploreXApi) lazy.getValue();
    }

    @NotNull
    public final TextApi getText() {
        Lazy lazy = text;
        KProperty property = properties[3];
        return (TextApi) lazy.getValue();
    }

    @NotNull
    public final FavoriteApi getFavorite() {
        Lazy lazy = favorite;
        KProperty property = properties[4];
        return (FavoriteApi) lazy.getValue();
    }

    @NotNull
    public final DicApi getDic() {
        Lazy lazy = dic;
        KProperty property = properties[5];
        return (DicApi) lazy.getValue();
    }

    @NotNull
    public final FeedApi getFeed() {
        Lazy lazy = feed;
        KProperty property = properties[6];
        return (FeedApi) lazy.getValue();
    }

    @NotNull
    public final CommonApi getCommon() {
        Lazy lazy = common;
        KProperty property = properties[7];
        return (CommonApi) lazy.getValue();
    }

    @NotNull
    public final CommentApi getComment() {
        Lazy lazy = comment;
        KProperty property = properties[8];
        return (CommentApi) lazy.getValue();
    }

    @NotNull
    public final AccountApi getAccount() {
        Lazy lazy = account;
        KProperty property = properties[9];
        return (AccountApi) lazy.getValue();
    }
}
