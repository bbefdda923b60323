/*
 * Top composable layer: unless the call can be skipped, it remembers a state holder created by
 * BlocksListStateHolderInit, then renders AppTheme with OnCreateViewBlock1 as content, so the
 * node, holder and fragment reach every nested block.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import shared.AppTheme
import o.ComposerContext
import shared.LambdaWrapper
import shared.SaveableState

class OnCreateViewBlock0(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode
) : Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, changed: Int) {
        // Skips only when changed masked with 0xb equals exactly 2 and the composer reports
        // skipping; changed 2 gives 2 xor 2 = 0 and may skip, while changed 3 gives 1 and renders.
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val holder: HomeFeedComposeFragment.BlocksListStateHolder = SaveableState.remember(
                arrayOf<Any>(),
                null,
                null,
                BlocksListStateHolderInit(fragment),
                composer,
                6
            )
            AppTheme.render(
                null,
                null,
                null,
                LambdaWrapper.wrap(
                    composer,
                    -819891170,
                    OnCreateViewBlock1(node, holder, fragment)
                ) as Function2<ComposerContext, Int, Unit>,
                composer,
                3072,
                7
            )
        }
    }
}
