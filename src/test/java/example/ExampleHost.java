package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServer;
import testsupport.SdkTestBase;

/**
 * Runs the example game under Robolectric against the server stand-in on the port the manifest
 * names: `mvn -q test -Dtest=ExampleHost`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() {
        AccountServer server = new AccountServer(18765);
        server.start();
        try {
            ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
            SdkTestBase.await(() -> game.done);
        } finally {
            server.stop();
        }
    }
}
