/*
 * Starts a throwaway HTTP server on a free loopback port, signs a user in, and has
 * AuthImageDownloader fetch an image from that server. The handler records the Authorization
 * header it received, and the test expects that no header was sent.
 */
package com.quaralia.core.net;

import static org.junit.Assert.assertEquals;

import com.quaralia.app.support.TestApplication;
import com.quaralia.app.view.LoggedIn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Images that the app loads: an image on another host than the platform's server gets no user token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AuthImageDownloaderTest {

    @Test
    public void imageOnAnotherHostGetsNoToken() throws Exception {
        LoggedIn.as("lisi", "ls123456");
        // Starts as a marker so that "no request at all" can be told apart from "a request without
        // the header". In the second case String.valueOf turns the null header into "null".
        String[] sent = {"no request"};
        // Port 0 lets the system choose a free port, and the URL reads that port back from
        // getAddress.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            sent[0] = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        other.start();
        try {
            new AuthImageDownloader(RuntimeEnvironment.getApplication())
                    .getStream("http://127.0.0.1:" + other.getAddress().getPort() + "/logo.png", null).close();
        } finally {
            other.stop(0);
        }
        assertEquals("null", sent[0]);
    }
}
