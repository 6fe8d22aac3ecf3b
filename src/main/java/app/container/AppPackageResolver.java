/*
 * Supplies a container function, registered under the APP_ID name, that always passes its check
 * and resolves to a value converted from the stored context's package name.
 */
package app.container;

import android.content.Context;

import java.util.Map;

import analytics.service.Key;

/**
 * Resolves to a value built from the app's package name.
 */
public final class AppPackageResolver extends ContainerFunction {

        public static final String NAME = FunctionType.APP_ID.toString();

        public final Context context;

        public AppPackageResolver(Context context) {
            super(NAME);
            this.context = context;
        }

        @Override
        public final boolean check() {
            return true;
        }

        @Override
        public final Key resolve(Map<String, Key> packages) {
            // The packages map is never read, so an empty or null map gives the same result.
            return Values.toValue(context.getPackageName());
        }
    }
