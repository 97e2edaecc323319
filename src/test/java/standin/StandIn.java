package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.cyvitia.showdomilhao.AppApplication;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stand-in server and points the app's settings (manifest meta-data) at it.
 * The SDK reads its endpoints once per process (SdkConfig, KiwiPurchaseNexxeraConfig), so one server
 * serves every test of the run; tests tell their data apart by what they create.
 */
public final class StandIn {

    /**
     * There is one server per process, shared by every test; start creates it only once.
     */
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Synchronized so two callers never start two servers. The meta-data is written on every call,
     * not only when the server starts, so each test's application sees it.
     */
    public static synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = StandInServer.start();
        }
        Context context = RuntimeEnvironment.getApplication();
        // This edits the package manager's own record, so later reads of the app's meta-data get
        // these values.
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        // The game API's base URL carries a trailing slash; the SDK endpoints take the bare URL.
        info.metaData.putString("com.cyvitia.showdomilhao.apiBaseUrl", server.url() + "/");
        info.metaData.putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true);
        info.metaData.putString("com.drabeza.kiwi.sdk.customEndpoint", server.url());
        info.metaData.putString("com.drabeza.kiwi.sdk.purchase.customEndpoint", server.url());
        info.metaData.putString(AppApplication.BLOCK_BUILDER_CONFIGURATION_URL_KEY, server.url() + "/blockbuilder_configuration.json");
        return server;
    }

    /**
     * Starts the stand-in's game players over, for tests that count games, stages and scores; then waits
     * until the app holds this run's SDK user id, the game API's name for a visitor, as home waits for it.
     */
    public static void resetGame() throws InterruptedException {
        // This needs start to have run; otherwise server is null.
        GameApi.reset(server);
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        await(() -> sdk.user().isInstalled()
                && AppApplication.KIWI_USER_ID.equals(KiwiUserInfoHelper.retrieveUserInfo(sdk).getUserId()));
    }

    /** Waits (up to 10 s, running the main looper meanwhile) for work the SDK does on its own threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Ten seconds, polled every 20 ms plus idling: roughly 500 checks at most.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the SDK");
            }
            // Idling lets callbacks the SDK posted to the main thread run; the sleep gives its own
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs a new account up on the stand-in's SBT login and signs it in; the sign-in's answer. */
    public static SbtSignInResponse signInNewAccount(KiwiSDK sdk) throws Exception {
        // A fresh address on each call, since one server keeps the accounts of every test in the
        // run.
        String email = "account-" + UUID.randomUUID() + "@example.com";
        SbtSignUpRequest request = new SbtSignUpRequest();
        request.setEmail(email);
        request.setPassword("pw");
        sdk.auth().sbt().signUpOnSbt(request).get();
        return sdk.auth().sbt().signInOnSbt(email, "pw").get();
    }

    /** The signed-in account's subscriptions, as the SDK fetches them from the stand-in. */
    public static Set<Subscription> subscriptions(KiwiSDK sdk) throws Exception {
        AtomicReference<Set<Subscription>> fetched = new AtomicReference<>();
        sdk.account().fetchAccountSubscriptions(new FetchAccountSubscriptionsListener() {
            @Override
            public void onSuccess(Set<Subscription> subscriptions) {
                fetched.set(subscriptions);
            }

            @Override
            public void onError(FetchAccountResponse response) {
                throw new AssertionError(response.getFetchAccountStatus());
            }
        }).get();
        // The listener may be called after get returns, on the main looper, which await runs.
        await(() -> fetched.get() != null);
        return fetched.get();
    }

    /** The right option (from 0) of a question the stand-in asked, by its text. */
    public static int rightOption(String question) throws IOException {
        // A missing resource gives a null stream and fails here.
        try (Reader in = new InputStreamReader(GameApi.class.getResourceAsStream("questions.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("questions")) {
                // The question text must match exactly; the first match wins.
                if (element.getAsJsonObject().get("question").getAsString().equals(question)) {
                    return element.getAsJsonObject().get("answer").getAsInt();
                }
            }
        }
        throw new AssertionError("not in the questions file: " + question);
    }

    /** Waits for the next activity an activity starts (answers come back on the HTTP client's threads). */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is taken
        // once.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The pincode the stand-in SDK API "sent" by SMS to a number (there is no SMS here): what a user would type. */
    public static String pincodeSentTo(long msisdn) {
        return SdkApi.of(server).pincodeSentTo(msisdn);
    }

    /** The e-mails subscribed to the newsletter at the stand-in SDK API. */
    public static Set<String> newsletterEmails() {
        return SdkApi.of(server).newsletterEmails;
    }
}
