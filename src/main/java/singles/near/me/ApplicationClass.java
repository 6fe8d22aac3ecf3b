package singles.near.me;

import app.tracking.ExecutorConfig;

import android.app.Application;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Application entry point. onCreate starts the install-referrer lookup and the AppsFlyer
 * conversion listener. Both report back through callbacks that write the static
 * MainActivity.aid_head, aid_tail and isLoaded fields.
 */
public class ApplicationClass extends Application {

    // App id handed to ExecutorConfig
    public static final String trackingGuid = "YOUR_APP_ID";

    // AppsFlyer dev key
    public static final String appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Turns an "_"-separated campaign name into query parameters numbered from 1. For example,
     * "spring_promo_v2" becomes "&sub1=spring&sub2=promo&sub3=v2". A null campaign throws at the
     * split, before any parameter is built.
     */
    public String buildCampaignQuery(String campaign) {
        // String.split drops trailing empty parts, so "a_b_" gives two values, not three. Empty
        // parts elsewhere are kept, so "a__b" gives "&sub1=a&sub2=&sub3=b". An empty campaign
        // gives one empty part, which yields "&sub1=".
        String[] values = campaign.split("_");
        StringBuilder builder = new StringBuilder();
        // Turns each "_"-separated part into "&subN=part"
        for (int i = 0; i < values.length; i++) {
            // Each parameter starts with "&", so the result can be appended straight onto a query
            // that already has parameters. An empty result never occurs, because split always
            // returns at least one element.
            builder.append("&sub");
            // Uses i + 1 so that numbering starts at sub1, not sub0.
            builder.append(i+1);
            builder.append("=");
            builder.append(Uri.encode(values[i]));
        }

        // Returns only the "&subN=..." fragment. The caller decides where it is attached.
        return builder.toString();
    }

    @Override
    public void onCreate() {
        // super.onCreate runs before any other setup, as Application requires.
        super.onCreate();

        // Get Install Referrer data
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();

        // startConnection returns at once. The referrer result arrives later through this
        // listener, so onCreate continues to the AppsFlyer and ExecutorConfig setup without
        // waiting for it.
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only an OK response is handled. Every other response code falls through the
                // switch and does nothing, leaving aid_tail without the organic marker.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established

                        // Stays null only if the call below throws, and in that case the method
                        // returns, so later uses of response always see a value.
                        ReferrerDetails response = null;

                        try {
                            // A RemoteException here ends the callback early. No parameters are
                            // parsed and aid_tail is left unchanged.
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            // The referrer is read once; the connection is ended either way.
                            referrerClient.endConnection();
                        }

                        Map<String, String> params = new HashMap<String, String>();

                        // Splits the raw referrer into "key=value" parts. For example,
                        // "utm_source=x&utm_medium=organic" gives two parts.
                        String[] install_data = response.getInstallReferrer().split("&");

                        // Parse install referrer values using the "&" separator
                        for (int i = 0; i < install_data.length; i++) {
                            // Splits each part on "=". Only the first two pieces are used below,
                            // so "k=a=b" is stored as k -> "a".
                            String[] pair = install_data[i].split("=");
                            // HashMap.put replaces any earlier value, so when a key repeats in the
                            // referrer, its last occurrence wins. A part with no value ("flag", "k="
                            // or an empty referrer) has no second piece and is skipped.
                            if (pair.length > 1) {
                                params.put(pair[0], pair[1]);
                            }
                        }

                        // Continues only when utm_medium is present and equals "organic" exactly.
                        // The comparison is case-sensitive, so "Organic" or a missing key ends the
                        // callback here.
                        if (!params.containsKey("utm_medium") || !params.get("utm_medium").equals("organic")) {
                            return;
                        }

                        // Do something in case user installed app from an organic search
                        // This appends to the current aid_tail. The AppsFlyer success callback
                        // assigns aid_tail outright when a campaign is reported. If that callback
                        // runs after this line, the "&type=organic" suffix is replaced. If it runs
                        // before, the suffix follows the campaign parameters.
                        MainActivity.aid_tail += "&type=organic";
                        // Ends the OK case. Nothing after the switch runs for any response code.
                        break;
                }
            }

            // Does nothing on disconnect. The connection is not restarted, so a referrer that did
            // not arrive before disconnection is not retried.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        // This listener must exist before init below, because init is where it is handed to
        // AppsFlyer.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs every conversion attribute under the "LOG_TAG" tag, including the ones that
                // are ignored afterwards.
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    // Only the "campaign" key with a value affects state. Map keys are unique, so
                    // aid_tail is set at most once per callback.
                    if (!attrName.equals("campaign") || conversionData.get(attrName) == null) {
                        continue;
                    }
                    // Replaces aid_tail rather than appending to it, which discards anything
                    // already there, such as "&type=organic".
                    MainActivity.aid_tail = buildCampaignQuery(conversionData.get(attrName).toString());
                }
                // Set after the loop whether or not a campaign was found, so a missing campaign
                // still marks loading as done.
                MainActivity.isLoaded = true;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // Errors are only logged. aid_tail keeps whatever value it already had.
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
                // The failure path also sets isLoaded, so it becomes true on both the success and
                // failure results of conversion data.
                MainActivity.isLoaded = true;
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // App-open attribution data is only logged. It changes neither aid_tail nor
                // isLoaded.
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                // Attribution failures are only logged and do not set isLoaded.
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init registers conversionDataListener with the dev key. It runs before start so that the
        // listener is in place when tracking begins.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionDataListener, this);
        // start comes after init. Conversion data is delivered later through the listener, not
        // during this call.
        AppsFlyerLib.getInstance().start(this);

        // Read after init and start. aid_head is assigned here and never changed by any of the
        // callbacks in this class.
        MainActivity.aid_head = AppsFlyerLib.getInstance().getAppsFlyerUID(this);

        // Log levels are set before ExecutorConfig.initialize. Keep this call ahead of initialize
        // so the levels are in place when initialization runs.
        ExecutorConfig.setLogLevel(ExecutorConfig.LogLevel.VERBOSE, ExecutorConfig.LogLevel.NONE);

        // Called with the Application itself, after the log levels are set and before the app id
        // is set.
        ExecutorConfig.initialize(this);

        // The app id is set last, after initialize, using the trackingGuid constant.
        ExecutorConfig.setAppId(trackingGuid);
    }
}
