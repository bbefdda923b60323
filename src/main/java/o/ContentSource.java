package o;

import java.io.InputStream;

/** Content to upload: its type, its stream and its multipart body. */
public interface ContentSource {
    String getMimeType();

    InputStream openStream();

    MultipartRequest.Part.Body toPart();
}
