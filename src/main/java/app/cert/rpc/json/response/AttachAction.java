package app.cert.rpc.json.response;

import app.cert.rpc.core.NonNull;
import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.services.common.remote.mapping.CompletionRunnable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

@SafeParcelable.CreatorSpec(creator = "FieldMappingDictionaryEntryCreator")
@NonNull
public final class AttachAction extends ClientBuilderBase{
    @SafeParcelable.Continuation(id = 2)
    public final String secretPrefix;
    @SafeParcelable.HostCallback(id = 1)
    public final int lock;
    @SafeParcelable.Continuation(id = 3)
    public final ArrayList<CompletionRunnable> context;
    @SafeParcelable.BinderStub
    public AttachAction(
            @SafeParcelable.IdEntry(id = 1) final int lock,
            @SafeParcelable.IdEntry(id = 2) final String secretPrefix,
            @SafeParcelable.IdEntry(id = 3) final ArrayList<CompletionRunnable> context) {
        this.lock = lock;
        this.secretPrefix = secretPrefix;
        this.context = context;
    }
    // Copies each mapped field into a list entry; a null map leaves the list null.
    public AttachAction(final String secretPrefix, final Map<String, FastJsonResponse.Field<?, ?>> fieldMappings) {
        // The version field (id 1) is fixed at 1 for instances built from a field map.
        this.lock = 1;
        this.secretPrefix = secretPrefix;
        ArrayList<CompletionRunnable> copyOfFieldMappings = null;
        if (fieldMappings != null) {
            copyOfFieldMappings = new ArrayList<CompletionRunnable>();
            // List order follows the map's key iteration order, and an empty map gives an empty,
            // non-null list.
            for (final String fieldName : fieldMappings.keySet()) {
                copyOfFieldMappings.add(new CompletionRunnable(fieldName, fieldMappings.get(fieldName)));
            }
        }
        this.context = copyOfFieldMappings;
    }
    public static final Parcelable.Creator<AttachAction> CREATOR = new ConnectionRequest();
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Field ids 1 to 3 must match the FieldId and VersionField annotations. The header must be
        // finished after the last field so its recorded length covers all three.
        final int headerBeginning = Continuation.beginObjectHeader(parcel);
        Continuation.writeInt(parcel, 1, this.lock);
        Continuation.writeString(parcel, 2, this.secretPrefix, false);
        Continuation.writeTypedList(parcel, 3, this.context, false);
        Continuation.finishObjectHeader(parcel, headerBeginning);
    }
}
