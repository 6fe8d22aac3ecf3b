/*
 * Static helpers for null-tolerant equality and varargs hashing, plus a builder that gathers
 * name=value strings and joins them as SimpleName{a=1, b=2}. builder wraps a non-null instance,
 * each add appends one entry in call order, and toString renders them on demand.
 */
package platform.services.mobile.sdk.shared.support;

import androidx.annotation.Nullable;
import app.core.util.async.common.internal.Preconditions;
import platform.services.mobile.sdk.shared.annotation.PublicApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@PublicApi
public final class ObjectHelper {
    /**
     * Any call throws, so the class is used only through its static members.
     */
    public ObjectHelper() {
        throw new AssertionError("Uninstantiable");
    }

    @PublicApi
    public static boolean equal(@Nullable Object obj, @Nullable Object tag) {
        // Reference equality covers the both-null and same-object cases; otherwise obj's own
        // equals decides.
        return obj == tag || (obj != null && obj.equals(tag));
    }

    @PublicApi
    public static ToStringHelper builder(Object obj) {
        return new ToStringHelper(obj);
    }

    @PublicApi
    public static int hash(Object... objects) {
        // Delegates to Arrays.hashCode over the varargs array, so argument order changes the
        // result.
        return Arrays.hashCode(objects);
    }

    @PublicApi
    public static final class ToStringHelper {
        public final Object instance;
        public final List<String> parts;

        public ToStringHelper(Object instance) {
            this.instance = Preconditions.checkNotNull(instance);
            this.parts = new ArrayList();
        }

        @PublicApi
        public final ToStringHelper add(String subtype, @Nullable Object priv) {
            List<String> list = this.parts;
            // A null name is rejected, while a null value is rendered as the text null; duplicate
            // names are kept as separate entries.
            String valueOf = String.valueOf(Preconditions.checkNotNull(subtype));
            String valueOf2 = String.valueOf(priv);
            StringBuilder sb = new StringBuilder(valueOf.length() + 1 + valueOf2.length());
            sb.append(valueOf);
            sb.append("=");
            sb.append(valueOf2);
            list.add(sb.toString());
            return this;
        }

        @Override // java.lang.Object
        @PublicApi
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            int size = this.parts.size();
            for (int i = 0; i < size; i++) {
                sb.append(this.parts.get(i));
                // The separator goes only between entries, so parts a=1 and b=2 on a Foo yield
                // Foo{a=1, b=2}, and no parts yield Foo{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
