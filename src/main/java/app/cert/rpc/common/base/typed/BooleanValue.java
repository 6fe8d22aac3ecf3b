/*
 * A Boolean setting read from the shared value source under its stored key.
 */
package app.cert.rpc.common.base.typed;

public final class BooleanValue extends GservicesValue<Boolean> {
    public BooleanValue(String name, Boolean defaultValue) {
      super(name, defaultValue);
    }

    @Override
    public final Boolean fetch(String name) {
      // Ignores name and passes the stored key and default.
      return source.getBoolean(key, defaultValue);
    }
}
