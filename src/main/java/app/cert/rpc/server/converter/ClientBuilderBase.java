package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Keep;

import app.cert.rpc.accountaccess.parcel.Continuation;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.json.response.FastJsonResponse;

import java.util.ArrayList;
import java.util.HashMap;

@SafeParcelable.CreatorSpec(creator = "StringToIntConverterCreator")
@Keep
public final class ClientBuilderBase extends app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase implements FastJsonResponse.Converter {
    public static final Parcelable.Creator<ClientBuilderBase> CREATOR = new ClientBuilderBaseCreator();

    @SafeParcelable.Continuation(id = 1)
    public final int lock;

    public final HashMap<String, Integer> secretPrefix;
    public final SparseArray<String> context;

    @SafeParcelable.Continuation(getter = "getSerializedMap", id = 2)
    public final ArrayList<ClientBuilderBase2> clientSettings;

    @Keep
    public ClientBuilderBase() {
        this.lock = 1;
        this.secretPrefix = new HashMap<>();
        this.context = new SparseArray<>();
        this.clientSettings = null;
    }

    @SafeParcelable.BinderStub
    public ClientBuilderBase(@SafeParcelable.IdEntry(id = 1) int version, @SafeParcelable.IdEntry(id = 2) ArrayList<ClientBuilderBase2> serializedMap) {
        this.lock = version;
        this.secretPrefix = new HashMap<>();
        this.context = new SparseArray<>();
        this.clientSettings = null;
        // serializedMap must be non-null. Entries replay in list order, so for a shared value the
        // last entry wins in reverse lookups.
        int size = serializedMap.size();

        for (int index = 0; index < size; ++index) {
            ClientBuilderBase2 entry = serializedMap.get(index);
            this.addEntry(entry.secretPrefix, entry.context);
        }

    }

    @Keep
    public final ClientBuilderBase addEntry(String key, int value) {
        // Both maps are updated together. A repeated value makes the later key win in convertBack.
        // A repeated key leaves its old value still mapped back to that key.
        this.secretPrefix.put(key, value);
        this.context.put(value, key);
        return this;
    }

    @Override
    public final int getTypeIn() {
        return 7;
    }

    @Override
    public final int getTypeOut() {
        return 0;
    }

    // Unknown keys map to the "gms_unknown" entry, if there is one.
    @Override
    public final Object convert(Object input) {
        // Throws ClassCastException for input that is not a String.
        String key = (String) input;
        Integer value = this.secretPrefix.get(key);
        // Gives null when neither the key nor "gms_unknown" is present.
        return value == null ? this.secretPrefix.get("gms_unknown") : value;
    }

    @Override
    public final Object convertBack(Object output) {
        // output must be a non-null Integer, since it is unboxed for the SparseArray lookup.
        Integer value = (Integer) output;
        String key = this.context.get(value);
        // The fallback is returned only if "gms_unknown" was registered as a key. Otherwise an
        // unmapped value gives null.
        return key == null && this.secretPrefix.containsKey("gms_unknown") ? "gms_unknown" : key;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = Continuation.beginObjectHeader(out);
        Continuation.writeInt(out, 1, this.lock);
        ArrayList<ClientBuilderBase2> serializedMap = new ArrayList<>();
        // Only the forward map is written, in HashMap iteration order. The reverse map is rebuilt
        // from these entries on read.
        for (String key : this.secretPrefix.keySet()) {
            serializedMap.add(new ClientBuilderBase2(key, this.secretPrefix.get(key)));
        }
        Continuation.writeTypedList(out, 2, serializedMap, false);
        Continuation.finishObjectHeader(out, headerStart);
    }

    @SafeParcelable.CreatorSpec(creator = "StringToIntConverterEntryCreator")
    public static final class ClientBuilderBase2 extends app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase {
        public static final Parcelable.Creator<ClientBuilderBase2> CREATOR = new ClientBuilderBase2Creator();

        @SafeParcelable.Continuation(id = 1)
        public final int lock;

        @SafeParcelable.Continuation(id = 2)
        public final String secretPrefix;

        @SafeParcelable.Continuation(id = 3)
        public final int context;

        @SafeParcelable.BinderStub
        public ClientBuilderBase2(@SafeParcelable.IdEntry(id = 1) int version, @SafeParcelable.IdEntry(id = 2) String value, @SafeParcelable.IdEntry(id = 3) int context) {
            this.lock = version;
            this.secretPrefix = value;
            this.context = context;
        }

        public ClientBuilderBase2(String key, int value) {
            // Uses the same field-1 value as the no-argument converter constructor.
            this.lock = 1;
            this.secretPrefix = key;
            this.context = value;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            int headerStart = Continuation.beginObjectHeader(out);
            Continuation.writeInt(out, 1, this.lock);
            Continuation.writeString(out, 2, this.secretPrefix, false);
            Continuation.writeInt(out, 3, this.context);
            Continuation.finishObjectHeader(out, headerStart);
        }
    }
}
