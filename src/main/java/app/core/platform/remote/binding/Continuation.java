/*
 * Defines a binder interface for querying and driving a fragment-like object across processes,
 * with a server-side stub and a client-side proxy. Each method has a fixed transaction code from 2
 * to 27. The proxy ClientBuilderBase2 packs the arguments into a parcel and sends that code. The
 * stub's dispatchTransaction unpacks them in the same order, calls the local implementation and
 * writes any result after the no-exception header. Both sides must agree on every code number and
 * on the order of values in each parcel, or a call reaches the wrong method or misreads its data.
 */
package app.core.platform.remote.binding;

import static app.support.internal.ads.identifier.internal.Continuation.readBool;
import static app.support.internal.ads.identifier.internal.Continuation.readParcelable;
import static app.support.internal.ads.identifier.internal.Continuation.writeBool;
import static app.support.internal.ads.identifier.internal.Continuation.writeInterface;
import static app.support.internal.ads.identifier.internal.Continuation.writeParcelable;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import api.internal.support.BaseStub;
import app.ui.binding.ObjectWrapper;

/**
 * Every method declares RemoteException because a proxy implementation turns each call into a
 * binder transaction that can fail; local implementations come from subclasses of
 * ClientBuilderBase.
 */
public interface Continuation extends IInterface {
    boolean isReady() throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isStarted() throws RemoteException;

    boolean isChecked() throws RemoteException;

    Bundle getArguments() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    int getId() throws RemoteException;

    boolean isPending() throws RemoteException;

    String getTag() throws RemoteException;

    void startActivity(Intent in) throws RemoteException;

    /**
     * Returns this interface's own type rather than ObjectWrapper, so the proxy decodes the reply
     * with ClientBuilderBase.asInterface instead of ObjectWrapper.Stub.asInterface.
     */
    Continuation getParent() throws RemoteException;

    void setRetainInstance(boolean isRetainInstace) throws RemoteException;

    void setViewWrapper(ObjectWrapper wrapper) throws RemoteException;

    int getRequestCode() throws RemoteException;

    boolean isInLayout() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setView(ObjectWrapper wrapper) throws RemoteException;

    ObjectWrapper getView() throws RemoteException;

    boolean isResumed() throws RemoteException;

    void setHasOptionsMenu(boolean hasMenu) throws RemoteException;

    void setMenuVisibility(boolean menuVisible) throws RemoteException;

    ObjectWrapper getFragment() throws RemoteException;

    /**
     * The request code travels after the intent in the parcel, and the stub reads the two in that
     * order.
     */
    void startActivityForResult(Intent intent, int requestCode) throws RemoteException;

    ObjectWrapper getTargetFragment() throws RemoteException;

    void setUserVisibleHint(boolean isVisibleToUser) throws RemoteException;

    Continuation getRetainedFragment() throws RemoteException;


    /**
     * Server-side base whose subclasses implement the interface methods while dispatchTransaction
     * routes incoming codes to them. The descriptor passed to the superclass is the same string
     * asInterface queries and the proxy is built with, so the three must stay identical.
     */
    abstract static class ClientBuilderBase extends BaseStub implements Continuation {
        public ClientBuilderBase() {
            super("com.google.android.gms.dynamic.IFragmentWrapper");
        }

        /**
         * Returns null for a null binder. When queryLocalInterface yields an object that is a
         * Continuation, that object is returned and calls run directly without parceling. In every
         * other case, including a local object of another type, a ClientBuilderBase2 proxy wraps
         * the binder so that each call becomes a transaction.
         */
        public static Continuation asInterface(IBinder obj) {
            if (obj != null) {
                IInterface localInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IFragmentWrapper");
                if (!(localInterface instanceof Continuation)) {
                    return new ClientBuilderBase2(obj);
                }
                return (Continuation) localInterface;
            }
            return null;
        }

