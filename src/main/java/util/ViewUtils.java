package util;

import java.util.List;

import shared.AvatarHelper;

/** View helpers of the media-text card element. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(int dp) {
        return DimensionUtils.dpToPx(dp);
    }

    /** The initials shown instead of a missing photo (shared.AvatarHelper's): "Ada Lovelace" gives "AL", "Ada" gives "A". */
    public static String placeholderTextFor(String name) {
        return AvatarHelper.initials(name == null ? "" : name.trim());
    }

    public static void openUrls(List<String> urls) {
        DimensionUtils.run(urls);
    }
}
