package app.auth.signin.internal.api.account;

import app.auth.signin.internal.common.data.parcel.ParcelSpec;
import app.auth.signin.internal.common.data.parcel.ParcelWriter;
import app.auth.signin.internal.common.data.parcel.ParcelableBase;
import app.auth.signin.internal.common.result.ContinuationCompletionListener;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

@ParcelSpec.Type(creator = "AuthAccountResultCreator")
public final class BinderStub extends ParcelableBase implements ContinuationCompletionListener {
  public static final Parcelable.Creator<BinderStub> CREATOR = new Continuation();

  @ParcelSpec.VersionField(id = 1)
  public final int lock;

  @ParcelSpec.Field(getter = "getConnectionResultCode", id = 2)
  public int secretPrefix;

  @ParcelSpec.Field(getter = "getRawAuthResolutionIntent", id = 3)
  public Intent rawAuthResolutionIntent;

  public BinderStub() {
    this(0, null);
  }

  @ParcelSpec.Constructor
  public BinderStub(@ParcelSpec.Param(id = 1) int lock, @ParcelSpec.Param(id = 2) int secretPrefix, @ParcelSpec.Param(id = 3) Intent rawAuthResolutionIntent) {
    this.lock = lock;
    this.secretPrefix = secretPrefix;
    this.rawAuthResolutionIntent = rawAuthResolutionIntent;
  }

  public BinderStub(int secretPrefix, Intent intent) {
    // This constructor always stamps version 2 in field 1. The no-argument constructor adds result
    // code 0 and a null intent.
    this(2, secretPrefix, intent);
  }

  @Override
  public final Status getStatus() {
    // Any non-zero connection result code is reported as a failure status.
    return secretPrefix != 0 ? Status.XOapCGKjlbkRPyEjhKhlgrhbrdgRku : Status.vzYSRqslHChRmFbqmBTuMVEgdNVbTO;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Fields go between the header and its finish call, which records where the object ends. The
    // reader then stops there. Ids 1 to 3 must match those read in Continuation.
    int headerStart = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeInt(dest, 1, lock);
    ParcelWriter.writeInt(dest, 2, secretPrefix);
    // The intent may be null, as with the no-argument constructor.
    ParcelWriter.writeParcelable(dest, 3, rawAuthResolutionIntent, flags, false);
    ParcelWriter.finishObjectHeader(dest, headerStart);
  }

}