        // Maps each transaction code to the matching interface method and writes its result to the reply.
        @Override
        public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by all the boolean getters in the switch; each case assigns it before reading
            // it, so no value leaks between cases.
            boolean value;
            // Only codes 2 through 27 have cases. Getters read nothing from data, while setters
            // and the two start calls read their arguments and reply with only the no-exception
            // header.
            switch (code) {
                case 2:
                    ObjectWrapper fragmentWrapper1 = this.getTargetFragment();
                    // Each reply holds the no-exception header followed by at most one value, the
                    // layout the proxy's getters read from after transactAndRead returns.
                    reply.writeNoException();
                    // writeInterface sends the wrapper as a binder, and the proxy's
                    // getTargetFragment rebuilds it with ObjectWrapper.Stub.asInterface.
                    writeInterface(reply, fragmentWrapper1);
                    return true;
                case 3:
                    Bundle bundle1 = this.getArguments();
                    reply.writeNoException();
                    writeParcelable(reply, bundle1);
                    return true;
                case 4:
                    int id1 = this.getId();
                    reply.writeNoException();
                    reply.writeInt(id1);
                    return true;
                case 5:
                    // Like getParent in case 9, this result has this interface's type, so the
                    // proxy's getRetainedFragment decodes it with ClientBuilderBase.asInterface.
                    Continuation fragmentWrapper2 = this.getRetainedFragment();
                    reply.writeNoException();
                    writeInterface(reply, fragmentWrapper2);
                    return true;
                case 6:
                    ObjectWrapper viewWrapper = this.getView();
                    reply.writeNoException();
                    writeInterface(reply, viewWrapper);
                    return true;
                case 7:
                    boolean enabled = this.isEnabled();
                    reply.writeNoException();
                    writeBool(reply, enabled);
                    return true;
                case 8:
                    // The tag may be null; Parcel.writeString accepts null, and the proxy's
                    // readString then returns null.
                    String str1 = this.getTag();
                    reply.writeNoException();
                    reply.writeString(str1);
                    return true;
                case 9:
                    Continuation fragmentWrapper3 = this.getParent();
                    reply.writeNoException();
                    writeInterface(reply, fragmentWrapper3);
                    return true;
                case 10:
                    int requestCode = this.getRequestCode();
                    reply.writeNoException();
                    reply.writeInt(requestCode);
                    return true;
                case 11:
                    value = this.isResumed();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 12:
                    ObjectWrapper fragmentWrapper4 = this.getFragment();
                    reply.writeNoException();
                    writeInterface(reply, fragmentWrapper4);
                    return true;
                case 13:
                    value = this.isChecked();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 14:
                    value = this.isInLayout();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 15:
                    value = this.isStarted();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 16:
                    value = this.isReady();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 17:
                    value = this.isActive();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 18:
                    value = this.isPending();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 19:
                    value = this.isVisible();
                    reply.writeNoException();
                    writeBool(reply, value);
                    return true;
                case 20:
                    // Wraps the incoming strong binder through ObjectWrapper.Stub.asInterface, the
                    // same call the proxy uses when it reads such values back.
                    this.setView(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 21:
                    // readBool consumes the single boolean that the proxy's setMenuVisibility
                    // wrote with writeBool for code 21.
                    this.setMenuVisibility(readBool(data));
                    reply.writeNoException();
                    return true;
                case 22:
                    this.setUserVisibleHint(readBool(data));
                    reply.writeNoException();
                    return true;
                case 23:
                    this.setHasOptionsMenu(readBool(data));
                    reply.writeNoException();
                    return true;
                case 24:
                    this.setRetainInstance(readBool(data));
                    reply.writeNoException();
                    return true;
                case 25:
                    // The intent is decoded with Intent.CREATOR, matching the writeParcelable call
                    // in the proxy's startActivity.
                    this.startActivity(readParcelable(data, Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                case 26:
                    // Java evaluates arguments left to right, so the intent is read before the
                    // int, which is the order the proxy writes them in startActivityForResult.
                    this.startActivityForResult(readParcelable(data, Intent.CREATOR), data.readInt());
                    reply.writeNoException();
                    return true;
                case 27:
                    // Decoded exactly like case 20 but routed to setViewWrapper; the code number
                    // is the only thing that separates the two setters.
                    this.setViewWrapper(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Any other code, including 1, returns false and writes nothing to reply.
                default:
                    return false;
            }
        }

        /**
         * Client-side proxy used when the binder belongs to another process. Getters send the
         * parcel from obtainParcel with nothing added, read one value from the reply that
         * transactAndRead returns and then recycle it. Setters write their arguments and hand the
         * parcel to transactNoReply without reading a result.
         */
        public static final class ClientBuilderBase2 extends app.support.internal.ads.identifier.internal.ClientBuilderBase implements Continuation {
            public ClientBuilderBase2(IBinder iBinder) {
                // The descriptor must match the one the stub is built with, since both sides
                // identify the interface by it.
                super(iBinder, "com.google.android.gms.dynamic.IFragmentWrapper");
            }

            @Override
            public final boolean isReady() throws RemoteException {
                // Code 16 is the case in dispatchTransaction that calls isReady, so changing the
                // number on only one side would run a different method.
                Parcel parcel = this.transactAndRead(16, obtainParcel());
                boolean result = readBool(parcel);
                // Recycling comes only after the value has been copied out, because a recycled
                // parcel goes back to the pool and may be reused.
                parcel.recycle();
                return result;
            }

            @Override
            public final boolean isActive() throws RemoteException {
                Parcel parcel = this.transactAndRead(17, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final boolean isStarted() throws RemoteException {
                Parcel parcel = this.transactAndRead(15, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final boolean isChecked() throws RemoteException {
                Parcel parcel = this.transactAndRead(13, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final Bundle getArguments() throws RemoteException {
                Parcel parcel = this.transactAndRead(3, obtainParcel());
                // Bundle.CREATOR decodes what writeParcelable wrote on the stub side for code 3.
                Bundle bundle = readParcelable(parcel, Bundle.CREATOR);
                parcel.recycle();
                return bundle;
            }

            @Override
            public final boolean isEnabled() throws RemoteException {
                Parcel parcel = this.transactAndRead(7, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final int getId() throws RemoteException {
                Parcel parcel = this.transactAndRead(4, obtainParcel());
                // Pairs with writeInt in case 4; an int takes one slot, so nothing else is read
                // from the reply.
                int i = parcel.readInt();
                parcel.recycle();
                return i;
            }

            @Override
            public final boolean isPending() throws RemoteException {
                Parcel parcel = this.transactAndRead(18, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final String getTag() throws RemoteException {
                Parcel parcel = this.transactAndRead(8, obtainParcel());
                String string = parcel.readString();
                parcel.recycle();
                return string;
            }

            @Override
            public final void startActivity(Intent intent) throws RemoteException {
                Parcel parcel = obtainParcel();
                // Case 25 reads this back with readParcelable and Intent.CREATOR.
                writeParcelable(parcel, intent);
                transactNoReply(25, parcel);
            }

            @Override
            public final Continuation getParent() throws RemoteException {
                Parcel parcel = this.transactAndRead(9, obtainParcel());
                // asInterface returns null when the reply carries no binder, and returns the
                // object itself when the binder lives in this process.
                Continuation fragment = ClientBuilderBase.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                return fragment;
            }

            @Override
            public final void setRetainInstance(boolean z) throws RemoteException {
                Parcel parcel = obtainParcel();
                // Case 24 reads this flag back with readBool before calling setRetainInstance.
                writeBool(parcel, z);
                transactNoReply(24, parcel);
            }

            @Override
            public final void setViewWrapper(ObjectWrapper iObjectWrapper) throws RemoteException {
                Parcel parcel = obtainParcel();
                // setView encodes its wrapper in the same way, so only codes 27 and 20 tell the
                // stub which setter to call.
                writeInterface(parcel, iObjectWrapper);
                transactNoReply(27, parcel);
            }

            @Override
            public final int getRequestCode() throws RemoteException {
                // Code 10 maps to getRequestCode in the stub, and the value comes back through
                // writeInt and readInt.
                Parcel parcel = this.transactAndRead(10, obtainParcel());
                int i = parcel.readInt();
                parcel.recycle();
                return i;
            }

            @Override
            public final boolean isInLayout() throws RemoteException {
                Parcel parcel = this.transactAndRead(14, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final boolean isVisible() throws RemoteException {
                // Code 19 maps to isVisible in the stub; like every boolean getter, it reads
                // exactly one value written by writeBool.
                Parcel parcel = this.transactAndRead(19, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final void setView(ObjectWrapper iObjectWrapper) throws RemoteException {
                Parcel parcel = obtainParcel();
                writeInterface(parcel, iObjectWrapper);
                transactNoReply(20, parcel);
            }

            @Override
            public final ObjectWrapper getView() throws RemoteException {
                Parcel parcel = this.transactAndRead(6, obtainParcel());
                // This wrapper is decoded with ObjectWrapper.Stub.asInterface rather than this
                // interface's asInterface, because the stub sent an ObjectWrapper for code 6.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                return wrapper;
            }

            @Override
            public final boolean isResumed() throws RemoteException {
                Parcel parcel = this.transactAndRead(11, obtainParcel());
                boolean result = readBool(parcel);
                parcel.recycle();
                return result;
            }

            @Override
            public final void setHasOptionsMenu(boolean z) throws RemoteException {
                Parcel parcel = obtainParcel();
                writeBool(parcel, z);
                // Code 23 reaches setHasOptionsMenu in the stub after readBool restores the flag.
                transactNoReply(23, parcel);
            }

            @Override
            public final void setMenuVisibility(boolean z) throws RemoteException {
                Parcel parcel = obtainParcel();
                writeBool(parcel, z);
                transactNoReply(21, parcel);
            }

            @Override
            public final ObjectWrapper getFragment() throws RemoteException {
                // Code 12 is the stub's getFragment case, which writes the wrapper with
                // writeInterface.
                Parcel parcel = this.transactAndRead(12, obtainParcel());
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                return wrapper;
            }

            @Override
            public final void startActivityForResult(Intent intent, int i) throws RemoteException {
                Parcel parcel = obtainParcel();
                // The intent goes first and the request code second, the order that case 26 reads
                // them in.
                writeParcelable(parcel, intent);
                parcel.writeInt(i);
                transactNoReply(26, parcel);
            }

            @Override
            public final ObjectWrapper getTargetFragment() throws RemoteException {
                // Code 2 is the lowest code in use and maps to getTargetFragment in the stub.
                Parcel parcel = this.transactAndRead(2, obtainParcel());
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                return wrapper;
            }

            @Override
            public final void setUserVisibleHint(boolean z) throws RemoteException {
                Parcel parcel = obtainParcel();
                writeBool(parcel, z);
                // Code 22 reaches setUserVisibleHint after the stub restores the flag with
                // readBool.
                transactNoReply(22, parcel);
            }

            @Override
            public final Continuation getRetainedFragment() throws RemoteException {
                Parcel parcel = this.transactAndRead(5, obtainParcel());
                // Decoded the same way as getParent, but with code 5 so the stub calls
                // getRetainedFragment.
                Continuation fragment = ClientBuilderBase.asInterface(parcel.readStrongBinder());
                parcel.recycle();
                return fragment;
            }
        }
    }
}
