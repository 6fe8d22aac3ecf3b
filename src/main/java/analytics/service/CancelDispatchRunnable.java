/*
 * A task that, during prepare, attaches its own ErrorBuilder to the builder context and fills it
 * from the error configuration; getErrorBuilder later hands out that same builder.
 */
package analytics.service;

import analytics.annotations.tasks.TaskMarker;
import app.sdk.services.core.analytics.service.AnalyticsContext;

@TaskMarker
public final class CancelDispatchRunnable extends AdIdInfoImpl
{
	public final ErrorBuilder errorBuilder = new ErrorBuilder();


	public CancelDispatchRunnable( final AnalyticsContext context ) {

		super( context );
	}


	@Override
	public final void prepare() {

		getBuilderAccess().context().attach( errorBuilder );
		final ErrorConfig conf = getErrorConfig();

		// A null field in the config is skipped, so the builder's setter is not called and its
		// current value stays in place.
		final String description = conf.getDescription();
		if( description != null ) {

			errorBuilder.setDescription( description );
		}

		final String subtitle = conf.getSubtitle();
		if( subtitle != null ) {

			errorBuilder.setSubtitle( subtitle );
		}
	}


	public final ErrorBuilder getErrorBuilder() {

		// assertInitialized runs first. The same builder instance is returned every time.
		assertInitialized();
		return errorBuilder;
	}
}
