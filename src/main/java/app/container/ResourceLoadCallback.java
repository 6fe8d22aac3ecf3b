package app.container;

import app.core.services.sdk.internal.resource.RefreshRequest;

/** Takes the resource saved on disk: it becomes the container, else the network is asked now. */
public final class ResourceLoadCallback implements LoadCallback<RefreshRequest> {
    public final ContainerLoader loader;

    public ResourceLoadCallback(ContainerLoader loader, AccessMarker marker) {
        this.loader = loader;
    }

    @Override
    public void resolve(RefreshRequest saved) {
        ContainerLoader.applyRefresh(loader, saved.refreshCallback, saved.tokenPrefix, true);
    }

    @Override
    public void check() {
    }

    @Override
    public void onStatus(int status) {
        ContainerLoader.refreshLater(loader, 0L);
    }
}
