package internal;

import android.content.Context;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;

/**
 * Remembers which sync frequencies have a job scheduled, and their interval.
 */
public class JobModelStore {

    public static void storeJobModel(Context context, SyncFrequency frequency) {
        // Keyed by the constant's name, so renaming a SyncFrequency constant loses its stored
        // interval; apply() writes asynchronously.
        context.getSharedPreferences("kiwi_job_preferences", Context.MODE_PRIVATE).edit()
                .putLong(frequency.name(), frequency.getDurationMillis())
                .apply();
    }
}
