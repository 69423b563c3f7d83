/*
 * Drives the app's screens under Robolectric against a Backend on the loopback interface. Each
 * test calls start first and stop last. start launches the Backend, points the app's URL system
 * properties at it and creates the FacebookInitProvider. answer can put a loopback server in front
 * of the Backend that either fails matching requests or relays them, and it rewrites the same
 * properties. The settle methods alternate between running the main looper and short sleeps, so
 * replies arriving on network threads reach the screens. The rest open activities, read visible
 * texts, or make a verified account and store its session.
 */
package com.valtatix.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import com.valtatix.news.model.RegistrationRequest;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app as Android would, under Robolectric, against the backend stand-in on this machine.
 */
public final class AppHarness {
    /**
     * Shared across all helpers until the next start. signUp reads the issued code from it, so
     * start must run before signUp.
     */
    public static Backend backend;
    /**
     * The Backend's own address. It is kept after answer points the properties elsewhere, so the
     * relay in answer can still forward to it.
     */
    private static String base;
    /**
     * Stays null until answer first runs, and stop sets it back to null. answer checks this to
     * decide whether to create the server or only replace its handler.
     */
    private static com.sun.net.httpserver.HttpServer between;

    private AppHarness() {
    }

    /**
     * Starts the backend stand-in, points the app's server setting at it, and does what the
     * platform does at process start: Retrofit on Android posts its callbacks to the main thread,
     * and the manifest's content providers (the Facebook SDK's initialiser) are created.
     */
    public static Backend start() throws Exception {
        // Retrofit picks its Android platform from this property, which makes callbacks post to
        // the main looper that settle runs. It must be set before any Retrofit instance is built.
        System.setProperty("java.vm.name", "Dalvik");
        backend = new Backend();
        // The returned base URL serves as the API and CDN address, with /tan/ and /payment added
        // for the other two settings.
        base = backend.start();
        System.setProperty("news.api.url", base);
        System.setProperty("news.tan.url", base + "/tan/");
        System.setProperty("news.cdn.url", base);
        System.setProperty("news.payment.url", base + "/payment");
        // Creates the provider under its manifest authority, as the platform does when the process
        // starts.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.valtatix.news.FacebookInitProvider");
        return backend;
    }

    /** Runs what the last screen left queued (ButterKnife re-enables clicks this way), then stops the backend. */
    public static void stop() {
        // Runs queued main-thread work before the Backend goes down, so those tasks still find it
        // answering.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // Dropping the server here means the next test's answer builds a fresh one. start has
        // already pointed the properties back at the Backend.
        if (between != null) {
            between.stop(0);
            between = null;
        }
    }

