/*
 * Manages the locally stored account profile and sends two account operations to the server. The
 * getters and setters all read or write one AccountProfile held by AccountContext, and each getter
 * returns null when no profile is stored. updateAccountContext and linkSubscription take the
 * install and user ids from UserProfileManager and POST a JSON body, gzipped when that is smaller,
 * to an endpoint URL from SdkConfig. They map the server's operation status to a result enum.
 * Every failure is caught and turned into an error status, so these calls always return a response
 * object and never throw.
 */
package com.drabeza.kiwi.sdk.account;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileResponseTO;
import com.drabeza.kiwi.sdk.account.model.to.LinkSubscriptionRequest;
import com.drabeza.kiwi.sdk.account.model.to.LinkSubscriptionWithAccountResponseTO;
import com.drabeza.kiwi.sdk.account.model.to.LinkSubscriptionWithAccountStatus;
import com.drabeza.kiwi.sdk.account.model.to.UpdateAccountContextRequest;
import com.drabeza.kiwi.sdk.account.model.to.UpdateAccountContextResponseTO;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus;
import com.drabeza.kiwi.sdk.context.account.AccountContext;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;

/**
 * One shared instance is reached through getInstance; the class has no public constructor.
 */
public class AccountManager2 {

  private final SdkConfig configManager;
  /**
   * Holds the AccountProfile that every getter reads and every setter writes; this class caches no
   * copy, so each read shows the latest stored value.
   */
  private final AccountContext accountStorage;
  /**
   * Supplies the appInstallId and userId that both server requests carry.
   */
  private final UserProfileManager userManager;
  private final Context context;

  /**
   * Created lazily on the first getInstance call; this class never resets it.
   */
  private static AccountManager2 instance;

  private RequestBodyMarshaller<Object> bodyMarshaller = new JsonBodyMarshaller<>();

  /**
   * Each unmarshaller is bound to one transfer-object class, so a response body is parsed into the
   * type that its operation expects.
   */
  private ResponseBodyUnmarshaller<FetchAccountProfileResponseTO> accountResponseUnmarshaller = new JsonBodyUnmarshaller<>(FetchAccountProfileResponseTO.class);

  private RequestBodyMarshaller<UpdateAccountContextRequest> updateContextRequestMarshaller = new JsonBodyMarshaller<>();

  private ResponseBodyUnmarshaller<UpdateAccountContextResponseTO> updateContextResponseUnmarshaller = new JsonBodyUnmarshaller<>(UpdateAccountContextResponseTO.class);

  private RequestBodyMarshaller<LinkSubscriptionRequest> linkRequestMarshaller = new JsonBodyMarshaller<>();

  private ResponseBodyUnmarshaller<LinkSubscriptionWithAccountResponseTO> linkResponseUnmarshaller = new JsonBodyUnmarshaller<>(LinkSubscriptionWithAccountResponseTO.class);

  /**
   * Pulls the storage, user and config singletons with the same context, so these collaborators
   * are fixed when the instance is built.
   */
  private AccountManager2(Context context) {
    this.context = context;
    this.accountStorage = AccountContext.getInstance(context);
    this.userManager = UserProfileManager.getInstance(context);
    this.configManager = SdkConfig.getInstance(context);
  }

  /**
   * Synchronized so that concurrent first calls cannot build two instances; only the context from
   * the first call is kept, and later arguments are ignored.
   */
  public static synchronized AccountManager2 getInstance(Context context){
    if(instance == null){
      instance = new AccountManager2(context);
    }
    return instance;
  }

  public AccountProfile getAccountProfile() {
    KLog.i(this, "KIWI_SDK", "Received request to retrieve local account profile");
    return accountStorage.getAccountProfile();
  }

  /**
   * Returns null instead of throwing when no profile is stored; the other profile getters use the
   * same guard.
   */
  public AccountInfo getAccountInfo() {
    AccountProfile accountProfile = accountStorage.getAccountProfile();

    return accountProfile != null ? accountProfile.getAccountInfo() : null;
  }

  public Map<String, Map<String, String>> getAccountContext() {
    KLog.i(this, "KIWI_SDK", "Received request to retrieve local account context");

    AccountProfile accountProfile = accountStorage.getAccountProfile();

    return accountProfile != null ? accountProfile.getContext() : null;
  }

  public Set<Subscription> getSubscriptions() {
    KLog.i(this, "KIWI_SDK", "Received request to retrieve local account subscriptions");

    AccountProfile accountProfile = accountStorage.getAccountProfile();

    return accountProfile != null ? accountProfile.getSubscriptions() : null;
  }

