/*
 * Serializable record of one queued sync task, holding a row id, a SyncBufferType, optional string
 * extras and an insertion time, set through chained with-methods. Ordering and equality both look
 * only at the type. Items sort by the type's priority number, and two items are equal, with equal
 * hashes, when their types are the same.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;
import java.util.Map;

@KeepClassMemberNames
@KeepGettersSetters
public class SyncBufferItem implements Serializable, Comparable<SyncBufferItem> {

    /**
     * The most items the buffer loads for one sync pass.
     */
    public static int getLoadLimit() {
        return 100;
    }


    private static final long serialVersionUID = -4802157184619360103L;

    private Integer id;

    private SyncBufferType syncBufferType;

    private Map<String, String> extraData;

    /**
     * Epoch milliseconds; the repository fills it from the stored inserted_time column.
     */
    private Long insertedTime;

    public Integer getId() {
        return id;
    }

    public SyncBufferType getSyncBufferType() {
        return syncBufferType;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public Long getInsertedTime() {
        return insertedTime;
    }

    /**
     * Each with-method assigns its field and returns this so calls chain, e.g. new
     * SyncBufferItem().withId(5).withSyncBufferType(SyncBufferType.INSTALL).
     */
    public SyncBufferItem withId(Integer id) {
        this.id = id;
        return this;
    }

    public SyncBufferItem withSyncBufferType(SyncBufferType syncBufferType) {
        this.syncBufferType = syncBufferType;
        return this;
    }

    public SyncBufferItem withExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
        return this;
    }

    public SyncBufferItem withInsertedTime(Long insertedTime) {
        this.insertedTime = insertedTime;
        return this;
    }

    @Override
    public int compareTo(SyncBufferItem that) {
        // The default of 1 is returned when that is null, so a null argument sorts ahead of this
        // item.
        int result = 1;

        if (that != null) {
            // A missing type or priority on this side gives -1 and on the other side gives 1. When
            // both are missing the result is still -1, not 0.
            if (this.syncBufferType == null) {
                result = -1;
            } else {
                if (that.syncBufferType == null) {
                    result = 1;
                } else {
                    if (this.syncBufferType.getPriority() == null) {
                        result = -1;
                    } else {
                        if (that.syncBufferType.getPriority() == null) {
                            result = 1;
                        } else {
                            // Ascending by priority number. INSTALL (1) against SEND_EVENTS (2)
                            // gives a negative result, so INSTALL comes first, while SEND_PROFILE
                            // and SEND_TAGS (both 3) give 0.
                            result = this.syncBufferType.getPriority().compareTo(that.syncBufferType.getPriority());
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (object == null || !(object instanceof SyncBufferItem)) {
            return false;
        }

        SyncBufferItem that = (SyncBufferItem) object;

        // Only the enum type is compared, by identity; id, extras and time are ignored, so a
        // HashSet keeps one item per type.
        return this.syncBufferType == that.syncBufferType;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals uses, keeping the two consistent; a null type hashes
        // to 0.
        int result = syncBufferType != null ? syncBufferType.hashCode() : 0;

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SyncBufferItem{");
        sb.append("id=").append(id);
        sb.append(", syncBufferType=").append(syncBufferType);
        sb.append(", extraData=").append(extraData);
        sb.append(", insertedTime=").append(insertedTime);
        sb.append('}');
        return sb.toString();
    }
}
