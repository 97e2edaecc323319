package com.cyvitia.showdomilhao.core.rest.client;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.AppApplication;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the game API's services. The API's address is the one setting of the game API: the
 * manifest meta-data {@link #BASE_URL_KEY}. Every call names its player in {@link #PLAYER_HEADER}:
 * the signed-in account's id, else the SDK's user id (a visitor), as the app holds them when the call
 * goes out. Answers reach their callbacks on the main thread, where the screens they update live.
 */
public abstract class RestClient {

    public static final String BASE_URL_KEY = "com.cyvitia.showdomilhao.apiBaseUrl";

    private static final String PLAYER_HEADER = "X-Player-Id";

    /**
     * One client for every service, so all of them share its connection pool and this interceptor.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(@NonNull Chain chain) throws IOException {
                    // Read per request, so a sign-in between two calls changes the header of the
                    // second; an empty account id counts as not signed in.
                    String player = AppApplication.KIWI_ACCOUNT_ID.equals("")
                            ? AppApplication.KIWI_USER_ID : AppApplication.KIWI_ACCOUNT_ID;
                    // header() replaces any X-Player-Id the request already carried.
                    return chain.proceed(chain.request().newBuilder().header(PLAYER_HEADER, player).build());
                }
            })
            .build();

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posts to the main looper, so callbacks run after the current main-thread work
            // finishes.
            handler.post(command);
        }
    };

    @NonNull
    protected <S> S create(@NonNull Class<S> serviceClass) {
        // Retrofit rejects a base URL not ending in '/', and relative paths such as "game" are
        // resolved against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(serviceClass);
    }

    @NonNull
    private static String baseUrl() {
        AppApplication application = AppApplication.getInstance();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            String baseUrl = info.metaData == null ? null : info.metaData.getString(BASE_URL_KEY);
            if (baseUrl == null) {
                throw new IllegalStateException("No " + BASE_URL_KEY + " in the manifest");
            }
            return baseUrl;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this wraps a checked exception as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
