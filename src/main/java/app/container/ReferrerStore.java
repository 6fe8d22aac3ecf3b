package app.container;

import app.sdk.android.tags.common.api.Component;

import app.sdk.android.tags.internal.model.Payload;

public interface ReferrerStore extends Component {
    void setReferrer(String str);

    /**
     * The result is delivered through the callback rather than returned.
     */
    void evaluate(ValueCallback2<Payload> valueCallback2);

    void storeReferrer(long j, String str);
}
