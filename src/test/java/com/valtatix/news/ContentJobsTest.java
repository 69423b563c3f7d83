/*
 * Tests the live TV, guide, movie, news, support, terms, radio and dashboard-tab screens. Each
 * test gets a freshly started Backend, a verified account and a stored session from logIn, and
 * stopBackend tears them down. Tests open screens with show and steer them through clicks, bottom
 * navigation and fragment detach and attach. They then assert on visible texts, started intents,
 * window flags, dialogs and toasts. Failure paths route matching requests through
 * AppHarness.answer with a 500 or a dropped connection, and check that progress views end up GONE.
 * Fragment timers are probed by reflection, and the nested Calendar provider records the reminders
 * the channel screen writes.
 */
package com.valtatix.news;

import static com.valtatix.news.AppHarness.intent;
import static com.valtatix.news.AppHarness.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.valtatix.news.adapters.CalendarReminderAdapter;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.ProgramSchedule;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.model.Video;
import com.valtatix.news.musicplayer.activity.MusicActivity;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.tempHolderForUnusedActs.NewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dm.audiostreamer.AudioStreamingManager;

/**
 * Live TV and its gate, the TV guide, a movie's purchase gate, and the drawer's news, support,
 * terms and radio screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * Set anew before every test and shared by its API calls and checks.
     */
    private UserProfile2 user;

    @Before
    public void logIn() throws Exception {
        AppHarness.start();
        // The same mobile is used in every test, and each test calls start again first.
        user = AppHarness.signUp("Asha", "255712000005", "secret123");
        AppHarness.logIn(user);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    @Test
    public void liveTvListsTheGroupsAndOpensOnlyFreeOrBoughtChannels() throws Exception {
        DashboardActivity dashboard = show(DashboardActivity.class, intent(DashboardActivity.class));
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_livetv);
        // Switching tabs starts requests whose replies arrive later, so the test lets them settle
        // before reading texts.
        AppHarness.settle();
        List<String> texts = AppHarness.texts(dashboard);
        // Passing the collected texts as the message shows what was on screen when the check
        // fails.
        assertTrue(texts.toString(), texts.contains("ALL") && texts.contains("Sports") && texts.contains("City One"));
        com.valtatix.news.adapters.ChannelPagerAdapter groups = (com.valtatix.news.adapters.ChannelPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) dashboard.findViewById(R.id.pager)).getAdapter();
        // The pager holds one page per group. Group 1 lists exactly one channel, "Sports One".
        assertEquals(4, groups.getCount());
        assertEquals("Sports One", groups.getChannelsForGroup(1).get(0).getChannelName());
        assertEquals(1, groups.getChannelsForGroup(1).size());

        List<Channel2> channels = RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .getChannels("en", user.getAccessToken(), user.getUserId()).execute().body().getChannels();
        // Opening the second channel only shows a dialog, while the first starts ChannelActivity.
        dashboard.openChannel(channels.get(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dashboard.openChannel(channels.get(0));
        assertEquals(ChannelActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Without the groups, failed or refused, the screen stops loading.
        for (int code : new int[] {500, 0}) {
            // 500 tests an error status and 0 a dropped connection. Each pass replaces the
            // previous rule, and in both cases the tab's progress layout must end GONE.
            AppHarness.answer("get-categories", code, null);
            DashboardActivity failed = show(DashboardActivity.class, intent(DashboardActivity.class));
            ((BottomNavigationView) failed.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_livetv);
            AppHarness.settle();
            assertEquals(View.GONE, tab(failed).findViewById(R.id.progressLayout).getVisibility());
        }
    }

    /** The view of the dashboard's current tab. */
    private static View tab(DashboardActivity dashboard) {
        // The fragment in frame_container is the tab shown. Its view is null until that view has
        // been created.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    @Test
    public void theTvGuideShowsEachChannelsProgrammesOfTheDay() throws Exception {
        TVGuideActivity guide = show(TVGuideActivity.class, intent(TVGuideActivity.class));
        List<String> texts = AppHarness.texts(guide);
        assertTrue(texts.toString(), texts.contains("City One") && texts.contains("Morning Show"));

        // A day's page whose view is made again shows the programmes it has.
        androidx.fragment.app.FragmentManager fragments = guide.getSupportFragmentManager();
        // The loop keeps the last guide page that has a view. If none has one, day stays null and
        // the detach fails.
        androidx.fragment.app.Fragment day = null;
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof com.valtatix.news.fragments.TVGuideProgrammeListFragment && fragment.getView() != null) {
                day = fragment;
            }
        }
        // Detaching destroys the page's view and attaching builds it again. This checks that a
        // rebuilt page hides its spinner and lists the programmes it already has.
        fragments.beginTransaction().detach(day).commitNow();
        fragments.beginTransaction().attach(day).commitNow();
        AppHarness.settle();
        assertEquals(View.GONE, day.getView().findViewById(R.id.progressLayout).getVisibility());
        assertTrue(AppHarness.texts(guide).toString(), AppHarness.texts(guide).contains("Morning Show"));
    }

    @Test
    public void aMovieOffersToWatchOnlyWhenFreeOrBought() throws Exception {
        ApiService api = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        // This string resource serves as the intent extra key for the movie.
        String program = RuntimeEnvironment.getApplication().getString(R.string.program);
        // Movie 102 is the paid one here and shows subscribe_now, which leads to
        // SubscriptionActivity. Movie 101 shows watch_now.
        MovieDetailActivity paid = show(MovieDetailActivity.class, intent(MovieDetailActivity.class)
                .putExtra(program, api.getBannerDetail("en", user.getAccessToken(), "movies", 102, user.getUserId()).execute().body().getVideo()));
        assertEquals(paid.getString(R.string.subscribe_now), ((TextView) paid.findViewById(R.id.textView17)).getText().toString());
        paid.findViewById(R.id.textView17).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        MovieDetailActivity free = show(MovieDetailActivity.class, intent(MovieDetailActivity.class)
                .putExtra(program, api.getBannerDetail("en", user.getAccessToken(), "movies", 101, user.getUserId()).execute().body().getVideo()));
        assertEquals(free.getString(R.string.watch_now), ((TextView) free.findViewById(R.id.textView17)).getText().toString());
        free.findViewById(R.id.textView17).performClick();
        // Playback is detected through the keep-screen-on flag, which appears only after the
        // player starts.
        assertTrue(AppHarness.settle(() -> AppHarness.keepsScreenOn(free)));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) free.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Refused related videos and a refused reload leave the movie as it was given.
        Video given = api.getBannerDetail("en", user.getAccessToken(), "movies", 102, user.getUserId()).execute().body().getVideo();
        // "/v2/" matches every versioned path, so both the related videos and the reload fail. The
        // button still follows the movie as given.
        AppHarness.answer("/v2/", 500, null);
        MovieDetailActivity refused = show(MovieDetailActivity.class, intent(MovieDetailActivity.class).putExtra(program, given));
        refused.findViewById(R.id.textView17).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsListsEachSubcategorysItemsAndATapOpensTheStory() throws Exception {
        NewsActivity news = show(NewsActivity.class, intent(NewsActivity.class));
        List<String> texts = AppHarness.texts(news);
        assertTrue(texts.toString(), texts.contains("Local") && texts.contains("New bus line opens"));
        ((androidx.recyclerview.widget.RecyclerView) news.findViewById(R.id.recycler_view_news)).getChildAt(0).performClick();
        AppHarness.settle();
        android.webkit.WebView story = news.findViewById(R.id.webview);
        // The expected URL is built from the current news.api.url. No answer rule has been set yet
        // in this test, so that is still the Backend's base.
        assertEquals(System.getProperty("news.api.url") + "/v2/news/detail?id=501", shadowOf(story).getLastLoadedUrl());

        // Going back from the story must show the list again, not leave the web view up.
        news.onBackPressed();
        AppHarness.settle();
        assertTrue(AppHarness.texts(news).toString(), AppHarness.texts(news).contains("New bus line opens"));

        for (int code : new int[] {500, 0}) {
            AppHarness.answer("subcategory-list", code, null);
            // Toasts are cleared before each pass so the latest toast belongs to that pass.
            ShadowToast.reset();
            NewsActivity failed = show(NewsActivity.class, intent(NewsActivity.class));
            assertEquals(View.GONE, failed.findViewById(R.id.overlay).getVisibility());
            assertEquals(failed.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void supportAndTermsShowTheirPagesFromTheServer() throws Exception {
        SupportActivity support = show(SupportActivity.class, intent(SupportActivity.class));
        // Only the path is checked, since the host follows news.api.url.
        assertTrue(shadowOf((android.webkit.WebView) support.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/pages/support"));
        TermsActivity terms = show(TermsActivity.class, intent(TermsActivity.class));
        assertTrue(shadowOf((android.webkit.WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/pages/terms"));
    }

    @Test
    public void theRadioPlaysTheChosenChannelUntilAVideoStarts() throws Exception {
        MusicActivity radio = show(MusicActivity.class, intent(MusicActivity.class));
        ListView list = radio.findViewById(R.id.radio_list);
        // Clicks list position 1, whose stream ends with /radio/coast.mp3.
        shadowOf(list).performItemClick(1);
        assertTrue(AudioStreamingManager.getInstance(radio).getCurrentUrl().endsWith("/radio/coast.mp3"));
        assertEquals("Now playing: Coast FM", ((TextView) radio.findViewById(R.id.now_playing)).getText().toString());

        // The PlayEvent is handed to the activity directly, as a video starting would. The audio
        // stream must then stop.
        radio.onPlay(new PlayEvent());
        assertFalse(AudioStreamingManager.getInstance(radio).isPlaying());
    }

    @Test
    public void theMoviesSeriesAndSportsTabsShowTheirRowsAndSeeAllOpensTheGrid() throws Exception {
        DashboardActivity dashboard = show(DashboardActivity.class, intent(DashboardActivity.class));
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.navigation_movies);
        AppHarness.settle();
        List<String> movies = AppHarness.texts(dashboard);
        assertTrue(movies.toString(), movies.contains("Action") && movies.contains("Comedy"));
        // The seeallbutton found is the first one in the view tree, which opens the movies grid.
        dashboard.findViewById(R.id.seeallbutton).performClick();
        assertEquals(MoviesSeeAllActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        tabs.setSelectedItemId(R.id.navigation_tvseries);
        AppHarness.settle();
        assertTrue(AppHarness.texts(dashboard).contains("Drama"));
        tabs.setSelectedItemId(R.id.navigation_sports);
        AppHarness.settle();
        List<String> sports = AppHarness.texts(dashboard);
        assertTrue(sports.toString(), sports.contains("League highlights") && sports.contains("Football")
                && sports.contains("Derby Highlights") && sports.contains("Sports Series"));
    }

    /** Whether the fragment's timer in the field is cancelled: a cancelled timer takes no task. */
    private static boolean cancelled(androidx.fragment.app.Fragment fragment, String field) throws Exception {
        // Reflection reaches the private Timer field by the name given. An unknown name throws
        // NoSuchFieldException, and a null field throws NullPointerException.
        java.lang.reflect.Field timer = fragment.getClass().getDeclaredField(field);
        timer.setAccessible(true);
        try {
            ((java.util.Timer) timer.get(fragment)).schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void theTabsStopTheirBannerTimersWhenLeftAndAMadeAgainViewStopsLoading() throws Exception {
        DashboardActivity dashboard = show(DashboardActivity.class, intent(DashboardActivity.class));
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottomNavigationView);
        androidx.fragment.app.FragmentManager fragments = dashboard.getSupportFragmentManager();
        tabs.setSelectedItemId(R.id.navigation_sports);
        AppHarness.settle();
        // The sports fragment is kept now, because after the switch frame_container holds the
        // movies fragment.
        androidx.fragment.app.Fragment sports = fragments.findFragmentById(R.id.frame_container);
        tabs.setSelectedItemId(R.id.navigation_movies);
        AppHarness.settle();
        assertTrue(cancelled(sports, "bannerTimer"));

        androidx.fragment.app.Fragment movies = fragments.findFragmentById(R.id.frame_container);
        // commitNow applies the detach at once, so the view is destroyed before the timer is
        // probed.
        fragments.beginTransaction().detach(movies).commitNow();
        assertTrue(cancelled(movies, "timer"));
        // The view made again must settle with its progress bar GONE rather than left loading.
        fragments.beginTransaction().attach(movies).commitNow();
        AppHarness.settle();
        assertEquals(View.GONE, movies.getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aChannelsDayTabListsItsProgrammesAndTheBellAddsAReminder() throws Exception {
        // Both calendar permissions are granted so the first bell clicks can read and write
        // events.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        // Registering the provider runs its onCreate, which clears the static event and cursor
        // lists left by earlier tests.
        org.robolectric.Robolectric.setupContentProvider(Calendar.class, android.provider.CalendarContract.AUTHORITY);
        Channel2 channel = RetrofitFactory.getMainRetrofit().create(ApiService.class)
                .getChannels("en", user.getAccessToken(), user.getUserId()).execute().body().getChannels().get(0);
        ChannelActivity activity = show(ChannelActivity.class, intent(ChannelActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.channel_key), channel));
        List<String> texts = AppHarness.texts(activity);
        assertTrue(texts.toString(), texts.contains("Today") && texts.contains("Midday News"));
        // The day tabs run from "Today" to the day seven days ahead, labelled in dd/MM form.
        java.util.Calendar lastDay = java.util.Calendar.getInstance();
        lastDay.add(java.util.Calendar.DAY_OF_YEAR, 7);
        assertTrue(texts.toString(), texts.contains(new java.text.SimpleDateFormat("dd/MM").format(lastDay.getTime())));

        // The expected label keeps the trailing space the row shows.
        assertTrue(texts.toString(), texts.contains("EAT 12:00 PM "));

        // 15:00 in Dar es Salaam is noon GMT, the time the reminder is set from.
        android.view.ViewGroup rows = (android.view.ViewGroup) activity.findViewById(R.id.imageView11).getParent().getParent();
        android.widget.ImageView bell = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.textView40)).getText().toString().equals("Afternoon Match")) {
                bell = rows.getChildAt(i).findViewById(R.id.imageView11);
            }
        }
        bell.performClick();
        assertEquals(1, Calendar.events.size());
        // DTSTART modulo 86,400,000 ms is the time of day in UTC. 12 × 3,600,000 = 43,200,000 ms
        // is 12:00.
        assertEquals(12 * 3600000L, Calendar.events.values().iterator().next().getAsLong(android.provider.CalendarContract.Events.DTSTART) % 86400000L);
        assertEquals(R.drawable.bell_selected, shadowOf(bell.getDrawable()).getCreatedFromResId());
        // A second click finds the stored event through query and deletes it, leaving none.
        bell.performClick();
        assertEquals(0, Calendar.events.size());
        assertEquals(R.drawable.bell_unselected, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // Without leave to write, or without a time, no reminder is set and the bell says so.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_CALENDAR);
        // With write permission denied the click stores nothing, and the bell stays unselected.
        bell.performClick();
        assertEquals(R.drawable.bell_unselected, shadowOf(bell.getDrawable()).getCreatedFromResId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        // The JSON gives only an id and a name, so the programme has no time. The adapter is bound
        // by hand into the same parent.
        CalendarReminderAdapter untimed = new CalendarReminderAdapter(activity, java.util.Collections.singletonList(
                new com.google.gson.Gson().fromJson("{\"programId\":99,\"programName\":\"No Time\"}", ProgramSchedule.class)));
        CalendarReminderAdapter.CalendarReminderViewHolder row = untimed.onCreateViewHolder(rows, 0);
        untimed.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.imageView11).performClick();
        assertEquals(0, Calendar.events.size());
        assertEquals(R.drawable.bell_unselected, shadowOf(((android.widget.ImageView) row.itemView.findViewById(R.id.imageView11)).getDrawable()).getCreatedFromResId());
        // Every cursor the app got from query must have been closed by the time the test ends.
        assertTrue(Calendar.cursors.stream().allMatch(android.database.Cursor::isClosed));
    }

    /** The device's calendar, which the platform provides: events kept by id. */
    public static class Calendar extends android.content.ContentProvider {
        /**
         * Both maps are static so the test can read what the app wrote. Events are keyed by the
         * _ID string the app puts in the values.
         */
        static final java.util.Map<String, android.content.ContentValues> events = new java.util.HashMap<>();
        static final List<android.database.Cursor> cursors = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            events.clear();
            cursors.clear();
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only args[0] is used and the selection text is ignored. A stored id yields one row
            // of nulls in the requested columns, and any other id yields an empty cursor.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (events.containsKey(args[0])) {
                cursor.addRow(new Object[projection.length]);
            }
            // Every cursor handed out is kept so the test can check that the app closed it.
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The id comes from the inserted values, and the given uri is returned unchanged.
            events.put(values.getAsString(android.provider.CalendarContract.Events._ID), values);
            return uri;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Reports 1 when an event with that id was removed and 0 when none was stored.
            return events.remove(args[0]) == null ? 0 : 1;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates are accepted but change nothing, and the provider reports zero rows.
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }
}
