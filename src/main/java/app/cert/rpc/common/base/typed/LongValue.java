/*
 * A Long setting read from the shared value source under its stored key.
 */
package app.cert.rpc.common.base.typed;

public final class LongValue extends GservicesValue<Long> {
    public LongValue(String name, Long defaultValue) {
      super(name, defaultValue);
    }

    @Override
    public final Long fetch(String name) {
      // Uses the stored key, not the name argument.
      return source.getLong(key, defaultValue);
    }
}
