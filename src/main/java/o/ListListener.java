/*
 * Receiver of string lists reported as added or as removed.
 */
package o;

import java.util.List;

public interface ListListener {
   void onAdded(List<String> list1);

   void onRemoved(List<String> list1);
}
