/*
 * Checks a promotional code with the server for the current user and install, and reports the
 * answer to a listener. getInstance keeps one service built on the application context. validate
 * gives HttpRequestExecutor a Callable that builds a JSON body and posts it to the
 * VALIDATE_PROMOCODE endpoint, and the Boolean it gets back decides which listener method is
 * called.
 */
package com.drabeza.kiwi.sdk.promocode;

import android.content.Context;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Asks the server whether a promotional code is valid for this user.
 */
public class PromocodeService {

    private static PromocodeService instance;
    private final Context context;

    /**
     * One marshaller per service, reused by every validate call.
     */
    private final JsonBodyMarshaller<Map<String, String>> bodyMarshaller = new JsonBodyMarshaller<>();

    public static synchronized PromocodeService getInstance(Context context) {
        if (instance == null) {
            instance = new PromocodeService(context.getApplicationContext());
        }
        return instance;
    }

    private PromocodeService(Context context) {
        this.context = context;
    }

    /**
     * The listener hears onSuccess only for a code the server accepted; a refused code, a failed
     * call or no connectivity give onError.
     */
    public void validate(final String promocode, PromocodeValidateListener listener) {
        // postRequest returns the result directly, so validate waits until the request ends and
        // calls the listener on the caller's thread.
        boolean valid = HttpRequestExecutor.postRequest("validate-promocode", context, false, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The body is built inside call, so the user id and install id are read when the
                // request runs; a new map each time keeps calls from sharing one body.
                Map<String, String> body = new HashMap<>();
                body.put("promocode", promocode);
                body.put("user_id", UserContext.getInstance(context).getUserId());
                body.put("app_install_id", DeviceInformation.getInstance(context).getAppInstallId());
                // doPost with a BooleanRequestHandler yields the Boolean that this call returns,
                // and so the value postRequest gives back.
                return RequestFactory
                        .create(context, "validate-promocode", new BasicUrlBuilder(SdkConfig.getInstance(context).getEndpointUrl(Endpoint.VALIDATE_PROMOCODE)).build())
                        .withBody(body, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .doPost(new BooleanRequestHandler());
            }
        });
        if (valid) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }
}
