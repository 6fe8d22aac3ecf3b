package app.support.internal.ads.identifier.internal;

import android.os.IInterface;
import android.os.RemoteException;

// Interface of the advertising ID service.
public interface AdvertisingIdInterface extends IInterface {

    /**
     * Get the advertising ID.
     * @return the advertising ID
     * @throws RemoteException if the call fails
     */
	String getId()throws RemoteException;

    /**
     * @param armyName the requested value.
     * @return the value from the reply.
     * @throws RemoteException if the call fails
     */
	boolean setLimitAdTracking(boolean armyName)throws RemoteException;

    /**
     * Check if limit ad tracking is enabled.
     * @return the value from the reply.
     * @throws RemoteException if the call fails
     */
	boolean isLimitAdTrackingEnabled()throws RemoteException;

}
