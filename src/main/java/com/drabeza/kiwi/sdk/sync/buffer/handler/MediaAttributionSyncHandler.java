/*
 * Reports each stored media attribution to the server through MediaTracker, one at a time, and
 * removes each reported one from MediaAttributionRepository, so only the failed ones stay stored
 * for a later sync. init must run before sync, because it sets both collaborators.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.media.MediaTracker;
import com.drabeza.kiwi.sdk.media.model.MediaAttributionItem;
import com.drabeza.kiwi.sdk.media.repository.MediaAttributionRepository;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MediaAttributionSyncHandler implements SyncHandler {

    private MediaTracker attributionService;
    private MediaAttributionRepository attributionRepository;

    @Override
    public void init(Context context) {
        this.attributionService = MediaTracker.getInstance(context);
        this.attributionRepository = new MediaAttributionRepository(context);
    }

    @Override
    public boolean sync(Map<String, String> params) {
        KLog.d(this, "KIWI_SDK", "About to check for media attributions to report to server");

        // params is not read; the work comes entirely from what the repository holds.
        Set<MediaAttributionItem> attributions = attributionRepository.getAttributions();

        if(!attributions.isEmpty()) {
            KLog.i(this, "KIWI_SDK", "About to report " + attributions.size() + " media attributions to server");
            Iterator<MediaAttributionItem> it = attributions.iterator();
            MediaAttributionItem mediaAttributionItem;

            while(it.hasNext()) {
                mediaAttributionItem = it.next();
                KLog.d(this, "KIWI_SDK", "About to report " + mediaAttributionItem);
                // A reported item leaves the local set, through the iterator so the loop can go
                // on, and also leaves the repository. A failed item stays in both.
                if(attributionService.reportAttribution(mediaAttributionItem)) {
                    KLog.d(this, "KIWI_SDK", "Reported mediaAttributionItem with id = {0} successfully. Removing it from the attribution list", mediaAttributionItem.getId());
                    it.remove();
                    attributionRepository.removeAttribution(mediaAttributionItem);
                } else {
                    KLog.e(this, "KIWI_SDK", "Could not report mediaAttributionItem {0}. Will retry later", mediaAttributionItem);
                }
            }
        }

        // True only when every attribution was reported or none existed. For example, 3 loaded
        // with 2 reported leaves 1 in the set, so this returns false.
        return attributions.isEmpty();
    }
}
