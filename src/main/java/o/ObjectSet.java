/*
 * Open-addressing hash set storage with linear probing: a power-of-two table, a mask that wraps
 * indices, and a resize threshold at 0.75 load. shiftDelete removes an entry by pulling later
 * entries of the same probe run back into the freed slot, so a lookup that stops at the first null
 * slot still finds them.
 */
package o;

public final class ObjectSet<T> {
    public int size;
    public final float loadFactor;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectSet() {
        this((byte) 0);
    }

    private ObjectSet(byte b) {
        this.loadFactor = 0.75f;
        // Smallest power of two above 15: numberOfLeadingZeros(15) is 28, so 1 << 4 gives 16,
        // making mask 15 and threshold 12.
        int floor = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = floor - 1;
        this.threshold = (int) (((float) floor) * 0.75f);
        this.table = (T[]) new Object[floor];
    }

    /**
     * The caller passes the slot of the key being removed; size is decremented up front and the
     * method always returns true.
     */
    public final boolean shiftDelete(int pos, T[] keys, int keyMask) {
        this.size--;
        while (true) {
            int next_pos = (pos + 1) & keyMask;
            while (true) {
                T t = keys[next_pos];
                if (t != null) {
                    // golden-ratio multiplicative hash
                    int i = t.hashCode() * -1640531527;
                    int ideal = (i ^ (i >>> 16)) & keyMask;
                    // Move t back to pos only if its ideal slot is not cyclically within (pos,
                    // next_pos]; otherwise t would sit before its home slot and its probe would
                    // miss it.
                    if (pos <= next_pos ? pos >= ideal || ideal > next_pos : pos >= ideal && ideal > next_pos) {
                        keys[pos] = t;
                        pos = next_pos;
                        break;
                    } else {
                        next_pos = (next_pos + 1) & keyMask;
                    }
                } else {
                    // A null slot ends the run, so clearing the last vacated slot finishes the
                    // removal.
                    keys[pos] = null;
                    return true;
                }
            }
        }
    }
}
