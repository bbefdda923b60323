package com.prirero.android.patched;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;


@SuppressWarnings("unused")
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K,V> implements Serializable {
    /**
     * A fixed serialVersionUID keeps maps serialized with their entries readable after this class changes.
     */
    private static final long serialVersionUID = 3592750314939585933L;

    // The entries live in the non-serializable superclass, so they are written out one by one.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeObject(keyAt(i));
            out.writeObject(valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            put((K) in.readObject(), (V) in.readObject());
        }
    }
}
