package app.support.internal.ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderStub implements AdvertisingIdInterface {

    /**
     * Wrap a binder as the service interface.
     * @param binder the binder of the service
     * @return the local implementation if there is one, else a proxy; null for a null binder.
     */
	public static AdvertisingIdInterface asInterface(IBinder binder) {
    if(binder==null){
			return null;
			}
      // Gives the in-process object when the binder is local and null for a remote binder.
      IInterface obj=binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

		// A null or unrelated local interface falls through to the proxy, which works through
		// binder transactions.
		if(!(obj instanceof AdvertisingIdInterface)) {return new HostCallback(binder);
}
		else{
       return (AdvertisingIdInterface)obj;
       }
	}


}
