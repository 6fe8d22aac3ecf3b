package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.services.common.internal.parcel.BinderStub;

/**
 * Rebuilds an AdIdInfoImpl from a parcel written as id-tagged fields, so field order on the wire
 * does not matter.
 */
public final class ContinuationCompletionListener implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if ((10 + 25) % 25 > 0) {
        }
        int end = BinderStub.readObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null string, null list, int 0.
        String secretPrefix = null;
        ArrayList list = null;
        int i = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readFieldHeader(parcel);
            int zeta = BinderStub.sizeZeta(header);
            if (zeta == 1) {
                i = BinderStub.readIntField(parcel, header);
            } else if (zeta == 2) {
                list = BinderStub.readTypedList(parcel, header, AttachAction.CREATOR);
            } else if (zeta == 3) {
                secretPrefix = BinderStub.readStringField(parcel, header);
            } else {
                BinderStub.skipField(parcel, header);
            }
        }
        // Must come after the loop, once every field up to end has been consumed.
        BinderStub.checkEnd(parcel, end);
        // Constructor order is int, list, string, unlike the wire ids 1, 2, 3.
        return new AdIdInfoImpl(i, list, secretPrefix);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdIdInfoImpl[i];
    }
}
