/*
 * Persists pending media attribution items as one JSON array under the key ATTRIBUTION_ITEMS in
 * the shared "kiwi_local_preferences" file. Adding and removing both load the whole set, change it
 * in memory and write the whole set back. Items are matched by MediaAttributionItem.equals, so an
 * item equal in id, media info and flag is stored only once.
 */
package com.drabeza.kiwi.sdk.media.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.media.model.MediaAttributionItem;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

public class MediaAttributionRepository {

    /**
     * Static because the generic type token is the same for every instance; Jackson reads it to
     * produce a Set of items rather than untyped maps.
     */
    private static final TypeReference<Set<MediaAttributionItem>> attributionSetType = new TypeReference<Set<MediaAttributionItem>>() {};

    private final Context context;
    private final SharedPreferences preferences;

    public MediaAttributionRepository(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("kiwi_local_preferences", Context
                .MODE_PRIVATE);
    }

    public void addAttribution(MediaAttributionItem item) {

        Set<MediaAttributionItem> attributionItems = getAttributions();
        // HashSet.add does nothing when an equal item is already present, and the set is rewritten
        // either way.
        attributionItems.add(item);

        preferences.edit()
                .putString(AttributionKey.ATTRIBUTION_ITEMS.name(), JsonUtils.writeValueAsString(attributionItems))
                .apply();
    }

    public Set<MediaAttributionItem> getAttributions() {
        String json = preferences.getString(AttributionKey.ATTRIBUTION_ITEMS.name(), null);
        // A missing key or a null result from the reader yields an empty mutable HashSet, so add
        // and remove can always modify what is returned.
        Set<MediaAttributionItem> attributions = json != null ? JsonUtils.readValue(json, attributionSetType) : null;
        return attributions == null ? new HashSet<MediaAttributionItem>() : attributions;
    }

    public void removeAttribution(MediaAttributionItem item) {
        Set<MediaAttributionItem> attributionItems = getAttributions();
        // Only an item equal in all three fields is removed; an unknown item leaves the set
        // unchanged, but it is still written back.
        attributionItems.remove(item);

        preferences.edit()
                .putString(AttributionKey.ATTRIBUTION_ITEMS.name(), JsonUtils.writeValueAsString(attributionItems))
                .apply();

    }

    /**
     * The constant's name is the preference key, so renaming it would strand items already stored
     * under the old name.
     */
    public enum AttributionKey{
        ATTRIBUTION_ITEMS
    }

}
