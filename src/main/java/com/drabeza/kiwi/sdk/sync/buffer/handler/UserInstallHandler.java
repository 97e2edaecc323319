/*
 * Sends the app install request to the install endpoint unless UserRepository already reports the
 * user as installed, in which case sync returns true at once. install posts an InstallRequest
 * built from device and user context through HttpRequestExecutor.postRequest. On a successful
 * response the body is parsed into a profile. UserProfileManager checks it, applies its scenario,
 * stores it and records the request as last sent. Then UserRepository is cleared and a success
 * broadcast carrying the user id is sent. An error response gives false, so SyncBufferManager
 * keeps the item for a later pass.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferException;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferInvalidException;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.user.model.InstallRequest;
import com.drabeza.kiwi.sdk.user.model.InstallRequestBuilder;
import com.drabeza.kiwi.sdk.user.model.InstallResponse;
import com.drabeza.kiwi.sdk.user.model.UserProfileBuilder;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.user.repository.UserRepository;
import com.drabeza.kiwi.sdk.util.action.KiwiAction;
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.RequestHandler;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.ResponseBody;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

public class UserInstallHandler implements SyncHandler {

	private RequestBodyMarshaller<InstallRequest> requestMarshaller;
	
	private ResponseBodyUnmarshaller<InstallResponse> responseUnmarshaller;
	
	private Context context;

	private SdkConfig configManager;

	private UserProfileManager userStore;

	private DeviceInformation deviceInfo;

	private UserContext userManager;

	private UserRepository userRepository;

	@Override
	public void init(final Context context) {
		this.context = context;
		this.configManager = SdkConfig.getInstance(context);
		this.userRepository = new UserRepository(context);
		this.deviceInfo = DeviceInformation.getInstance(context);
		this.userManager = UserContext.getInstance(context);
		this.userStore = UserProfileManager.getInstance(context);

		// Always JSON, whatever serialization type is configured, unlike the other handlers.
		requestMarshaller = new JsonBodyMarshaller<InstallRequest>();
		responseUnmarshaller = new JsonBodyUnmarshaller<InstallResponse>(InstallResponse.class);
	}

	@Override
	public boolean sync(final Map<String, String> extraData) {
		boolean result;
		if (isInstalled()) {
			KLog.d(this, "KIWI_SDK", "User already is installed.");
			result = true;
		} else {
			result = install();
		}
		return result;
	}

	/**
	 * The lock is this handler instance. SyncBufferManager creates a new handler for each run, so
	 * it does not serialize installs across runs.
	 */
	private synchronized boolean install() {
		KLog.d(this, "KIWI_SDK", "Installing user...");
		return HttpRequestExecutor.postRequest("install", context, false,
				new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						// Built inside the task, so it reflects the device and user state at the
						// moment the task runs.
						InstallRequest request = InstallRequestBuilder.create().applyDeviceContext(deviceInfo).applyUserContext(userManager).build();
						return sendInstallRequest(request);
					}
				});
	}

	/**
	 * Steps run in order: check, scenario update, store, record the sent request, clear state,
	 * broadcast. A failure stops the remaining steps and is rethrown as SyncBufferException with
	 * only its message kept. onSuccess lets that exception propagate to the request machinery.
	 */
	private void handleInstallSuccess(ResponseBody body, final InstallRequest request) throws SyncBufferException {
		try {
			InstallResponse response = body.asCustom(responseUnmarshaller);
			if (response == null) {
				// A null parse result on a success response is treated as an error, so no profile
				// is stored.
				throw new SyncBufferInvalidException("Inconsistent state - user install success but install response was unsuccessfully parsed!");
			}

			UserProfileTO userProfile = UserProfileBuilder.create().applyResponse(response).build();

			userStore.checkAppInstallId(userProfile);
			userStore.updateScenarioFromServer(userProfile.getUserInfo());
			userStore.storeProfile(userProfile);
			userStore.updateLastSentData(request);

			clearInstallState();

			broadcastInstallSuccess();

			KLog.d(this, "KIWI_SDK", "User was installed successfully.");
			return;
		} catch (Exception cause) {
			throw new SyncBufferException("Error occur trying handle install success. message=" + cause.getMessage());
		}
	}

	private void broadcastInstallSuccess() {
		Intent intentInstall = new Intent();
		// The action string is built from the context by KiwiAction.
		intentInstall.setAction(KiwiAction.KIWI_INSTALL_SUCCESS.getAction(context));
		intentInstall.putExtra(KiwiActionParameter.USER_ID.name(), userManager.getUserId());
		try {
			context.sendBroadcast(intentInstall);
		} catch (Exception cause) {
			// A failed broadcast is only logged, so the install still counts as successful.
			KLog.e(this, "KIWI_SDK", "Unexpected error broadcasting intent for advise success install! message=" + cause.getMessage(), cause);
		}
	}

	private boolean sendInstallRequest(final InstallRequest request) {
		// onSuccess returns true only after handleInstallSuccess has finished. onError and the
		// default value both give false.
		return RequestFactory
				.create(context, "install",  new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.INSTALL)).build())
				.withBody(request, requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
				.doPost(
						new RequestHandler<Boolean>() {

							@Override
							public Boolean getDefaultReturnValue() {
								return defaultValue();
							}

							@Override
							public Boolean onError(final Response response) {
								return handleError(response);
							}

							@Override
							public Boolean onSuccess(final Response response) throws Exception {
								return handleSuccess(response);
							}

							public Boolean handleSuccess(final Response response) throws SyncBufferException {
								handleInstallSuccess(response.body(), request);
								return true;
							}

							public Boolean handleError(final Response response) {
								KLog.i(this, "KIWI_SDK", "User install finish with error. Result status={0}", response.code());
								return false;
							}

							public Boolean defaultValue() {
								return false;
							}
						});
	}

	private boolean isInstalled() {
		return userRepository.isInstalled();
	}

	private void clearInstallState() {
		userRepository.clear();
	}	
}
