package app.cert.rpc.core.support.accountaccess.parcel;

import android.os.Parcelable;

/**
 * Every type handled by the byte, string, intent and bundle helpers must implement this.
 */
public interface Action extends Parcelable {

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

    // Marker value meaning that no value was given.
    static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
