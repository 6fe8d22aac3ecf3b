/*
 * Holds a caller's numeric uid and optional package name as an immutable value that can cross a
 * Parcel. writeToParcel stores the two fields under ids 1 and 2 inside an object header, and the
 * creator named in the annotation rebuilds the object through the annotated constructor with the
 * same ids. Equality compares both fields, but the hash uses only the uid. So identities that
 * differ only by package share a hash value and still stay unequal.
 */
package app.cert.rpc.core.common.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cert.rpc.accountaccess.ClientIdentityCreator;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepName;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

@SafeParcelable.CreatorSpec(creator = "ClientIdentityCreator")
@SafeParcelable.Version(1000)
@KeepName
public class ClientIdentity extends AbstractSafeParcelable {
	@KeepName
	public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();
	@SafeParcelable.Field(defaultValueUnchecked = "0", id = 1)
	public final int uid;
	@SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
	@Nullable
	public final String packageName;

	@SafeParcelable.Constructor
	public ClientIdentity(@SafeParcelable.Param(id = 1) int uid, @Nullable @SafeParcelable.Param(id = 2) String packageName) {
		this.uid = uid;
		this.packageName = packageName;


	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other == null) || !(other instanceof ClientIdentity)) {
			return false;
		}
		ClientIdentity that = ((ClientIdentity)other);
		if (that.uid != this.uid) {
			return false;
		}
		// Package names are compared through ObjectHelper because either side may be null.
		if (!ObjectHelper.equal(that.packageName, this.packageName)) {
			return false;
		}
		return true;


	}

	@Override
	public int hashCode() {
		// Hashing only the uid stays consistent with equals, because equal objects always share a
		// uid.
		return this.uid;


	}

	@Override
	public String toString() {
		int uid = this.uid;
		String packageName = this.packageName;
		// String.valueOf turns a null package name into the text "null", so this length matches
		// what append writes. The extra 12 characters cover an int of up to 11 characters plus the
		// colon; for example, uid 10123 with "a.b" gives "10123:a.b".
		int prefixLength = String.valueOf(packageName).length();
		StringBuilder builder = new StringBuilder((prefixLength + 12));
		builder.append(uid);
		builder.append(":");
		builder.append(packageName);
		return builder.toString();


	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.uid);
		SafeParcelWriter.writeString(parcel, 2, this.packageName, false);
		// The position returned by beginObjectHeader must be handed back here after every field
		// has been written.
		SafeParcelWriter.finishObjectHeader(parcel, headerPosition);


	}
}
