/*
 * Drives the OneDrive screen end to end under Robolectric. Each test writes items into a temporary
 * account folder next to a CloudStandIn server, starts the app as installed, stores the server's
 * URL under CloudServer.KEY and opens the screen from the drawer. Actions go through AppRunner
 * taps and menus. Checks then poll the list's row titles until they match and look at the account
 * folder on disk for the server-side effect. open must run first in every test, since it sets
 * server, account and screen, which the helpers read.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;


import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.utlis.CloudServer;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.velvatra.entities.storage.StoragePrefs;

import cloudserver.CloudStandIn;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** The OneDrive screen's jobs, opened from the drawer and signed in through the stand-in, against the cloud stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OneDriveActivityTest {
    /**
     * JUnit makes a fresh root for each test and deletes it afterwards, so accounts never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * With a null stream, AppRunner prints nothing and saves no pictures.
     */
    private final AppRunner run = new AppRunner(null);
    private CloudStandIn server;
    private File account;
    private OneDriveActivity screen;

    /** Puts the items into the account ("name/" a folder, else a file holding its own name), then opens OneDrive from the drawer. */
    private void open(String... items) throws IOException {
        server = CloudStandIn.start(0, folder.getRoot());
        account = new File(folder.getRoot(), "onedrive");
        for (String item : items) {
            File file = new File(account, item);
            // Parents are made first, so for "Work/Sub/deep.txt" the folders Work and Sub exist
            // before the file is written.
            file.getParentFile().mkdirs();
            // Each file's content is its own path as given, for example "report.pdf" holds those
            // 10 bytes, which the download and link tests compare against.
            if (item.endsWith("/")) file.mkdirs();
            else Files.write(file.toPath(), item.getBytes(StandardCharsets.UTF_8));
        }
        run.startInstalled();
        // The URL is stored before the drawer item is picked, so it is in place when the OneDrive
        // screen opens.
        StoragePrefs.putString(CloudServer.KEY, server.url());
        run.drawer(R.id.nav_one_drive);
        // drawer settles the app first, so current() is the activity the drawer just opened.
        screen = (OneDriveActivity) run.current();
    }

    @After
    public void tearDown() {
        // server stays null when a test fails before open starts it.
        if (server != null) server.close();
    }

    /** The names the list shows. */
    private List<String> names() {
        // rowTexts reads only the rows laid out as children of the list, not the adapter's whole
        // data.
        return AppRunner.rowTexts(screen.getBinding().rcvFile, R.id.tv_title);
    }

    private void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls in wall-clock time, giving up after 20 s with the current list in the message,
        // because network work runs on real threads.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + " not reached; the screen shows " + names());
            // Moves the main looper's clock on so posted and delayed callbacks run, while the
            // sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void shows(String... names) throws InterruptedException {
        // The comparison is exact and ordered: ["Work", "notes.txt"] would not match
        // shows("notes.txt", "Work").
        await(Arrays.toString(names), () -> names().equals(Arrays.asList(names)));
    }

    private boolean has(String path) {
        return new File(account, path).exists();
    }

    /** Types the name into the name dialog and confirms it. */
    private void enterName(String name) {
        ((EditText) AppRunner.dialog().findViewById(R.id.edt_input)).setText(name);
        run.tap(R.id.tv_ok);
    }

    @Test
    public void listsTheRootOpensFoldersAndGoesBack() throws Exception {
        open("Work/Sub/deep.txt", "Work/plan.txt", "notes.txt");
        shows("notes.txt", "Work");
        run.tapText("Work");
        shows("plan.txt", "Sub");
        run.tapText("Sub");
        shows("deep.txt");
        // back leaves one folder level at a time on the same screen, until the root is reached.
        run.back();
        shows("plan.txt", "Sub");
        run.back();
        shows("notes.txt", "Work");
    }

    @Test
    public void createsAFolderAndTheServerRenamesANameInUse() throws Exception {
        open("notes.txt");
        shows("notes.txt");
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("Photos");
        shows("Photos", "notes.txt");
        assertTrue(new File(account, "Photos").isDirectory());

        // Made on disk behind the app, so the server already holds "Music" when the same name is
        // asked for and answers with "Music 1".
        new File(account, "Music").mkdir();
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("Music");
        shows("Music 1", "Photos", "notes.txt");
        assertTrue(new File(account, "Music 1").isDirectory());
    }

    @Test
    public void uploadsOneFileIntoTheRootThenTwoIntoASubfolder() throws Exception {
        // This is the device storage AppRunner empties when it is built, so every test starts with
        // a fresh "Up" folder.
        File local = new File(Environment.getExternalStorageDirectory(), "Up");
        local.mkdirs();
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) Files.write(new File(local, name).toPath(), ("local " + name).getBytes());
        // The trailing slash makes Work and Sub empty folders rather than a file.
        open("Work/Sub/");
        shows("Work");
        run.tap(R.id.im_upload);
        run.tapText("Up");
        run.tapText("a.txt");
        run.tap(R.id.btn_done);
        shows("Work", "a.txt");
        assertEquals("local a.txt", new String(Files.readAllBytes(new File(account, "a.txt").toPath())));

        run.tapText("Work");
        run.tapText("Sub");
        run.tap(R.id.im_upload);
        run.tapText("Up");
        run.tapText("b.txt");
        run.tapText("c.txt");
        run.tap(R.id.btn_done);
        shows("b.txt", "c.txt");
        // An upload lands under the folder the screen was showing, here Work/Sub.
        assertEquals("local c.txt", new String(Files.readAllBytes(new File(account, "Work/Sub/c.txt").toPath())));
        assertTrue(has("Work/Sub/b.txt"));
    }

    @Test
    public void downloadsAFileIntoTheDownloadFolder() throws Exception {
        open("report.pdf");
        shows("report.pdf");
        run.tapText("report.pdf");
        run.tap(R.id.tv_positive);
        // Downloads go to Download/<folder_save> in the device storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + screen.getString(R.string.folder_save) + "/report.pdf");
        // Waits on the length, since the file can exist before all 10 bytes are written.
        await("the download", () -> saved.length() == "report.pdf".length());
        assertEquals("report.pdf", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aDownloadCancelledFromItsNotificationHoldsUpNoOther() throws Exception {
        // big.bin is written before open, which then adds small.txt into the same account folder.
        File big = new File(folder.getRoot(), "onedrive/big.bin");
        big.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 64 << 20 is 67,108,864 bytes, set by length alone, so the transfer is still running
            // when progress first shows.
            file.setLength(64 << 20); // more than the sockets hold
        }
        open("small.txt");
        shows("big.bin", "small.txt");
        run.tapText("big.bin");
        run.tap(R.id.tv_positive);
        ShadowNotificationManager notifications = shadowOf(run.app.getSystemService(NotificationManager.class));
        // A progress above zero means bytes have arrived, so the cancel lands in the middle of a
        // transfer.
        await("the download's progress", () -> notifications.getNotification(22222) != null
                && notifications.getNotification(22222).extras.getInt(Notification.EXTRA_PROGRESS) > 0);
        // Fires the first action of the notification, as tapping it would.
        notifications.getNotification(22222).actions[0].actionIntent.send();

        run.tapText("small.txt");
        run.tap(R.id.tv_positive);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + screen.getString(R.string.folder_save) + "/small.txt");
        // Passes only if the second download completes after the cancelled one.
        await("the next download", () -> saved.length() == "small.txt".length());
    }

    @Test
    public void renamesAFileKeepingItsExtension() throws Exception {
        open("report.pdf");
        shows("report.pdf");
        run.rowMenu("report.pdf", R.id.im_more, R.id.menu_rename);
        // Only the base name is typed; ".pdf" is kept, giving "final.pdf".
        enterName("final");
        shows("final.pdf");
        assertTrue(has("final.pdf"));
        assertFalse(has("report.pdf"));
    }

    @Test
    public void deletesAFile() throws Exception {
        open("a.txt", "b.txt");
        shows("a.txt", "b.txt");
        run.rowMenu("a.txt", R.id.im_more, R.id.menu_delete);
        // Confirms the delete in the dialog.
        run.tap(R.id.tv_positive);
        shows("b.txt");
        assertFalse(has("a.txt"));
    }

    @Test
    public void copiesAndMovesIntoAFolderAndIntoTheRoot() throws Exception {
        open("a.txt", "c.txt", "Work/b.txt", "Work/d.txt");
        shows("a.txt", "c.txt", "Work");
        run.rowMenu("a.txt", R.id.im_more, R.id.menu_copy);
        run.tapText("Work");
        run.toolbarMenu(R.id.menu_paste);
        // The list now shows Work's content, with the pasted a.txt.
        shows("a.txt", "b.txt", "d.txt");
        assertTrue(has("a.txt") && has("Work/a.txt"));

        // Back at the root, c.txt is cut and pasted into Work, so it leaves the root.
        run.back();
        run.rowMenu("c.txt", R.id.im_more, R.id.menu_cut);
        run.tapText("Work");
        run.toolbarMenu(R.id.menu_paste);
        shows("a.txt", "b.txt", "c.txt", "d.txt");
        assertFalse(has("c.txt"));

        // Copied from inside Work, then pasted into the root after going back.
        run.rowMenu("b.txt", R.id.im_more, R.id.menu_copy);
        run.back();
        run.toolbarMenu(R.id.menu_paste);
        shows("a.txt", "b.txt", "Work");
        assertTrue(has("b.txt") && has("Work/b.txt"));

        run.tapText("Work");
        // Cut from Work and pasted into the root, so d.txt moves up a level.
        run.rowMenu("d.txt", R.id.im_more, R.id.menu_cut);
        run.back();
        run.toolbarMenu(R.id.menu_paste);
        shows("a.txt", "b.txt", "d.txt", "Work");
        assertFalse(has("Work/d.txt"));
    }

    @Test
    public void sharesALinkThatServesTheFile() throws Exception {
        open("a.txt");
        shows("a.txt");
        run.rowMenu("a.txt", R.id.im_more, R.id.menu_share_link);
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is written to the clipboard once the server answers.
        await("the link", clipboard::hasPrimaryClip);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.url() + "/"));
        // Fetching the link outside the app must return the file's content, "a.txt".
        try (InputStream in = new URL(link).openStream()) {
            assertEquals("a.txt", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void signsOutAndLeaves() throws Exception {
        // No items, so the account is empty.
        open();
        run.toolbarMenu(R.id.menu_logout);
        run.tap(R.id.tv_positive);
        // Signing out clears the holder's auth result and closes the screen, leaving the home
        // screen in front.
        assertNull(OneDriveAuthHolder.getInstance().getAuthResult());
        assertTrue(run.current() instanceof MainActivity);
    }
}
