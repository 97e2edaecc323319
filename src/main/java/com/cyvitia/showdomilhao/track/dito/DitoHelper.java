/*
 * Connects the signed-in user to the DITO SDK: init builds credentials and configures the SDK,
 * identify looks the user up, links accounts when needed, then identifies them, and a successful
 * identify registers the push token. The ditoCredentials field is shared state that each step
 * replaces, and registerPushToken and sendNotificationReadEvent send whatever it holds at that
 * moment, so init must run first. SDK results arrive through callbacks; errors are logged or
 * printed and stop the chain without retry.
 */
package com.cyvitia.showdomilhao.track.dito;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import br.com.dito.ditosdk.DitoSDK;
import br.com.dito.ditosdk.constant.Constants;
import br.com.dito.ditosdk.exception.DitoSDKException;
import br.com.dito.ditosdk.interfaces.DitoSDKCallback;
import br.com.dito.ditosdk.model.DitoAccount;
import br.com.dito.ditosdk.model.DitoCredentials;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Singleton that handles DITO user-related functions */
public class DitoHelper {

  private static final String TAG = DitoHelper.class.getSimpleName();

  /**
   * Created on the first getInstance call and kept for the process.
   */
  private static DitoHelper sInstance;

  /**
   * Null until init; later replaced by makeAliasWithAccountId and the private identify.
   */
  private DitoCredentials ditoCredentials;

  private DitoHelper() {
    // Disallow direct instantiation
  }

  /**
   * Singleton accessor.
   *
   * @return The instance
   */
  @NonNull
  public static DitoHelper getInstance() {
    if (sInstance == null) {
      sInstance = new DitoHelper();
    }
    return sInstance;
  }

  /**
   * Creates the DITO credentials from the Kiwi account id (or the Kiwi user id when there is no
   * account id) and configures the DITO SDK.
   *
   * @param context The context
   */
  public void init(@NonNull Context context) throws DitoSDKException {
    String accountId = AppApplication.KIWI_ACCOUNT_ID;
    String userId = AppApplication.KIWI_USER_ID;
    // An empty Kiwi account id falls back to the Kiwi user id, so the credentials always get one
    // of the two.
    if (accountId.equals("")) {
      accountId = userId;
    }

    ditoCredentials = new DitoCredentials(accountId, null, null, null, null);
    configure(context);
  }

  @NonNull
  public DitoCredentials ditoCredentials() {
    return ditoCredentials;
  }

  /**
   * Registers the device push token on Dito SDK
   *
   * @param pushToken The token to be sent
   */
  public void registerPushToken(@Nullable final String pushToken) {
    // A DitoSDKException thrown at once and an error reported later through onError are logged
    // with the same message.
    try {
      DitoSDK.registerDevice(
          ditoCredentials,
          pushToken,
          new DitoSDKCallback() {
            @Override
            public void onSuccess(String result) {
              Log.d(TAG, "User push token successfully registered on Dito SDK: " + result);
            }

            @Override
            public void onError(Exception e) {
              ErrorLogger.logException(TAG, "Error registering push token on Dito SDK", e);
            }
          });
    } catch (DitoSDKException e) {
      ErrorLogger.logException(TAG, "Error registering push token on Dito SDK", e);
    }
  }

  /** Configures the DITO SDK with the static credentials. */
  public void configure(@NonNull Context context) {
    try {
      DitoSDK.configure(
          context,
          "YOUR_DITO_API_KEY",
          "YOUR_DITO_API_SECRET");
    } catch (DitoSDKException e) {
      // The failure is only logged, so init still returns with credentials set but the SDK
      // unconfigured.
      ErrorLogger.logException(
          TAG, "Error while configuring DitoSDK for " + context.getClass().getSimpleName(), e);
    }
  }

  /**
   * Dito SDK identify
   *
   * @param profile Profile of the user
   * @param facebookId If the user has an facebook account, else null
   */
  public void identify(final SbtProfile profile, final String facebookId) {
    final String accountId = AppApplication.KIWI_ACCOUNT_ID;
    final JsonObject userData = convertProfileToJsonObject(profile);
    // A non-empty Facebook id is preferred for the lookup; otherwise the Kiwi account id is used.
    String idToCheck =
        (facebookId != null && !facebookId.isEmpty()) ? facebookId : accountId;

    if (!idToCheck.isEmpty()) {
      verifyUserAlreadyExists(
          idToCheck,
          new UserAlreadyExistsCallback() {
            @Override
            public void onResponse(Boolean exists, @Nullable String socialId) {
              // A found user is identified under the portal social id from the lookup, skipping
              // the alias step.
              if (exists) {
                identify(socialId, facebookId, userData);
                return;
              }
              // Reached for a user not found and also when the lookup response could not be
              // parsed.
              makeAliasWithAccountId(accountId, facebookId, userData);
            }
          });
    } else {
      // With no id to look up, the lookup and alias steps are skipped.
      identify(AppApplication.KIWI_USER_ID, facebookId, userData);
    }
  }

