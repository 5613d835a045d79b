package com.sellara.polly.ui.common;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: rows fade in and out; UiHelper.createItemAnimator sets its durations.
 */
public final class ListItemAnimator extends DefaultItemAnimator {
}
