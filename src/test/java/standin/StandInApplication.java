package standin;

import com.cyvitia.showdomilhao.AppApplication;
import com.drabeza.blockbuilder.core.BlockBuilder;

import java.io.IOException;

/**
 * The app as the tests and the start run it (robolectric.properties): the stand-in server is up
 * and the settings point at it before AppApplication starts the SDK and BlockBuilder.
 */
public class StandInApplication extends AppApplication {

    @Override
    public void onCreate() {
        try {
            // This comes before super.onCreate, since AppApplication starts the SDK from the
            // settings written here.
            StandIn.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // BlockBuilder is process-wide and starts once a process; each test's application starts it again
        BlockBuilder.INSTANCE.getDependencyPool().getDependencies().clear();
        // The dependency pool must be cleared first, because this call registers the dependencies
        // again.
        super.onCreate();
    }
}
