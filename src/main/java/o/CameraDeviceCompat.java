/*
 * Wraps a CameraDevice, picks an Impl for the running API level once in the constructor, and
 * forwards every setCallback call to it. API 28 and up builds its impl directly from the device,
 * while the lower levels go through each impl's create method with the Handler.
 * StateCallbackExecutor relays each camera state event to a wrapped callback by submitting it to
 * an Executor, so the callback runs wherever that executor runs its tasks.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraDeviceCompat {
  interface Impl {
    void setCallback(CameraRequest request)
      throws androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
  }

  static final class StateCallbackExecutor extends CameraDevice.StateCallback {
    final CameraDevice.StateCallback callback;
    private final Executor executor;

    StateCallbackExecutor(Executor executor, CameraDevice.StateCallback callback) {
      this.executor = executor;
      this.callback = callback;
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
      // Each event is submitted as a task rather than called inline, so the wrapped callback never
      // runs on the thread that delivered the event unless the executor chooses that thread.
      this.executor.execute(() -> {
        this.callback.onOpened(cameraDevice);
      });
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
      this.executor.execute(() -> {
        this.callback.onDisconnected(cameraDevice);
      });
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int error) {
      this.executor.execute(() -> {
        this.callback.onError(cameraDevice, error);
      });
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice) {
      this.executor.execute(() -> {
        this.callback.onClosed(cameraDevice);
      });
    }
  }

  private final Impl impl;

  private CameraDeviceCompat(CameraDevice cameraDevice, Handler handler) {
    // The checks go from the newest level down, so API 30 takes this branch, API 26 takes the next
    // one and API 23 the third.
    if (Build.VERSION.SDK_INT >= 28) {
      this.impl = new CameraDeviceApi28Impl(cameraDevice);
      return;
    }
    if (Build.VERSION.SDK_INT >= 24) {
      this.impl = CameraDeviceApi24Impl.create(cameraDevice, handler);
      return;
    }
    if (Build.VERSION.SDK_INT >= 23) {
      this.impl = CameraDeviceApi23Impl.create(cameraDevice, handler);
      return;
    }
    // Any level below 23 ends up here with the base implementation.
    this.impl = CameraDeviceBaseImpl.create(cameraDevice, handler);
  }

  public static CameraDeviceCompat create(CameraDevice cameraDevice, Handler handler) {
    return new CameraDeviceCompat(cameraDevice, handler);
  }

  public final void setCallback(CameraRequest request)
      throws androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat {
    impl.setCallback(request);
  }
}
