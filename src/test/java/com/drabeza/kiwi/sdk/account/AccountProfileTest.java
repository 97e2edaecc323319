/*
 * Each test builds the SDK against a freshly started StandIn server, logs out, and calls
 * fetchAccountProfile with a listener that puts whatever it receives into one AtomicReference: the
 * profile on success, the response on error. The tests wait until that reference is set and cast
 * it to the type their path should yield. Three paths are covered: a signed-in account, no
 * session, and no active network.
 */
package com.drabeza.kiwi.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;
import standin.StandInServer;

/** The account profile fetched from the SDK API (GET /profile) and the error paths its listener reports. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds either an AccountProfile or a FetchAccountResponse. The AtomicReference lets a
     * listener called on another thread hand the result to the test thread.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private StandInServer server;
    private KiwiSDK sdk;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        sdk = KiwiSDKBuilder.create().withContext(context).build();
        // Logging out here means each test starts without a session unless it signs in itself.
        sdk.auth().logout().get();
    }

    @Test
    public void fetchedProfileIsTheSignedInAccount() throws Exception {
        // This UUID is the value the fetched profile must match. The new account is also expected
        // to have no subscriptions.
        UUID account = StandIn.signInNewAccount(sdk).getAccountProfile().getAccountInfo().getAccountUUID();

        sdk.account().fetchAccountProfile(listener()).get();
        StandIn.await(() -> answer.get() != null);

        assertEquals(account, ((AccountProfile) answer.get()).getAccountInfo().getAccountUUID());
        assertTrue(((AccountProfile) answer.get()).getSubscriptions().isEmpty());
    }

    @Test
    public void withoutASessionTheServerRefusesTheToken() throws Exception {
        sdk.account().fetchAccountProfile(listener()).get();
        StandIn.await(() -> answer.get() != null);

        assertEquals(FetchAccountStatus.SERVER_ERROR_INVALID_TOKEN, ((FetchAccountResponse) answer.get()).getFetchAccountStatus());
    }

    @Test
    public void withoutConnectivityNothingIsSentAndTheListenerIsTold() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved first so the finally block can restore it even if the wait
        // fails.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The call count taken before the fetch lets the check below look only at calls made after
        // it.
        int before = server.calls.size();
        try {
            sdk.account().fetchAccountProfile(listener()).get();
            StandIn.await(() -> answer.get() != null);
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }

        assertEquals(FetchAccountStatus.ERROR_NETWORK_UNAVAILABLE, ((FetchAccountResponse) answer.get()).getFetchAccountStatus());
        assertFalse(server.calls.subList(before, server.calls.size()).contains("GET /api/1.0/profile"));
    }

    private FetchAccountProfileListener listener() {
        return new FetchAccountProfileListener() {
            @Override
            public void onSuccess(AccountProfile profile) {
                answer.set(profile);
            }

            @Override
            public void onError(FetchAccountResponse response) {
                answer.set(response);
            }
        };
    }
}
