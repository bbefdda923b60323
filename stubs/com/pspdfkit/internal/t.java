// Stand-in for the PDF SDK's internal scheduler provider com.pspdfkit.internal.t (the SDK is served by no registry),
// written from its callers (uf.u()): background schedulers whose threads run at the asked thread priority (1-10).
package com.pspdfkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class t {
    private final Map<Integer, Scheduler> schedulers = new ConcurrentHashMap<>();

    t() {
    }

    public Scheduler a(int priority) {
        return schedulers.computeIfAbsent(priority, p -> Schedulers.from(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "pspdfkit-" + p);
            thread.setPriority(p);
            thread.setDaemon(true);
            return thread;
        })));
    }
}
