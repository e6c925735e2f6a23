/*
 * Fetches a text body over HTTP and reports whether a connected network is active; I/O failures
 * and non-200 answers come back as null, not as exceptions.
 */
package net.belnovio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {
    /**
     * GETs the url and returns its body, or null on any failure. When the system property
     * api.host is set (e.g. http://127.0.0.1:8080), it replaces the url's scheme and host; path
     * and query are kept.
     */
    public static String getJSONString(Context ctx, String url) {
        try {
            String apiHost = System.getProperty("api.host");
            if (apiHost != null) {
                // getFile keeps path and query, so a request for /a/b?fungsi=latest goes to the
                // api.host value followed by /a/b?fungsi=latest.
                url = apiHost + new URL(url).getFile();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 yields null without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gains a newline, so a one-line body comes back with a trailing
                    // newline and an empty body comes back as "".
                    body.append(line).append('\n');
                }
                reader.close();
                return body.toString();
            } finally {
                // Runs on both returns and on a read failure.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Covers malformed urls too, since MalformedURLException is an IOException.
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
