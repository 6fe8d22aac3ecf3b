package app.cert.rpc.common.base.typed;

public final class Continuation extends ClientBuilderBase<Long> {
    public Continuation(String name, Long completionSource) {
      super(name, completionSource);
    }

    @Override
    public final Long fetch(String name) {
      return source.getLong(key, completionSource);
    }
}
