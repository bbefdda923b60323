package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

/**
 * Type reference used to deserialize a [NoteDocument].
 */
class NoteDocumentTypeRef : TypeReference<NoteDocument>()
