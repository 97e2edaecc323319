/*
 * Binds the settings screen's views and handlers to a SettingsActivity. The constructor looks up
 * each required view in the source by id and stores typed references in the activity's fields. It
 * also attaches checked-change or debounced click listeners that call the activity's handler
 * methods. Views that carry listeners are also kept in this object's own fields, so that unbind
 * can detach the listeners and clear every reference. Unbind may be called at most once after
 * construction.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

/**
 * Generic over T so that subclasses of SettingsActivity bind through the same code. The target
 * field is null after unbind and doubles as the already-unbound flag.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept so unbind can remove the listeners attached to them. From the
     * subscription button on, they have no matching activity field, so this is the only reference
     * held to them.
     */
    private View musicSwitchView;
    private View cancelLabelView;
    private View stageSoundSwitchView;
    private View startSubscriptionButtonView;
    private View aboutGameView;
    private View termsOfUseView;
    private View helpView;
    private View sendOpinionView;
    private View musicOptionView;

    public SettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each findRequiredViewAsType fails with an error naming the field if the id is absent
        // from the layout or the view has another type, so the layout and the activity's fields
        // must stay in step.
        target.proStateLayout = finder.findRequiredViewAsType(source, R.id.settings_my_account_pro_state, "field 'proStateLayout'", LinearLayout.class);
        target.noProStateLayout = finder.findRequiredViewAsType(source, R.id.settings_my_account_no_pro_state, "field 'noProStateLayout'", LinearLayout.class);
        target.proBadge = finder.findRequiredViewAsType(source, R.id.settings_pro_badge, "field 'proBadge'", TextView.class);
        target.baseLayout = finder.findRequiredViewAsType(source, R.id.settings_scrollview_layout, "field 'baseLayout'", ScrollView.class);
        target.nameTextView = finder.findRequiredViewAsType(source, R.id.settings_name, "field 'nameTextView'", TextView.class);
        // Looked up untyped first because this one view serves both a field and a handler; the
        // description string names both for the error message.
        View view = finder.findRequiredView(source, R.id.settings_music_switch, "field 'musicSwitch' and method 'onMusicSwitchCheckedChanged'");
        target.musicSwitch = finder.castView(view, R.id.settings_music_switch, "field 'musicSwitch'", SwitchCompat.class);
        musicSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam casts the CompoundButton to the handler's first parameter type; the
                // new checked state p1 is not forwarded to the handler.
                target.onMusicSwitchCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onMusicSwitchCheckedChanged", 0));
            }
        });
        target.mainLayout = finder.findRequiredViewAsType(source, R.id.settings_main_layout, "field 'mainLayout'", LinearLayout.class);
        target.mainLinear = finder.findRequiredViewAsType(source, R.id.settings_main_linear, "field 'mainLinear'", LinearLayout.class);
        target.textBillingStatus = finder.findRequiredViewAsType(source, R.id.settings_billing_status_textview, "field 'textBillingStatus'", TextView.class);
        view = finder.findRequiredView(source, R.id.settings_cancel_label, "field 'textCancelLabel' and method 'onCancelSubscriptionClick'");
        target.textCancelLabel = finder.castView(view, R.id.settings_cancel_label, "field 'textCancelLabel'", TextView.class);
        cancelLabelView = view;
        // A DebouncingOnClickListener drops a click that arrives while a previous debounced click
        // is still pending, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelSubscriptionClick(p0);
            }
        });
        // Same pattern as the music switch: the field and the checked-change handler share one
        // lookup, and the view is stored for unbind.
        view = finder.findRequiredView(source, R.id.settings_sound__midgame_switch, "field 'stageSoundswitchCompat' and method 'onSoundStageSwitchCheckedChanged'");
        target.stageSoundswitchCompat = finder.castView(view, R.id.settings_sound__midgame_switch, "field 'stageSoundswitchCompat'", SwitchCompat.class);
        stageSoundSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSoundStageSwitchCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onSoundStageSwitchCheckedChanged", 0));
            }
        });
        target.statusTypeTextView = finder.findRequiredViewAsType(source, R.id.settings_status_type_edit_text, "field 'statusTypeTextView'", TextView.class);
        target.statusContainerLayout = finder.findRequiredViewAsType(source, R.id.settings_status_container_layout, "field 'statusContainerLayout'", LinearLayout.class);
        // Handler-only binding: no activity field is set, and the view is stored just so unbind
        // can clear its listener.
        view = finder.findRequiredView(source, R.id.start_subscription_button, "method 'onWantToSubscribeClick'");
        startSubscriptionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWantToSubscribeClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_about_game, "method 'onAboutGameClick'");
        aboutGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutGameClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_terms_of_use, "method 'onTermsOfUserClick'");
        termsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsOfUserClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_help, "method 'onHelpSupportButtonClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpSupportButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_send_opinion, "method 'onSendOpinionButtonClick'");
        sendOpinionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendOpinionButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_music_option, "method 'onMusicOptionClick'");
        musicOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMusicOptionClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so that the null check and the field clearing act on the same
        // reference.
        T target = this.target;
        // A second unbind call fails here, since the first call sets this.target to null at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields lets the view hierarchy be released even if the activity
        // outlives it; the activity must not use these fields after unbind.
        target.proStateLayout = null;
        target.noProStateLayout = null;
        target.proBadge = null;
        target.baseLayout = null;
        target.nameTextView = null;
        target.musicSwitch = null;
        target.mainLayout = null;
        target.mainLinear = null;
        target.textBillingStatus = null;
        target.textCancelLabel = null;
        target.stageSoundswitchCompat = null;
        target.statusTypeTextView = null;
        target.statusContainerLayout = null;

        ((CompoundButton) musicSwitchView).setOnCheckedChangeListener(null);
        musicSwitchView = null;
        // Each listener is removed before its view reference is dropped, so the view can no longer
        // call back into the activity.
        cancelLabelView.setOnClickListener(null);
        cancelLabelView = null;
        ((CompoundButton) stageSoundSwitchView).setOnCheckedChangeListener(null);
        stageSoundSwitchView = null;
        startSubscriptionButtonView.setOnClickListener(null);
        startSubscriptionButtonView = null;
        aboutGameView.setOnClickListener(null);
        aboutGameView = null;
        termsOfUseView.setOnClickListener(null);
        termsOfUseView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        sendOpinionView.setOnClickListener(null);
        sendOpinionView = null;
        musicOptionView.setOnClickListener(null);
        musicOptionView = null;

        // Set last; this marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
