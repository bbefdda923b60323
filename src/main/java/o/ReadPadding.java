/*
 * Interface for reaching named and keyed records. Keyed records can be fetched directly, through a
 * PendingResult, or observed as a LiveValue list. It also has isReady and RecordChanges listener
 * registration.
 */
package o;

import java.util.List;

public interface ReadPadding {
   boolean isReady();

   PendingResult<NamedRecord> findNamedRecord(String name);

   KeyedRecord getKeyedRecord(RecordKey key);

   List<NamedRecord> getNamedRecords();

   List<KeyedRecord> getKeyedRecords();

   PendingResult<KeyedRecord> findKeyedRecord(RecordKey key);

   LiveValue<List<KeyedRecord>> observeKeyedRecords();

   void addListener(RecordChanges.Listener listener);

   void removeListener(RecordChanges.Listener listener);
}
