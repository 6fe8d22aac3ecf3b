package app.cert.rpc.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import app.cert.rpc.accountaccess.parcel.BinderStub;
import app.cert.rpc.accountaccess.parcel.Continuation;
import app.core.platform.services.common.mapping.response.FieldMappingDictionary;
import platform.services.mobile.sdk.shared.support.CancelDispatchRunnable;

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

    public boolean isFieldSet(Field<?, ?> field) {
        return containsField(field.outputFieldName);
    }

    public Object getFieldValue(Field<?, ?> field) {
        Object value = getValue(field.outputFieldName);
        return field.converter == null ? value : field.converter.convertBack(value);
    }

    /** Describes one field: its input and output types, its name and its converter. */
    public static class Field<I, O> extends app.cert.rpc.core.support.accountaccess.parcel.ClientBuilderBase {

        public static final Parcelable.Creator<Field> CREATOR = new FieldCreator();

        public final int typeIn;
        public final int typeOut;
        public final String outputFieldName;
        public final Converter converter;
        public FieldMappingDictionary dictionary;

        public Field(int typeIn, int typeOut, String outputFieldName, Converter converter) {
            this.typeIn = typeIn;
            this.typeOut = typeOut;
            this.outputFieldName = outputFieldName;
            this.converter = converter;
        }

        public Field<I, O> copy() {
            return new Field<>(typeIn, typeOut, outputFieldName, converter);
        }

        public void setDictionary(FieldMappingDictionary dictionary) {
            this.dictionary = dictionary;
        }

        @Override
        public String toString() {
            return CancelDispatchRunnable.builder(this).add("typeIn", typeIn).add("typeOut", typeOut)
                    .add("outputFieldName", outputFieldName).add("converter", converter == null ? null : converter.getClass().getName()).toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = Continuation.beginObjectHeader(parcel);
            Continuation.writeInt(parcel, 1, typeIn);
            Continuation.writeInt(parcel, 2, typeOut);
            Continuation.writeString(parcel, 3, outputFieldName, false);
            Continuation.writeParcelable(parcel, 4, (Parcelable) converter, flags, false);
            Continuation.finishObjectHeader(parcel, header);
        }
    }

    public static final class FieldCreator implements Parcelable.Creator<Field> {

        @Override
        public Field createFromParcel(Parcel parcel) {
            int end = BinderStub.readHeader(parcel);
            int typeIn = 0;
            int typeOut = 0;
            String outputFieldName = null;
            Converter converter = null;
            while (parcel.dataPosition() < end) {
                int header = BinderStub.readRawInt(parcel);
                switch (BinderStub.headerId(header)) {
                    case 1: typeIn = BinderStub.readInt(parcel, header); break;
                    case 2: typeOut = BinderStub.readInt(parcel, header); break;
                    case 3: outputFieldName = BinderStub.readString(parcel, header); break;
                    case 4: converter = BinderStub.readParcelable(parcel, header, app.cert.rpc.server.converter.ClientBuilderBase.CREATOR); break;
                    default: BinderStub.skipUnknownField(parcel, header);
                }
            }
            BinderStub.checkFullyRead(parcel, end);
            return new Field<>(typeIn, typeOut, outputFieldName, converter);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    }
}
