package vendor.platform.mobile.sdk.signin.options.extension.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;

/**
 * Reads a sign-in options extension: version, type and bundle.
 */
public final class Action implements Parcelable.Creator<ClientBuilderBase> {

    @Override
    public final ClientBuilderBase createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int version = 0;
        int type = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            int id = BinderStub.headerId(header);
            if (id == 1) {
                version = BinderStub.readInt(parcel, header);
            } else if (id == 2) {
                type = BinderStub.readInt(parcel, header);
            } else if (id == 3) {
                bundle = BinderStub.readBundle(parcel, header);
            } else {
                BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new ClientBuilderBase(version, type, bundle);
    }

    @Override
    public final ClientBuilderBase[] newArray(int size) {
        return new ClientBuilderBase[size];
    }
}
