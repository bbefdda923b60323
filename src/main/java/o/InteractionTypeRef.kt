/*
 * Carries the generic Interaction type so Jackson can target it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Interaction

class InteractionTypeRef : TypeReference<Interaction>()
