package net.belnovio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A local server answering by fungsi (no answer: status 500), and a way to let the app's work run. */
public final class TestSupport {
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static PausedExecutorService executor;

    /** Starts the server once, points the app at it and clears its answers. */
    public static void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", TestSupport::answer);
            server.start();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        ANSWERS.clear();
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String body = ANSWERS.get(query.replaceAll(".*fungsi=([a-z]*).*", "$1"));
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Runs the background tasks and the main looper until the work that they chain is done. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** An ads config with every key: unit ids "unit-KEY", ADMOB then FAN, banner ads, random 0; pairs override. */
    public static String config(Object... overrides) {
        JsonObject values = new JsonObject();
        for (String key : new String[]{"ADS_APP_ID", "ADS_ADMOB_BANNER", "ADS_ADMOB_INTERSTITIALS", "ADS_ADMOB_NATIVE",
                "ADS_ADMOB_APP_OPEN", "ADS_FAN_BANNER", "ADS_FAN_INTERSTITIALS"}) {
            values.addProperty(key, "unit-" + key);
        }
        Object[] defaults = {"ADS_ON", "banner", "ADS_PRIORITY_NO_1", "ADMOB", "ADS_PRIORITY_NO_2", "FAN",
                "INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE", 4, "MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE", 5,
                "INTERSTITIAL_SHOW_MAX_IN_PERIOD", 2, "INTERSTITIAL_SHOW_TIME_PERIOD", 60, "INTERSTITIAL_SHOW_RANDOM", 0};
        for (Object[] pairs : new Object[][]{defaults, overrides}) {
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] instanceof Number) {
                    values.addProperty((String) pairs[i], (Number) pairs[i + 1]);
                } else {
                    values.addProperty((String) pairs[i], (String) pairs[i + 1]);
                }
            }
        }
        JsonObject root = new JsonObject();
        root.add("adsonlineconfig", values);
        return root.toString();
    }

    /** Pulls a fragment's SwipeRefreshLayout as a user would: the spinner starts, then its listener runs. */
    public static void refresh(View fragmentView) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = fragmentView.findViewById(R.id.swiperefresh);
        layout.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
