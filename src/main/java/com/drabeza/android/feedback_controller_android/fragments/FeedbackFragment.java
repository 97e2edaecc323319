package com.drabeza.android.feedback_controller_android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.drabeza.android.feedback_controller_android.util.ValidationUtils;
import com.drabeza.android.feedback_lib.R;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.Feedback;

/**
 * Fragment de feedbacks.</br>
 */
public class FeedbackFragment extends Fragment
        implements FeedbackDialogFragment.FeedbackDialogListener,
        FeedbackDialogReviewFragment.FeedbackDialogReviewListener {

    /**
     * Lista de Extras que podem prover informações para envio do Feedback.
     */
    public enum ExtraInfo {
        /**
         * Each constant's name() is sent as the feedback's extra info, so renaming a constant
         * changes the value recorded by the API.
         */
        SEND_BUTTON,
        BACK_PRESSED,
        UP_NAVIGATION,
        NEGATIVE_CLICK
    }

    /**
     * Action of the local broadcast sent after a successful commit. RECOMMEND_KEY and ABOUT_KEY
     * carry the selected positions, with 0 meaning no choice.
     */
    public static final String SEND_FEEDBACK_INTENT_FILTER = "SEND_FEEDBACK_INTENT_FILTER";
    public static final String ABOUT_KEY = "ABOUT_KEY";
    public static final String RECOMMEND_KEY = "RECOMMEND_KEY";

    /**
     * Typing exactly this value into the e-mail field opens the debug screen.
     */
    private static String HiddenValue = "#GoDrabeza#";

    private Activity activity;
    private KiwiSDK mKiwiSDK;

    private RadioGroup radioGroupAbout;
    private RadioGroup radioGroupRecommend;
    private EditText email;
    private EditText comments;

    /**
     * Set only when the user cancels the progress dialog and never reset here; it suppresses the
     * success message of later sends too.
     */
    private boolean cancelled = false;

    /**
     * Set only after track() returns without an exception. It keeps
     * sendFeedbackInBackgroundWithExtraInfo from sending twice, and hosts can change it through
     * setSent.
     */
    private boolean sent = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps sent, cancelled and mKiwiSDK across configuration changes.
        // Views and fields are rebound in onCreateView and onAttach.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.feedback_fragment, null);

        radioGroupAbout = view.findViewById(R.id.feedback_about_group);
        radioGroupRecommend = view.findViewById(R.id.feedback_recommend_group);

        email = view.findViewById(R.id.feedback_email);
        comments = view.findViewById(R.id.feedback_comment);

        // Listener
        TextWatcher hiddenListener = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The debug activity is looked up by name, so builds without that class simply
                // ignore the value.
                if (s.toString().equals(HiddenValue)) {
                    try {
                        Class clazz = Class.forName("com.drabeza.standards.view.debuginfo.DebugInfoActivity");
                        Intent intent = new Intent(getActivity(), clazz);
                        getActivity().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // Do nothing :)
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        };

        email.addTextChangedListener(hiddenListener);
        // End Listener

        Button sendFeedBack = view.findViewById(R.id.feedback_send_button);

        // Em caso de clicar no botão "Enviar"
        sendFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSendFeedback();
            }
        });

        return view;
    }
    @Override
    public void onStart(){

        // activity is assigned in onAttach, which runs before onStart.
        if(activity instanceof AppCompatActivity) {
            // The host's theme must provide a support action bar; a null action bar here would
            // throw on setTitle.
            ActionBar actionBar = ((AppCompatActivity) AppCompatActivity.class.cast(activity)).getSupportActionBar();

            actionBar.setTitle(R.string.feedback_action_bar_title);

        }

        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The SDK client is rebuilt on each attach so it uses the current activity's context.
        mKiwiSDK = KiwiSDKBuilder.create().withContext(getActivity()).build();
    }


    /**
     * Valida o e-mail do Usuário
     *
     * @param email E-mail a ser validado.
     * @return E-mail Válido ou Não
     */
    private boolean validateEmailFeedback(String email) {
        // Valido?
        if (!"".equals(email)) {
            return new ValidationUtils().validateEmail(email);
        } else {
            return false;
        }
    }

    /**
     * Tenta enviar o Feedback do Usuário.
     */
    private void tryToSendFeedback() {

        // O usuário deu feedback válido?
        if (hasValidField()) {

            // Email valido?
            if (!validateEmailFeedback(email.getText().toString()) && email != null) {
                // Se não for:
                // Dialog sendo mostrado. Pergunta se ele quer deixar o seu e-mail para contato
                FeedbackDialogFragment newFragment = new FeedbackDialogFragment();
                // Request code 1; the dialog reads this fragment back as its target to report the
                // answer.
                newFragment.setTargetFragment(this, 1);
                FragmentManager fragmentManager = this.getFragmentManager();
                if(fragmentManager != null) {
                    newFragment.show(fragmentManager, "dialog");
                }
            }

            // É Válido?
            else {

                // Algum campo não foi dado feedback?
                if (getSelectedPosition(radioGroupAbout) == 0 && getSelectedPosition(radioGroupRecommend) == 0) {
                    // Even with a valid e-mail, both ratings are required before sending; each
                    // message names what is missing.
                    Toast.makeText(activity, R.string.feedback_both_missing, Toast.LENGTH_LONG).show();
                } else if (getSelectedPosition(radioGroupAbout) == 0) {
                    Toast.makeText(activity, R.string.feedback_about_missing, Toast.LENGTH_LONG).show();
                } else if (getSelectedPosition(radioGroupRecommend) == 0) {
                    Toast.makeText(activity, R.string.feedback_recommend_missing, Toast.LENGTH_LONG).show();
                }

                // Se estiver preenchido...
                else {

                    sendFeedBack(ExtraInfo.SEND_BUTTON);

                }

            }
        } else {
            // Reached when no rating, no valid e-mail and no comment were given.
            Toast.makeText(activity, R.string.feedback_both_missing,
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Verifica se o usuário preencheu pelo menos um dos campos do feedback: "A Qualidade do App",
     * "Recomendaria o App", um e-mail válido ou um comentário.
     *
     * @return O sistema possui no mínimo 1 campo válido preenchido?
     */
    public boolean hasValidField() {

        // True if any one is present: a selected rating, a valid e-mail, or a non-empty comment. A
        // comment of only spaces counts as present.
        return !(getSelectedPosition(radioGroupAbout) == 0
                && getSelectedPosition(radioGroupRecommend) == 0
                && !validateEmailFeedback(email.getText().toString()) && "".equals(comments.getText().toString()));

    }

    /**
     * Enviando o Feedback
     *
     * @param extraInfo .
     */
    private void sendFeedBack(final ExtraInfo extraInfo) {

        // Indeterminate and cancelable; cancelling only sets the cancelled flag.
        ProgressDialog progressDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.feedback_sending_progress), true, true,
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        cancelled = true;
                    }
                });

        if (activity != null) {

            // The feedback is committed whether or not the user cancelled; cancel only affects the
            // success message below.
            commitFeedback(extraInfo.name());
            if (!cancelled) {
                dismissDialogWithMessage(progressDialog, R.string.feedback_sent_message);
            }

        } else {
            dismissDialogWithMessage(progressDialog, R.string.feedback_error_sent_message);
        }
    }

    /**
     * @param extraInfo
     */
    public void sendFeedbackInBackgroundWithExtraInfo(String extraInfo) {
        // extraInfo is sent as given, e.g. ExtraInfo.BACK_PRESSED.name(). Nothing is sent when all
        // fields are empty or a send already succeeded.
        if (hasValidField() && !sent) {
            commitFeedback(extraInfo);
        }
    }

    /**
     * Envia o feedback para a API.
     *
     * @param extraInfo Extra informação a respeito da tela que o usuário estava
     */
    private void commitFeedback(String extraInfo) {
        String emailString = email.getText().toString();
        String commentString = comments.getText().toString();
        // Unselected ratings are sent as 0.
        int recommendIndex = getSelectedPosition(radioGroupRecommend);
        int intentionsIndex = getSelectedPosition(radioGroupAbout);

        Feedback feedback = new Feedback()
                .withEmail(emailString)
                .withComment(commentString)
                .withRecommend(recommendIndex)
                .withLike(intentionsIndex)
                .withNeedResponse(true)
                .withExtraInfo(extraInfo);


        // Any exception from track() is logged and swallowed. sent stays false and no broadcast
        // goes out, so a later background send can try again.
        try {
            mKiwiSDK.feedback().track(feedback);
            sent = true;
            sendBroadcast();
        }catch(Exception error){
          Log.e("FeedbackFragment",
                  "Error sending feedback",
                  error);
        }
    }

    /**
     * Sends a broadcast message containing information about what the user touched in the Feedback forms
     */
    private void sendBroadcast() {
        Intent intent = new Intent(SEND_FEEDBACK_INTENT_FILTER);
        intent.putExtra(RECOMMEND_KEY, getSelectedPosition(radioGroupRecommend));
        intent.putExtra(ABOUT_KEY, getSelectedPosition(radioGroupAbout));

        // A local broadcast reaches only receivers registered through LocalBroadcastManager in
        // this process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Método responsável por informar ao usuário que o feedback foi enviado e fechar o loader.
     *
     * @param progressDialog .
     * @param resId          Id do resource (string) que será mostrada para o usuário.
     */
    private void dismissDialogWithMessage(ProgressDialog progressDialog,
                                          final int resId) {


        // 1. Progress desce...
        if (progressDialog != null && progressDialog.isShowing()) {
            // The progress dialog is dismissed before the review dialog or toast is shown.
            progressDialog.dismiss();
        }

        // Enviar para dar nota ao app?
        if (sendToRating()) {

            // 2. Dialog sendo mostrado. Pergunta se ele quer avaliar o app
            FeedbackDialogReviewFragment newFragment = new FeedbackDialogReviewFragment();
            // Request code 2; the review dialog reports its answer to this fragment.
            newFragment.setTargetFragment(this, 2);
            FragmentManager fragmentManager = this.getFragmentManager();

            if(fragmentManager != null){
                newFragment.show(fragmentManager, "dialogReview");
            } else {
                // Without a fragment manager, the review question is skipped and the screen closes
                // normally.
                finishTransaction(resId);
            }

            // end Dialog Mecanishm

        } else {
            finishTransaction(resId);
        }

    }
    /**
     * Shows the message and closes the screen on the UI thread. It does nothing when there is no
     * activity or the fragment is detached.
     */
    private void finishTransaction(final int resId){
        // No UI Thread
        if(activity != null && !this.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();

                    // Fecha o Feedback
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * Se a soma de todas as notas é maior ou igual a 9, o usuário será convidado a avaliar o app.
     *
     * @return O usuário será redirecionado para a Play ou não
     */
    private boolean sendToRating() {

        // Example: positions 5 and 4 sum to 9 and prompt a review; 5 and 3 sum to 8 and do not. An
        // unselected group adds 0.
        return getSelectedPosition(radioGroupAbout) + getSelectedPosition(radioGroupRecommend) >= 9;
    }

    /**
     * Pega a posição do botão selecionado no RadioGroup
     *
     * @param group RadioGroup Pai
     * @return Posição (1,2,3,4,5) do RadioButton selecionado, ou 0 se nenhum estiver selecionado.
     */
    private int getSelectedPosition(RadioGroup group) {

        // With nothing checked the id is -1, findViewById finds no view, indexOfChild gives -1,
        // and the result is 0.
        int radioButtonID = group.getCheckedRadioButtonId();
        View radioButton = group.findViewById(radioButtonID);

        // Counts all direct children, so any non-button child placed before the buttons shifts
        // every position. Example: third child checked gives 3.
        return (group.indexOfChild(radioButton)) + 1;
    }

    /**
     * Registra o evento do clique no botão positivo do Dialog de e-mail.
     *
     * @param dialog Dialog chamado
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog.getDialog() != null) {
            dialog.getDialog().cancel();
        }
        // Deixa o EditText de e-mail com o focus
        email.requestFocus();
    }

    /**
     * Registra o evento do clique no botão negativo do Dialog de e-mail.
     *
     * @param dialog Dialog chamado
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Envia o feedback pro servidor.
        sendFeedBack(ExtraInfo.NEGATIVE_CLICK);

    }

    /**
     * Registra o evento do clique no botão de avaliar agora.
     *
     * @param dialog Dialog chamado
     */
    @Override
    public void onDialogReviewClick(DialogFragment dialog) {
        // User touched the dialog's positive button

        // <br />Starting Google Play
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + activity.getString(R.string.play_store_package_id)));
        // Needs an installed app that handles market: URIs; otherwise startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(browserIntent);
        // This is a system-wide broadcast, unlike the local one sent after commit, so receivers
        // outside LocalBroadcastManager can see it.
        activity.sendBroadcast(new Intent(
                "com.drabeza.android.feedback_controller_android.FEEDBACK_COMPLETED"));
        
        
        // <br />Closing feedback
        activity.onBackPressed();
    }

    /**
     * Registra o evento do clique no botão de avaliar mais tarde.
     *
     * @param dialog Dialog chamado
     */
    @Override
    public void onDialogNotReviewClick(DialogFragment dialog) {
        // User cancelled the dialog
        if (dialog.getDialog() != null) {
            dialog.getDialog().cancel();
        }
        // finish
        finishTransaction(R.string.feedback_sent_message);
    }


    public boolean getSent() {
        return this.sent;
    }

    /**
     * Setting true stops sendFeedbackInBackgroundWithExtraInfo from sending; setting false allows
     * it again.
     */
    public void setSent(boolean value) {
        this.sent = value;
    }
}
