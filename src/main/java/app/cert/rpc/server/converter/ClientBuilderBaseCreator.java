package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.BinderStub;

/**
 * Reads the string-to-int converter: its version and its serialized entries.
 */
public final class ClientBuilderBaseCreator implements Parcelable.Creator<ClientBuilderBase> {

    @Override
    public final ClientBuilderBase createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int version = 0;
        ArrayList<ClientBuilderBase.ClientBuilderBase2> entries = null;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int id = BinderStub.headerId(header);
            if (id == 1) {
                version = BinderStub.readInt(parcel, header);
            } else if (id == 2) {
                entries = BinderStub.readTypedList(parcel, header, ClientBuilderBase.ClientBuilderBase2.CREATOR);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new ClientBuilderBase(version, entries);
    }

    @Override
    public final ClientBuilderBase[] newArray(int size) {
        return new ClientBuilderBase[size];
    }
}
