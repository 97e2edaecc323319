/*
 * Handles the home screen buttons by opening LoginActivity with a flow value in the LOGIN_FLOW
 * extra. The two compete choices first check the application's user id. While that id is empty
 * they only ask the view to show its loading message. Otherwise they send a tracking event and
 * start login, with the Main flow for declining and the Billing flow for competing. The login
 * button skips the check.
 */
package com.cyvitia.showdomilhao.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.view.LoginActivity;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class HomeFragmentPresenter extends BasePresenter implements HomeMVP.Presenter {
    private static final String TAG = HomeFragmentPresenter.class.getSimpleName();

    private final HomeMVP.View view;

    public HomeFragmentPresenter(@NonNull HomeMVP.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClickNotWantToCompete(@NonNull Activity activity) {

        // With an empty id no event is sent and no screen is started, so the user has to tap again
        // once the id is set.
        if (AppApplication.KIWI_USER_ID.equals("")) {
            view.presentLoadingMessage();
        }else{
            // Marks the shared login session as logged out before sending the event and
            // navigating.
            SharedPrefsLoginSession.getInstance().setLoggedIn(false);

            SimpleEvent.sendEvent(EventName.CHOOSE_NOT_COMPETE_ONE_MILLION);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("LOGIN_FLOW", LoginFlow.Main.getFlow());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClicktWantToCompete(@NonNull Activity activity) {
        if (AppApplication.KIWI_USER_ID.equals("")) {
            view.presentLoadingMessage();
        }else{
            SimpleEvent.sendEvent(EventName.CHOOSE_COMPETE_ONE_MILLION);
            Intent intent = new Intent(activity, LoginActivity.class);
            // The Billing flow is used only on the compete path; the other two buttons both send
            // the Main flow.
            intent.putExtra("LOGIN_FLOW", LoginFlow.Billing.getFlow());
            activity.startActivity(intent);

        }
    }

    @Override
    public void onClickLogin(@NonNull Activity activity) {
        // Unlike the compete buttons, this path ignores the user id, sends no event and leaves the
        // logged-in flag as it is.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_FLOW", LoginFlow.Main.getFlow());
        activity.startActivity(intent);
    }


}
