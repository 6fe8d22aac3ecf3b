/*
 * Rebuilds a ClientIdentity from a safe-parcel encoded Parcel. It reads the object header to learn
 * where the object ends, then walks the field headers: id 1 becomes the uid, id 2 the package
 * name, and any other id is skipped. A field that is absent leaves uid at 0 and packageName null.
 */
package app.cert.rpc.accountaccess;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.core.common.accountaccess.ClientIdentity;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int uid = 0;
        int end = SafeParcelReader.readHeader(parcel);
        String packageName = null;
        // end is the end position from readHeader; fields are read until the parcel reaches
        // it.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);

            if (id == 1) {
                uid = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                packageName = SafeParcelReader.readString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checked after the loop so that the final read position is compared against end.
        SafeParcelReader.checkFullyRead(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientIdentity[i];
    }
}
