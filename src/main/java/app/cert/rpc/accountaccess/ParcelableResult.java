/*
 * Carries a connection result's extras bundle and feature array through a parcel in safe-parcel
 * form. writeToParcel writes id 1 and then id 2 inside an object header, and CREATOR reads them
 * back by id.
 */
package app.cert.rpc.accountaccess;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.lib.sdk.cert.rpc.Feature;

/**
 * What the service reports with a connection: its extras and the features it offers.
 */
public final class ParcelableResult extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new Parcelable.Creator<ParcelableResult>() {
        @Override
        public ParcelableResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readHeader(parcel);
            Bundle extras = null;
            Feature[] features = null;
            // Reads until the header's end. A field that is not present stays null, and unknown
            // ids are skipped by their size.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readRawInt(parcel);
                int id = SafeParcelReader.headerId(header);
                if (id == 1) {
                    extras = SafeParcelReader.readBundle(parcel, header);
                } else if (id == 2) {
                    features = SafeParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Rejects data where the last field overran end or stopped short of it.
            SafeParcelReader.checkFullyRead(parcel, end);
            return new ParcelableResult(extras, features);
        }

        @Override
        public ParcelableResult[] newArray(int size) {
            return new ParcelableResult[size];
        }
    };

    public final Bundle extras;
    public final Feature[] features;

    public ParcelableResult(Bundle extras, Feature[] features) {
        this.extras = extras;
        this.features = features;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader is passed to finishObjectHeader to complete the header,
        // so both fields must be written between these calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, extras, false);
        // flags are passed on unchanged for writing each Feature element.
        SafeParcelWriter.writeTypedArray(parcel, 2, features, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
