/*
 * Drives the dashboard through Robolectric against a backend that AppHarness starts before each
 * test and stops after it. Each test opens screens with AppHarness or a Robolectric controller and
 * settles pending work. It then checks views, the shared preferences, the latest dialog and the
 * queue of started activities. AppHarness.answer overrides the backend's reply for the requests it
 * matches, and answer(null, 0, null) brings back the normal replies. So a test that sets an
 * override resets it before opening screens that must load normally.
 */
package com.valtatix.news;

import static com.valtatix.news.AppHarness.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtatix.news.adapters.CategoryAdapter;
import com.valtatix.news.model.Category2;
import com.valtatix.news.views.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Splash and language, the update check, home, the drawer and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * The app writes the language and access token under keys in this file, so tests can seed and
     * inspect them here directly.
     */
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test so each one starts against a fresh backend.
        AppHarness.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("azam_tv_shared_pref", 0);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    /**
     * Settling lets the dashboard's loads and fragments finish before the caller reads views.
     * Every call builds a new activity, which is how a test sees the effect of a changed backend
     * answer.
     */
    private DashboardActivity dashboard() throws Exception {
        DashboardActivity dashboard = AppHarness.open(DashboardActivity.class, intent(DashboardActivity.class));
        AppHarness.settle();
        return dashboard;
    }

    /**
     * Signs up and logs in the user with mobile 255712000002, which the tests that open
     * token-guarded tabs or the drawer need.
     */
    private void logIn() throws Exception {
        AppHarness.logIn(AppHarness.signUp("Asha", "255712000002", "secret123"));
    }

    @Test
    public void theLanguageChoiceIsSavedRestoredAndFollowedByTheScreens() throws Exception {
        SplashScreenActivity splash = AppHarness.open(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        ((RadioButton) splash.findViewById(R.id.swahiliRadioButton)).performClick();
        // The click alone must persist "sw" under LangSharedPrefKey, with no settle in between.
        assertEquals("sw", prefs.getString("LangSharedPrefKey", null));

        // A second splash reads the saved choice back, and the dashboard then shows the Swahili
        // home label.
        SplashScreenActivity again = AppHarness.open(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        assertTrue(((RadioButton) again.findViewById(R.id.swahiliRadioButton)).isChecked());
        assertTrue(AppHarness.texts(dashboard()).contains("Nyumbani"));
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheServerHasANewerVersion() throws Exception {
        // With the default reply no dialog appears, and a 500 on the version check must also stay
        // silent.
        dashboard();
        assertNull(ShadowDialog.getLatestDialog());
        AppHarness.answer("get-active-version", 500, null);
        dashboard();
        assertNull(ShadowDialog.getLatestDialog());
        // Clears the override so the version check answers normally in the positive case.
        AppHarness.answer(null, 0, null);

        // Only the installed versionCode changes, to 202, before the third launch, so showing the
        // Update dialog depends on the version read from the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.valtatix.news").versionCode = 202;
        dashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void theTopBannersStayWhenTheMiddleAdFailsAndSlideOnAfterAPauseOrAReturnToHome() throws Exception {
        // A failing placeholder 2 leaves the top slider with its two pages, while a failing
        // placeholder 1 leaves it with none.
        AppHarness.answer("pageBannerPlaceHolderId=2", 500, null);
        assertEquals(2, ((ViewPager) dashboard().findViewById(R.id.adViewPager)).getAdapter().getCount());
        AppHarness.answer("pageBannerPlaceHolderId=1", 500, null);
        assertEquals(0, ((ViewPager) dashboard().findViewById(R.id.adViewPager)).getAdapter().getCount());

        // A middle ad without a link does nothing when tapped.
        AppHarness.answer("pageBannerPlaceHolderId=2", 200, "{\"status\":200,\"banners\":{\"banner\":[{\"title\":\"Family package\"}]}}");
        DashboardActivity linkless = dashboard();
        // Tapping an ad that has no link must not throw, and its title is still shown.
        linkless.findViewById(R.id.imageView9).performClick();
        assertEquals("Family package", ((TextView) linkless.findViewById(R.id.textView24)).getText().toString());

        AppHarness.answer(null, 0, null);
        // A controller is used here so the test can pause and resume the same activity.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, intent(DashboardActivity.class)).setup();
        AppHarness.settle();
        controller.pause().resume();
        // After pause and resume the slider runs again, and five idle seconds move it to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.adViewPager)).getCurrentItem());

        // Back on home from another tab, one slider runs: one page each 5 s.
        logIn();
        BottomNavigationView tabs = controller.get().findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.navigation_movies);
        AppHarness.settle();
        // Back from the movies tab returns to home, which starts the slider again.
        controller.get().onBackPressed();
        AppHarness.settle();
        ViewPager top = controller.get().findViewById(R.id.adViewPager);
        int shown = top.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With two banners, a single slider moves one page in 5 s, from 0 to 1 or from 1 to 0. Two
        // sliders would move it twice and land back on shown.
        assertEquals((shown + 1) % 2, top.getCurrentItem());
    }

    @Test
    public void homeCategoryRowsTakeTheColoursInTurnAndAnImagelessOneShowsItsOwnDrawable() {
        // Only the first category has a name and an image; the last has a name but no image.
        List<Category2> categories = new Gson().fromJson("[{\"id\":2,\"categoryName\":\"Movies\",\"image\":\"/images/movies.png\"},"
                + "{\"id\":5},{\"id\":8},{\"id\":11},{\"id\":14,\"categoryName\":\"Radio\"}]", new TypeToken<List<Category2>>() { }.getType());
        CategoryAdapter adapter = new CategoryAdapter(RuntimeEnvironment.getApplication(), categories, id -> { });
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Positions 0 and then 4 are bound into the same holder, so the checks prove that position
        // 4's values replace those of the first row.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 4);
        assertEquals(Color.RED, ((ColorDrawable) row.itemView.findViewById(R.id.textView10).getBackground()).getColor());
        // The imageless row shows R.drawable.news rather than keeping the image from position 0.
        assertEquals(R.drawable.news, shadowOf(((ImageView) row.itemView.findViewById(R.id.imageView7)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeCategoriesAndOtherTabsAskToLogInWithoutAValidToken() throws Exception {
        // No login here, so no token is stored.
        DashboardActivity dashboard = dashboard();
        RecyclerView categories = dashboard.findViewById(R.id.categoriesList);
        // Without a token, tapping a category opens LoginActivity instead of a tab.
        categories.getChildAt(0).findViewById(R.id.imageView7).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_livetv);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // A stored token that the backend refuses must also lead to login once the tab's request
        // fails.
        prefs.edit().putString("accesstoken_sharedpref_key", "expired").commit();
        DashboardActivity refused = dashboard();
        // Drains every start queued while the home tab loaded, so the next read sees only what the
        // Live TV tab starts.
        while (shadowOf(refused).getNextStartedActivity() != null) {
            // what the home tab started
        }
        ((BottomNavigationView) refused.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_livetv);
        AppHarness.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryOpensItsTabByItsId() throws Exception {
        logIn();
        DashboardActivity dashboard = dashboard();
        RecyclerView categories = dashboard.findViewById(R.id.categoriesList);
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottomNavigationView);
        // Categories 0 to 2 select these tabs in order.
        int[] expected = {R.id.navigation_movies, R.id.navigation_tvseries, R.id.navigation_sports};
        for (int i = 0; i < expected.length; i++) {
            categories.getChildAt(i).findViewById(R.id.imageView7).performClick();
            AppHarness.settle();
            assertEquals(expected[i], tabs.getSelectedItemId());
            tabs.setSelectedItemId(R.id.navigation_home);
            AppHarness.settle();
            // Looked up again after going home, since the list held before the tab switch may no
            // longer be the one on screen.
            categories = dashboard.findViewById(R.id.categoriesList);
        }
        // The fourth category has no tab and starts NewsActivity instead.
        categories.getChildAt(3).findViewById(R.id.imageView7).performClick();
        assertEquals("com.valtatix.news.tempHolderForUnusedActs.NewsActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerShowsTheUserAndWalletAndOpensItsScreens() throws Exception {
        logIn();
        // The wallet is credited before the dashboard opens so the drawer header loads the 5000
        // balance.
        AppHarness.backend.credit("255712000002", 5000);
        DashboardActivity dashboard = dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // Waits until the balance text arrives, since it loads after the header is already shown.
        AppHarness.settle(() -> ((TextView) drawer.getHeaderView(0).findViewById(R.id.wallet_balance)).getText().toString().startsWith("5000"));
        assertEquals("Asha Tester", ((TextView) drawer.getHeaderView(0).findViewById(R.id.profile_name)).getText().toString().trim());
        assertEquals("5000 TZS", ((TextView) drawer.getHeaderView(0).findViewById(R.id.wallet_balance)).getText().toString());

        // Each drawer entry is paired by index with the activity it must start.
        int[] entries = {R.id.nav_tvguide, R.id.nav_news, R.id.nav_support, R.id.nav_radio, R.id.nav_terms_conditions, R.id.nav_profile, R.id.nav_chng_password};
        Class<?>[] screens = {TVGuideActivity.class, com.valtatix.news.tempHolderForUnusedActs.NewsActivity.class, SupportActivity.class,
                com.valtatix.news.musicplayer.activity.MusicActivity.class, TermsActivity.class, ProfileActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // performIdentifierAction runs the drawer's selection handler as a tap would.
            drawer.getMenu().performIdentifierAction(entries[i], 0);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutTellsTheServerDropsTheSessionAndOpensLogin() throws Exception {
        logIn();
        DashboardActivity dashboard = dashboard();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout asks for confirmation first, and the positive button confirms it.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Settles until the token key is gone, which happens only after the server is told.
        AppHarness.settle(() -> !prefs.contains("accesstoken_sharedpref_key"));

        assertFalse(prefs.contains("accesstoken_sharedpref_key"));
        // The activity started after logout must be LoginActivity.
        Activity login = AppHarness.follow(dashboard);
        assertTrue(login instanceof LoginActivity);

        // From the profile, logging out leaves only the login screen in the task.
        java.util.Map<String, String> credentials = new java.util.HashMap<>();
        // The login body takes the mobile number without its leading 255.
        credentials.put("userName", "712000002");
        credentials.put("password", "secret123");
        // Logs in again straight through the API, because the logout above removed the session.
        AppHarness.logIn(com.valtatix.news.network.RetrofitFactory.getMainRetrofit()
                .create(com.valtatix.news.network.ApiService.class).login("en", credentials).execute().body());
        ProfileActivity profile = AppHarness.show(ProfileActivity.class, intent(ProfileActivity.class));
        profile.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        AppHarness.settle();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both flags are needed so that login replaces the whole task, with no profile or
        // dashboard left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
