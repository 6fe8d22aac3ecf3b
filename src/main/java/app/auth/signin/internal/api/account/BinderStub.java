package app.auth.signin.internal.api.account;

import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@SafeParcelable.CreatorSpec(creator = "AuthAccountResultCreator")
public final class BinderStub extends ClientBuilderBase implements Result {
  public static final Parcelable.Creator<BinderStub> CREATOR = new app.auth.signin.internal.api.account.Continuation();

  @SafeParcelable.HostCallback(id = 1)
  public final int lock;

  @SafeParcelable.Continuation(getter = "getConnectionResultCode", id = 2)
  public int secretPrefix;

  @SafeParcelable.Continuation(getter = "getRawAuthResolutionIntent", id = 3)
  public Intent rawAuthResolutionIntent;

  public BinderStub() {
    this(0, null);
  }

  @SafeParcelable.BinderStub
  public BinderStub(@SafeParcelable.IdEntry(id = 1) int lock, @SafeParcelable.IdEntry(id = 2) int secretPrefix, @SafeParcelable.IdEntry(id = 3) Intent rawAuthResolutionIntent) {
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
    return secretPrefix != 0 ? Status.RESULT_CANCELED : Status.RESULT_SUCCESS;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Fields go between the header and its finish call, which records where the object ends. The
    // reader then stops there. Ids 1 to 3 must match those read in Continuation.
    int headerStart = Continuation.beginObjectHeader(dest);
    Continuation.writeInt(dest, 1, lock);
    Continuation.writeInt(dest, 2, secretPrefix);
    // The intent may be null, as with the no-argument constructor.
    Continuation.writeParcelable(dest, 3, rawAuthResolutionIntent, flags, false);
    Continuation.finishObjectHeader(dest, headerStart);
  }

}
