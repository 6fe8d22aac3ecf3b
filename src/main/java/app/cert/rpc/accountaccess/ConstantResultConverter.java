/*
 * Stores each delivered result into the holder given at construction and returns that same holder.
 */
package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Result;

import app.cert.rpc.api.ResultHolder;

/**
 * Hands every result on in the same holder.
 */
public final class ConstantResultConverter<R extends Result, T extends ResultHolder<R>> implements PendingResultTasks.ResultConverter<R, T> {

    public final T holder;

    public ConstantResultConverter(T holder) {
        this.holder = holder;
    }

    @Override
    public T apply(R result) {
        // Each call overwrites the previous result, so every caller gets back one shared object.
        holder.setResult(result);
        return holder;
    }
}
