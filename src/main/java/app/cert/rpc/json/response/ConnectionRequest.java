package app.cert.rpc.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.services.common.remote.mapping.CompletionRunnable;

/**
 * Reads a field-mapping dictionary entry: version, class name and its field pairs.
 */
public final class ConnectionRequest implements Parcelable.Creator<AttachAction> {

    @Override
    public final AttachAction createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int version = 0;
        String className = null;
        ArrayList<CompletionRunnable> fields = null;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int id = BinderStub.headerId(header);
            if (id == 1) {
                version = BinderStub.readInt(parcel, header);
            } else if (id == 2) {
                className = BinderStub.readString(parcel, header);
            } else if (id == 3) {
                fields = BinderStub.readTypedList(parcel, header, CompletionRunnable.CREATOR);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new AttachAction(version, className, fields);
    }

    @Override
    public final AttachAction[] newArray(int size) {
        return new AttachAction[size];
    }
}
