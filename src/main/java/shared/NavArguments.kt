package shared

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.NavDoc

/**
 * The arguments a nav doc's screen is opened with, under the keys NavFrg and CoreFragment read:
 * the doc, whether it is the home screen, whether the toolbar shows a back arrow, and whether the
 * screen has its own toolbar (a screen embedded in another has none).
 */
fun createNavArguments(navDoc: NavDoc, isHome: Boolean, showNavBack: Boolean, withToolbar: Boolean = true): Bundle =
    bundleOf(
        "nav_doc" to navDoc,
        "is_home" to isHome,
        "show_nav_back" to showNavBack,
        "with_toolbar" to withToolbar
    )
