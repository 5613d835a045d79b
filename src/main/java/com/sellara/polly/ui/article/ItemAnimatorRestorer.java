/*
 * Puts the fragment's saved item animator back on its RecyclerView. While the list is still
 * animating, it calls the fragment's runScheduledStopRefresh instead and leaves the animator
 * unchanged.
 */
package com.sellara.polly.ui.article;

final class ItemAnimatorRestorer implements Runnable {
    final ArticleBaseFragment fragment;

    @Override
    public final void run() {
        if (ArticleBaseFragment.getRecycler(this.fragment).isAnimating()) {
            ArticleBaseFragment.runScheduledStopRefresh(this.fragment);
            return;
        }
        ArticleBaseFragment.getRecycler(this.fragment).setItemAnimator(ArticleBaseFragment.getItemAnimator(this.fragment));
    }

    ItemAnimatorRestorer(ArticleBaseFragment articleBaseFragment) {
        this.fragment = articleBaseFragment;
    }
}
