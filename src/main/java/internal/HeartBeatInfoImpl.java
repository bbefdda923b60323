/*
 * Chooses which kind of heartbeat to report for an SDK string by asking a controller two questions
 * at the same timestamp and combining the answers. component() registers this class under
 * HeartBeatInfo with two dependencies and a creator that builds an instance from the container.
 * One dependency's class comes from a name decoded out of table, and the creator casts that
 * instance to Context. The container-facing constructor passes DoubleCheck a lambda that calls
 * HeartBeatController.create with that context.
 */
package internal;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import core.InstanceProvider;

/** This is the default implementation of an {@link HeartBeatInfo} */
public final class HeartBeatInfoImpl implements HeartBeatInfo {
  private static byte[] table = {};

  public static final int HEARTBEAT_CODE = 82;

  /**
   * Names each executor thread so it can be told apart in thread dumps.
   */
  private static final ThreadFactory THREAD_FACTORY =
          (Runnable r) -> new Thread(r, /* name= */ "heartbeat-information-executor");

  private InstanceProvider<HeartBeatController> controllerProvider;

  private HeartBeatInfoImpl(Context appContext, Set<HeartBeatSource> set) {
    this(new DoubleCheck<>(() -> HeartBeatController.create(appContext)));
    // The executor is built but not kept.
    new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maxPoolSize= */ 1,
            /* keepAliveTime= */ 30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY);
  }

  private HeartBeatInfoImpl(InstanceProvider<HeartBeatController> heartBeatControllerProvider) {
    this.controllerProvider = heartBeatControllerProvider;
  }

  @Override
  public final HeartBeat getHeartBeatCode(String str) {
    // The time is read once so both checks judge the same instant.
    long currentTimeInMillis = System.currentTimeMillis();
    // Both checks run on every call, SDK first, before any branch is taken.
    boolean shouldSendSdkHeartBeat =
            controllerProvider.get().checkSdk(str, currentTimeInMillis);
    boolean shouldSendGlobalHeartBeat =
            controllerProvider.get()
                    .checkGlobal(currentTimeInMillis);
    // Both true gives COMBINED, only global gives GLOBAL, only SDK gives SDK, neither gives NONE.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return HeartBeat.COMBINED;
    }
    if (shouldSendGlobalHeartBeat) {
      return HeartBeat.GLOBAL;
    }
    return shouldSendSdkHeartBeat ? HeartBeat.SDK : HeartBeat.NONE;
  }

  /**
   * Gets the Component<HeartBeatInfo> to register in the Component Container.
   *
   * @return the component for {@link HeartBeatInfo}.
   */
  public static ComponentFactory<HeartBeatInfo> component() {
    try {
      ComponentFactory.Builder builder =
              new ComponentFactory.Builder<>(HeartBeatInfo.class, new Class[0], (byte) 0);
      // The seeds come from table[8]: if it held 0, indexSeed would be 1 and seed 2, and seed is
      // passed as both the length and value seed.
      byte indexSeed = (byte) (table[8] + 1);
      byte seed = (byte) (indexSeed + 1);
      Object[] out = new Object[1];
      decode(indexSeed, seed, (byte) seed, out);
      Class contextClass = Class.forName((String) out[0]);
      ComponentFactory.Builder withDependencies = builder.add(new ComponentDependency(contextClass, 1, 0))
              .add(new ComponentDependency(HeartBeatSource.class, 2, 0));
      ComponentCreator creator =
              container -> {
                try {
                  // The creator decodes the class name again when it runs instead of reusing
                  // contextClass.
                  byte innerIndexSeed = (byte) (table[8] + 1);
                  byte innerSeed = (byte) (innerIndexSeed + 1);
                  Object[] innerOut = new Object[1];
                  decode(innerIndexSeed, innerSeed, (byte) innerSeed, innerOut);
                  return new HeartBeatInfoImpl(
                          (Context) container.get(Class.forName((String) innerOut[0])),
                          container.getAll(HeartBeatSource.class));
                } catch (Throwable e) {
                  // Any failure, including a class that cannot be found, surfaces unchanged to
                  // whoever asks the container for the instance.
                  throw sneakyThrow(e);
                }
              };
      // The creator is checked before it is stored, so build() never sees a null factory.
      Objects.requireNonNull(creator, "Null factory");
      withDependencies.factory = creator;
      return withDependencies.build();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /** Decodes an obfuscated string from {@link #table} into {@code out[0]}. */
  private static void decode(byte indexSeed, short lengthSeed, short valueSeed, Object[] out) {
    // The index starts at indexSeed + 4 and is incremented before each read, the length is 23 - 3
    // * lengthSeed, and the first byte is 97 - 2 * valueSeed. Each later byte is the previous one
    // minus data[index] minus 8. Since the first byte is written before the length test, the
    // length must come out at least 1.
    int index = indexSeed + 4;
    int value = 97 - valueSeed * 2;
    int length = 23 - lengthSeed * 3;
    byte[] data = table;
    byte[] bytes = new byte[length];
    int pos;
    // With a null table the first byte comes from index - length - 8 instead of the value seed.
    if (data == null) {
      pos = 0;
      value = index - length - 8;
    } else {
      pos = 0;
    }
    while (true) {
      index++;
      bytes[pos] = (byte) value;
      if (++pos == length) {
        // This String constructor zero-extends each byte into a char without using any charset.
        out[0] = new String(bytes, 0);
        return;
      }
      value = value - data[index] - 8;
    }
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is thrown as is, and the RuntimeException
    // return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
