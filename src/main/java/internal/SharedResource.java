package internal;

/** A resource shared by several references; released once the last one is closed. */
public interface SharedResource {
    void release();
}