    /**
     * Puts a server on this machine between the app and the backend: a request whose path and query
     * contain the text (if any) gets the status code and the body (none when null), or with code 0 a closed
     * connection; every other request goes on to the backend.
     */
    public static void answer(String text, int code, String body) throws java.io.IOException {
        if (between == null) {
            // Port 0 lets the system choose a free port. A backlog of 0 asks for the default.
            between = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            between.start();
            // news.payment.url is not rewritten, so payment requests keep going straight to the
            // Backend.
            String address = "http://127.0.0.1:" + between.getAddress().getPort();
            System.setProperty("news.api.url", address);
            System.setProperty("news.tan.url", address + "/tan/");
            System.setProperty("news.cdn.url", address);
        } else {
            // Only one rule is active at a time; a later answer call replaces the earlier one. For
            // example, after answer("get-categories", 500, null) a call answer("get-categories",
            // 0, null) leaves only the dropped-connection rule.
            between.removeContext("/");
        }
        between.createContext("/", exchange -> {
            // The URI is the path with its query, and matching uses contains. So answer("/v2/",
            // 500, null) catches every request under /v2/.
            String uri = exchange.getRequestURI().toString();
            if (text != null && uri.contains(text)) {
                byte[] reply = body == null ? new byte[0] : body.getBytes("UTF-8");
                // With code 0, no headers are sent before the exchange closes, so the client sees
                // a broken connection rather than a status.
                if (code > 0) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    // For HttpServer, -1 means no body follows, whereas 0 would mean a chunked
                    // body. An empty or null body therefore gets -1.
                    exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
                    exchange.getResponseBody().write(reply);
                }
                exchange.close();
                return;
            }
            // The relay keeps the query because uri already holds it. Only the first value of each
            // request header is copied.
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(base + uri).openConnection();
            connection.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> connection.setRequestProperty(name, values.get(0)));
            byte[] sent = exchange.getRequestBody().readAllBytes();
            // Output is enabled only when the request carried a body, so bodiless requests are
            // relayed without one.
            if (sent.length > 0) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(sent);
            }
            int status = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream on 4xx and 5xx, so error bodies come
            // from the error stream, which may be null.
            java.io.InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : in.readAllBytes();
            // A missing content type becomes the text "null" here.
            exchange.getResponseHeaders().set("Content-Type", String.valueOf(connection.getContentType()));
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
    }

    /** Runs the main thread until the condition holds, while the backend answers (5 s at most). */
    public static boolean settle(BooleanSupplier condition) throws InterruptedException {
        // The limit is 500 rounds of 10 ms sleep, about 5 s. The condition is checked after each
        // idle, and timing out returns false so the caller decides whether to fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Lets the replies on their way arrive: runs the main thread until it has stayed idle for 0.2 s. */
    public static void settle() throws InterruptedException {
        // quiet counts consecutive rounds in which nothing was queued. Twenty rounds of 10 ms give
        // the 0.2 s, and the 500-round cap keeps a steady stream of replies from looping forever.
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 20; i++) {
            // isIdle must be read before idle(), because the looper is always idle right after
            // idle() returns.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen and lets its first replies arrive. */
    public static <T extends Activity> T show(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = open(screen, intent);
        settle();
        return activity;
    }

    /**
     * The flag is read from the window's current attributes, so it reflects whatever the activity
     * last set or cleared.
     */
    public static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // setup takes the activity through create, start, resume and visible. The controller is
        // then dropped, so later lifecycle steps such as pause need Robolectric.buildActivity
        // directly.
        return controller.setup().get();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // The shadow hands back the most recent unconsumed start and removes it, so it can be
        // followed only once. If nothing was started it returns null and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent must name an explicit component for the class to be found.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return open(screen, next);
    }

    /** The texts the screen shows: every visible text view, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Views that are INVISIBLE or GONE are skipped together with their whole subtree. The walk is
     * depth-first in child order, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            // Line breaks are flattened so each view prints on a single line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    /** A verified account, made through the app's own ApiService as RegisterActivity and OTPValidationActivity do. */
    public static UserProfile2 signUp(String firstName, String mobile, String password) throws Exception {
        // Each execute blocks the test thread. body() is null on an error reply, so a failed
        // registration shows up as a NullPointerException here.
        ApiService api = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        String pending = api.createUser(new RegistrationRequest(firstName, "Tester", firstName.toLowerCase() + "@mail.example",
                mobile, password, null, null, null)).execute().body().getAccessToken();
        Map<String, String> code = new HashMap<>();
        // Reads the one-time code the Backend issued for this mobile, under the otpCode key the
        // verify call sends.
        code.put("otpCode", backend.lastCode(mobile));
        // The pending token from registration authorises verification. The profile returned here
        // carries the token used afterwards.
        return api.verifyOtp(pending, code).execute().body();
    }

    /** Stores a session the way LoginActivity stores a successful login. */
    public static void logIn(UserProfile2 profile) {
        // The file name and keys, spellings included, are the ones the screens read. Mode 0 is
        // MODE_PRIVATE, and commit writes synchronously, so a screen opened next already sees the
        // session.
        RuntimeEnvironment.getApplication().getSharedPreferences("azam_tv_shared_pref", 0).edit()
                .putString("accesstoken_sharedpref_key", profile.getAccessToken())
                .putInt("useId", profile.getUserId())
                .putString("first_name", profile.getFirstName())
                .putString("last_name", profile.getLastName())
                .putString("email", profile.getEmail())
                .putString("mobile", profile.getMobile())
                .putString("walletBalace", profile.getWalletBalance())
                .commit();
    }

    /** The row of the season whose title ends with the name. */
    public static android.view.View season(androidx.recyclerview.widget.RecyclerView seasons, String name) {
        // Only rows currently laid out are children, so seasons scrolled off-screen are not found.
        // endsWith means a name such as "2" also matches a title ending in "12".
        for (int i = 0; i < seasons.getChildCount(); i++) {
            TextView title = seasons.getChildAt(i).findViewById(R.id.text_view_season_title);
            if (title.getText().toString().endsWith(name)) {
                return seasons.getChildAt(i);
            }
        }
        // Fails the test with the season name when no laid-out row matches.
        throw new AssertionError("no " + name);
    }
}
