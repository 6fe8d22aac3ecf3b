package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;

/**
 * Reads one entry of the string-to-int converter: version, key and value.
 */
public final class ClientBuilderBase2Creator implements Parcelable.Creator<ClientBuilderBase.ClientBuilderBase2> {

    @Override
    public final ClientBuilderBase.ClientBuilderBase2 createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int version = 0;
        String key = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int id = BinderStub.headerId(header);
            if (id == 1) {
                version = BinderStub.readInt(parcel, header);
            } else if (id == 2) {
                key = BinderStub.readString(parcel, header);
            } else if (id == 3) {
                value = BinderStub.readInt(parcel, header);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new ClientBuilderBase.ClientBuilderBase2(version, key, value);
    }

    @Override
    public final ClientBuilderBase.ClientBuilderBase2[] newArray(int size) {
        return new ClientBuilderBase.ClientBuilderBase2[size];
    }
}
