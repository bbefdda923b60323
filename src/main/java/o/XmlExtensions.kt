/*
 * A singleton whose only state is the random id inherited from ReferencePropertyType.
 */
package o

object XmlExtensions : ReferencePropertyType() {}
