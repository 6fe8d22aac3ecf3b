/*
 * Holds a parcelable pair of a name and a version, written to a parcel under field ids 1 to 3. The
 * version is stored twice, as a deprecated int and as a long, and getVersion resolves which one
 * counts. equals, hashCode, toString and writeToParcel all read the version through getVersion, so
 * two instances whose resolved versions match are treated as the same.
 */
package app.lib.sdk.cert.rpc;

import app.lib.sdk.cert.rpc.annotation.PublicApi;
import app.cert.rpc.FeatureCreator;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import androidx.annotation.Nullable;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

import android.os.Parcel;
import android.os.Parcelable;

@SafeParcelable.CreatorSpec(creator = "FeatureCreator")
@PublicApi
public class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    @SafeParcelable.Field(getter = "getName", id = 1)
    public final String name;

    @Deprecated
    @SafeParcelable.Field(getter = "getOldVersion", id = 2)
    public final int oldVersion;

    /**
     * A value of -1 is the marker that getVersion reads as "no long version set".
     */
    @SafeParcelable.Field(getter = "getVersion", id = 3, defaultValue = "-1")
    public final long version;

    @SafeParcelable.Constructor
    public Feature(@SafeParcelable.Param(id = 1) String name, @SafeParcelable.Param(id = 2) int oldVersion, @SafeParcelable.Param(id = 3) long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    @PublicApi
    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
        // With oldVersion also -1, getVersion returns -1 whenever the long version is -1.
        this.oldVersion = -1;
    }

    @PublicApi
    public String getName() {
        return this.name;
    }

    // Falls back to the deprecated int version when no long version was set.
    @PublicApi
    public long getVersion() {
        return this.version == -1 ? this.oldVersion : this.version;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) obj;
        // Names match when both are null or equal; versions compare resolved, so ("a", old 3, long
        // -1) equals ("a", long 3).
        if (((getName() == null || !getName().equals(other.getName())) && (getName() != null || other.getName() != null)) || getVersion() != other.getVersion()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(getName(), getVersion());
    }

    @Override
    public String toString() {
        return ObjectHelper.builder(this).add("name", getName()).add("version", getVersion()).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, getName(), false);
        // The raw int field is written unchanged.
        SafeParcelWriter.writeInt(out, 2, this.oldVersion);
        // The resolved version is written at id 3, so an instance with old 5 and long -1 writes 5
        // here.
        SafeParcelWriter.writeLong(out, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }
}
