package com.drabeza.kiwi.sdk.billing.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.model.UnregisteredType;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

/**
 * Repository with unregistered purchases or subscriptions that are cached locally.
 */
public class UnregisteredRepository {

    /** The internal preferences name. */
    private static final String PREFERENCES_NAME = "kiwi_local_preferences";

    /** Unregistered subscriptions type reference holder. */
    private final TypeReference<Set<UnregisteredSubscription>> subscriptionsType = new TypeReference<Set<UnregisteredSubscription>>() {};

    /** Unregistered purchases type reference holder. */
    private final TypeReference<Set<UnregisteredPurchase>> purchasesType = new TypeReference<Set<UnregisteredPurchase>>() {};

    /** The context. */
    private final Context context;

    /** Internal preferences with the cache. */
    private final SharedPreferences preferences;

    /**
     * Instantiates a new unregistered repository.
     *
     * @param context - Context of the application.
     */
    public UnregisteredRepository(Context context) {
        this.context = context;
        // The private preferences file is opened by name, so every component using the same name
        // shares it. Entries here are keyed by UnregisteredType constant names.
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the given preferences value.
     *
     * @param unregisteredType - Unregistered type to save
     * @param value - Value to save
     */
    private void putValue(final UnregisteredType unregisteredType, final String value) {
        // A null value is skipped, so a save never removes a stored entry; the previous one stays.
        // apply() updates memory at once and writes to disk in the background.
        if (value != null) {
            // The key is the enum constant's name, so renaming a constant leaves earlier data
            // under a key that is no longer read.
            preferences.edit().putString(unregisteredType.name(), value).apply();
        }
    }

    /**
     * Gets the value.
     *
     * @param unregisteredType - Unregistered type
     * @return the value
     */
    private String getValue(final UnregisteredType unregisteredType) {
        // Returns null when nothing has been stored for this type.
        return preferences.getString(unregisteredType.name(), null);
    }

    /**
     * Gets the unregistered subscriptions.
     *
     * @return the unregistered subscriptions
     */
    public Set<UnregisteredSubscription> loadSubscriptions() {
        final String value = getValue(UnregisteredType.UNREGISTERED_SUBSCRIPTIONS);
        final Set<UnregisteredSubscription> subscriptions = JsonUtils.<Set<UnregisteredSubscription>> readValue(value, subscriptionsType);
        // When readValue yields null, a new empty HashSet is returned instead, so callers never
        // receive null and can add to the result.
        if (subscriptions == null) {
            return new HashSet<UnregisteredSubscription>();
        }
        return subscriptions;
    }

    /**
     * Saves the unregistered subscriptions.
     *
     * @param unregisteredSubscriptions - Unregistered subscriptions
     */
    public void saveSubscriptions(Set<UnregisteredSubscription> unregisteredSubscriptions) {
        // The whole set replaces the stored one. If serialization yields null, the previous value
        // is kept.
        putValue(UnregisteredType.UNREGISTERED_SUBSCRIPTIONS, JsonUtils.writeValueAsString(unregisteredSubscriptions));
    }

    /**
     * Gets the unregistered purchases.
     *
     * @return the unregistered purchases
     */
    public Set<UnregisteredPurchase> loadPurchases() {
        final String value = getValue(UnregisteredType.UNREGISTERED_PURCHASES);
        final Set<UnregisteredPurchase> purchases = JsonUtils.<Set<UnregisteredPurchase>> readValue(value, purchasesType);
        if (purchases == null) {
            return new HashSet<UnregisteredPurchase>();
        }
        return purchases;
    }

    /**
     * Saves the unregistered purchases.
     *
     * @param unregisteredPurchases - Unregistered purchases
     */
    public void savePurchases(Set<UnregisteredPurchase> unregisteredPurchases) {
        // The whole set replaces the stored one. If serialization yields null, the previous value
        // is kept.
        putValue(UnregisteredType.UNREGISTERED_PURCHASES, JsonUtils.writeValueAsString(unregisteredPurchases));
    }
}
