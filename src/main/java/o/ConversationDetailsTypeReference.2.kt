/*
 * Carries the generic conversation details type for Jackson parsing in TypedJsonFlow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