  /*
   * If the Facebook info about the current user is provided, so we make an alias with it too
   */
  private void makeAliasWithAccountId(
      String accountId, final String facebookId, final JsonObject userData) {
    List<DitoAccount> ditoAccountList = new ArrayList<>();
    // Only a null check here, so an empty Facebook id still adds a Facebook account, unlike the
    // emptiness check in identify.
    if (facebookId != null) {
      DitoAccount facebookAccount =
          new DitoAccount(
              facebookId,
              AccessToken.getCurrentAccessToken().getToken(),
              Constants.AccountsType.FACEBOOK);
      ditoAccountList.add(facebookAccount);
    }

    DitoAccount portalAccount =
        new DitoAccount(accountId, new Object(), Constants.AccountsType.PORTAL);
    ditoAccountList.add(portalAccount);

    try {
      // The credentials switch to the Kiwi user id before aliasing, and that same id is identified
      // after the alias succeeds.
      ditoCredentials = new DitoCredentials(AppApplication.KIWI_USER_ID, facebookId, null, null, null);
      DitoSDK.alias(
          ditoCredentials,
          ditoAccountList,
          new DitoSDKCallback() {
            @Override
            public void onSuccess(String s) {
              Log.d("ALIAS", s);
              identify(AppApplication.KIWI_USER_ID, facebookId, userData);
            }

            @Override
            public void onError(Exception e) {
              // On failure the chain ends here: the user is not identified and no push token is
              // sent.
              e.printStackTrace();
            }
          });
    } catch (DitoSDKException e) {
      e.printStackTrace();
    }
  }

  /*
   * Check if a user with a given account id is already registered at DITO
   */
  private void verifyUserAlreadyExists(
      String accountId, final UserAlreadyExistsCallback callback) {
    HashMap<String, Object> hashMap = new HashMap<>();
    // Query parameters sent with the GET to /users/{accountId} on the login module.
    hashMap.put("id_type", "id");
    try {
      DitoSDK.request(
          "login",
          "/users/" + accountId,
          hashMap,
          Constants.HttpTypes.GET,
          new DitoSDKCallback() {
            @Override
            public void onSuccess(String s) {
              String socialId = "";
              try {
                JsonParser parser = new JsonParser();
                JsonObject o = parser.parse(s).getAsJsonObject();
                // Walks data.networks.portal.social_id; any missing level makes a getter return
                // null, and the next call throws NullPointerException, caught below as a not-found
                // user.
                socialId =
                    o.getAsJsonObject("data")
                        .getAsJsonObject("networks")
                        .getAsJsonObject("portal")
                        .getAsJsonPrimitive("social_id")
                        .getAsString();
                callback.onResponse(true, socialId);
              } catch (NullPointerException | JsonSyntaxException e) {
                ErrorLogger.logException(TAG, e.getMessage(), e);
                callback.onResponse(false, null);
              }
            }

            @Override
            public void onError(Exception e) {
              // The callback is never invoked on a request error, so identify stops here.
              e.printStackTrace();
            }
          });
    } catch (DitoSDKException e) {
      e.printStackTrace();
    }
  }

  private void identify(String ditoId, final String facebookId, JsonObject userData) {
    try {
      // The identified id becomes the current credentials, which the push token registration below
      // then uses.
      ditoCredentials = new DitoCredentials(ditoId, facebookId, null, null, null);
      DitoSDK.identify(
          ditoCredentials,
          null,
          userData,
          new DitoSDKCallback() {
            @Override
            public void onSuccess(String result) {
              Log.d(TAG, "User sucessfully identified on Dito SDK: " + result);

              // Registration runs only after a successful identify, using the push token held by
              // AppApplication.
              registerPushToken(AppApplication.KIWI_PUSH_TOKEN);
            }

            @Override
            public void onError(Exception e) {
              ErrorLogger.logException(TAG, "User could not be identified on Dito SDK", e);
            }
          });
    } catch (DitoSDKException e) {
      e.printStackTrace();
    }
  }

  private JsonObject convertProfileToJsonObject(SbtProfile profile) {
    final SharedPrefsLoginSession loginSession = SharedPrefsLoginSession.getInstance();
    JsonObject userData = new JsonObject();
    // A null profile gives an empty JSON object.
    if (profile != null) {
      userData.addProperty(IdentifyParams.NAME.toString(), profile.getName());
      userData.addProperty(IdentifyParams.CPF.toString(), profile.getCpf());
      if (profile.getEmail() != null && !profile.getEmail().isEmpty()) {
        userData.addProperty(IdentifyParams.EMAIL.toString(), profile.getEmail());
      }

      if (profile.getPhoneAreaCode() != null && profile.getPhoneNumber() != null) {
        // Area code and number are concatenated with no separator, e.g. "11" and "912345678" give
        // "11912345678".
        userData.addProperty(
            IdentifyParams.PHONE.toString(), profile.getPhoneAreaCode() + profile.getPhoneNumber());
      }
      userData.addProperty(IdentifyParams.ZIPCODE.toString(), profile.getAddressInfo().getZipCode());
      if (profile.getGender() != null) {
        userData.addProperty(
            IdentifyParams.GENDER.toString(), profile.getGender().toString().toLowerCase());
      }
      if (profile.getBirthDate() != null) {
        userData.addProperty(IdentifyParams.BIRTHDAY.toString(), profile.getBirthDate().toString());
      }
      userData.addProperty(IdentifyParams.CITY.toString(), profile.getAddressInfo().getCity());
      userData.addProperty(
          IdentifyParams.STATUS.toString(), loginSession.isPro() ? "Ativo" : "Inativo");
    }
    return userData;
  }

  /**
   * Each constant's toString returns the key used in the identify payload, e.g. PHONE gives
   * "telefone".
   */
  private enum IdentifyParams {
    NAME("name"),
    CPF("cpf"),
    EMAIL("email"),
    PHONE("telefone"),
    ZIPCODE("cep"),
    GENDER("gender"),
    BIRTHDAY("birthday"),
    CITY("location"),
    STATUS("status_assinante");

    private final String text;

    IdentifyParams(String text) {
      this.text = text;
    }

    /** @return Param in a text format */
    @Override
    public String toString() {
      return text;
    }
  }

  public void sendNotificationReadEvent(String notification) {
    try {
      // Uses whatever credentials the last init, alias or identify step stored.
      DitoSDK.notificationRead(ditoCredentials, notification, null);
    } catch (DitoSDKException e) {
      e.printStackTrace();
    }
  }
}
