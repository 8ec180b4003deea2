/*
 * Every test starts a fresh CloudStandIn server on a temporary folder whose dropbox subfolder
 * holds the account's files. It stores the server's URL under CloudServer.KEY, starts the
 * installed app through AppRunner and opens the Dropbox screen from the drawer. Each test then
 * acts only through the screen's views and checks both the files in the account folder and the row
 * titles, so every change is proven on the server and on screen. The account starts with
 * Docs/notes.txt, report.txt and a small PNG.
 */
package com.cloud.filecloudmanager.cloud.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cleanup.filemanager.filebrowser.R;
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.cloud.filecloudmanager.utlis.CloudServer;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.velvatra.entities.storage.StoragePrefs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import cloudserver.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Each job of the Dropbox screen, opened from the home screen's drawer, against the cloud stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DropboxActivityTest {
    /**
     * Gives each test its own root, so account files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppRunner run = new AppRunner(null);
    private CloudStandIn server;
    private File account;

    @Before
    public void openFromTheDrawer() throws IOException {
        server = CloudStandIn.start(0, folder.getRoot());
        account = new File(folder.getRoot(), "dropbox");
        write(new File(account, "Docs/notes.txt"), "notes");
        write(new File(account, "report.txt"), "quarterly report");
        // A 7 by 5 pixel image; the thumbnail test later reads the width 7 back from the row's
        // icon.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(account, "photo.png"));
        // The URL must be stored before the app starts, so the screen talks to this test's server.
        StoragePrefs.putString(CloudServer.KEY, server.url());
        run.startInstalled();
        run.drawer(R.id.nav_drop_box);
        // The drawer goes straight to the Dropbox screen, with no sign-in screen in between.
        assertEquals(DropboxActivity.class, run.current().getClass());
    }

    @After
    public void close() {
        // Closing the server frees it before the next test starts another.
        server.close();
    }

    private static void write(File file, String text) throws IOException {
        // Makes missing parent folders, so nested paths such as Docs/notes.txt can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private RecyclerView list() {
        return run.current().findViewById(R.id.rcv_file);
    }

    private List<String> titles() {
        return AppRunner.rowTexts(list(), R.id.tv_title);
    }

    /** The list row that shows this name. */
    private android.view.View row(String name) {
        // Only rows currently laid out are children of the list, so only visible rows are found;
        // the failure message lists the titles that were shown.
        for (int i = 0; i < list().getChildCount(); i++) {
            if (name.equals(((TextView) list().getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) return list().getChildAt(i);
        }
        throw new AssertionError("no " + name + " in " + titles());
    }

    /**
     * Needs an open dialog with an edt_input field; typing the name and tapping tv_ok submits it.
     */
    private void enterName(String name) {
        EditText input = AppRunner.dialog().findViewById(R.id.edt_input);
        input.setText(name);
        run.tap(R.id.tv_ok);
    }

    /** Uploads these files of the device's Notes folder, picked in the app's file picker. */
    private void upload(String... names) {
        // The upload button opens the app's own file picker, where the folder and files are tapped
        // by name before btn_done returns the picks.
        run.tap(R.id.im_upload);
        assertEquals(FileManagerActivity.class, run.current().getClass());
        run.tapText("Notes");
        for (String name : names) run.tapText(name);
        run.tap(R.id.btn_done);
    }

    @Test
    public void listsTheRootWithSizesAndAnImagesThumbnail() {
        // The folder comes first, ahead of the two files.
        assertEquals(List.of("Docs", "photo.png", "report.txt"), titles());
        String size = ((TextView) row("report.txt").findViewById(R.id.tv_size)).getText().toString();
        // "quarterly report" is 9 + 1 + 6 = 16 bytes, so the row's size text must end with the
        // formatted 16; endsWith allows other text before the size.
        assertTrue(size, size.endsWith(FileUtils.formatFileSize(16)));
        ImageView icon = row("photo.png").findViewById(R.id.im_icon);
        assertEquals(7, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void opensAFolderAndGoesBackUp() {
        run.tapText("Docs");
        assertEquals(List.of("notes.txt"), titles());
        run.back();
        assertEquals(DropboxActivity.class, run.current().getClass());
        assertEquals(List.of("Docs", "photo.png", "report.txt"), titles());
    }

    @Test
    public void createsAFolder() {
        run.toolbarMenu(R.id.menu_add_folder);
        // An outside touch on a dialog set to cancel on outside touches would close it; this one
        // must stay open.
        AppRunner.dialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertNotNull("a touch outside keeps the name dialog", AppRunner.dialog());
        enterName("Plans");
        assertTrue(new File(account, "Plans").isDirectory());
        assertTrue(titles().contains("Plans"));
    }

    @Test
    public void aFolderNameTakenOnTheServerShowsAMessage() {
        // made by another device after the list was read
        new File(account, "Later").mkdir();
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("Later");
        // The account already holds Later although the list does not show it, so the server
        // refuses the new folder. The result is a Failed toast, the dialog closes, the list keeps
        // its rows and the screen stays open.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.dialog());
        assertFalse(titles().contains("Later"));
        assertEquals(DropboxActivity.class, run.current().getClass());
    }

    @Test
    public void uploadsOneFileThenTwoFromThePicker() throws IOException {
        File local = new File(Environment.getExternalStorageDirectory(), "Notes");
        // Each local file holds "local " plus its name, e.g. "local a.txt", so the uploaded copy
        // can be matched to its source.
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) write(new File(local, name), "local " + name);
        upload("a.txt");
        assertEquals("local a.txt", new String(Files.readAllBytes(new File(account, "a.txt").toPath()), StandardCharsets.UTF_8));

        // A second upload of two files checks that a multi-pick works after a single one.
        upload("b.txt", "c.txt");
        assertTrue(new File(account, "b.txt").isFile() && new File(account, "c.txt").isFile());
        assertTrue(titles().containsAll(List.of("a.txt", "b.txt", "c.txt")));
    }

    @Test
    public void downloadsAFileAndAsksForItsMediaScan() throws IOException {
        run.tapText("report.txt");
        // Tapping a file asks whether to download it, and tv_positive confirms. The file lands in
        // Download/Cloud, and a media-scan broadcast names its URI.
        run.tap(R.id.tv_positive);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Cloud/report.txt");
        assertEquals("quarterly report", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(shadowOf(run.app).getBroadcastIntents().stream().anyMatch(intent ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && Uri.fromFile(saved).equals(intent.getData())));
    }

    @Test
    public void anEmptyFileDownloadsAndTheNextDownloadStarts() throws IOException {
        // The zero-length file goes first, so the test checks that it still completes and does not
        // hold up the download after it.
        write(new File(account, "Docs/empty.txt"), "");
        run.tapText("Docs");
        run.tapText("empty.txt");
        run.tap(R.id.tv_positive);
        run.tapText("notes.txt");
        run.tap(R.id.tv_positive);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Cloud");
        assertEquals(0, new File(saved, "empty.txt").length());
        assertEquals("notes", new String(Files.readAllBytes(new File(saved, "notes.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void renamesKeepingTheExtension() {
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_rename);
        // Only the base name is typed; report.txt's .txt extension is kept, giving summary.txt.
        enterName("summary");
        assertTrue(new File(account, "summary.txt").isFile());
        assertFalse(new File(account, "report.txt").exists());
        assertTrue(titles().contains("summary.txt"));
    }

    @Test
    public void aTurnWhileADeleteIsAskedClosesTheQuestion() {
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_delete);
        // Turning the device while the delete question is open must dismiss it without deleting.
        run.turn();
        assertNull(AppRunner.dialog());
        assertTrue(new File(account, "report.txt").exists());
    }

    @Test
    public void deletes() {
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_delete);
        run.tap(R.id.tv_positive);
        assertFalse(new File(account, "report.txt").exists());
        assertFalse(titles().contains("report.txt"));
    }

    @Test
    public void itemsAddedHereStayListedAfterARenameOrADelete() throws IOException {
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("Plans");
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_rename);
        enterName("summary");
        // Plans comes before Docs although D sorts first, so items added on this screen go to the
        // top, and a renamed row keeps its place.
        assertEquals(List.of("Plans", "Docs", "photo.png", "summary.txt"), titles());

        write(new File(Environment.getExternalStorageDirectory(), "Notes/b.txt"), "b");
        run.tapText("Docs");
        upload("b.txt");
        run.rowMenu("notes.txt", R.id.im_more, R.id.menu_delete);
        run.tap(R.id.tv_positive);
        // Inside Docs, the uploaded b.txt is added and notes.txt is deleted, leaving one row.
        assertEquals(List.of("b.txt"), titles());
    }

    @Test
    public void copiesThenCutsIntoAnotherFolder() {
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_copy);
        run.tapText("Docs");
        // Copy marks the file, opening Docs moves there, and the toolbar's paste writes it; the
        // source stays in the root.
        run.toolbarMenu(R.id.menu_paste);
        assertTrue(new File(account, "Docs/report.txt").isFile() && new File(account, "report.txt").isFile());
        assertTrue(titles().contains("report.txt"));

        // Back to the root, where photo.png still is, before cutting it.
        run.back();
        run.rowMenu("photo.png", R.id.im_more, R.id.menu_cut);
        run.tapText("Docs");
        run.toolbarMenu(R.id.menu_paste);
        assertTrue(new File(account, "Docs/photo.png").isFile());
        // A cut removes the source once it is pasted.
        assertFalse(new File(account, "photo.png").exists());
        assertTrue(titles().contains("photo.png"));
    }

    @Test
    public void sharesALinkThatServesTheFile() throws IOException {
        run.rowMenu("report.txt", R.id.im_more, R.id.menu_share_link);
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link copied to the clipboard points at this test's server, and fetching it with no
        // sign-in header returns the file's text.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.url()));
        try (InputStream in = new URL(link).openStream()) {
            assertEquals("quarterly report", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void signsOutAndTheNextVisitSignsInAgain() {
        // The token held before signing out; the next visit must store a different one.
        String token = StoragePrefs.getString("dropbox token");
        run.toolbarMenu(R.id.menu_logout);
        run.tap(R.id.tv_positive);
        assertEquals(MainActivity.class, run.current().getClass());
        // Signing out empties the stored token and returns to the home screen.
        assertEquals("", StoragePrefs.getString("dropbox token"));

        run.drawer(R.id.nav_drop_box);
        assertEquals(DropboxActivity.class, run.current().getClass());
        assertNotEquals(token, StoragePrefs.getString("dropbox token"));
        assertEquals(List.of("Docs", "photo.png", "report.txt"), titles());
    }

    @Test
    public void signsOutWhileOffline() {
        // With the server already closed, signing out still finishes on the device.
        server.close();
        run.toolbarMenu(R.id.menu_logout);
        run.tap(R.id.tv_positive);
        assertEquals(MainActivity.class, run.current().getClass());
        assertEquals("", StoragePrefs.getString("dropbox token"));
    }
}
