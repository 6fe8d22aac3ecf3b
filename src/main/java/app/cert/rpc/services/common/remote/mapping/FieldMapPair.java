/*
 * Pairs a field name with a FastJsonResponse field description as one parcelable list element. It
 * carries a version under id 1, the name under id 2 and the field under id 3. The first
 * constructor takes all three as read from a parcel, while the second fixes the version at 1 for
 * pairs built in memory. writeToParcel writes the ids in the same order inside an object header.
 */
package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.services.common.internal.NonNull;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.json.response.FastJsonResponse;

@SafeParcelable.CreatorSpec(creator = "FieldMapPairCreator")
@NonNull
public final class FieldMapPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldMapPair> CREATOR = new FieldMapPairCreator();
    @SafeParcelable.Field(id = 2)
    public final String key;
    @SafeParcelable.Field(id = 3)
    public final FastJsonResponse.Field<?, ?> value;
    @SafeParcelable.Field(id = 1)
    public final int version;

    @SafeParcelable.Constructor
    public FieldMapPair(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String key, @SafeParcelable.Param(id = 3) FastJsonResponse.Field<?, ?> value) {
        this.version = version;
        this.key = key;
        this.value = value;
    }

    public FieldMapPair(String key, FastJsonResponse.Field<?, ?> value) {
        this.version = 1;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeString(dest, 2, this.key, false);
        // The write flags are passed on so the nested field is written with the same flags as the
        // pair that contains it.
        SafeParcelWriter.writeParcelable(dest, 3, this.value, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
