/*
 * Immutable record of a package name, its certificate hash, an allowed flag and an integer level.
 * The constructor stores the values without checking them, and the getters return the same public
 * final fields.
 */
package app.cert.rpc.core.common.accountaccess;

import androidx.annotation.NonNull;

public final class CertInfo {
    @NonNull
    public final String packageName;
    @NonNull
    public final String certHash;
    /**
     * This flag has no getter, so it is read from the field directly.
     */
    public final boolean allowed;
    public final int level;

    public CertInfo(@NonNull String packageName, @NonNull String certHash,
                 boolean allowed, int level) {
        this.packageName = packageName;
        this.certHash = certHash;
        this.allowed = allowed;
        this.level = level;
    }

    @NonNull
    public final String getPackageName() {
        return this.packageName;
    }
    @NonNull
    public final String getCertHash() {
        return this.certHash;
    }

    public final int getLevel() {
        return this.level;
    }
}
