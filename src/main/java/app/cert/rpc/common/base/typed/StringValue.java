/*
 * Reads a String setting from the shared ValueSource by key, passing its default along.
 */
package app.cert.rpc.common.base.typed;

public final class StringValue extends GservicesValue<String> {
    public StringValue(String name, String defaultValue) {
      super(name, defaultValue);
    }

    @Override
    public final String fetch(String name) {
      return source.getString(key, defaultValue);
    }
}
