package common

import com.prirero.android.models.navdoc.EnumNavDoc
import shared.SpotManViewModel

/** Shows [navDoc] as the spot-man menu; a null doc leaves the menu as it is. */
suspend fun SpotManViewModel.applyNavDoc(navDoc: EnumNavDoc?) {
    if (navDoc != null) preloadMenu(navDoc)
}

/** Hands the menu's doc to its observers again, so the menu is drawn anew. */
fun SpotManViewModel.refresh() {
    menuNavDoc.value?.let(::preloadMenu)
}
