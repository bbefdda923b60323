// Stand-in for the PDF SDK's internal text-to-speech helper com.pspdfkit.internal.kp (the SDK is served by no registry):
// a(context, text) reads text aloud with the platform's TextToSpeech, a() stops and releases it.
package com.pspdfkit.internal;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public final class kp {
    private static TextToSpeech speech;

    private kp() {
    }

    public static void a(Context context, String text) {
        a();
        final TextToSpeech[] created = new TextToSpeech[1];
        created[0] = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && created[0] == speech) {
                speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        });
        speech = created[0];
    }

    public static void a() {
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
    }
}
