/*
 * Bound service that answers any transaction by echoing one int from the request and then writing
 * the user id stored in the "kiwi_local_preferences" shared preferences.
 */
package com.drabeza.kiwi.sdk.user;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class UserIdentifierService extends Service {

    public static final String TAG = "KIWI_SDK";

    @Override
    public IBinder onBind(Intent intent) {
        // onBind returns a new Binder on each call. The transaction code and flags are ignored, so
        // every code gets the same reply.
        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply,
                    int flags) {

                boolean result = false;

                try {

                    SharedPreferences pref =
                            getSharedPreferences("kiwi_local_preferences",
                                    Context.MODE_PRIVATE);

                    // The reply keeps a fixed order: the int the caller sent, then the USER_ID
                    // string. That string is null when no id has been stored yet.
                    reply.writeInt(data.readInt());
                    reply.writeString(pref.getString(
                            UserKey.USER_ID.name(), null));
                    // The method returns true only if both writes completed. Any exception is
                    // logged, and false is returned.
                    result = true;

                } catch (Exception e) {

                    KLog.e(this, TAG,
                            "Error trying execute 'doTransact' on UserIdentifierService. " +
                                    "message={0}", e.getMessage(), e);

                }

                return result;
            }
        };
    }
}
