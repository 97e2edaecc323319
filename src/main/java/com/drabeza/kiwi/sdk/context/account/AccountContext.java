package com.drabeza.kiwi.sdk.context.account;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.repository.AccountProfileRepository;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.AccountInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Process-wide holder of the account profile. It is read from the repository in the background at
 * creation, and getAccountProfile waits for that read.
 */
public class AccountContext {
    
    /** The repository. */
    private final AccountProfileRepository repository;

    /** The account profile. */
    private AccountProfile accountProfile;

    /** The context instance. */
    public static AccountContext instance;

    /** The context. */
    private final Context context;

    /** The profile future. */
    private Future<AccountProfile> profileFuture;
    
    /**
     * Instantiates a new AccountContext.
     *
     * @param context - Context of the application
     */
    private AccountContext(Context context) {
        super();
        this.context = context;
        this.repository = new AccountProfileRepository(context);

        // The load starts here, inside getInstance's lock, so the first getAccountProfile may find
        // it already finished.
        fetchProfileAsync();
    }

    /**
     * Singleton.
     *
     * @param context - Context of the application
     * @return single instance of AccountContext
     */
    public static synchronized AccountContext getInstance(Context context) {
        // Only the first call's context is kept. Later calls ignore their argument.
        if (instance == null) {
            instance = new AccountContext(context);
        }
        return instance;
    }

    /**
     * Starts async fetch the user profile.
     */
    private void fetchProfileAsync() {
        // Replaces any previous future; a result still pending on the old one is no longer read.
        profileFuture = AsyncExecutor.submit(new Callable<AccountProfile>() {
            @Override
            public AccountProfile call() throws Exception {
                return this.loadProfile();
            }

            /**
             * Loads the profile from the repository.
             */
            public AccountProfile loadProfile() throws Exception {
                return repository.loadAccountProfile();
            }
        });
    }
    
    /**
     * Gets the account profile. 
     *
     * @return the account profile
     */
    public AccountProfile getAccountProfile() {
        // A null result is not cached. Each call reads the same finished future again until
        // clear() drops it or a profile is set.
        if (accountProfile == null) {
            try {
                if (profileFuture == null) {
                    fetchProfileAsync();
                }
                // Blocks the calling thread until the repository read finishes.
                accountProfile = profileFuture.get();
            } catch (Exception e) {
                // Failures are logged and swallowed, so this method returns null instead of
                // throwing.
                KLog.e(this, "KIWI_SDK", "FAILED to get accountProfile from asynchronous execution.", e);
            }
        }

        return accountProfile;
    }

    /**
     * Sets the account profile.
     *
     * @param accountProfile the new account profile
     */
    public void setAccountProfile(AccountProfile accountProfile) {
        // The cache and the stored copy are updated together. A null here also overwrites the
        // stored profile.
        this.accountProfile = accountProfile;
        repository.saveAccountProfile(this.accountProfile);
    }

    /**
     * Updates the account context.
     *
     * @param context - Account context
     */
    public void updateContext(Map<String, Map<String, String>> context) {
        // With no profile loaded, a new empty one is created. Only the context is set on it before
        // the whole profile is saved.
        if (getAccountProfile() == null) {
            accountProfile = new AccountProfile();
        }
        accountProfile.setContext(context);
        repository.saveAccountProfile(accountProfile);
    }

    /**
     * Updates the account subscriptions.
     *
     * @param subscriptions - Account subscriptions
     */
    public void updateSubscriptions(Set<Subscription> subscriptions) {
        // With no profile loaded, a new empty one is created. Only the subscriptions are set on it
        // before it is saved.
        if (getAccountProfile() == null) {
            accountProfile = new AccountProfile();
        }
        accountProfile.setSubscriptions(subscriptions);
        repository.saveAccountProfile(accountProfile);
    }

    /**
     * Updates the account info.
     *
     * @param accountInfo - Account info
     */
    public void updateAccountInfo(AccountInfo accountInfo) {
        // With no profile loaded, a new empty one is created. Only the account info is set on it
        // before it is saved.
        if (getAccountProfile() == null) {
            accountProfile = new AccountProfile();
        }
        accountProfile.setAccountInfo(accountInfo);
        repository.saveAccountProfile(accountProfile);
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        // Dropping the future makes the next getAccountProfile start a fresh read, which comes
        // after the null saved below.
        accountProfile = null;
        profileFuture = null;
        repository.saveAccountProfile(null);
    }
}
