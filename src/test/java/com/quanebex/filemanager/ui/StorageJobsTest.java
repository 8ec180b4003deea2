/*
 * Drives the storage browser and the home search through AppRunner as a user would: it taps views
 * by id or by row text, types into dialogs and records the intents the app hands to other apps in
 * otherApps. Each test first writes its files under the external storage root with file. It opens
 * the browser with openStorage and works through row action sheets and name dialogs with sheet and
 * type. It then checks the outcome on disk with read and on screen with rows or shows. The tall
 * 1600dp screen qualifier gives the lists room to lay out their rows, so the row checks can find
 * them.
 */
package com.quanebex.filemanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.ui.selectFolder.SelectFolderActivity;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.storage.StoragePrefs;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The storage browser's jobs and the home search, run from their screens as a user would, checked
 * on disk and on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StorageJobsTest {
    /**
     * JUnit 4 builds a new instance of the class for every test, so each test gets its own runner.
     */
    private final AppRunner run = new AppRunner(null);
    /**
     * All paths given to file are relative to this root, and openStorage lands the browser here.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    /**
     * Creates any missing parent folders first, so nested paths such as "Docs/Work/plan.txt" work
     * in one call. It overwrites a file that already exists and returns the File so a caller can,
     * for example, set its modified time.
     */
    private File file(String path, String text) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Reads the whole file as UTF-8, the pair of file. Files.readAllBytes throws when the file is
     * absent, so reading a result that a job never wrote fails the test at this point.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Home, then the storage card: the browser at the storage root. */
    private void openStorage() {
        // The assertion below stops a test early if the tap on the storage card did not reach the
        // browser, rather than letting it act on the wrong screen.
        run.startInstalled();
        run.tap(R.id.frame_mask);
        assertEquals(StorageActivity.class, run.current().getClass());
    }

    /** The names the browser's rows show, top to bottom. */
    private List<String> rows() {
        // Reads the tv_title text of each row in the browser's list.
        return AppRunner.rowTexts(run.current().findViewById(R.id.rcv_folder), R.id.tv_title);
    }

    /** Opens the row's action sheet and taps one of its actions. */
    private void sheet(String row, int action) {
        // Taps the iv_more button inside the row whose text is row, then the given action in the
        // sheet that opens.
        run.tapIn(row, R.id.iv_more);
        run.tap(action);
    }

    /** Types into the name dialog in front and confirms. */
    private void type(String name) {
        ((EditText) AppRunner.dialog().findViewById(R.id.edt_input)).setText(name);
        // The setText above needs a dialog in front, because AppRunner.dialog returns null when
        // none is showing. A sheet action that opened no dialog therefore fails there, before this
        // confirm.
        run.tap(R.id.tv_positive);
    }

    /**
     * Searches depth first for a visible TextView whose whole text equals text. isShown is false
     * when the view or any ancestor is hidden or detached, so hidden subtrees and stale views
     * count as not showing. The match is exact: the bookmark test passes only if some text on the
     * card is exactly "fav".
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Builds Docs/Work/plan.txt and walks down by tapping rows. It jumps from Work back to Docs
     * through the breadcrumb, steps back to the root, and a second back then leaves the browser
     * for the home screen.
     */
    @Test
    public void walksFoldersByRowsBreadcrumbAndBack() throws Exception {
        file("Docs/Work/plan.txt", "plan");
        openStorage();
        run.tapIn("Docs", R.id.view_mask);
        assertEquals(List.of("Work"), rows());
        run.tapIn("Work", R.id.view_mask);
        assertEquals(List.of("plan.txt"), rows());
        // No row inside Work is named Docs, so this tap can only land on the breadcrumb entry.
        run.tapText("Docs");
        assertEquals(List.of("Work"), rows());
        run.back();
        // Only requires that Docs is among the root's rows after going back.
        assertTrue(rows().contains("Docs"));
        run.back();
        assertEquals(MainActivity.class, run.current().getClass());
    }

    /**
     * A folder name with a dot must appear whole, both as the toolbar title and as an entry of the
     * breadcrumb list rcv_folder_path, not cut at the dot as an extension would be.
     */
    @Test
    public void aFolderNameWithADotStaysWholeInTitleAndBreadcrumb() throws Exception {
        file("My.Docs/a.txt", "a");
        openStorage();
        run.tapIn("My.Docs", R.id.view_mask);
        assertEquals("My.Docs", ((TextView) run.current().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppRunner.rowTexts(run.current().findViewById(R.id.rcv_folder_path), R.id.tvTitle).contains("My.Docs"));
    }

    /**
     * Selects a.txt by long press and adds b.txt with a tap, then copies both through the
     * SelectFolderActivity picker into Dest. The copies must match their sources and the originals
     * must stay. c.txt is then moved alone from its row sheet through the same picker, which must
     * remove it from the root on disk and from the list.
     */
    @Test
    public void copiesSelectedFilesAndMovesOneThroughThePicker() throws Exception {
        file("a.txt", "alpha");
        file("b.txt", "beta");
        file("c.txt", "gamma");
        new File(storage, "Dest").mkdirs();
        openStorage();
        run.longPressIn("a.txt", R.id.view_mask);
        run.tapIn("b.txt", R.id.view_mask);
        run.tap(R.id.iv_more);
        run.pickMenu("Copy");
        assertEquals(SelectFolderActivity.class, run.current().getClass());
        run.tapIn("c.txt", R.id.view_mask); // a file row is not a folder: the picker stays where it is
        run.tapIn("Dest", R.id.view_mask);
        run.tap(R.id.tv_move_here);
        assertEquals(StorageActivity.class, run.current().getClass());
        assertEquals("alpha", read(new File(storage, "Dest/a.txt")));
        assertEquals("beta", read(new File(storage, "Dest/b.txt")));
        assertTrue(new File(storage, "a.txt").exists());
        // iv_delete must be gone once the copy returns to the browser.
        assertEquals(View.GONE, run.current().findViewById(R.id.iv_delete).getVisibility());

        sheet("c.txt", R.id.tvMove);
        run.tapIn("Dest", R.id.view_mask);
        run.tap(R.id.tv_move_here);
        assertEquals("gamma", read(new File(storage, "Dest/c.txt")));
        assertFalse(new File(storage, "c.txt").exists());
        assertFalse(rows().contains("c.txt"));
    }

    /**
     * Renaming a file keeps its extension: typing "app" for log.log asks for app.log, which
     * exists. The job fails with a toast naming the source, and both files keep their contents.
     * "server" then yields server.log. For the folder Trip.2024 the dialog is prefilled with the
     * whole name, so the part after the dot is not treated as an extension, and "Holiday" yields a
     * folder named exactly Holiday.
     */
    @Test
    public void renameKeepsTheExtensionAndRefusesANameThatExists() throws Exception {
        file("log.log", "old");
        file("app.log", "keep");
        new File(storage, "Trip.2024").mkdirs();
        openStorage();
        sheet("log.log", R.id.tvRename);
        type("app");
        assertEquals("An error has occurred: log.log", ShadowToast.getTextOfLatestToast());
        assertEquals("keep", read(new File(storage, "app.log")));
        assertEquals("old", read(new File(storage, "log.log")));

        sheet("log.log", R.id.tvRename);
        type("server");
        assertEquals("old", read(new File(storage, "server.log")));
        sheet("Trip.2024", R.id.tvRename);
        assertEquals("Trip.2024", ((EditText) AppRunner.dialog().findViewById(R.id.edt_input)).getText().toString());
        type("Holiday");
        assertTrue(new File(storage, "Holiday").isDirectory());
        // The exact list also proves the old names left the list and nothing else is at the root.
        assertEquals(List.of("Holiday", "app.log", "server.log"), rows());
    }

    /**
     * Turning the screen while the delete question is up must not bring the question back after
     * the activity is rebuilt, and the file must stay untouched.
     */
    @Test
    public void aTurnWhileADeleteIsAskedClosesTheQuestionAndKeepsTheFile() throws Exception {
        file("old.txt", "old");
        openStorage();
        sheet("old.txt", R.id.tvDelete);
        run.turn();
        assertNull(AppRunner.dialog());
        assertTrue(new File(storage, "old.txt").exists());
    }

    /**
     * Confirming the delete moves the file into the trash folder given by MediaFiles.Paths, under
     * the same name and with the same contents, and its row disappears.
     */
    @Test
    public void deleteMovesTheFileToTheTrash() throws Exception {
        file("old.txt", "old");
        openStorage();
        sheet("old.txt", R.id.tvDelete);
        run.tap(R.id.tv_positive);
        assertFalse(new File(storage, "old.txt").exists());
        assertEquals("old", read(new File(MediaFiles.Paths.INSTANCE.getTrashPath(run.app), "old.txt")));
        assertFalse(rows().contains("old.txt"));
    }

    @Test
    public void newFolderFromTheMenu() {
        openStorage();
        run.tap(R.id.iv_more);
        run.pickMenu("New folder");
        type("Projects");
        assertTrue(new File(storage, "Projects").isDirectory());
        assertTrue(rows().contains("Projects"));
    }

    /**
     * Compresses docs into pack.zip and keeps its bytes. It then adds docs/b.txt and asks for pack
     * again, which must fail with a toast and leave the archive byte for byte unchanged.
     * Extracting pack.zip from its sheet, with no dialog, writes pack/docs/a.txt. The absence of
     * b.txt proves the archive still holds the first contents.
     */
    @Test
    public void compressRefusesAnArchiveThatExistsThenExtracts() throws Exception {
        file("docs/a.txt", "alpha");
        openStorage();
        sheet("docs", R.id.tvCompress);
        type("pack");
        File zip = new File(storage, "pack.zip");
        byte[] packed = Files.readAllBytes(zip.toPath());
        file("docs/b.txt", "beta");
        sheet("docs", R.id.tvCompress);
        type("pack");
        assertEquals("An error has occurred: pack.zip", ShadowToast.getTextOfLatestToast());
        // Arrays.equals compares the two byte arrays element by element, not by reference.
        assertTrue(java.util.Arrays.equals(packed, Files.readAllBytes(zip.toPath())));

        sheet("pack.zip", R.id.tvDeCompress);
        assertEquals("alpha", read(new File(storage, "pack/docs/a.txt")));
        assertFalse(new File(storage, "pack/docs/b.txt").exists());
        assertTrue(rows().containsAll(List.of("pack", "pack.zip")));
    }

    /**
     * Bookmarking a file from its sheet must put a visible text reading exactly "fav" on the home
     * screen's bookmark card.
     */
    @Test
    public void bookmarkShowsOnTheHomeCard() throws Exception {
        file("fav.pdf", "pdf");
        openStorage();
        sheet("fav.pdf", R.id.tvBookmark);
        run.back();
        assertTrue(shows(run.current().findViewById(R.id.frm_home_bookmarks), "fav"));
    }

    /**
     * Share must hand out an intent whose EXTRA_INTENT holds an ACTION_SEND, as a chooser does,
     * and whose stream Uri reads back as the file's text. Open with must then send a direct
     * ACTION_VIEW typed text/plain for the .txt file, as the second recorded intent.
     */
    @Test
    public void shareAndOpenWithHandTheFileToOtherApps() throws Exception {
        file("note.txt", "hello");
        openStorage();
        sheet("note.txt", R.id.tvShare);
        Intent send = run.otherApps.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", read((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

        sheet("note.txt", R.id.tvOpenWith);
        Intent view = run.otherApps.get(1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("hello", read(view.getData()));
    }

    /**
     * Reads a content Uri through this app's ContentResolver, so the Uri must be one the app
     * itself can open. try-with-resources closes the stream even when reading fails.
     */
    private String read(Uri uri) throws Exception {
        try (InputStream in = run.app.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sizes are a=3, b=1 and c=2 bytes, and modified times are a=1,000,000, c=2,000,000 and
     * b=3,000,000 ms. Size ascending therefore gives b, c, a, and date ascending gives a, c, b.
     * Since the two orders differ, each check shows that the chosen field was applied.
     */
    @Test
    public void sortsBySizeAndDateAscending() throws Exception {
        file("a.bin", "aaa").setLastModified(1_000_000L);
        file("b.bin", "b").setLastModified(3_000_000L);
        file("c.bin", "cc").setLastModified(2_000_000L);
        openStorage();
        run.tap(R.id.iv_more);
        run.pickMenu("Sort by");
        run.tap(R.id.rdSize);
        run.tap(R.id.btnAsc);
        assertEquals(List.of("b.bin", "c.bin", "a.bin"), rows());
        run.tap(R.id.iv_more);
        run.pickMenu("Sort by");
        run.tap(R.id.rdLastModified);
        run.tap(R.id.btnAsc);
        assertEquals(List.of("a.bin", "c.bin", "b.bin"), rows());
    }

    /**
     * Hiding renames secret.txt to .secret.txt with the same contents, and no row named secret.txt
     * stays in the list.
     */
    @Test
    public void hideGivesTheNameADotAndTheRowGoes() throws Exception {
        file("secret.txt", "s");
        openStorage();
        sheet("secret.txt", R.id.tvHide);
        assertEquals("s", read(new File(storage, ".secret.txt")));
        assertFalse(new File(storage, "secret.txt").exists());
        assertFalse(rows().contains("secret.txt"));
    }

    /** Pins a shortcut to Trips/notes.txt ("day one") from its row's sheet: the launcher's shortcut. */
    private ShortcutInfo pinNotes() throws Exception {
        // Creates a file inside a subfolder, opens that folder and pins a shortcut from the file's
        // sheet. get(0) throws if nothing was pinned, so a failed pin stops the test here.
        file("Trips/notes.txt", "day one");
        openStorage();
        run.tapIn("Trips", R.id.view_mask);
        sheet("notes.txt", R.id.tvShortcut);
        return run.app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
    }

    /**
     * The shortcut is labelled with the file name. Launching it must open the browser inside Trips
     * and also hand the file to another app, which is checked through the last recorded intent.
     */
    @Test
    public void shortcutOpensTheFileFromItsFolder() throws Exception {
        ShortcutInfo pinned = pinNotes();
        assertEquals("notes.txt", pinned.getShortLabel().toString());

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from an application
        // context rather than from an activity.
        run.app.startActivity(pinned.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle();
        assertEquals(StorageActivity.class, run.current().getClass());
        assertEquals(List.of("notes.txt"), rows());
        Intent view = run.otherApps.get(run.otherApps.size() - 1);
        assertEquals("day one", read(view.getData()));
    }

    /**
     * Turns on the open-app passcode only after pinning, so the pin itself runs unlocked. Launched
     * from the shortcut, the app must ask for the passcode first. Going back from that screen
     * closes the app without handing the file out. A second launch with 1234 typed lands in the
     * folder and opens the file.
     */
    @Test
    public void shortcutAsksThePasscodeToOpenAppFirst() throws Exception {
        Intent shortcut = pinNotes().getIntent();
        StoragePrefs.setBoolean("show password app", true);
        StoragePrefs.putString("password open app", "1234");
        run.leave();

        run.app.startActivity(new Intent(shortcut).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle();
        assertEquals(PassCodeActivity.class, run.current().getClass());
        run.back(); // out of the passcode screen: out of the app
        assertNull(run.current());
        // The refused launch must not have sent any intent to another app.
        assertTrue(run.otherApps.isEmpty());

        run.app.startActivity(new Intent(shortcut).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle();
        for (int digit : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}) run.tap(digit);
        assertEquals(StorageActivity.class, run.current().getClass());
        assertEquals(List.of("notes.txt"), rows());
        // The view intent is the first one recorded, since the refused launch sent none.
        assertEquals("day one", read(run.otherApps.get(0).getData()));
    }

    /**
     * Typing "report" into the home search and settling shows report.pdf. Renaming that result
     * through its menu must rename it on disk and replace the name in the results. After a trip to
     * settings and back, the results still show and the recent-files and bookmark cards stay GONE.
     */
    @Test
    public void homeSearchShowsARenamedResultAndKeepsTheCardsHidden() throws Exception {
        file("Work/report.pdf", "pdf");
        run.startInstalled();
        ((EditText) run.current().findViewById(R.id.edtSearch)).setText("report");
        run.settle();
        run.tapIn("report.pdf", R.id.imvMenu);
        run.tap(R.id.tvRename);
        type("summary");
        assertEquals("pdf", read(new File(storage, "Work/summary.pdf")));
        // This view is fetched before the trip to settings. The later shows check therefore also
        // needs the same home screen to come back, because a detached view never counts as shown.
        View results = run.current().findViewById(R.id.frm_home_search);
        assertTrue(shows(results, "summary.pdf"));
        assertFalse(shows(results, "report.pdf"));

        run.drawer(R.id.nav_setting);
        run.back();
        assertTrue(shows(results, "summary.pdf"));
        assertEquals(View.GONE, run.current().findViewById(R.id.frm_home_recent_files).getVisibility());
        assertEquals(View.GONE, run.current().findViewById(R.id.frm_home_bookmarks).getVisibility());
    }
}
