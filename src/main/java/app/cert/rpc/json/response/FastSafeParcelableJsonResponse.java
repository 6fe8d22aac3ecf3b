/*
 * Base for JSON response objects that can also be parcelled, with equality and hashing driven by
 * the response's field map. Both walk getFieldMap of this object, check isFieldSet and then
 * compare or hash getFieldValue. Two responses therefore match when the same fields are set with
 * equal values. toByteArray marshals the object through its own writeToParcel.
 */
package app.cert.rpc.json.response;

import app.cert.rpc.core.NonNull;
import app.cert.rpc.hints.ApiHintTarget;
import androidx.annotation.Keep;

import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelableValue;

import android.os.Parcel;

@Keep
@NonNull
public abstract class FastSafeParcelableJsonResponse extends FastJsonResponse implements SafeParcelableValue{
    @Keep
    public FastSafeParcelableJsonResponse() {}
    @Override
    @ApiHintTarget
    public boolean containsField(final String s) {
        return false;
    }
    @Override
    @ApiHintTarget
    public Object getValue(final String s) {
        return null;
    }
    @Keep
    public byte[] toByteArray() {
        final Parcel obtain = Parcel.obtain();
        this.writeToParcel(obtain, 0);
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }
    @Override
    public final int describeContents() {
        return 0;
    }
    // Equal when every field is set on both or neither, and set fields hold equal values.
    @Override
    public boolean equals(final Object o) {
        final boolean b = true;
        if (o == this) {
            return b;
        }
        // Only objects of this object's runtime class, or of a subclass of it, get past this
        // check, so the casts below hold.
        if (!this.getClass().isInstance(o)) {
            return false;
        }
        for (final FastJsonResponse.Field<?, ?> field : this.getFieldMap().values()) {
            if (!this.isFieldSet(field)) {
                if (((FastJsonResponse)o).isFieldSet(field)) {
                    return false;
                }
            }
            else if (!((FastJsonResponse)o).isFieldSet(field) || !this.getFieldValue(field).equals(((FastJsonResponse)o).getFieldValue(field))) {
                return false;
            }
        }
        return true;
    }
    @Override
    public int hashCode() {
        int n = 0;
        for (final FastJsonResponse.Field<?, ?> field : this.getFieldMap().values()) {
            if (!this.isFieldSet(field)) {
                continue;
            }
            // Each set field mixes in as n*31 plus its hash, and unset fields add nothing. For
            // example, two set fields with hashes 2 and 5 give (0*31+2)*31+5 = 67.
            n = n * 31 + this.getFieldValue(field).hashCode();
        }
        return n;
    }
}
