package com.valtatix.news;

import static com.valtatix.news.AppHarness.intent;
import static com.valtatix.news.AppHarness.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.adapters.ChannelAdapter;
import com.valtatix.news.adapters.ProgramAdapter;
import com.valtatix.news.fragments.ChannelFragment;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.LiveChannel;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.model.Video;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens that show one programme or channel: the channel screens nothing starts, a sports
 * video's detail, a season's episodes, the see-all grid and the pre-recorded videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeJobsTest {
    private UserProfile2 user;
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        AppHarness.start();
        user = AppHarness.signUp("Asha", "255712000006", "secret123");
        AppHarness.logIn(user);
        api = RetrofitFactory.getMainRetrofit().create(ApiService.class);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    private Video video(int id) throws Exception {
        return api.getBannerDetail("en", user.getAccessToken(), "sports", id, user.getUserId()).execute().body().getVideo();
    }

    @Test
    public void theChannelScreensNothingStartsShowWhatTheyAreGiven() throws Exception {
        assertNotNull(show(ChannelDetail.class, intent(ChannelDetail.class)).getSupportActionBar());

        LiveChannel sportsChannel = api.getSports("en", user.getAccessToken(), user.getUserId(), 10, "SUBCATEGORY").execute().body().getChannels().get(0);
        List<String> details = AppHarness.texts(show(SportsChannelDetailsActivity.class, intent(SportsChannelDetailsActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.program), sportsChannel)));
        assertTrue(details.toString(), details.contains("Sports One"));

        Channel2 channel = api.getChannels("en", user.getAccessToken(), user.getUserId()).execute().body().getChannels().get(0);
        DashboardActivity dashboard = show(DashboardActivity.class, intent(DashboardActivity.class));
        ChannelFragment fragment = new ChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("param1", channel);
        fragment.setArguments(arguments);
        dashboard.showFragment(fragment, null, true);
        AppHarness.settle();
        List<String> schedule = AppHarness.texts(dashboard);
        assertEquals("City One", ((TextView) dashboard.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(schedule.toString(), schedule.contains("Today") && schedule.contains("Morning Show"));
    }

    @Test
    public void aSportsVideoPlaysOnlyOnceBoughtAndListsTheOthersOfItsTag() throws Exception {
        SportsDetailsActivity detail = show(SportsDetailsActivity.class, intent(SportsDetailsActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.program), video(202)));
        List<String> texts = AppHarness.texts(detail);
        assertEquals(2, Collections.frequency(texts, "Cup Final"));
        assertTrue(texts.toString(), texts.contains("Derby Highlights"));

        TextView watch = detail.findViewById(R.id.textView17);
        assertEquals(detail.getString(R.string.subscribe_now), watch.getText().toString());
        watch.performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(View.GONE, detail.findViewById(R.id.playerLayout).getVisibility());

        AppHarness.backend.credit("255712000006", 5000);
        api.subscribeVideoOnDemandByPackage("en", user.getAccessToken(), user.getUserId(), 202).execute();
        shadowOf(detail).receiveResult(buy, Activity.RESULT_OK, new Intent().putExtra("PROGRAM", video(202)));
        watch.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.playerLayout).getVisibility());
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(detail)));

        // Refused or empty, the tag's list stays empty.
        Video given = video(202);
        for (String body : new String[] {null, "{\"subCategories\":[]}"}) {
            AppHarness.answer("/v2/", body == null ? 500 : 200, body);
            SportsDetailsActivity alone = show(SportsDetailsActivity.class, intent(SportsDetailsActivity.class)
                    .putExtra(RuntimeEnvironment.getApplication().getString(R.string.program), given));
            assertEquals(null, ((RecyclerView) alone.findViewById(R.id.recyclerView)).getAdapter());
        }
    }

    @Test
    public void aSeasonPlaysItsLatestEpisodeThenTheChosenOne() throws Exception {
        SportsSeriesDetailsActivity series = show(SportsSeriesDetailsActivity.class, intent(SportsSeriesDetailsActivity.class)
                .putExtra("seriesId", 301).putExtra("page", "series").putExtra("type", "series"));
        RecyclerView seasons = series.findViewById(R.id.recycler_view_seasons);
        AppHarness.season(seasons, "Season 1").performClick();
        AppHarness.settle();
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(series)));

        TextView playing = series.findViewById(R.id.tv_text_two);
        assertEquals("The Offer", playing.getText().toString());
        ((RecyclerView) series.findViewById(R.id.recycler_view_episodes)).getChildAt(1).performClick();
        assertEquals("Arrival", playing.getText().toString());
        assertEquals(View.VISIBLE, series.findViewById(R.id.playerLayout).getVisibility());

        // A season without episodes, of a series opened without a type, has nothing to play.
        SportsSeriesDetailsActivity untyped = show(SportsSeriesDetailsActivity.class, intent(SportsSeriesDetailsActivity.class)
                .putExtra("seriesId", 301).putExtra("page", "series"));
        untyped.showEpisodes(new java.util.ArrayList<>(), "Season 3");
        AppHarness.settle();
        assertEquals(0, ((RecyclerView) untyped.findViewById(R.id.recycler_view_episodes)).getAdapter().getItemCount());
    }

    private static RecyclerView.Adapter<?> seeAll(int subCategoryId, String pageType) throws Exception {
        MoviesSeeAllActivity grid = show(MoviesSeeAllActivity.class, intent(MoviesSeeAllActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.subCatID), subCategoryId)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.page), pageType));
        return ((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void seeAllShowsTheWholeGridOfItsPageType() throws Exception {
        RecyclerView.Adapter<?> movies = seeAll(21, "movies");
        assertTrue(movies instanceof ProgramAdapter);
        assertEquals(2, movies.getItemCount());
        RecyclerView.Adapter<?> channels = seeAll(31, "channel");
        assertTrue(channels instanceof ChannelAdapter);
        assertEquals(2, channels.getItemCount());

        // A refused request or empty lists leave the grid empty, whatever the page type.
        for (String body : new String[] {null, "{\"subCategories\":[],\"tvSeries\":[],\"videos\":[],\"series\":[]}"}) {
            AppHarness.answer("/v2/", body == null ? 500 : 200, body);
            for (String pageType : new String[] {"movies", "tvSeries", "sports", "channel", "series"}) {
                assertEquals(null, seeAll(21, pageType));
            }
        }
    }

    @Test
    public void preRecordedVideosAreTabbedByCategoryAndAFreeOnePlays() throws Exception {
        PreRecordedActivity videos = show(PreRecordedActivity.class, intent(PreRecordedActivity.class));
        List<String> texts = AppHarness.texts(videos);
        assertTrue(texts.toString(), texts.contains("All") && texts.contains("Talk Shows") && texts.contains("Food")
                && texts.contains("Morning Show: Best of"));

        ((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent opened = shadowOf(videos).peekNextStartedActivity();
        PreRecordedDetailActivity detail = (PreRecordedDetailActivity) AppHarness.follow(videos);
        AppHarness.settle();
        detail.findViewById(R.id.textView17).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(detail)));

        // Refused related videos leave the video playable.
        AppHarness.answer("/v2/", 500, null);
        PreRecordedDetailActivity refused = show(PreRecordedDetailActivity.class, opened);
        refused.findViewById(R.id.textView17).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(refused)));
    }
}
