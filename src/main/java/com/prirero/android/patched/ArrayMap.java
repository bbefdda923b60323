package com.prirero.android.patched;

import java.io.Serializable;


@SuppressWarnings("unused")
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K,V> implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized maps readable after this class changes.
     */
    private static final long serialVersionUID = 3592750314939585933L;
}
