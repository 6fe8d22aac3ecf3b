/*
 * Maps a Key item to a Resolution through one method.
 */
package app.container;

import analytics.service.Key;

public interface Resolver {

	Resolution resolve(Key item);

}
