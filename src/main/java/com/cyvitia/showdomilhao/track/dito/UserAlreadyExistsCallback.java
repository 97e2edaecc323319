/*
 * Receives the outcome of the DITO user lookup, with the portal social id when found.
 */
package com.cyvitia.showdomilhao.track.dito;

import android.support.annotation.Nullable;

interface UserAlreadyExistsCallback {

  void onResponse(Boolean exists, @Nullable String socialId);
}
