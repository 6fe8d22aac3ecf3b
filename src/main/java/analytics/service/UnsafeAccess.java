/*
 * Reads and writes object fields at raw memory offsets through sun.misc.Unsafe, which it obtains
 * once by reflection.
 */
package analytics.service;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * Object fields read and written at raw offsets, through sun.misc.Unsafe.
 */
public final class UnsafeAccess {
    private static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            // The field is private, so it must be made accessible before it can be read.
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // If this fails, the class cannot load, and any later use of it throws.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }

    public static Object getObject(Object target, long offset) {
        // The offset must belong to a field of target's class, and the stored value's type is not
        // checked.
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
