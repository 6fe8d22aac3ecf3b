package app.cert.rpc.core.support.accountaccess.parcel;

import android.os.Parcelable;

/**
 * Every type handled by the byte, string, intent and bundle helpers must implement this. Its
 * annotations stand in SafeParcelable, which no parcelable implements, so that their names do not
 * hide same-named classes inside the parcelables.
 */
public interface SafeParcelableValue extends Parcelable {
}
