/*
 * Receives the outcome of a job: a success result, an error or a cancellation.
 */
package com.cyvitia.showdomilhao.mechanism;

import android.support.annotation.NonNull;

public interface JobCallback<T> {

    void onSuccess(@NonNull T t);
    void onError();
    void onCancel();
}
