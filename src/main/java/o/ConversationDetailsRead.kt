/*
 * A Jackson type token that keeps the generic MessageNavDoc.ConversationDetails type visible at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsRead: TypeReference<MessageNavDoc.ConversationDetails>() {
}
