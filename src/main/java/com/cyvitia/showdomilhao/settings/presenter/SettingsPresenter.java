/*
 * Drives the settings screen: it reads and writes the sound flags through SharedPrefsSettings,
 * loads the user's profile and then the subscription, and tells the view which account state and
 * switch values to show. setUserState shows the loading indicator and, on a successful profile,
 * asks the view to call requestSubscriptionInfo, whose callback stops the indicator.
 * cancelUserSubscription reuses the same reload on success. The platform from the last loaded
 * subscription is kept in a field and decides how a cancel click is handled.
 */
package com.cyvitia.showdomilhao.settings.presenter;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.auth.callback.GetUserProfileResponseCallback;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.CancelSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.RetrieveCurrentSubscriptionCallback;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;
import com.cyvitia.showdomilhao.settings.SettingsMVP;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;
import com.cyvitia.showdomilhao.track.event.SubscriptionCanceledEvent;

/**
 * camada presenter que faz a ponte de comunicacao entre a camada view e model
 */
public class SettingsPresenter extends BasePresenter implements SettingsMVP.Presenter {

    SettingsMVP.View view;
    SharedPrefsSettings settingsPrefs;
    /**
     * Null until a subscription has been loaded; it is set on each non-null subscription response
     * and read by onCancelSubscriptionClick.
     */
    private SubscriptionPlatform currentSubscriptionPlatform;

    /**
     * Construtor
     *
     * @param settingsActivity activity que instancia o presenter
     */
    public SettingsPresenter(SettingsMVP.View settingsActivity) {
        this.view = settingsActivity;
        this.settingsPrefs = SharedPrefsSettings.newInstance(AppApplication.getInstance().getApplicationContext());
    }

    @Override
    public void setUserState() {
        // Shown here and stopped in each branch below except SUCCESS, where the subscription
        // reload's callback stops it.
        view.showLoadingIndicator();
        KiwiAuthenticationHelper.getUserProfile(new GetUserProfileResponseCallback() {
            @Override
            public void onResponse(final SbtGetProfileResponse profileResponse) {
                switch (profileResponse.getStatus()) {
                    case SUCCESS:
                        view.setUsername(profileResponse.getProfile().getName());
                        view.requestSubscriptionInfo();
                        break;
                    case ERROR_NOT_LOGGED_IN:
                        view.stopLoadingIndicator();
                        view.setNoProState();
                        // When not logged in, the screen shows no PRO state and a fixed
                        // placeholder name instead of a profile name.
                        view.setUsername("Usuário sem login");
                        break;
                    default:
                        view.setNoProState();
                        view.stopLoadingIndicator();
                }
            }
        });
    }

    @Override
    public void onAboutGameClick() {
        view.redirectToAbout();
    }

    @Override
    public void onTermsOfUseClick() {
        view.redirectToUrl(R.string.url_show_do_milhao_terms);
    }

    @Override
    public void onHelpSupportClick() {
        view.redirectToUrl(R.string.url_show_do_milhao_help);
    }

    @Override
    public void onMusicOptionClick() {
        //emulando um toggle button com os estados ON e OFF
        settingsPrefs.setIsMusicActive(!settingsPrefs.isMusicActive());
        // Reads the flag back after the write to show the toggled value. If this changes the
        // switch, its checked-change handler runs and starts or stops the theme audio.
        view.setMusicSwitchValue(settingsPrefs.isMusicActive());
    }

    @Override
    public void onMusicOptionCheckedChanged(boolean isChecked) {
        // Stores the switch value first, then makes playback follow it: unchecked stops the theme
        // audio and checked plays it.
        settingsPrefs.setIsMusicActive(isChecked);
        if (!isChecked) {
            SDMAudioPlayer.stopThemeAudio();
        } else {
            SDMAudioPlayer.playThemeAudio();
        }
    }

    @Override
    public void onWantToSubscribeClick() {
        view.navigateToLoginForSubscribe();
    }

    @Override
    public void onCancelSubscriptionClick() {
        // Does nothing until requestSubscriptionInfo has stored a platform. Google Play
        // subscriptions go to the store; every other platform gets the in-app confirmation dialog,
        // whose Yes leads to cancelUserSubscription.
        if (currentSubscriptionPlatform != null) {
            switch (currentSubscriptionPlatform) {
                case GOOGLE:
                    view.redirectToGooglePlay();
                    break;
                default:
                    view.showCancelConfirmationDialog();
                    break;
            }
        }
    }

    @Override
    public void onSendOpinionClick() {
        view.redirectToUrl(R.string.url_show_do_milhao_help);
    }

    @Override
    public void bindSettingsWithUI() {
        view.setMusicSwitchValue(settingsPrefs.isMusicActive());
        // The stage sound switch is set straight from the stored disabled flag, the same value
        // onStageSoundOptionSwitchValueChanged writes.
        view.setStageSoundSwitchValue(settingsPrefs.isStageSoundDisabled());
    }

    @Override
    public void requestSubscriptionInfo() {
        KiwiBillingHelper.getCurrentSubscription(new RetrieveCurrentSubscriptionCallback() {
            @Override
            public void onResponse(final Subscription subscription) {
                // Stops the indicator before branching, so it ends whether or not a subscription
                // was found.
                view.stopLoadingIndicator();
                if (subscription != null) {
                    // The expiry epoch is formatted once and is used as the renewal date or the
                    // expiry date by the branches below.
                    String subscriptionDate = SDMDateUtils.epochToStringDate(subscription.getExpiresAt());

                    currentSubscriptionPlatform = subscription.getSubscriptionPlatform();
                    // GOOGLE and NEXXERA pass whether the status is ACTIVE, and GIFTCARD shows
                    // only the end date. Any other platform changes nothing on screen, though the
                    // platform is still stored.
                    switch (currentSubscriptionPlatform) {
                        case GOOGLE:
                            boolean googleActive = subscription.getSubscriptionStatus() == SubscriptionStatus.ACTIVE;
                            view.setGooglePlayProState(googleActive, subscriptionDate);
                            break;
                        case NEXXERA:
                            boolean nexxeraActive = subscription.getSubscriptionStatus() == SubscriptionStatus.ACTIVE;
                            view.setProState(nexxeraActive, subscriptionDate);
                            break;
                        case GIFTCARD:
                            view.setGiftCardProState(subscriptionDate);
                            break;
                        default:
                            break;
                    }

                } else {
                    view.setNoProState();
                }
            }
        });
    }

    @Override
    public void cancelUserSubscription() {
        view.showLoadingIndicator();

        KiwiBillingHelper.cancelSubscription(new CancelSubscriptionCallback() {
            @Override
            public void onReponse(CancelSubscriptionResponse cancelSubscriptionResponse) {
                switch (cancelSubscriptionResponse.getStatus()) {
                    case SUCCESS:
                        // On success a cancel event is sent and the subscription is reloaded,
                        // which stops the indicator and redraws the account state. Any other
                        // status stops the indicator and shows the generic error.
                        new SubscriptionCanceledEvent().send();
                        requestSubscriptionInfo();
                        break;
                    default:
                        view.stopLoadingIndicator();
                        view.presentUnknownError();
                        break;
                }
            }
        });
    }

    @Override
    public void onStageSoundOptionSwitchValueChanged(boolean enabled) {
        // Stores the switch value and writes it back to the switch. Setting a switch to the value
        // it already has does not fire its change handler again.
        settingsPrefs.setStageSoundDisabled(enabled);
        view.setStageSoundSwitchValue(enabled);
    }
}
