/*
 * Singleton object extending `AnnotationIntrospector$ReferenceProperty$Type` with no added
 * members.
 */
package o

object ReadReferenceType : `AnnotationIntrospector$ReferenceProperty$Type`()
