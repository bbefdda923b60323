/*
 * Abstract base optionally holding an InspectorInfo callback, supplied only by the second
 * constructor.
 */
package o

import androidx.compose.ui.platform.InspectorInfo

abstract class AndroidViewInfoHolder {
    private var infoCallback: ((InspectorInfo) -> Unit)? = null

    constructor()

    constructor(infoCallback: (InspectorInfo) -> Unit) {
        this.infoCallback = infoCallback
    }
}
