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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.valtatix.news.views.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Splash and language, the update check, home, the drawer and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        AppHarness.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("azam_tv_shared_pref", 0);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    private DashboardActivity dashboard() throws Exception {
        DashboardActivity dashboard = AppHarness.open(DashboardActivity.class, intent(DashboardActivity.class));
        AppHarness.settle();
        return dashboard;
    }

    private void logIn() throws Exception {
        AppHarness.logIn(AppHarness.signUp("Asha", "255712000002", "secret123"));
    }

    @Test
    public void theLanguageChoiceIsSavedRestoredAndFollowedByTheScreens() throws Exception {
        SplashScreenActivity splash = AppHarness.open(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        ((RadioButton) splash.findViewById(R.id.swahiliRadioButton)).performClick();
        assertEquals("sw", prefs.getString("LangSharedPrefKey", null));

        SplashScreenActivity again = AppHarness.open(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        assertTrue(((RadioButton) again.findViewById(R.id.swahiliRadioButton)).isChecked());
        assertTrue(AppHarness.texts(dashboard()).contains("Nyumbani"));
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheServerHasANewerVersion() throws Exception {
        dashboard();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.valtatix.news").versionCode = 202;
        dashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void homeCategoriesAndOtherTabsAskToLogInWithoutAValidToken() throws Exception {
        DashboardActivity dashboard = dashboard();
        RecyclerView categories = dashboard.findViewById(R.id.categoriesList);
        categories.getChildAt(0).findViewById(R.id.imageView7).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_livetv);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putString("accesstoken_sharedpref_key", "expired").commit();
        DashboardActivity refused = dashboard();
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
        int[] expected = {R.id.navigation_movies, R.id.navigation_tvseries, R.id.navigation_sports};
        for (int i = 0; i < expected.length; i++) {
            categories.getChildAt(i).findViewById(R.id.imageView7).performClick();
            AppHarness.settle();
            assertEquals(expected[i], tabs.getSelectedItemId());
            tabs.setSelectedItemId(R.id.navigation_home);
            AppHarness.settle();
            categories = dashboard.findViewById(R.id.categoriesList);
        }
        categories.getChildAt(3).findViewById(R.id.imageView7).performClick();
        assertEquals("com.valtatix.news.tempHolderForUnusedActs.NewsActivity", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerShowsTheUserAndWalletAndOpensItsScreens() throws Exception {
        logIn();
        AppHarness.backend.credit("255712000002", 5000);
        DashboardActivity dashboard = dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        AppHarness.settle(() -> ((TextView) drawer.getHeaderView(0).findViewById(R.id.wallet_balance)).getText().toString().startsWith("5000"));
        assertEquals("Asha Tester", ((TextView) drawer.getHeaderView(0).findViewById(R.id.profile_name)).getText().toString().trim());
        assertEquals("5000 TZS", ((TextView) drawer.getHeaderView(0).findViewById(R.id.wallet_balance)).getText().toString());

        int[] entries = {R.id.nav_tvguide, R.id.nav_news, R.id.nav_support, R.id.nav_radio, R.id.nav_terms_conditions, R.id.nav_profile, R.id.nav_chng_password};
        Class<?>[] screens = {TVGuideActivity.class, com.valtatix.news.tempHolderForUnusedActs.NewsActivity.class, SupportActivity.class,
                com.valtatix.news.musicplayer.activity.MusicActivity.class, TermsActivity.class, ProfileActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            drawer.getMenu().performIdentifierAction(entries[i], 0);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutTellsTheServerDropsTheSessionAndOpensLogin() throws Exception {
        logIn();
        DashboardActivity dashboard = dashboard();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        AppHarness.settle(() -> !prefs.contains("accesstoken_sharedpref_key"));

        assertFalse(prefs.contains("accesstoken_sharedpref_key"));
        Activity login = AppHarness.follow(dashboard);
        assertTrue(login instanceof LoginActivity);
    }
}
