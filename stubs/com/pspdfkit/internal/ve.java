// Stand-in for the PDF SDK's internal listener list com.pspdfkit.internal.ve (the SDK is served by no registry):
// a list of listeners that may be iterated while listeners are added or removed.
package com.pspdfkit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

public class ve<T> extends CopyOnWriteArrayList<T> {
}
