/*
 * Reads a Float setting from the shared ValueSource by key, passing its default along.
 */
package app.cert.rpc.common.base.typed;

public final class FloatValue extends GservicesValue<Float> {
    public FloatValue(String name, Float defaultValue) {
      super(name, defaultValue);
    }

    @Override
    public final Float fetch(String name) {
      return source.getFloat(key, defaultValue);
    }
}
