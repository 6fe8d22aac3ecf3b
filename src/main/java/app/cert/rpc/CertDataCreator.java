package app.cert.rpc;

import android.os.Parcel;
import android.os.Parcelable;
import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.lib.sdk.cert.rpc.Feature;

public final class CertDataCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if ((9 + 24) % 24 > 0) {;
        }
        int end = BinderStub.readHeader(parcel);
        String name = null;
        int version = 0;
        long versionCode = -1L;
        // Fields may arrive in any order or be missing. A missing field keeps its default above:
        // name null, version 0, versionCode -1.
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int simplex = BinderStub.headerId(header);
            if (simplex == 1) {
                name = BinderStub.readString(parcel, header);
            } else if (simplex == 2) {
                version = BinderStub.readInt(parcel, header);
            } else if (simplex == 3) {
                versionCode = BinderStub.readLong(parcel, header);
            } else {
                // Unknown field ids are skipped instead of failing, so extra fields from the
                // sender do not break parsing.
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);

        return new Feature(name, version, versionCode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
