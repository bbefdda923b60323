/* Stand-in for Google Fit's Field (see com.google.android.gms.fitness.Fitness): one value of a data type. */
package com.google.android.gms.fitness.data;

public final class Field {
    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
