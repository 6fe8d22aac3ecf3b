/*
 * Rebuilds an ImageInfo from a parcel written as a header followed by id-tagged fields, serving as
 * the Parcelable.Creator for that type. createFromParcel reads the header to learn where the
 * object ends, decodes fields up to that position, runs checkFullyRead, then passes the four
 * values to the ImageInfo constructor in id order.
 */
package app.image.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class HostCallback implements Parcelable.Creator {
    // Reads the fields by id until the end of the object, skipping unknown ones.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults, 0 for the ints and null for the Uri;
        // a repeated id overwrites the earlier value.
        int firstValue = 0;
        Uri uri = null;
        int thirdValue = 0;
        int fourthValue = 0;
        while (parcel.dataPosition() < end) {
            int header = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readRawInt(parcel);
            switch (app.cert.rpc.accountaccess.parcel.SafeParcelReader.headerId(header)) {
                case 1:
                    firstValue = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The Uri is stored as a nested parcelable and decoded with the platform's
                    // Uri.CREATOR.
                    uri = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 3:
                    thirdValue = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourthValue = app.cert.rpc.accountaccess.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    app.cert.rpc.accountaccess.parcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        app.cert.rpc.accountaccess.parcel.SafeParcelReader.checkFullyRead(parcel, end);
        return new ImageInfo(firstValue, uri, thirdValue, fourthValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for unparcelling arrays; the elements start null.
        return new ImageInfo[size];
    }
}