  /**
   * Yields null if there is no profile, no account info, or no timestamp recorded.
   */
  public Long getAccountContextLastUpdatedAt() {
    AccountInfo accountInfo = getAccountInfo();

    return getAccountInfo() != null ? accountInfo
        .getAccountContextLastUpdatedAt() : null;
  }

  public AuthenticationPlatform getPlatformSignedIn() {
    KLog.i(this, "KIWI_SDK", "Received request to retrieve platform signed in");

    AccountProfile accountProfile = accountStorage.getAccountProfile();

    return accountProfile != null ? accountProfile.getPlatformSignedIn() : null;
  }

  public Set<AccountCredentialInfo> getAccountCredentialsInfo() {
    KLog.i(this, "KIWI_SDK", "Received request to retrieve local account credentials info");

    AccountProfile accountProfile = accountStorage.getAccountProfile();

    return accountProfile != null ? accountProfile.getCredentialsInfo() : null;
  }

  /**
   * The profile is completed before it is stored, so a caller can pass a profile without context
   * and keep the context already saved on the device.
   */
  public void setAccountProfile(AccountProfile accountProfile) {
    accountProfile = fillMissingContext(accountProfile);

    KLog.d(this, "KIWI_SDK", "Updating account profile={0}", accountProfile);

    accountStorage.setAccountProfile(accountProfile);
  }

  /**
   * If the new profile's context is null, the stored context is copied in; if the profile itself
   * is null, the stored profile is returned. For example, setAccountProfile(null) writes the
   * current stored profile back unchanged rather than clearing it.
   */
  private AccountProfile fillMissingContext(AccountProfile accountProfile) {
    if (accountProfile != null) {
      if (accountProfile.getContext() == null) {
        accountProfile.setContext(getAccountContext());
      }
    } else {
      accountProfile = getAccountProfile();
    }
    return accountProfile;
  }

  /**
   * A null argument is ignored, so this method cannot erase the stored account info.
   */
  public void setAccountInfo(AccountInfo accountInfo) {
    if (accountInfo != null) {

      accountStorage.updateAccountInfo(accountInfo);
    }
  }

  /**
   * Passed straight to storage with no null check, unlike setAccountInfo.
   */
  public void setSubscriptions(Set<Subscription> subscriptions) {
    accountStorage.updateSubscriptions(subscriptions);
  }

  /**
   * Saves a context that the server has already accepted, and optionally records when it changed;
   * no request is sent.
   */
  public void saveAccountContext(Map<String, Map<String, String>> accountContext,
      AccountInfo accountInfo) {
    accountStorage.updateContext(accountContext);

    // Only the timestamp is copied onto the stored account info, so the other stored fields stay
    // as they are; without a timestamp, only the context is saved.
    if (accountInfo != null && accountInfo.getAccountContextLastUpdatedAt() != null) {
      AccountInfo localAccountInfo = accountStorage.getAccountProfile().getAccountInfo();
      localAccountInfo.setAccountContextLastUpdatedAt(accountInfo.getAccountContextLastUpdatedAt());

      accountStorage.updateAccountInfo(localAccountInfo);
    }
  }

