package standin;

import com.google.gson.JsonObject;

/**
 * Part of the {@link StandInServer}: BlockBuilder's remote configuration JSON (the app's
 * com.cyvitia.showdomilhao.blockBuilderConfigurationUrl setting points here), in the shape of the
 * embedded res/raw/blockbuilder_configuration: the sign-in platforms, the phone PIN settings and the
 * privacy policy and terms of use, each with its URL and version.
 */
final class BlockBuilderConfiguration {

    static final String PATH = "/blockbuilder_configuration.json";

    private BlockBuilderConfiguration() {
    }

    static void register(StandInServer server) {
        server.route("GET", PATH, call -> StandInServer.Reply.json(configuration()));
    }

    private static JsonObject configuration() {
        JsonObject platforms = new JsonObject();
        platforms.addProperty("msisdnPincode", true);
        platforms.addProperty("facebook", true);
        JsonObject pincode = new JsonObject();
        pincode.addProperty("pincodeTimeoutInSeconds", 10);
        pincode.addProperty("useAutomaticSmsPinRetrieval", true);
        pincode.addProperty("disableOutsideBrazil", false);
        pincode.addProperty("pincodeProblemReportEnabled", false);
        pincode.addProperty("pincodeProblemFaqUrl", "");
        JsonObject account = new JsonObject();
        account.add("platforms", platforms);
        account.add("msisdnPincode", pincode);
        JsonObject privacy = new JsonObject();
        privacy.add("privacyPolicy", document("https://example.com/privacy", 1));
        privacy.add("termsOfUse", document("https://example.com/terms", 1));
        JsonObject configuration = new JsonObject();
        configuration.add("account", account);
        configuration.add("privacy", privacy);
        return configuration;
    }

    private static JsonObject document(String url, int version) {
        JsonObject document = new JsonObject();
        document.addProperty("url", url);
        document.addProperty("version", version);
        return document;
    }
}
