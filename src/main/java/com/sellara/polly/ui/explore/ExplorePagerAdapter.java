/*
 * Pager adapter whose pages come from ExploreActivity's fragment array. The page count is the
 * array's length, each position returns the fragment at the same index, and titles come from the
 * activity's getTabTitle.
 */
package com.sellara.polly.ui.explore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.jetbrains.annotations.NotNull;

public final class ExplorePagerAdapter extends FragmentStatePagerAdapter {
   final ExploreActivity activity;

   @Override
   public int getCount() {
      return ExploreActivity.getFragments(this.activity).length;
   }

   @Override
   @NotNull
   public Fragment getItem(int position) {
      // Position must lie between 0 and count minus 1; any other index throws
      // ArrayIndexOutOfBoundsException.
      return ExploreActivity.getFragments(this.activity)[position];
   }

   @Override
   public String getPageTitle(int position) {
      return ExploreActivity.getTabTitle(this.activity, position);
   }

   ExplorePagerAdapter(ExploreActivity activity, FragmentManager manager) {
      super(manager);
      this.activity = activity;
   }
}
