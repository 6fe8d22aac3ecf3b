/*
 * An interface with one no-argument method, release(), which implementers define.
 */
package app.results.callbacks;

@app.cert.rpc.annotations.ApiMarker
public interface CommonServiceProxy {

	@app.cert.rpc.annotations.ApiMarker
	void release();
}
