/*
 * Creates ListenableWorker instances for a class name, first asking the subclass's
 * createWorkerOrNull and otherwise loading the named class by reflection. The reflective path
 * resolves the name as a ListenableWorker subclass, builds the type of the first constructor
 * parameter from the ENCODED_NAME table, and invokes a two-argument constructor taking that type
 * and WorkerParameters with the context and params. Failures in lookup or construction are logged
 * under the WorkerFactory tag and leave the result null. A worker that reports isUsed is rejected
 * with IllegalStateException.
 */
package o;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

public abstract class WorkerCreator {
  private static byte[] ENCODED_NAME;

  static {
    WorkerCreator.ENCODED_NAME = new byte[] {
      (byte) 92, (byte) 68, (byte) 83, (byte) 40, (byte) 21, (byte) -2, (byte) 22, (byte) 5, (byte) 2, (byte) 3, (byte) -46, (byte) 61, (byte) 20, (byte) 7, (byte) 14, (byte) -7, (byte) 17, (byte) 14, (byte) -62, (byte) 29, (byte) 52, (byte) 7, (byte) 14, (byte) -7, (byte) 27, (byte) 4
    };

    Logger.tagWithPrefix("WorkerFactory");
  }

  public static final int CODE = 151;

  public abstract ListenableWorker createWorkerOrNull();

  /**
   * This fallback never supplies a worker itself, so createWorker always takes the reflective path
   * with it.
   */
  public static WorkerCreator fallback() {
    return new WorkerCreator() {
      @Override
      public final ListenableWorker createWorkerOrNull() {
        return null;
      }
    };
  }

  public final ListenableWorker createWorker(Context context, String name, androidx.work.WorkerParameters params) {
    ListenableWorker worker = createWorkerOrNull();
    if (worker == null) {
      Class workerClass = null;
      try {
        // asSubclass rejects classes that are not ListenableWorker subclasses, and those count as a
        // lookup failure.
        workerClass = Class.forName(name).asSubclass(ListenableWorker.class);
      } catch (Throwable t) {
        Logger.get().error(Logger.tagWithPrefix("WorkerFactory"), "Invalid class: " + name, t);
      }
      if (workerClass != null) {
        try {
          Class[] arr = new Class[2];
          byte[] encodedName = WorkerCreator.ENCODED_NAME;

          // Builds the first constructor parameter type from ENCODED_NAME.
          byte[] byteName = new byte[23];
          int first = 97;
          int m;
          int n;
          int j;

          if (encodedName == null) {
            m = 0;
            n = 3;
            j = first + 22 - 8;
          } else {
            n = 3;
            j = 97;
            m = 0;
          }
          // n starts at 3 and grows before each step, so the 22 table reads cover indices 4 to 25,
          // the last entry of the 26-byte table.
          while (true) {
            n++;
            byteName[m] = (byte) j;
            if (m == 22) {
              // The two-argument String constructor with a high byte of 0 turns each byte into one
              // char.
              arr[0] = Class.forName(new String(byteName, 0));
              arr[1] = androidx.work.WorkerParameters.class;
              // A constructor with exactly these two parameter types must be declared; otherwise
              // getDeclaredConstructor throws, the catch below logs it, and worker stays null.
              worker = (ListenableWorker) workerClass.getDeclaredConstructor(arr).newInstance(context, params);
              break;
            }
            m++;
            j = j + encodedName[n] - 8;
          }
        } catch (Throwable t) {
          Logger.get().error(Logger.tagWithPrefix("WorkerFactory"), "Could not instantiate " + name, t);
        }
      }
    }
    // This check covers workers from both paths, since each call must return a new worker that has
    // not been invoked.
    if ((worker != null) && (worker.isUsed())) {
      throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[] {
        this.getClass().getName(),
        name
      }));
    }
    return worker;
  }
}
