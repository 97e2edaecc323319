/*
 * Exposes layout view ids as read-only Int properties of a singleton, each copied from R.id when
 * the object is first touched, so Kotlin code can reach them through one shared name. The values
 * are plain resource ids: a lookup finds a view only when the searched hierarchy holds a view with
 * that id, and otherwise findViewById yields null.
 */
package com.cyvitia.showdomilhao

/**
 * The view ids the Kotlin screens look up, under the names of their layouts.
 */
object ViewIds {
    val toolbar = R.id.toolbar
    val container = R.id.container
    val notification_recycler = R.id.notification_recycler
    val notifications_loading = R.id.notifications_loading
    val notifications_empty_state = R.id.notifications_empty_state
    /**
     * Each property name repeats its R.id name exactly, so renaming an id in a layout breaks this
     * object until the matching property is changed too.
     */
    val error_report_send_button = R.id.error_report_send_button
    val error_report_edit_text = R.id.error_report_edit_text
    val error_report_success = R.id.error_report_success
    val incorrect_answer_check_box = R.id.incorrect_answer_check_box
    val too_dificult_question_check_box = R.id.too_dificult_question_check_box
    val grammatical_error_check_box = R.id.grammatical_error_check_box
    val question_not_clear_check_box = R.id.question_not_clear_check_box
    val update_answer_check_box = R.id.update_answer_check_box
    val is_abusive_check_box = R.id.is_abusive_check_box
    val security_download = R.id.security_download
    val security_exclusion = R.id.security_exclusion
    val subscription_view_pager = R.id.subscription_view_pager
    val subscription_close = R.id.subscription_close
    val subscription_action_button = R.id.subscription_action_button
    val subscription_loading = R.id.subscription_loading
    val button_connect = R.id.button_connect
    val button_visitor = R.id.button_visitor
    val pincode_confirm_button = R.id.pincode_confirm_button
    val login_pincode = R.id.login_pincode
    val login_resend_sms = R.id.login_resend_sms
    val login_progress = R.id.login_progress
    val login_progress_container = R.id.login_progress_container
}
