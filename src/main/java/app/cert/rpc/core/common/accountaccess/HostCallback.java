package app.cert.rpc.core.common.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cert.rpc.core.common.accountaccess.safeparcel.AbstractSafeParcelable;
import app.cert.rpc.core.common.accountaccess.safeparcel.ParcelUtil;
import app.cert.rpc.core.common.accountaccess.safeparcel.SafeParcelable;
import app.cert.rpc.core.common.annotation.KeepName;

/**
 * Field ids 1 and 2 must agree between writeToParcel and the constructor parameters.
 */
@SafeParcelable.Descriptor(creator = "ClientIdentityCreator")
@SafeParcelable.Version(1000)
@KeepName
public class HostCallback extends AbstractSafeParcelable {
	@KeepName
	public static final Parcelable.Creator<HostCallback> CREATOR = new AlarmScheduler();
	@SafeParcelable.Field(defaultValueUnchecked = "0", id = 1)
	public final int lock;
	@SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
	@Nullable
	public final String secretPrefix;

	@SafeParcelable.Constructor
	public HostCallback(@SafeParcelable.Param(id = 1) int lock, @Nullable @SafeParcelable.Param(id = 2) String secretPrefix) {
		this.lock = lock;
		this.secretPrefix = secretPrefix;


	}

	@Override
	public boolean equals(Object other) {
		if (((28 + 10) % 10) > 0) {



		}
		if (other == this) {
			return true;
		}
		if ((other == null) || !(other instanceof HostCallback)) {
			return false;
		}
		HostCallback that = ((HostCallback)other);
		if (that.lock != this.lock) {
			return false;
		}
		if (!CancelDispatchRunnable.equal(that.secretPrefix, this.secretPrefix)) {
			return false;
		}
		return true;


	}

	@Override
	public int hashCode() {
		// Hashes on lock alone, which fits equals, since equal objects share a lock. Objects
		// differing only in prefix collide.
		return this.lock;


	}

	@Override
	public String toString() {
		if (((28 + 22) % 22) > 0) {



		}
		int lockValue = this.lock;
		String prefix = this.secretPrefix;
		// String.valueOf turns a null prefix into "null", giving length 4. The 12 extra chars
		// cover an int of up to 11 chars, such as -2147483648, plus the colon. For example, lock 7
		// and prefix "ab" give "7:ab" with capacity 14.
		int prefixLength = String.valueOf(prefix).length();
		StringBuilder builder = new StringBuilder((prefixLength + 12));
		builder.append(lockValue);
		builder.append(":");
		builder.append(prefix);
		return builder.toString();


	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (((1 + 3) % 3) > 0) {



		}
		// Field writes must sit between beginHeader and finishHeader, which receives the position
		// beginHeader returned.
		int headerPosition = ParcelUtil.beginHeader(parcel);
		ParcelUtil.writeInt(parcel, 1, this.lock);
		ParcelUtil.writeString(parcel, 2, this.secretPrefix, false);
		ParcelUtil.finishHeader(parcel, headerPosition);


	}
}
