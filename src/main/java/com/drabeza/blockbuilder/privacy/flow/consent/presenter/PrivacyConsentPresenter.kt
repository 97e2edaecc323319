/*
 * Runs a consent screen. onInitialize shows the policy and terms links and migrates privacy
 * settings to the account context. Blocking reads then pick the consent case, which is stored and
 * tells the view what to show. On continue, the checkboxes are validated against that stored case
 * and only the consents it needs are saved with the app version, finishing the flow or showing a
 * generic error. Each save first sends analytics events, and onInitialize must come before any
 * save because the saves dereference appVersion with !!.
 */
package com.drabeza.blockbuilder.privacy.flow.consent.presenter

import android.util.Log
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter
import com.drabeza.blockbuilder.privacy.PrivacyModule
import com.drabeza.blockbuilder.privacy.configuration.PrivacyConfigurationManager
import com.drabeza.blockbuilder.privacy.flow.ConsentType
import com.drabeza.blockbuilder.privacy.flow.consent.analytics.v1.AppliedConsentAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.consent.analytics.v1.OpenConsentScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.consent.analytics.v2.V2AppliedConsentAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.consent.analytics.v2.V2OpenConsentScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.consent.view.PrivacyConsentView

class PrivacyConsentPresenter(
    private val view: PrivacyConsentView,
    private val privacyModule: PrivacyModule,
    privacyConfigurationManager: PrivacyConfigurationManager
) : BasePresenter() {

    /**
     * Stays null until the migration succeeds; while null, onContinueClick reaches saveConsents,
     * which does nothing for null.
     */
    private var consentType: ConsentType? = null
    /**
     * Read from the configuration manager once, at construction; the two versions below go into
     * every analytics event.
     */
    private var privacyPolicyUrl: String =
        privacyConfigurationManager.privacyPolicyConfig.url
    private var termsOfUseUrl: String = privacyConfigurationManager.termsOfUseConfig.url
    private var privacyPolicyVersion: Int = privacyConfigurationManager.privacyPolicyConfig.version
    private var termsOfUseVersion: Int = privacyConfigurationManager.termsOfUseConfig.version
    /**
     * Set only by onInitialize; the save methods use appVersion!!, so a save attempted before
     * onInitialize throws NullPointerException.
     */
    private var appVersion: String? = null

    /*
    Regras para definir o tipo de consentimento, verificadas nesta ordem
     */
    private fun getConsentType() = when {

        /* Se for o primeiro consentimento
            O fluxo é o padrão da primeira vez com o Termo de Uso e a Privacidade
        */
        isFirstTimeConsent() -> ConsentType.FIRST_TIME

        /*  Se (I) não houver consentimento da privacy policy E (II) do termos e condições
        */
        isUpdatingBoth() -> ConsentType.MUST_UPDATE_BOTH

        /* Se houver consentimento de um deles
        */
        hasPrivacyPolicyConsent() == false -> ConsentType.MUST_UPDATE_PRIVACY_POLICY
        hasTermsOfUseConsent() == false -> ConsentType.MUST_UPDATE_TERMS_OF_USE

        else -> ConsentType.ALREADY_CONSENTED
    }

    /**
     * blockingGet waits for the module's answer on the calling thread. getConsentType can read the
     * same check twice: with policy consented and terms not, isUpdatingBoth stops after one policy
     * read, the next branch reads policy again, then terms picks MUST_UPDATE_TERMS_OF_USE.
     */
    private fun hasPrivacyPolicyConsent() =
        privacyModule.hasPrivacyPolicyConsent().blockingGet()

    private fun hasTermsOfUseConsent() =
        privacyModule.hasTermsOfUseConsent().blockingGet()

    /**
     * hideLoading runs after every branch, including ALREADY_CONSENTED, where the flow finishes
     * without any user input.
     */
    private fun initView(type: ConsentType) {
        when (type) {
            ConsentType.FIRST_TIME -> {
                view.showFirstTimeConsent()
            }
            ConsentType.MUST_UPDATE_BOTH -> {
                view.showTermsOfUseAndPrivacyPolicyCheckboxes()
            }
            ConsentType.MUST_UPDATE_PRIVACY_POLICY -> {
                view.showPrivacyPolicyCheckbox()
            }
            ConsentType.MUST_UPDATE_TERMS_OF_USE -> {
                view.showTermsOfUseCheckbox()
            }
            ConsentType.ALREADY_CONSENTED -> {
                view.finishFlowWithSuccess()
            }
            else -> Unit
        }
        view.hideLoading()
    }

    private fun isFirstTimeConsent() = privacyModule.isFirstTimeConsent().blockingGet()

    /**
     * Short-circuits, so terms consent is only read when privacy policy consent is missing.
     */
    private fun isUpdatingBoth() = hasPrivacyPolicyConsent() == false && hasTermsOfUseConsent() == false

    /**
     * The throwable is not logged, and consentType is unchanged, so another continue tap repeats
     * the same save.
     */
    private fun onErrorSavingConsent(throwable: Throwable) {
        view.displayGenericErrorDialog()
    }

    private fun onSuccessSavingConsent() {
        view.finishFlowWithSuccess()
    }

    /**
     * The event is tracked before saving, so it is recorded even if a save then fails. The two
     * saves are merged into one stream: onSuccessSavingConsent runs once after both complete, and
     * a failure in either goes to onErrorSavingConsent.
     */
    private fun saveBoth() {
        trackConsent()

        disposables.add(
            privacyModule.savePrivacyPolicyConsent(appVersion!!)
                .mergeWith(
                    privacyModule.saveTermsOfUseConsent(appVersion!!)
                )
                .setupCommonSchedulers()
                .subscribe(this::onSuccessSavingConsent, this::onErrorSavingConsent)
        )
    }

    /**
     * Routes by the case stored at initialization rather than re-reading consent state; FIRST_TIME
     * and MUST_UPDATE_BOTH both save policy and terms.
     */
    private fun saveConsents() {

        when (consentType) {
            null -> Unit
            ConsentType.FIRST_TIME -> saveBoth()
            ConsentType.MUST_UPDATE_BOTH -> saveBoth()
            ConsentType.MUST_UPDATE_PRIVACY_POLICY -> savePrivacyPolicyConsent()
            ConsentType.MUST_UPDATE_TERMS_OF_USE -> saveTermsOfUseConsent()
            ConsentType.ALREADY_CONSENTED -> view.finishFlowWithSuccess()
        }
    }

    private fun savePrivacyPolicyConsent() {
        trackConsent()

        disposables.add(
            privacyModule.savePrivacyPolicyConsent(appVersion!!)
                .setupCommonSchedulers()
                .subscribe(this::onSuccessSavingConsent, this::onErrorSavingConsent)
        )
    }

    private fun saveTermsOfUseConsent() {
        trackConsent()

        disposables.add(
            privacyModule.saveTermsOfUseConsent(appVersion!!)
                .setupCommonSchedulers()
                .subscribe(this::onSuccessSavingConsent, this::onErrorSavingConsent)
        )
    }

    /**
     * Sends the same versions in two event formats, one per analytics version.
     */
    private fun trackConsent() {
        AppliedConsentAnalyticsEvent(
            privacyPolicyVersion = privacyPolicyVersion,
            termsOfUseVersion = termsOfUseVersion
        ).track()
        V2AppliedConsentAnalyticsEvent(
            privacyPolicyVersion = privacyPolicyVersion,
            termsOfUseVersion = termsOfUseVersion
        ).track()
    }

    /**
     * The migration result decides when the screen leaves its loading state, since only its
     * completion or error calls hideLoading.
     */
    private fun tryToMigrateConsentToAccountContext() {

        disposables.add(
            privacyModule.migratePrivacySettingsToAccountContext()
                .setupCommonSchedulers()
                .subscribe(
                    {
                        // Runs only after the migration completes, so the consent checks read the
                        // migrated settings. Each check blocks on its result, and the migration's
                        // error path leaves consentType null, hides the loading indicator and shows
                        // the generic error dialog.
                        consentType = getConsentType()
                        consentType?.let {
                            initView(it)
                        }
                    },
                    {
                        Log.e(this::class.java.simpleName, "Error migrating consent", it)
                        view.hideLoading()
                        view.displayGenericErrorDialog()
                    }
                )
        )
    }

    /**
     * Checks run per case before saving. For FIRST_TIME and MUST_UPDATE_BOTH the policy is checked
     * first, so with both boxes unchecked only the policy error appears. A single-document case
     * ignores the other box.
     */
    fun onContinueClick(privacyPolicyAccepted: Boolean, termsOfUseAccepted: Boolean) {
        when (consentType) {
            ConsentType.MUST_UPDATE_PRIVACY_POLICY -> {
                if (!privacyPolicyAccepted) {
                    view.displayAcceptPrivacyPolicyError()
                    return
                }
            }
            ConsentType.MUST_UPDATE_TERMS_OF_USE -> {
                if (!termsOfUseAccepted) {
                    view.displayAcceptTermsError()
                    return
                }
            }
            ConsentType.FIRST_TIME, ConsentType.MUST_UPDATE_BOTH -> {
                if (!privacyPolicyAccepted) {
                    view.displayAcceptPrivacyPolicyError()
                    return
                }
                if (!termsOfUseAccepted) {
                    view.displayAcceptTermsError()
                    return
                }
            }
            // Finishes without saving or tracking.
            ConsentType.ALREADY_CONSENTED -> {
                view.finishFlowWithSuccess()
                return
            }
            // Falls through to saveConsents, which ignores null, so a tap before the migration
            // finishes does nothing.
            null -> Unit
        }
        saveConsents()
    }


    /**
     * appVersion is stored before the migration starts, so it is already set by the time any
     * continue tap can reach a save.
     */
    fun onInitialize(appVersion: String) {
        this.appVersion = appVersion
        view.initView(privacyPolicyUrl, termsOfUseUrl)

        tryToMigrateConsentToAccountContext()
    }

    /**
     * Uses only the configured versions, not consentType, so it can be called before the migration
     * finishes.
     */
    fun trackOpenConsentScreen() {
        OpenConsentScreenAnalyticsEvent(
            privacyPolicyVersion = privacyPolicyVersion,
            termsOfUseVersion = termsOfUseVersion
        ).track()
        V2OpenConsentScreenAnalyticsEvent(
            privacyPolicyVersion = privacyPolicyVersion,
            termsOfUseVersion = termsOfUseVersion
        ).track()
    }
}
