/*
 * Gives every subclass a describeContents of 0, which declares no special objects such as file
 * descriptors in its contents.
 */
package app.cert.rpc.core.support.accountaccess.parcel;

public abstract class AbstractSafeParcelable implements SafeParcelableValue {
    @Override
    public final int describeContents() {
        return 0;
    }
}
