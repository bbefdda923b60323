/*
 * Implements ReLinker's installer hook by copying a native library out of the app's own package
 * archives into a destination file. installLibrary asks findLibraryEntry for the first
 * lib/<abi>/<name> entry across the archive paths, in the ABI order given, then copies it with
 * copyStream, making up to five attempts until the written length matches. Archive paths come from
 * getApplicationPaths, which calls a method and reads a field looked up by reflection under names
 * that decode rebuilds from encodedData, and adds split paths where present. If no entry is found,
 * findLibraryNames collects the ABI folders that do hold the library for the
 * MissingLibraryException.
 */
package app;
import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.getkeepsafe.relinker.MissingLibraryException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipLibraryInstaller implements ReLinker.LibraryInstaller {

    // Encoded table from which the names of the reflective lookups are rebuilt.
    private static byte[] encodedData = {76, 55, -4, -25, -15, 8, -16, 1, 4, 3, 52, -55, -14, -1, -8, 13, -11,
            -8, 68, -23, -46, -1, -8, 13, -21, 2, 2, -8, 1, 13, -4, 31, -39, -11, 0, -17, 49, -49, -2, 2, 1, 4, 0, -21,
            9, -8, -1, 35, -39, 6, -11, -15, 8, -16, 1, 4, 3, 52, -55, -14, -1, -8, 13, -11, -8, 68, -68, 1, 61, -21,
            -49, -2, 2, 1, 4, 0, -21, 9, -8, -1, 35, -39, 6, -11};

    public static final int DEFAULT_VALUE = 105;

    /**
     * Pairs an open archive with its matching entry; the archive is left open, and the receiver
     * must close it, as installLibrary does in its finally block.
     */
    static final class LibraryEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;
        public LibraryEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }

    @Override
    public final void installLibrary(Context context, String[] abis, String mappedLibName, File dest, ReLinkerInstance listener) {
        // Declared outside the try so the finally block can close its archive on every way out.
        LibraryEntry libraryEntry = null;
        try {
            libraryEntry = findLibraryEntry(context, abis, mappedLibName);
            if (libraryEntry != null) {
                // Up to five copy attempts. A length mismatch or FileNotFoundException moves on to
                // the next attempt, and if all five end that way the method returns without
                // throwing.
                for (int i = 0; i < 5; i++) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        // If dest is missing and cannot be created the attempt is skipped; an
                        // existing file is truncated and overwritten by the FileOutputStream
                        // below.
                        if (!(dest.exists() || dest.createNewFile())) {
                            continue;
                        }
                        in = libraryEntry.zipFile.getInputStream(libraryEntry.zipEntry);
                        out = new FileOutputStream(dest);
                        long totalBytes = copyStream(in, out);
                        // Forces the written bytes to storage before dest.length() is read, so the
                        // size check sees what is on disk.
                        out.getFD().sync();
                        long fileSize = dest.length();
                        // Example: a 10000-byte entry copied in full gives totalBytes 10000, and
                        // any other file length counts as a partial write and leads to another
                        // attempt.
                        if (totalBytes == fileSize) {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                }
                            }
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                }
                            }
                            // Readable and executable by all users; the one-argument setWritable
                            // grants write to the owner only.
                            dest.setReadable(true, false);
                            dest.setExecutable(true, false);
                            dest.setWritable(true);
                            return;
                        }
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    } catch (FileNotFoundException e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } catch (IOException e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Only an IOException on the fifth attempt escapes, rethrown unchecked;
                        // earlier ones are swallowed and the loop goes on.
                        if (i == 4) {
                            throw sneakyThrow(e);
                        }
                    } catch (Throwable t) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Any other throwable ends the attempts at once, after both streams are
                        // closed.
                        throw t;
                    }
                }
            } else {
                String[] availableBitness;
                try {
                    // Lists the ABI folders that hold the library so the exception can report
                    // them; if the listing itself fails, the error text fills that slot.
                    availableBitness = findLibraryNames(context, mappedLibName);
                } catch (Exception e) {
                    availableBitness = new String[]{e.toString()};
                }
                throw new MissingLibraryException(mappedLibName, abis, availableBitness);
            }
        } finally {
            // Closes the archive opened by findLibraryEntry whether the copy succeeded, gave up or
            // threw.
            if (libraryEntry != null && libraryEntry.zipFile != null) {
                try {
                    libraryEntry.zipFile.close();
                }
                catch (IOException e) {
                }
            }
        }
    }

    private static LibraryEntry findLibraryEntry(final Context context, final String[] abis, String mappedLibName) {
        String[] zipPaths = getApplicationPaths(context);
        // Paths are tried in the order getApplicationPaths returns them, and the first archive
        // with a match wins.
        for (int z = 0, zl = zipPaths.length; z < zl; z++) {
            String zipPath = zipPaths[z];
            ZipFile lastZipFile = null;
            // Opening is tried up to five times; if every try throws, lastZipFile stays null and
            // this path is skipped.
            for (int i = 0; i < 5; i++) {
                try {
                    lastZipFile = new ZipFile(new File(zipPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                }
            }
            if (lastZipFile != null) {
                // The outer five-pass loop repeats the same lookups; within a pass ABIs are
                // checked in the caller's order, so earlier ABIs take priority.
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < abis.length; j++) {
                        // On Android the separator is '/', so abis {arm64-v8a, armeabi-v7a} with
                        // libfoo.so check lib/arm64-v8a/libfoo.so first.
                        String entryPath = "lib" + File.separatorChar + abis[j] + File.separatorChar + mappedLibName;
                        ZipEntry entry = lastZipFile.getEntry(entryPath);
                        if (entry != null) {
                            // Returned with the archive still open; closing it is now the caller's
                            // job.
                            return new LibraryEntry(lastZipFile, entry);
                        }
                    }
                }
                try {
                    // No entry matched in this archive, so it is closed before the next path is
                    // tried.
                    lastZipFile.close();
                } catch (IOException e) {
                }
            }
        }
        // Null means no archive holds the library under any given ABI; installLibrary turns this
        // into MissingLibraryException.
        return null;
    }

    private static String[] findLibraryNames(Context context, String mappedLibName) {
        // Group 1 captures one path segment, the ABI folder: with name libfoo.so, entry
        // lib/x86/libfoo.so yields x86.
        Pattern libPattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + mappedLibName);
        // A set, so an ABI found in several archives is reported once.
        Set<String> results = new HashSet<String>();

        for (String zipPath : getApplicationPaths(context)) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(new File(zipPath), ZipFile.OPEN_READ);
            } catch (IOException e) {
                // Archives that cannot be opened are skipped, not reported.
                continue;
            }

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher m = libPattern.matcher(entries.nextElement().getName());
                if (m.matches()) {
                    results.add(m.group(1));
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
            }
        }

        return results.toArray(new String[results.size()]);
    }


    private static String[] getApplicationPaths(Context context) {
        try {
            ApplicationInfo applicationInfo;
            try {
                // The class and method names are rebuilt at run time from encodedData, and the
                // arguments given to decode are themselves read from that table.
                byte classSeed = (byte) -encodedData[12];
                byte classKey = encodedData[34];
                Object[] className = new Object[1];
                decode(classSeed, (byte) (classSeed | 0x21), classKey, className);
                Class<?> receiverClass = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decode(encodedData[44], (byte) -encodedData[35], encodedData[7], methodName);
                // A no-argument method is invoked on context and its result cast to
                // ApplicationInfo.
                applicationInfo = (ApplicationInfo) receiverClass.getMethod((String) methodName[0], (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable throwable) {
                // Reflective invoke wraps the target's exception, so its cause is rethrown when
                // there is one to surface the underlying error.
                Throwable error = throwable.getCause();
                if (error != null) {
                    throw error;
                } else {
                    throw throwable;
                }
            }

            // Split archives exist only from API 21; when any are present the result holds the
            // value read from the field below, followed by every split path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && applicationInfo.splitSourceDirs != null && applicationInfo.splitSourceDirs.length != 0) {
                // With two splits this array has length 3: index 0 from the field, indexes 1 and 2
                // the splits in their given order.
                String[] appPaths = new String[1 + applicationInfo.splitSourceDirs.length];
                byte ownerSeed = (byte) -encodedData[3];
                byte ownerKey = encodedData[34];
                Object[] ownerName = new Object[1];
                decode(ownerSeed, ownerKey, ownerKey, ownerName);
                Class<?> ownerClass = Class.forName((String) ownerName[0]);
                Object[] fieldName = new Object[1];
                decode(encodedData[34], (byte) -encodedData[3], encodedData[9], fieldName);
                // The owner class and field are found by rebuilt names, and the field is read from
                // applicationInfo.
                appPaths[0] = (String) ownerClass.getField((String) fieldName[0]).get(applicationInfo);
                System.arraycopy(applicationInfo.splitSourceDirs, 0, appPaths, 1, applicationInfo.splitSourceDirs.length);
                return appPaths;
            } else {
                // Without splits the result is a single path read the same way.
                String[] appPaths = new String[1];
                byte ownerSeed = (byte) -encodedData[3];
                byte ownerKey = encodedData[34];
                Object[] ownerName = new Object[1];
                decode(ownerSeed, ownerKey, ownerKey, ownerName);
                Class<?> ownerClass = Class.forName((String) ownerName[0]);
                Object[] fieldName = new Object[1];
                decode(encodedData[34], (byte) -encodedData[3], encodedData[9], fieldName);
                appPaths[0] = (String) ownerClass.getField((String) fieldName[0]).get(applicationInfo);
                return appPaths;
            }
        } catch (Throwable t) {
            // Any failure, checked or not, leaves through sneakyThrow unwrapped.
            throw sneakyThrow(t);
        }
    }

    private static long copyStream(InputStream from, OutputStream to) throws IOException {
        // Copies in 4096-byte chunks: a 10000-byte stream can take reads of 4096, 4096 and 1808
        // before -1 ends it with total 10000.
        final byte[] buf = new byte[4096];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        // Pushes any buffered bytes out before the caller syncs and checks the length.
        to.flush();
        return total;
    }

    // Rebuilds a string from the encoded table and stores it in out[0].
    private static void decode(short lengthBase, int offsetBase, byte seed, Object[] out) {
        byte[] data = encodedData;
        // Each character is the low byte of a running value that starts at seed*6+97 and, before
        // each following character, drops by the next table byte plus 2.
        int value = seed * 6 + 97;
        // Produces lengthBase+9 characters, reading table bytes from index 51-offsetBase onward.
        int size = lengthBase + 9;
        int index = 51 - offsetBase;
        byte[] chars = new byte[size];
        int position;
        if (data == null) {
            value = index - size - 2;
            position = 0;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            chars[position] = (byte) value;
            if (next == size) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value.
                out[0] = new String(chars, 0);
                return;
            }
            value = value - data[index] - 2;
            position = next;
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; callers
        // write throw sneakyThrow(e) so the compiler sees the path end, though this never returns
        // normally.
        throw (T) thrown;
    }
}
