/*
 * Abstract TypedEntry that adds a read and a write array of classes to the id, name and type it
 * passes up.
 */
package o;

abstract class PrefixedValue extends TypedEntry {
   Class[] writeClasses;
   Class[] readClasses;

   /**
    * The read array comes before the write array in the parameters, and both are stored as passed.
    */
   PrefixedValue(int id, String name, Class type, Class[] readClasses, Class[] writeClasses) {
      super(id, name, type);
      this.readClasses = readClasses;
      this.writeClasses = writeClasses;
   }
}
