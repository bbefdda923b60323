/*
 * A note document mapped to JSON with Jackson, built on PrireRoDocument. Owner, type and both
 * timestamps sit in nullable fields, and their annotated getters supply defaults only when the
 * JSON is written. The owner defaults to the current session event's user id, the type to
 * NOTE_FP_TYPE, and the timestamps to the current time. The body is plain content plus an optional
 * list of NoteElements, and each element's "type" value picks TextNoteElement or ImageNoteElement.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import common.SessionHolder
import org.joda.time.DateTime
import java.io.Serializable
import java.util.HashMap

open class NoteDocument : PrireRoDocument() {

    /**
     * These raw fields are not annotated; their JSON goes through the annotated accessors below.
     */
    @JvmField
    protected var fpOwner: String? = null

    @JvmField
    protected var fpType: String? = null

    @JvmField
    protected var timestamp: Long? = null

    @JvmField
    protected var timestampEdited: Long? = null

    /**
     * The default is computed on each read and never stored, so an unset owner follows whatever
     * event the session holds at serialization time.
     */
    @JsonProperty("fp_owner")
    protected fun getFpOwnerPersistent(): String? =
        fpOwner ?: SessionHolder.session().currentEvent.user.id

    @JsonProperty("fp_owner")
    protected fun setDocumentOwnerPersistent(fpOwner: String?) {
        this.fpOwner = fpOwner
    }

    @JsonProperty("fp_type")
    protected fun getFpTypePersistent(): String? = fpType ?: NOTE_FP_TYPE

    protected fun setFpTypePersistent(fpType: String?) {
        this.fpType = fpType
    }

    /**
     * The timestamp is not stored back, so two serializations of a note with an unset timestamp
     * give different values.
     */
    @JsonProperty("timestamp")
    protected fun getTimestampPersistent(): Long? = timestamp ?: DateTime.now().millis

    fun setTimestampPersistent(timestamp: Long?) {
        this.timestamp = timestamp
    }

    /**
     * Like timestamp, an unset edit time reads as the current time on each call and is not saved.
     */
    @JsonProperty("timestamp_edited")
    protected fun getTimestampEdited(): Long? = timestampEdited ?: DateTime.now().millis

    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    @JsonProperty("body")
    var content: String? = null

    @JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    /**
     * On reading, each element is built as the subclass named by its "type" value.
     */
    @JsonProperty("rich_text_body")
    var noteElements: List<NoteElement>? = null

    open class TextNoteElement : NoteElement() {
        @JsonProperty("text")
        var text: String? = null

        companion object {
            private const val serialVersionUID = -1724605849334832075L
        }
    }

    open class ImageNoteElement : NoteElement() {
        @JsonProperty("url")
        var url: String? = null

        @JsonProperty("image_data")
        var imageData: HashMap<String, Any>? = null

        /**
         * Unlike the document-level timestamps, this primitive defaults to 0 and gets no
         * current-time fallback.
         */
        @JsonProperty("timestamp")
        var timestamp: Long = 0

        companion object {
            private const val serialVersionUID = -863052782545920317L
        }
    }

    /**
     * With visible = true, the "type" id is passed on to the type property on read as well as
     * being used to pick the subclass.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
    @JsonSubTypes(
        JsonSubTypes.Type(name = "text", value = TextNoteElement::class),
        JsonSubTypes.Type(name = "image", value = ImageNoteElement::class)
    )
    abstract class NoteElement : Serializable {
        /**
         * WRITE_ONLY means the value is accepted on deserialization but not written out as a
         * property on serialization.
         */
        @JsonProperty("type", access = JsonProperty.Access.WRITE_ONLY)
        var type: Type? = null

        enum class Type(private val value: String) {
            TEXT("text"),
            IMAGE("image");

            @JsonValue
            override fun toString(): String = value
        }

        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }
    }

    /**
     * Prints the raw fields, so unset values show as null instead of the getter defaults.
     */
    override fun toString(): String {
        return "NoteDocument{" +
                "fpOwner='" + fpOwner + '\''.toString() +
                ", fpType='" + fpType + '\''.toString() +
                ", content='" + content + '\''.toString() +
                ", parentDocId='" + parentDocId + '\''.toString() +
                ", timestamp=" + timestamp +
                ", timestampEdited=" + timestampEdited +
                ", noteElements=" + noteElements +
                ", id='" + id + '\''.toString() +
                ", revision='" + revision + '\''.toString() +
                '}'.toString()
    }

    companion object {
        private const val serialVersionUID = 809690689462935876L
        /**
         * A mutable static default for fp_type; reassigning it changes the type written for every
         * unset note serialized afterwards.
         */
        @JvmField
        var NOTE_FP_TYPE = "note"
    }
}
