/*
 * Shown with show(manager), which tags the dialog with its class name. onCreateView binds the code
 * field, the message label and the confirm button. A click trims the code and rejects an empty one
 * locally; otherwise it shows a wait message and hands the code to KiwiBillingHelper. The callback
 * maps the response status to a message. On SUCCESS it instead marks the session PRO, fires the
 * subscribe call without waiting for it, opens the success screen and closes the dialog.
 */
package com.cyvitia.showdomilhao.giftcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.CreateGiftCardSubscriptionCallback;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gift card code entry: the code is redeemed through the purchase API; a redeemed code makes the
 * user PRO, is told to the game API as the other payments are, and leads to the billing success
 * screen; any other answer is shown in the dialog.
 */
public class GiftCardDialog extends DialogFragment {

    EditText codeEditText;
    TextView messageTextView;

    public static GiftCardDialog newInstance() {
        return new GiftCardDialog();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_card_dialog, container, false);
        codeEditText = view.findViewById(R.id.gift_card_code);
        messageTextView = view.findViewById(R.id.gift_card_message);
        view.findViewById(R.id.gift_card_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        return view;
    }

    void onConfirmClick() {
        // Surrounding spaces are trimmed, so a code made only of spaces counts as empty and is
        // never sent.
        String code = codeEditText.getText().toString().trim();
        if (code.isEmpty()) {
            messageTextView.setText(R.string.gift_card_invalid);
            return;
        }
        messageTextView.setText(R.string.please_wait);
        KiwiBillingHelper.createGiftCardSubscription(code, new CreateGiftCardSubscriptionCallback() {
            @Override
            public void onResponse(CreateGiftCardSubscriptionResponse response) {
                // The callback can arrive after the dialog was dismissed or detached. This check
                // keeps the text updates and startActivity from acting on a fragment that is no
                // longer attached.
                if (!isAdded()) {
                    return;
                }
                // A missing response or status shows the generic error before the switch, since
                // switching on a null enum would throw a NullPointerException.
                if (response == null || response.getStatus() == null) {
                    messageTextView.setText(R.string.error_default);
                    return;
                }
                switch (response.getStatus()) {
                    case SUCCESS:
                        // The PRO flag is set locally before the server call, so opening the
                        // success screen does not depend on that call's outcome.
                        SharedPrefsLoginSession.getInstance().setIsPro(true);
                        invokeSubscribeUserCall();
                        startActivity(new Intent(getActivity(), BillingSuccessActivity.class));
                        dismiss();
                        break;
                    case ERROR_INVALID_GIFTCARD:
                        messageTextView.setText(R.string.gift_card_invalid);
                        break;
                    case ERROR_GIFTCARD_ALREADY_ACTIVATED:
                        messageTextView.setText(R.string.gift_card_already_activated);
                        break;
                    default:
                        messageTextView.setText(R.string.error_default);
                }
            }
        });
    }

    /**
     * The result is only logged; neither success nor failure changes the session or the screen.
     */
    void invokeSubscribeUserCall() {
        AppUserConsumeAPI.getInstance().invokeSubscribeUserCall().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.d("GiftCard", "Subscribe User Success");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d("GiftCard", "Subscribe User Fail");
            }
        });
    }
}
