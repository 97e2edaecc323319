package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the {@link StandInServer}: the purchase API: the nexxera paths under /api/1.0/subscription/nexxera.
 * Snake_case JSON as the SDK writes it; the nexxera statuses travel as their numeric codes. A subscription made
 * here joins the SDK API's account named by account_id, so the account profile lists it. A debit payment is
 * authorized or refused by the card's bank on its authorization page, which returns to the app's callback URL
 * with the app's own status codes.
 */
final class PurchaseApi {

    static final String BASE = "/api/1.0/subscription/nexxera";

    /**
     * The stand-in's own declined card: a Visa number that passes the card validator (Luhn) and that this
     * stand-in always refuses (a credit payment with BILLING_NOT_AUTHORIZED_ERROR, a debit payment on the
     * bank's authorization page), so the decline path can be run.
     */
    static final String DECLINED_CARD_NUMBER = "4000000000000002";

    private static final int SUCCESS = 0;
    private static final int INVALID_PARAMETERS = 400;
    private static final int NO_SUBSCRIPTION_FOUND = 404;
    private static final int LINK_ERROR_ACCOUNT_NOT_FOUND = 703;
    private static final int BILLING_NOT_AUTHORIZED_ERROR = 800;
    private static final int GIFT_CODE_ALREADY_ACTIVATED = 801;
    private static final int GIFT_CODE_NOT_FOUND = 802;
    /** SubscriptionCancelReason BY_USER, which the SDK reads by its id. A cancelled plan is CANCELED and stays valid until it expires. */
    private static final int CANCELLED_BY_USER = 4;
    /** The statuses the debit callback URL carries, as the app reads them (its DebitAuthorizationPresenter). */
    private static final int DEBIT_AUTHORIZED = 1;
    private static final int DEBIT_UNVERIFIED_PAYMENT = 6;

    /** A merchant order: the subscription and the account it belongs to. */
    private static final class Order {
        JsonObject subscription;
        SdkApi.Account account;
        String sku;
        boolean cancelled;
    }

    private final SdkApi accounts;
    private final Map<String, Order> orders = new HashMap<>();
    /** Debit payments waiting for the card holder to authorize them: payment token to request. */
    private final Map<String, JsonObject> pendingDebits = new HashMap<>();
    /** Gift codes are sold as "GIFT-" plus a sku; each one activates once. */
    private final Map<String, Boolean> usedGiftCodes = new HashMap<>();

    private PurchaseApi(SdkApi accounts) {
        this.accounts = accounts;
    }

    static void register(StandInServer server) {
        PurchaseApi api = new PurchaseApi(SdkApi.of(server));
        server.route("POST", BASE + "/credit", api::credit);
        server.route("POST", BASE + "/debit", api::debit);
        server.route("GET", BASE + "/debit/authorize/{token}", api::authorizeDebit);
        server.route("POST", BASE + "/giftcard", api::giftCard);
        server.route("POST", BASE + "/cancel_plan", call -> api.changeState(call, true));
        server.route("POST", BASE + "/reactivate_plan", call -> api.changeState(call, false));
        server.route("POST", BASE + "/change_plan", api::changePlan);
    }

    private StandInServer.Reply credit(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        SdkApi.Account account = accounts.accountById(SdkApi.text(request, "account_id"));
        int status = check(request, account);
        if (status == SUCCESS && declined(request)) {
            status = BILLING_NOT_AUTHORIZED_ERROR;
        }
        if (status == SUCCESS) {
            Order order = subscribe(request, account);
            reply.addProperty("nexxera_merchant_order_id", SdkApi.text(order.subscription, "external_transaction_id"));
            reply.add("subscription", order.subscription);
        }
        reply.addProperty("status", status);
        reply.addProperty("status_message", message(status));
        return StandInServer.Reply.json(reply);
    }

