/*
 * Base holding one public AtomicInteger, wip, starting at zero, for subclasses to share.
 */
package core;

import java.util.concurrent.atomic.AtomicInteger;

public class WipCounter extends ValueInstantiatorsBase {
    public final AtomicInteger wip = new AtomicInteger();

    WipCounter() {
    }
}
