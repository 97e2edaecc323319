/*
 * The SDK comes from the AppApplication singleton instead of being built in the test, so the test
 * uses the instance the app set up. Subscriptions are checked through StandIn's record of e-mails.
 * Promo codes are checked through a listener that writes a label into a one-slot array.
 */
package com.drabeza.kiwi.sdk.newsletter;

import static org.junit.Assert.assertEquals;

import com.cyvitia.showdomilhao.AppApplication;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandIn;

/** The app's SDK subscribes e-mails to the newsletter and checks promo codes at the stand-in SDK API. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterPromocodeTest {

    private final KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();

    @Test
    public void subscribedEmailsReachTheServer() throws Exception {
        sdk.newsletter().subscribe("first@example.com");
        sdk.newsletter().subscribe("second@example.com");

        StandIn.await(() -> StandIn.newsletterEmails().containsAll(Arrays.asList("first@example.com", "second@example.com")));
    }

    @Test
    public void aKnownPromocodeSucceedsAndAnUnknownOneFails() throws Exception {
        assertEquals("valid", validate("BEMVINDO10"));
        assertEquals("refused", validate("NOSUCHCODE"));
    }

    private String validate(String code) throws Exception {
        // A one-element array lets the anonymous listener write a result that this method returns.
        // The slot is read right after get(), so the listener must have been called by then;
        // otherwise null is returned and the assertion fails.
        String[] answer = new String[1];
        sdk.promocode().validate(code, new PromocodeValidateListener() {
            @Override
            public void onSuccess() {
                answer[0] = "valid";
            }

            @Override
            public void onError() {
                answer[0] = "refused";
            }
        }).get();
        return answer[0];
    }
}
