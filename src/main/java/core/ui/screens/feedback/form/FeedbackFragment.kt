/*
 * Inflates the feedback form; the send button checks both radio groups and shows a toast naming
 * what is missing. Otherwise it builds a Feedback from the fields and the 1-based choices, tracks
 * it through a newly built SDK, confirms with a toast and finishes the hosting activity.
 */
package core.ui.screens.feedback.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabeza.android.feedback_lib.R
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.drabeza.kiwi.sdk.api.model.Feedback

/**
 * The feedback form: the app's rating and whether the user would recommend it are both needed;
 * the e-mail and the comment go along. Sent through the SDK's feedback, then the screen closes.
 */
class FeedbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.feedback_fragment, container, false)
        view.findViewById<Button>(R.id.feedback_send_button).setOnClickListener { tryToSendFeedback(view) }
        return view
    }

    private fun tryToSendFeedback(view: View) {
        // Positions are 1-based with 0 for unanswered: with nothing checked the checked id is -1,
        // findViewById finds nothing, indexOfChild gives -1, and adding 1 yields 0.
        val like = view.findViewById<RadioGroup>(R.id.feedback_about_group).selectedPosition()
        val recommend = view.findViewById<RadioGroup>(R.id.feedback_recommend_group).selectedPosition()
        // Both-missing is tested first, so a single toast names both gaps rather than only the
        // first one found.
        val message = when {
            like == 0 && recommend == 0 -> R.string.feedback_both_missing
            like == 0 -> R.string.feedback_about_missing
            recommend == 0 -> R.string.feedback_recommend_missing
            else -> null
        }
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            return
        }
        // A new SDK instance is built from the context on every send; the e-mail and comment are
        // sent as typed, even when empty.
        KiwiSDKBuilder.create().withContext(requireContext()).build().feedback().track(Feedback()
                .withEmail(view.findViewById<EditText>(R.id.feedback_email).text.toString())
                .withComment(view.findViewById<EditText>(R.id.feedback_comment).text.toString())
                .withRecommend(recommend)
                .withLike(like)
                .withNeedResponse(true)
                .withExtraInfo("SEND_BUTTON"))
        Toast.makeText(requireContext(), R.string.feedback_sent_message, Toast.LENGTH_LONG).show()
        // activity is nullable, so a fragment no longer attached finishes nothing.
        activity?.finish()
    }

    // Position of the checked button counting from 1; 0 when none is checked.
    private fun RadioGroup.selectedPosition(): Int = indexOfChild(findViewById(checkedRadioButtonId)) + 1
}
