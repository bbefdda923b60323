/*
 * A sensor listener that smooths three-axis readings and classifies the device as face up, face
 * down or neither. rawState is the class of the latest reading, and stateChangeTime is when that
 * class last changed. currentState becomes 0 after more than a second in neither class, moves from
 * 0 to 1 after more than 250 ms face down, and returns from 1 to 0 after more than 250 ms face up,
 * which calls onShake once.
 */
package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeDetector implements SensorEventListener {
   private final ShakeDetector.Listener listener;
   private final float[] smoothed = new float[3];
   private int rawState = 0;
   private int currentState = -1;
   private long stateChangeTime = -1L;

   public ShakeDetector(ShakeDetector.Listener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      float[] values = event.values;

      int oldState;
      for(oldState = 0; oldState < 3; ++oldState) {
         // Exponential smoothing: each axis moves 70% of the way toward the new reading.
         this.smoothed[oldState] += (values[oldState] - this.smoothed[oldState]) * 0.7F;
      }

      float accel_mag_sq = this.smoothed[0] * this.smoothed[0] + this.smoothed[1] * this.smoothed[1] + this.smoothed[2] * this.smoothed[2];
      oldState = this.rawState;
      // -1: lying face up, 1: lying face down, 0: anything else.
      this.rawState = 0;
      if (this.smoothed[2] > 7.8F && this.smoothed[2] < 11.8F) {
         this.rawState = -1;
      }

      if (this.smoothed[2] < -7.8F && this.smoothed[2] > -11.8F) {
         this.rawState = 1;
      }

      // The squared magnitude must lie between 60.84 and 139.24, the squares of the z bounds 7.8
      // and 11.8. For example, (0, 0, 9.8) gives about 96 and counts as face up.
      if (accel_mag_sq < 60.840004F || accel_mag_sq > 139.24F) {
         this.rawState = 0;
      }

      if (oldState != this.rawState) {
         this.stateChangeTime = event.timestamp;
      }

      // Event timestamps are in nanoseconds, so 250000000 is 250 ms and 1000000000 is one second.
      long timePassed = event.timestamp - this.stateChangeTime;
      boolean detected = false;
      switch(this.rawState) {
      case -1:
         if (timePassed > 250000000L && this.currentState == 1) {
            DebugLog.trace();
            detected = true;
            this.currentState = 0;
         }
         break;
      case 0:
         if (timePassed > 1000000000L && this.currentState != 0) {
            DebugLog.trace();
            this.currentState = 0;
         }
         break;
      case 1:
         if (timePassed > 250000000L && this.currentState == 0) {
            DebugLog.trace();
            this.currentState = 1;
         }
      }

      if (detected) {
         this.listener.onShake();
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public interface Listener {
      void onShake();
   }
}
