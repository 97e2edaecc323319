/*
 * Holds a CouponsService built by CouponsClient. Unlike the getInstance wrappers, newInstance
 * builds a new client and wrapper on every call.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.CouponsClient;
import com.cyvitia.showdomilhao.core.rest.service.CouponsService;

public class AppCouponsConsumeAPI extends BaseAPI {

  private final CouponsService couponsService;

  private AppCouponsConsumeAPI(@NonNull CouponsService couponsService) {
    this.couponsService = couponsService;
  }

  @NonNull
  public static AppCouponsConsumeAPI newInstance() {
    return new AppCouponsConsumeAPI(new CouponsClient().build());
  }
}
