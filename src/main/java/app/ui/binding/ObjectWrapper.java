package app.ui.binding;

import android.os.IBinder;
import android.os.IInterface;

import api.internal.support.BaseStub;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;

/**
 * An object handed across a binder: the stub wraps it, and a process that gets the binder back
 * unwraps the same object.
 */
public interface ObjectWrapper extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class Stub extends BaseStub implements ObjectWrapper {

        public final Object wrapped;

        public Stub(Object wrapped) {
            super(DESCRIPTOR);
            this.wrapped = wrapped;
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        /** The wrapped object, or null when the wrapper came from another process. */
        public static Object unwrap(ObjectWrapper wrapper) {
            return wrapper instanceof Stub ? ((Stub) wrapper).wrapped : null;
        }
    }

    final class Proxy extends ClientBuilderBase implements ObjectWrapper {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
