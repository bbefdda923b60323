/*
 * Composes the diagnostics screen's content inside a surface, wrapping DiagnosticsScreenContent
 * for the screen as a composable lambda.
 */
package app

import kotlin.jvm.internal.Lambda

internal class DiagnosticsScreenSurface(private val screen: DiagnosticsScreen) :
    Lambda<Unit>(2), (UiComposer, Int) -> Unit {

    /**
     * E.g. changed 2 gives (2 and 0xb) xor 2 = 0, so the group may skip. Changed 3 gives 1 and
     * always recomposes.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip the group
        if ((changed and 0xb) xor 2 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            SurfaceComposables.surface(
                null, null, 0L, 0L, null, 0.0f,
                ComposeSupport.composableLambda(composer, -819895465, DiagnosticsScreenContent(screen)),
                composer, 1572864, 63
            )
        }
    }
}
