/*
 * Shows the user's collected personal data as a single text block. In onActivityCreated the
 * extraData argument goes to a lazy presenter. The presenter then uses the view methods to toggle
 * the progress bar and to fill the summary TextView with either the data or an error string.
 * mountVisualizationText joins a basic section of nine fields with the optional IP, auth and
 * billing sections, then appends extraData unchanged.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData
import com.drabeza.blockbuilder.privacy.flow.R
import com.drabeza.blockbuilder.privacy.flow.personaldata.providePersonalDataVisualizationRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataVisualizationRequestPresenter
import util.view.extensions.gone
import util.view.extensions.show

class PersonalDataVisualizationRequestFragment : StageFragment(),
    PersonalDataVisualizationRequestView {

    override fun getLayoutResId(): Int = R.layout.personal_data_visualization_request_skin

    companion object {
        /**
         * extraData is read back in onActivityCreated, and a missing value becomes an empty
         * string.
         */
        fun newInstance(extraData: String): PersonalDataVisualizationRequestFragment {
            val fragment = PersonalDataVisualizationRequestFragment()
            val bundle = Bundle()
            bundle.putString(Argument.EXTRA_DATA, extraData)
            fragment.arguments = bundle
            return fragment
        }
    }

    private object Argument {
        const val EXTRA_DATA = "EXTRA_DATA"
    }

    override val analyticsScreenName = "personal_data_visualization_request"

    /**
     * First accessed in onActivityCreated, so onDestroy later uses that same instance.
     */
    private val presenter: PersonalDataVisualizationRequestPresenter by lazy {
        providePersonalDataVisualizationRequestPresenter(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on every onActivityCreated, so a recreated fragment initializes its new presenter
        // again.
        presenter.onInitialize(arguments?.getString(Argument.EXTRA_DATA) ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Only the progress bar changes; the summary TextView stays visible under it.
     */
    override fun showLoading() {
        view!!.findViewById<ProgressBar>(R.id.privacy_visualization_loading)?.show()
    }

    override fun hideLoading() {
        view!!.findViewById<ProgressBar>(R.id.privacy_visualization_loading)?.gone()
    }

    override fun displayUserPersonalData(personalData: UserPersonalData, extraData: String) {
        view!!.findViewById<TextView>(R.id.privacy_visualization_summary)?.text =
            mountVisualizationText(personalData, extraData)
    }

    /**
     * Replaces whatever summary text was there, including any earlier data.
     */
    override fun displayErrorFetchingUserPersonalData() {
        view!!.findViewById<TextView>(R.id.privacy_visualization_summary)?.text =
            getString(R.string.personal_data_visualization_error)
    }

    private fun mountVisualizationText(personalData: UserPersonalData, extraData: String): String {
        // The format string takes nine arguments in this order.
        val basicsInfo = getString(
            R.string.personal_data_visualization_text_basic_data,
            personalData.advertisingId,
            personalData.androidId,
            personalData.deviceCountry,
            personalData.deviceLanguage,
            personalData.deviceManufacturer,
            personalData.deviceModel,
            personalData.deviceSystemName,
            personalData.deviceSystemVersion,
            personalData.deviceTimezone)
        // Each optional field follows the same pattern: null yields "" and its section is left
        // out. For example, with ipAddress null, authMsisdn "x" and the rest null, the result is
        // basicsInfo, then the auth msisdn text, then extraData.
        val ipAddress = personalData.ipAddress?.let { address ->
            getString(R.string.personal_data_visualization_text_ip_address, address)
        } ?: ""
        val authInfo = mountAuthInfo(personalData)
        val billingMsisdn = personalData.billingMsisdn?.let { msisdn ->
            getString(R.string.personal_data_visualization_text_billing_msisdn, msisdn)
        } ?: ""
        // No separators are added here, so any line breaks must come from the format strings or
        // from extraData.
        return basicsInfo + ipAddress + authInfo + billingMsisdn + extraData
    }

    /**
     * The msisdn text comes before the facebook id text, and either or both may be empty.
     */
    private fun mountAuthInfo(personalData: UserPersonalData): String {
        val authMsisdn = personalData.authMsisdn?.let { msisdn ->
            getString(R.string.personal_data_visualization_text_auth_msisdn, msisdn)
        } ?: ""
        val facebookId = personalData.facebookId?.let { id ->
            getString(R.string.personal_data_visualization_text_auth_facebook_id, id)
        } ?: ""
        return authMsisdn + facebookId
    }
}
