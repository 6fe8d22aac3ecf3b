package app.cert.rpc.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.core.common.accountaccess.HostCallback;

public final class AlarmScheduler implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = 0;
        int codeVal = BinderStub.readHeader(parcel);
        String string = null;
        // codeVal is the end position from readHeader; fields are read until the parcel reaches
        // it.
        while (parcel.dataPosition() < codeVal) {
            int codePos = BinderStub.readRawInt(parcel);
            int anInt = BinderStub.headerId(codePos);

            // Field 1 is the int and field 2 the string. Other fields are skipped so that
            // unrecognised fields do not stop parsing, and absent fields keep 0 and null.
            if (anInt == 1) {
                v = BinderStub.readInt(parcel, codePos);
            } else if (anInt == 2) {
                string = BinderStub.readString(parcel, codePos);
            } else {
                BinderStub.skipUnknownField(parcel, codePos);
            }
        }

        BinderStub.checkFullyRead(parcel, codeVal);
        return new HostCallback(v, string);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HostCallback[i];
    }
}
