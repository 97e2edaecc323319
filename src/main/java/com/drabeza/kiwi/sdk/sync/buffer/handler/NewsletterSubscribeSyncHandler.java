/*
 * Sends each email held in NewsletterRepository to the newsletter-subscribe endpoint, one POST per
 * email, and reports whether all of them went through. sync hands the loop to
 * HttpRequestExecutor.postRequest as a Callable under the "newsletter-subscribe" name. For each
 * email, subscribeEmail builds a NewsletterRequest carrying the app install id and user id and
 * posts it as JSON. init must run first, since it sets every field that the Callable and
 * subscribeEmail read.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.newsletter.model.NewsletterRequest;
import com.drabeza.kiwi.sdk.newsletter.repository.NewsletterRepository;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Synchronizes the newsletter email subscriptions
 */
public class NewsletterSubscribeSyncHandler implements SyncHandler {

    private Context context;
    private UserContext userContext;
    private DeviceInformation deviceContext;
    private SdkConfig configContext;
    /**
     * One JSON marshaller, built in init, is reused for every email request.
     */
    private RequestBodyMarshaller<NewsletterRequest> newsletterMarshaller;
    private NewsletterRepository newsletterRepository;

    @Override
    public void init(Context context) {
        this.context = context;
        this.newsletterRepository = new NewsletterRepository(context);
        this.userContext = UserContext.getInstance(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.configContext = SdkConfig.getInstance(context);
        this.newsletterMarshaller = new JsonBodyMarshaller<NewsletterRequest>();
    }

    @Override
    public boolean sync(Map<String, String> params) {

        // The boolean handed back is whatever postRequest returns for this Callable; the handler
        // adds no handling of its own around it.
        boolean success = HttpRequestExecutor.postRequest("newsletter-subscribe", context, false, new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                return subscribeAll();
            }

            public Boolean subscribeAll() throws Exception {
                boolean success;
                // The repository is only read here; nothing in this handler removes an email after
                // it is subscribed.
                Set<String> emails = newsletterRepository.getEmails();
                // An empty repository counts as success and sends no request.
                if (emails.isEmpty()) {
                    KLog.d(this, "KIWI_SDK", "No email has been found on repository, then will not be sent to remote in order to subscribe to newsletter");
                    success = true;
                } else {
                    int successCounter = 0;
                    for (String email : emails) {
                        try {
                            if (subscribeEmail(email)) {
                                successCounter++;
                            }
                        } catch (Exception e) {
                            // A thrown exception is logged and counted like a false result, so one
                            // bad email does not stop the rest from being sent.
                            KLog.e(this, "KIWI_SDK", "Error processing email {0}", email);
                        }
                    }
                    // Example: 3 emails with one throwing and two accepted gives successCounter 2,
                    // which logs 1/3 and returns false. With all 3 accepted it returns true.
                    if (successCounter < emails.size()) {
                        KLog.d(this, "KIWI_SDK", "{0}/{1} was NOT send to remote.", (emails.size() - successCounter), emails.size());
                        success = false;
                    } else {
                        KLog.d(this, "KIWI_SDK", "Email was subscribe to newsletter successfully");
                        success = true;
                    }
                }
                return success;
            }
        });

        return success;
    }

    private boolean subscribeEmail(String email) {

        // The install id and user id are read again for each email, so every request carries their
        // current values.
        NewsletterRequest newsletterRequest = new NewsletterRequest().withAppInstallId(deviceContext.getAppInstallId()).withUserId(userContext.getUserId()).withEmail(email);
        BasicUrlBuilder urlBuilder = new BasicUrlBuilder(configContext.getEndpointUrl(Endpoint.NEWSLETTER_SUBSCRIBE));

        // CompressPolicy.GZIP_IF_BETTER decides whether the JSON body is gzipped.
        // BooleanRequestHandler turns the response into the true or false that subscribeAll
        // counts.
        return RequestFactory
                .create(context, "newsletter-subscribe", urlBuilder.build())
                .withBody(newsletterRequest, newsletterMarshaller, CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BooleanRequestHandler());

    }

}
