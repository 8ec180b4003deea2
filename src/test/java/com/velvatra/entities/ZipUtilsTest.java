/*
 * Robolectric tests for ZipUtils. A folder that is zipped and unzipped comes back with its nested
 * files and an empty folder. The progress callback ends at 100 on success and at -1 after the
 * static cancelled flag is set, and unzip writes nothing outside the target folder.
 */
package com.velvatra.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvatra.entities.file.ZipUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Makes the parent folders first, so that nested paths such as sub/b.txt can be written.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipThenUnzipAFolderRestoresItsContents() throws Exception {
        File folder = new File(tmp.getRoot(), "docs");
        write(new File(folder, "a.txt"), "alpha");
        write(new File(folder, "sub/b.txt"), "beta beta");
        // An empty folder has no file to carry it, so this checks that folder entries themselves
        // survive.
        new File(folder, "empty").mkdirs();
        File zip = new File(tmp.getRoot(), "docs.zip");

        List<Integer> zipProgress = new ArrayList<>();
        assertTrue(ZipUtils.zipFiles(Arrays.asList(folder), zip, zipProgress::add));
        assertEquals(Integer.valueOf(100), zipProgress.get(zipProgress.size() - 1));

        File out = tmp.newFolder("out");
        List<Integer> unzipProgress = new ArrayList<>();
        // The folder was zipped as one item and its contents come back under out/docs, so the
        // folder's own name is kept in the entry paths.
        ZipUtils.unzip(zip, out, unzipProgress::add);
        assertEquals(Integer.valueOf(100), unzipProgress.get(unzipProgress.size() - 1));
        // -1 is the value that a cancelled run reports, as the next test shows.
        assertFalse(unzipProgress.contains(-1));
        assertEquals("alpha", read(new File(out, "docs/a.txt")));
        assertEquals("beta beta", read(new File(out, "docs/sub/b.txt")));
        assertTrue(new File(out, "docs/empty").isDirectory());
    }

    @Test
    public void cancelBetweenItemsReportsMinusOne() throws Exception {
        File a = new File(tmp.getRoot(), "a.txt");
        File b = new File(tmp.getRoot(), "b.txt");
        write(a, "first");
        write(b, "second");
        List<Integer> progress = new ArrayList<>();
        // The first progress step of item a asks to cancel: the loop stops before item b.
        boolean done = ZipUtils.zipFiles(Arrays.asList(a, b), new File(tmp.getRoot(), "ab.zip"), value -> {
            progress.add(value);
            ZipUtils.cancelled = true;
        });
        assertFalse(done);
        assertEquals(Integer.valueOf(-1), progress.get(progress.size() - 1));
    }

    @Test
    public void unzipSkipsEntriesThatClimbOutOfTheFolder() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        // Built with java.util.zip directly so that the archive holds an entry named
        // ../escape.txt, which would resolve to the temporary root, the parent of dest.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("../escape.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new java.util.zip.ZipEntry("ok.txt"));
            out.write("ok".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File out = tmp.newFolder("dest");
        // A null listener is accepted here.
        ZipUtils.unzip(zip, out, null);
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
        // Only ok.txt lands in dest: the climbing entry is skipped, and the rest of the archive is
        // still read.
        assertArrayEquals(new String[]{"ok.txt"}, out.list());
    }
}
