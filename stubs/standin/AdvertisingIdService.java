/*
 * Stand-in for the services' advertising-id service, a host these machines lack. The run
 * registers this Binder for the service's intent. It answers the ad-id interface's calls over
 * the wire (getId 1, setLimitAdTracking 2, isLimitAdTrackingEnabled 6) with one random id made
 * per run and the limit flag last set.
 */
package standin;

import android.os.Binder;
import android.os.Parcel;

import java.util.UUID;

public class AdvertisingIdService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public final String id = UUID.randomUUID().toString();
    public volatile boolean limitAdTracking;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1 && code != 2 && code != 6) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == 2) {
            limitAdTracking = data.readInt() != 0;
        }
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(id);
        } else {
            reply.writeInt(limitAdTracking ? 1 : 0);
        }
        return true;
    }
}
