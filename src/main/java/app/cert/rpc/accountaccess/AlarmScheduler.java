package app.cert.rpc.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlarmScheduler implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = 0;
        int codeVal = app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.readHeader(parcel);
        String string = null;
        // codeVal is the end position from readHeader; fields are read until the parcel reaches
        // it.
        while (parcel.dataPosition() < codeVal) {
            int codePos = app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.readFieldHeader(parcel);
            int anInt = app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.sizeZeta(codePos);

            // Field 1 is the int and field 2 the string. Other fields are skipped so that
            // unrecognised fields do not stop parsing, and absent fields keep 0 and null.
            if (anInt == 1) {
                v = app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.readInt(parcel, codePos);
            } else if (anInt == 2) {
                string = app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.readString(parcel, codePos);
            } else {
                app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.skipUnknownField(parcel, codePos);
            }
        }

        app.cert.rpc.accountaccess.SafeParcelReader.BinderStub.finishHeader(parcel, codeVal);
        return new app.cert.rpc.accountaccess.HostCallback(v, string);
    }

    @Override
    public final Object[] newArray(int i) {
        return new app.cert.rpc.accountaccess.HostCallback[i];
    }
}
