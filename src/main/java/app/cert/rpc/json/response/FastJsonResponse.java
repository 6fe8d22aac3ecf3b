/*
 * Base for responses whose fields are described by a map of Field objects keyed by name.
 * Subclasses supply the map and the raw lookups by output field name. getFieldValue reads the raw
 * value and returns convertBack of it when the field has a converter. Field parcels typeIn,
 * typeOut, outputFieldName and converter under ids 1 to 4. FieldCreator reads them back in
 * whatever order they appear and skips ids it does not know.
 */
package app.cert.rpc.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.core.platform.services.common.mapping.response.FieldMappingDictionary;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

/**
 * A response whose values are described by a map of fields, keyed by field name. A field's value
 * comes from getValue, passed back through the field's converter when it has one.
 */
public abstract class FastJsonResponse {

    /** Converts a field's value between its input and output form. */
    public interface Converter {
        int getTypeIn();

        int getTypeOut();

        Object convert(Object input);

        Object convertBack(Object output);
    }

    public abstract Map<String, Field<?, ?>> getFieldMap();

    protected abstract boolean containsField(String outputFieldName);

    protected abstract Object getValue(String outputFieldName);

    /**
     * A field counts as set when the subclass holds a value under the field's output name.
     */
    public boolean isFieldSet(Field<?, ?> field) {
        return containsField(field.outputFieldName);
    }

    public Object getFieldValue(Field<?, ?> field) {
        Object value = getValue(field.outputFieldName);
        // With a converter, the stored value goes through convertBack before it is returned.
        // Without one it is returned as is, null included.
        return field.converter == null ? value : field.converter.convertBack(value);
    }

    /** Describes one field: its input and output types, its name and its converter. */
    public static class Field<I, O> extends app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable {

        public static final Parcelable.Creator<Field> CREATOR = new FieldCreator();

        public final int typeIn;
        public final int typeOut;
        public final String outputFieldName;
        public final Converter converter;
        /**
         * This field is not written to the parcel and not passed on by copy, so it is unset after
         * createFromParcel or copy.
         */
        public FieldMappingDictionary dictionary;

        public Field(int typeIn, int typeOut, String outputFieldName, Converter converter) {
            this.typeIn = typeIn;
            this.typeOut = typeOut;
            this.outputFieldName = outputFieldName;
            this.converter = converter;
        }

        /**
         * The copy shares the same converter instance and has no dictionary.
         */
        public Field<I, O> copy() {
            return new Field<>(typeIn, typeOut, outputFieldName, converter);
        }

        public void setDictionary(FieldMappingDictionary dictionary) {
            this.dictionary = dictionary;
        }

        @Override
        public String toString() {
            // The converter is shown by its class name only, or as null.
            return ObjectHelper.builder(this).add("typeIn", typeIn).add("typeOut", typeOut)
                    .add("outputFieldName", outputFieldName).add("converter", converter == null ? null : converter.getClass().getName()).toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, typeIn);
            SafeParcelWriter.writeInt(parcel, 2, typeOut);
            SafeParcelWriter.writeString(parcel, 3, outputFieldName, false);
            // The cast means a converter that is not Parcelable fails here with
            // ClassCastException.
            SafeParcelWriter.writeParcelable(parcel, 4, (Parcelable) converter, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    public static final class FieldCreator implements Parcelable.Creator<Field> {

        @Override
        public Field createFromParcel(Parcel parcel) {
            // readHeader returns the end position of this object's data. The loop reads field
            // headers until it reaches that position.
            int end = SafeParcelReader.readHeader(parcel);
            // A field missing from the parcel keeps its default here: 0 for the types, null for
            // the name and the converter.
            int typeIn = 0;
            int typeOut = 0;
            String outputFieldName = null;
            Converter converter = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readRawInt(parcel);
                // Each header carries a field id. Ids 1 to 4 match writeToParcel, and any other id
                // is skipped, so extra fields do not stop the read.
                switch (SafeParcelReader.headerId(header)) {
                    case 1: typeIn = SafeParcelReader.readInt(parcel, header); break;
                    case 2: typeOut = SafeParcelReader.readInt(parcel, header); break;
                    case 3: outputFieldName = SafeParcelReader.readString(parcel, header); break;
                    // The converter is always rebuilt with the StringToIntConverter creator,
                    // whatever class was written.
                    case 4: converter = SafeParcelReader.readParcelable(parcel, header, app.cert.rpc.server.converter.StringToIntConverter.CREATOR); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.checkFullyRead(parcel, end);
            return new Field<>(typeIn, typeOut, outputFieldName, converter);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    }
}
