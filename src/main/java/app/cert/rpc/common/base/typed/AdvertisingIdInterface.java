package app.cert.rpc.common.base.typed;

public final class AdvertisingIdInterface extends ClientBuilderBase<Float> {
    public AdvertisingIdInterface(String name, Float completionSource) {
      super(name, completionSource);
    }

    @Override
    public final Float fetch(String name) {
      // Looks up the stored key with the stored default; name is ignored.
      return source.getFloat(key, completionSource);
    }
}
