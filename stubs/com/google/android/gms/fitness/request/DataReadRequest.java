/* Stand-in for Google Fit's DataReadRequest and its Builder (see com.google.android.gms.fitness.Fitness). */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final Builder builder;

    private DataReadRequest(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private DataSource source;
        private DataType aggregateType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource source, DataType aggregateType) {
            this.source = source;
            this.aggregateType = aggregateType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
