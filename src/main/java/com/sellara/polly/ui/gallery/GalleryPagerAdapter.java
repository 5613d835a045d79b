/*
 * Feeds the gallery pager one GalleryImageFragment per URL in the activity's list, each built with
 * the activity's trim flag and color. Whenever the pager makes a page primary, the adapter records
 * it as the activity's page listener. A later save therefore acts on the image currently visible.
 */
package com.sellara.polly.ui.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellara.polly.dto.Color2;

import org.jetbrains.annotations.NotNull;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

  final GalleryActivity activity;

  @Override
  public int getCount() {
    // The list is read from the activity on each call, so its size is the page count.
    return GalleryActivity.getImgList(this.activity).size();
  }

  @Override
  public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object item) {
    super.setPrimaryItem(container, position, item);
    if (item instanceof Refresher) {
      GalleryActivity.setPageListener(this.activity, (Refresher)item);
    }

  }

  @Override
  @NotNull
  public GalleryImageFragment getItem(int index) {
    GalleryImageFragment.Companion companion = GalleryImageFragment.Companion;
    String url = GalleryActivity.getImgList(this.activity).get(index);
    boolean allowTrimUrlParam = GalleryActivity.getAllowTrimUrlParam(this.activity);
    Color2 color = GalleryActivity.getColor(this.activity);
    return companion.newInstance(url, allowTrimUrlParam, color);
  }

  GalleryPagerAdapter(GalleryActivity outer, FragmentManager fm) {
    super(fm);
    this.activity = outer;
  }
}
