package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.json.response.AttachAction;
import app.core.platform.services.common.mapping.response.FieldMappingDictionary;

/**
 * Rebuilds an FieldMappingDictionary from a parcel written as id-tagged fields, so field order on the wire
 * does not matter.
 */
public final class ContinuationCompletionListener implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if ((10 + 25) % 25 > 0) {
        }
        int end = BinderStub.readHeader(parcel);
        // Fields missing from the parcel keep these defaults: null string, null list, int 0.
        String secretPrefix = null;
        ArrayList list = null;
        int i = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int zeta = BinderStub.headerId(header);
            if (zeta == 1) {
                i = BinderStub.readInt(parcel, header);
            } else if (zeta == 2) {
                list = BinderStub.readTypedList(parcel, header, AttachAction.CREATOR);
            } else if (zeta == 3) {
                secretPrefix = BinderStub.readString(parcel, header);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        // Must come after the loop, once every field up to end has been consumed.
        BinderStub.checkFullyRead(parcel, end);
        // Constructor order is int, list, string, unlike the wire ids 1, 2, 3.
        return new FieldMappingDictionary(i, list, secretPrefix);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FieldMappingDictionary[i];
    }
}
