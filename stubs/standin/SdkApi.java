package standin;

/** Part of the {@link StandInServer}: the maker's SDK API: the paths under /api/1.0 that the SDK's Endpoint and handlers name. */
final class SdkApi {

    private SdkApi() {
    }

    static void register(StandInServer server) {
    }
}
