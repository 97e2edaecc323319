package com.cyvitia.showdomilhao.core.rest.client;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.AppApplication;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the game API's services. The API's address is the one setting of the game API: the
 * manifest meta-data {@link #BASE_URL_KEY}. Answers reach their callbacks on the main thread, where
 * the screens they update live.
 */
public abstract class RestClient {

    public static final String BASE_URL_KEY = "com.cyvitia.showdomilhao.apiBaseUrl";

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    };

    @NonNull
    protected <S> S create(@NonNull Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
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
            String baseUrl = info.metaData == null ? null : info.metaData.getString(BASE_URL_KEY);
            if (baseUrl == null) {
                throw new IllegalStateException("No " + BASE_URL_KEY + " in the manifest");
            }
            return baseUrl;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
