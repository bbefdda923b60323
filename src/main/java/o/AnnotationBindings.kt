package o

import com.prirero.android.models.navdoc.DocumentNavDoc

/** A document's annotations bound to its nav doc, told apart by the annotation document's id. */
class AnnotationBindings(val navDoc: DocumentNavDoc?) {
    override fun equals(other: Any?): Boolean = other is AnnotationBindings && other.navDoc?.docId == navDoc?.docId
    override fun hashCode(): Int = navDoc?.docId.hashCode()
}
