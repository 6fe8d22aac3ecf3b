/*
 * Converts a package-name query and its test-keys flag to and from a parcel in the tagged-field
 * format that SafeParcelReader and SafeParcelWriter handle. The write side emits field 1 for the
 * name and field 2 for the flag inside one object header. The reader matches on those same ids, so
 * the two sides must change together.
 */
package app.cert.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;

/**
 * A certificate query: the package asked about and whether test keys count.
 */
public final class CertificateQuery extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CertificateQuery> CREATOR = new Parcelable.Creator<CertificateQuery>() {
        @Override
        public CertificateQuery createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readHeader(parcel);
            String packageName = null;
            boolean allowTestKeys = false;
            // Fields are read in whatever order they arrive until the position reaches end. An
            // absent field keeps null or false, and unknown ids are skipped rather than rejected.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readRawInt(parcel);
                int id = SafeParcelReader.headerId(header);
                if (id == 1) {
                    packageName = SafeParcelReader.readString(parcel, header);
                } else if (id == 2) {
                    allowTestKeys = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.checkFullyRead(parcel, end);
            return new CertificateQuery(packageName, allowTestKeys);
        }

        @Override
        public CertificateQuery[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new CertificateQuery[size];
        }
    };

    public final String packageName;
    public final boolean allowTestKeys;

    public CertificateQuery(String packageName, boolean allowTestKeys) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, packageName, false);
        SafeParcelWriter.writeBoolean(parcel, 2, allowTestKeys);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
