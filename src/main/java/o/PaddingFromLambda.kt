/*
 * Captures the arguments of a PaddingFromLayout.paddingFrom call as a two-argument function, so
 * invoking it with a composer repeats that call with the same values.
 */
package o

import kotlin.jvm.internal.Lambda

/**
 * The Int passed to invoke is ignored; the stored changed value is used instead.
 */
class PaddingFromLambda(
    private val enabled: Boolean, 
    private val value: Int, 
    private val content: (ComposeContext, Int) -> Unit, 
    private val scopeContent: (ContentScope, ComposeContext, Int) -> Unit, 
    private val content2: (ComposeContext, Int) -> Unit, 
    private val content3: (ComposeContext, Int) -> Unit, 
    private val content4: (ComposeContext, Int) -> Unit,
    private val changed: Int) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {

    // Restarts the content with the lowest bit of the change flags set.
    override operator fun invoke(composer: ComposeContext, unused: Int) {
        // For example, a stored changed of 6 is passed on as 7, while 7 stays 7.
        PaddingFromLayout.paddingFrom(enabled, value, content, scopeContent, content2, content3, content4, composer, changed or 1)
    }
}
