package com.drabeza.kiwi.sdk.auth;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.drabeza.kiwi.sdk.account.AccountManager2;
import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileResponseTO;
import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus;
import com.drabeza.kiwi.sdk.auth.email.model.to.CredentialRequestStatus;
import com.drabeza.kiwi.sdk.auth.email.model.to.CredentialValidationResponse;
import com.drabeza.kiwi.sdk.auth.email.model.to.CredentialValidationStatus;
import com.drabeza.kiwi.sdk.auth.email.model.to.EmailLanguageRequest;
import com.drabeza.kiwi.sdk.auth.email.model.to.EmailRequest;
import com.drabeza.kiwi.sdk.auth.email.model.to.EmailRequestResponse;
import com.drabeza.kiwi.sdk.auth.email.model.to.PasswordResetRequest;
import com.drabeza.kiwi.sdk.auth.email.model.to.PasswordResetResponse;
import com.drabeza.kiwi.sdk.auth.email.model.to.PasswordResetStatus;
import com.drabeza.kiwi.sdk.auth.model.AuthCredentials;
import com.drabeza.kiwi.sdk.auth.model.EmailPasswordCredentials;
import com.drabeza.kiwi.sdk.auth.model.FacebookCredentials;
import com.drabeza.kiwi.sdk.auth.model.MsisdnPinCredentials;
import com.drabeza.kiwi.sdk.auth.model.UolCredentials;
import com.drabeza.kiwi.sdk.auth.model.to.CheckCredentialResponseTO;
import com.drabeza.kiwi.sdk.auth.model.to.CheckCredentialStatusTO;
import com.drabeza.kiwi.sdk.auth.model.to.SignInOperationResponse;
import com.drabeza.kiwi.sdk.auth.model.to.SignInRequest;
import com.drabeza.kiwi.sdk.auth.model.to.SignUpOperationResponse;
import com.drabeza.kiwi.sdk.auth.model.to.SignUpRequest;
import com.drabeza.kiwi.sdk.auth.msisdn.MsisdnAuthenticator;
import com.drabeza.kiwi.sdk.auth.msisdn.model.MsisdnException;
import com.drabeza.kiwi.sdk.context.account.AccountContext;
import com.drabeza.kiwi.sdk.context.auth.AuthenticationContext;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.profile.model.ProfileFilter;
import com.drabeza.kiwi.sdk.profile.model.ProfileRequest;
import com.drabeza.kiwi.sdk.profile.model.FetchProfileFailedException;
import com.drabeza.kiwi.sdk.receiver.AuthenticationPincodeReceiver;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.builder.UrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * This class is the main entry to interact with authentication and signIn phases for the current user of the system.
 * This includes user facing actions such as sign in with email, sign in with facebook, recovery password, etc
 */
public class AuthManager {

	/**
	 * Single shared instance, created lazily by getInstance; it keeps the Context from the first
	 * call for as long as it lives.
	 */
	public static AuthManager instance;

	/**
	 * Tag passed to every KLog call in this class, so all authentication log lines share one tag.
	 */
	private static String logTag = "KIWI_SDK";

	/**
	 * Context from the first getInstance call; it is handed to every RequestFactory.create call
	 * and to LocalBroadcastManager for the pincode receiver.
	 */
	private final Context appContext;

	/**
	 * Supplies the UserInfo whose user id and app install id go into sign-in and sign-up requests,
	 * and whose device language goes into msisdn credentials, email sign-up and the confirmation
	 * email request.
	 */
	private final UserProfileManager userManager;

	/**
	 * Resolves each Endpoint constant to the URL used by the matching request.
	 */
	private final SdkConfig configStore;

	/**
	 * Holds the authentication token: its presence is what changePassword, refreshToken and logout
	 * treat as being signed in, signInWithToken writes it, and logout calls its clear.
	 */
	private final AuthenticationContext authStore;

	/**
	 * Receives the account profile returned by a successful sign-in; logout calls its clear.
	 */
	private final AccountContext accountStore;

	/**
	 * Asks for a pincode to be sent to a phone number and waits for it to arrive; used only by the
	 * two AwaitingPincode flows.
	 */
	private final MsisdnAuthenticator msisdnAuthenticator;

	/**
	 * Used only to store the profile fetched by signInWithToken; the link-status mapping in
	 * performSignIn goes through a static method of the same class instead.
	 */
	private final AccountManager2 accountManager;

	/**
	 * Used only by signInWithToken, to fetch the account profile that decides whether a token is
	 * accepted.
	 */
	private final ProfileManager profileManager;

	// JSON marshallers
	private RequestBodyMarshaller<SignInRequest> signInBodyMarshaller = new JsonBodyMarshaller<SignInRequest>();

	/**
	 * Request marshallers are created once per AuthManager and reused on every call of the
	 * matching operation; each turns its request object into a JSON body.
	 */
	private RequestBodyMarshaller<SignUpRequest> signUpBodyMarshaller = new JsonBodyMarshaller<SignUpRequest>();

	private RequestBodyMarshaller<EmailRequest> forgotPasswordBodyMarshaller = new JsonBodyMarshaller<EmailRequest>();

	private RequestBodyMarshaller<PasswordResetRequest> changePasswordBodyMarshaller =
			new JsonBodyMarshaller<PasswordResetRequest>();

	private RequestBodyMarshaller<EmailLanguageRequest> resendConfirmationBodyMarshaller =
			new JsonBodyMarshaller<EmailLanguageRequest>();

	// JSON unmarshallers
	private ResponseBodyUnmarshaller<SignInOperationResponse> signInResponseUnmarshaller =
			new JsonBodyUnmarshaller<SignInOperationResponse>(SignInOperationResponse.class);

	/**
	 * Each unmarshaller is bound to its response class so asCustom returns that type; every caller
	 * treats a null result from asCustom as an unparsable reply.
	 */
	private ResponseBodyUnmarshaller<SignUpOperationResponse> signUpResponseUnmarshaller =
			new JsonBodyUnmarshaller<SignUpOperationResponse>(SignUpOperationResponse.class);

	private ResponseBodyUnmarshaller<EmailRequestResponse> forgotPasswordResponseUnmarshaller =
			new JsonBodyUnmarshaller<EmailRequestResponse>(EmailRequestResponse.class);

	private ResponseBodyUnmarshaller<PasswordResetResponse> changePasswordResponseUnmarshaller =
			new JsonBodyUnmarshaller<PasswordResetResponse>(PasswordResetResponse.class);

	private ResponseBodyUnmarshaller<CredentialValidationResponse> resendConfirmationResponseUnmarshaller =
			new JsonBodyUnmarshaller<CredentialValidationResponse>(CredentialValidationResponse.class);

	private ResponseBodyUnmarshaller<CheckCredentialResponseTO> checkCredentialResponseUnmarshaller =
			new JsonBodyUnmarshaller<CheckCredentialResponseTO>(CheckCredentialResponseTO.class);


