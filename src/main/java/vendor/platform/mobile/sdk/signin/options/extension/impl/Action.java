/*
 * Rebuilds a ClientBuilderBase from a safe parcel. readHeader gives the end position, and each
 * field header read before that position carries an id that selects version (1), type (2) or
 * bundle (3). Any other id is skipped, so unknown fields do not stop the read.
 */
package vendor.platform.mobile.sdk.signin.options.extension.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;

/**
 * Reads a sign-in options extension: version, type and bundle.
 */
public final class Action implements Parcelable.Creator<ClientBuilderBase> {

    @Override
    public final ClientBuilderBase createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // A field absent from the parcel keeps its default, 0 or null, in the result.
        int version = 0;
        int type = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                bundle = SafeParcelReader.readBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.checkFullyRead(parcel, end);
        return new ClientBuilderBase(version, type, bundle);
    }

    @Override
    public final ClientBuilderBase[] newArray(int size) {
        return new ClientBuilderBase[size];
    }
}
