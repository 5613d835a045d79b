package com.sellara.polly.ui.gallery;

/**
 * The gallery host: the save button is disabled while a save runs.
 */
public interface GalleryProgressListener {
    void showLoading();

    void hideLoading();
}
