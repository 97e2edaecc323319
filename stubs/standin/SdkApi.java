/*
 * Serves the SDK API paths from in-memory maps kept per server: SdkApi.of gives one state for each
 * StandInServer, held weakly, and register routes each path to a handler on it. Installs map to
 * user ids, and accounts are indexed under each of their credential keys. A sign-in stores a new
 * random token, returned in X-Auth-New-Token, which later calls send back as X-Auth-Token to reach
 * the account. newSubscription keeps subscriptions by a running id and finds a user's through
 * extra_data.user_id; the purchase API adds to the same store and account lists. Nothing is
 * persisted, and pincodes are counted up from a fixed start instead of being sent.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the {@link StandInServer}: the maker's SDK API: the paths under /api/1.0 that the SDK's Endpoint and handlers name.
 * Bodies are JSON in snake_case, the SDK's Jackson naming, with its enums by name. State is in memory: installs
 * (user id by app install id), accounts by credential (e-mail, msisdn, social id), session tokens (sent back in the
 * X-Auth-New-Token header, which the SDK keeps and sends again as X-Auth-Token), subscriptions, pincodes sent,
 * newsletter e-mails. Promo codes come from questions.json.
 */
final class SdkApi {

    static final String BASE = "/api/1.0";

    /** AuthenticationPlatform ids. */
    private static final int FACEBOOK = 3;
    private static final int SBT = 6;

    private static final Map<StandInServer, SdkApi> STATES = new WeakHashMap<>();

    /** One account; its profile JSON is the SBT profile the SDK reads (sbt_id, name, email, ...; an address, empty until the user fills it). */
    static final class Account {
        final String id = UUID.randomUUID().toString();
        String password;
        String pincode;
        final JsonObject profile = new JsonObject();
        {
            profile.add("address_info", new JsonObject());
        }
        final JsonArray subscriptions = new JsonArray();
        final JsonObject context = new JsonObject();
        long contextUpdatedAt;
        /** The AuthenticationPlatform id the account last signed in with (the SDK reads it by id). */
        int platform;
        /** Its credentials: key to the AuthenticationPlatform id (the SDK lists them in the profile). */
        final Map<String, Integer> credentials = new LinkedHashMap<>();
    }

    private final Map<String, String> users = new HashMap<>();
    private final Map<String, JsonObject> userTags = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> pincodes = new HashMap<>();
    private final Map<Long, JsonObject> subscriptions = new HashMap<>();
    final Set<String> newsletterEmails = ConcurrentHashMap.newKeySet();
    private final JsonArray promocodes = GameApi.load().getAsJsonArray("promocodes");
    private long nextSubscriptionId = 1;
    private int nextPincode = 4821;

    private SdkApi() {
    }

    /** The SDK API state of a server; the purchase API adds its subscriptions to these accounts. */
    static synchronized SdkApi of(StandInServer server) {
        return STATES.computeIfAbsent(server, s -> new SdkApi());
    }

