package app.auth.signin.internal.api.account;

import app.auth.signin.internal.common.data.parcel.ParcelReader;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Continuation implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int end = ParcelReader.readObjectHeader(in);
    int versionCode = 0;
    int resultCode = 0;
    Intent intent;
    intent = null;

    // Fields may arrive in any order, and unknown ids are skipped. A field that never appears
    // keeps its default of 0, 0 or null.
    while(in.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(in);
      int fieldId = ParcelReader.sizeZeta(header);
      if (fieldId == 1) {
        versionCode = ParcelReader.readInt(in, header);
      } else if (fieldId == 2) {
        resultCode = ParcelReader.readInt(in, header);
      } else if (fieldId == 3) {
        intent = ParcelReader.createParcelable(in, header, Intent.CREATOR);
      } else {
        ParcelReader.skipField(in, header);
      }
    }

    // Checks that reading stopped at the end given by the header.
    ParcelReader.ensureAtEnd(in, end);
    return new BinderStub(versionCode, resultCode, intent);
  }

  @Override
  public final Object[] newArray(int size) {
    BinderStub[] array = new BinderStub[size];
    return array;
  }
}
