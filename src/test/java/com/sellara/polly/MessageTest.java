/*
 * Opens the messages screen under Robolectric and checks that its description view shows the
 * nothing string resource. Unlike the other tests, it neither starts the server nor resets shared
 * state.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sellara.polly.ui.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Test
    public void theMessagesScreenShowsTheNothingPlaceholder() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView description = activity.findViewById(R.id.description);
        assertEquals(activity.getString(R.string.nothing), description.getText().toString());
    }
}
