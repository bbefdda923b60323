/*
 * Device quirk that applies only to the Positivo target, and only when the build brand and model
 * match Positivo Twist 2 Pro, compared case-insensitively.
 */
package o;

import android.os.Build;

public class PositivoTwist2Quirk implements DeviceQuirk {
    @Override
    public final boolean appliesTo(CameraQuirkTarget target) {
        return isPositivoTwist2Pro() && target == CameraQuirkTarget.POSITIVO_TARGET;
    }

    public static boolean isPositivoTwist2Pro() {
        return "positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL);
    }
}
