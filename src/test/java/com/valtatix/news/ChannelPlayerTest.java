/*
 * Signs up an account and fetches the first channel through the app's own API. It then drives
 * ChannelActivity through a kept controller so the screen can be paused, checking that the
 * keep-screen-on flag follows playback. Finally it refuses the media path through the intercepting
 * server and checks that a reopened screen still shows the channel title.
 */
package com.valtatix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Watching a channel: ChannelActivity loads the channel's stream and its CDN playlist, the player
 * plays, and the screen stays on while it plays and no longer once it pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlayerTest {

    /**
     * Runs even when the test fails, so the Backend and any intercepting server never outlive the
     * test.
     */
    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    @Test
    public void aChannelPlaysAndKeepsTheScreenOnOnlyWhilePlaying() throws Exception {
        AppHarness.start();
        UserProfile2 user = AppHarness.signUp("Asha", "255712000001", "secret123");
        Channel2 channel = RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .getChannels("en", user.getAccessToken(), user.getUserId()).execute().body().getChannels().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.channel_key), channel);

        // The controller is built here rather than through AppHarness.open, because pause is
        // needed later.
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        ChannelActivity activity = controller.get();
        // The flag appears only once the player plays after the asynchronous replies, so the test
        // waits for it for up to 5 s.
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(activity)));
        assertEquals(channel.getChannelName(), ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        controller.pause();
        // The wait's result is ignored; the assertion on the next line decides.
        AppHarness.settle(() -> !AppHarness.keepsScreenOn(activity));
        assertTrue(!AppHarness.keepsScreenOn(activity));

        // A playlist the CDN refuses leaves the channel's screen as it was set up.
        AppHarness.answer("/v2/media", 500, null);
        // The same intent is reused, so the title comes from the channel extra even though the
        // media request now gets a 500.
        ChannelActivity refused = AppHarness.show(ChannelActivity.class, intent);
        assertEquals(channel.getChannelName(), ((android.widget.TextView) refused.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
