/*
 * Files of chosen sizes, folders and ages are written into the device storage, then each job is
 * run from the home screen: the storage card, quick-access tiles, the recent card, and the photo,
 * video, music, document, recent-file, APK and archive lists. DeviceMediaStore indexes those files
 * before each query, so the lists come from what each test writes. Small helpers read list rows,
 * find views by their text, sort a list and add a file type through the open dialog.
 */
package com.quanebex.filemanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.compressed.CompressedActivity;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.music.ListAudioActivity;
import com.quanebex.filemanager.ui.photo.ListPhotosActivity;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.trash.SpecialActivity;
import com.velvatra.entities.date.DateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The media and category list jobs, each from the home screen, on files made in the device storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MediaListsTest {
    /**
     * One day in milliseconds. Files backdated by 2 days fall out of today's recent card, and
     * files backdated by 10 days fall out of the recent files screen.
     */
    private static final long DAY = 86400000L;
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own runner and
     * trail.
     */
    private final AppRunner run = new AppRunner(null);

    /**
     * The file is written with size zero bytes, and its folders are made as needed. The File is
     * returned so a test can backdate it or delete it later.
     */
    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void opens(Class<? extends Activity> screen) {
        // This compares exact classes, so a subclass of the expected screen does not match.
        assertEquals(screen, run.current().getClass());
    }

    private String lastOtherApp() {
        // This is the newest trail entry, read just after a tap that should hand the file to
        // another app.
        return run.trail.get(run.trail.size() - 1);
    }

    /** The names shown in the rows of the list with this id under root, top to bottom. */
    private static List<String> names(View root, int listId) {
        return AppRunner.rowTexts(root.findViewById(listId), R.id.tvName);
    }

    private List<String> names(int listId) {
        return names(run.current().getWindow().getDecorView(), listId);
    }

    /** The names in the list with this id on the page the pager shows. */
    private List<String> page(int listId) {
        ViewPager2 pager = run.current().findViewById(R.id.viewpager);
        // ViewPager2's first child is its inner RecyclerView. The holder at the current item is
        // the page on screen, and it must already be laid out or this throws.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return names(pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView, listId);
    }

    /** The text of the view with this id in the list row that shows rowText. */
    private String textIn(String rowText, int id) {
        // This is the first view in tree order whose text is rowText. Climbing to the view whose
        // parent is the RecyclerView gives the whole row, so the id is looked up only in that row.
        View view = find(run.current().getWindow().getDecorView(), rowText);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // contentEquals compares by characters, so styled text matches as well as plain strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tapRow(int listId, int position) {
        ((RecyclerView) run.current().findViewById(listId)).getChildAt(position).performClick();
        run.settle();
    }

    private void sortBy(int field, int order) {
        // The sort flow runs in this order: the top-right menu, Sort, the field radio, then the
        // order button.
        run.tap(R.id.imvRight);
        run.tap(R.id.tvSort);
        run.tap(field);
        run.tap(order);
    }

    private void addType(String type) {
        ((TextView) AppRunner.dialog().findViewById(R.id.edtExtention)).setText(type);
        run.tap(R.id.btnAdd);
    }

    private void backHome() {
        // This tries at most five back presses and, unlike ScreensTest's version, does not check
        // that home was reached.
        for (int i = 0; i < 5 && !(run.current() instanceof MainActivity); i++) run.back();
    }

    @Test
    public void storageCardShowsTheSizeOfEachType() throws Exception {
        file("Music/a.mp3", 2048);
        file("Music/b.mp3", 1024);
        file("Pictures/c.jpg", 1024);
        file("Pictures/d.jpeg", 1024);
        file("Movies/e.mp4", 5120);
        file("Download/f.apk", 512);
        file("Documents/g.pdf", 1536);
        file("Documents/h.txt", 512);
        run.startInstalled();
        View card = run.current().findViewById(R.id.containerValue);
        // These are the sums of the files above. Audio is 2048+1024=3072, shown as 3.00 KB. Video
        // is 5120, shown as 5.00 KB. Documents are 1536 for the pdf plus 512 for the txt, 2048 in
        // all, shown as 2.00 KB. The APK stays under 1 KB, so it shows as 512 B.
        for (String slice : new String[]{"Audio 3.00 KB", "Image 2.00 KB", "APK 512 B", "Video 5.00 KB", "Documents 2.00 KB"}) {
            assertTrue(slice, find(card, slice) != null);
        }
    }

    @Test
    public void quickAccessTilesShowSizesAndKeepAddedTilesThatOpenTheirScreens() throws Exception {
        file("Music/a.mp3", 3072);
        file("Pictures/b.jpg", 2048);
        file("Download/c.zip", 1024);
        run.startInstalled();
        // The tiles show the totals of their files: a.mp3 is 3072 bytes (3.00 KB) and b.jpg is
        // 2048 bytes (2.00 KB).
        assertEquals("3.00 KB", textIn("Music", R.id.tvSize));
        assertEquals("2.00 KB", textIn("Photos", R.id.tvSize));

        // Compressed and Trash are picked in the Add dialog and saved with Done. The Compressed
        // tile then shows c.zip's 1024 bytes.
        run.tapText("Add");
        run.tapText("Compressed");
        run.tapText("Trash");
        run.tap(R.id.btnDone);
        assertEquals("1.00 KB", textIn("Compressed", R.id.tvSize));
        // The same tiles are back after a restart, so the choice is stored, not kept in memory.
        run.current().finish();
        run.settle();
        run.start();
        assertEquals("1.00 KB", textIn("Compressed", R.id.tvSize));
        assertTrue(find(run.current().getWindow().getDecorView(), "Trash") != null);

        // Removing a tile moves the ones after it: each still opens its own screen.
        run.tapText("Add");
        // Tapping Compressed again in the Add dialog unpicks it.
        run.tapText("Compressed");
        run.tap(R.id.btnDone);
        assertEquals(null, find(run.current().findViewById(R.id.rcv), "Compressed"));
        run.tapText("Trash");
        opens(SpecialActivity.class);
        backHome();
        run.tapText("Add");
        // The Add tile still opens its dialog after the tiles shift.
        assertTrue(AppRunner.dialog() != null);
    }

    @Test
    public void recentCardShowsTodaysFilesAndOpensThem() throws Exception {
        // Files backdated by two days are left off the recent card, which shows only today's files
        // under today's date.
        file("Documents/a_old.pdf", 100).setLastModified(System.currentTimeMillis() - 2 * DAY);
        file("Documents/b.pdf", 100);
        File gone = file("Documents/c.txt", 100);
        file("Pictures/a_old.jpg", 100).setLastModified(System.currentTimeMillis() - 2 * DAY);
        file("Pictures/b.jpg", 100);
        run.startInstalled();
        String today = DateFormatter.formatDate(new Date(), "dd MMM yyyy");
        assertEquals(today + ", 2 files", ((TextView) run.current().findViewById(R.id.tvDateDocument)).getText().toString());
        assertEquals(List.of("b.pdf", "c.txt"), names(R.id.rcvDocument));
        // Only b.jpg counts, because a_old.jpg is two days old.
        assertEquals(today + ", 1 files", ((TextView) run.current().findViewById(R.id.tvDatePhoto)).getText().toString());

        run.tapText("b.pdf");
        // A document opens in another app, and the recorded data ends with its storage path.
        assertTrue(lastOtherApp(), lastOtherApp().endsWith("/Documents/b.pdf"));
        // a file gone since the list was made opens nothing
        gone.delete();
        // c.txt is still listed but was deleted above. An unchanged trail length means no screen
        // and no other app was started.
        int steps = run.trail.size();
        run.tapText("c.txt");
        assertEquals(steps, run.trail.size());

        tapRow(R.id.rcvPhoto, 0);
        opens(SlideShowActivityKt.class);
    }

    @Test
    public void photoBucketsOpenTheirPhotosAndTheSlideshow() throws Exception {
        // Photos are grouped by their folder. Trip holds two and DCIM holds one, and the bucket
        // names come out sorted.
        file("Pictures/Trip/a.jpg", 100);
        file("Pictures/Trip/b.jpeg", 100);
        file("DCIM/c.png", 100);
        run.startInstalled();
        run.tapText("Photos");
        assertEquals(List.of("DCIM", "Trip"), names(R.id.rcvVideo));
        assertEquals("2 photos", textIn("Trip", R.id.tvCount));
        run.tapText("Trip");
        opens(ListPhotosActivity.class);
        assertEquals(2, ((RecyclerView) run.current().findViewById(R.id.rcvPhoto)).getAdapter().getItemCount());
        // This taps the second photo of the Trip bucket.
        tapRow(R.id.rcvPhoto, 1);
        opens(SlideShowActivityKt.class);
    }

    @Test
    public void videoBucketsOpenTheirVideosInAViewer() throws Exception {
        file("Movies/m1.mp4", 400);
        file("Movies/m2.mkv", 500);
        // m3.mp4 sits in DCIM/Camera, so it forms its own bucket and Movies counts only 2 videos.
        file("DCIM/Camera/m3.mp4", 600);
        run.startInstalled();
        run.tapText("Videos");
        assertEquals("2 videos", textIn("Movies", R.id.tvCount));
        run.tapText("Movies");
        assertEquals(List.of("m1.mp4", "m2.mkv"), names(R.id.rcvVideo));
        run.tapText("m2.mkv");
        // The video is handed to another app as a VIEW intent with a content Uri whose text ends
        // with the file path.
        assertTrue(lastOtherApp(), lastOtherApp().startsWith("other app: android.intent.action.VIEW content:"));
        assertTrue(lastOtherApp(), lastOtherApp().endsWith("/Movies/m2.mkv"));
    }

    @Test
    public void musicAlbumsListSongsSortAndDelete() throws Exception {
        // DeviceMediaStore names each album after the folder of its songs. Band totals
        // 1000+3000=4000 bytes and Solo 5000, so a size descending sort puts Solo first.
        file("Music/Band/s1.mp3", 1000);
        File s2 = file("Music/Band/s2.mp3", 3000);
        file("Music/Solo/s3.mp3", 5000);
        // a notification sound makes no album
        file("Notifications/ding.ogg", 50);
        // ding.ogg lies under /notifications/, which DeviceMediaStore marks as not music, so no
        // album appears for it.
        run.startInstalled();
        run.tapText("Music");
        assertEquals(List.of("Band", "Solo"), names(R.id.rcvAlbum));
        sortBy(R.id.rdSize, R.id.btnDesc);
        assertEquals(List.of("Solo", "Band"), names(R.id.rcvAlbum));

        run.tapText("Band");
        opens(ListAudioActivity.class);
        // s2 (3000 bytes) is listed above s1 (1000 bytes).
        assertEquals(List.of("s2.mp3", "s1.mp3"), names(R.id.rcvAudio));
        run.tapText("s1.mp3");
        assertTrue(lastOtherApp(), lastOtherApp().endsWith("/Music/Band/s1.mp3"));
        run.back();

        run.tapIn("Band", R.id.imvMenu);
        run.tap(R.id.tvDelete);
        // The album's row menu deletes all of its songs, and the prompt counts both of Band's
        // files.
        assertEquals("Delete 2 item(s)?", ((TextView) AppRunner.dialog().findViewById(R.id.tv_descripton)).getText().toString());
        run.tap(R.id.tv_positive);
        assertFalse(s2.exists());
        // The folder itself must remain, because list() on a missing folder gives null and this
        // line would throw. It is left empty.
        assertFalse(s2.getParentFile().list().length > 0);
        assertEquals(List.of("Solo"), names(R.id.rcvAlbum));
    }

    @Test
    public void documentsShowByTypeTabsAndAnAddedType() throws Exception {
        file("Documents/report.pdf", 100);
        file("Documents/notes.txt", 100);
        file("Download/book.epub", 100);
        run.startInstalled();
        run.tapText("Documents");
        // epub is not yet a document type, so book.epub is missing from the first tab. The two
        // named files come out in name order.
        assertEquals(List.of("notes.txt", "report.pdf"), page(R.id.rcvDocument));
        run.tapText(".pdf");
        assertEquals(List.of("report.pdf"), page(R.id.rcvDocument));

        run.tapText("Add type");
        addType("epub");
        // A type without its leading dot is refused with a toast. The dialog stays open for the
        // next try.
        assertEquals("Invalid file type", ShadowToast.getTextOfLatestToast());
        addType(".epub");
        run.tap(R.id.btnDone);
        run.tapText(".epub");
        assertEquals(List.of("book.epub"), page(R.id.rcvDocument));
    }

    @Test
    public void recentFilesShowByCategoryAndAnAddedType() throws Exception {
        file("Pictures/a.jpg", 100);
        file("Pictures/b.jpeg", 100);
        file("Music/c.mp3", 100);
        file("Download/book.epub", 100);
        // Ten days is outside the default five-day window, so old.jpg never appears. book.epub is
        // new but shows only once its type is added.
        file("Download/old.jpg", 100).setLastModified(System.currentTimeMillis() - 10 * DAY);
        run.startInstalled();
        run.tapText("Recent files");
        assertEquals(List.of("a.jpg", "b.jpeg", "c.mp3"), page(R.id.rcvRecentFile));
        run.tapText("Image");
        assertEquals(List.of("a.jpg", "b.jpeg"), page(R.id.rcvRecentFile));

        run.tapText("Add type");
        addType(".epub");
        run.tap(R.id.btnDone);
        run.tapText(".epub");
        assertEquals(List.of("book.epub"), page(R.id.rcvRecentFile));
    }

    @Test
    public void apkListSortsAndOpensTheInstaller() throws Exception {
        file("Download/app1.apk", 1100);
        file("Download/app2.apk", 1200);
        run.startInstalled();
        run.tapText("APK");
        // The list starts in name order and is then re-sorted by size, largest first (1200 before
        // 1100 bytes).
        assertEquals(List.of("app1.apk", "app2.apk"), names(R.id.rcvApk));
        sortBy(R.id.rdSize, R.id.btnDesc);
        assertEquals(List.of("app2.apk", "app1.apk"), names(R.id.rcvApk));
        run.tapText("app1.apk");
        assertTrue(lastOtherApp(), lastOtherApp().startsWith("other app: android.intent.action.VIEW content:"));
        assertTrue(lastOtherApp(), lastOtherApp().endsWith("/Download/app1.apk"));
    }

    @Test
    public void archivesListExtractsAndReportsABrokenOne() throws Exception {
        // docs.zip is a real archive with one entry, "inside.txt", holding "hello". broken.zip is
        // only zero bytes, so it cannot be read as an archive.
        File zip = new File(Environment.getExternalStorageDirectory(), "Download/docs.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inside.txt"));
            out.write("hello".getBytes());
        }
        file("Download/broken.zip", 300);
        run.startInstalled();
        // Compressed is not a default tile, so it is added before it can be opened.
        run.tapText("Add");
        run.tapText("Compressed");
        run.tap(R.id.btnDone);
        run.tapText("Compressed");
        opens(CompressedActivity.class);
        assertEquals(List.of("broken.zip", "docs.zip"), names(R.id.rcvCompressed));

        run.tapIn("docs.zip", R.id.imvMenu);
        run.tap(R.id.tvDeCompress);
        // Extracting writes the entries into a folder named after the archive, next to it.
        assertEquals("hello", new String(Files.readAllBytes(new File(zip.getParentFile(), "docs/inside.txt").toPath())));

        run.tapIn("broken.zip", R.id.imvMenu);
        run.tap(R.id.tvDeCompress);
        assertEquals("An error has occurred: broken.zip", ShadowToast.getTextOfLatestToast());
        // The failure shows a toast naming the archive and leaves the list screen open.
        opens(CompressedActivity.class);
    }
}
