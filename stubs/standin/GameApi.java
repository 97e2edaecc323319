package standin;

/** Part of the {@link StandInServer}: the game's REST API: the paths that core.rest.service declares. */
final class GameApi {

    private GameApi() {
    }

    static void register(StandInServer server) {
    }
}
