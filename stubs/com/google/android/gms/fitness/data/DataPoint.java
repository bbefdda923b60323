/* Stand-in for Google Fit's DataPoint (see com.google.android.gms.fitness.Fitness). */
package com.google.android.gms.fitness.data;

import java.util.Map;

public final class DataPoint {
    private final DataSource originalDataSource;
    private final Map<Field, Value> values;

    public DataPoint(DataSource originalDataSource, Map<Field, Value> values) {
        this.originalDataSource = originalDataSource;
        this.values = values;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    /**
     * Absent field gives null; Google Fit throws or returns unset Value.
     */
    public DataType getDataType() {
        return originalDataSource.getDataType();
    }

    public Value getValue(Field field) {
        return values.get(field);
    }
}
