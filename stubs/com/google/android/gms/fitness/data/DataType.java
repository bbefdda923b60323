/* Stand-in for Google Fit's DataType (see com.google.android.gms.fitness.Fitness). */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    private static final String ACTIVITY = "https://www.googleapis.com/auth/fitness.activity";
    private static final String LOCATION = "https://www.googleapis.com/auth/fitness.location";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", ACTIVITY, "steps");
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative", ACTIVITY, "steps");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", LOCATION, "distance");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private final String name;
    /** The OAuth scope, less ".read" or ".write", that reading or writing this type needs. */
    public final String scope;
    private final List<Field> fields;

    private DataType(String name, String scope, String field) {
        this.name = name;
        this.scope = scope;
        // A new Field per type, with identity equality; Google Fit's fields compare equal by name
        // and format.
        this.fields = Collections.singletonList(new Field(field));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}
