/*
 * Holds an image's URI and pixel size with a version code, and writes them into a safe parcel as
 * numbered fields: 1 version, 2 URI, 3 width, 4 height. CREATOR is the Parcelable factory used for
 * the reverse direction.
 */
package app.image.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;

/**
 * An image: its address and its size in pixels.
 */
public final class ImageInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImageInfo> CREATOR = new HostCallback();

    public final int versionCode;
    public final Uri uri;
    public final int width;
    public final int height;

    public ImageInfo(int versionCode, Uri uri, int width, int height) {
        this.versionCode = versionCode;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here is handed to finishObjectHeader, so every field write
        // must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field is tagged by its id rather than by order, so these ids identify the values in
        // the parcel.
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, uri, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, width);
        SafeParcelWriter.writeInt(parcel, 4, height);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
