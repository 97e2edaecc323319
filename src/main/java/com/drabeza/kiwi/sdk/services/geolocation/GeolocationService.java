/*
 * Looks up the country for an IP address on a background executor and reports the outcome to a
 * listener. discoverCountry submits a task that wraps the address in a DiscoverCountryRequest and
 * sends it as the ip_address query parameter of a GET to the configured country endpoint. The JSON
 * body is unmarshalled into DiscoverCountryResponse, whose geolocation and IP address go to
 * onSuccess. An unsuccessful status or an exception thrown while requesting or parsing leads to
 * onError. Exceptions thrown by either listener callback are only logged. getInstance lazily
 * creates one instance bound to the application context.
 */
package com.drabeza.kiwi.sdk.services.geolocation;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.services.geolocation.model.DiscoverCountryRequest;
import com.drabeza.kiwi.sdk.services.geolocation.model.DiscoverCountryResponse;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.HttpRequestException;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class GeolocationService {
    private static GeolocationService instance;

    private final Context context;
    private final SdkConfig configManager;
    private ResponseBodyUnmarshaller<DiscoverCountryResponse> unmarshaller;

    public GeolocationService(Context context) {
        this.context = context;

        configManager = SdkConfig.getInstance(context);
        unmarshaller = new JsonBodyUnmarshaller<>(DiscoverCountryResponse.class);
    }

    public static GeolocationService getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, and the context passed on later calls is
            // ignored.
            instance = new GeolocationService(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The Future completes with null after a listener callback has run; results travel only
     * through the listener.
     */
    public Future<Void> discoverCountry(final String ipAddress, final DiscoverGeolocationListener listener) {
        return AsyncExecutor.submit(new Callable() {
            @Override
            public Object call() throws Exception {
                return runDiscovery();
            }

            public Void runDiscovery() {
                try {
                    Response response = requestCountry(new DiscoverCountryRequest().withIpAddress(ipAddress));
                    if (!response.isSuccessful()) {
                        // Throwing here sends an unsuccessful status to the outer catch and so to
                        // onError.
                        throw new HttpRequestException("Error discovering country. Http[Status=" + response.code() + "]");
                    }

                    KLog.d(this, "KIWI_SDK", "Country discovered successfully.");
                    DiscoverCountryResponse responseTO = response.body().asCustom(unmarshaller);
                    // The listener call has its own try so its exceptions are logged without also
                    // triggering onError.
                    try {
                        listener.onSuccess(responseTO.getGeolocation(), responseTO.getIpAddress());
                    } catch (Exception e) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}", e.getMessage(), e);
                    }
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error while discovering country for ip=\"{0}\". message={1}", ipAddress, e.getMessage(), e);
                    try {
                        listener.onError();
                    } catch (Exception e1) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}", e1.getMessage(), e1);
                    }
                }
                return null;
            }

            // The request object's only role is to carry the IP address into the ip_address query
            // parameter of the GET URL.
            private Response requestCountry(DiscoverCountryRequest request) throws UpdateFailedException {
                return RequestFactory.create(
                    context,
                    "discover-country",
                    new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.DISCOVER_COUNTRY))
                        .addQueryParameter("ip_address", request.getIpAddress())
                        .build()).doGet(new BasicRequestHandler());
            }
        });
    }

}
