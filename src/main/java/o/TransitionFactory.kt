/*
 * Builds the TransitionController for a context from a fade exit transition and properties taken
 * from the context, then passes it through the shared decorator.
 */
package o

import android.content.Context
import kotlin.jvm.JvmStatic

object TransitionFactory {

  @JvmStatic
  fun create(context: Context): TransitionController {
    val exitTransition: TransitionDelegate = FadeTransitionDelegate
    val properties = TransitionController.propertiesFor(context)
    val controller = DefaultTransitionController(exitTransition, properties)
    return TransitionController.decorator.decorate(controller)
  }
}
