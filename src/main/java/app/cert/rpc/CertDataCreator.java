package app.cert.rpc;

import android.os.Parcel;
import android.os.Parcelable;
import app.cert.rpc.accountaccess.ParcelHelper;

public final class CertDataCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if ((9 + 24) % 24 > 0) {;
        }
        int end = ParcelHelper.Codec.beginObjectHeader(parcel);
        String name = null;
        int version = 0;
        long versionCode = -1L;
        // Fields may arrive in any order or be missing. A missing field keeps its default above:
        // name null, version 0, versionCode -1.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.Codec.readHeader(parcel);
            int simplex = ParcelHelper.Codec.sizeZeta(header);
            if (simplex == 1) {
                name = ParcelHelper.Codec.readString(parcel, header);
            } else if (simplex == 2) {
                version = ParcelHelper.Codec.readInt(parcel, header);
            } else if (simplex == 3) {
                versionCode = ParcelHelper.Codec.readLong(parcel, header);
            } else {
                // Unknown field ids are skipped instead of failing, so extra fields from the
                // sender do not break parsing.
                ParcelHelper.Codec.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.Codec.finishObjectHeader(parcel, end);

        return new PackageVersion(name, version, versionCode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PackageVersion[i];
    }
}
