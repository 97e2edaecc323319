/*
 * Fetches the current server time on a background executor and hands it to a caller's listener.
 * retrieveDateTime submits a task that sends a GET to the configured datetime endpoint, rejects an
 * unsuccessful status, unmarshals the JSON body into DateTimeResponseModel and turns its seconds
 * count into a Date through toDateTimeResponse. Any failure on that path ends in listener.onError
 * instead of onSuccess. An exception thrown by onSuccess is logged and swallowed, so it never
 * triggers onError as well. getInstance lazily creates one shared instance bound to the
 * application context.
 */
package com.drabeza.kiwi.sdk.services.datetime;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;
import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponseModel;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.HttpRequestException;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class DateTimeService {
    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterwards.
     */
    private static DateTimeService instance;

    private final Context context;
    private final SdkConfig configManager;
    /**
     * Built once in the constructor and reused by every retrieval to parse the response body.
     */
    private ResponseBodyUnmarshaller<DateTimeResponseModel> unmarshaller;
    private final UserProfileManager userManager;

    public DateTimeService(Context context) {
        this.context = context;

        configManager = SdkConfig.getInstance(context);
        unmarshaller = new JsonBodyUnmarshaller<>(DateTimeResponseModel.class);
        userManager = UserProfileManager.getInstance(context);
    }

    /**
     * The instance is built from the application context, so the long-lived object never retains
     * the caller's context; on later calls the context argument is ignored.
     */
    public static DateTimeService getInstance(Context context) {
        if (instance == null) {
            instance = new DateTimeService(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The returned Future completes with null once a listener callback has run; the time itself
     * reaches the caller only through the listener.
     */
    public Future<Void> retrieveDateTime(final RetrieveDateTimeListener listener) {
        return AsyncExecutor.submit(new Callable() {
            @Override
            public Object call() throws Exception {
                return runRetrieval();
            }

            public Void runRetrieval() {
                try {
                    Response response = requestDateTime();
                    // Throwing here routes an unsuccessful response into the outer catch, which
                    // calls onError.
                    if (!response.isSuccessful()) {
                        throw new HttpRequestException("Error retrieving datetime. Http[Status=" + response.code() + "]");
                    }

                    KLog.d(this, "KIWI_SDK", "Retrieved datetime successfully. Response=" + response);
                    DateTimeResponseModel responseModel = response.body().asCustom(unmarshaller);
                    DateTimeResponse responseTO = toDateTimeResponse(responseModel);

                    // toDateTimeResponse yields null when the body or its timeInUTC is missing,
                    // and that case is treated as a failure too.
                    if (responseTO == null) {
                        throw new HttpRequestException("Could not parse response to DateTimeResponse object. Response=" + response);
                    }

                    // This try is nested inside the outer one so a failing onSuccess is only
                    // logged and does not fall through to onError.
                    try {
                        listener.onSuccess(responseTO);
                    } catch (Exception e) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on retrieveDateTime. message={0}", e.getMessage(), e);
                    }
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error while retrieving datetime. message={1}", e.getMessage(), e);
                    try {
                        listener.onError();
                    } catch (Exception e1) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on retrieveDateTime. message={0}", e1.getMessage(), e1);
                    }
                }
                return null;
            }

            // Plain GET with no query parameters; the "retrieve-datetime" label is passed to
            // RequestFactory along with the endpoint URL.
            private Response requestDateTime() throws UpdateFailedException {
                return RequestFactory.create(
                    context,
                    "retrieve-datetime",
                    new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.RETRIEVE_DATETIME))
                        .build()).doGet(new BasicRequestHandler());
            }

        });
    }

    /**
     * Returns null unless both the model and its timeInUTC are present; otherwise it scales
     * seconds to the milliseconds that Date expects, e.g. 60 becomes 60000, one minute after the
     * epoch.
     */
    private DateTimeResponse toDateTimeResponse(DateTimeResponseModel dateTimeTO) {
        DateTimeResponse dateTimeResponse = null;

        if (dateTimeTO != null && dateTimeTO.getTimeInUTC() != null) {
            dateTimeResponse = new DateTimeResponse();

            // the service returns seconds
            Long timeInMillis = dateTimeTO.getTimeInUTC() * 1000L;
            dateTimeResponse.setCurrentDateTime(new Date(timeInMillis));
        }
        return dateTimeResponse;
    }

}
