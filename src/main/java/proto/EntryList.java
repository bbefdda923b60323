/*
 * Holds a list of Entry messages in items. The list starts as the zzO() list and grows only
 * through addItem. newBuilder gets builders from the shared defaultInstance. zzg answers the
 * runtime's numbered requests with a fresh EntryList, a fresh EntryListBuilder, the default
 * instance, or the zzR result built over defaultInstance and an array naming Entry.class.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EntryList extends zzec implements zzfm {
    static final EntryList defaultInstance = new EntryList();
    zzek items = zzO();

    static {
        // Runs zzS with the class and its default instance when the class initializes, which is
        // before newBuilder can reach defaultInstance.
        zzS(EntryList.class, defaultInstance);
    }

    private EntryList() {
    }

    static void addItem(EntryList list, Entry entry) {
        zzek current = list.items;
        // Copy the list first when it cannot be modified in place.
        if (!current.zzc()) {
            list.items = zzec.zzP(current);
        }
        // The add goes to list.items rather than current, so it lands in the copy whenever one was
        // made.
        list.items.add(entry);
    }

    public static EntryListBuilder newBuilder() {
        // The cast throws ClassCastException unless zzF returns an EntryListBuilder.
        return (EntryListBuilder) defaultInstance.zzF();
    }

    // Operation codes of the message runtime, shifted to start at zero.
    @Override
    public final Object zzg(int i, Object o, Object o2) {
        // With i = 1 the result is the byte 1. With i = 2, or any i outside 1 to 6, the result is
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", Entry.class};
                return zzR(defaultInstance, "", objArr);
            case 3:
                return new EntryList();
            case 4:
                return new EntryListBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }
}
