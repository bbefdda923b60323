/*
 * Generic contract to release, report a size, read a T, and return a Class of T from write.
 */
package o;

public interface AudioAttributesImplBase<T>
{
    void release();
    
    int getSize();
    
    T read();
    
    Class<T> write();
}