    static void register(StandInServer server) {
        SdkApi api = of(server);
        server.route("POST", BASE + "/user/install", api::install);
        server.route("GET", BASE + "/user/app_install/validate", api::validateInstall);
        server.route("POST", BASE + "/user/profile/update", api::updateUser);
        server.route("POST", BASE + "/user/settings/private/update", call -> api.updateSettings(call, "private_settings"));
        server.route("POST", BASE + "/user/settings/shared/update", call -> api.updateSettings(call, "shared_settings"));
        server.route("POST", BASE + "/tags/set", api::setTags);
        server.route("GET", BASE + "/profile", api::profile);
        server.route("POST", BASE + "/event", SdkApi::accepted);
        server.route("POST", BASE + "/feedback/register", SdkApi::accepted);
        server.route("POST", BASE + "/media/track", SdkApi::accepted);
        server.route("POST", BASE + "/newsletter/subscribe", api::subscribe);
        server.route("POST", BASE + "/promocode/validate", api::validatePromocode);
        server.route("GET", BASE + "/services/country", api::country);
        server.route("GET", BASE + "/services/datetime", SdkApi::datetime);
        server.route("POST", BASE + "/subscription/register", api::registerSubscription);
        server.route("POST", BASE + "/subscription/restore", api::registerSubscription);
        server.route("POST", BASE + "/on-demand-subscription/register", api::registerSubscription);
        server.route("POST", BASE + "/subscription/sync", api::syncSubscription);
        server.route("POST", BASE + "/purchase/register", SdkApi::registerPurchase);
        server.route("POST", BASE + "/authentication/sbt/verify_email_exists", api::sbtVerifyEmail);
        server.route("POST", BASE + "/authentication/sbt/signup", api::sbtSignUp);
        server.route("POST", BASE + "/authentication/sbt/signin", api::sbtSignIn);
        server.route("POST", BASE + "/authentication/sbt/profile", api::sbtProfile);
        server.route("POST", BASE + "/authentication/sbt/profile/update", api::sbtUpdateProfile);
        server.route("POST", BASE + "/authentication/msisdn/send_pincode", api::sendPincode);
        server.route("GET", BASE + "/authentication/check_credential", api::checkCredential);
        server.route("POST", BASE + "/authentication/signin", api::signIn);
        server.route("POST", BASE + "/authentication/signup", api::signUp);
        server.route("GET", BASE + "/authentication/refresh_token", api::refreshToken);
        server.route("POST", BASE + "/account/context/update", api::updateContext);
        server.route("POST", BASE + "/account/link_subscription", api::linkSubscription);
    }

    // ---- user

