package app;

/** Tags a class that answers an on/off question through a static method. */
public interface Flag {
}
