/*
 * Singleton one-argument function that turns any CharSequence into a String.
 */
package text.mapping

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ToStringConverter : Lambda<String>(1),
    Function1<CharSequence, String> {

    override fun invoke(it : CharSequence) = "$it"
}
