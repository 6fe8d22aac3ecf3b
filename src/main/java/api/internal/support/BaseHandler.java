/*
 * Handler subclass that passes its constructors to Handler, with message dispatch fixed as final.
 */
package api.internal.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BaseHandler extends Handler {
	
	/**
	 * Shared by all instances; volatile so a write by one thread is seen by others.
	 */
	public static volatile CompletionRunnable completionRunnable;
	
	public BaseHandler() { }
  
  public BaseHandler(Looper looper) { super(looper); }
  
  public BaseHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }
 
  @Override
  public final void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
  }
}
