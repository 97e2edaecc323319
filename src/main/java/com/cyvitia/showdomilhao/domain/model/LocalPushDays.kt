package com.cyvitia.showdomilhao.domain.model

import androidx.annotation.StringRes
import com.cyvitia.showdomilhao.R

/**
 * The local pushes: each has its message (formatted with the user's name), its own pending intent
 * request code and notification id.
 */
enum class LocalPushDays(@StringRes val message: Int, val requestCode: Int, val notificationId: Int) {
    /**
     * Request codes and notification ids differ between entries. If two entries shared one, a push
     * could replace another's pending intent or notification.
     */
    DAY_1(R.string.local_push_day_1_message, 101, 1001),
    DAY_3(R.string.local_push_day_3_message, 103, 1003),
    DAY_5_CHURN(R.string.local_push_day_5_churn_message, 105, 1005),
    DAY_20_CHURN(R.string.local_push_day_20_churn_message, 120, 1020)
}
