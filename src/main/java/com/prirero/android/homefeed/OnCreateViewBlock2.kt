/*
 * Third composable layer: reads the current item from the view model's configLiveData and
 * remembers a refresh state built from its menu_info. It then renders RefreshLayout with
 * OnCreateViewRefresh as the refresh action and OnCreateViewBlock2Content as the body. The
 * holder's isExpanded flag is passed as well, so the fragment, item and holder reach the list
 * content.
 */
package com.prirero.android.homefeed

import o.ComposerContext
import shared.ContentPadding
import o.DimensionConverter
import shared.ItemState
import shared.LambdaWrapper
import o.PaddingModifier
import shared.RefreshIndicators
import shared.RefreshLayout

class OnCreateViewBlock2(
    private val fragment: HomeFeedComposeFragment,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : Function3<ContentPadding, ComposerContext, Int, Unit> {
    override fun invoke(contentPadding: ContentPadding, composer: ComposerContext, changed: Int) {
        // This three-argument block uses mask 0x51 and expects 0x10, unlike the two-argument
        // blocks; changed 0x10 gives 0 and may skip, while changed 0x11 gives 1 and renders.
        if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The item is read when composition runs, so it is whatever configLiveData holds at
            // that moment.
            val item: ItemState = fragment.viewModel.configLiveData.value
            val refreshState = RefreshLayout.rememberState(item.menu_info, composer)
            val isMenuExpanded = holder.isExpanded
            // Keeps the refresh indicator below the 56dp header
            val indicatorPadding = PaddingModifier.create(0f, DimensionConverter.toDp(56f), 0f, 0f, 13)
            val onRefresh = OnCreateViewRefresh(holder, fragment)
            RefreshLayout.render(
                refreshState,
                onRefresh,
                null,
                isMenuExpanded,
                0f,
                null,
                indicatorPadding,
                RefreshIndicators.indicator,
                false,
                LambdaWrapper.wrap(
                    composer,
                    -819888796,
                    OnCreateViewBlock2Content(fragment, item, holder)
                ) as Function2<ComposerContext, Int, Unit>,
                composer,
                806879232,
                308
            )
        }
    }
}
