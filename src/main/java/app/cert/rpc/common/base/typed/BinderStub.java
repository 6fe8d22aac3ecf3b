package app.cert.rpc.common.base.typed;

public final class BinderStub extends ClientBuilderBase<Boolean> {
    public BinderStub(String name, Boolean completionSource) {
      super(name, completionSource);
    }

    @Override
    public final Boolean fetch(String name) {
      return source.getBoolean(key, completionSource);
    }
}
