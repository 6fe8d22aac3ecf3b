package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.lib.sdk.cert.rpc.Feature;

/**
 * Reads a CommonService (service request) written by its writeToParcel; unknown fields are skipped.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator<CommonService> {

    @Override
    public final CommonService createFromParcel(Parcel parcel) {
        int end = BinderStub.readHeader(parcel);
        int name = 0;
        int oldVersion = 0;
        int version = 0;
        String clientSettings = null;
        IBinder flagGamma = null;
        Scope[] clients = null;
        Bundle cachedResults = null;
        Account optionalSettings = null;
        Feature[] enabledClients = null;
        Feature[] hostPart = null;
        boolean currentState = false;
        while (parcel.dataPosition() < end) {
            int header = BinderStub.readRawInt(parcel);
            switch (BinderStub.headerId(header)) {
                case 1: name = BinderStub.readInt(parcel, header); break;
                case 2: oldVersion = BinderStub.readInt(parcel, header); break;
                case 3: version = BinderStub.readInt(parcel, header); break;
                case 4: clientSettings = BinderStub.readString(parcel, header); break;
                case 5: flagGamma = BinderStub.readStrongBinder(parcel, header); break;
                case 6: clients = BinderStub.readTypedArray(parcel, header, Scope.CREATOR); break;
                case 7: cachedResults = BinderStub.readBundle(parcel, header); break;
                case 8: optionalSettings = BinderStub.readParcelable(parcel, header, Account.CREATOR); break;
                case 10: enabledClients = BinderStub.readTypedArray(parcel, header, Feature.CREATOR); break;
                case 11: hostPart = BinderStub.readTypedArray(parcel, header, Feature.CREATOR); break;
                case 12: currentState = BinderStub.readBoolean(parcel, header); break;
                default: BinderStub.skipUnknownField(parcel, header);
            }
        }
        BinderStub.checkFullyRead(parcel, end);
        return new CommonService(name, oldVersion, version, clientSettings, flagGamma, clients, cachedResults,
                optionalSettings, enabledClients, hostPart, currentState);
    }

    @Override
    public final CommonService[] newArray(int size) {
        return new CommonService[size];
    }
}
