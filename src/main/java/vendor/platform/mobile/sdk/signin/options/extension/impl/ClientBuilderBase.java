/*
 * Carries an options extension through a Parcel as a version, an integer type and a Bundle, each
 * under its own numbered field id. Instances come from the annotated three-argument constructor or
 * from an extension object, which fixes the version at 1. writeToParcel writes the three fields
 * inside an object header.
 */
package vendor.platform.mobile.sdk.signin.options.extension.impl;

import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SafeParcelable.CreatorSpec(creator = "GoogleSignInOptionsExtensionCreator")
public class ClientBuilderBase extends app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientBuilderBase> CREATOR = new Action();
    @SafeParcelable.VersionField(id = 1)
    public final int version;
    @SafeParcelable.Field(getter = "getType", id = 2)
    public int type;
    @SafeParcelable.Field(getter = "getBundle", id = 3)
    public Bundle bundle;

    @SafeParcelable.Constructor
    public ClientBuilderBase(@SafeParcelable.Param(id = 1) int version,
            @SafeParcelable.Param(id = 2) int type,
            @SafeParcelable.Param(id = 3) Bundle bundle) {
        this.version = version;
        this.type = type;
        this.bundle = bundle;
    }

    public ClientBuilderBase(vendor.platform.mobile.sdk.signin.options.extension.OptionsExtension builder) {
        // Type and bundle are read from the builder once here, so a later change to the builder's
        // type is not seen by this object.
        this(1, builder.getType(), builder.getBundle());
    }

    @vendor.platform.mobile.sdk.common.annotation.Exported
    public int getSecretPrefix() {
        return this.type;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is passed back to finishObjectHeader to close the object, so
        // every field write must fall between these two calls.
        int start = app.cert.rpc.accountaccess.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        app.cert.rpc.accountaccess.parcel.SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Field 2 is written through getSecretPrefix, which returns the type field.
        app.cert.rpc.accountaccess.parcel.SafeParcelWriter.writeInt(parcel, 2, getSecretPrefix());
        // With the last argument false, a null bundle is left out rather than written as a null
        // field.
        app.cert.rpc.accountaccess.parcel.SafeParcelWriter.writeBundle(parcel, 3, this.bundle, false);
        app.cert.rpc.accountaccess.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
