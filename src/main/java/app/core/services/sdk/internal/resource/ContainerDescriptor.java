package app.core.services.sdk.internal.resource;

import org.json.JSONException;

import app.sdk.core.tags.container.JsonConfigParser;
import app.sdk.mobile.platform.analytics.service.Registry;

/** A container resource: its JSON text and the resource parsed from it. */
public final class ContainerDescriptor {
    public final String json;
    public final Registry resource;

    public ContainerDescriptor(String json) throws JSONException {
        this.json = json;
        this.resource = JsonConfigParser.parse(json);
    }
}
