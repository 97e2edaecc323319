package com.drabeza.android.feedback_controller_android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.drabeza.android.feedback_lib.R;

/**
 * <b> Fragment para exibir um Dialog perguntando se o usuário deseja avaliar o aplicativo.</b>
 */
public class FeedbackDialogReviewFragment extends DialogFragment {

    /**
     * Interface que define um método para registrar os eventos no click de um botão no Alerta de Feedback
     */
    public interface FeedbackDialogReviewListener {
        /**
         * Registra o evento do clique no botão de avaliar agora.
         *
         * @param dialog Dialog chamado
         */
        public void onDialogReviewClick(DialogFragment dialog);

        /**
         * Registra o evento do clique no botão de avaliar mais tarde.
         *
         * @param dialog Dialog chamado
         */
        public void onDialogNotReviewClick(DialogFragment dialog);
    }

    // Kept from onAttach so the dialog can be built with it
    private Context activity;

    @Override
    public void onAttach(Activity activity) {
        // A null activity keeps the earlier context. The builder in onCreateDialog uses this
        // field, so onAttach must have run with a real activity before the dialog is built.
        if (activity != null) {
            this.activity = activity;
        }
        super.onAttach(activity);
    }

    // Use this instance of the interface to deliver action events
    private FeedbackDialogReviewListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The target fragment must implement FeedbackDialogReviewListener, or this cast throws
        // ClassCastException. With no target, mListener is null and both buttons throw
        // NullPointerException.
        mListener = (FeedbackDialogReviewListener) this.getTargetFragment();

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.feedback_rating_dialog_message)
                .setTitle(R.string.feedback_rating_dialog_title);
        builder.setPositiveButton(R.string.feedback_go_to_review_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Send the positive button event back to the target
                        // fragment
                        mListener.onDialogReviewClick(FeedbackDialogReviewFragment.this);

                    }
                });
        // "Later" is the neutral button and there is no negative button, so the only two answers
        // reported are review now or review later.
        builder.setNeutralButton(R.string.feedback_go_to_review_later_button,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDialogNotReviewClick(FeedbackDialogReviewFragment.this);
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
