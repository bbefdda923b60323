/*
 * A subclass that keeps the NoteDocument type available to Jackson decoding.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeReferenceBase : TypeReference<NoteDocument>()
