/*
 * Decodes a GetServiceRequest from safe-parcel data. readHeader gives the object's end offset, and
 * a loop then reads id-tagged fields until that end. The collected values go to the full
 * constructor, which applies the name-based account handling.
 */
package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.lib.sdk.cert.rpc.Feature;

/**
 * Reads a GetServiceRequest written by its writeToParcel; unknown fields are skipped.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator<GetServiceRequest> {

    @Override
    public final GetServiceRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // Fields missing from the parcel keep these defaults: zero, null or false.
        int name = 0;
        int oldVersion = 0;
        int version = 0;
        String packageName = null;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] enabledClients = null;
        Feature[] hostPart = null;
        boolean currentState = false;
        // The loop runs by position rather than by a field count, so fields may come in any order,
        // and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            switch (SafeParcelReader.headerId(header)) {
                case 1: name = SafeParcelReader.readInt(parcel, header); break;
                case 2: oldVersion = SafeParcelReader.readInt(parcel, header); break;
                case 3: version = SafeParcelReader.readInt(parcel, header); break;
                case 4: packageName = SafeParcelReader.readString(parcel, header); break;
                case 5: accountAccessor = SafeParcelReader.readStrongBinder(parcel, header); break;
                case 6: scopes = SafeParcelReader.readTypedArray(parcel, header, Scope.CREATOR); break;
                case 7: extras = SafeParcelReader.readBundle(parcel, header); break;
                case 8: account = SafeParcelReader.readParcelable(parcel, header, Account.CREATOR); break;
                case 10: enabledClients = SafeParcelReader.readTypedArray(parcel, header, Feature.CREATOR); break;
                case 11: hostPart = SafeParcelReader.readTypedArray(parcel, header, Feature.CREATOR); break;
                case 12: currentState = SafeParcelReader.readBoolean(parcel, header); break;
                // Any id without a case here, 9 included, is skipped by its declared size, so such
                // fields do not stop decoding.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws ParseException unless the last field ended exactly at end, for example when a
        // field ran past it.
        SafeParcelReader.checkFullyRead(parcel, end);
        return new GetServiceRequest(name, oldVersion, version, packageName, accountAccessor, scopes, extras,
                account, enabledClients, hostPart, currentState);
    }

    @Override
    public final GetServiceRequest[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
