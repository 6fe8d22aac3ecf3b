/*
 * Parcelable request carrying what a service connection needs: version numbers, the calling
 * package, an account or an account-accessor binder, scopes, extras and feature arrays. The short
 * constructor fills defaults for a new request. The annotated full constructor takes each field by
 * id and normalizes the package name and account. writeToParcel writes every field inside one
 * object header, under the same ids the constructor parameters use; id 9 is neither read nor
 * written.
 */
package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.common.accountaccess.IAccountAccessor;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.lib.sdk.cert.rpc.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.annotation.KeepName;

@SafeParcelable.CreatorSpec(creator = "GetServiceRequestCreator")
@SafeParcelable.Version(9)
@KeepName
public class GetServiceRequest extends AbstractSafeParcelable {
    /**
     * Android's parcel framework finds a class's creator through its static field named CREATOR.
     */
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    /**
     * Written as field 1. Values below 2 make the full constructor read field 5 as an account
     * accessor.
     */
    @SafeParcelable.VersionField(id = 1)
    public final int name;
    @SafeParcelable.Field(id = 2)
    public final int oldVersion;
    @SafeParcelable.Field(id = 3)
    public int version;
    @SafeParcelable.Field(id = 4)
    public String packageName;
    @SafeParcelable.Field(id = 5)
    public IBinder accountAccessor;
    @SafeParcelable.Field(id = 6)
    public Scope[] scopes;
    @SafeParcelable.Field(id = 7)
    public Bundle extras;
    @SafeParcelable.Field(id = 8)
    public Account account;
    @SafeParcelable.Field(id = 10)
    public Feature[] enabledClients;
    @SafeParcelable.Field(id = 11)
    public Feature[] hostPart;
    @SafeParcelable.Field(id = 12)
    public boolean currentState;

    public GetServiceRequest(int oldVersion) {
        // 4 is not below 2, so when a request built here is read back, its accessor and account
        // stay separate.
        this.name = 4;
        // Other object fields stay null until a caller sets them.
        this.version = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.oldVersion = oldVersion;
        this.currentState = true;
    }

    @SafeParcelable.Constructor
    public GetServiceRequest(@SafeParcelable.Param(id = 1) int name, @SafeParcelable.Param(id = 2) int oldVersion, @SafeParcelable.Param(id = 3) int version, @SafeParcelable.Param(id = 4) String packageName, @SafeParcelable.Param(id = 5) IBinder accountAccessor, @SafeParcelable.Param(id = 6) Scope[] scopes, @SafeParcelable.Param(id = 7) Bundle extras, @SafeParcelable.Param(id = 8) Account account, @SafeParcelable.Param(id = 10) Feature[] enabledClients, @SafeParcelable.Param(id = 11) Feature[] hostPart, @SafeParcelable.Param(id = 12) boolean currentState) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
        // Use the shared constant instance for the GMS package name
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // When name is below 2, the binder in field 5 is read as an account accessor and turned
        // into account. The account argument is then ignored and accountAccessor stays
        // null, so a re-written parcel carries the account in field 8 instead.
        if (name < 2) {
            // Older versions carry the account as an accessor binder
            this.account = accountAccessor != null ? AccountAccessHelper.toAccount(IAccountAccessor.Stub.asInterface(accountAccessor)) : null;
        } else {
            this.accountAccessor = accountAccessor;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.enabledClients = enabledClients;
        this.hostPart = hostPart;
        this.currentState = currentState;
    }

    /**
     * KeepName keeps this method name from being renamed; it returns extras.
     */
    @KeepName
    public Bundle getName() {
        return this.extras;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishObjectHeader at the end, so every field write
        // must sit between these two calls.
        int beginHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.name);
        SafeParcelWriter.writeInt(parcel, 2, this.oldVersion);
        SafeParcelWriter.writeInt(parcel, 3, this.version);
        SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
        SafeParcelWriter.writeStrongBinder(parcel, 5, this.accountAccessor, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.scopes, i, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.account, i, false);
        // Ids jump from 8 to 10, matching the constructor parameters.
        SafeParcelWriter.writeTypedArray(parcel, 10, this.enabledClients, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, this.hostPart, i, false);
        SafeParcelWriter.writeBoolean(parcel, 12, this.currentState);
        SafeParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
