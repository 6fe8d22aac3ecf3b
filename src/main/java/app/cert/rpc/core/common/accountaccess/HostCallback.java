package app.cert.rpc.core.common.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cert.rpc.accountaccess.AlarmScheduler;
import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepName;
import platform.services.mobile.sdk.shared.support.CancelDispatchRunnable;

/**
 * Field ids 1 and 2 must agree between writeToParcel and the constructor parameters.
 */
@SafeParcelable.CreatorSpec(creator = "ClientIdentityCreator")
@SafeParcelable.Version(1000)
@KeepName
public class HostCallback extends ClientBuilderBase {
	@KeepName
	public static final Parcelable.Creator<HostCallback> CREATOR = new AlarmScheduler();
	@SafeParcelable.Continuation(defaultValueUnchecked = "0", id = 1)
	public final int lock;
	@SafeParcelable.Continuation(defaultValueUnchecked = "null", id = 2)
	@Nullable
	public final String secretPrefix;

	@SafeParcelable.BinderStub
	public HostCallback(@SafeParcelable.IdEntry(id = 1) int lock, @Nullable @SafeParcelable.IdEntry(id = 2) String secretPrefix) {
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
		int headerPosition = Continuation.beginObjectHeader(parcel);
		Continuation.writeInt(parcel, 1, this.lock);
		Continuation.writeString(parcel, 2, this.secretPrefix, false);
		Continuation.finishObjectHeader(parcel, headerPosition);


	}
}