    /** Debit: the card holder must authorize at the answered URL; that page then returns to the app's callback URL. */
    private StandInServer.Reply debit(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        SdkApi.Account account = accounts.accountById(SdkApi.text(request, "account_id"));
        int status = check(request, account);
        if (status == SUCCESS && SdkApi.text(request, "callback_url") == null) {
            status = INVALID_PARAMETERS;
        }
        if (status == SUCCESS) {
            String token = UUID.randomUUID().toString();
            pendingDebits.put(token, request);
            reply.addProperty("payment_token", token);
            reply.addProperty("authorize_url", "http://" + call.header("Host") + BASE + "/debit/authorize/" + token);
        }
        reply.addProperty("status", status);
        reply.addProperty("status_message", message(status));
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply authorizeDebit(StandInServer.Call call) {
        JsonObject request = pendingDebits.remove(call.params.get("token"));
        if (request == null) {
            return StandInServer.Reply.json(404, "{}");
        }
        String callback = SdkApi.text(request, "callback_url");
        String location = callback + (callback.contains("?") ? "&" : "?") + "status=";
        if (declined(request)) {
            location += DEBIT_UNVERIFIED_PAYMENT;
        } else {
            Order order = subscribe(request, accounts.accountById(SdkApi.text(request, "account_id")));
            location += DEBIT_AUTHORIZED + "&merchant_order_id=" + SdkApi.text(order.subscription, "external_transaction_id");
        }
        return new StandInServer.Reply(302, "").withHeader("Location", location);
    }

    private StandInServer.Reply giftCard(StandInServer.Call call) {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        SdkApi.Account account = accounts.accountById(SdkApi.text(request, "account_id"));
        String code = SdkApi.text(request, "gift_code");
        int status;
        if (account == null) {
            status = LINK_ERROR_ACCOUNT_NOT_FOUND;
        } else if (code == null || !code.startsWith("GIFT-") || code.length() <= 5) {
            status = GIFT_CODE_NOT_FOUND;
        } else if (usedGiftCodes.containsKey(code)) {
            status = GIFT_CODE_ALREADY_ACTIVATED;
        } else {
            usedGiftCodes.put(code, true);
            request.addProperty("sku", code.substring(5));
            reply.add("subscription", subscribe(request, account).subscription);
            status = SUCCESS;
        }
        reply.addProperty("status", status);
        reply.addProperty("status_message", message(status));
        return StandInServer.Reply.json(reply);
    }

    /** cancel_plan and reactivate_plan: the order named, for its own sku. */
    private StandInServer.Reply changeState(StandInServer.Call call, boolean cancel) {
        JsonObject request = call.json();
        Order order = orders.get(SdkApi.text(request, "merchant_order_id"));
        int status;
        if (SdkApi.text(request, "merchant_order_id") == null) {
            status = INVALID_PARAMETERS;
        } else if (order == null || order.cancelled == cancel || !order.sku.equals(SdkApi.text(request, "sku"))) {
            status = NO_SUBSCRIPTION_FOUND;
        } else {
            order.cancelled = cancel;
            if (cancel) {
                order.subscription.addProperty("cancel_reason", CANCELLED_BY_USER);
            } else {
                order.subscription.remove("cancel_reason");
            }
            order.subscription.addProperty("subscription_status", cancel ? "CANCELED" : "ACTIVE");
            status = SUCCESS;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("status_message", message(status));
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply changePlan(StandInServer.Call call) {
        JsonObject request = call.json();
        Order order = orders.get(SdkApi.text(request, "merchant_order_id"));
        int status;
        if (SdkApi.text(request, "sku") == null) {
            status = INVALID_PARAMETERS;
        } else if (order == null || order.cancelled) {
            status = NO_SUBSCRIPTION_FOUND;
        } else {
            order.sku = SdkApi.text(request, "sku");
            order.subscription.addProperty("sku", order.sku);
            status = SUCCESS;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("status_message", message(status));
        return StandInServer.Reply.json(reply);
    }

    private static int check(JsonObject request, SdkApi.Account account) {
        if (account == null) {
            return LINK_ERROR_ACCOUNT_NOT_FOUND;
        }
        return SdkApi.text(request, "sku") == null || cardNumber(request) == null ? INVALID_PARAMETERS : SUCCESS;
    }

    private static String cardNumber(JsonObject request) {
        JsonObject card = request.has("card") && request.get("card").isJsonObject() ? request.getAsJsonObject("card") : null;
        return card == null ? null : SdkApi.text(card, "number");
    }

    private static boolean declined(JsonObject request) {
        return DECLINED_CARD_NUMBER.equals(cardNumber(request).replaceAll("\\D", ""));
    }

    private Order subscribe(JsonObject request, SdkApi.Account account) {
        Order order = new Order();
        order.sku = SdkApi.text(request, "sku");
        order.account = account;
        order.subscription = accounts.newSubscription(order.sku, "NX-" + (orders.size() + 1), SdkApi.text(request, "user_id"));
        order.subscription.addProperty("subscription_platform", request.has("gift_code") ? "GIFTCARD" : "NEXXERA");
        account.subscriptions.add(order.subscription);
        orders.put(SdkApi.text(order.subscription, "external_transaction_id"), order);
        return order;
    }

    private static String message(int status) {
        switch (status) {
            case SUCCESS:
                return "OK";
            case INVALID_PARAMETERS:
                return "Missing sku or card";
            case NO_SUBSCRIPTION_FOUND:
                return "No such subscription";
            case LINK_ERROR_ACCOUNT_NOT_FOUND:
                return "Unknown account";
            case BILLING_NOT_AUTHORIZED_ERROR:
                return "Card declined";
            case GIFT_CODE_ALREADY_ACTIVATED:
                return "Gift code already used";
            default:
                return "Gift code not found";
        }
    }
}
