package app.container;

import android.content.Context;

import java.util.Map;

import app.sdk.core.internal.model.values.PropertyKey;
import app.sdk.core.internal.model.values.ResolvedPackage;

/**
 * Resolves to a value built from the app's package name.
 */
public final class AppPackageResolver extends NamedTagSet {

        public static final String NAME = PropertyKey.APP_ID.toString();

        public final Context context;

        public AppPackageResolver(Context context) {
            super(NAME);
            this.context = context;
        }

        @Override
        public final boolean check() {
            // Never declines, since resolving needs nothing beyond the context.
            return true;
        }

        @Override
        public final ResolvedPackage resolve(Map<String, ResolvedPackage> packages) {
            // Ignores the packages map; the result depends only on this context's own package
            // name.
            return VersionFactory.create(context.getPackageName());
        }
    }
