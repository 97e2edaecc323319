/*
 * Abstract JobIntentService base that keeps a subclass running when fetching the next queued work
 * item throws a SecurityException: the failure is logged under LOGTAG and treated as an empty
 * queue. It sits in the androidx.core.app package because the overridden dequeueWork has package
 * access.
 */
package androidx.core.app;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMembers;
import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;

@Keep
@KeepClassMemberNames
@KeepClassMembers
@KeepPublicProtectedClassMemberNames
public abstract class KiwiJobIntentService extends JobIntentService {

    public static final String LOGTAG = "KIWI_SDK";

    /**
     * Swallows a SecurityException thrown while dequeueing work and reports no work instead.
     */
    @Override
    @Keep
    JobIntentService.GenericWorkItem dequeueWork() {
        try {

            return super.dequeueWork();

        } catch (SecurityException e) {

            KLog.e(this, LOGTAG, "KiwiJobIntentService FAILED to dequeue work! message={0}", e.getMessage(), e);

            // A null work item means the queue is empty, so processing stops here instead of the
            // exception ending it.
            return null;
        }
    }
}
