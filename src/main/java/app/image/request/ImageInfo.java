package app.image.request;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;

/**
 * An image: its address and its size in pixels.
 */
public final class ImageInfo extends ClientBuilderBase {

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
        int header = Continuation.beginObjectHeader(parcel);
        Continuation.writeInt(parcel, 1, versionCode);
        Continuation.writeParcelable(parcel, 2, uri, flags, false);
        Continuation.writeInt(parcel, 3, width);
        Continuation.writeInt(parcel, 4, height);
        Continuation.finishObjectHeader(parcel, header);
    }
}
