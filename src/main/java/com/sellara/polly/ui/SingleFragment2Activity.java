/*
 * Base activity that hosts one fragment supplied by a subclass. onCreate inflates getLayoutId,
 * turns on the action bar's up arrow and, in night mode, paints the bar with the primary colour.
 * On a fresh start it then places the lazily built fragment into fl_container. Tapping up finishes
 * the activity.
 */
package com.sellara.polly.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.sellara.polly.R;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.tasks.Settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SingleFragment2Activity extends AppCompatActivity {

    // The fragment is created once, on first access.
    private final Lazy<Fragment> fragmentDelegate = LazyKt.lazy(new Fragment2Provider(this));

    /**
     * Called at most once per activity instance, through the lazy delegate, the first time
     * getFragment runs.
     */
    @NotNull
    public abstract Fragment createFragment();


    /**
     * A subclass may return another layout, but it must still contain R.id.fl_container or the
     * fragment cannot be attached in onCreate.
     */
    public int getLayoutId() {
        return R.layout.activity_container;
    }


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        }

        // The tint comes from UiHelper.getPrimaryColor for this activity and replaces the bar
        // background with a solid ColorDrawable.
        if (Settings.INSTANCE.getNightMode()) {
            androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setBackgroundDrawable(new ColorDrawable(UiHelper.INSTANCE.getPrimaryColor(this)));
            }


        }
        // Only on a fresh start: after recreation the FragmentManager restores the earlier
        // fragment itself, and replacing again would build a second one. commitNow runs
        // synchronously, so the fragment is attached before onCreate returns.
        if (bundle == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, getFragment())
                    .commitNow();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // The up arrow ends the activity, but the call still falls through to super, whose result
        // is returned.
        if (menuItem.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * The first read triggers createFragment through the lazy delegate, and later reads return
     * that same instance; the property lookup does not affect the result.
     */
    private final Fragment getFragment() {
        Lazy<Fragment> delegate = this.fragmentDelegate;
        KProperty property = $$delegatedProperties[0];
        return (Fragment) delegate.getValue();
    }

    // Metadata of the lazily delegated "fragment" property.
    static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl fragmentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleFragment2Activity.class), "fragment", "getFragment()Landroidx/fragment/app/Fragment;");
        Reflection.property1(fragmentProperty);
        $$delegatedProperties = new KProperty[]{fragmentProperty};
    }


}
