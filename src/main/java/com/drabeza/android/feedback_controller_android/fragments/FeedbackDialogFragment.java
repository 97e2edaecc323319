package com.drabeza.android.feedback_controller_android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.drabeza.android.feedback_lib.R;

/**
 * <b> Fragment para exibir um Dialog de perguntando se o usuário quer receber uma nova oportunidade de
 * dar seu e-mail para contato.</b>
 */
public class FeedbackDialogFragment extends DialogFragment {

    /**
     * Interface que define um método para registrar os eventos no click de um botão no Alerta de Feedback
     */
    public interface FeedbackDialogListener {
        /**
         * Registra o evento do clique no botão positivo do Dialog.
         *
         * @param dialog Dialog chamado
         */
        public void onDialogPositiveClick(DialogFragment dialog);

        /**
         * Registra o evento do clique no botão negativo do Dialog.
         *
         * @param dialog Dialog chamado
         */
        public void onDialogNegativeClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    FeedbackDialogListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The target fragment must implement FeedbackDialogListener, or this cast throws
        // ClassCastException. Without a target, mListener stays null and either button click
        // throws NullPointerException. The target is read on each dialog creation, so a recreated
        // dialog reports to whatever target is set then.
        mListener = (FeedbackDialogListener) this.getTargetFragment();
        // Use the Builder class for convenient dialog construction
        FragmentActivity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.feedback_dialog_message)
                .setTitle(R.string.feedback_dialog_title);
        // The positive answer means the user wants to leave an e-mail; the target handles it, and
        // the AlertDialog closes itself after the click.
        builder.setPositiveButton(R.string.feedback_positive_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Send the positive button event back to the target
                        // fragment
                        mListener.onDialogPositiveClick(FeedbackDialogFragment.this);

                    }
                });
        // The negative answer means the user declines to give an e-mail; the target decides
        // whether to send anyway.
        builder.setNegativeButton(R.string.feedback_negative_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Send the negative button event back to the target
                        // fragment
                        mListener.onDialogNegativeClick(FeedbackDialogFragment.this);

                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
