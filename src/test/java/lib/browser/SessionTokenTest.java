/*
 * Checks that a CustomTabsSessionToken built from an intent's session binder forwards each
 * callback method to the remote callback, in call order and with its arguments intact. The stub is
 * wrapped in a plain Binder whose onTransact passes the parcels to the stub's transact. As a
 * result the token sees a foreign binder and marshals every call instead of calling the stub
 * directly. Tokens read from the same intent are equal with equal hashes, an intent without the
 * extra gives null, and the no-op token accepts calls.
 */
package lib.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.tabs.callback.RemoteTabsCallback;
import lib.browser.customtabs.CustomTabsSessionToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {

    @Test
    public void tokenForwardsEventsToTheSessionsCallback() {
        List<String> seen = new ArrayList<>();
        RemoteTabsCallback.Stub callback = new RemoteTabsCallback.Stub() {
            public void onNavigationEvent(int event, Uri uri, boolean result, Bundle extras) { seen.add("nav " + event + " " + uri + " " + result); }
            public void onMessage(String name, Bundle args) { seen.add("message " + name + " " + args.getString("k")); }
            public void onRelationship(String origin, Bundle extras) { seen.add("relation " + origin); }
            public void onPostMessage(int channel, Bundle extras) { seen.add("post " + channel); }
            public void onBundleEvent(Bundle extras) { seen.add("bundle " + extras); }
        };
        // Another process's view of the callback: calls go through the proxy and the wire.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Delegating the raw transaction means the stub unparcels exactly what the token's
                // proxy wrote.
                return callback.transact(code, data, reply, flags);
            }
        };
        Bundle extras = new Bundle();
        // The token looks for the session binder under this extra key.
        extras.putBinder("android.support.customtabs.extra.SESSION", remote);
        Intent intent = new Intent().putExtras(extras);
        CustomTabsSessionToken token = CustomTabsSessionToken.fromIntent(intent);

        Bundle args = new Bundle();
        args.putString("k", "v");
        token.getCallbackStub().handleMessage("m", args);
        token.getCallbackStub().handleNavigationEvent(2, Uri.parse("https://example.com"), true, null);
        token.getCallbackStub().handleRelationship("https://origin", null);
        token.getCallbackStub().handlePostMessage(3, null);
        token.getCallbackStub().handleBundleEvent(null);
        // The expected list follows call order, and a null Bundle prints as "null" through string
        // concatenation.
        assertEquals(List.of("message m v", "nav 2 https://example.com true", "relation https://origin", "post 3",
                "bundle null"), seen);

        // Two tokens read from the same intent wrap the same binder, so they must be equal and
        // hash alike.
        assertEquals(token, CustomTabsSessionToken.fromIntent(intent));
        assertEquals(token.hashCode(), CustomTabsSessionToken.fromIntent(intent).hashCode());
        assertNull(CustomTabsSessionToken.fromIntent(new Intent()));
        // The no-op token has no callback behind it, so this call must simply return, even with
        // null args.
        CustomTabsSessionToken.createNoOp().getCallbackStub().handleMessage("ignored", null);
    }
}
