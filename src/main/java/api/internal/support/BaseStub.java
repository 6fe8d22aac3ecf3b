package api.internal.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub
extends Binder 
implements IInterface {

  public static Action lock;

  /******************************** PUBLIC *************************************/
  
  public BaseStub(String descriptor) { this.attachInterface(this, descriptor); }
  
  @Override
  public IBinder asBinder() { return this; }
  
  /************************** IMPLEMENTATION ***********************************/
  
  @Override
  public boolean onTransact(int code, Parcel request, Parcel reply, int flags)
  throws RemoteException {
    boolean handled;
    
    // Calls in the user range only check the interface token here
    if (code <= LAST_CALL_TRANSACTION) {
      // Throws SecurityException when the request's interface token differs from this descriptor,
      // so dispatchTransaction sees only matching user-range calls.
      request.enforceInterface(getInterfaceDescriptor());
      handled = false;
    } else handled = super.onTransact(code, request, reply, flags);
    // Codes above the user range go to Binder's own handling first; whatever it leaves unhandled
    // still reaches dispatchTransaction.
    if (!handled) return dispatchTransaction(code, request, reply, flags);
    else return true;
  }
  
  /**
   * Reports every call unhandled unless a subclass overrides it.
   */
  public boolean dispatchTransaction(int code, Parcel request,
                                   Parcel reply, int flags)
  throws RemoteException { return false; }
}
