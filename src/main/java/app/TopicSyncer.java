/*
 * Sends queued topic registration and removal requests to a messaging backend, one at a time.
 * create loads the operation queue on the shared executor and builds the instance there.
 * scheduleNext posts a TopicSyncRunnable on that executor, hands it a doubled delay for the next
 * attempt, and marks the syncer started. drainQueue peeks at the head of the queue, sends it
 * through processDrag, removes it on success and completes the oldest task waiting under its key.
 * run reuses or rebuilds a reflectively stored array, compares two counts in it, and reports
 * whether operations remain. The queue head and started are read under the instance lock;
 * pendingCompletions is guarded by its own lock.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import o.ClassResolver;

final class TopicSyncer {
  /**
   * Upper bound for the delay computed in scheduleNext: 8 hours, which is 28800 seconds.
   */
  private static final long maxBackoffSeconds = TimeUnit.HOURS.toSeconds(8);

  private final TokenSource tokenSource;
  private final TokenProvider tokenProvider;
  private final LayerFactory layerFactory;
  /**
   * Pending operations. drainQueue peeks at and removes from its head, and run checks whether
   * anything is left.
   */
  private final TopicOperationQueue dragQueue;
  private final TopicClient topicClient;
  private final Context context;

  /**
   * create builds the queue on this executor, and scheduleNext posts delayed sync runs on it.
   */
  final ScheduledExecutorService executor;
  /**
   * Maps an operation key to the tasks waiting on that key, oldest first. drainQueue completes one
   * per successful operation and drops the key once its deque is empty. Access is synchronized on
   * the map itself.
   */
  private final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pendingCompletions =
          new CompactMap<>();
  /**
   * Written by scheduleNext and read through isStarted, both under the instance lock.
   */
  boolean started = false;

  private TopicSyncer(
          TokenSource tokenSource,
          TokenProvider tokenProvider,
          LayerFactory layerFactory,
          TopicOperationQueue dragQueue,
          TopicClient topicClient,
          Context context,
          ScheduledExecutorService executor) {
    this.tokenSource = tokenSource;
    this.tokenProvider = tokenProvider;
    this.layerFactory = layerFactory;
    this.dragQueue = dragQueue;
    this.topicClient = topicClient;
    this.context = context;
    this.executor = executor;
  }

  /**
   * Level 3 is Log.DEBUG for the "FirebaseMessaging" tag.
   */
  private static boolean isDebugLoggable() {
    return Log.isLoggable("FirebaseMessaging", 3)
            || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3));
  }

  /**
   * Sends one operation and reports whether it is finished. It returns true when the request went
   * through or the action is unknown. It returns false on a temporary service failure, so the
   * operation stays queued. Any other IOException that carries a message propagates to drainQueue.
   */
  private boolean processDrag(TopicOperation operation)
          throws IOException {
    try {
      String action = operation.action;
      int hashCode = action.hashCode();
      int kind;
      if (hashCode == 83 && action.equals("")) {
        kind = 0;
      } else if (hashCode == 85 && action.equals("")) {
        kind = 1;
      } else {
        kind = -1;
      }
      switch (kind) {
        case 0: {
          String topic = operation.topic;
          // awaitTask blocks up to 30 seconds for the token, so this must not run on the main
          // thread.
          String token = awaitTask(tokenProvider.getToken());
          TopicClient client = topicClient;
          String id = tokenSource.getId();
          Bundle bundle = new Bundle();
          String topicValue = String.valueOf(topic);
          // The topic gets the "/topics/" prefix, so "news" becomes "/topics/news". String.valueOf
          // turns a null topic into "null", so the bare prefix is used only for an empty topic.
          bundle.putString("gcm.topic",
                  topicValue.length() != 0 ? "/topics/".concat(topicValue) : new String("/topics/"));
          String target = String.valueOf(topic);
          // prepareRequest gets the token, the id and the same prefixed topic, and fills the
          // bundle before it is sent.
          client.prepareRequest(token, id,
                  target.length() != 0 ? "/topics/".concat(target) : new String("/topics/"), bundle);
          // Runnable::run makes ResponseContinuation execute on the thread that completes the
          // send. awaitTask then turns a failure into an IOException, which the catch below
          // classifies.
          awaitTask(client.sender.send(bundle).continueWith(Runnable::run, new ResponseContinuation(client)));
          isDebugLoggable();
          break;
        }
        case 1: {
          String topic = operation.topic;
          String token = awaitTask(tokenProvider.getToken());
          TopicClient client = topicClient;
          String id = tokenSource.getId();
          Bundle bundle = new Bundle();
          String topicValue = String.valueOf(topic);
          bundle.putString("gcm.topic",
                  topicValue.length() != 0 ? "/topics/".concat(topicValue) : new String("/topics/"));
          // This "delete" entry set to "1" is the only difference from the branch above, and it
          // marks the request as a removal.
          bundle.putString("delete", "1");
          String target = String.valueOf(topic);
          client.prepareRequest(token, id,
                  target.length() != 0 ? "/topics/".concat(target) : new String("/topics/"), bundle);
          awaitTask(client.sender.send(bundle).continueWith(Runnable::run, new ResponseContinuation(client)));
          isDebugLoggable();
          break;
        }
        default:
          isDebugLoggable();
          // An unknown action counts as finished, so drainQueue removes it instead of retrying it
          // forever.
          return true;
      }
      return true;
    } catch (IOException e) {
      // These two messages, or a missing message, mean a retryable failure. Returning false leaves
      // the operation at the head of the queue and stops the drain.
      if ("SERVICE_NOT_AVAILABLE".equals(e.getMessage()) ||
              "INTERNAL_SERVER_ERROR".equals(e.getMessage())) {
        e.getMessage();
        return false;
      } else if (e.getMessage() != null) {
        throw e;
      } else {
        return false;
      }
    }
  }

  /**
   * Creating the queue happens on the given executor, so the caller does not block. The task fails
   * if queue creation throws.
   */
  static Task<TopicSyncer> create(
          TokenSource tokenSource,
          TokenProvider tokenProvider,
          LayerFactory layerFactory,
          TopicClient topicClient,
          Context context,
          ScheduledExecutorService scheduledExecutorService) {
    return Tasks.call(
            scheduledExecutorService,
            () -> {
              TopicOperationQueue queue = TopicOperationQueue.create(context, scheduledExecutorService);

              return new TopicSyncer(
                      tokenSource,
                      tokenProvider,
                      layerFactory,
                      queue,
                      topicClient,
                      context,
                      scheduledExecutorService);
            });
  }

  /**
   * Waits at most 30 seconds. An IOException or RuntimeException cause is rethrown unchanged, and
   * any other cause is wrapped in an IOException. Interruption or timeout becomes
   * IOException("SERVICE_NOT_AVAILABLE"), which processDrag treats as retryable.
   */
  private static <T> T awaitTask(Task<T> task) throws IOException {
    try {
      return Tasks.await(task, 30, TimeUnit.SECONDS);
    } catch (ExecutionException e) {
      Throwable t = e.getCause();
      if (t instanceof IOException) {
        throw (IOException) t;
      } else if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      } else {
        throw new IOException(e);
      }
    } catch (InterruptedException | TimeoutException e) {
      throw new IOException("SERVICE_NOT_AVAILABLE", e);
    }
  }

  final void scheduleNext(long secondsFromNow) {
    // The next delay is double the current one, clamped between 30 and maxBackoffSeconds.
    // Examples: 0 gives 30, 40 gives 80, and 20000 gives 28800.
    long nextDelaySeconds = Math.min(Math.max(30, 2 * secondsFromNow), maxBackoffSeconds);

    TopicSyncRunnable setTranslateTask = new TopicSyncRunnable(this, context, layerFactory, nextDelaySeconds);
    executor.schedule(setTranslateTask, secondsFromNow, TimeUnit.SECONDS);
    // started is set only after the run has been handed to the executor.
    synchronized (this) {
      started = true;
    }
  }

  /**
   * Loops until the queue is empty (returns true) or an operation fails retryably (returns false).
   * A non-retryable IOException propagates and leaves the failing operation queued.
   */
  final boolean drainQueue() throws IOException {
    TopicOperation operation;
    while (true) {
      // Only the peek is locked; the send happens outside the lock, so other threads can still
      // reach the queue meanwhile.
      synchronized (this) {
        operation = dragQueue.peek();
        if (operation == null) {
          isDebugLoggable();
          return true;
        }
      }
      if (processDrag(operation)) {
        // An operation is removed only after processDrag reports it finished, so a failed one is
        // never dropped.
        dragQueue.remove(operation);
        synchronized (pendingCompletions) {
          String key = operation.key;
          // A key with no waiters is skipped. Each processed operation completes exactly one
          // waiter, oldest first.
          if (pendingCompletions.containsKey(key)) {
            ArrayDeque<TaskCompletionSource<Void>> entry = pendingCompletions.get(key);
            TaskCompletionSource<Void> task = entry.poll();
            if (task != null) {
              task.setResult(null);
            }
            if (entry.isEmpty()) {
              pendingCompletions.remove(key);
            }
          }
        }
      } else {
        return false;
      }
    }
  }

  // Reuses reflectively cached state while it is fresh, otherwise rebuilds and stores it;
  // returns whether operations are still queued.
  final boolean run() {
    // A long stamp is read from a reflectively resolved holder class. If it is -1, or the value
    // from a reflectively named static method exceeds it by more than 1975, the array is rebuilt
    // and stored along with a new stamp. Otherwise the stored array is read back. A null context
    // ends the work early, and run still returns the queue state.
    try {
      done: {
        Object[] topicAndOperation;
        loaded: {
          reload: {
            try {
              float scrollFriction = ViewConfiguration.getScrollFriction();
              // The sign comparison yields 1, 0 or -1, so a positive scroll friction gives 27
              // here.
              int holderLength = 28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
              char holderKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 60048);
              long nanos = SystemClock.elapsedRealtimeNanos();
              Class holderClass = (Class) ClassResolver.resolve(holderLength, holderKey,
                      (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 178);
              byte stampSeed = (byte) (stringTableBSeed & 5);
              byte stampSeedCopy = stampSeed;
              // stringTableBSeed & 5 is 0x9b & 5, which is 1. That makes the arguments here 1, 1
              // and 0, the same ones used when the stamp is written below.
              long cachedAt = holderClass.getField(decodeNameA(stampSeed, stampSeedCopy, (byte) (stampSeedCopy - 1)))
                      .getLong(null);
              // A stamp of -1 means nothing has been stored yet, so the array is rebuilt.
              if (cachedAt == -1L) {
                break reload;
              }
              byte clockClassShift = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 85);
              char[] clockClassChars = {};
              long nanosAgain = SystemClock.elapsedRealtimeNanos();
              int clockClassLength = 23 - (nanosAgain < 0L ? -1 : nanosAgain == 0L ? 0 : 1);
              Object[] clockClassName = new Object[1];
              decodeChars(clockClassShift, clockClassChars, clockClassLength, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              byte clockMethodShift = (byte) (26 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
              char[] clockMethodChars = {};
              int clockMethodLength = 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
              Object[] clockMethodName = new Object[1];
              decodeChars(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodName);
              // The stored array is reused only while the current value is at most 1975 above the
              // stamp. Example: stamp 1000 and current 3000 gives 3000 > 2975, so it is rebuilt.
              if (cachedAt + 1975L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                      .invoke(null)).longValue()) {
                break reload;
              }
            } catch (Exception e) {
              // Any lookup failure in this block becomes a bare RuntimeException, which the outer
              // catch rethrows.
              throw new RuntimeException();
            }
            Class cacheClass = (Class) ClassResolver.resolve(27 - ExpandableListView.getPackedPositionGroup(0L),
                    (char) (TextUtils.indexOf("", "", 0, 0) + 60048), TextUtils.indexOf("", "", 0) + 179);
            byte fieldSeed = (byte) 0;
            byte fieldSeedCopy = fieldSeed;
            // On the fresh path the array comes straight from a static field and is used
            // unchanged.
            topicAndOperation = (Object[]) cacheClass.getField(decodeNameA(fieldSeed, fieldSeedCopy,
                    (byte) (fieldSeedCopy + 1))).get(null);
            break loaded;
          }
          byte contextClassShift = (byte) (View.MeasureSpec.getSize(0) + 23);
          char[] contextClassChars = {};
          int contextClassLength = 26 - View.combineMeasuredStates(0, 0);
          Object[] contextClassName = new Object[1];
          decodeChars(contextClassShift, contextClassChars, contextClassLength, contextClassName);
          Class<?> contextClass = Class.forName((String) contextClassName[0]);
          byte contextMethodShift = (byte) (25 - (ViewConfiguration.getFadingEdgeLength() >> 16));
          char[] contextMethodChars = {};
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          int contextMethodLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 19;
          Object[] contextMethodName = new Object[1];
          decodeChars(contextMethodShift, contextMethodChars, contextMethodLength, contextMethodName);
          // This static method takes no arguments. A null result or a null application context
          // jumps to the final return and skips the count check.
          Context appContext = (Context) contextClass.getMethod((String) contextMethodName[0])
                  .invoke(null, (Object[]) null);
          if (appContext != null) {
            appContext = appContext.getApplicationContext();
          }
          if (appContext == null) {
            break done;
          }
          int seed;
          try {
            Object[] seedArgs = {this};
            byte seedClassOffset = byteTable[25];
            byte seedClassValue = (byte) -byteTable[32];
            byte seedClassLength = byteTable[25];
            Object[] seedClassName = new Object[1];
            decodeString(seedClassOffset, seedClassValue, seedClassLength, seedClassName);
            Class<?> seedClass = Class.forName((String) seedClassName[0]);
            byte seedMethodOffset = (byte) -byteTable[31];
            byte seedMethodLength = byteTable[25];
            Object[] seedMethodName = new Object[1];
            decodeString(seedMethodOffset, (byte) (seedMethodOffset & 0x38), seedMethodLength, seedMethodName);
            // Derives an int seed from this instance by invoking a reflectively named static
            // method that takes an Object.
            seed = ((Integer) seedClass.getMethod((String) seedMethodName[0], Object.class)
                    .invoke(null, seedArgs)).intValue();
          } catch (Throwable e) {
            // Unwrapping the cause makes an exception thrown inside the invoked method surface as
            // itself rather than as the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            Object[] buildArgs = new Object[3];
            // The argument order matches parameterTypes below: a reflectively named class, then
            // the int seed, then the int 4.
            buildArgs[2] = 4;
            buildArgs[1] = seed;
            buildArgs[0] = appContext;
            Class<?> builderClass = Class.forName(decodeNameB((byte) stringTableD[36], (byte) stringTableD[90],
                    (byte) stringTableD[19]));
            String builderMethod = decodeNameB((byte) stringTableD[39], (byte) stringTableD[19],
                    (byte) stringTableD[90]);
            Class[] parameterTypes = new Class[3];
            byte parameterValue = byteTable[25];
            byte parameterLength = byteTable[9];
            Object[] parameterClassName = new Object[1];
            decodeString((short) 37, parameterValue, parameterLength, parameterClassName);
            parameterTypes[0] = Class.forName((String) parameterClassName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            topicAndOperation = (Object[]) builderClass.getMethod(builderMethod, parameterTypes)
                    .invoke(null, buildArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class cacheClass = (Class) ClassResolver.resolve(27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                  (char) (Gravity.getAbsoluteGravity(0, 0) + 60048), 179 - View.MeasureSpec.getMode(0));
          byte fieldSeed = (byte) 0;
          byte fieldSeedCopy = fieldSeed;
          // The rebuilt array goes back into the same field the fresh path reads.
          cacheClass.getField(decodeNameA(fieldSeed, fieldSeedCopy, (byte) (fieldSeedCopy + 1)))
                  .set(null, topicAndOperation);
          long now;
          try {
            byte clockClassShift = (byte) (Color.green(0) + 85);
            char[] clockClassChars = {};
            int clockClassLength = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] clockClassName = new Object[1];
            decodeChars(clockClassShift, clockClassChars, clockClassLength, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            byte clockMethodShift = (byte) (26 - (ViewConfiguration.getTapTimeout() >> 16));
            char[] clockMethodChars = {};
            int clockMethodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] clockMethodName = new Object[1];
            decodeChars(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodName);
            // The current value comes from a method resolved the same way as in the freshness
            // check above.
            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long stamp = now;
          Class stampClass = (Class) ClassResolver.resolve(android.os.Process.getGidForName("") + 28,
                  (char) (Color.green(0) + 60048), (android.os.Process.myTid() >> 22) + 179);
          byte stampSeed = (byte) (stringTableBSeed & 5);
          byte stampSeedCopy = stampSeed;
          // Storing this stamp lets runs within the next 1975 units reuse the array.
          stampClass.getField(decodeNameA(stampSeed, stampSeedCopy, (byte) (stampSeedCopy - 1))).set(null, stamp);
        }
        // Elements 1 and 0 are int arrays, and only their first entries are compared. When the two
        // are equal, nothing further happens.
        int topicsCount = ((int[]) topicAndOperation[1])[0];
        int topicOperationsCount = ((int[]) topicAndOperation[0])[0];
        if (topicOperationsCount != topicsCount) {
          // When the counts differ, two static methods on a resolved class each receive the whole
          // array. Their results are collected in this list.
          List messages = new ArrayList<>();
          Object first;
          try {
            Object[] args = {topicAndOperation};
            first = ((Class) ClassResolver.resolve(23 - TextUtils.indexOf("", ""),
                    (char) (63938 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1152))
                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          messages.add(first);
          Object second;
          try {
            Object[] args = {topicAndOperation};
            float complexToFloat = TypedValue.complexToFloat(0);
            second = ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                    : complexToFloat == 0.0F ? 0 : -1) + 23,
                    (char) (63938 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    1152 - (ViewConfiguration.getEdgeSlop() >> 16)))
                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          messages.add(second);
          Toast.makeText(null, topicOperationsCount + ((Integer) null).intValue(), 1).show();
        }
      }
      // The result of run is true while an operation is still queued.
      return this.dragQueue.peek() != null;
    } catch (Throwable throwable) {
      // Rethrows any throwable, checked ones included, without wrapping it.
      throw rethrowUnchecked(throwable);
    }
  }


  public static final int stringTableESeed = 0x4c;
  public static final byte[] stringTableA = new byte[]{};
  /**
   * Masked with 5 in run, which gives the stamp seed 1.
   */
  public static final int stringTableBSeed = 0x9b;
  public static final int constantValue = 0xc1;


  public static final byte[] stringTableD = new byte[]{};

  // Decodes a string from pairs of characters looked up in the character table.
  private static void decodeChars(byte shift, char[] input, int length, Object[] output) {
    // Holds the current character pair and its row and column in a grid that is key characters
    // wide.
    CipherState state = new CipherState();

    char[] table = charTable;
    if (table != null) {
      int tableLength = table.length;
      char[] decoded = new char[tableLength];
      for (int index = 0; index < tableLength; index++) {
        // The cast to char keeps only the low 16 bits of the XOR, so only the low 16 bits of the
        // long mask matter.
        decoded[index] = (char) (table[index] ^ 0xb6358605ed2185f6L);
      }
      table = decoded;
    }
    char key = (char) (charKey ^ 0xb6358605ed2185f6L);
    char[] result = new char[length];
    int pairLength;
    // With an odd length, the last character is only shifted and the rest are handled in pairs.
    if (length % 2 != 0) {
      pairLength = length - 1;
      result[pairLength] = (char) (input[pairLength] - shift);
    } else {
      pairLength = length;
    }
    if (pairLength > 1) {
      state.index = 0;
      while (state.index < pairLength) {
        state.first = input[state.index];
        state.second = input[state.index + 1];
        // A pair of identical characters is only shifted, not looked up in the grid.
        if (state.first == state.second) {
          result[state.index] = (char) (state.first - shift);
          result[state.index + 1] = (char) (state.second - shift);
        } else {
          state.firstRow = state.first / key;
          state.firstColumn = state.first % key;
          state.secondRow = state.second / key;
          state.secondColumn = state.second % key;
          // When both characters share a column, each moves up one row with wraparound. Adding key
          // before subtracting 1 keeps the value non-negative: with key 5, row 0 becomes (0 + 5 -
          // 1) % 5 = 4.
          if (state.firstColumn == state.secondColumn) {
            state.firstRow = ((state.firstRow + key) - 1) % key;
            state.secondRow = ((state.secondRow + key) - 1) % key;
            int firstIndex = (state.firstRow * key) + state.firstColumn;
            int secondIndex = (state.secondRow * key) + state.secondColumn;
            result[state.index] = table[firstIndex];
            result[state.index + 1] = table[secondIndex];
          } else if (state.firstRow == state.secondRow) {
            state.firstColumn = ((state.firstColumn + key) - 1) % key;
            state.secondColumn = ((state.secondColumn + key) - 1) % key;
            int firstIndex = (state.firstRow * key) + state.firstColumn;
            int secondIndex = (state.secondRow * key) + state.secondColumn;
            result[state.index] = table[firstIndex];
            result[state.index + 1] = table[secondIndex];
          } else {
            // Otherwise the two columns are swapped, and each character keeps its own row.
            int firstIndex = (state.firstRow * key) + state.secondColumn;
            int secondIndex = (state.secondRow * key) + state.firstColumn;
            result[state.index] = table[firstIndex];
            result[state.index + 1] = table[secondIndex];
          }
        }
        state.index += 2;
      }
    }
    for (int index = 0; index < length; index++) {
      // Every character, including the shifted ones, goes through this final XOR.
      result[index] = (char) (result[index] ^ '\u359a');
    }
    output[0] = new String(result);
  }

  // Builds a string from running differences over the first byte table.
  private static String decodeNameA(byte start, byte base, byte size) {
    // The output holds size + 4 bytes; for example, size 0 gives 4.
    int length = size + 4;
    int index = 7 - start * 3;
    byte[] table = stringTableA;
    int value = 119 - base * 5;
    byte[] result = new byte[length];
    int position;
    if (table == null) {
      value = index + -length - 2;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int nextPosition = position + 1;
      // Each byte is the previous value minus the next table entry minus 2. Example: a value of 50
      // and an entry of 3 give 45.
      result[position] = (byte) value;
      if (nextPosition == length) {
        // With a high byte of 0, this String constructor maps each byte b to the char b & 0xff.
        return new String(result, 0);
      }
      value = value + -table[index] - 2;
      index++;
      position = nextPosition;
    }
  }

  // Builds a string from running sums over the second byte table.
  private static String decodeNameB(int start, int size, short base) {
    // The output length is 106 - size * 86, so size 1 gives 20. Each following byte adds the next
    // table entry and subtracts 4.
    int index = start + 4;
    int value = base * 26 + 73;
    byte[] table = stringTableD;
    int length = 106 - size * 86;
    byte[] result = new byte[length];
    int last = length - 1;
    int position;
    if (table == null) {
      position = 0;
      value = index + value - 4;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      result[position] = (byte) value;
      // The last position is filled before this check, so exactly length bytes are written.
      if (position == last) {
        return new String(result, 0);
      }
      position++;
      value = value + table[index] - 4;
    }
  }

  // Builds a string from running differences over the byte table and stores it in output[0].
  private static void decodeString(short offset, byte start, int size, Object[] output) {
    // The output holds size * 7 + 16 bytes, so size 2 gives 30. Reading starts at index 41 -
    // offset. Each following byte subtracts the next entry and then 4.
    byte[] table = byteTable;
    int index = 41 - offset;
    int value = start + 97;
    int length = size * 7 + 16;
    byte[] result = new byte[length];
    int position = -1;
    int last = length - 1;
    if (table == null) {
      int previous = index;
      index++;
      value = last - previous - 4;
    }
    while (true) {
      position++;
      result[position] = (byte) value;
      if (position == last) {
        // The result is returned through output[0], as the callers in run expect.
        output[0] = new String(result, 0);
        return;
      }
      byte step = table[index];
      index++;
      value = value - step - 4;
    }
  }

  final boolean isStarted() {
    boolean started;
    // Reads under the same lock scheduleNext writes with, so another thread sees the latest value.
    synchronized (this) {
      started = this.started;
    }
    return started;
  }

  /**
   * The unchecked cast to T lets a checked throwable pass without being declared. The
   * RuntimeException return type lets callers write throw rethrowUnchecked(...). It never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
    throw (T) th;
  }

  /**
   * decodeChars XORs this with the mask and uses the result as the grid width.
   */
  private static char charKey;
  private static char[] charTable;

  private static byte[] byteTable;

  static {
    // Static initializers run in textual order, so the public tables above are already set when
    // this runs. initTables then fills the character table and key.
    byteTable = new byte[]{};
    initTables();
  }

  /**
   * Called from the static initializer before any helper in this class reads charTable or charKey.
   */
  static void initTables() {
    charTable = new char[]{};
    charKey = '\u85f3';
  }
}
