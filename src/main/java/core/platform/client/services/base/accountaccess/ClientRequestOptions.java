/*
 * Holds the settings a client sends with a service request: the account, the base scopes, extra
 * scopes keyed by API, a view, a lock value, the caller's package and class names, sign-in options
 * and a boolean flag. Builder collects these and hands them to the nine-argument constructor. The
 * constructor turns null collections into empty ones and computes the union of all scopes once.
 * getScopesFor merges the base scopes with one API's extras on each call. The session id is the
 * only value set after construction.
 */
package core.platform.client.services.base.accountaccess;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import core.platform.client.services.auth.AuthOptions;
import core.platform.client.services.base.annotation.ExposedApi;
import app.cert.rpc.api.ServiceApi;
import core.platform.client.services.base.meta.ClassMarker;

import android.util.ArraySet;

import app.core.util.async.common.internal.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

@ExposedApi
@ClassMarker
public final class ClientRequestOptions {
    public final Account account;
    public final Set<Scope> requiredScopes;
    public final Set<Scope> allScopes;
    /**
     * Maps each API to the extra scopes it needs on top of requiredScopes; never null after
     * construction.
     */
    public final Map<ServiceApi<?>, ApiScopes> bindings;
    public final String realClientClassName;
    /**
     * The only mutable field. It stays null until setSessionId is called.
     */
    public Integer sessionId;
    public final View view;
    /**
     * Passed through unchanged; the builder defaults it to 0.
     */
    public final int lock;
    public final String realClientPackageName;
    public final AuthOptions signInOptions;
    public static final String KEY_CLIENT_SESSION_ID = "com.google.android.gms.common.internal.ClientSettings.sessionId";
    public final boolean clients;

    @ExposedApi
    public ClientRequestOptions(Account account, Set<Scope> set, Map<ServiceApi<?>, ApiScopes> map, int lock, View view, String realClientPackageName, String realClientClassName, AuthOptions flagGamma) {
        this(account, set, map, lock, view, realClientPackageName, realClientClassName, flagGamma, false);
    }

