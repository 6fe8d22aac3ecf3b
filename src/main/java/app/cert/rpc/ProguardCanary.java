package app.cert.rpc;

import app.cert.rpc.annotation.KeepApi;

/**
 * Class for checking that the proguard rules are applied as expected.
 */
@KeepApi
public final class ProguardCanary {

  /**
   * This constant is kept through shrinking, so finding it confirms the keep rules were applied.
   */
  @KeepApi
  public static final String CANARY = "gms_proguard_canary";
}
