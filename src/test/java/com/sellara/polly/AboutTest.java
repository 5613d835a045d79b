/*
 * Checks that the about screen shows the expected version text once it is fully started.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sellara.polly.ui.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void theAboutScreenTellsTheVersion() {
        // setup drives the activity from creation through resume, so its views are filled in
        // before the check.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Compares the exact text, so any change to the wording breaks this test.
        assertEquals("版本 6.7", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}
