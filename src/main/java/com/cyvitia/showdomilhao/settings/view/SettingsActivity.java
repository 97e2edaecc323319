/*
 * Shows the settings screen. ButterKnife binds its views and its click and switch handlers, and
 * every user action is forwarded to a SettingsPresenter, which calls back into the view methods
 * here. onCreate must bind the views before creating the presenter, because the presenter's first
 * calls set text and switches right away. The account area shows one of two layouts: the no-PRO
 * block, or the PRO block with badge, billing date text and cancel label; the set*State methods
 * switch between them. Resume and pause are passed to the application's event handler.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.compete.view.CompeteActivity;
import com.cyvitia.showdomilhao.settings.SettingsMVP;
import com.cyvitia.showdomilhao.settings.business.SubscriptionCancelDialogListener;
import com.cyvitia.showdomilhao.settings.presenter.SettingsPresenter;

public class SettingsActivity extends AppCompatActivity implements SettingsMVP.View {

    @BindView(R.id.settings_name)
    TextView nameTextView;
    @BindView(R.id.settings_cancel_label)
    TextView textCancelLabel;
    @BindView(R.id.settings_billing_status_textview)
    TextView textBillingStatus;
    @BindView(R.id.settings_main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.settings_music_switch)
    SwitchCompat musicSwitch;
    @BindView(R.id.settings_sound__midgame_switch)
    SwitchCompat stageSoundswitchCompat;
    @BindView(R.id.settings_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.settings_scrollview_layout)
    ScrollView baseLayout;
    @BindView(R.id.settings_my_account_no_pro_state)
    LinearLayout noProStateLayout;
    @BindView(R.id.settings_my_account_pro_state)
    LinearLayout proStateLayout;
    @BindView(R.id.settings_status_container_layout)
    LinearLayout statusContainerLayout;
    @BindView(R.id.settings_status_type_edit_text)
    TextView statusTypeTextView;
    @BindView(R.id.settings_pro_badge)
    TextView proBadge;
    SettingsPresenter settingsPresenter;
    SubscriptionCancelDialog subscriptionCancelDialog;
    /**
     * Holds the most recent dialog from showLoadingIndicator; stopLoadingIndicator dismisses
     * whichever one this points at.
     */
    ProgressDialog progressDialog;
    private AppEventHandler appEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // The support action bar exists only after setSupportActionBar, so these calls must follow
        // it; the up arrow is drawn as a close icon.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the presenter is created, because setUserState and bindSettingsWithUI
        // use the bound views at once.
        ButterKnife.bind(this);

        this.settingsPresenter = new SettingsPresenter(this);
        this.settingsPresenter.setUserState();
        // The switch handlers are already bound, so setting a switch here fires its handler
        // whenever the stored value differs from the layout's initial state. For music, this also
        // starts or stops the theme audio.
        this.settingsPresenter.bindSettingsWithUI();
        // The application instance receives the resume and pause events from this screen.
        this.appEventHandler = AppApplication.getInstance();
    }


    @Override
    public void setProState(final boolean active, final String subscriptionDate) {
        // Posted with runOnUiThread so the presenter can call it from its billing callback. The
        // PRO layout and badge replace the no-PRO layout.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proStateLayout.setVisibility(View.VISIBLE);
                proBadge.setVisibility(View.VISIBLE);
                noProStateLayout.setVisibility(View.GONE);
                // An inactive subscription shows its expiry date and a disabled cancelled label;
                // an active one shows the renewal date. Both branches use the same formatted date
                // string.
                if (!active) {
                    textBillingStatus.setText(String.format(getString(R.string.settings_billing_expires_date), subscriptionDate));
                    textCancelLabel.setText(getString(R.string.settings_billing_cancelled));
                    textCancelLabel.setEnabled(false);
                } else {
                    textBillingStatus.setText(String.format(getString(R.string.settings_billing_renew_date), subscriptionDate));
                }
            }
        });
    }

    @Override
    public void setGiftCardProState(final String finalDate) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proStateLayout.setVisibility(View.VISIBLE);
                proBadge.setVisibility(View.VISIBLE);
                noProStateLayout.setVisibility(View.GONE);
                // A gift card shows its end date in the status type line and a fixed status text.
                // The cancel label is hidden, so no cancel flow can start from it.
                statusTypeTextView.setText(String.format(getString(R.string.settings_status_type_gift_card), finalDate));
                textBillingStatus.setText(getString(R.string.settings_billing_status_gift_card));
                statusContainerLayout.setBackgroundResource(R.color.white);
                textCancelLabel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setGooglePlayProState(final boolean active, final String subscriptionDate) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proStateLayout.setVisibility(View.VISIBLE);
                proBadge.setVisibility(View.VISIBLE);
                noProStateLayout.setVisibility(View.GONE);
                if (!active) {
                    textBillingStatus.setText(String.format(getString(R.string.settings_billing_expires_date), subscriptionDate));
                    textCancelLabel.setText(getString(R.string.settings_billing_cancelled));
                    textCancelLabel.setEnabled(false);
                } else {
                    textBillingStatus.setText(String.format(getString(R.string.settings_billing_renew_date), subscriptionDate));
                    // Unlike setProState, the active Google Play branch relabels the cancel
                    // option, since the presenter sends that click to the Play Store.
                    textCancelLabel.setText(getString(R.string.settings_cancel_play_label));
                }
            }
        });
    }

    @Override
    public void setNoProState() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the no-PRO block and hides the badge and the PRO block; the PRO texts keep
                // their previous values while hidden.
                noProStateLayout.setVisibility(View.VISIBLE);
                proBadge.setVisibility(View.GONE);
                proStateLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void setMusicSwitchValue(boolean isChecked) {
        // Not posted to the UI thread; setChecked fires onMusicSwitchCheckedChanged only when the
        // value actually changes.
        musicSwitch.setChecked(isChecked);
    }

    @Override
    public void setUsername(String username) {
        nameTextView.setText(username);
    }

    @OnClick(R.id.settings_cancel_label)
    void onCancelSubscriptionClick(View view) {
        this.settingsPresenter.onCancelSubscriptionClick();
    }

    @OnClick(R.id.settings_subscribe_text_label)
    void onWantToSubscribeClick(View view) {
        this.settingsPresenter.onWantToSubscribeClick();
    }

    @OnClick(R.id.settings_about_text_label)
    void onAboutGameClick(View view) {
        this.settingsPresenter.onAboutGameClick();
    }

    @OnClick(R.id.settings_terms_text_label)
    void onTermsOfUserClick(View view) {
        this.settingsPresenter.onTermsOfUseClick();
    }

    @OnClick(R.id.settings_help_support_text_label)
    void onHelpSupportButtonClick(View view) {
        this.settingsPresenter.onHelpSupportClick();
    }

    @OnClick(R.id.settings_send_opinion_text_label)
    void onSendOpinionButtonClick(View view) {
        this.settingsPresenter.onSendOpinionClick();
    }

    @OnClick(R.id.settings_music_text_label)
    void onMusicOptionClick(View view) {
        this.settingsPresenter.onMusicOptionClick();
    }

    @OnCheckedChanged(R.id.settings_music_switch)
    void onMusicSwitchCheckedChanged(SwitchCompat view) {
        // Runs for taps and also for setChecked calls that change the value.
        settingsPresenter.onMusicOptionCheckedChanged(view.isChecked());
    }

    @OnCheckedChanged(R.id.settings_sound__midgame_switch)
    void onSoundStageSwitchCheckedChanged(SwitchCompat view) {
        settingsPresenter.onStageSoundOptionSwitchValueChanged(view.isChecked());
    }

    @Override
    public void showLoadingIndicator() {
        // Shows an indeterminate dialog. Each call creates a new dialog and replaces the stored
        // reference.
        this.progressDialog = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.please_wait), true);
    }

    @Override
    public void stopLoadingIndicator() {
        this.progressDialog.dismiss();
    }

    @Override
    public void navigateToLoginForSubscribe() {
        Intent intent = new Intent(this, CompeteActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCancelConfirmationDialog() {
        subscriptionCancelDialog = SubscriptionCancelDialog.newInstance();
        // The listener is set on the new dialog before it is shown, so Yes leads to the
        // presenter's cancelUserSubscription, which reloads the subscription on success.
        subscriptionCancelDialog.dialogListener = new SubscriptionCancelDialogListener() {
            @Override
            public void onYesButtonClickListener() {
                settingsPresenter.cancelUserSubscription();
            }
        };
        subscriptionCancelDialog.show(getSupportFragmentManager());
    }

    @Override
    public void requestSubscriptionInfo() {
        // Hands the request back to the presenter; the presenter's profile callback calls this to
        // chain the subscription load.
        this.settingsPresenter.requestSubscriptionInfo();
    }

    @Override
    public void presentUnknownError() {
        Snackbar.make(mainLinear, getString(R.string.error_default), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setStageSoundSwitchValue(boolean isChecked) {
        this.stageSoundswitchCompat.setChecked(isChecked);
    }

    @Override
    public void redirectToUrl(int urlRedirectResource) {
        // The URL comes from a string resource chosen by the presenter; the intent opens it in
        // whatever app handles ACTION_VIEW for that URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRedirectResource)));
        startActivity(browserIntent);
    }

    @Override
    public void redirectToAbout() {
        Intent intent = new Intent(this, TermsWebViewActivity.class);
        startActivity(intent);
    }

    @Override
    public void redirectToGooglePlay() {
        // Tries the market scheme first to open this app's page in the Play Store app. If no
        // activity handles it, the same page is opened through the https store address.
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to the application-wide handler after the superclass
        // call.
        appEventHandler.handleOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appEventHandler.handleOnPause();
    }
}
