package app;

/** Tags a class that checks a property of the device it runs on. */
public interface DeviceCheck {
}
