/*
 * Extracts zip archives into a folder and packs files and folders into a new archive. Progress
 * goes to an ActionListener<Integer> as percentages of the total uncompressed size, then 100 on
 * completion or -1 on a cancel or error. unzip and unzipMatching walk the archive's entries and
 * hand each one to extractEntry, which creates the target with ensureDirectory or ensureFile and
 * copies bytes in 10240-byte chunks. zipFiles recurses through addToZip in the same way. The
 * static cancelled flag is shared by every running operation and is checked between chunks and
 * between entries; unzip and zipFiles clear it when they start.
 */
package com.velvatra.entities.file;

import android.util.Log;

import com.velvatra.entities.listener.ActionListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    // set to true to abort a running zip or unzip
    public static volatile boolean cancelled = false;
    /**
     * <p>Create the directory if it doesn't exist.</p>
     *
     * @param d The directory to check.
     * @return <code>true</code> if the directory already exists or if
     * it was successfully created.  <code>false</code> otherwise.
     */
    private static boolean ensureDirectory(File d) {
        if (d == null) return false;
        if (d.exists()) return d.isDirectory();
        else return d.mkdirs();
    }

    /**
     * Returns true only if d ends up as an existing regular file. A directory already at that path
     * gives false, and a missing file is created empty after its parent directories; an
     * IOException from creation is printed and turned into false.
     */
    private static boolean ensureFile(File d) {
        if (d == null) return false;
        if (d.exists()) return d.isFile();
        else {
            if (!ensureDirectory(d.getParentFile())) return false;
            else
                try {
                    return d.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
        }
    }

    /**
     * Treats null, the empty string and strings made only of whitespace as blank. addToZip uses
     * this to decide whether to put a separator before the name, and unzipMatching uses it to
     * decide whether to filter entries.
     */
    private static boolean isBlank(String s) {
        if (s == null) return true;
        int i = 0, s_len = s.length();
        while (i < s_len) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
            i++;
        }
        return true;
    }

    /**
     * Resolves name against destinationFolder and records the destination in unzipped before any
     * check, so the list also holds paths that could not be created. Returns false when the
     * directory or file can't be created or when cancelled is seen after a chunk. The listener
     * receives the byte count of each chunk, not a percentage.
     */
    private static boolean extractEntry(File destinationFolder,
                                        List<File> unzipped,
                                        ZipFile zip,
                                        ZipEntry e,
                                        String name,
                                        ActionListener<Integer> listener) throws IOException {
        File destination = new File(destinationFolder, name);
        unzipped.add(destination);
        if (e.isDirectory()) return ensureDirectory(destination);
        else {
            if (!ensureFile(destination)) return false;
            else {
                // write the current file to disk
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = new BufferedInputStream(zip.getInputStream(e));
                    os = new BufferedOutputStream(new FileOutputStream(destination));
                    // read and write until last byte is encountered
                    byte[] buffer = new byte[10240];
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                        // Checked after each chunk is written, so a cancel leaves a partly written
                        // file on disk that is still listed in unzipped.
                        if (cancelled) {
                            is.close();
                            os.close();
                            return false;
                        }
                        if (listener != null) listener.onAction((Integer) bytesRead);
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                }
                return true;
            }
        }
    }

    /**
     * Clears the shared cancel flag before extracting every entry, so a cancel left over from an
     * earlier run does not abort this one.
     */
    public static List<File> unzip(final File zipFile,
                                   final File destinationFolder,
                                   final ActionListener<Integer> listener) throws IOException {
        cancelled = false;
        return unzipMatching(zipFile, destinationFolder, null, listener);
    }

    /**
     * Returns null when either argument is null, or when cancelled is seen between entries after
     * -1 is sent. Otherwise it returns the files extracted so far, including after a failed entry
     * or an exception, which is reported as -1. Entries are kept when regex occurs as a plain
     * substring of the normalized name.
     */
    public static List<File> unzipMatching(final File zipFile,
                                           final File destinationFolder,
                                           final String regex,
                                           final ActionListener<Integer> listener) throws IOException {
        if (zipFile == null || destinationFolder == null) return null;

        List<File> unzipped = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFile);
        String name;
        long totalSize = 0;
        // A first pass over the entries sums their declared uncompressed sizes, which gives the
        // denominator for the progress percentages.
        Enumeration<? extends ZipEntry> countEntries = zip.entries();
        while (countEntries.hasMoreElements()) {
            ZipEntry z = countEntries.nextElement();
            totalSize += z.getSize();
        }
        final long finalTotalSize = totalSize;
        final long[] finalBytesRead = {0};
        Enumeration<? extends ZipEntry> entries = zip.entries();
        try {
            if (isBlank(regex)) {
                while (entries.hasMoreElements()) {
                    if (cancelled) {
                        zip.close();
                        if (listener != null) listener.onAction(-1);
                        return null;
                    }
                    ZipEntry e = entries.nextElement();
                    long size = e.getSize();
                    // Backslashes become slashes first, so the next check also catches names
                    // written with ..\; any entry whose name then contains ../ is skipped and
                    // never joined to destinationFolder.
                    name = e.getName().replace("\\", "/");
                    if (name.contains("../")) continue;
                    // lastSize starts at 0 for each entry, so 0 is never reported, and a
                    // percentage reached at the end of one entry may be reported again by the
                    // next.
                    AtomicInteger lastSize = new AtomicInteger();
                    // A false from extractEntry, caused by a failed create or a cancel in the
                    // middle of a file, ends extraction and returns the partial list without
                    // sending -1 or 100.
                    if (!extractEntry(destinationFolder, unzipped, zip, e, name,
                            (bytesRead) -> {
                                finalBytesRead[0] = finalBytesRead[0] + (long) bytesRead;
                                // The percentage covers the whole archive. With a total of 50000,
                                // two chunks of 10240 bytes bring the running total to 20480,
                                // which gives (int) 40.96 = 40. Values of 100 or more are held
                                // back, so 100 is sent only after the loop finishes.
                                int percent = (int) (finalBytesRead[0] * 100f / finalTotalSize);
                                Log.i("XXX", "" + percent);
                                if (listener != null && lastSize.get() != percent && percent < 100) {
                                    lastSize.set(percent);
                                    listener.onAction(percent);
                                }
                            }))
                        return unzipped;
                }
            } else {
                while (entries.hasMoreElements()) {
                    if (cancelled) {
                        zip.close();
                        if (listener != null) listener.onAction(-1);
                        return null;
                    }
                    ZipEntry e = entries.nextElement();
                    name = e.getName().replace("\\", "/");
                    if (name.contains("../")) continue;
                    if (name.contains(regex)) {
                        AtomicInteger lastSize = new AtomicInteger();
                        if (!extractEntry(destinationFolder, unzipped, zip, e, name, (bytesRead) -> {
                            finalBytesRead[0] = finalBytesRead[0] + (long) bytesRead;
                            int percent = (int) (finalBytesRead[0] * 100f / finalTotalSize);
                            Log.i("XXX", "" + percent);
                            if (listener != null && lastSize.get() != percent && percent < 100) {
                                lastSize.set(percent);
                                listener.onAction(percent);
                            }
                        }))
                            return unzipped;
                    }
                }
            }
            if (listener != null) listener.onAction(100);
            return unzipped; // only if the whole archive is processed
        } catch (Exception e) {
            if (listener != null) listener.onAction(-1);
            return unzipped;
        } finally {
            zip.close();
        }
    }

    /**
     * Writes sourceFile under an entry path made from path plus its own name, and recurses into
     * directories, returning false as soon as any child is cancelled. For example, folder docs
     * holding b.txt with path "" gives path docs, then entry docs/b.txt where the separator is /.
     * A directory whose listFiles result is null or empty becomes one entry ending in /.
     */
    private static boolean addToZip(File sourceFile, String path, ZipOutputStream zip,
                                    String comment, ActionListener<Integer> listener) throws IOException {
        path = path + (isBlank(path) ? "" : File.separator) + sourceFile.getName();
        if (sourceFile.isDirectory()) {
            File[] children = sourceFile.listFiles();
            // checks if folder is empty
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (!addToZip(child, path, zip, comment, listener)) return false;
                }
            } else {
                // this is required else empty folders are not added.
                ZipEntry ze = new ZipEntry(path + "/");
                ze.setComment(comment);
                zip.putNextEntry(ze);
                zip.closeEntry();
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(sourceFile));
                ZipEntry ze = new ZipEntry(path);
                ze.setComment(comment);
                zip.putNextEntry(ze);
                byte[] buffer = new byte[10240];
                int bytesRead;
                while ((bytesRead = is.read(buffer, 0,
                        buffer.length)) != -1) {
                    // Checked before each write, so a cancel stops the entry partway through; the
                    // entry is closed and false passes up through every recursive call.
                    if (cancelled) {
                        zip.closeEntry();
                        is.close();
                        return false;
                    }
                    zip.write(buffer, 0, bytesRead);
                    if (listener != null) listener.onAction((Integer) bytesRead);
                }
            } finally {
                if (zip != null) zip.closeEntry();
                if (is != null) is.close();
            }
        }
        return true;
    }

    /**
     * Returns false on null arguments, on a cancel, or on any exception (which also sends -1).
     * Returns true after every file has been added and 100 has been sent. Each top-level file is
     * placed at the archive root by passing an empty path.
     */
    public static boolean zipFiles(final Collection<File> files,
                                   final File destinationFile,
                                   final ActionListener<Integer> listener) throws IOException {
        if (files == null || destinationFile == null) return false;
        cancelled = false;
        ZipOutputStream zip = null;
        try {
            zip = new ZipOutputStream(new FileOutputStream(destinationFile));
            long totalSize = 0L;
            final long[] finalBytesRead = {0};
            // Directory contents are walked so that their file lengths are summed.
            for (File file : files) totalSize += FileUtilsKt.computeTotalSize(file);
            final long finalTotalSize = totalSize;
            for (File file : files) {
                // A cancel seen between top-level files returns false after sending -1 and leaves
                // the partial destination file in place, while a false from addToZip deletes the
                // file without sending -1.
                if (cancelled) {
                    if (listener != null) listener.onAction(-1);
                    return false;
                }
                AtomicInteger lastSize = new AtomicInteger();
                if (!addToZip(file, "", zip, null, (bytesRead) -> {
                    finalBytesRead[0] = finalBytesRead[0] + (long) bytesRead;
                    int percent = (int) (finalBytesRead[0] * 100f / finalTotalSize);
                    if (listener != null && lastSize.get() != percent && percent < 100) {
                        lastSize.set(percent);
                        listener.onAction(percent);
                    }
                })) {
                    destinationFile.delete();
                    return false;
                }
            }
            if (listener != null) listener.onAction(100);
            return true;
        } catch (Exception e) {
            if (listener != null) listener.onAction(-1);
            return false;
        } finally {
            // finish writes the archive's central directory, and the nested finally makes close
            // run even if finish throws.
            if (zip != null) {
                try {
                    zip.finish();
                } finally {
                    zip.close();
                }
            }
        }
    }
}
