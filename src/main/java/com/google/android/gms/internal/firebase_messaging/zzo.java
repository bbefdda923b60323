/*
 * Weak reference to a Throwable that fixes an int hash at construction. It can be enqueued on the
 * given ReferenceQueue once the Throwable is collected and still keep the same hashCode.
 * RemoteActionCompatParcelizer assembles the class and method names at run time. Equality needs
 * the same class, the same stored hash and the identical referent; once both referents are
 * cleared, get() is null on each and only the hashes decide.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class zzo extends WeakReference<Throwable> {
    public static final int read = 176;
    private static byte[] AudioAttributesCompatParcelizer = {};
    private final int zza;

    public zzo(Throwable th, ReferenceQueue<Throwable> referenceQueue) {
        super(th, referenceQueue);
        try {
            try {
                // The hash comes from a static method resolved by reflection.
                Object[] args = {th};
                byte classSeed = (byte) -AudioAttributesCompatParcelizer[5];
                byte classShift = (byte) (classSeed - 1);
                Object[] className = new Object[1];
                RemoteActionCompatParcelizer(classSeed, classShift, (byte) classShift, className);
                Class<?> cls = Class.forName((String) className[0]);
                byte methodSeed = (byte) (AudioAttributesCompatParcelizer[5] + 1);
                byte methodShift = (byte) -AudioAttributesCompatParcelizer[5];
                Object[] methodName = new Object[1];
                RemoteActionCompatParcelizer(methodSeed, methodShift, (byte) (methodShift - 1), methodName);
                this.zza = ((Integer) cls.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
            } catch (Throwable error) {
                // Reflection wraps anything the invoked method throws, so the inner cause is
                // rethrown in preference to the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable failure) {
            // rethrow$ casts to an unchecked type parameter, letting any Throwable leave the
            // constructor without a throws clause.
            throw rethrow$(failure);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        zzo other = (zzo) obj;
        return this.zza == other.zza && get() == other.get();
    }

    /**
     * Assembles a string byte by byte: the first byte is b + 105 and each later one adds the table
     * entry at the running position plus 2, starting at index 19 - 15 * i, for 16 - 4 * i2 bytes.
     */
    private static void RemoteActionCompatParcelizer(byte b, int i, int i2, Object[] objArr) {
        byte[] bArr = AudioAttributesCompatParcelizer;
        int length = 16 - (i2 * 4);
        int position = 19 - (i * 15);
        int current = b + 105;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (bArr == null) {
            current = position + current + 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            if (index == last) {
                objArr[0] = new String(result, 0);
                return;
            }
            index++;
            current = current + bArr[position] + 2;
            position++;
        }
    }

    @Override
    public final int hashCode() {
        // Stays equal after the referent is cleared, so a cleared reference can still be found in
        // hash-based collections.
        return this.zza;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
