/*
 * Static helpers that write an error to Logcat at error level and also pass it to Crashlytics,
 * either as a log line or as an exception report. A null or empty tag or message is first replaced
 * with a fixed default.
 */
package com.cyvitia.showdomilhao.core.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class ErrorLogger {

  private static final String DEFAULT_MESSAGE = "No error message";
  private static final String DEFAULT_TAG = ErrorLogger.class.getSimpleName();

  public static void log(@NonNull String tag, @Nullable String message) {
    // TextUtils.isEmpty counts both null and "" as empty, so either value falls back to this
    // class's simple name despite the @NonNull hint.
    tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    message = TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message;

    Log.e(tag, message);
    Crashlytics.log(message);
  }

  public static void logException(@Nullable String tag, @Nullable String message,
      @Nullable Exception exception) {
    tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    message = TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message;

    Log.e(tag, message, exception);
    Crashlytics.logException(exception);
  }
}
