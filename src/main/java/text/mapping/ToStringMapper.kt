/*
 * Shared function object that maps each CharSequence to its toString result.
 */
package text.mapping

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ToStringMapper : Lambda<String>(1),
    Function1<CharSequence, String> {

    override fun invoke(it : CharSequence) = "$it"
}
