/*
 * Hosts three tabs in a ViewPager tied to a TabLayout. onCreate builds matching arrays of
 * fragments and titles, and the static getFragments and getTabTitle accessors read them back for
 * the pager adapter. The arrays are filled only in onCreate: before that, getFragments returns
 * null and getTabTitle throws.
 */
package com.sellara.polly.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.explore.subject.SubjectFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Explore: the newest feeds, the subjects and the search, one tab each.
 */
public final class ExploreActivity extends AppCompatActivity {
    public static final ExploreLauncher Companion = new ExploreLauncher();
    /**
     * This is the same instance as Companion, under a second name.
     */
    public static final ExploreLauncher launcher = Companion;

    private Fragment[] fragments;
    private String[] tabTitles;

    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }

    public static Fragment[] getFragments(ExploreActivity activity) {
        return activity.fragments;
    }

    /**
     * Valid positions are 0 to 2. Any other position throws ArrayIndexOutOfBoundsException.
     */
    public static String getTabTitle(ExploreActivity activity, int position) {
        return activity.tabTitles[position];
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the layout inflates with it. In night mode the
        // manifest theme stays.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_tabs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Fragment order must match the title order at the next line. For example, position 1
        // pairs SubjectFragment with the subjects title.
        fragments = new Fragment[]{new NewestFragment(), SubjectFragment.Factory.newInstance(), SearchFragment.factory.newInstance()};
        tabTitles = new String[]{getString(R.string.newest), getString(R.string.subjects), getString(R.string.search)};
        ViewPager pager = findViewById(R.id.pager);
        // The adapter is set before setupWithViewPager so the tabs are created from the adapter's
        // pages and titles.
        pager.setAdapter(new ExplorePagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity rather than opening a parent screen, which returns to whatever
        // screen started it.
        finish();
        return true;
    }

    public static final class ExploreLauncher {
        private ExploreLauncher() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, ExploreActivity.class);
        }
    }
}
