package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Test helper: starts the stand-in server and points the app's settings (manifest meta-data) at it. */
public final class StandIn {

    private StandIn() {
    }

    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("com.cyvitia.showdomilhao.apiBaseUrl", server.url() + "/");
        info.metaData.putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true);
        info.metaData.putString("com.drabeza.kiwi.sdk.customEndpoint", server.url());
        info.metaData.putString("com.drabeza.kiwi.sdk.purchase.customEndpoint", server.url());
        return server;
    }
}
