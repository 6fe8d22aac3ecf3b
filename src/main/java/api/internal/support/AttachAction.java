package api.internal.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AttachAction extends Handler {
	
	public static volatile CompletionRunnable completionRunnable;
	
	/**
	 * Binds to the calling thread's Looper and throws if that thread has none.
	 */
	public AttachAction() { }
  
  public AttachAction(Looper looper) { super(looper); }
  
  public AttachAction(Looper looper, Callback callback) {
    super(looper, callback);
  }
 
  /**
   * Final, so subclasses keep Handler's dispatch order.
   */
  @Override
  public final void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
  }
}