    public ClientRequestOptions(Account account, Set<Scope> set, Map<ServiceApi<?>, ApiScopes> map, int lock, View view, String realClientPackageName, String realClientClassName, AuthOptions flagGamma, boolean clients) {
        this.account = account;
        // The unmodifiable wrapper is a view, so later changes to the caller's set show through
        // requiredScopes but not through allScopes, which is built once below.
        this.requiredScopes = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        // A null map becomes empty, so the values() loop below and get() in getScopesFor cannot
        // throw.
        if (map == null) {
            map = Collections.EMPTY_MAP;
        }
        this.bindings = map;
        this.view = view;
        this.lock = lock;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = flagGamma;
        this.clients = clients;
        // Union of the base scopes and every per-API scope set.
        Set hashSet = new HashSet(this.requiredScopes);
        // Example: required {A}, bindings X->{B} and Y->{A,C} give allScopes {A,B,C}, because the
        // HashSet collapses the duplicate A.
        for (ApiScopes binderStub : this.bindings.values()) {
            hashSet.addAll(binderStub.scopes);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    @ExposedApi
    public static ClientRequestOptions create(Context realClientPackageName) {
        // Takes the package name from the Context and the class name from the context object's
        // runtime class. Everything else keeps the builder defaults: no account, lock 0, no scopes
        // and AuthOptions.DEFAULT.
        return new Builder().setRealClientPackageName(realClientPackageName.getPackageName()).setRealClientClassName(realClientPackageName.getClass().getName()).build();
    }

    @Nullable
    public final Integer getSessionId() {
        return this.sessionId;
    }

    @ExposedApi
    public final int getLock() {
        return this.lock;
    }

    @ExposedApi
    public final Set<Scope> getScopesFor(ServiceApi<?> apiDescriptor) {
        ApiScopes binderStub = this.bindings.get(apiDescriptor);
        // When the API has no binding or an empty one, this returns the shared unmodifiable
        // requiredScopes. Otherwise it builds a new HashSet, so required {A} with binding {B}
        // returns a fresh {A,B}. Callers get a mutable set in one case and not in the other.
        if (binderStub == null || binderStub.scopes.isEmpty()) {
            return this.requiredScopes;
        }
        Set hashSet = new HashSet(this.requiredScopes);
        hashSet.addAll(binderStub.scopes);
        return hashSet;
    }

    @ExposedApi
    public final Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    public final void setSessionId(Integer num) {
        this.sessionId = num;
    }

    @Deprecated
    @Nullable
    @ExposedApi
    public final String getAccountName() {
        // Returns null rather than the placeholder that getAccountOrDefault supplies.
        return this.account == null ? null : this.account.name;
    }

    @ExposedApi
    public final Account getAccountOrDefault() {
        // The fallback is built anew on each call and never stored, so account stays null.
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    @ExposedApi
    public final Set<Scope> getRequiredScopes() {
        return this.requiredScopes;
    }

    @Nullable
    @ExposedApi
    public final View getView() {
        return this.view;
    }

    @Nullable
    public final AuthOptions getSignInOptions() {
        return this.signInOptions;
    }

    @Nullable
    @ExposedApi
    public final Account getAccount() {
        return this.account;
    }

    @Nullable
    @ExposedApi
    public final String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    public final Map<ServiceApi<?>, ApiScopes> getBindings() {
        return this.bindings;
    }

    @Nullable
    public final String getRealClientClassName() {
        return this.realClientClassName;
    }

    public final boolean isClients() {
        return this.clients;
    }

    public static final class ApiScopes {
        public final Set<Scope> scopes;

        public ApiScopes(Set<Scope> set) {
            // A null set fails here instead of later, when the constructor calls addAll on the
            // scopes.
            Preconditions.checkNotNull(set);
            // The wrapper reads through to the caller's set, so changes to it after construction
            // show through scopes. allScopes is not affected, since it was copied when the options
            // were built.
            this.scopes = Collections.unmodifiableSet(set);
        }
    }

    @ExposedApi
    public static final class Builder {
        public Account account;
        public String realClientClassName;
        /**
         * Created on the first addScope or addScopes call. If neither is called it stays null, and
         * the constructor substitutes an empty set.
         */
        public ArraySet<Scope> requiredScopes;
        public Map<ServiceApi<?>, ApiScopes> bindings;
        public int lock = 0;
        public View view;
        public String realClientPackageName;
        /**
         * Stored in the built object's clients field.
         */
        public boolean flagGamma;
        /**
         * Starts as AuthOptions.DEFAULT rather than null, so build() passes a non-null value
         * unless setSignInOptions(null) is called.
         */
        public AuthOptions signInOptions = AuthOptions.DEFAULT;

        public final Builder setBindings(Map<ServiceApi<?>, ApiScopes> map) {
            this.bindings = map;
            return this;
        }

        public final Builder setRealClientClassName(String realClientPackageName) {
            this.realClientClassName = realClientPackageName;
            return this;
        }

        public final Builder setLock(int lock) {
            this.lock = lock;
            return this;
        }

        public final Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final Builder addScopes(Collection<Scope> collection) {
            if (this.requiredScopes == null) {
                this.requiredScopes = new ArraySet<>();
            }
            this.requiredScopes.addAll(collection);
            return this;
        }

        public final Builder enableFlagGamma() {
            this.flagGamma = true;
            return this;
        }

        public final Builder addScope(Scope scope) {
            if (this.requiredScopes == null) {
                this.requiredScopes = new ArraySet<>();
            }
            this.requiredScopes.add(scope);
            return this;
        }

        public final Builder setView(View view) {
            this.view = view;
            return this;
        }

        @ExposedApi
        public final Builder setRealClientPackageName(String realClientPackageName) {
            this.realClientPackageName = realClientPackageName;
            return this;
        }

        public final Builder setSignInOptions(AuthOptions authOptions) {
            this.signInOptions = authOptions;
            return this;
        }

        @ExposedApi
        public final ClientRequestOptions build() {
            // Passes the builder's own ArraySet, not a copy. Scopes added through this builder
            // after build() therefore show in the earlier object's requiredScopes, but not in its
            // allScopes.
            return new ClientRequestOptions(this.account, this.requiredScopes, this.bindings, this.lock, this.view, this.realClientPackageName, this.realClientClassName, this.signInOptions, this.flagGamma);
        }
    }
}
