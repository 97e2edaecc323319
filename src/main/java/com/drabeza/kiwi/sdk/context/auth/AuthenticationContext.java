package com.drabeza.kiwi.sdk.context.auth;

import android.content.Context;

import com.drabeza.kiwi.sdk.auth.repository.AuthTokenRepository;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 
 * Authentication Context to handle all operations related to the authentication token.
 *
 */
public class AuthenticationContext {

    /** The repository. */
    private final AuthTokenRepository repository;

    /** The authentication token. */
    private String token;

    /** The context instance. */
    private static AuthenticationContext instance;

    /** The context. */
    private final Context context;

    /** The token future. */
    private Future<String> tokenFuture;

    /**
     * Instantiates a new AuthenticationContext.
     *
     * @param context - Context of the application
     */
    private AuthenticationContext(Context context) {
        this.context = context;
        this.repository = new AuthTokenRepository(context);
        // The load starts at construction, so the first getToken may find it already finished.
        fetchTokenAsync();
    }

    /**
     * Singleton.
     *
     * @param context - Context of the application
     * @return single instance of AuthenticationContext
     */
    public static AuthenticationContext getInstance(Context context) {
        // Created lazily on first call. Only the context of that call is kept.
        if (instance == null) {
            instance = new AuthenticationContext(context);
        }
        return instance;
    }

    /**
     * Starts async fetch the authentication token.
     */
    private void fetchTokenAsync() {
        tokenFuture = AsyncExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return this.loadToken();
            }

            /**
             * Loads the token from the repository.
             */
            public String loadToken() throws Exception {
                return repository.getAuthToken();
            }
        });
    }

    /**
     * Gets the authentication token. 
     *
     * @return the authentication token
     */
    public String getToken() {

        // A null token is not cached. Each call reads the same finished future again until clear()
        // or setToken.
        if (token == null) {
            try {
                if (tokenFuture == null) {
                    fetchTokenAsync();
                }
                // Blocks the calling thread until the repository read finishes.
                token = tokenFuture.get();
            } catch (Exception e) {
                // Failures are logged and swallowed, so the method returns null.
                KLog.e(this, "KIWI_SDK", "FAILED to get authenticationToken from asynchronous execution.", e);
            }
        }

        return token;
    }

    /**
     * Sets the authentication token.
     *
     * @param token the new authentication token
     */
    public void setToken(String token) {
        // The token is persisted immediately. Passing null overwrites the stored token.
        this.token = token;
        repository.saveAuthToken(this.token);
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        // Dropping the future makes the next getToken start a new repository read, after the null
        // saved below.
        this.token = null;
        this.tokenFuture = null;
        repository.saveAuthToken(null);
    }
}
