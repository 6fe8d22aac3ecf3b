package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.json.response.FastJsonResponse;

/**
 * Reads a field-map pair: version, field name and the field.
 */
public final class CommonServiceProxy implements Parcelable.Creator<CompletionRunnable> {

    @Override
    public final CompletionRunnable createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int version = 0;
        String name = null;
        FastJsonResponse.Field<?, ?> field = null;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int id = BinderStub.headerId(header);
            if (id == 1) {
                version = BinderStub.readInt(parcel, header);
            } else if (id == 2) {
                name = BinderStub.readString(parcel, header);
            } else if (id == 3) {
                field = BinderStub.readParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new CompletionRunnable(version, name, field);
    }

    @Override
    public final CompletionRunnable[] newArray(int size) {
        return new CompletionRunnable[size];
    }
}
