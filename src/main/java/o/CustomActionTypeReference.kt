package o

import com.prirero.android.models.navdoc.MessageNavDoc
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference for parsing conversation details.
 */
class CustomActionTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
