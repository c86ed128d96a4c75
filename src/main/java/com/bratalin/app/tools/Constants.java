package com.bratalin.app.tools;

/**
 * Server addresses. The demo and live bases are settings (system properties bratalin.demo.url and
 * bratalin.live.url, each ending in "/"), both defaulting to the local backend.
 */
public class Constants {

    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    /**
     * The full URL of an endpoint path, on the demo server in test mode, else on the live one.
     */
    public static String getModeConstant(SharedPreferenceManager sharedPreferenceManager, String path) {
        String base = sharedPreferenceManager.getTestMode()
                ? System.getProperty("bratalin.demo.url", DEFAULT_URL)
                : System.getProperty("bratalin.live.url", DEFAULT_URL);
        return base + path;
    }
}
