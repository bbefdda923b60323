package app

import com.prirero.android.models.navdoc.NavDoc

/** Holds the nav document of a screen, for its navigation event ([NavEvent]). */
interface NavHolder {
    val navDoc: NavDoc?
}
