/*
 * Holds one comment together with the article it belongs to and that article's feed, and turns the
 * article part into an ArticleVm through toArticle. The constructor and every setter for a
 * non-null reference field reject null, so only avatar and thumbnail can ever hold null. All other
 * state is plain mutable fields that are read and written through getters and setters.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.entity.ArticleVm;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 评论列表
 *
 * @property id 评论id
 * @property createTime 评论创建时间
 * @property content 评论详情
 * @property likeCount 评论点赞数量
 * @property userName 评论人名字
 * @property avatar 评论人头像
 * @property title 文章标题
 * @property articleId 文章ID
 * @property articleCreateTime 文章创建时间
 * @property feedId 文章来源
 * @property feedName 订阅源名称
 * @property color 订阅源颜色
 */

public final class CommentWithArticleVm implements Serializable {
    /**
     * The comment's own identifier is a long, while articleId and feedId are int, and toArticle
     * does not pass it on.
     */
    private long id;

    /**
     * Becomes the id of the ArticleVm that toArticle builds.
     */
    private int articleId;

    private int feedId;

    /**
     * Only its millisecond value reaches toArticle, so the ArticleVm holds a number and not this
     * Date object.
     */
    @NotNull
    private Date articleCreateTime;

    @NotNull
    private String title;

    /**
     * This is the comment's own time; toArticle ignores it and uses articleCreateTime instead.
     */
    @NotNull
    private Date createTime;

    @NotNull
    private String feedName;

    @NotNull
    private String content;

    @Nullable
    private String avatar;

    @NotNull
    private String color;

    @NotNull
    private String userName;

    /**
     * May be null; it is the only nullable field that toArticle passes on, while the nullable
     * avatar stays here.
     */
    @Nullable
    private String thumbnail;

    private int likeCount;

    /**
     * The parameter order differs from the field order (title comes second, articleId last), so
     * callers must match this list by position and not by the field list.
     */
    public CommentWithArticleVm(long id, @NotNull String title, int feedId, @NotNull Date createTime, @NotNull Date articleCreateTime, @NotNull String feedName, @Nullable String thumbnail, @NotNull String color, @NotNull String content, int likeCount, @NotNull String userName, @Nullable String avatar, int articleId) {
        // The seven reference parameters are checked before any field is assigned, so a null one
        // throws and no object is built; thumbnail and avatar skip the check.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(articleCreateTime, "articleCreateTime");
        Intrinsics.checkNotNullParameter(feedName, "feedName");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.id = id;
        this.title = title;
        this.feedId = feedId;
        this.createTime = createTime;
        this.articleCreateTime = articleCreateTime;
        this.feedName = feedName;
        this.thumbnail = thumbnail;
        this.color = color;
        this.content = content;
        this.likeCount = likeCount;
        this.userName = userName;
        this.avatar = avatar;
        this.articleId = articleId;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    public final void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public final int getFeedId() {
        return this.feedId;
    }

    public final void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    @NotNull
    public final Date getArticleCreateTime() {
        return this.articleCreateTime;
    }

    /**
     * Setters for non-null fields repeat the constructor's check, which keeps articleCreateTime,
     * title, createTime, feedName, content, color and userName non-null after construction.
     */
    public final void setArticleCreateTime(@NotNull Date articleCreateTime) {
        Intrinsics.checkNotNullParameter(articleCreateTime, "<set-?>");
        this.articleCreateTime = articleCreateTime;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final Date getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@NotNull Date createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    @NotNull
    public final String getFeedName() {
        return this.feedName;
    }

    public final void setFeedName(@NotNull String feedName) {
        Intrinsics.checkNotNullParameter(feedName, "<set-?>");
        this.feedName = feedName;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @NotNull
    public final String getColor() {
        return this.color;
    }

    public final void setColor(@NotNull String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    @NotNull
    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(@NotNull String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    @Nullable
    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Builds a fresh ArticleVm on each call from the article and feed fields only: id, title,
     * feedId, createTimestamp, feedName, thumbnail and color. The comment's id, createTime,
     * content, likeCount, userName and avatar are dropped.
     */
    @NotNull
    public final ArticleVm toArticle() {
        ArticleVm article = new ArticleVm();
        article.setId(articleId);
        article.setTitle(title);
        article.setFeedId(feedId);
        // getTime gives milliseconds since the epoch; for example, a Date 1.5 seconds after the
        // epoch becomes 1500.
        article.setCreateTimestamp(articleCreateTime.getTime());
        article.setFeedName(feedName);
        article.setThumbnail(thumbnail);
        article.setColor(color);
        return article;
    }
}
