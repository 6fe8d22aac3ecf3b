/*
 * Declares the annotations that tie a parcelable's fields, constructor parameters, creator and
 * version together by numeric id. The interface itself has no methods.
 */
package app.cert.rpc.core.support.accountaccess.parcel;

/**
 * The annotations that describe a parcelable's fields, creator and constructor.
 */
public interface SafeParcelable {


    public @interface CreatorSpec {
        boolean validate() default false;

        String creator();
    }

    public @interface Field {
        /**
         * Every string element defaults to the NULL marker, so an element left unset can be told
         * apart from any value that was given.
         */
        String defaultValue() default NULL;

        String defaultValueUnchecked() default NULL;

        String getter() default NULL;

        /**
         * In the classes here, Field id n always matches the Param id n of the constructor
         * argument that receives it.
         */
        int id();

        String type() default NULL;
    }

    @interface VersionField {
        int id();

        String type() default NULL;

        String getter() default NULL;
    }

    @interface GetterOnly {
        String getter() default NULL;
    }

    public @interface Reserved {
        int[] value();
    }

    public @interface Param {
        int id();
    }


    public static @interface Constructor {

    }

    public @interface Version {
        int value();
    }

    // Marker value meaning that no value was given.
    static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
