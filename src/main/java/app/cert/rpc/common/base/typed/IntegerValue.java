/*
 * Reads an Integer setting from the shared ValueSource by key, passing its default along.
 */
package app.cert.rpc.common.base.typed;

public final class IntegerValue extends GservicesValue<Integer> {
    public IntegerValue(String name, Integer defaultValue) {
      super(name, defaultValue);
    }

    @Override
    public final Integer fetch(String name) {
      return source.getInteger(key, defaultValue);
    }
}
