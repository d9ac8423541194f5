package com.drarolin.ifortzone;

import com.drarolin.ifortzone.appserver.AppServer;

import java.io.File;

/**
 * Starts the app server replacement for a test: a new server with fresh state on a free loopback
 * port, and the "ifortzone.server" setting pointed at it.
 */
public final class TestServer {
    private TestServer() {
    }

    public static AppServer start() throws Exception {
        AppServer server = AppServer.start(0, new File(AppServer.DEFAULT_DATA_DIR));
        System.setProperty("ifortzone.server", server.getBaseUrl());
        return server;
    }

    public static void stop(AppServer server) {
        if (server != null) {
            server.stop();
        }
        // a closed local port: code run after the test fails fast instead of reaching the given hosts
        System.setProperty("ifortzone.server", "http://127.0.0.1:9");
    }
}
