package app.cert.rpc.core.support.accountaccess.parcel;

/**
 * The annotations that describe a parcelable's fields, creator and constructor.
 */
public interface SafeParcelable {


    public @interface CreatorSpec {
        boolean validate() default false;

        String creator();
    }

    /**
     * The defaults use the NULL marker because an annotation member cannot default to null.
     */
    public @interface Continuation {
        String defaultValue() default NULL;

        String defaultValueUnchecked() default NULL;

        String getter() default NULL;

        int id();

        String type() default NULL;
    }

    @interface HostCallback {
        int id();

        String type() default NULL;

        String getter() default NULL;
    }

    @interface GetterOnly {
        String getter() default NULL;
    }

    public @interface AdvertisingIdStub {
        int[] value();
    }

    public @interface IdEntry {
        int id();
    }


    public static @interface BinderStub {

    }

    public @interface Version {
        int value();
    }

    // Marker value meaning that no value was given.
    static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
