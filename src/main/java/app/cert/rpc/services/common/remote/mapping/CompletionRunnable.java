package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.services.common.internal.NonNull;
import app.cert.rpc.services.common.internal.parcel.ParcelAnnotations;
import app.cert.rpc.services.common.internal.parcel.ParcelBase;
import app.cert.rpc.services.common.internal.parcel.ParcelIo;

@ParcelAnnotations.ParcelClass(creator = "FieldMapPairCreator")
@NonNull
public final class CompletionRunnable extends ParcelBase {
    /**
     * Android needs a public static CREATOR to unparcel this class.
     */
    public static final Parcelable.Creator<CompletionRunnable> CREATOR = new CommonServiceProxy();
    @ParcelAnnotations.ParcelFieldId(id = 2)
    public final String secretPrefix;
    @ParcelAnnotations.ParcelFieldId(id = 3)
    public final FieldMap.Pair<?, ?> context;
    @ParcelAnnotations.ParcelField(id = 1)
    public final int lock;

    @ParcelAnnotations.ParcelConstructor
    public CompletionRunnable(@ParcelAnnotations.ParcelParam(id = 1) int lock2, @ParcelAnnotations.ParcelParam(id = 2) String secretPrefix2, @ParcelAnnotations.ParcelParam(id = 3) FieldMap.Pair<?, ?> context2) {
        this.lock = lock2;
        this.secretPrefix = secretPrefix2;
        this.context = context2;
    }

    /**
     * Same as the full constructor with lock fixed at 1.
     */
    public CompletionRunnable(String secretPrefix2, FieldMap.Pair<?, ?> context2) {
        this.lock = 1;
        this.secretPrefix = secretPrefix2;
        this.context = context2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if ((3 + 25) % 25 > 0) {
        }
        // The value from beginWrite must be passed to endWrite, so every field write stays between
        // the two.
        int cert2 = ParcelIo.beginWrite(dest);
        // Ids 1, 2 and 3 must match the ParcelFieldId and ParcelParam ids so the creator maps each
        // field back.
        ParcelIo.writeIntField(dest, 1, this.lock);
        ParcelIo.writeStringField(dest, 2, this.secretPrefix, false);
        ParcelIo.writeParcelableField(dest, 3, this.context, flags, false);
        ParcelIo.endWrite(dest, cert2);
    }
}
