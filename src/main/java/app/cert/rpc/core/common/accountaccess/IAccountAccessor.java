/*
 * Defines a Binder interface that gives out an Account across processes. Callers get an
 * implementation through Stub.asInterface. On the remote side, Proxy.getAccount sends transaction
 * 2 with a parcel from obtainInterfaceParcel. Stub.dispatchTransaction handles that code by
 * calling its own getAccount, then writing the no-exception marker and the account into the reply.
 * The Proxy reads the account back with the matching Continuation helper and recycles the reply.
 */
package app.cert.rpc.core.common.accountaccess;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import api.internal.support.BaseStub;
import app.support.internal.ads.identifier.internal.Continuation;

public interface IAccountAccessor extends IInterface {
	Account getAccount() throws RemoteException;

	public abstract class Stub extends BaseStub implements IAccountAccessor {
		public Stub() {
			// The same descriptor string appears in asInterface and in Proxy, so all three must
			// stay equal.
			super("com.google.android.gms.common.internal.IAccountAccessor");


		}

		// Returns the local implementation if the binder lives in this process, otherwise a proxy.
		public static IAccountAccessor asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
			if ((localInterface instanceof IAccountAccessor)) {
				return ((IAccountAccessor)localInterface);
			}
			return new Proxy(binder);


		}

		// Transaction code 2 returns the account.
		@Override
		public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Code 2 is what Proxy.getAccount sends, so the two must stay in
				// step.
				case 2:
					Account account = this.getAccount();
					// The no-exception marker is written first, and the account follows it in the
					// reply.
					reply.writeNoException();
					Continuation.writeParcelable(reply, account);


					return true;
				default:


					return false;


			}
		}

		public static final class Proxy extends app.support.internal.ads.identifier.internal.ClientBuilderBase implements IAccountAccessor {
			public Proxy(IBinder binder) {
				super(binder, "com.google.android.gms.common.internal.IAccountAccessor");


			}

			@Override
			public final Account getAccount() throws RemoteException {
				Parcel reply = this.transact(2, this.obtainInterfaceParcel());
				Account account = Continuation.readParcelable(reply, Account.CREATOR);
				// The reply is recycled only after the account has been read out of it.
				reply.recycle();
				return account;


			}
		}
	}
}