  /**
   * Sends the new context to the server and updates the local copy only if the server reports
   * success, so a failed call leaves the stored context as it was.
   */
  public UpdateAccountContextResponse updateAccountContext(Map<String, Map<String, String>> accountContext) {
    KLog.i(this, "KIWI_SDK", "Received request to update account context");

    UpdateAccountContextResponse response = null;

    // A null map is rejected before any network work, with ERROR_INVALID_PARAMETERS and
    // integration status NONE.
    if (accountContext == null) {
      KLog.e(this, "KIWI_SDK", "Missing context. Cant update account context");

      response = new UpdateAccountContextResponse(UpdateAccountContextResultStatus.ERROR_INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
    } else {
      // Read outside the try block; the request fields are read inside it, so a failure while
      // building the request becomes UNKNOWN_ERROR.
      UserInfo userInfo = userManager.getUserInfo();

      try {
        UpdateAccountContextRequest accountContextRequest = new UpdateAccountContextRequest()
            .withAppInstallId(userInfo.getAppInstallId())
            .withUserId(userInfo.getUserId())
            .withData(accountContext);

        // SEND HTTP REQUEST
        Response httpResponse = RequestFactory.create(context, "updateAccountContext", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.UPDATE_ACCOUNT_CONTEXT)).build())
            .withBody(accountContextRequest, updateContextRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
            .doPost(new BasicRequestHandler());

        // A non-successful HTTP result is reported as SERVER_ERROR_CONNECTION_FAILURE, whatever
        // the cause.
        if (httpResponse.isSuccessful()) {
          KLog.d(this, "KIWI_SDK", "Completed request to update account context successfully. Response: " + httpResponse);

          // The body is parsed into the transfer object; a null result means it could not be read.
          UpdateAccountContextResponseTO updateAccountContextResponse = httpResponse.body().asCustom(updateContextResponseUnmarshaller);

          if (updateAccountContextResponse != null) {
            KLog.i(this, "KIWI_SDK", "Finished updating account context. Result: " + updateAccountContextResponse.getUpdateAccountContextOperationStatus());

            UpdateAccountContextResultStatus resultStatus = toUpdateAccountContextResultStatus(
                updateAccountContextResponse);

            // UPDATE LOCAL CONTEXT DATA IF NECESSARY
            if (resultStatus == UpdateAccountContextResultStatus.SUCCESS) {
              KLog.i(this, "KIWI_SDK", "Updating local account context");

              accountStorage.updateContext(accountContext);
            }

            // The integration status comes from the server here; every locally generated error
            // uses NONE.
            response = new UpdateAccountContextResponse(resultStatus, updateAccountContextResponse.getAuthenticationIntegrationStatus());
          } else {
            KLog.e(this, "KIWI_SDK", "Could not parse response sent from update account context. ResponseCode: " + httpResponse.code());

            // ERROR
            response = new UpdateAccountContextResponse(UpdateAccountContextResultStatus.SERVER_ERROR_PARSING_RESPONSE, AuthenticationIntegrationStatus.NONE);
          }
        } else {
          KLog.e(this, "KIWI_SDK", "Error when trying to connect with kiwi server for performing update account context request. ErrorCode: " + httpResponse.code());

          // ERROR
          response = new UpdateAccountContextResponse(UpdateAccountContextResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
        }
      } catch (Exception exception) {
        // Any exception in building, sending or parsing ends here, so callers get a status and
        // never an exception.
        KLog.e(this, "KIWI_SDK", "Unknown error when performing request to update account context.", exception);

        response = new UpdateAccountContextResponse(UpdateAccountContextResultStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE);
      }
    }

    return response;
  }

  /**
   * Turns the server's operation status into the client-side result. SUCCESS and
   * ERROR_INVALID_TOKEN have their own results; any other value, or null, becomes
   * SERVER_ERROR_UNEXPECTED_RESPONSE.
   */
  private UpdateAccountContextResultStatus toUpdateAccountContextResultStatus(UpdateAccountContextResponseTO response) {
    UpdateAccountContextResultStatus resultStatus = null;

    if (response.getUpdateAccountContextOperationStatus() != null) {
      switch (response.getUpdateAccountContextOperationStatus()) {
        case SUCCESS:
          resultStatus = UpdateAccountContextResultStatus.SUCCESS;
          break;
        case ERROR_INVALID_TOKEN:
          resultStatus = UpdateAccountContextResultStatus.SERVER_ERROR_INVALID_TOKEN;
          break;
        default:
          resultStatus = UpdateAccountContextResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
      }
    } else {
      resultStatus = UpdateAccountContextResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    return resultStatus;
  }

  /**
   * Asks the server to attach the given subscription to the current account. Unlike
   * updateAccountContext, this method does not change local storage, even on success.
   */
  public LinkSubscriptionWithAccountResponse linkSubscription(Long subscriptionId) {
    KLog.i(this, "KIWI_SDK", "Will link subscription " + subscriptionId + " with current account");

    LinkSubscriptionWithAccountResponse response = null;

    // A null id is rejected locally with ERROR_INVALID_PARAMETERS before any request is built.
    if (subscriptionId == null) {
      KLog.e(this, "KIWI_SDK", "Missing subscriptionId, cant link subscription");

      response = new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.ERROR_INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
    } else {
      UserInfo userInfo = userManager.getUserInfo();

      try {
        // The request carries the subscription id together with the install and user ids, so the
        // server can tie the subscription to this user.
        LinkSubscriptionRequest linkRequest = new LinkSubscriptionRequest()
            .withSubscriptionId(subscriptionId)
            .withAppInstallId(userInfo.getAppInstallId())
            .withUserId(userInfo.getUserId());

        // SEND HTTP REQUEST
        Response httpResponse = RequestFactory.create(context, "linkSubscriptionWithAccount", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.LINK_SUBSCRIPTION_WITH_ACCOUNT)).build())
            .withBody(linkRequest, linkRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
            .doPost(new BasicRequestHandler());

        // As in updateAccountContext, an unsuccessful HTTP result maps to
        // SERVER_ERROR_CONNECTION_FAILURE, and an unparseable body maps to
        // SERVER_ERROR_PARSING_RESPONSE.
        if (httpResponse.isSuccessful()) {
          KLog.d(this, "KIWI_SDK", "Completed request to update link subscription with account successfully. Response: " + httpResponse);

          LinkSubscriptionWithAccountResponseTO linkSubscriptionWithAccountResponse = httpResponse.body().asCustom(linkResponseUnmarshaller);

          if (linkSubscriptionWithAccountResponse != null) {
            KLog.i(this, "KIWI_SDK", "Finished linking subscription with account. Result: " + linkSubscriptionWithAccountResponse.getLinkSubscriptionWithAccountOperationStatus());

            // The result status is mapped through toLinkSubscriptionResultStatus, and the
            // integration status is taken from the server's reply.
            response = new LinkSubscriptionWithAccountResponse(toLinkSubscriptionResultStatus(linkSubscriptionWithAccountResponse), linkSubscriptionWithAccountResponse.getAuthenticationIntegrationStatus());
          } else {
            KLog.e(this, "KIWI_SDK", "Could not parse response sent from link subscription with account. Response: " + linkSubscriptionWithAccountResponse);

            // ERROR
            response = new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_PARSING_RESPONSE, AuthenticationIntegrationStatus.NONE);
          }
        } else {
          KLog.e(this, "KIWI_SDK", "Error when trying to connect with kiwi server for performing link subscription with account request. ErrorCode: " + httpResponse.code());

          // ERROR
          response = new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
        }
      } catch (Exception exception) {
        KLog.e(this, "KIWI_SDK", "Unknown error when performing request to link subscription with account.", exception);

        // Catches every exception from building, sending or parsing, and reports it as
        // UNKNOWN_ERROR with integration status NONE.
        response = new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE);
      }
    }

