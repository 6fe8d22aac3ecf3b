/*
 * Adapts a ContainerLoader to ManagedDirectory by forwarding label reads and writes straight to
 * it.
 */
package app.container;

/**
 * Container label is delegated to the container */
public final class ContainerInfoProvider implements ManagedDirectory {

  public final ContainerLoader loader;

  public ContainerInfoProvider(ContainerLoader loaderArg) {
    loader = loaderArg;
  }

  @Override
  public final String getLabel() {
    return loader.getLabel();
  }

  @Override
  public final void setLabel(String label) {
    loader.setLabel(label);
  }

  @Override
  public final void clearLabel() {
    ContainerLog.warn("Refresh ignored: container loaded as default only.");
  }
}
