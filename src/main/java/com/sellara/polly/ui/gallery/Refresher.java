package com.sellara.polly.ui.gallery;

/**
 * The gallery's current page: refresh saves its image.
 */
public interface Refresher {
    void refresh();
}
