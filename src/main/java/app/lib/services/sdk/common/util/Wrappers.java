package app.lib.services.sdk.common.util;

import app.lib.services.sdk.common.annotation.PublicApi;
import app.lib.services.sdk.common.platform.ApiHintTarget;

import android.content.Context;

@PublicApi
public class Continuation {
  public static Continuation INSTANCE = new Continuation();
  public BinderStub binderStub = null;

  @PublicApi
  public static BinderStub getBinderStub(Context context) {
    return INSTANCE.getOrCreateBinderStub(context);
  }

  @ApiHintTarget
  private final synchronized BinderStub getOrCreateBinderStub(Context context) {
    if (binderStub == null) {
      // The given context is kept when it has no application context.
      if (context.getApplicationContext() != null) {
        context = context.getApplicationContext();
      }
      binderStub = new BinderStub(context);
    }
    return binderStub;
  }
}
