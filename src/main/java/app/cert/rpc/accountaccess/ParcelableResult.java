package app.cert.rpc.accountaccess;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;
import app.lib.sdk.cert.rpc.Feature;

/**
 * What the service reports with a connection: its extras and the features it offers.
 */
public final class ParcelableResult extends ClientBuilderBase {

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new Parcelable.Creator<ParcelableResult>() {
        @Override
        public ParcelableResult createFromParcel(Parcel parcel) {
            int end = BinderStub.readHeader(parcel);
            Bundle extras = null;
            Feature[] features = null;
            while (parcel.dataPosition() < end) {
                int header = BinderStub.readRawInt(parcel);
                int id = BinderStub.headerId(header);
                if (id == 1) {
                    extras = BinderStub.readBundle(parcel, header);
                } else if (id == 2) {
                    features = BinderStub.readTypedArray(parcel, header, Feature.CREATOR);
                } else {
                    BinderStub.skipUnknownField(parcel, header);
                }
            }
            BinderStub.checkFullyRead(parcel, end);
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
        int header = Continuation.beginObjectHeader(parcel);
        Continuation.writeBundle(parcel, 1, extras, false);
        Continuation.writeTypedArray(parcel, 2, features, flags, false);
        Continuation.finishObjectHeader(parcel, header);
    }
}
