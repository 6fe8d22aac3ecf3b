package app.cert.rpc.common.base.typed;

public final class Action extends ClientBuilderBase<Integer> {
    public Action(String name, Integer completionSource) {
      super(name, completionSource);
    }

    @Override
    public final Integer fetch(String name) {
      // The stored key and default are passed; the name parameter goes unused.
      return source.getInteger(key, completionSource);
    }
}