    return response;
  }

  /**
   * Starts from SERVER_ERROR_UNEXPECTED_RESPONSE and replaces it only when a response is present;
   * linkSubscription already checks for null before calling, so the guard matters only for other
   * callers.
   */
  private LinkSubscriptionWithAccountResultStatus toLinkSubscriptionResultStatus(LinkSubscriptionWithAccountResponseTO response) {
    LinkSubscriptionWithAccountResultStatus status = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;

    if (response != null) {
      status = mapLinkOperationStatus(response.getLinkSubscriptionWithAccountOperationStatus());
    }

    return status;
  }

  /**
   * Static, so it can map a link status without an instance. The default set before the switch
   * covers both a null status and any value not listed, which all yield
   * SERVER_ERROR_UNEXPECTED_RESPONSE.
   */
  public static LinkSubscriptionWithAccountResultStatus mapLinkOperationStatus(LinkSubscriptionWithAccountStatus status) {
    LinkSubscriptionWithAccountResultStatus linkResultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;

    if (status != null) {
      // The mapping is not a plain name prefix: most errors gain SERVER_,
      // ERROR_LINK_BLOCKED_BY_LIMIT keeps its name, and ERROR_FAILED_TO_LINK becomes
      // FAILED_TO_LINK_SUBSCRIPTION.
      switch (status) {
        case SUCCESS:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SUCCESS;
          break;
        case SUCCESS_SUBSCRIPTION_ALREADY_LINKED:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SUCCESS_SUBSCRIPTION_ALREADY_LINKED;
          break;
        case ERROR_INVALID_TOKEN:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_INVALID_TOKEN;
          break;
        case ERROR_SUBSCRIPTION_NOT_FOUND:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_NOT_FOUND;
          break;
        case ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION;
          break;
        case ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT;
          break;
        case ERROR_LINK_BLOCKED_BY_LIMIT:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.ERROR_LINK_BLOCKED_BY_LIMIT;
          break;
        case ERROR_FAILED_TO_LINK:
          linkResultStatus = LinkSubscriptionWithAccountResultStatus.FAILED_TO_LINK_SUBSCRIPTION;
          break;
        // Any unlisted status falls through here and keeps the default set before the switch.
        default:
          break;
      }
    }

    return linkResultStatus;
  }
}
