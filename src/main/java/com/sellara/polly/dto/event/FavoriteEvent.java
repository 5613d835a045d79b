/*
 * Carries a favorite flag and an article id as one mutable value; no field is null-checked because
 * both are primitives.
 */
package com.sellara.polly.dto.event;

public final class FavoriteEvent {
    private boolean isFavorite;

    private int articleId;

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    /**
     * This is the setter for isFavorite; its getter is named isFavorite, not getFavorite.
     */
    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    public final void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public FavoriteEvent(boolean isFavorite, int articleId) {
        super();
        this.isFavorite = isFavorite;
        this.articleId = articleId;
    }
}
