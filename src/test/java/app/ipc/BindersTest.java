/*
 * Checks the Binder interfaces against each other. Stubs return themselves from asInterface or
 * getInstance, proxies write an interface token and a transaction code, and stubs dispatch
 * incoming codes to their methods. Remote, a local Binder, enforces the expected token, records
 * each code and lets a test write the reply, which checks each proxy's code and argument layout.
 * Further tests cover the module version policies, the install-referrer transport and a drawable
 * that draws nothing.
 */
package app.ipc;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import app.cert.rpc.CertificateQuery;
import app.cert.rpc.accountaccess.ICancelToken;
import app.cert.rpc.accountaccess.IGmsCallbacks;
import app.cert.rpc.accountaccess.CertDataProxy;
import app.cert.rpc.accountaccess.IGoogleCertificatesApi;
import app.cert.rpc.accountaccess.GoogleCertificatesApiStub;
import app.cert.rpc.accountaccess.GoogleCertificatesApiProxy;
import app.cert.rpc.accountaccess.ParcelableResult;
import app.cert.rpc.core.common.accountaccess.CertDataService;
import app.cert.rpc.core.common.accountaccess.CertDataServiceStub;
import app.cert.rpc.core.common.accountaccess.IAccountAccessor;
import app.support.internal.ads.identifier.internal.AdvertisingIdStub;
import app.support.internal.ads.identifier.support.EmptyDrawable;
import app.ui.binding.ObjectWrapper;
import loader.module.internal.impl.selector.DynamiteLoaderProxy;
import loader.module.internal.impl.selector.VersionSelectorConditional;
import loader.module.internal.impl.selector.VersionSelectorEarlyExit;
import loader.module.internal.impl.selector.VersionSelectorLocalFirst;
import loader.module.internal.impl.selector.VersionSelectorRemoteFirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindersTest {

    /** A remote side: checks the interface token, records the code and answers as told. */
    static final class Remote extends Binder {
        /**
         * This is the token that callers must write first; data.enforceInterface throws on a
         * mismatch.
         */
        final String descriptor;
        /**
         * Writes the answer after the no-exception header and can read the call's arguments from
         * data.
         */
        final BiConsumer<Parcel, Parcel> answer;
        /**
         * Records transaction codes in arrival order; each test expects exactly one.
         */
        final List<Integer> codes = new ArrayList<>();

        Remote(String descriptor, BiConsumer<Parcel, Parcel> answer) {
            this.descriptor = descriptor;
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            codes.add(code);
            // The no-exception header precedes the answer, which is the layout
            // Parcel.readException expects at the start of a reply.
            reply.writeNoException();
            answer.accept(data, reply);
            return true;
        }
    }

    @Test
    public void stubsAndProxiesAgreeOnCodesAndTokens() throws RemoteException {
        Account account = new Account("a@example.com", "com.google");
        IAccountAccessor.Stub accessor = new IAccountAccessor.Stub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // asInterface on a local stub returns the stub itself. A Proxy wrapping it goes through
        // transact and still yields the same account.
        assertSame(accessor, IAccountAccessor.Stub.asInterface(accessor));
        assertEquals(account, new IAccountAccessor.Stub.Proxy(accessor).getAccount());

        CertDataServiceStub certData = new CertDataServiceStub() {
            @Override
            public ObjectWrapper getWrapper() {
                return new ObjectWrapper.Stub("cert");
            }

            @Override
            public int getHashCode() {
                return 7;
            }
        };
        // The certificate-data proxy brings back the hash code 7 and a wrapped object through the
        // stub, and unwrap recovers the original string.
        assertSame(certData, CertDataServiceStub.asInterface(certData));
        CertDataService proxy = new CertDataProxy(certData);
        assertEquals(7, proxy.getHashCode());
        assertEquals("cert", ObjectWrapper.Stub.unwrap(proxy.getWrapper()));

        Remote cancelRemote = new Remote("com.google.android.gms.common.internal.ICancelToken", (data, reply) -> { });
        ICancelToken cancel = ICancelToken.Stub.getInstance(cancelRemote);
        // cancel is sent as code 2 and reads nothing back.
        cancel.cancel();
        assertEquals(List.of(2), cancelRemote.codes);

        GoogleCertificatesApiStub certificates = new GoogleCertificatesApiStub() {
            @Override
            public boolean checkCertificate(CertificateQuery query, ObjectWrapper wrapper) {
                return true;
            }
        };
        // For a local stub getInstance returns it unchanged. For a plain Binder it builds
        // GoogleCertificatesApiProxy, which parcels the query so the remote can read its package
        // name, and then reads the reply int 1 as true.
        assertSame(certificates, GoogleCertificatesApiStub.getInstance(certificates));
        Remote certificatesRemote = new Remote("com.google.android.gms.common.internal.IGoogleCertificatesApi", (data, reply) -> {
            CertificateQuery query = app.support.internal.ads.identifier.internal.Continuation.readParcelable(data, CertificateQuery.CREATOR);
            assertEquals("com.example", query.packageName);
            reply.writeInt(1);
        });
        IGoogleCertificatesApi api = GoogleCertificatesApiStub.getInstance(certificatesRemote);
        assertTrue(api instanceof GoogleCertificatesApiProxy);
        assertTrue(api.checkCertificate(new CertificateQuery("com.example", false), new ObjectWrapper.Stub("pm")));
        // checkCertificate travels as code 5.
        assertEquals(List.of(5), certificatesRemote.codes);

        Remote fragmentRemote = new Remote("com.google.android.gms.dynamic.IFragmentWrapper", (data, reply) -> reply.writeInt(1));
        // The fragment-wrapper interface sends isReady as code 16 and reads a reply of 1 as true.
        app.core.platform.remote.binding.Continuation fragment =
                app.core.platform.remote.binding.Continuation.ClientBuilderBase.asInterface(fragmentRemote);
        assertTrue(fragment.isReady());
        assertEquals(List.of(16), fragmentRemote.codes);

        Remote loaderRemote = new Remote("com.google.android.gms.dynamite.IDynamiteLoader", (data, reply) -> reply.writeInt(42));
        // getModuleVersion is code 3 and returns whatever int the remote writes, here 42.
        assertEquals(42, new DynamiteLoaderProxy(loaderRemote).getModuleVersion(new ObjectWrapper.Stub(null), "module", true));
        assertEquals(List.of(3), loaderRemote.codes);
    }

    @Test
    public void gmsCallbacksStubDispatchesEachCode() throws RemoteException {
        List<String> calls = new ArrayList<>();
        IGmsCallbacks.Stub callbacks = new IGmsCallbacks.Stub() {
            @Override
            public void onPostInitComplete(int resultCode, IBinder binder, Bundle bundle) {
                calls.add("init " + resultCode + " " + bundle.getString("k"));
            }

            @Override
            public void onServiceConnected(int resultCode, IBinder binder, ParcelableResult result) {
                calls.add("connected " + resultCode + " " + result.extras.getString("k"));
            }

            @Override
            public void onValidationComplete(int resultCode, Bundle bundle) {
                calls.add("validated " + resultCode + " " + bundle);
            }
        };
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Each request is built by hand in the order the stub reads it: the token, the result
        // code, a binder, then the parcelable. For code 2, the trailing 0 yields a null bundle.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(0);
        data.writeStrongBinder(null);
        app.support.internal.ads.identifier.internal.Continuation.writeParcelable(data, extras);
        Parcel reply = Parcel.obtain();
        assertTrue(callbacks.transact(1, data, reply, 0));
        // The parcel is reused, so rewinding before each rewrite makes the next request overwrite
        // the previous one from the start.
        data.setDataPosition(0);
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(3);
        data.writeStrongBinder(null);
        app.support.internal.ads.identifier.internal.Continuation.writeParcelable(data, new ParcelableResult(extras, null));
        assertTrue(callbacks.transact(3, data, reply, 0));
        data.setDataPosition(0);
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(2);
        data.writeInt(0);
        assertTrue(callbacks.transact(2, data, reply, 0));
        assertEquals(List.of("init 0 v", "connected 3 v", "validated 2 null"), calls);
    }

    @Test
    public void advertisingIdProxyReadsIdAndLimitFlag() throws RemoteException {
        // getId is sent as code 1, and the reply string is returned as the id.
        Remote service = new Remote("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService",
                (data, reply) -> reply.writeString("ad-id"));
        assertEquals("ad-id", AdvertisingIdStub.asInterface(service).getId());
        assertEquals(List.of(1), service.codes);

        List<Integer> sentFlags = new ArrayList<>();
        Remote setter = new Remote("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", (data, reply) -> {
            sentFlags.add(data.readInt());
            reply.writeInt(1);
        });
        // setLimitAdTracking writes its flag as an int, so false reaches the remote as 0.
        AdvertisingIdStub.asInterface(setter).setLimitAdTracking(false);
        assertEquals(List.of(0), sentFlags);

        Remote limited = new Remote("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", (data, reply) -> reply.writeInt(1));
        // isLimitAdTrackingEnabled is code 6 and reads an int reply of 1 as true.
        assertTrue(AdvertisingIdStub.asInterface(limited).isLimitAdTrackingEnabled());
        assertEquals(List.of(6), limited.codes);
    }

    /**
     * Runs a policy with a null context. The IVersions passed in answers zza with local and zzb
     * with remote, ignoring id and update.
     */
    private static DynamiteModule.VersionPolicy.SelectionResult select(DynamiteModule.VersionPolicy policy, int local, int remote)
            throws DynamiteModule.LoadingException {
        return policy.selectModule(null, "module", new DynamiteModule.VersionPolicy.IVersions() {
            @Override
            public int zza(Context context, String id) {
                return local;
            }

            @Override
            public int zzb(Context context, String id, boolean update) {
                return remote;
            }
        });
    }

    @Test
    public void versionPoliciesChooseLocalRemoteOrNone() throws DynamiteModule.LoadingException {
        // Traced cases for each policy: remote-first gives 1 for local 5 and remote 3, but -1 when
        // remote is 0. Local-first gives -1 for 2 and 9, 1 for 0 and 9, and 0 for 0 and 0.
        // Early-exit gives -1 when both are 4, and 1 for 3 and 4. The conditional policy gives 0
        // for 0 and 0, and 1 for 1 and 2.
        assertEquals(1, select(new VersionSelectorRemoteFirst(), 5, 3).selection);
        assertEquals(-1, select(new VersionSelectorRemoteFirst(), 5, 0).selection);
        assertEquals(-1, select(new VersionSelectorLocalFirst(), 2, 9).selection);
        assertEquals(1, select(new VersionSelectorLocalFirst(), 0, 9).selection);
        assertEquals(0, select(new VersionSelectorLocalFirst(), 0, 0).selection);
        assertEquals(-1, select(new VersionSelectorEarlyExit(), 4, 4).selection);
        assertEquals(1, select(new VersionSelectorEarlyExit(), 3, 4).selection);
        assertEquals(0, select(new VersionSelectorConditional(), 0, 0).selection);
        assertEquals(1, select(new VersionSelectorConditional(), 1, 2).selection);
    }

    @Test
    public void installReferrerTransportSendsCodeOneAfterTheToken() throws RemoteException {
        Remote store = new Remote("com.google.android.finsky.externalreferrer.IGetInstallReferrerService",
                (data, reply) -> reply.writeString("referrer"));
        // newRequestParcel starts the request with the interface token, and sendRequest sends it
        // as code 1. The returned reply is already past the no-exception header, so the string
        // reads directly.
        app.installreferrer.client.client.ClientBuilderBase transport = new app.installreferrer.client.client.ClientBuilderBase(store);
        Parcel reply = transport.sendRequest(transport.newRequestParcel());
        assertEquals("referrer", reply.readString());
        assertEquals(List.of(1), store.codes);
    }

    @Test
    public void emptyDrawableIsTransparentAndDrawsNothing() {
        // EmptyDrawable is transparent and leaves a bitmap's pixels at 0. newDrawable returns the
        // very same instance, and the drawable is stateless with no callback.
        EmptyDrawable drawable = EmptyDrawable.getInstance();
        assertEquals(PixelFormat.TRANSPARENT, drawable.getOpacity());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(1, 1));
        assertSame(drawable, drawable.getConstantState().newDrawable());
        assertFalse(drawable.isStateful());
        assertNull(drawable.getCallback());
    }
}
