/*
 * Declares a single shared instance of the ReferenceProperty Type subclass.
 */
package o

object SingletonType : AnnotationIntrospector.ReferenceProperty.Type()
