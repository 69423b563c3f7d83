package com.valtatix.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the manifest's launcher intent opens the splash screen, its timer opens the
 * dashboard, and the dashboard shows the home content from the server. Each screen's texts are
 * printed, so this is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stopBackend() {
        AppHarness.stop();
    }

    @Test
    public void launcherLeadsThroughSplashToTheDashboardsHomeContent() throws Exception {
        AppHarness.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valtatix.news");
        Activity splash = AppHarness.open(SplashScreenActivity.class, launch);
        AppHarness.print(splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity dashboard = AppHarness.follow(splash);
        assertTrue(dashboard instanceof DashboardActivity);
        assertTrue(AppHarness.settle(() -> AppHarness.texts(dashboard).contains("Movies")));
        AppHarness.settle();
        AppHarness.print(dashboard);
        assertTrue(AppHarness.texts(dashboard).contains("Premiere weekend"));
    }
}
