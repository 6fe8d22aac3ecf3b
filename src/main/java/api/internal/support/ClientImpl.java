/*
 * ImageView subclass whose static loaders, load count, drawing and measuring each throw
 * NoSuchMethodError when called.
 */
package api.internal.support;

import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

public final class ClientImpl extends ImageView {

  /**************************** CONSTRUCTORS **********************************/
  
  protected ClientImpl() { super(null); }
  
  /**************************** PUBLIC *****************************************/
  
  public static void loadImageResource(int param1) {
    // NoSuchMethodError is an Error, not an Exception, so catch (Exception) blocks around these
    // calls do not catch it.
    throw new NoSuchMethodError();
  }
  
  public static void loadImageUri(Uri param1) {
    throw new NoSuchMethodError();
  }
  
  public static int getLoadCount() {
    throw new NoSuchMethodError();
  }
  
  /**************************** OVERRIDES **************************************/
  
  @Override
  public final void onDraw(Canvas param1) {
    // Because onDraw throws, drawing this view fails with the error instead of painting.
    throw new NoSuchMethodError();
  }
  
  @Override
  public final void onMeasure(int param1, int param2) {
    throw new NoSuchMethodError();
  }
}
