/*
 * Drives the login screen along two paths. Email login validates the address, asks the auth helper
 * whether it exists, and routes to sign-in or sign-up depending on the account's platform.
 * Facebook login opens the permission dialog and fetches the Graph profile, then checks
 * permissions and email. It then either signs in an existing Facebook account or signs one up and
 * signs it in. Both Facebook branches end in signInCallback, which refreshes account info, checks
 * the subscription, stores the pro flag and navigates. The activity must forward onActivityResult
 * so the Facebook callback manager receives the login result.
 */
package com.cyvitia.showdomilhao.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.ApplicationUtilities;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.auth.callback.CheckEmailResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SignInResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SignUpResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SyncUserProfileCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.UserHasValidSubscriptionCallback;
import com.cyvitia.showdomilhao.login.LoginMVP;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.cyvitia.showdomilhao.track.event.LoginEvent;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter implements LoginMVP.Presenter
{
    /**
     * Public keys for intent extras carrying the sign-up choice, the email and the login flow.
     */
    public static final String EXTRA_IS_SIGN_UP = "IS_SIGN_UP";
    public static final String EXTRA_LOGIN_EMAIL = "LOGIN_EMAIL";
    public static final String EXTRA_LOGIN_FLOW = "LOGIN_FLOW";

    /**
     * Receives the Facebook activity results forwarded by onActivityResult and routes them to
     * mFacebookCallback.
     */
    CallbackManager mCallbackManager;
    LoginMVP.View view;
    /**
     * Assigned on each Facebook button click; both the Facebook and Graph callbacks report through
     * it, so it is null before the first click.
     */
    FacebookLoginCallback mFacebookLoginCallback;

    /**
     * Set only when an existing Facebook account signs in, then passed to the tracking identify
     * call after the account refresh; the sign-up branch leaves it unchanged.
     */
    private String facebookId;

    FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>()
    {
        @Override
        public void onSuccess(LoginResult loginResult)
        {
            // The login result itself is not read; the current access token comes from the SDK,
            // and the Graph "me" request runs asynchronously and answers mGraphJSONObjectCallback.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), mGraphJSONObjectCallback);
            Bundle params = new Bundle();
            // Of these fields, only name, id, email, birthday and gender are read from the reply.
            params.putString("fields", "id,name,first_name,last_name,email,gender,birthday");
            request.setParameters(params);
            request.executeAsync();
        }

        @Override
        public void onCancel()
        {
            // Cancel and SDK errors reach the view through onError, which hides the loader and
            // shows the given message.
            mFacebookLoginCallback.onError(R.string.cancelled_facebook_login);
        }

        @Override
        public void onError(FacebookException error)
        {
            mFacebookLoginCallback.onError(R.string.facebook_generic_error);
            error.printStackTrace();
        }
    };

    GraphRequest.GraphJSONObjectCallback mGraphJSONObjectCallback = new GraphRequest.GraphJSONObjectCallback()
    {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response)
        {
            // Permissions are checked on the token attached to the request, because the user can
            // decline email or public profile in the dialog even though both were requested.
            if(!checkPermissions(response.getRequest().getAccessToken().getPermissions()))
            {
                mFacebookLoginCallback.onError(R.string.facebook_permission_error);
            }
            else if(!object.has("email"))
            {
                mFacebookLoginCallback.onError(R.string.facebook_email_error);
            }
            else
            {
                // Birthday and gender default to empty strings when absent; name, id and email
                // must be present, otherwise getString throws and the generic error is shown.
                String name, id, email, birthday = "", gender = "";

                try
                {
                    name= object.getString("name");
                    id = object.getString("id");
                    email = object.getString("email");
                    if(object.has("birthday"))
                    {
                        birthday = object.getString("birthday");
                    }
                    if(object.has("gender"))
                    {
                        gender = object.getString("gender");
                    }
                    // The arguments go in the order token, name, email, id, which matches the
                    // parameter order of onSuccess.
                    mFacebookLoginCallback.onSuccess(AccessToken.getCurrentAccessToken().getToken(), name, email, id, birthday, gender);
                }
                catch(JSONException e)
                {
                    mFacebookLoginCallback.onError(R.string.facebook_generic_error);
                    e.printStackTrace();
                }
            }
        }
    };

    public LoginPresenter(LoginMVP.View view)
    {
        this.view = view;

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, mFacebookCallback);
    }

    @Override
    public void onClickBtConfirmEmail(String email)
    {
        // An invalid address stops here with a message and makes no network call.
        if(!ApplicationUtilities.isEmailValid(email))
        {
            view.presentMessage(R.string.invalid_email);
            return;
        }

        view.showLoadingIndicator();

        KiwiAuthenticationHelper.checkEmailExists(email, new CheckEmailResponseCallback()
        {
            @Override
            public void onResponse(SbtVerifyEmailResponse status)
            {
                // The loader is stopped before branching, so every outcome below leaves it hidden.
                view.stopLoadingIndicator();

                switch(status.getStatus())
                {
                    case EMAIL_EXISTS:
                        // An existing address goes to sign-in only when its platform is
                        // SbtSocialPlatform.SBT; any other platform gets the Facebook-login
                        // message instead.
                        if(status.getSocialPlatform() == SbtSocialPlatform.SBT)
                        {
                            view.navigateToSignIn();
                        }
                        else
                        {
                            view.presentMessage(R.string.need_facebook_login);
                        }
                        break;
                    case EMAIL_DOES_NOT_EXIST:
                        view.navigateToSignUp();
                        break;
                    default:
                        view.presentUnknownError();
                }

            }
        });
    }

    @Override
    public void onClickBtLoginFacebook(@NonNull Activity activity)
    {
        // Opens the Facebook dialog for the two permissions that checkPermissions later verifies;
        // the result arrives through onActivityResult and then mFacebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));

        // Assigned in the same call, right after the dialog is requested, and read once the Graph
        // reply comes back.
        mFacebookLoginCallback = new FacebookLoginCallback()
        {
            @Override
            public void onSuccess(@Nullable final String facebookToken,
                                  @Nullable final String name,
                                  @Nullable final String email,
                                  @Nullable final String id,
                                  @Nullable final String birthday,
                                  @Nullable final String gender)
            {
                // Email is marked nullable, but the Graph handler calls onSuccess only after
                // confirming the reply has one.
                KiwiAuthenticationHelper.checkEmailExists(email, new CheckEmailResponseCallback()
                {
                    //Check if user has logged-in with facebook
                    @Override
                    public void onResponse(SbtVerifyEmailResponse status)
                    {
                        switch(status.getStatus())
                        {
                            case EMAIL_EXISTS:
                                // Only accounts registered through Facebook sign in here; an
                                // account with the same address on another platform is told to use
                                // email login.
                                if(status.getSocialPlatform() == SbtSocialPlatform.FACEBOOK)
                                {
                                    // The loader is shown only on this sign-in branch; the sign-up
                                    // branch below does not show it.
                                    view.showLoadingIndicator();

                                    facebookId = id;

                                    // Sign-in tracking event
                                    LoginEvent.loginWithFacebookEvent(email, name, birthday, gender).send();

                                    // Sign in the existing user
                                    KiwiAuthenticationHelper.signInWithFacebook(facebookToken, id, email, signInCallback);
                                }
                                else
                                {
                                    view.presentMessage(R.string.need_email_login);
                                }
                                break;
                            case EMAIL_DOES_NOT_EXIST:
                                // Doesn't have an account, registering
                                final String profileImageUrl = "https://graph.facebook.com/" + id + "/picture?type=large";

                                // When the sign-up reply arrives, the tracking event is sent and
                                // the new user is signed in through the shared signInCallback.
                                KiwiAuthenticationHelper.signUpWithFacebook(facebookToken, id, name, email, profileImageUrl, new SignUpResponseCallback()
                                {
                                    @Override
                                    public void onResponse(SbtSignUpResponse signUpResponse)
                                    {
                                        // Sign-up tracking event
                                        LoginEvent.loginWithFacebookEvent(email, name, birthday, gender).send();

                                        // Sign in the just registered user
                                        KiwiAuthenticationHelper.signInWithFacebook(facebookToken, id, email, signInCallback);
                                    }
                                });
                                break;
                            default:
                                view.presentUnknownError();
                        }
                    }
                });
            }

            @Override
            public void onError(@StringRes int message)
            {
                // Stops the loader if one was started and shows the given string resource.
                view.stopLoadingIndicator();
                view.presentMessage(message);
            }
        };
    }

    /**
     * Shared by both Facebook branches. On SUCCESS it starts the account refresh and stops the
     * loader; any other status stops the loader and shows the unknown error.
     */
    SignInResponseCallback signInCallback = new SignInResponseCallback()
    {
        @Override
        public void onResponse(SbtSignInResponse signInResponse)
        {
            switch(signInResponse.getStatus())
            {
                case SUCCESS:
                    updateLocalAccountInfo();
                    view.stopLoadingIndicator();
                    break;
                default:
                    view.stopLoadingIndicator();
                    view.presentUnknownError();
            }
        }
    };

    private void updateLocalAccountInfo()
    {
        // On success the subscription check runs and the user is identified for tracking with
        // facebookId, which is still null if no existing Facebook account has signed in through
        // this presenter.
        KiwiAuthenticationHelper.updateLocalAccountInformation(new UpdateLocalAccountInformationCallback()
        {
            @Override
            public void onSuccess(SbtProfile p)
            {
                verifyUserSubscriptions();

                //Track a user
                DitoHelper.getInstance().identify(p, facebookId);
            }

            @Override
            public void onError()
            {
                view.presentUnknownError();
            }
        });
    }

    private void verifyUserSubscriptions()
    {
        // The pro flag is written to the session before navigating. Subscribers have their profile
        // synced and go to main, while others go to the flow the view supplies.
        KiwiBillingHelper.userHasValidSubscription(new UserHasValidSubscriptionCallback ()
        {
            @Override
            public void onResponse(boolean hasValidSubscription)
            {
                if (hasValidSubscription)
                {
                    SharedPrefsLoginSession.getInstance().setIsPro(true);
                    syncUserProfile();

                }else{
                    SharedPrefsLoginSession.getInstance().setIsPro(false);

                    LoginFlow loginFlow = view.getLoginFlow();
                    navigateToFlow(loginFlow);
                }
            }
        });
    }

    @Override
    public void navigateToFlow(@NonNull LoginFlow loginFlow)
    {
        // Main and Billing map to view navigation; MainPro reaches the default branch, so no
        // navigation happens.
        switch(loginFlow)
        {
            case Main:
                view.navigateToMain();
                break;

            case Billing:
                view.navigateToBillingFlow();
                break;

            default:
                break;
        }
    }


    private void syncUserProfile()
    {
        // Navigation to main waits for the sync reply, and the loader is stopped there as well.
        KiwiAuthenticationHelper.syncUserProfile(new SyncUserProfileCallback()
        {
            @Override
            public void onResponse()
            {
                view.stopLoadingIndicator();
                view.navigateToMain();
            }
        });
    }


    /**
     * Check that the user has given his permission to read his basic information and his mail.
     *
     * @param permissionGranted the list of permissions that the user has allowed us to use.
     *
     * @return true if the basic permissions were given, false if otherwise.
     */
    private boolean checkPermissions(Set<String> permissionGranted)
    {
        // Both permissions must be present; for example, a set holding only public_profile returns
        // false, and the Graph handler then reports the permission error.
        return permissionGranted.contains("public_profile") && permissionGranted.contains("email");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what delivers the Facebook login result to mFacebookCallback; without
        // it none of the Facebook callbacks would run.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
