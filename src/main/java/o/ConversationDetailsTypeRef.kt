/*
 * Captures the generic type MessageNavDoc.ConversationDetails so Jackson can convert values into
 * it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
