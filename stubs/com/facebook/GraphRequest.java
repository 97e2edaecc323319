package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph API request (Facebook sign-in is a sign-in service): a
 * "me" request answers, on the main thread, the fields the test or the start command set with
 * setStandInMe for the token's user, limited to the requested "fields"; nothing set: no fields.
 */
public class GraphRequest {

    private static JSONObject standInMe = new JSONObject();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static void setStandInMe(JSONObject me) {
        standInMe = me;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject object = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                if (standInMe.has(field)) {
                    object.put(field, standInMe.get(field));
                }
            }
        } catch (JSONException e) {
            // This is thrown here; the Facebook SDK passes errors to the callback in GraphResponse
            // instead.
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse(GraphRequest.this));
            }
        });
    }
}