	/**
	 * Private so that instances come only from getInstance; each collaborator is fetched once
	 * through its own getInstance with the same context, and the final fields never change
	 * afterwards.
	 */
	private AuthManager(Context context) {
		this.appContext = context;
		this.userManager = UserProfileManager.getInstance(this.appContext);
		this.configStore = SdkConfig.getInstance(this.appContext);
		this.authStore = AuthenticationContext.getInstance(this.appContext);
		this.accountStore = AccountContext.getInstance(this.appContext);
		this.msisdnAuthenticator = MsisdnAuthenticator.getInstance(this.appContext);
		this.accountManager = AccountManager2.getInstance(this.appContext);
		this.profileManager = ProfileManager.getInstance(this.appContext);
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance. The context
	 * argument is used only on the first call; later calls return the existing instance and ignore
	 * it.
	 */
	public static synchronized AuthManager getInstance(Context context) {
		if (instance == null) {
			instance = new AuthManager(context);
		}
		return instance;
	}

	/**
	 * Keeps the server's credential status check, since signInWithRequest passes
	 * skipCredentialStatusValidation as FALSE.
	 */
	public SignInResponse signInWithEmail(String email, String password) {
		KLog.i(this, logTag, "About to sign in with email and password");
		return this.signInWithRequest(new EmailPasswordCredentials(email, password));
	}

	/**
	 * Sign In With Email and Password. This method will ignore the user status.
	 *
	 * @param email
	 * @param password
	 * @return a SignInResponse with the results
	 */
	public SignInResponse signInWithEmailForced(String email, String password) {
		// Sends the same request as signInWithEmail, except that the SignInRequest carries
		// skipCredentialStatusValidation TRUE.
		KLog.i(this, logTag, "About to sign in with email and password");
		return this.performSignIn(new EmailPasswordCredentials(email, password), Boolean.TRUE);
	}

	/**
	 * Create a new account using email and password.
	 *
	 * @param email
	 * @param password
	 * @param skipValidation
	 * @return a SignUpResponse with the results
	 */
	public SignUpResponse signUpWithEmail(String email, String password, boolean skipValidation) {
		// getUserInfo runs before signUpWithRequest's try block, so an exception while reading the
		// device language reaches the caller instead of becoming a status.
		KLog.i(this, logTag, "About to sign up with email and password");
		UserInfo userInfo = userManager.getUserInfo();
		String deviceLanguage = userInfo.getDeviceLanguage();
		return this.signUpWithRequest(new EmailPasswordCredentials(email, password, deviceLanguage, skipValidation));
	}

	/**
	 * The token is wrapped in FacebookCredentials, whose isValid result in performSignIn decides
	 * between a request and INVALID_PARAMETERS.
	 */
	public SignInResponse signInWithFacebook(String accessToken) {
		KLog.i(this, logTag, "About to sign in with Facebook");
		return this.signInWithRequest(new FacebookCredentials(accessToken));
	}

	/**
	 * Sign-up counterpart of signInWithFacebook; no device language is attached, unlike email and
	 * msisdn sign-up.
	 */
	public SignUpResponse signUpWithFacebook(String accessToken) {
		KLog.i(this, logTag, "About to sign up with Facebook");
		return this.signUpWithRequest(new FacebookCredentials(accessToken));
	}

	/**
	 * Sign-in with a UOL access token through the default path; this class has no UOL sign-up
	 * method.
	 */
	public SignInResponse signInWithUol(String accessToken) {
		KLog.i(this, logTag, "About to sign in with Uol");
		return this.signInWithRequest(new UolCredentials(accessToken));
	}

	/**
	 * For a pincode the caller already holds; signUpWithMsisdnAwaitingPincode builds the same
	 * credentials after it receives one.
	 */
	public SignUpResponse signUpWithMsisdnPincode(Long msisdn, String pincode) {
		KLog.i(this, logTag, "About to sign up with msisdn with pincode");
		UserInfo userInfo = userManager.getUserInfo();
		String deviceLanguage = userInfo.getDeviceLanguage();
		return this.signUpWithRequest(new MsisdnPinCredentials(msisdn, pincode, deviceLanguage));
	}

	/**
	 * Convenience overload that passes null maxRetries on to MsisdnAuthenticator.sendPincode.
	 */
	public SignUpResponse signUpWithMsisdn(Long msisdn, Integer waitSeconds) {
		return this.signUpWithMsisdnAwaitingPincode(msisdn, waitSeconds, null);
	}

	public SignUpResponse signUpWithMsisdnAwaitingPincode(
			Long msisdn,
			Integer waitSeconds,
			Integer maxRetries) {
		KLog.i(this, logTag, "About to sign up with msisdn, waiting for pincode");

		// Flush pincode that may have arrived at any other time before this call
		msisdnAuthenticator.clearPincode();

		// Register to receive the pincodes
		AuthenticationPincodeReceiver receiver = new AuthenticationPincodeReceiver();
		// Registering before sendPincode means the receiver is already listening when the send is
		// requested; each path after the send unregisters it, either in the finally block or in
		// the else branch.
		LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver,
				new IntentFilter("KIWI_PIN_CODE_RECEIVER"));

		// Send pincode and retrieve it
		SendPincodeResponse response = msisdnAuthenticator.sendPincode(msisdn, maxRetries);
		// The whole SendPincodeResponse is logged through its string form.
		KLog.i(this, logTag, "[Sign up] Asked to send pincode. Status: " + response);
		SignUpResponse toReturn;
		// Only SUCCESS leads to waiting; any other send status skips the wait and is reported as
		// ERROR_HANDLING_CREDENTIAL_CONFIRMATION, carrying the integration status from the send
		// response.
		if (response.getSendPincodeStatus() == SendPincodeStatus.SUCCESS) {
			try {
				// Wait for pincode
				String pincode;
				// Blocks this thread for up to waitSeconds; any MsisdnException thrown here is
				// reported as a timeout.
				pincode = msisdnAuthenticator.waitForPincode(waitSeconds);
				KLog.i(this, logTag, "[Sign up] Retrieved pincode");
				// Re-use flow for sign up using msisdn with pincode
				UserInfo userInfo = userManager.getUserInfo();
				String deviceLanguage = userInfo.getDeviceLanguage();
				// Hands off to the normal sign-up path, so the result is whatever
				// signUpWithRequest returns for these credentials, including INVALID_PARAMETERS if
				// they fail isValid.
				toReturn = this.signUpWithRequest(new MsisdnPinCredentials(msisdn, pincode, deviceLanguage));
			} catch (MsisdnException e) {
				// Timed out
				KLog.w(this, logTag, "[Sign up] Timeout reaching while waiting for pincode to arrive");
				// The integration status is NONE because the server never replied about a pincode
				// that did not arrive.
				toReturn = new SignUpResponse(SignUpResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION,
						AuthenticationIntegrationStatus.NONE);
			} finally {
				// Runs after both the hand-off and the timeout, so the receiver is released before
				// the method returns.
				LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
			}
		} else {
			// Unregistered explicitly because the try/finally above is not entered on this branch.
			LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
			KLog.e(this, logTag,
					"[Sign up] Error asking for pincode to be sent. Status: " + response.getSendPincodeStatus().name
							());
			toReturn = new SignUpResponse(SignUpResultStatus.ERROR_HANDLING_CREDENTIAL_CONFIRMATION,
					response.getAuthenticationIntegrationStatus());
		}
		return toReturn;
	}

