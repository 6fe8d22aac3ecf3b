/*
 * Resolves string resources by name at runtime, within the package that owns a fixed known string
 * resource.
 */
package app.cert.rpc.accountaccess;

import android.content.Context;
import android.content.res.Resources;

import javax.annotation.Nullable;

import app.cert.rpc.ResourceIds;
import app.core.util.async.common.internal.Preconditions;

@app.cert.rpc.annotation.ApiMarker
public class ResourceStrings {
    public final Resources resources;
    public final String packageName;

    public ResourceStrings(Context context) {
        Preconditions.checkNotNull(context, "Context must not be null");
       this. resources = context.getResources();
       // Taking the package from a known resource id makes later name lookups search that package.
       this.packageName = resources.getResourcePackageName(ResourceIds.string.common_google_play_services_unknown_issue);
    }

    @Nullable
    @app.cert.rpc.annotation.ApiMarker
    public String getStringByName(String string) {
        int id = this.resources.getIdentifier(string, "string", this.packageName);
        // getIdentifier returns 0 for an unknown name, so this yields null rather than throwing.
        return id != 0 ? this.resources.getString(id) : null;
    }
}
