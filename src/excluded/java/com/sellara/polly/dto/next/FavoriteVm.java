/*
 * Pairs a version number with a list of ArticleVm entries. There is no declared constructor, so
 * both start at their defaults, 0 and null, until the setters fill them.
 */
package com.sellara.polly.dto.next;

import com.sellara.polly.entity.ArticleVm;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class FavoriteVm{

    private long version;

    @Nullable
    private ArrayList<ArticleVm> articles;

    public final long getVersion() {
        return this.version;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    @Nullable
    public final ArrayList<ArticleVm> getArticles() {
        return this.articles;
    }

    public final void setArticles(@Nullable ArrayList<ArticleVm> articles) {
        this.articles = articles;
    }
}
