package app.support.internal.ads.identifier.support;

/**
 * A Task holding one value, the default of CommonService.
 */
public final class AdIdInfoImpl implements Task {

    public final Object value;

    public AdIdInfoImpl(Object value) {
        this.value = value;
    }
}
