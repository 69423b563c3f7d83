/*
 * Exercises wallet, package, smart card and top-up flows end to end against the harness backend.
 * Each test signs up and logs in a fresh user with mobile 255712000004 and funds the wallet with
 * backend.credit. It then drives the purchase screens and checks both the dialogs shown and the
 * server's state through the same ApiService the app uses. The asserted balances give the prices:
 * video 102 costs 1500 (5000 to 3500) and the Sports package 9000 (10000 to 1000). Error checks
 * run each failure twice: 500 is an error status, and 0 is a failed call.
 */
package com.valtatix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.model.Video;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying a video from the wallet, with too little in it and with enough.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private static final String MOBILE = "255712000004";
    /**
     * The signed-up profile whose access token and user id every direct API call passes.
     */
    private UserProfile2 user;
    /**
     * Built after login so direct requests go through the app's own Retrofit setup, against the
     * harness backend.
     */
    private ApiService api;

    @Before
    public void logIn() throws Exception {
        AppHarness.start();
        user = AppHarness.signUp("Asha", MOBILE, "secret123");
        AppHarness.logIn(user);
        api = RetrofitFactory.getMainRetrofit().create(ApiService.class);
    }

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    /**
     * Fetches the video from the server so the extra matches what the backend prices. It then
     * opens the purchase screen in "vod" mode and presses subscribe once loaded, and the caller
     * reads the dialog that results.
     */
    private SubscriptionActivity buy(int videoId) throws Exception {
        Video video = api.getBannerDetail("en", user.getAccessToken(), "movies", videoId, user.getUserId()).execute().body().getVideo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class).putExtra("tag", "vod").putExtra("vod", video);
        SubscriptionActivity subscription = AppHarness.open(SubscriptionActivity.class, intent);
        AppHarness.settle();
        subscription.findViewById(R.id.btn_subscribe).performClick();
        AppHarness.settle();
        return subscription;
    }

    /**
     * Purchase result dialogs hold their title in textView57, which is trimmed before comparing.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textView57)).getText().toString().trim();
    }

    @Test
    public void withTooLittleInTheWalletTheTopUpDialogOpensTheProfileAndAfterATopUpTheVideoIsBought() throws Exception {
        SubscriptionActivity subscription = buy(102);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new user's wallet is empty, so the first attempt shows the not-enough dialog.
        assertEquals("Not Enough Balance", title(dialog));

        // The button sends the user to the profile to top up, and the refused attempt must leave
        // the balance at "0".
        dialog.findViewById(R.id.button4).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", api.getWalletDetails(user.getAccessToken(), user.getUserId()).execute().body().getWallet().getBalance());

        // Back from the top-up with enough, the same screen buys the video.
        AppHarness.backend.credit(MOBILE, 5000);
        // Resuming the same activity, as on return from the profile, must reload the balance, or
        // the second attempt would be refused again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(subscription);
        AppHarness.settle();
        subscription.findViewById(R.id.btn_subscribe).performClick();
        AppHarness.settle();
        assertEquals("Success !", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void withEnoughTheVideoIsBoughtAndHandedBackPlayable() throws Exception {
        AppHarness.backend.credit(MOBILE, 5000);
        SubscriptionActivity subscription = buy(102);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Success !", title(dialog));
        // 5000 less the 1500 price leaves 3500.
        assertEquals("3500", api.getWalletDetails(user.getAccessToken(), user.getUserId()).execute().body().getWallet().getBalance());

        // Closing the success dialog finishes with RESULT_OK and hands back the video, marked
        // subscribed, under "PROGRAM".
        dialog.findViewById(R.id.button4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(subscription).getResultCode());
        assertTrue(((Video) shadowOf(subscription).getResultIntent().getSerializableExtra("PROGRAM")).isSubscribed());
    }

    @Test
    public void withActivePackagesTheVideoIsBoughtFromThePickedPackageAndTheWalletIsKept() throws Exception {
        // 29000 pays for packages 1, 2 and 3, which leaves the wallet at 0, as the later check
        // shows.
        AppHarness.backend.credit(MOBILE, 29000);
        for (String packageId : new String[] {"1", "2", "3"}) {
            api.subscribePackage("en", user.getAccessToken(), user.getUserId(), packageId, new java.util.HashMap<>()).execute();
        }
        SubscriptionActivity subscription = buy(102);
        // With active packages no balance dialog shows; the screen lists the packages to pick from
        // instead.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Every package is listed, the last (Family) below the screen's first fold too.
        ((androidx.recyclerview.widget.RecyclerView) subscription.findViewById(R.id.recycler_view_active_packages)).getChildAt(2).performClick();
        subscription.findViewById(R.id.btn_subscribe).performClick();
        AppHarness.settle();
        assertEquals("Success !", title(ShadowDialog.getLatestDialog()));
        // The video is charged to the picked package, so the wallet stays at 0 and that package's
        // subscribed VOD count becomes 1.
        assertEquals("0", api.getWalletDetails(user.getAccessToken(), user.getUserId()).execute().body().getWallet().getBalance());
        assertEquals(1, (int) api.getPackages("en", user.getAccessToken(), user.getUserId(), 1).execute().body().getPackages().get(2).getSubscribedVodCount());
    }

    /**
     * Info dialogs hold their text in dialog_message.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void aSmartCardTheServerRefusesKeepsTheFormOpenAnAddedOneIsListedAndALongPressDeletesIt() throws Exception {
        AddSmartCardActivity add = AppHarness.open(AddSmartCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddSmartCardActivity.class));
        ((TextView) add.findViewById(R.id.tv_name)).setText("Home");
        ((TextView) add.findViewById(R.id.tv_smart_card_number)).setText("12345");
        add.findViewById(R.id.btn_smart_card).performClick();
        AppHarness.settle();
        Dialog refused = ShadowDialog.getLatestDialog();
        // A 5-digit number breaks the 10 to 12 digit rule, and closing the message leaves the form
        // open.
        assertEquals("A smart card number has 10 to 12 digits.", message(refused));
        refused.findViewById(R.id.dialog_positive).performClick();
        assertTrue(!add.isFinishing());

        ((TextView) add.findViewById(R.id.tv_smart_card_number)).setText("1234567890");
        // Both failures must show the generic error, hide the progress overlay and keep the form
        // open for a retry.
        for (int code : new int[] {500, 0}) {
            AppHarness.answer("create-smart-card", code, null);
            add.findViewById(R.id.btn_smart_card).performClick();
            AppHarness.settle();
            assertEquals(add.getString(R.string.something_went_wrong), message(ShadowDialog.getLatestDialog()));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
            assertEquals(android.view.View.GONE, add.findViewById(R.id.progressLayout).getVisibility());
            assertTrue(!add.isFinishing());
        }
        // With normal replies back, the ten-digit card is accepted and the form closes after the
        // confirmation.
        AppHarness.answer(null, 0, null);
        add.findViewById(R.id.btn_smart_card).performClick();
        AppHarness.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(add.isFinishing());
        assertEquals("1234567890", api.getSmartCards("en", user.getAccessToken(), user.getUserId()).execute().body().getSmartCards().get(0).getSmartCardNumber());
        // A second card is added through the API so the profile list has two rows to check order
        // on and delete from.
        java.util.Map<String, Object> second = new java.util.HashMap<>();
        second.put("name", "Office");
        second.put("smartCardNo", "9876543210");
        second.put("self", 0);
        api.createSmartCard("en", user.getAccessToken(), second).execute();

        ProfileActivity profile = AppHarness.show(ProfileActivity.class, AppHarness.intent(ProfileActivity.class));
        androidx.recyclerview.widget.RecyclerView cards = profile.findViewById(R.id.recycler_view_accounts);
        assertEquals("1234567890", ((TextView) cards.getChildAt(0).findViewById(R.id.account_cardno)).getText().toString());
        assertEquals("9876543210", ((TextView) cards.getChildAt(1).findViewById(R.id.account_cardno)).getText().toString());
        // A long press on the second row asks to delete it, and confirming removes it from both
        // the list and the server.
        cards.getChildAt(1).findViewById(R.id.card_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        AppHarness.settle();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(1, api.getSmartCards("en", user.getAccessToken(), user.getUserId()).execute().body().getSmartCards().size());
    }

    @Test
    public void theTransactionHistoryListsWhatTheWalletPaidFor() throws Exception {
        AppHarness.backend.credit(MOBILE, 5000);
        // Buying through the API gives the history a purchase to list.
        api.subscribeVideoOnDemandByPackage("en", user.getAccessToken(), user.getUserId(), 102).execute();
        TransactionHistoryActivity history = AppHarness.open(TransactionHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransactionHistoryActivity.class));
        AppHarness.settle();
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.pager)).setCurrentItem(2);
        AppHarness.settle();
        assertTrue(AppHarness.texts(history).toString(), AppHarness.texts(history).contains("Night Harbour"));
    }

    @Test
    public void aFreeSeasonShowsItsEpisodesAndABoughtSeasonIsListedAsBought() throws Exception {
        AppHarness.backend.credit(MOBILE, 5000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsSeriesDetailsActivity.class)
                .putExtra("seriesId", 301).putExtra("page", "series").putExtra("type", "series");
        SportsSeriesDetailsActivity series = AppHarness.open(SportsSeriesDetailsActivity.class, intent);
        AppHarness.settle();
        androidx.recyclerview.widget.RecyclerView seasons = series.findViewById(R.id.recycler_view_seasons);
        // Series 301 has two seasons.
        assertEquals(2, seasons.getAdapter().getItemCount());

        // Season 2 must be paid for, so tapping it starts a purchase tagged "season", and that
        // intent is kept to buy it later. Season 1 opens its episodes, such as "Arrival".
        AppHarness.season(seasons, "Season 2").performClick();
        Intent buy = shadowOf(series).getNextStartedActivity();
        assertEquals("season", buy.getStringExtra("tag"));
        AppHarness.season(seasons, "Season 1").performClick();
        AppHarness.settle();
        assertTrue(AppHarness.texts(series).toString(), AppHarness.texts(series).contains("Arrival"));

        SubscriptionActivity subscription = AppHarness.open(SubscriptionActivity.class, buy);
        AppHarness.settle();
        subscription.findViewById(R.id.btn_subscribe).performClick();
        AppHarness.settle();
        assertEquals("Success !", title(ShadowDialog.getLatestDialog()));

        // A new activity is built so the seasons reload with season 2 now bought.
        org.robolectric.android.controller.ActivityController<SportsSeriesDetailsActivity> controller =
                org.robolectric.Robolectric.buildActivity(SportsSeriesDetailsActivity.class, intent).setup();
        AppHarness.settle();
        SportsSeriesDetailsActivity again = controller.get();
        // The subscribed filter leaves only season 2, with its subscribed mark visible.
        again.findViewById(R.id.radio_btn_subscribed).performClick();
        androidx.recyclerview.widget.RecyclerView bought = again.findViewById(R.id.recycler_view_seasons);
        AppHarness.settle();
        assertEquals(1, bought.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, AppHarness.season(bought, "Season 2").findViewById(R.id.text_view_subscribed).getVisibility());

        // Back on the screen, the reloaded seasons keep the filter the toggle shows.
        controller.pause().stop().restart().start().resume();
        AppHarness.settle();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) again.findViewById(R.id.recycler_view_seasons)).getAdapter().getItemCount());
    }

    /** The channels that each package broadcast tells the dashboard of. */
    private static List<String> channelBroadcasts() {
        // Fills as broadcasts are delivered, so callers read it after settling.
        final List<String> broadcasts = new ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        broadcasts.add(intent.getStringExtra("channels"));
                    }
                }, new android.content.IntentFilter("ResultFromPackageSubscribe"));
        return broadcasts;
    }

    /** Opens the packages and, from their available list, the Sports package's page. */
    private static SubscribePackage sportsPackage() throws Exception {
        PackagesActivity packages = AppHarness.show(PackagesActivity.class, AppHarness.intent(PackagesActivity.class));
        assertTrue(AppHarness.texts(packages).toString(), AppHarness.texts(packages).contains("Sports"));
        androidx.recyclerview.widget.RecyclerView available = packages.findViewById(R.id.recyclerview2);
        // Row 1 of the available list is the Sports package.
        available.getChildAt(1).findViewById(R.id.relative_layout1).performClick();
        return AppHarness.show(SubscribePackage.class, shadowOf(packages).getNextStartedActivity());
    }

    @Test
    public void thePackagesAndTheirPagesStopLoadingAndSayWhenTheServerFailsOrAnswersWithAnErrorStatus() throws Exception {
        String error = RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong);
        // Runs every failure check once as a 500 status and once as a failed call.
        for (int code : new int[] {500, 0}) {
            AppHarness.answer("/v2/package", code, null);
            org.robolectric.shadows.ShadowToast.reset();
            PackagesActivity packages = AppHarness.show(PackagesActivity.class, AppHarness.intent(PackagesActivity.class));
            // A failed package list must hide its progress and toast the generic error.
            assertEquals(android.view.View.GONE, packages.findViewById(R.id.progressLayout).getVisibility());
            assertEquals(error, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            // sportsPackage asserts that the list loads, which holds only because this override
            // replaces the one on /v2/package. The package page must then hide its progress when
            // the wallet load fails.
            AppHarness.answer("wallet-details", code, null);
            SubscribePackage subscribe = sportsPackage();
            assertEquals(android.view.View.GONE, subscribe.findViewById(R.id.progressLayout).getVisibility());

            // A refused coupon is an invalid one; a failed one gives the button back.
            AppHarness.answer("apply-coupon", code, null);
            ((TextView) subscribe.findViewById(R.id.editText)).setText("KARIBU10");
            subscribe.findViewById(R.id.submitButton).performClick();
            AppHarness.settle();
            assertTrue(subscribe.findViewById(R.id.submitButton).isEnabled());
            // With 500 the coupon is reported invalid in a dialog, and a failed call toasts the
            // generic error instead.
            if (code == 500) {
                assertEquals("Invalid Coupon", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView25)).getText().toString());
            } else {
                assertEquals(error, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }

            // The subscribe call fails with 500 in both rounds, and the button must come back
            // enabled.
            AppHarness.answer("subscribe", 500, null);
            org.robolectric.shadows.ShadowToast.reset();
            subscribe.findViewById(R.id.ssubmitButton).performClick();
            AppHarness.settle();
            assertEquals(error, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue(subscribe.findViewById(R.id.ssubmitButton).isEnabled());
            // Clears the override so later steps start from normal replies.
            AppHarness.answer(null, 0, null);
        }
    }

    @Test
    public void aPackageBoughtFromTheWalletUnlocksItsChannelsAndTellsTheDashboardAndThePackagesCompare() throws Exception {
        AppHarness.backend.credit(MOBILE, 10000);
        List<String> broadcasts = channelBroadcasts();
        SubscribePackage subscribe = sportsPackage();
        subscribe.findViewById(R.id.ssubmitButton).performClick();
        AppHarness.settle();

        // Only the package's channel is broadcast, once.
        assertEquals("[Sports One]", broadcasts.toString());
        // 10000 less the 9000 package price leaves 1000.
        assertEquals("1000", api.getWalletDetails(user.getAccessToken(), user.getUserId()).execute().body().getWallet().getBalance());
        // Buying the package marks the channel at index 1 as subscribed.
        assertTrue(api.getChannels("en", user.getAccessToken(), user.getUserId()).execute().body().getChannels().get(1).isSubscribed());

        PackagesActivity packages = AppHarness.show(PackagesActivity.class, AppHarness.intent(PackagesActivity.class));
        packages.findViewById(R.id.compare).performClick();
        PackageComActivity comparison = AppHarness.show(PackageComActivity.class, shadowOf(packages).getNextStartedActivity());
        // The compare page is loaded in a WebView at a URL ending in /pages/compare.
        assertTrue(shadowOf((android.webkit.WebView) comparison.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/pages/compare"));
    }

    @Test
    public void aCouponTakesItsPercentageOffAndAnUnknownOneIsRefused() throws Exception {
        AppHarness.backend.credit(MOBILE, 10000);
        List<String> broadcasts = channelBroadcasts();
        SubscribePackage subscribe = sportsPackage();
        TextView code = subscribe.findViewById(R.id.editText);
        code.setText("NOSUCH");
        subscribe.findViewById(R.id.submitButton).performClick();
        AppHarness.settle();
        // An unknown code shows the invalid coupon dialog.
        assertEquals("Invalid Coupon", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView25)).getText().toString());

        code.setText("KARIBU10");
        subscribe.findViewById(R.id.submitButton).performClick();
        AppHarness.settle();
        // Applying the coupon twice must not stack pages, so only one page remains.
        subscribe.findViewById(R.id.submitButton).performClick();
        AppHarness.settle();
        List<androidx.fragment.app.Fragment> pages = subscribe.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.size());
        android.view.View discounted = pages.get(pages.size() - 1).getView();
        // 10 percent off 9000 gives 8100, shown with two decimals.
        assertEquals("8100.00", ((TextView) discounted.findViewById(R.id.textView84)).getText().toString());
        discounted.findViewById(R.id.ssubmitButton).performClick();
        AppHarness.settle();
        assertEquals("[Sports One]", broadcasts.toString());
        // The wallet pays the discounted price: 10000 - 8100 = 1900.
        assertEquals("1900", api.getWalletDetails(user.getAccessToken(), user.getUserId()).execute().body().getWallet().getBalance());
    }

    @Test
    public void aTopUpGoesToThePaymentPageAndItsStatusPageRefreshesTheUnchangedProfile() throws Exception {
        ProfileActivity profile = AppHarness.show(ProfileActivity.class, AppHarness.intent(ProfileActivity.class));
        TextView topUpButton = profile.findViewById(R.id.button_top_up);
        assertEquals("Top Up", topUpButton.getText().toString());
        topUpButton.performClick();
        AppHarness.settle();
        ((TextView) profile.findViewById(R.id.edit_text_amount)).setText("2000");
        profile.findViewById(R.id.button_add_amount).performClick();
        android.webkit.WebView page = profile.findViewById(R.id.webView);
        // The payment page URL comes from the news.payment.url property, and the amount is sent in
        // an "amount" header.
        assertEquals(System.getProperty("news.payment.url"), shadowOf(page).getLastLoadedUrl());
        assertEquals("2000", shadowOf(page).getLastAdditionalHttpHeaders().get("amount"));

        // Finishing a page under the API's /status path shows ProfileFragment again and reloads
        // it. The balance stays at 0 because nothing was credited.
        shadowOf(page).getWebViewClient().onPageFinished(page, System.getProperty("news.api.url") + "/status?reference=1");
        AppHarness.settle();
        List<androidx.fragment.app.Fragment> shown = profile.getSupportFragmentManager().getFragments();
        android.view.View refreshed = shown.get(shown.size() - 1).getView();
        assertTrue(shown.get(shown.size() - 1) instanceof com.valtatix.news.fragments.ProfileFragment);
        assertEquals("0 TZS", ((TextView) refreshed.findViewById(R.id.balance)).getText().toString());

        PackageTopupActivity topUp = AppHarness.show(PackageTopupActivity.class, AppHarness.intent(PackageTopupActivity.class));
        assertEquals("0 TZS", ((TextView) topUp.findViewById(R.id.balance)).getText().toString());

        // Without its setting, the payment page is asked for over an encrypted connection.
        String paymentUrl = System.clearProperty("news.payment.url");
        ((TextView) topUp.findViewById(R.id.edit_text_amount)).setText("2000");
        topUp.findViewById(R.id.button_add_amount).performClick();
        System.setProperty("news.payment.url", paymentUrl);
        assertTrue(shadowOf((android.webkit.WebView) topUp.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://"));

        // A failed profile load must hide the progress and toast the generic error, for both
        // failures.
        for (int code : new int[] {500, 0}) {
            AppHarness.answer("/v2/user/profile", code, null);
            org.robolectric.shadows.ShadowToast.reset();
            PackageTopupActivity failed = AppHarness.show(PackageTopupActivity.class, AppHarness.intent(PackageTopupActivity.class));
            assertEquals(android.view.View.GONE, failed.findViewById(R.id.progressLayout).getVisibility());
            assertEquals(failed.getString(R.string.something_went_wrong), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void paymentHistoryListsThePaymentsAndATapShowsItsInvoice() throws Exception {
        AppHarness.backend.credit(MOBILE, 5000);
        // Buying video 102 for 1500 makes the payment that the history then lists.
        api.subscribeVideoOnDemandByPackage("en", user.getAccessToken(), user.getUserId(), 102).execute();
        ProfileActivity profile = AppHarness.show(ProfileActivity.class, AppHarness.intent(ProfileActivity.class));
        TextView historyButton = profile.findViewById(R.id.button_top_up2);
        assertEquals("Payment History", historyButton.getText().toString());
        historyButton.performClick();
        PaymentHistoryActivity history = (PaymentHistoryActivity) AppHarness.follow(profile);
        AppHarness.settle();
        assertTrue(AppHarness.texts(history).toString(), AppHarness.texts(history).contains("1500"));

        ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.recycler_view_payments)).getChildAt(0).performClick();
        AppHarness.settle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView25)).getText().toString().contains("NightHarbour"));
    }
}
