package app.container;

import app.annotation.hint.ApiHint;
import app.annotation.meta.PublicApi;

@PublicApi
@ApiHint
public interface Logger {

	void debug(String info);

	void info(String info);

	/**
	 * Only error and log take a Throwable; the other methods take text alone.
	 */
	void error(String info, Throwable failure);

	void warn(String info);

	void trace(String info);

	void severe(String info);

	void setLevel(int level);

	void log(String info, Throwable failure);
}
