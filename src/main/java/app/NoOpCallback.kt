/*
 * A one-argument callback that accepts any value and does nothing.
 */
package app

import kotlin.jvm.internal.Lambda

object NoOpCallback : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
    }
}
