package app.container;

/** The loader's settings: its label is the address of the container server, the setting container.server. */
public final class LoaderSettings {
    public String getLabel() {
        return System.getProperty("container.server");
    }
}
