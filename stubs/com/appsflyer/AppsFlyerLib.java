/*
 * Stand-in for the AppsFlyer SDK (an ad attribution service client that these machines can't
 * reach). No attribution service is contacted: start() reports the conversion data that the run
 * passes in the system property "appsflyer.conversion" (key=value pairs joined by '&'; a key
 * alone is reported with a null value), or a failure when there is none. The id is made once per
 * install and kept in SharedPreferences.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

    public static final String CONVERSION_PROPERTY = "appsflyer.conversion";

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        AppsFlyerConversionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            String data = System.getProperty(CONVERSION_PROPERTY);
            if (data == null || data.isEmpty()) {
                target.onConversionDataFail("no attribution service reachable");
                return;
            }
            Map<String, Object> conversion = new HashMap<>();
            for (String part : data.split("&")) {
                int eq = part.indexOf('=');
                conversion.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? null : part.substring(eq + 1));
            }
            target.onConversionDataSuccess(conversion);
        });
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }
}
