package app.container;

import app.annotation.hint.ApiHint;
import app.annotation.meta.PublicApi;

@PublicApi
@ApiHint
public interface Logger {

	void debug(String info);

	void warn(String info);

	/**
	 * Only warn and error have overloads that take a Throwable.
	 */
	void warn(String info, Throwable failure);

	void verbose(String info);

	void error(String info);

	void info(String info);

	void setLevel(int level);

	void error(String info, Throwable failure);
}