    private StandInServer.Reply install(StandInServer.Call call) {
        JsonObject request = call.json();
        String installId = text(request, "app_install_id");
        if (installId == null) {
            installId = UUID.randomUUID().toString();
        }
        String userId = users.get(installId);
        if (userId == null) {
            userId = text(request, "user_id") != null ? text(request, "user_id") : UUID.randomUUID().toString();
            users.put(installId, userId);
        }
        JsonObject reply = new JsonObject();
        reply.add("user_info", userInfo(installId, userId));
        reply.add("subscriptions", userSubscriptions(userId));
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply validateInstall(StandInServer.Call call) {
        String known = users.get(call.query.get("app_install_id"));
        JsonObject reply = new JsonObject();
        if (known != null && !known.equals(call.query.get("user_id"))) {
            reply.addProperty("status", "need_fix_user_id");
            reply.addProperty("fixed_user_id", known);
        } else {
            reply.addProperty("status", "valid");
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply updateUser(StandInServer.Call call) {
        JsonObject request = call.json();
        String installId = text(request, "app_install_id");
        if (installId == null || text(request, "user_id") == null) {
            return StandInServer.Reply.json(400, "{}");
        }
        users.put(installId, text(request, "user_id"));
        return StandInServer.Reply.json("{}");
    }

    private StandInServer.Reply updateSettings(StandInServer.Call call, String kind) {
        JsonObject request = call.json();
        String userId = text(request, "user_id");
        if (userId == null || !request.has("data")) {
            return StandInServer.Reply.json(400, "{}");
        }
        JsonObject stored = settings.computeIfAbsent(userId + "/" + kind, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> namespace : request.getAsJsonObject("data").entrySet()) {
            stored.add(namespace.getKey(), namespace.getValue());
        }
        return StandInServer.Reply.json("{}");
    }

    private StandInServer.Reply setTags(StandInServer.Call call) {
        JsonObject request = call.json();
        String userId = text(request, "user_id");
        if (userId == null) {
            return StandInServer.Reply.json(400, "{}");
        }
        userTags.put(userId, request);
        return StandInServer.Reply.json("{}");
    }

    /** GET /profile?q=filter: the user's part from the app install id, the account's part from the token. */
    private StandInServer.Reply profile(StandInServer.Call call) {
        String filter = call.query.getOrDefault("q", "all");
        String installId = call.query.get("app_install_id");
        JsonObject reply = new JsonObject();
        if (filter.startsWith("account")) {
            JsonObject accountPart = new JsonObject();
            Account account = tokens.get(call.header("X-Auth-Token"));
            if (account == null) {
                accountPart.addProperty("operation_status", "ERROR_INVALID_TOKEN");
            } else {
                accountPart.addProperty("operation_status", "SUCCESS");
                accountPart.add("account_profile", accountProfile(account));
            }
            accountPart.addProperty("authentication_integration_status", "NONE");
            reply.add("account_profile", accountPart);
        } else {
            String userId = users.get(installId);
            if (userId == null) {
                return StandInServer.Reply.json(404, "{}");
            }
            JsonObject user = new JsonObject();
            user.add("user_info", userInfo(installId, userId));
            user.add("subscriptions", userSubscriptions(userId));
            JsonObject shared = settings.get(userId + "/shared_settings");
            JsonObject given = settings.get(userId + "/private_settings");
            user.add("shared_settings", shared == null ? new JsonObject() : shared);
            user.add("private_settings", given == null ? new JsonObject() : given);
            reply.add("user_profile", user);
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply country(StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.add("geolocation", new JsonObject());
        String given = call.query.get("ip_address");
        reply.addProperty("ip_address", given != null ? given : "127.0.0.1");
        return StandInServer.Reply.json(reply);
    }

    private static StandInServer.Reply datetime(StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("time_in_utc", System.currentTimeMillis() / 1000L);
        return StandInServer.Reply.json(reply);
    }

    /** Events, feedback, media attribution: taken when the body names the user. */
    private static StandInServer.Reply accepted(StandInServer.Call call) {
        JsonObject request = call.json();
        if (text(request, "user_id") == null && text(request, "app_install_id") == null) {
            return StandInServer.Reply.json(400, "{}");
        }
        return StandInServer.Reply.json("{}");
    }

    /** A newsletter subscription: the e-mail is kept when the body names the user. */
    private StandInServer.Reply subscribe(StandInServer.Call call) {
        String email = text(call.json(), "email");
        StandInServer.Reply reply = accepted(call);
        if (reply.status == 200 && email != null) {
            newsletterEmails.add(email);
        }
        return reply;
    }

    /** A promo code the data file lists is valid (200), any other refused (400): the SDK reads only the status. */
    private StandInServer.Reply validatePromocode(StandInServer.Call call) {
        JsonElement code = call.json().get("promocode");
        return StandInServer.Reply.json(code != null && promocodes.contains(code) ? 200 : 400, "{}");
    }

    // ---- billing

    /**
     * A store subscription, kept for the user the body names; sent with a signed-in account's session token
     * (the SDK sends X-Auth-Token on every request once signed in), a new one joins that account, as the
     * purchase API's plans join the account they name.
     */
    private StandInServer.Reply registerSubscription(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        String sku = text(request, "sku");
        String transaction = text(request, "external_transaction_id");
        if (sku == null || transaction == null || text(request, "user_id") == null) {
            reply.addProperty("operation_status", "INVALID_SUBSCRIPTION");
            return StandInServer.Reply.json(reply);
        }
        for (JsonObject known : subscriptions.values()) {
            if (transaction.equals(text(known, "external_transaction_id"))) {
                reply.addProperty("operation_status", "RESTORED");
                reply.add("subscription", known);
                return StandInServer.Reply.json(reply);
            }
        }
        JsonObject subscription = newSubscription(sku, transaction, text(request, "user_id"));
        subscription.addProperty("subscription_platform", "GOOGLE");
        Account account = tokens.get(call.header("X-Auth-Token"));
        if (account != null) {
            account.subscriptions.add(subscription);
        }
        reply.addProperty("operation_status", "REGISTERED");
        reply.add("subscription", subscription);
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply syncSubscription(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        JsonObject known = request.has("subscription_id") ? subscriptions.get(request.get("subscription_id").getAsLong()) : null;
        reply.addProperty("operation_status", known == null ? "INVALID_SUBSCRIPTION" : "REGISTERED");
        if (known != null) {
            reply.add("subscription", known);
        }
        return StandInServer.Reply.json(reply);
    }

    private static StandInServer.Reply registerPurchase(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        reply.addProperty("external_transaction_id", text(request, "external_transaction_id"));
        boolean valid = text(request, "sku") != null && text(request, "external_transaction_id") != null;
        reply.addProperty("status", valid ? "SUCCESS" : "INVALID_PURCHASE");
        return StandInServer.Reply.json(reply);
    }

    /** A new active subscription, kept by id; the purchase API adds nexxera ones through it too. */
    JsonObject newSubscription(String sku, String transaction, String userId) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("id", nextSubscriptionId++);
        subscription.addProperty("sku", sku);
        subscription.addProperty("external_transaction_id", transaction);
        subscription.addProperty("subscription_status", "ACTIVE");
        subscription.addProperty("activated_at", System.currentTimeMillis() / 1000L);
        subscription.addProperty("expires_at", System.currentTimeMillis() / 1000L + 30L * 24 * 3600);
        JsonObject extra = new JsonObject();
        extra.addProperty("user_id", userId);
        subscription.add("extra_data", extra);
        subscriptions.put(subscription.get("id").getAsLong(), subscription);
        return subscription;
    }

    Account accountById(String id) {
        for (Account account : accounts.values()) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    // ---- SBT accounts

    private StandInServer.Reply sbtVerifyEmail(StandInServer.Call call) {
        String email = text(call.json(), "email");
        JsonObject reply = new JsonObject();
        if (email == null) {
            reply.addProperty("status", "GENERIC_ERROR");
        } else {
            Account account = accounts.get(email.toLowerCase());
            reply.addProperty("status", account != null ? "EMAIL_EXISTS" : "EMAIL_DOES_NOT_EXIST");
            if (account != null) {
                reply.addProperty("platform", account.platform == FACEBOOK ? "FACEBOOK" : "SBT");
            }
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply sbtSignUp(StandInServer.Call call) {
        JsonObject request = call.json();
        String email = text(request, "email");
        JsonObject reply = new JsonObject();
        boolean social = text(request, "social_id") != null;
        if (email == null || (!social && text(request, "password") == null)) {
            reply.addProperty("status", "GENERIC_ERROR");
            reply.addProperty("status_message", "e-mail and password are needed");
        } else if (accounts.containsKey(email.toLowerCase()) || (social && accounts.containsKey(text(request, "social_id")))) {
            reply.addProperty("status", "ERROR_EMAIL_ALREADY_EXISTS");
            reply.addProperty("status_message", "There is already an account for " + email);
        } else {
            Account account = new Account();
            account.password = text(request, "password");
            account.platform = social ? FACEBOOK : SBT;
            account.profile.addProperty("sbt_id", account.id);
            account.profile.addProperty("email", email);
            account.profile.addProperty("name", text(request, "name"));
            account.profile.addProperty("profile_image", text(request, "social_profile_image"));
            account.profile.addProperty("register_date", System.currentTimeMillis());
            accounts.put(email.toLowerCase(), account);
            account.credentials.put(email.toLowerCase(), SBT);
            if (social) {
                accounts.put(text(request, "social_id"), account);
                account.credentials.put(text(request, "social_id"), FACEBOOK);
            }
            reply.addProperty("status", "SUCCESS");
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply sbtSignIn(StandInServer.Call call) {
        JsonObject request = call.json();
        Account account;
        if (text(request, "social_id") != null) {
            account = accounts.get(text(request, "social_id"));
        } else {
            String user = text(request, "user");
            account = user == null ? null : accounts.get(user.toLowerCase());
            if (account != null && (account.password == null || !account.password.equals(text(request, "pass")))) {
                account = null;
            }
        }
        JsonObject reply = new JsonObject();
        if (account == null) {
            reply.addProperty("status", "ERROR_INVALID_CREDENTIALS");
            reply.addProperty("status_message", "Wrong e-mail or password");
            return StandInServer.Reply.json(reply);
        }
        account.platform = text(request, "social_id") != null ? FACEBOOK : SBT;
        reply.addProperty("status", "SUCCESS");
        reply.add("account_profile", accountProfile(account));
        return signedIn(reply, account);
    }

    private StandInServer.Reply sbtProfile(StandInServer.Call call) {
        Account account = tokens.get(call.header("X-Auth-Token"));
        JsonObject reply = new JsonObject();
        if (account == null) {
            reply.addProperty("status", "ERROR_NOT_LOGGED_IN");
        } else {
            reply.addProperty("status", "SUCCESS");
            reply.addProperty("user_hash", Integer.toHexString(account.id.hashCode()));
            reply.add("profile", account.profile);
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply sbtUpdateProfile(StandInServer.Call call) {
        Account account = tokens.get(call.header("X-Auth-Token"));
        JsonObject reply = new JsonObject();
        if (account == null) {
            reply.addProperty("status", "ERROR_NOT_LOGGED_IN");
        } else {
            for (Map.Entry<String, JsonElement> field : call.json().entrySet()) {
                if (!field.getKey().equals("app_install_id") && !field.getKey().equals("user_id")) {
                    account.profile.add(field.getKey(), field.getValue());
                }
            }
            reply.addProperty("status", "SUCCESS");
        }
        return StandInServer.Reply.json(reply);
    }

    // ---- credential accounts (e-mail/password, msisdn/pincode, facebook, uol)

    private StandInServer.Reply sendPincode(StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        String msisdn = text(call.json(), "msisdn");
        if (msisdn == null) {
            reply.addProperty("status", "ERROR_MISSING_MSISDN");
        } else {
            pincodes.put(msisdn, String.valueOf(nextPincode++));
            reply.addProperty("status", "SUCCESS");
        }
        reply.addProperty("authentication_integration_status", "NONE");
        return StandInServer.Reply.json(reply);
    }

    /** The pincode the stand-in "sent" to a number (there is no SMS here). */
    String pincodeSentTo(long msisdn) {
        return pincodes.get(String.valueOf(msisdn));
    }

    private StandInServer.Reply checkCredential(StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        String key = call.query.get("credential_key");
        if (key == null || call.query.get("platform") == null) {
            reply.addProperty("status", "ERROR_INVALID_PARAMETERS");
        } else {
            reply.addProperty("status", accounts.containsKey(key.toLowerCase()) ? "CREDENTIAL_EXISTS" : "CREDENTIAL_DOES_NOT_EXIST");
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply signIn(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject credentials = request.has("credentials") ? request.getAsJsonObject("credentials") : new JsonObject();
        String key = credentialKey(credentials);
        Account account = key == null ? null : accounts.get(key);
        JsonObject reply = new JsonObject();
        reply.addProperty("authentication_integration_status", "NONE");
        if (account == null) {
            reply.addProperty("sign_in_operation_status", "ERROR_CREDENTIAL_DOES_NOT_EXIST");
        } else if (!secretMatches(account, credentials, key)) {
            reply.addProperty("sign_in_operation_status", "ERROR_INVALID_CREDENTIAL");
        } else {
            account.platform = platformOf(request);
            reply.addProperty("sign_in_operation_status", "SUCCESS");
            reply.add("account_profile", accountProfile(account));
            return signedIn(reply, account);
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply signUp(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject credentials = request.has("credentials") ? request.getAsJsonObject("credentials") : new JsonObject();
        String key = credentialKey(credentials);
        JsonObject reply = new JsonObject();
        reply.addProperty("authentication_integration_status", "NONE");
        if (key == null || (credentials.has("msisdn") && !secretMatches(null, credentials, key))) {
            reply.addProperty("sign_up_operation_status", "ERROR_INVALID_CREDENTIAL");
        } else if (accounts.containsKey(key)) {
            reply.addProperty("sign_up_operation_status", "ERROR_CREDENTIAL_ALREADY_EXISTS");
        } else {
            Account account = new Account();
            account.password = text(credentials, "password");
            account.platform = platformOf(request);
            if (credentials.has("email")) {
                account.profile.addProperty("email", text(credentials, "email"));
            }
            accounts.put(key, account);
            account.credentials.put(key, account.platform);
            reply.addProperty("sign_up_operation_status", "SUCCESS");
        }
        return StandInServer.Reply.json(reply);
    }

    private static int platformOf(JsonObject request) {
        return request.has("authentication_platform_id") ? request.get("authentication_platform_id").getAsInt() : 0;
    }

    private static String credentialKey(JsonObject credentials) {
        String key = text(credentials, "email") != null ? text(credentials, "email").toLowerCase()
                : text(credentials, "msisdn") != null ? text(credentials, "msisdn") : text(credentials, "access_token");
        return key;
    }

    private boolean secretMatches(Account account, JsonObject credentials, String key) {
        if (credentials.has("password")) {
            return text(credentials, "password").equals(account == null ? null : account.password);
        }
        if (credentials.has("msisdn")) {
            return text(credentials, "pincode") != null && text(credentials, "pincode").equals(pincodes.get(key));
        }
        return true;
    }

    private StandInServer.Reply refreshToken(StandInServer.Call call) {
        Account account = tokens.get(call.header("X-Auth-Token"));
        if (account == null) {
            return StandInServer.Reply.json(401, "{}");
        }
        tokens.remove(call.header("X-Auth-Token"));
        return signedIn(new JsonObject(), account);
    }

    private StandInServer.Reply updateContext(StandInServer.Call call) {
        String statusKey = "update_account_context_operation_status";
        Account account = tokens.get(call.header("X-Auth-Token"));
        JsonObject reply = new JsonObject();
        reply.addProperty("authentication_integration_status", "NONE");
        if (account == null) {
            reply.addProperty(statusKey, "ERROR_INVALID_TOKEN");
        } else {
            JsonObject data = call.json().has("data") ? call.json().getAsJsonObject("data") : new JsonObject();
            for (Map.Entry<String, JsonElement> namespace : data.entrySet()) {
                account.context.add(namespace.getKey(), namespace.getValue());
            }
            account.contextUpdatedAt = System.currentTimeMillis();
            reply.addProperty(statusKey, "SUCCESS");
        }
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply linkSubscription(StandInServer.Call call) {
        String statusKey = "link_subscription_with_account_operation_status";
        Account account = tokens.get(call.header("X-Auth-Token"));
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        reply.addProperty("authentication_integration_status", "NONE");
        JsonObject subscription = request.has("subscription_id") ? subscriptions.get(request.get("subscription_id").getAsLong()) : null;
        if (account == null) {
            reply.addProperty(statusKey, "ERROR_INVALID_TOKEN");
        } else if (subscription == null) {
            reply.addProperty(statusKey, "ERROR_SUBSCRIPTION_NOT_FOUND");
        } else if (account.subscriptions.contains(subscription)) {
            reply.addProperty(statusKey, "SUCCESS_SUBSCRIPTION_ALREADY_LINKED");
        } else if (linkedElsewhere(subscription)) {
            reply.addProperty(statusKey, "ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT");
        } else if (!String.valueOf(text(subscription.getAsJsonObject("extra_data"), "user_id")).equals(text(request, "user_id"))) {
            reply.addProperty(statusKey, "ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION");
        } else {
            account.subscriptions.add(subscription);
            reply.addProperty(statusKey, "SUCCESS");
        }
        return StandInServer.Reply.json(reply);
    }

    private boolean linkedElsewhere(JsonObject subscription) {
        for (Account other : accounts.values()) {
            if (other.subscriptions.contains(subscription)) {
                return true;
            }
        }
        return false;
    }

    // ---- shapes

    private StandInServer.Reply signedIn(JsonObject reply, Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return StandInServer.Reply.json(reply).withHeader("X-Auth-New-Token", token);
    }

    static JsonObject accountProfile(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("account_uuid", account.id);
        info.addProperty("account_context_last_updated_at", account.contextUpdatedAt);
        JsonObject profile = new JsonObject();
        profile.add("account_info", info);
        profile.add("subscriptions", account.subscriptions);
        profile.add("context", account.context);
        profile.addProperty("platform_signed_in", account.platform);
        JsonArray credentials = new JsonArray();
        for (Map.Entry<String, Integer> credential : account.credentials.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("authentication_platform", credential.getValue());
            item.addProperty("status", 1);
            item.addProperty("key", credential.getKey());
            credentials.add(item);
        }
        profile.add("credentials_info", credentials);
        return profile;
    }

    private JsonObject userInfo(String installId, String userId) {
        JsonObject info = new JsonObject();
        info.addProperty("app_install_id", installId);
        info.addProperty("user_id", userId);
        JsonObject tags = userTags.get(userId);
        info.add("tags", tags != null && tags.has("tags") ? tags.get("tags") : new JsonArray());
        return info;
    }

    private JsonArray userSubscriptions(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject subscription : subscriptions.values()) {
            if (userId.equals(text(subscription.getAsJsonObject("extra_data"), "user_id"))) {
                list.add(subscription);
            }
        }
        return list;
    }

    static String text(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
