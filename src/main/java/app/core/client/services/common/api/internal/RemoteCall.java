/*
 * Describes one call to run on a service client, with the features it needs and whether it can be
 * canceled, and builds such calls from a listener. The builder collects a listener, features and a
 * cancel flag. build() checks that a listener was given and makes a RemoteCallImpl, whose
 * execute() looks up that builder's listener on each run and passes it the client and task source.
 */
package app.core.client.services.common.api.internal;

import android.os.RemoteException;
import app.cert.rpc.api.ServiceApi;
import app.core.services.sdk.common.api.support.ContinuationCompletionListener;
import app.core.util.async.common.internal.Preconditions;
import app.lib.sdk.cert.rpc.Feature;
import app.core.client.services.common.annotation.PublicApi;
import app.core.client.services.common.functions.ClientConsumer;
import app.core.util.async.tasks.TaskSource;
import androidx.annotation.Nullable;

@PublicApi
public abstract class RemoteCall<A extends ServiceApi.Client, ResultT> {
    /**
     * Null when the deprecated no-argument constructor made the call; getVersions returns it as
     * is.
     */
    public final Feature[] versions;
    public final boolean isCancelable;

    @Deprecated
    @PublicApi
    public RemoteCall() {
        this.versions = null;
        this.isCancelable = false;
    }

    @PublicApi
    public RemoteCall(Feature[] versions, boolean isCancelable) {
        this.versions = versions;
        this.isCancelable = isCancelable;
    }

    @PublicApi
    public static <A extends ServiceApi.Client, ResultT> Builder<A, ResultT> builder() {
        // Builder(ExecutorConfig) ignores its argument, so this is the same as new Builder().
        return new Builder<A, ResultT>(null);
    }

    @PublicApi
    public abstract void execute(A client, TaskSource<ResultT> taskSource) throws RemoteException;

    @PublicApi
    public boolean isCancelable() {
        return this.isCancelable;
    }

    @Nullable
    public final Feature[] getVersions() {
        return this.versions;
    }

    public RemoteCall(Feature[] versions, boolean isCancelable, ExecutorConfig config) {
        this(versions, isCancelable);
    }

    @PublicApi
    public static class Builder<A extends ServiceApi.Client, ResultT> {
        public ContinuationCompletionListener<A, TaskSource<ResultT>> listener;

        public Feature[] versions;

        /**
         * Built calls are cancelable unless setCancelable(false) runs, while the deprecated
         * RemoteCall constructor gives false.
         */
        public boolean isCancelable = true;

        public Builder() {
        }

        @PublicApi
        public Builder<A, ResultT> setVersions(Feature... versions) {
            this.versions = versions;
            return this;
        }

        @PublicApi
        public RemoteCall<A, ResultT> build() {
            // Fails with "execute parameter required" when neither setListener nor setCallback has
            // run.
            Preconditions.checkState(this.listener != null, "execute parameter required");
            // The built call keeps this builder, so a listener set after build() is the one
            // execute() uses.
            return new RemoteCallImpl(this, this.versions, this.isCancelable);
        }

        @PublicApi
        public Builder<A, ResultT> setListener(ContinuationCompletionListener<A, TaskSource<ResultT>> listener) {
            this.listener = listener;
            return this;
        }

        @Deprecated
        @PublicApi
        public Builder<A, ResultT> setCallback(ClientConsumer<A, TaskSource<ResultT>> callback) {
            // Adapts the older consumer type: the listener forwards the same client and task
            // source to callback.execute.
            this.listener = (client, taskSource) -> callback.execute(client, taskSource);
            return this;
        }

        @PublicApi
        public Builder<A, ResultT> setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder(ExecutorConfig config) {
            this();
        }

        public static ContinuationCompletionListener getListener(Builder builder) {
            return builder.listener;
        }
    }
}
