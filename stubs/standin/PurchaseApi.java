package standin;

/** Part of the {@link StandInServer}: the purchase API: the nexxera paths under /api/1.0/subscription/nexxera. */
final class PurchaseApi {

    private PurchaseApi() {
    }

    static void register(StandInServer server) {
    }
}
