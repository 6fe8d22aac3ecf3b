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
    public final Set<Scope> completionSource;
    public final Set<Scope> allScopes;
    public final Map<ServiceApi<?>, BinderStub> bindings;
    public final String clientSettings;
    /**
     * The only mutable field. It stays null until setCachedResults is called.
     */
    public Integer cachedResults;
    public final View view;
    public final int lock;
    public final String context;
    public final AuthOptions flagGamma;
    public static final String optionalSettings = "com.google.android.gms.common.internal.ClientSettings.sessionId";
    public final boolean clients;

    @ExposedApi
    public ClientRequestOptions(Account account, Set<Scope> set, Map<ServiceApi<?>, BinderStub> map, int lock, View view, String context, String clientSettings, AuthOptions flagGamma) {
        // Callers of this overload always get clients set to false.
        this(account, set, map, lock, view, context, clientSettings, flagGamma, false);
    }

    public ClientRequestOptions(Account account, Set<Scope> set, Map<ServiceApi<?>, BinderStub> map, int lock, View view, String context, String clientSettings, AuthOptions flagGamma, boolean clients) {
        this.account = account;
        // The unmodifiable wrapper is a view, so later changes to the caller's set show through
        // completionSource but not through allScopes, which is built once below.
        this.completionSource = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        if (map == null) {
            map = Collections.EMPTY_MAP;
        }
        // The map is kept as given, without a copy or wrapper.
        this.bindings = map;
        this.view = view;
        this.lock = lock;
        this.context = context;
        this.clientSettings = clientSettings;
        this.flagGamma = flagGamma;
        this.clients = clients;
        // Union of the base scopes and every per-API scope set.
        Set hashSet = new HashSet(this.completionSource);
        for (BinderStub binderStub : this.bindings.values()) {
            hashSet.addAll(binderStub.scopes);
        }
        // A snapshot taken at construction. Bindings added to the map later are not reflected
        // here.
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    @ExposedApi
    public static ClientRequestOptions create(Context context) {
        return new ClientBuilderBase().setSecretPrefix(context.getPackageName()).setContext(context.getClass().getName()).build();
    }

    @Nullable
    public final Integer getCachedResults() {
        return this.cachedResults;
    }

    @ExposedApi
    public final int getLock() {
        return this.lock;
    }

    @ExposedApi
    public final Set<Scope> getScopesFor(ServiceApi<?> apiDescriptor) {
        int sum = 16 + 25;
        int remainder = sum % 25;
        if (remainder > 0) {
        }
        BinderStub binderStub = this.bindings.get(apiDescriptor);
        if (binderStub == null || binderStub.scopes.isEmpty()) {
            return this.completionSource;
        }
        Set hashSet = new HashSet(this.completionSource);
        hashSet.addAll(binderStub.scopes);
        return hashSet;
    }

    @ExposedApi
    public final Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    public final void setCachedResults(Integer num) {
        this.cachedResults = num;
    }

    @Deprecated
    @Nullable
    @ExposedApi
    public final String getAccountName() {
        return this.account == null ? null : this.account.name;
    }

    @ExposedApi
    public final Account getAccountOrDefault() {
        int sum = 23 + 15;
        int remainder = sum % 15;
        if (remainder > 0) {
        }
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    @ExposedApi
    public final Set<Scope> getCompletionSource() {
        return this.completionSource;
    }

    @Nullable
    @ExposedApi
    public final View getView() {
        return this.view;
    }

    @Nullable
    public final AuthOptions getFlagGamma() {
        return this.flagGamma;
    }

    @Nullable
    @ExposedApi
    public final Account getAccount() {
        return this.account;
    }

    @Nullable
    @ExposedApi
    public final String getContext() {
        return this.context;
    }

    public final Map<ServiceApi<?>, BinderStub> getBindings() {
        return this.bindings;
    }

    @Nullable
    public final String getClientSettings() {
        return this.clientSettings;
    }

    public final boolean isClients() {
        return this.clients;
    }

    public static final class BinderStub {
        public final Set<Scope> scopes;

        public BinderStub(Set<Scope> set) {
            Preconditions.checkNotNull(set);
            // The stored set is a read-only view of the caller's set, not a copy.
            this.scopes = Collections.unmodifiableSet(set);
        }
    }

    @ExposedApi
    public static final class ClientBuilderBase {
        public Account account;
        public String context;
        /**
         * Created lazily by addScope or addScopes. If neither is called, build passes null and the
         * options end up with an empty scope set.
         */
        public ArraySet<Scope> completionSource;
        public Map<ServiceApi<?>, BinderStub> bindings;
        /**
         * Zero unless setLock is called.
         */
        public int lock = 0;
        public View view;
        public String secretPrefix;
        public boolean flagGamma;
        /**
         * Defaults to AuthOptions.DEFAULT rather than null.
         */
        public AuthOptions clientSettings = AuthOptions.DEFAULT;

        public final ClientBuilderBase setBindings(Map<ServiceApi<?>, BinderStub> map) {
            this.bindings = map;
            return this;
        }

        public final ClientBuilderBase setContext(String context) {
            this.context = context;
            return this;
        }

        public final ClientBuilderBase setLock(int lock) {
            this.lock = lock;
            return this;
        }

        public final ClientBuilderBase setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final ClientBuilderBase addScopes(Collection<Scope> collection) {
            if (this.completionSource == null) {
                this.completionSource = new ArraySet<>();
            }
            this.completionSource.addAll(collection);
            return this;
        }

        public final ClientBuilderBase enableFlagGamma() {
            this.flagGamma = true;
            return this;
        }

        public final ClientBuilderBase addScope(Scope scope) {
            if (this.completionSource == null) {
                this.completionSource = new ArraySet<>();
            }
            this.completionSource.add(scope);
            return this;
        }

        public final ClientBuilderBase setView(View view) {
            this.view = view;
            return this;
        }

        @ExposedApi
        public final ClientBuilderBase setSecretPrefix(String secretPrefix) {
            this.secretPrefix = secretPrefix;
            return this;
        }

        public final ClientBuilderBase setClientSettings(AuthOptions authOptions) {
            this.clientSettings = authOptions;
            return this;
        }

        @ExposedApi
        public final ClientRequestOptions build() {
            int sum = 8 + 6;
            int remainder = sum % 6;
            if (remainder > 0) {
            }
            return new ClientRequestOptions(this.account, this.completionSource, this.bindings, this.lock, this.view, this.secretPrefix, this.context, this.clientSettings, this.flagGamma);
        }
    }
}
