/*
 * Second composable layer: builds the floating button from OnCreateViewFloatingButton with the
 * shared holder and fragment. It resolves a background colour from the JSON node through Themer
 * for "view" with ContrastModeColor.Background4. It then lays out ScreenLayout with that button,
 * that colour and OnCreateViewBlock2 as the body, which receives the content padding.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import o.ColorFactory
import o.ComposerContext
import shared.ContentPadding
import shared.LambdaWrapper
import shared.ScreenLayout

class OnCreateViewBlock1(
    private val node: JsonNode,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val floatingButton = LambdaWrapper.wrap(
                composer,
                -819891119,
                OnCreateViewFloatingButton(holder, fragment)
            ) as Function2<ComposerContext, Int, Unit>
            val backgroundColor: Int = Themer.resolve("view", node, ContrastModeColor.Background4)
            // The colour Int ends up in the upper 32 bits of the ULong given to ColorFactory, with
            // the lower 32 bits zero. For example, 0xFF102030 becomes 0xFF10203000000000, because
            // shl 32 pushes out any sign extension added by toULong.
            ScreenLayout.render(
                null, null, null, null, null,
                floatingButton,
                0, false, null, false, null, 0f, 0L, 0L, 0L,
                ColorFactory.create(backgroundColor.toULong() shl 32),
                0L,
                LambdaWrapper.wrap(
                    composer,
                    -819891960,
                    OnCreateViewBlock2(fragment, holder)
                ) as Function3<ContentPadding, ComposerContext, Int, Unit>,
                composer,
                2293760,
                12582912,
                98271
            )
        }
    }
}
