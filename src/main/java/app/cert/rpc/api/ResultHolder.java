package app.cert.rpc.api;

import com.google.android.gms.common.api.Result;

/**
 * A value that carries the result it was made from.
 */
public class ResultHolder<R extends Result> {

    public R result;

    public void setResult(R result) {
        this.result = result;
    }

    public R getResult() {
        return result;
    }
}