	public SignInResponse signInWithMsisdnPincode(Long msisdn, String pincode) {
		KLog.i(this, logTag, "About to sign in with msisdn with pincode");
		UserInfo userInfo = userManager.getUserInfo();
		String deviceLanguage = userInfo.getDeviceLanguage();
		return this.signInWithRequest(new MsisdnPinCredentials(msisdn, pincode, deviceLanguage));
	}

	/**
	 * Same as signInWithMsisdnAwaitingPincode with null maxRetries.
	 */
	public SignInResponse signInWithMsisdn(Long msisdn, Integer waitSeconds) {
		return this.signInWithMsisdnAwaitingPincode(msisdn, waitSeconds, null);
	}

	public SignInResponse signInWithMsisdnAwaitingPincode(
			Long msisdn,
			Integer waitSeconds,
			Integer maxRetries) {
		// Mirrors signUpWithMsisdnAwaitingPincode step for step, but ends in signInWithRequest and
		// returns SignInResponse statuses.
		KLog.i(this, logTag, "About to sign in with msisdn, waiting for pincode");

		// Flush pincode that may have arrived at any other time before this call
		msisdnAuthenticator.clearPincode();

		// Register to receive the pincodes
		AuthenticationPincodeReceiver receiver = new AuthenticationPincodeReceiver();
		// Registered before sendPincode and released on each path after it, as in the sign-up
		// flow.
		LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver,
				new IntentFilter("KIWI_PIN_CODE_RECEIVER"));

		// Send pincode and retrieve it
		SendPincodeResponse response = msisdnAuthenticator.sendPincode(msisdn, maxRetries);
		KLog.i(this, logTag, "[Sign in] Asked to send pincode. Status: " + response);
		SignInResponse toReturn;
		// A send status other than SUCCESS returns ERROR_HANDLING_CREDENTIAL_CONFIRMATION without
		// waiting.
		if (response.getSendPincodeStatus() == SendPincodeStatus.SUCCESS) {
			try {
				// Wait for pincode
				String pincode;
				// Waits up to waitSeconds; any MsisdnException ends in
				// ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION.
				pincode = msisdnAuthenticator.waitForPincode(waitSeconds);
				KLog.i(this, logTag, "[Sign in] Retrieved pincode");
				// Re-use flow for sign in using msisdn with pincode
				UserInfo userInfo = userManager.getUserInfo();
				String deviceLanguage = userInfo.getDeviceLanguage();
				// Goes through signInWithRequest, so this flow never skips the credential status
				// validation.
				toReturn = this.signInWithRequest(new MsisdnPinCredentials(msisdn, pincode, deviceLanguage));
			} catch (MsisdnException e) {
				// Timed out
				KLog.w(this, logTag, "[Sign In] Timeout reaching while waiting for pincode to arrive");
				toReturn = new SignInResponse(SignInResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION,
						AuthenticationIntegrationStatus.NONE);
			} finally {
				// Released after both the sign-in and the timeout outcomes.
				LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
			}
		} else {
			// No finally covers this branch, so the receiver is released here.
			LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);

