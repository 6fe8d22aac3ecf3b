/*
 * Component contract for setting or storing a referrer string and for evaluating through a refresh
 * load callback.
 */
package app.container;

import app.sdk.android.tags.common.api.Component;

import app.core.services.sdk.internal.resource.RefreshCallback;

public interface ReferrerStore extends Component {
    void setReferrer(String str);

    void evaluate(LoadCallback<RefreshCallback> valueCallback2);

    void storeReferrer(long j, String str);
}
