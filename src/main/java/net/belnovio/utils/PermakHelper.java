package net.belnovio.utils;

import android.content.Context;

public class PermakHelper {
    /**
     * The JSON text at the url, or null on failure.
     */
    public static String loadJSONFIle(Context ctx, String url) {
        return JsonUtils.getJSONString(ctx, url);
    }
}