			KLog.e(this, logTag,
					"[Sign In] Error asking for pincode to be sent. Status: " + response.getSendPincodeStatus().name
							());
			toReturn = new SignInResponse(SignInResultStatus.ERROR_HANDLING_CREDENTIAL_CONFIRMATION,
					response.getAuthenticationIntegrationStatus());
		}
		return toReturn;
	}

	/**
	 * Default sign-in path for all credential types: skipCredentialStatusValidation is FALSE.
	 */
	private SignInResponse signInWithRequest(AuthCredentials credentials) {
		return this.performSignIn(credentials, Boolean.FALSE);
	}

	/**
	 * Builds a SignInRequest from the user ids and the credentials, POSTs it to Endpoint.SIGN_IN
	 * and turns the reply into a SignInResponse; on a success status the account profile is
	 * written to AccountContext. Outcomes map to statuses: failed isValid gives
	 * INVALID_PARAMETERS, a non-successful HTTP response gives SERVER_ERROR_CONNECTION_FAILURE, an
	 * unparsable body gives SERVER_ERROR_PARSING_RESPONSE and an exception inside the try gives
	 * UNKNOWN_ERROR.
	 */
	private SignInResponse performSignIn(AuthCredentials credentials, Boolean skipCredentialStatusValidation) {
		SignInResponse toReturn;
		// Credentials are checked locally before anything is built, so invalid input never reaches
		// the network.
		if (credentials.isValid()) {

			UserInfo userInfo = userManager.getUserInfo();
			// The request carries the user id and app install id from UserInfo, together with the
			// credential's platform id and payload and the skip flag chosen by the caller.
			SignInRequest req = new SignInRequest()
					.withUserId(userInfo.getUserId())
					.withAppInstallId(userInfo.getAppInstallId())
					.withAuthenticationPlatformId(credentials.getPlatformId())
					.withCredentials(credentials.getCredentials())
					.withSkipCredentialStatusValidation(skipCredentialStatusValidation);
			try {
				// The endpoint URL is looked up on each call rather than held in a field.
				String endpoint = configStore.getEndpointUrl(Endpoint.SIGN_IN);
				// Blocks until the POST completes; an exception from building or sending the
				// request lands in the catch below as UNKNOWN_ERROR.
				Response response = RequestFactory.create(
						appContext,
						"sign-in",
						new BasicUrlBuilder(endpoint).build())
						.withBody(req, this.signInBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
						.doPost(new BasicRequestHandler());
				// Only a successful HTTP response is parsed; its status field then decides the
				// result, so HTTP failure and server-reported failure come back as different
				// statuses.
				if (response.isSuccessful()) {
					SignInOperationResponse signInOperationResponse =
							response.body().asCustom(this.signInResponseUnmarshaller);
					if (signInOperationResponse != null) {
						KLog.i(this, logTag, "SignIn request was completed. Response was " +
								signInOperationResponse);

						// The result status comes from toSignInResultStatus, while the integration
						// status and the account profile are copied from the reply unchanged.
						toReturn = new SignInResponse(this.toSignInResultStatus(signInOperationResponse),
								signInOperationResponse.getAuthenticationIntegrationStatus())
								.withAccountProfile(signInOperationResponse.getAccountProfile());

						// Only the two success statuses get a link-subscription status and save
						// the profile; error statuses leave the stored data untouched.
						if (toReturn.getSignInResultStatus() == SignInResultStatus.SUCCESS ||
								toReturn.getSignInResultStatus() ==
										SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED) {
							// Store the profile
							toReturn.setLinkSubscriptionWithAccountResultStatus(
									AccountManager2.mapLinkOperationStatus(signInOperationResponse
											.getLinkSubscriptionOperationStatus()));
							// toSignInResultStatus yields these success statuses only when the
							// reply has a profile, so this check passes for each success that
							// reaches here.
							if (toReturn.getAccountProfile() != null) {
								KLog.i(this, logTag, "Saving account profile");
								this.accountStore.setAccountProfile(toReturn.getAccountProfile());
							}
						}
					} else {
						// asCustom returned null, which this class reads as an unparsable body.
						KLog.e(this, logTag, "Could not parse response from server on a signIn call");
						toReturn = new SignInResponse(SignInResultStatus.SERVER_ERROR_PARSING_RESPONSE,
								AuthenticationIntegrationStatus.NONE);
					}
				} else {
					KLog.e(this, logTag, "Error while trying to connect to server to sign " +
							"in.Error code = " + response.code());
					// The HTTP code is logged but not returned; callers see only the
					// connection-failure status.
					toReturn = new SignInResponse(SignInResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
							AuthenticationIntegrationStatus.NONE);
				}
			} catch (Exception e) {
				// Catches every exception inside the try, including failures in endpoint lookup,
				// request creation and parsing, so these reach the caller as a status rather than
				// as an exception.
				KLog.e(this, logTag, "Unexpected error while making SignIn call. Error: " + e.getMessage());
				toReturn = new SignInResponse(SignInResultStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE);
			}
		} else {
			KLog.e(this, logTag, "Error while making SignIn call. Invalid parameters");
			// Returned without any request when credentials.isValid() is false.
			toReturn = new SignInResponse(SignInResultStatus.INVALID_PARAMETERS,
					AuthenticationIntegrationStatus.NONE);
		}
		return toReturn;
	}

	/**
	 * Sign-up counterpart of performSignIn, with the same validation, request shape and error
	 * mapping against Endpoint.SIGN_UP; the request also carries the credentials' extra info, and
	 * there is no skip flag.
	 */
	private SignUpResponse signUpWithRequest(AuthCredentials credentials) {
		SignUpResponse toReturn;

		if (credentials.isValid()) {
			UserInfo userInfo = userManager.getUserInfo();
			SignUpRequest req = new SignUpRequest()
					.withUserId(userInfo.getUserId())
					.withAppInstallId(userInfo.getAppInstallId())
					.withAuthenticationPlatformId(credentials.getPlatformId())
					.withCredentials(credentials.getCredentials())
					.withExtraInfo(credentials.getExtraInfo());

			try {
				String endpoint = configStore.getEndpointUrl(Endpoint.SIGN_UP);
				Response response = RequestFactory.create(
						appContext,
						"sign-up",
						new BasicUrlBuilder(endpoint).build())
						.withBody(req, this.signUpBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
						.doPost(new BasicRequestHandler());
				if (response.isSuccessful()) {
					SignUpOperationResponse signUpOperationResponse =
							response.body().asCustom(this.signUpResponseUnmarshaller);
					if (signUpOperationResponse != null) {
						KLog.i(this, logTag, "SignUp request was completed. Response was " +
								signUpOperationResponse.getSignUpOperationStatus());
						// No account profile is read from the sign-up reply, so a successful
						// sign-up does not change AccountContext; the caller receives only the
						// mapped status and the integration status.
						toReturn = new SignUpResponse(this.toSignUpResultStatus(signUpOperationResponse),
								signUpOperationResponse.getAuthenticationIntegrationStatus());
					} else {
						KLog.e(this, logTag, "Could not parse response from server on a signUp call");
						toReturn = new SignUpResponse(SignUpResultStatus.SERVER_ERROR_PARSING_RESPONSE,
								AuthenticationIntegrationStatus.NONE);
					}
				} else {
					KLog.e(this, logTag, "Error while trying to connect to server to sign " +
							"up.Error code = " + response.code());
					// Any non-successful HTTP response maps to this status, whatever its code.
					toReturn = new SignUpResponse(SignUpResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
							AuthenticationIntegrationStatus.NONE);
				}
			} catch (Exception e) {
				KLog.e(this, logTag, "Unexpected error while making SignUp call. Error: " + e.getMessage());
				// Exceptions inside the try, including from endpoint lookup and parsing, become
				// UNKNOWN_ERROR.
				toReturn = new SignUpResponse(SignUpResultStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE);
			}
		} else {
			KLog.e(this, logTag, "Error while making SignUp call. Invalid parameters");
			toReturn = new SignUpResponse(SignUpResultStatus.INVALID_PARAMETERS,
					AuthenticationIntegrationStatus.NONE);
		}
		return toReturn;
	}

	/**
	 * Translates the server's sign-in status into the client status. A success without an account
	 * profile is downgraded: a SUCCESS reply whose accountProfile is null returns
	 * SERVER_ERROR_UNEXPECTED_RESPONSE, which performSignIn then treats as a failure and stores
	 * nothing. A null status or any status not listed also gives SERVER_ERROR_UNEXPECTED_RESPONSE.
	 */
	private SignInResultStatus toSignInResultStatus(SignInOperationResponse signInOperationResponse) {
		SignInResultStatus toReturn;
		// Checked before the switch because switching on a null enum throws NullPointerException.
		if (signInOperationResponse.getSignInOperationStatus() != null) {
			switch (signInOperationResponse.getSignInOperationStatus()) {
				case SUCCESS:
					toReturn = (signInOperationResponse.getAccountProfile() != null) ?
							SignInResultStatus.SUCCESS :
							SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
				case SUCCESS_CREDENTIAL_NOT_VALIDATED:
					toReturn = (signInOperationResponse.getAccountProfile() != null) ?
							SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED :
							SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
				case ERROR_INVALID_CREDENTIAL:
					toReturn = SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
					break;
				case ERROR_CREDENTIAL_NOT_VALIDATED:
					toReturn = SignInResultStatus.SERVER_ERROR_CREDENTIAL_NOT_VALIDATED;
					break;
				case ERROR_CREDENTIAL_EXPIRED:
					toReturn = SignInResultStatus.ERROR_CREDENTIAL_EXPIRED;
					break;
				case ERROR_BLOCKED_BY_LIMIT:
					toReturn = SignInResultStatus.ERROR_BLOCKED_BY_LIMIT;
					break;
				case ERROR_CREDENTIAL_DOES_NOT_EXIST:
					toReturn = SignInResultStatus.ERROR_CREDENTIAL_DOES_NOT_EXIST;
					break;
				default:
					toReturn = SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
			}
		} else {
			toReturn = SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		return toReturn;
	}

	/**
	 * Maps the server's sign-up status; unlike sign-in there is no profile check, so SUCCESS
	 * passes straight through. Null or unlisted statuses become SERVER_ERROR_UNEXPECTED_RESPONSE.
	 */
	private SignUpResultStatus toSignUpResultStatus(SignUpOperationResponse signUpOperationResponse) {
		SignUpResultStatus toReturn;
		if (signUpOperationResponse.getSignUpOperationStatus() != null) {
			switch (signUpOperationResponse.getSignUpOperationStatus()) {
				case SUCCESS:
					toReturn = SignUpResultStatus.SUCCESS;
					break;
				case ERROR_INVALID_CREDENTIAL:
					toReturn = SignUpResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
					break;
				case ERROR_CREDENTIAL_ALREADY_EXISTS:
					toReturn = SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS;
					break;
				// The server's own unknown error is kept apart from the local UNKNOWN_ERROR that
				// signUpWithRequest returns for exceptions.
				case ERROR_UNKNOWN:
					toReturn = SignUpResultStatus.SERVER_UNKNOWN_ERROR;
					break;
				default:
					toReturn = SignUpResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
			}
		} else {
			toReturn = SignUpResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		return toReturn;
	}

	/**
	 * Logs in with a previously obtained token (no credentials are necessary). If the token is valid,
	 * this method will return successfully and the user account profile will be resolved; otherwise
	 * the previously stored token is restored.
	 *
	 * @param authenticationToken
	 * @return a SignInWithTokenResultStatus with the result of the operation
	 */
	public SignInWithTokenResultStatus signInWithToken(String authenticationToken) {
		// Walkthrough: with stored token A and argument B, B is stored, the ACCOUNT_ALL profile
		// request runs, and B stays only if that returns SUCCESS with a profile; on any handled
		// failure A is stored again. With argument A the method returns
		// SUCCESS_ALREADY_LOGGED_TO_TOKEN and makes no request.
		SignInWithTokenResultStatus toReturn;
		// Check token is not null or blank
		if (authenticationToken != null && !authenticationToken.trim().isEmpty()) {
			// Check if we're already logged in for the same token.
			String currentToken = this.authStore.getToken();
			// A blank token never gets here, and an equal token needs no request. If no token is
			// stored, currentToken is null, equals returns false and the request path runs.
			if (authenticationToken.equals(currentToken)) {
				KLog.d(this, logTag, "Already logged to sent authenticationToken");
				toReturn = SignInWithTokenResultStatus.SUCCESS_ALREADY_LOGGED_TO_TOKEN;
			} else {
				// Save token so it can be used in following requests
				this.authStore.setToken(authenticationToken);
				// If currentToken was null, each restore below passes null back to setToken,
				// returning to the state with no token.
				try {
					FetchAccountProfileResponseTO responseTO =
							this.profileManager.executeAccountRequest(new ProfileRequest(ProfileFilter.ACCOUNT_ALL));
					// A null response, or any result other than SUCCESS with a profile, falls
					// through to the invalid-token branch below.
					if (responseTO != null) {
						if (FetchAccountProfileStatus.SUCCESS == responseTO.getOperationStatus() &&
								responseTO.getAccountProfile() != null) {
							// We successfully logged in, we're fine, so store account profile
							KLog.i(this, logTag, "Logged in successfully to token");
							// The profile is stored through AccountManager2 here, whereas
							// performSignIn writes it to AccountContext directly.
							this.accountManager.setAccountProfile(responseTO.getAccountProfile());
							// Returns at once, so the new token stays stored; only the failure
							// paths restore currentToken.
							return SignInWithTokenResultStatus.SUCCESS;
						}
					}
					// Something went wrong with the request (maybe token is invalid). Restore the previous token
					this.authStore.setToken(currentToken);
					// INVALID_TOKEN covers each failure without an exception, including a reply
					// with another status, so the exact cause appears only in the log.
					KLog.e(this, logTag, "Could not log in to sent token. Token is invalid");
					toReturn = SignInWithTokenResultStatus.INVALID_TOKEN;
				} catch (NoConnectivityException e) {
					// Restore the previous token
					this.authStore.setToken(currentToken);
					// Kept apart from INVALID_TOKEN: the token was never judged, only the network
					// was unavailable.
					KLog.e(this, logTag, "Network unavailable, could not log in with token");
					toReturn = SignInWithTokenResultStatus.NETWORK_UNAVAILABLE;
				} catch (FetchProfileFailedException e) {
					// Restore the previous token
					this.authStore.setToken(currentToken);
					// A failed profile fetch is reported as SERVER_ERROR and also restores the
					// previous token.
					KLog.e(this, logTag, "Login failed");
					toReturn = SignInWithTokenResultStatus.SERVER_ERROR;
				}
			}
		} else {
			KLog.w(this, logTag, "Authentication token sent to logIn was null or blank");
			// Null, empty and whitespace-only tokens are rejected before AuthenticationContext is
			// touched.
			toReturn = SignInWithTokenResultStatus.INVALID_TOKEN;
		}
		return toReturn;
	}

	/**
	 * Checks if a credential (for example: an email) is in use in Kiwi. This method is blocking, as it
	 * performs a network request.
	 *
	 * @param credential
	 * @return CREDENTIAL_EXISTS if the credential existed
	 * CREDENTIAL_DOES_NOT_EXIST if the credential did not exist
	 * <p/>
	 * In case of invalid parameters sent, INVALID_PARAMETERS will be returned.
	 * In case of an unexpected error, UNKNOWN_ERROR will be returned.
	 * In case of kiwi server returning an unknown error, SERVER_ERROR_UNKNOWN will be returned.
	 * In case of a failed or unparsable request, NETWORK_ERROR will be returned.
	 */
	public CheckCredentialExistsStatus checkCredentialExists(String credential,
															 AuthenticationPlatform platform) {
		// Blocking GET; platform is dereferenced only inside the try, so a null platform yields
		// UNKNOWN_ERROR rather than an exception.
		KLog.i(this, logTag, "Will check if credential " + credential + " exists for platform " +
				platform);
		CheckCredentialExistsStatus toReturn;
		// Only null and empty strings are rejected here; a whitespace-only credential is sent to
		// the server as it is.
		if (credential != null && !credential.isEmpty()) {
			try {
				String endpoint = configStore.getEndpointUrl(Endpoint.CHECK_CREDENTIAL);
				UrlBuilder builder = new BasicUrlBuilder(endpoint);
				// Credential and platform travel as query parameters, because this call is a GET
				// with no body.
				builder.addQueryParameter("credential_key", credential);
				// String concatenation converts the platform id to text for the query parameter.
				builder.addQueryParameter("platform", platform.getId() + "");
				Response response = RequestFactory.create(
						appContext,
						"check-credential",
						builder.build())
						.doGet(new BasicRequestHandler());
				// An HTTP failure and an unparsable body both map to NETWORK_ERROR, so callers
				// cannot tell them apart from the status alone.
				if (response.isSuccessful()) {
					CheckCredentialResponseTO checkCredentialResponseTO =
							response.body().asCustom(this.checkCredentialResponseUnmarshaller);
					if (checkCredentialResponseTO != null) {
						KLog.i(this, logTag, "Server returned " + checkCredentialResponseTO.getStatus() + " for " +
								"checking if credential " + credential + " existed. Message returned: " +
								checkCredentialResponseTO.getMessage());
						// The server's status is translated by toCredentialExistsStatus; its
						// message is only logged.
						toReturn = this.toCredentialExistsStatus(checkCredentialResponseTO.getStatus());
					} else {
						KLog.e(this, logTag, "Error parsing checkCredential response");
						// A successful response whose body does not parse is reported the same way
						// as a failed request.
						toReturn = CheckCredentialExistsStatus.NETWORK_ERROR;
					}
				} else {
					KLog.e(this, logTag, "Error requesting for check credential to Kiwi server.");
					toReturn = CheckCredentialExistsStatus.NETWORK_ERROR;
				}
			} catch (Exception e) {
				KLog.e(this, logTag, "Exception while checking if credential existed. Error: " +
						e.getMessage());
				toReturn = CheckCredentialExistsStatus.UNKNOWN_ERROR;
			}
		} else {
			KLog.e(this, logTag, "Missing credential, cant check if exists.");
			// A null or empty credential returns INVALID_PARAMETERS without a request.
			toReturn = CheckCredentialExistsStatus.INVALID_PARAMETERS;
		}
		return toReturn;
	}

	/**
	 * Null or unlisted server statuses become NETWORK_ERROR, the status also used for failed
	 * requests; the server's UNKNOWN_ERROR becomes SERVER_ERROR_UNKNOWN, which is separate from
	 * the local UNKNOWN_ERROR that exceptions produce.
	 */
	private CheckCredentialExistsStatus toCredentialExistsStatus(CheckCredentialStatusTO checkCredentialStatusTO) {
		CheckCredentialExistsStatus toReturn;
		if (checkCredentialStatusTO != null) {
			switch (checkCredentialStatusTO) {
				case CREDENTIAL_EXISTS:
					toReturn = CheckCredentialExistsStatus.CREDENTIAL_EXISTS;
					break;
				case CREDENTIAL_DOES_NOT_EXIST:
					toReturn = CheckCredentialExistsStatus.CREDENTIAL_DOES_NOT_EXIST;
					break;
				case ERROR_INVALID_PARAMETERS:
					toReturn = CheckCredentialExistsStatus.INVALID_PARAMETERS;
					break;
				case UNKNOWN_ERROR:
					toReturn = CheckCredentialExistsStatus.SERVER_ERROR_UNKNOWN;
					break;
				default:
					toReturn = CheckCredentialExistsStatus.NETWORK_ERROR;
					break;
			}
		} else {
			toReturn = CheckCredentialExistsStatus.NETWORK_ERROR;
		}
		return toReturn;
	}

	/*
     * Forgot password execution flow
     */
	/**
	 * Executes flow of sending a request for Kiwi to allow an user to recover his password
	 *
	 * @param email
	 * @return a ForgotPasswordResponse with the results of the operation.
	 * Response status can be:
	 * SUCCESS for a successful request
	 * CREDENTIAL_NOT_FOUND if the email did not exist
	 * INVALID_PARAMETERS if the email was missing
	 * UNKNOWN_ERROR if there was an unexpected error executing the operation
	 * SERVER_ERROR_CONNECTION_FAILURE or SERVER_ERROR_PARSING_RESPONSE if there was a server error
	 * SERVER_ERROR_UNEXPECTED_RESPONSE for other server statuses
	 */
	public ForgotPasswordResponse forgotPassword(String email) {
		// Logs the email, then POSTs it to Endpoint.FORGOT_PASSWORD and maps the reply through
		// toForgotPasswordStatus.
		KLog.i(this, logTag, "Will perform forgot password request for email = " + email);
		ForgotPasswordResponse toReturn;
		// Only null is rejected locally; an empty string is sent and left to the server, whose
		// ERROR_MISSING_EMAIL also maps to INVALID_PARAMETERS.
		if (email != null) {
			EmailRequest req = new EmailRequest().withEmail(email);
			try {
				String endpoint = configStore.getEndpointUrl(Endpoint.FORGOT_PASSWORD);
				Response response = RequestFactory.create(
						appContext,
						"forgot-password",
						new BasicUrlBuilder(endpoint).build())
						.withBody(req, this.forgotPasswordBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
						.doPost(new BasicRequestHandler());

				if (response.isSuccessful()) {
					EmailRequestResponse emailRequestResponse =
							response.body().asCustom(this.forgotPasswordResponseUnmarshaller);
					if (emailRequestResponse != null) {
						KLog.i(this, logTag, "Forgot password request was completed. Response was " +
								emailRequestResponse.getStatus());
						// The server's integration status is passed through unchanged; only the
						// request status is translated.
						toReturn = new ForgotPasswordResponse(
								this.toForgotPasswordStatus(emailRequestResponse.getStatus()),
								emailRequestResponse.getAuthenticationIntegrationStatus());
					} else {
						// The response from server was not parsable.
						KLog.e(this, logTag, "Error parsing response sent after forgot password call. " +
								"Response: " + response.body().asString());
						toReturn = new ForgotPasswordResponse(
								ForgotPasswordResultStatus.SERVER_ERROR_PARSING_RESPONSE,
								AuthenticationIntegrationStatus.NONE);
					}
				} else {
					// Request not successful
					KLog.e(this, logTag, "Could not request to server for forgot password call. Error code: " +
							response.code());
					// The HTTP code is only logged.
					toReturn = new ForgotPasswordResponse(
							ForgotPasswordResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
							AuthenticationIntegrationStatus.NONE);
				}
			} catch (Exception exc) {
				KLog.e(this, logTag, "Unexpected error while performing forgot password call.", exc);
				toReturn = new ForgotPasswordResponse(ForgotPasswordResultStatus.UNKNOWN_ERROR,
						AuthenticationIntegrationStatus.NONE);
			}
		} else {
			// A null email never reaches the network.
			toReturn = new ForgotPasswordResponse(ForgotPasswordResultStatus.INVALID_PARAMETERS,
					AuthenticationIntegrationStatus.NONE);
		}
		return toReturn;
	}

	/**
	 * REQUEST_ACCEPTED becomes SUCCESS, and ERROR_MISSING_EMAIL becomes INVALID_PARAMETERS, the
	 * same status a null email produces locally; null or any other status becomes
	 * SERVER_ERROR_UNEXPECTED_RESPONSE.
	 */
	private ForgotPasswordResultStatus toForgotPasswordStatus(CredentialRequestStatus emailRequestStatus) {
		ForgotPasswordResultStatus toReturn;
		if (emailRequestStatus != null) {
			switch (emailRequestStatus) {
				case REQUEST_ACCEPTED:
					toReturn = ForgotPasswordResultStatus.SUCCESS;
					break;
				case ERROR_MISSING_EMAIL:
					toReturn = ForgotPasswordResultStatus.INVALID_PARAMETERS;
					break;
				case CREDENTIAL_NOT_FOUND:
					toReturn = ForgotPasswordResultStatus.CREDENTIAL_NOT_FOUND;
					break;
				default:
					toReturn = ForgotPasswordResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
			}
		} else {
			toReturn = ForgotPasswordResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		return toReturn;
	}

	/**
	 * Change an authenticationPlatform password to a new one
	 *
	 * @param newPassword
	 * @return a ChangePasswordResponse with the status:
	 * SUCCESS for a successful password reset
	 * INVALID_PARAMETERS if the password was missing
	 * ERROR_NOT_SIGNED_IN if the user doesnt have an authenticationToken to perform
	 * the request
	 * UNKNOWN_ERROR if there is an unexpected error
	 * SERVER_ERROR_CONNECTION_FAILURE or SERVER_ERROR_PARSING_RESPONSE if there is an error
	 * communicating with the server
	 */
	public ChangePasswordResponse changePassword(String newPassword) {
		// The new password is checked only for null; the token is read inside the try, so an error
		// while reading it becomes UNKNOWN_ERROR.
		KLog.i(this, logTag, "Will perform change password request");
		ChangePasswordResponse toReturn;
		if (newPassword != null) {
			String authToken;
			try {
				authToken = this.authStore.getToken();
				// The token is not put into the request body; only its presence is checked here
				// before the POST.
				if (authToken != null) {
					PasswordResetRequest req = new PasswordResetRequest()
							.withNewPassword(newPassword);
					String endpoint = configStore.getEndpointUrl(Endpoint.CHANGE_PASSWORD);
					Response response = RequestFactory.create(
							appContext,
							"change-password",
							new BasicUrlBuilder(endpoint).build())
							.withBody(req, this.changePasswordBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
							.doPost(new BasicRequestHandler());
					if (response.isSuccessful()) {
						PasswordResetResponse emailResponse =
								response.body().asCustom(this.changePasswordResponseUnmarshaller);
						if (emailResponse != null) {
							KLog.i(this, logTag, "Change password request was completed. " +
									"Response was " + emailResponse.getStatus());
							// The server status is translated by toChangePasswordStatus, and the
							// integration status is copied through.
							toReturn = new ChangePasswordResponse(this.toChangePasswordStatus(emailResponse
									.getStatus()), emailResponse.getAuthenticationIntegrationStatus());
						} else {
							// Response is not parsable
							KLog.e(this, logTag, "Error parsing response sent after change password call. " +
									"Response: " + response.body().asString());
							toReturn = new ChangePasswordResponse(
									ChangePasswordStatus.SERVER_ERROR_PARSING_RESPONSE,
									AuthenticationIntegrationStatus.NONE);
						}
					} else {
						// Request not successful
						KLog.e(this, logTag, "Could not request to server for change password call. " +
								"Error code: " + response.code());
						toReturn = new ChangePasswordResponse(
								ChangePasswordStatus.SERVER_ERROR_CONNECTION_FAILURE,
								AuthenticationIntegrationStatus.NONE);
					}
				} else {
					KLog.e(this, logTag, "Cannot perform change password call because user is not signed " +
							"in");
					// Returned without any network call when no token is stored.
					toReturn = new ChangePasswordResponse(ChangePasswordStatus.ERROR_NOT_SIGNED_IN,
							AuthenticationIntegrationStatus.NONE);
				}
			} catch (Exception exc) {
				KLog.e(this, logTag, "Unexpected error while performing change password call.", exc);
				toReturn = new ChangePasswordResponse(ChangePasswordStatus.UNKNOWN_ERROR,
						AuthenticationIntegrationStatus.NONE);
			}
		} else {
			// A null password reaches neither the token check nor the network.
			toReturn = new ChangePasswordResponse(ChangePasswordStatus.INVALID_PARAMETERS,
					AuthenticationIntegrationStatus.NONE);
		}
		return toReturn;
	}

	/**
	 * ERROR_INVALID_TOKEN becomes SERVER_ERROR_INVALID_TOKEN, and ERROR_MISSING_NEW_PASSWORD
	 * becomes INVALID_PARAMETERS, matching the local null check; null or unlisted statuses give
	 * SERVER_ERROR_UNEXPECTED_RESPONSE.
	 */
	private ChangePasswordStatus toChangePasswordStatus(PasswordResetStatus passwordResetStatus) {
		ChangePasswordStatus toReturn;
		if (passwordResetStatus != null) {
			switch (passwordResetStatus) {
				case SUCCESS:
					toReturn = ChangePasswordStatus.SUCCESS;
					break;
				case ERROR_INVALID_TOKEN:
					toReturn = ChangePasswordStatus.SERVER_ERROR_INVALID_TOKEN;
					break;
				case ERROR_MISSING_NEW_PASSWORD:
					toReturn = ChangePasswordStatus.INVALID_PARAMETERS;
					break;
				default:
					toReturn = ChangePasswordStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
			}
		} else {
			toReturn = ChangePasswordStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		return toReturn;
	}

	/**
	 * Re sends the confirmation email for a specific email.
	 *
	 * @param email
	 * @return a ReSendConfirmationEmailResponse with the results of the operation:
	 * SUCCESS for a successful request
	 * SERVER_ERROR_CREDENTIAL_NOT_FOUND if the email does not exist on Kiwi
	 * SERVER_ERROR_CREDENTIAL_ALREADY_VALIDATED if the email has already been validated
	 * INVALID_PARAMETERS if the email was not sent
	 * UNKNOWN_ERROR if there is an unknown error
	 * SERVER_ERROR_CONNECTION_FAILURE or SERVER_ERROR_PARSING_RESPONSE if there is an error from the server
	 * SERVER_ERROR_UNEXPECTED_RESPONSE for other server statuses
	 */
	public ReSendConfirmationEmailResponse resendConfirmationEmail(String email) {
		// POSTs the email and the device language to Endpoint.RESEND_CONFIRMATION_EMAIL and maps
		// the reply through toResendConfirmationStatus.
		ReSendConfirmationEmailResponse toReturn;
		// Only null is rejected locally; an empty email reaches the server.
		if (email != null) {
			try {
				// Get the language to include in the request
				UserInfo userInfo = userManager.getUserInfo();
				// UserInfo is read inside the try here, so an error while getting the device
				// language becomes UNKNOWN_ERROR.
				String deviceLanguage = userInfo.getDeviceLanguage();
				EmailLanguageRequest req = new EmailLanguageRequest()
						.withEmail(email)
						.withEmailLanguage(deviceLanguage);
				String endpoint = configStore.getEndpointUrl(Endpoint.RESEND_CONFIRMATION_EMAIL);
				Response response = RequestFactory.create(
						appContext,
						"resend-confirmation-email",
						new BasicUrlBuilder(endpoint).build())
						.withBody(req, this.resendConfirmationBodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
						.doPost(new BasicRequestHandler());
				if (response.isSuccessful()) {
					CredentialValidationResponse emailRequestResponse =
							response.body().asCustom(this.resendConfirmationResponseUnmarshaller);
					if (emailRequestResponse != null) {
						KLog.i(this, logTag, "ReSend confirmation email request was completed. " +
								"Response was " + emailRequestResponse.getStatus());
						toReturn = new ReSendConfirmationEmailResponse(this.toResendConfirmationStatus(
								emailRequestResponse.getStatus()),
								emailRequestResponse.getAuthenticationIntegrationStatus());
					} else {
						// Response is not parsable
						KLog.e(this, logTag, "Error parsing response sent after reSending confirmation " +
								"email. Response: " + response.body().asString());
						toReturn = new ReSendConfirmationEmailResponse(
								ReSendConfirmationEmailResultStatus.SERVER_ERROR_PARSING_RESPONSE,
								AuthenticationIntegrationStatus.NONE);
					}
				} else {
					// Request not successful
					KLog.e(this, logTag, "Could not request to server for resend confirmation email call. " +
							"Error code: " + response.code());
					toReturn = new ReSendConfirmationEmailResponse(
							ReSendConfirmationEmailResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
							AuthenticationIntegrationStatus.NONE);
				}
			} catch (Exception exc) {
				KLog.e(this, logTag, "Unexpected error while performing reSend confirmation email call.",
						exc);
				toReturn = new ReSendConfirmationEmailResponse(ReSendConfirmationEmailResultStatus.UNKNOWN_ERROR,
						AuthenticationIntegrationStatus.NONE);
			}
		} else {
			toReturn = new ReSendConfirmationEmailResponse(
					ReSendConfirmationEmailResultStatus.INVALID_PARAMETERS,
					AuthenticationIntegrationStatus.NONE);
		}
		return toReturn;
	}

	/**
	 * The server's ERROR_UNKNOWN maps to the same UNKNOWN_ERROR that a local exception produces,
	 * so the two cannot be told apart by status; null or unlisted statuses give
	 * SERVER_ERROR_UNEXPECTED_RESPONSE.
	 */
	private ReSendConfirmationEmailResultStatus toResendConfirmationStatus(CredentialValidationStatus validationStatus) {
		ReSendConfirmationEmailResultStatus toReturn;
		if (validationStatus != null) {
			switch (validationStatus) {
				case SUCCESS:
					toReturn = ReSendConfirmationEmailResultStatus.SUCCESS;
					break;
				case ERROR_MISSING_EMAIL:
					toReturn = ReSendConfirmationEmailResultStatus.INVALID_PARAMETERS;
					break;
				case ERROR_CREDENTIAL_NOT_FOUND:
					toReturn = ReSendConfirmationEmailResultStatus.SERVER_ERROR_CREDENTIAL_NOT_FOUND;
					break;
				case ERROR_CREDENTIAL_ALREADY_VALIDATED:
					toReturn = ReSendConfirmationEmailResultStatus.
							SERVER_ERROR_CREDENTIAL_ALREADY_VALIDATED;
					break;
				case ERROR_UNKNOWN:
					toReturn = ReSendConfirmationEmailResultStatus.UNKNOWN_ERROR;
					break;
				default:
					toReturn = ReSendConfirmationEmailResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
					break;
			}
		} else {
			toReturn = ReSendConfirmationEmailResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
		}
		return toReturn;
	}

	/**
	 * Retrieves the current authentication token used on all requests.
	 *
	 * @return a String token or Null if the user is not logged in
	 */
	public String getAuthToken() {
		// Reads straight from AuthenticationContext, so it reflects a token set by signInWithToken
		// and whatever logout's clear leaves.
		return this.authStore.getToken();
	}

	/**
	 * Executes flow for the refresh authenticationToken operation on Kiwi server
	 *
	 * @return a RefreshTokenResultStatus with the results of the operation:
	 * NOT_LOGGED_IN if the user doesnt have an authentication token
	 * SUCCESS if the token has been successfully refreshed
	 * UNKNOWN_ERROR if there is an unknown error
	 * SERVER_REJECTED_REQUEST if the server has not accepted the request
	 */
	public RefreshTokenResultStatus refreshToken() {
		// Requires a stored token. The GET to Endpoint.REFRESH_TOKEN sends no body and its
		// response body is never read, so the result depends only on isSuccessful, and this method
		// writes no token.
		KLog.i(this, logTag, "Performing request to refresh current authentication token");
		RefreshTokenResultStatus toReturn;
		if (this.authStore.getToken() != null) {
			try {
				// If we are logged in, we can refresh the token
				String endpoint = configStore.getEndpointUrl(Endpoint.REFRESH_TOKEN);
				Response response = RequestFactory.create(
						appContext,
						"refresh-token",
						new BasicUrlBuilder(endpoint).build())
						.doGet(new BasicRequestHandler());

				// Any successful HTTP response counts as refreshed; any other becomes
				// SERVER_REJECTED_REQUEST.
				if (response.isSuccessful()) {
					toReturn = RefreshTokenResultStatus.SUCCESS;
				} else {
					toReturn = RefreshTokenResultStatus.SERVER_REJECTED_REQUEST;
				}
			} catch (Exception exception) {
				KLog.e(this, logTag, "Unexpected error happened while trying to refresh token.",
						exception);
				toReturn = RefreshTokenResultStatus.UNKNOWN_ERROR;
			}
		} else { // If we are not logged in, we cannot obtain a valid token
			toReturn = RefreshTokenResultStatus.NOT_LOGGED_IN;
		}
		return toReturn;
	}

	/**
	 * This method will execute a logout operation for the current user and clear all auth controlled data.
	 * <br/>
	 * <p/>
	 * If an error happens while clearing the local data, the operation will fail with UNKNOWN_ERROR.
	 *
	 * @return SUCCESS if it was successful
	 * NOT_LOGGED_IN if there was no logged user
	 * UNKNOWN_ERROR if there was an unknown error
	 */
	public LogoutResultStatus logout() {
		// Local only: no server request is made, and the stored token decides whether there is a
		// session to end.
		KLog.i(this, logTag, "Processing logout request");
		LogoutResultStatus toReturn;
		try {
			if (this.authStore.getToken() != null) {
				// Auth data is cleared before account data; if the first clear throws, the second
				// never runs and the result is UNKNOWN_ERROR.
				this.authStore.clear();
				this.accountStore.clear();
				KLog.i(this, logTag, "Logged out successfully");
				toReturn = LogoutResultStatus.SUCCESS;
			} else {
				KLog.i(this, logTag, "Could not logout, was not logged in");
				toReturn = LogoutResultStatus.NOT_LOGGED_IN;
			}
		} catch (Exception exc) {
			KLog.i(this, logTag, "Unknown error logging out.", exc);
			toReturn = LogoutResultStatus.UNKNOWN_ERROR;
		}
		return toReturn;
	}


}
