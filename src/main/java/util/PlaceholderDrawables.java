package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import o.LetterAvatarFactory;

/** Round placeholders that show a short text (such as initials) where a photo is missing: grey letter avatars. */
public final class PlaceholderDrawables {

    private PlaceholderDrawables() {
    }

    public static final class Builder {

        private static final int BACKGROUND = Color.parseColor("#9E9E9E");

        private Builder() {
        }

        public static Drawable build(String text) {
            return LetterAvatarFactory.builder().build(text, BACKGROUND);
        }
    }
}
