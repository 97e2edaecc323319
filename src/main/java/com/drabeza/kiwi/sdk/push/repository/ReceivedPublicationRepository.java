/*
 * Remembers which push publication ids were received recently so that a repeated id can be
 * detected. recordPublication loads a JSON set from private shared preferences and checks for the
 * id. It then prunes entries older than three hours and, when more than ten remain, drops the
 * oldest one. Finally it adds the id if it is new and writes the whole set back, so each call is a
 * full load-modify-save cycle.
 */
package com.drabeza.kiwi.sdk.push.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.push.model.PushPublication;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.type.TypeReference;

public class ReceivedPublicationRepository {
    private static final Integer MAX_PUBLICATIONS_COUNT = 10;
    private static final Integer RETENTION_HOURS = 3;

    private final SharedPreferences preferences;
    private final Context context;
    /**
     * The anonymous subclass keeps the generic Set<PushPublication> type at runtime, so the JSON
     * reader builds PushPublication elements rather than plain maps.
     */
    private final TypeReference<Set<PushPublication>> publicationSetType = new TypeReference<Set<PushPublication>>() {};

    public ReceivedPublicationRepository(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("kiwi_local_lock_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns false only when the id is already stored; a null id is not stored and returns true.
     * The lookup runs before pruning, so an id whose entry expires on this call still counts as
     * seen.
     */
    public boolean recordPublication(String publicationId) {
        boolean recorded = true;
        if (publicationId != null) {
            Set<PushPublication> publications = loadPublications();
            Boolean containsPublication = containsPublication(publications, publicationId);

            // Pruning works on the loaded set before the new entry goes in. The set is saved even
            // for a duplicate, so the pruning is persisted either way.
            pruneOldPublications(publications);
            if (!containsPublication) {
                publications.add(new PushPublication(publicationId, new Date()));
            }

            savePublications(publications);

            if (containsPublication) {
                recorded = false;
            }
        }

        return recorded;
    }

    private Set<PushPublication> loadPublications() {
        // A missing key falls back to an empty JSON array, and a null parse result is replaced by
        // an empty set.
        Set<PushPublication> result = JsonUtils.readValue(preferences.getString("received_publications", "[]"), publicationSetType);
        if (result == null) {
            result = new HashSet<PushPublication>();
        }

        return result;
    }

    private void savePublications(Set<PushPublication> publications) {
        String jsonContent = JsonUtils.writeValueAsString(publications);
        preferences.edit().putString("received_publications", jsonContent).apply();
    }

    private boolean containsPublication(Set<PushPublication> publications, String publicationId) {
        for (PushPublication publication : publications) {
            if (publicationId.equals(publication.getPublicationId())) {
                return true;
            }
        }

        return false;
    }

    private void pruneOldPublications(Set<PushPublication> publications) {
        Date oldestPublicationDate = null;

        //Remove outdated ones
        Iterator<PushPublication> iterator = publications.iterator();
        while (iterator.hasNext()) {
            PushPublication publication = iterator.next();

            if (isExpired(publication.getReceivedDate())) {
                iterator.remove();
                continue;
            }

            // Tracks the earliest received date among the entries that survive, for the size check
            // below.
            if (publication.getReceivedDate() != null && (oldestPublicationDate == null || publication.getReceivedDate().before(oldestPublicationDate))) {
                oldestPublicationDate = publication.getReceivedDate();
            }
        }

        //Remove oldest one when over the limit
        if (publications.size() > MAX_PUBLICATIONS_COUNT) {
            if (oldestPublicationDate != null) {
                Iterator<PushPublication> remainingIterator = publications.iterator();
                while (remainingIterator.hasNext()) {
                    PushPublication publication = remainingIterator.next();
                    if (publication.getReceivedDate().equals(oldestPublicationDate)) {
                        remainingIterator.remove();
                        break;
                    }
                }
            } else {
                publications.clear();
            }
        }
    }

    private boolean isExpired(Date publicationDate) {
        // A null date counts as expired. For example, an entry received four hours ago is
        // 14,400,000 ms old, above the 10,800,000 ms limit, so it is removed.
        return (publicationDate == null || (System.currentTimeMillis() - publicationDate.getTime()) > TimeUnit.HOURS.toMillis(RETENTION_HOURS));
    }

}
