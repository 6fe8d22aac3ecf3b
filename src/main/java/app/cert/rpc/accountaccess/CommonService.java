package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import app.cert.rpc.PackageVersion;
import app.cert.rpc.ParcelDefaults;
import app.cert.rpc.accountaccess.safeparcel.AbstractSafeParcelable;
import app.cert.rpc.accountaccess.safeparcel.SafeParcelable;
import app.cert.rpc.accountaccess.safeparcel.SafeParcelWriter;
import app.cert.rpc.annotation.KeepName;

@SafeParcelable.Class(creator = "GetServiceRequestCreator")
@SafeParcelable.Version(9)
@KeepName
public class CommonService extends AbstractSafeParcelable {
    /**
     * Android looks up the creator through a public static field named CREATOR, so it must keep
     * this name.
     */
    public static final Parcelable.Creator<CommonService> CREATOR = new GetServiceRequestCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int name;
    @SafeParcelable.Field(id = 2)
    public final int oldVersion;
    @SafeParcelable.Field(id = 3)
    public int version;
    @SafeParcelable.Field(id = 4)
    public String clientSettings;
    @SafeParcelable.Field(id = 5)
    public IBinder flagGamma;
    @SafeParcelable.Field(id = 6)
    public Scope[] clients;
    @SafeParcelable.Field(id = 7)
    public Bundle cachedResults;
    @SafeParcelable.Field(id = 8)
    public Account optionalSettings;
    @SafeParcelable.Field(id = 10)
    public PackageVersion[] enabledClients;
    @SafeParcelable.Field(id = 11)
    public PackageVersion[] hostPart;
    @SafeParcelable.Field(id = 12)
    public boolean currentState;

    public CommonService(int oldVersion) {
        // name is fixed at 4 here, so objects built this way never take the name < 2 branch of the
        // other constructor.
        this.name = 4;
        this.version = ParcelDefaults.DEFAULT_VERSION;
        this.oldVersion = oldVersion;
        this.currentState = true;
    }

    @SafeParcelable.Constructor
    public CommonService(@SafeParcelable.Param(id = 1) int name, @SafeParcelable.Param(id = 2) int oldVersion, @SafeParcelable.Param(id = 3) int version, @SafeParcelable.Param(id = 4) String clientSettings, @SafeParcelable.Param(id = 5) IBinder flagGamma, @SafeParcelable.Param(id = 6) Scope[] clients, @SafeParcelable.Param(id = 7) Bundle cachedResults, @SafeParcelable.Param(id = 8) Account optionalSettings, @SafeParcelable.Param(id = 10) PackageVersion[] enabledClients, @SafeParcelable.Param(id = 11) PackageVersion[] hostPart, @SafeParcelable.Param(id = 12) boolean currentState) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
        // Use the shared constant instance for the GMS package name
        if ("com.google.android.gms".equals(clientSettings)) {
            this.clientSettings = "com.google.android.gms";
        } else {
            this.clientSettings = clientSettings;
        }
        // When name is below 2, the binder in field 5 is read as an account accessor and turned
        // into optionalSettings. The optionalSettings argument is then ignored and flagGamma stays
        // null, so a re-written parcel carries the account in field 8 instead.
        if (name < 2) {
            // Older versions carry the account as an accessor binder
            this.optionalSettings = flagGamma != null ? AccountAccessHelper.toAccount(IAccountAccessor.Stub.asInterface(flagGamma)) : null;
        } else {
            this.flagGamma = flagGamma;
            this.optionalSettings = optionalSettings;
        }
        this.clients = clients;
        this.cachedResults = cachedResults;
        this.enabledClients = enabledClients;
        this.hostPart = hostPart;
        this.currentState = currentState;
    }

    /**
     * KeepName keeps this method name from being renamed; it returns cachedResults.
     */
    @KeepName
    public Bundle getName() {
        return this.cachedResults;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if ((2 + 23) % 23 > 0) {}
        // finishHeader fills in the length recorded by beginHeader, so every field must be written
        // between these two calls.
        int beginHeader = SafeParcelWriter.beginHeader(parcel);
        // Ids here must match the field annotations and the constructor params so the creator can
        // map values back; id 9 is unused on both sides.
        SafeParcelWriter.writeInt(parcel, 1, this.name);
        SafeParcelWriter.writeInt(parcel, 2, this.oldVersion);
        SafeParcelWriter.writeInt(parcel, 3, this.version);
        SafeParcelWriter.writeString(parcel, 4, this.clientSettings, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.flagGamma, false);
        SafeParcelWriter.writeTypedList(parcel, 6, this.clients, i, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.cachedResults, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.optionalSettings, i, false);
        SafeParcelWriter.writeTypedList(parcel, 10, this.enabledClients, i, false);
        SafeParcelWriter.writeTypedList(parcel, 11, this.hostPart, i, false);
        SafeParcelWriter.writeBoolean(parcel, 12, this.currentState);
        SafeParcelWriter.finishHeader(parcel, beginHeader);
    }
}
