package core.platform.client.services.base.api;

/**
 * Names one API of the services app; client options keep scopes per API.
 */
public final class ApiDescriptor<O> {

    public final String name;

    public ApiDescriptor(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
