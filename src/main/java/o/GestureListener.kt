/*
 * Receives a gesture's target view and a map of its parameters.
 */
package o

import android.view.View

interface GestureListener {

    fun onGesture(target: View, parameters: Map<String, Any?>)
}
