/*
 * A TypeReference subclass that tells Jackson to decode into NoteDocument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeReferenceApi21 : TypeReference<NoteDocument>()
