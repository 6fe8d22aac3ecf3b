/*
 * Tests the tag manager facade in Robolectric. It checks that the facade is a single shared
 * instance. It opens default containers from a raw resource and loads a container from a local
 * HTTP server that stands in for the container host. It also checks that refreshes are
 * rate-limited and that preview URIs reach only the container they name. Every test starts and
 * ends with the static instance cleared, so no container or data layer carries over between tests.
 */
package app.container;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.PendingResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import singles.near.me.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContainerFacadeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Running this both before and after each test clears the singleton, so getInstance builds a
     * fresh facade every time.
     */
    @Before
    @After
    public void forgetFacade() {
        TagManager.sInstance = null;
    }

    /**
     * A zero wait returns whatever the pending result holds right now. Callers must check
     * readiness first, or the container must already be loaded.
     */
    private static Container result(PendingResult<ContainerHolder> pending) {
        return (Container) pending.await(0, TimeUnit.MILLISECONDS);
    }

    @Test
    public void facadeIsOneInstanceAndNeedsAContext() {
        assertThrows(NullPointerException.class, () -> TagManager.getInstance(null));
        TagManager host = TagManager.getInstance(context);
        assertSame(host, TagManager.getInstance(context));
    }

    @Test
    public void defaultContainerComesFromItsResourceOrFailsWithStatus10() {
        TagManager host = TagManager.getInstance(context);
        Container container = result(host.openDefaultContainer("GTM-T", R.raw.container_default));
        assertTrue(container.getStatus().isSuccess());
        assertEquals("GTM-T", container.getKey());
        assertTrue(container.task.resource.resource.getMacros().containsKey("greeting"));

        // Resource id 0 names no raw resource, so the default load fails. The test expects the
        // failure as status code 10 with this exact message.
        Container failed = result(host.openDefaultContainer("GTM-N", 0));
        assertEquals(10, failed.getStatus().getStatusCode());
        assertEquals("Default was requested, but no default container was found", failed.getStatus().getStatusMessage());
    }

    @Test
    public void networkLoadIsPublishedAndRefreshesAreRateLimited() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 makes the OS pick a free port, which is read back below to build the server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/container", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"fetched\": \"yes\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The container loader reads this system property as its server base URL. The finally
        // block clears it so that later tests do not reach a stopped server.
        System.setProperty("container.server", "http://localhost:" + server.getAddress().getPort());
        try {
            PendingResult<ContainerHolder> pending = TagManager.getInstance(context).openContainer("GTM-W", 0);
            // Polls at most 100 times at 50 ms, which is about five seconds, until the network
            // load completes.
            for (int i = 0; i < 100 && !((ContainerLoader) pending).isReady(); i++) {
                Thread.sleep(50);
            }
            Container container = result(pending);
            assertTrue(container.task.resource.resource.getMacros().containsKey("fetched"));
            assertEquals(1, requests.get());

            // Two refreshes right after the first load should cause exactly one more request. The
            // second refresh falls within the limiter's spacing. The extra 200 ms sleep gives a
            // third request time to show up if one were sent.
            container.refresh();
            container.refresh();
            for (int i = 0; i < 100 && requests.get() < 2; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            assertEquals(2, requests.get());
        } finally {
            System.clearProperty("container.server");
            server.stop(0);
        }
    }

    @Test
    public void previewUriGivesTheSecretToItsContainerOnly() {
        TagManager host = TagManager.getInstance(context);
        Container preview = result(host.openDefaultContainer("GTM-T", R.raw.container_default));
        Container other = result(host.openDefaultContainer("GTM-O", R.raw.container_default));
        other.setValue("old");

        // Only the path "p" is accepted as a preview. The secret goes only to the container whose
        // key matches the id parameter, so "GTM-O" loses its earlier value.
        assertTrue(host.handleUri(Uri.parse("app://preview/p?id=GTM-T&secret=abc")));
        assertEquals("abc", preview.getValue());
        assertNull(other.getValue());
        assertFalse(host.handleUri(Uri.parse("app://preview/x?id=GTM-T&secret=abc")));
        // Drains work the preview handling posted to the main looper, so none of it is left for
        // the next test.
        shadowOf(getMainLooper()).idle();
    }
}
