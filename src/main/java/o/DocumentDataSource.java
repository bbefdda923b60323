/*
 * Describes a document byte source with size, title, uid, ranged reads and release.
 */
package o;

public interface DocumentDataSource {
    byte[] EMPTY_BYTES = new byte[0];
    long getSize();
    String getTitle();
    String getUid();
    byte[] read(long offset, long size);
    void release();
}
