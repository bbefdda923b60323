/* Stand-in for Google Fit's RecordingClient (see Fitness): remembers the subscribed data types. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;

public class RecordingClient {
    static final Set<DataType> SUBSCRIBED = new LinkedHashSet<>();

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        SUBSCRIBED.add(dataType);
        return Tasks.forResult(null);
    }
}
