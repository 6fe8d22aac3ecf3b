package app.results.callbacks;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
@app.cert.rpc.annotations.ClientBuilderBase
public interface CommonServiceProxy {

	@app.cert.rpc.annotations.ClientBuilderBase
	void release();
}
