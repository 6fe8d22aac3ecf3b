/*
 * Stand-in for the AppsFlyer SDK's conversion listener (an ad attribution service client that
 * these machines can't reach). Only the members ApplicationClass uses.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
