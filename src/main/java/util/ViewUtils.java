package util;

import java.util.List;
import java.util.Locale;

/** View helpers of the media-text card element. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(int dp) {
        return DimensionUtils.dpToPx(dp);
    }

    /** The initials shown instead of a missing photo: "Ada Lovelace" gives "AL", "Ada" gives "A". */
    public static String placeholderTextFor(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] parts = name.trim().split("\\s+");
        String initials = parts[0].substring(0, 1);
        if (parts.length > 1) {
            initials += parts[parts.length - 1].substring(0, 1);
        }
        return initials.toUpperCase(Locale.ROOT);
    }

    public static void openUrls(List<String> urls) {
        DimensionUtils.run(urls);
    }
}
