package app.cert.rpc.common.base.typed;

public final class AdvertisingIdStub extends ClientBuilderBase<String> {
    public AdvertisingIdStub(String name, String completionSource) {
      super(name, completionSource);
    }

    @Override
    public final String fetch(String name) {
      // Passes the stored key and default; the name argument is unused.
      return source.getString(key, completionSource);
    }
}
