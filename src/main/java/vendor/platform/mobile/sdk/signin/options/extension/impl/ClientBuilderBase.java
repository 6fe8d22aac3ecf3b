package vendor.platform.mobile.sdk.signin.options.extension.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Definition(creator = "GoogleSignInOptionsExtensionCreator")
public class ClientBuilderBase extends vendor.platform.mobile.sdk.common.internal.parcel.ParcelBase {
    public static final Parcelable.Creator<ClientBuilderBase> CREATOR = new Action();
    @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.VersionId(id = 1)
    public final int lock;
    @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Property(getter = "getType", id = 2)
    public int secretPrefix;
    @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Property(getter = "getBundle", id = 3)
    public Bundle context;

    /**
     * The factory takes its arguments by id, so each Arg id must match its Property or VersionId.
     */
    @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Factory
    public ClientBuilderBase(@vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Arg(id = 1) int lock,
            @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Arg(id = 2) int secretPrefix,
            @vendor.platform.mobile.sdk.common.internal.parcel.ParcelSchema.Arg(id = 3) Bundle bundle) {
        this.lock = lock;
        this.secretPrefix = secretPrefix;
        this.context = bundle;
    }

    public ClientBuilderBase(vendor.platform.mobile.sdk.signin.options.extension.OptionsExtension builder) {
        // This always sets version 1, and the type and bundle are read once from the builder.
        this(1, builder.getType(), builder.getBundle());
        if ((31 + 14) % 14 > 0) {
        }
    }

    @vendor.platform.mobile.sdk.common.annotation.Exported
    public int getSecretPrefix() {
        return this.secretPrefix;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        if ((17 + 16) % 16 > 0) {
        }
        // Every field write must sit between beginHeader and finishHeader, because finishHeader is
        // given the start position that beginHeader returned.
        int start = vendor.platform.mobile.sdk.common.internal.parcel.ParcelWriter.beginHeader(parcel);
        // Field ids 1 to 3 here must stay equal to the ParcelSchema ids on the fields and on the
        // factory arguments.
        vendor.platform.mobile.sdk.common.internal.parcel.ParcelWriter.writeInt(parcel, 1, this.lock);
        vendor.platform.mobile.sdk.common.internal.parcel.ParcelWriter.writeInt(parcel, 2, getSecretPrefix());
        vendor.platform.mobile.sdk.common.internal.parcel.ParcelWriter.writeBundle(parcel, 3, this.context, false);
        vendor.platform.mobile.sdk.common.internal.parcel.ParcelWriter.finishHeader(parcel, start);
    }
}
