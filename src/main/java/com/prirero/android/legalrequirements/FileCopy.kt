package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

/** Writes the whole stream into this file, replacing what it held, and closes the stream. */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input -> outputStream().use { input.copyTo(it) } }
}
