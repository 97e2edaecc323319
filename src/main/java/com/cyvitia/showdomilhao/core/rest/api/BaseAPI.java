/*
 * Base for the API wrappers, giving them one null-tolerant way to cancel a Retrofit Call.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import retrofit2.Call;

public class BaseAPI {

  public void cancelCall(Call call) {
    if (call != null && !call.isCanceled()) {
      call.cancel();
    }
  }
}
