/*
 * A parameter holder for an error description and a fatal flag, with a merge-style copy and a
 * map-based string form.
 */
package analytics.service;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import analytics.annotations.params.ParamsMarker;

@ParamsMarker
public final class ErrorInfo extends ParamsBase
{
	public String description;

	public boolean fatal;


	@Override
	public final void copyTo( final ParamsBase dst ) {

		final ErrorInfo dstEx = (ErrorInfo)dst;
		// Only set values are copied: an empty description or a false fatal never clears what dst
		// already holds.
		if( !TextUtils.isEmpty( description ) ) { dstEx.description = description; }
		if( fatal ) { dstEx.fatal = fatal; }
	}


	@Override
	public final String toString() {

		final Map<String, Object> map = new HashMap<>();
		map.put( "description", description );
		map.put( "fatal", fatal );
		return ParamsBase.toStringHelper( map );
	}
}
