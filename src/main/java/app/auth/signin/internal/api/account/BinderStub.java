/*
 * Holds an account-access result as a versioned parcelable made of a version, a connection result
 * code and an optional resolution intent. writeToParcel stores these under field ids 1 to 3, and
 * Continuation, the CREATOR, reads the same ids back through the three-argument constructor;
 * getStatus maps the code to success or canceled.
 */
package app.auth.signin.internal.api.account;

import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@SafeParcelable.CreatorSpec(creator = "AuthAccountResultCreator")
public final class BinderStub extends AbstractSafeParcelable implements Result {
  public static final Parcelable.Creator<BinderStub> CREATOR = new app.auth.signin.internal.api.account.Continuation();

  @SafeParcelable.VersionField(id = 1)
  public final int version;

  @SafeParcelable.Field(getter = "getConnectionResultCode", id = 2)
  public int resultCode;

  @SafeParcelable.Field(getter = "getRawAuthResolutionIntent", id = 3)
  public Intent rawAuthResolutionIntent;

  /**
   * Builds version 2 with code 0 and no intent, so getStatus on a fresh instance reports success.
   */
  public BinderStub() {
    this(0, null);
  }

  @SafeParcelable.Constructor
  public BinderStub(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) int resultCode, @SafeParcelable.Param(id = 3) Intent rawAuthResolutionIntent) {
    this.version = version;
    this.resultCode = resultCode;
    this.rawAuthResolutionIntent = rawAuthResolutionIntent;
  }

  /**
   * Fixes the version at 2; the three-argument form is for versions read from a parcel.
   */
  public BinderStub(int resultCode, Intent intent) {
    this(2, resultCode, intent);
  }

  @Override
  public final Status getStatus() {
    // Any non-zero connection result code is reported as a failure status.
    return resultCode != 0 ? Status.RESULT_CANCELED : Status.RESULT_SUCCESS;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The returned start offset is handed to finishObjectHeader to close this object; field ids
    // written here must stay in step with those Continuation reads.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, version);
    SafeParcelWriter.writeInt(dest, 2, resultCode);
    SafeParcelWriter.writeParcelable(dest, 3, rawAuthResolutionIntent, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }

}
