package app.cert.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;

/**
 * A certificate query: the package asked about and whether test keys count.
 */
public final class BuilderAccess extends ClientBuilderBase {

    public static final Parcelable.Creator<BuilderAccess> CREATOR = new Parcelable.Creator<BuilderAccess>() {
        @Override
        public BuilderAccess createFromParcel(Parcel parcel) {
            int end = BinderStub.readHeader(parcel);
            String packageName = null;
            boolean allowTestKeys = false;
            while (parcel.dataPosition() < end) {
                int header = BinderStub.readRawInt(parcel);
                int id = BinderStub.headerId(header);
                if (id == 1) {
                    packageName = BinderStub.readString(parcel, header);
                } else if (id == 2) {
                    allowTestKeys = BinderStub.readBoolean(parcel, header);
                } else {
                    BinderStub.skipUnknownField(parcel, header);
                }
            }
            BinderStub.checkFullyRead(parcel, end);
            return new BuilderAccess(packageName, allowTestKeys);
        }

        @Override
        public BuilderAccess[] newArray(int size) {
            return new BuilderAccess[size];
        }
    };

    public final String packageName;
    public final boolean allowTestKeys;

    public BuilderAccess(String packageName, boolean allowTestKeys) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = Continuation.beginObjectHeader(parcel);
        Continuation.writeString(parcel, 1, packageName, false);
        Continuation.writeBoolean(parcel, 2, allowTestKeys);
        Continuation.finishObjectHeader(parcel, header);
    }
}
