/*
 * Rebuilds a BinderStub from a parcel by reading the object header to get the end offset, then
 * reading field headers one at a time up to that offset, taking ids 1, 2 and 3 and skipping any
 * other id.
 */
package app.auth.signin.internal.api.account;


import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Continuation implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int end = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readHeader(in);
    // Fields absent from the parcel keep these defaults, so a parcel without field 1 yields
    // version 0 rather than the 2 the two-argument constructor uses.
    int versionCode = 0;
    int resultCode = 0;
    Intent intent;
    intent = null;

    while(in.dataPosition() < end) {
      int header = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readRawInt(in);
      int fieldId = app.cert.rpc.accountaccess.parcel.SafeParcelReader.headerId(header);
      if (fieldId == 1) {
        versionCode = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(in, header);
      } else if (fieldId == 2) {
        resultCode = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(in, header);
      } else if (fieldId == 3) {
        intent = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readParcelable(in, header, Intent.CREATOR);
      } else {
        app.cert.rpc.accountaccess.parcel.SafeParcelReader.skipUnknownField(in, header);
      }
    }

    app.cert.rpc.accountaccess.parcel.SafeParcelReader.checkFullyRead(in, end);
    return new BinderStub(versionCode, resultCode, intent);
  }

  @Override
  public final Object[] newArray(int size) {
    BinderStub[] array = new BinderStub[size];
    return array;
  }
}
