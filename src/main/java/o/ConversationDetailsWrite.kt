/*
 * A second Jackson type token, separate from the read one, capturing
 * MessageNavDoc.ConversationDetails at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsWrite: TypeReference<MessageNavDoc.ConversationDetails>() {
}
