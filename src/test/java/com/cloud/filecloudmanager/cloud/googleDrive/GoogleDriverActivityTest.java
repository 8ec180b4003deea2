/*
 * Each test starts a fresh CloudStandIn server on a temporary root, where the drive subfolder
 * holds the account's files and drive.json beside it holds each file's record. The setup stores
 * the server's URL under CloudServer.KEY and clears DriveFileManager, so no Drive session is left
 * over. Tests write their files first and only then call open, because the list is read when the
 * screen opens. They then act through the views and check the drive folder, the records and the
 * row titles.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.cleanup.filemanager.filebrowser.R;
import com.cloud.filecloudmanager.utlis.CloudServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.velvatra.entities.storage.StoragePrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import cloudserver.CloudStandIn;

/** The Google Drive screen's jobs, opened from the drawer and signed in through the stand-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriverActivityTest {
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();
    private final AppRunner run = new AppRunner(null);
    private CloudStandIn server;
    private File drive;

    @Before
    public void startServer() throws IOException {
        // Each test gets its own server on its own temporary root, so files never carry over.
        server = CloudStandIn.start(0, tmp.getRoot());
        drive = new File(tmp.getRoot(), "drive");
        StoragePrefs.putString(CloudServer.KEY, server.url());
        DriveFileManager.clearInstance(); // a new device: no Drive signed in yet
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Starts the installed app and opens the Google Drive screen from the drawer; call it after
     * writing the test's files.
     */
    private void open() {
        run.startInstalled();
        run.drawer(R.id.nav_google_drive);
        assertTrue(run.current() instanceof GoogleDriverActivity);
    }

    private File write(File file, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        // Makes missing parent folders and returns the written file, so nested paths such as
        // Docs/inner.txt work.
        return Files.write(file.toPath(), content).toFile();
    }

    private List<String> titles() {
        return AppRunner.rowTexts(run.current().findViewById(R.id.rcv_file), R.id.tv_title);
    }

    private void enterName(String name) {
        ((EditText) AppRunner.dialog().findViewById(R.id.edt_input)).setText(name);
        run.tap(R.id.tv_ok);
    }

    /** The stand-in's record of a file of the account (id, mime type, permissions), kept beside its folder. */
    private JsonObject record(String path) throws IOException {
        // drive.json is one JSON object whose values are records. The first record whose path
        // field equals the given path is returned, and a missing one fails the test.
        String index = new String(Files.readAllBytes(new File(tmp.getRoot(), "drive.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement entry : JsonParser.parseString(index).getAsJsonObject().asMap().values()) {
            if (entry.getAsJsonObject().get("path").getAsString().equals(path)) return entry.getAsJsonObject();
        }
        throw new AssertionError("no record of " + path);
    }

    @Test
    public void listsTheRootFoldersFirst() throws IOException {
        write(new File(drive, "a.pdf"), new byte[]{1});
        write(new File(drive, "b.txt"), new byte[]{2});
        new File(drive, "zeta").mkdirs();
        open();
        // zeta is a folder, so it comes before a.pdf and b.txt although it sorts last by name.
        assertEquals(Arrays.asList("zeta", "a.pdf", "b.txt"), titles());
    }

    @Test
    public void listsEveryFileOfAFolderLongerThanOnePage() throws IOException {
        for (int i = 0; i < 101; i++) write(new File(drive, "f" + i + ".txt"), new byte[]{1});
        open();
        // the first Drive listing of a run can take longer than the screen takes to settle
        RecyclerView list = run.current().findViewById(R.id.rcv_file);
        // Settles up to 20 times, stopping as soon as all 101 rows are in the adapter; the count
        // is read from the adapter, not from the laid-out rows.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 101; i++) run.settle();
        assertEquals(101, list.getAdapter().getItemCount());
    }

    @Test
    public void opensAFolderAndGoesBackUp() throws IOException {
        write(new File(drive, "Docs/inner.txt"), new byte[]{1});
        open();
        run.tapText("Docs");
        assertEquals(Arrays.asList("inner.txt"), titles());
        run.back();
        assertTrue(run.current() instanceof GoogleDriverActivity);
        assertEquals(Arrays.asList("Docs"), titles());
    }

    @Test
    public void makesANewFolder() {
        open();
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("Reports");
        assertTrue(new File(drive, "Reports").isDirectory());
        // The new folder is the only row, since the drive held no files.
        assertEquals(Arrays.asList("Reports"), titles());
    }

    @Test
    public void refusesAnEmptyFolderName() {
        open();
        run.toolbarMenu(R.id.menu_add_folder);
        enterName("");
        TextInputLayout input = AppRunner.dialog().findViewById(R.id.ll_input_text);
        // An empty name leaves the dialog open with this error on its input layout, and the drive
        // folder stays empty.
        assertEquals("Enter a folder name must not be empty", String.valueOf(input.getError()));
        assertEquals(0, drive.list().length);
    }

    @Test
    public void uploadsOneThenTwoPickedFiles() throws IOException {
        File local = new File(Environment.getExternalStorageDirectory(), "Attach");
        byte[] big = new byte[600 * 1024]; // two chunks of the resumable upload
        // 600 × 1024 = 614,400 bytes of the letter a, compared back byte for byte.
        Arrays.fill(big, (byte) 'a');
        write(new File(local, "a.txt"), big);
        write(new File(local, "b.pdf"), new byte[]{'%', 'P'});
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0};
        write(new File(local, "c.jpg"), jpeg);
        open();
        run.tap(R.id.im_upload);
        run.tapText("Attach");
        run.tapText("a.txt");
        run.tap(R.id.btn_done);
        assertArrayEquals(big, Files.readAllBytes(new File(drive, "a.txt").toPath()));
        // Each record's mimeType must match the file's kind: text/plain here, application/pdf and
        // image/jpeg for the second pair.
        assertEquals("text/plain", record("a.txt").get("mimeType").getAsString());

        run.tap(R.id.im_upload);
        run.tapText("Attach");
        // The second upload picks two files at once in the picker.
        run.tapText("b.pdf");
        run.tapText("c.jpg");
        run.tap(R.id.btn_done);
        assertEquals("application/pdf", record("b.pdf").get("mimeType").getAsString());
        assertEquals("image/jpeg", record("c.jpg").get("mimeType").getAsString());
        assertArrayEquals(jpeg, Files.readAllBytes(new File(drive, "c.jpg").toPath()));
        assertTrue(titles().containsAll(Arrays.asList("a.txt", "b.pdf", "c.jpg")));
    }

    @Test
    public void cancelsAnUploadFromItsNotification() throws Exception {
        File big = new File(Environment.getExternalStorageDirectory(), "big.bin");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength gives a 64 << 20 = 67,108,864-byte file without writing its content.
            file.setLength(64 << 20); // 128 chunks
        }
        open();
        Activity screen = run.current();
        screen.findViewById(R.id.im_upload).performClick();
        // Takes the picker's start off the queue; the picker is not run, and its result is handed
        // straight to the screen with the big file's path under "list file select".
        shadowOf(run.app).getNextStartedActivity(); // the picker's part is played here
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list file select", new ArrayList<>(Arrays.asList(big.getPath()))));
        // Once the first chunk is in, the user taps the upload notification's cancel action.
        ShadowNotificationManager notifications = shadowOf(run.app.getSystemService(NotificationManager.class));
        Notification upload = null;
        // One 60-second deadline bounds both polling loops below.
        long end = System.currentTimeMillis() + 60_000;
        // Idles the main looper until the upload notification exists and reports progress above 0,
        // so the cancel comes once the first chunk is in.
        while ((upload == null || upload.extras.getInt(Notification.EXTRA_PROGRESS) == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            upload = notifications.getNotification(11111);
            Thread.sleep(1);
        }
        // Sends the first action's PendingIntent, as a tap on cancel would.
        upload.actions[0].actionIntent.send();
        View busy = screen.findViewById(R.id.smoothProgressBar);
        // The screen's progress bar stays visible while the upload runs; the loop waits for it to
        // go.
        while (busy.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        run.settle();
        // After the cancel, no big.bin exists in the account and no row shows it.
        assertFalse(new File(drive, "big.bin").exists());
        assertFalse(titles().contains("big.bin"));
    }

    @Test
    public void downloadsAFileToTheDownloadFolder() throws IOException {
        byte[] content = new byte[1_500_000]; // two Range requests of the media download
        // Byte i holds the low 8 bits of i, so a piece written at the wrong offset fails the array
        // comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        write(new File(drive, "film.bin"), content);
        open();
        run.tapText("film.bin");
        run.tap(R.id.tv_positive);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Cloud/film.bin");
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloadsAGoogleDocAsItsWordExport() throws IOException {
        // made by files.create as a Google Doc; its content is kept in its account file
        HttpURLConnection create = (HttpURLConnection) new URL(server.url() + "/drive/v3/files").openConnection();
        // The test creates the Doc record itself with a POST to the files endpoint, then writes
        // its content to the account file named Plan.
        create.setRequestMethod("POST");
        create.setRequestProperty("Authorization", "Bearer token");
        create.setDoOutput(true);
        create.getOutputStream().write("{\"name\":\"Plan\",\"mimeType\":\"application/vnd.google-apps.document\"}".getBytes(StandardCharsets.UTF_8));
        // files.create must answer 200 before the screen opens.
        assertEquals(200, create.getResponseCode());
        write(new File(drive, "Plan"), "the plan".getBytes(StandardCharsets.UTF_8));
        open();
        run.tapText("Plan");
        run.tap(R.id.tv_positive);
        // The download saves the Doc under its name plus .docx, with the account file's text as
        // content.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Cloud/Plan.docx");
        assertEquals("the plan", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void renamesKeepingTheExtension() throws IOException {
        write(new File(drive, "notes.txt"), new byte[]{1});
        open();
        // rowMenu opens the row's im_more menu and chooses the given item.
        run.rowMenu("notes.txt", R.id.im_more, R.id.menu_rename);
        // Typing memo keeps .txt from notes.txt, giving memo.txt.
        enterName("memo");
        assertTrue(new File(drive, "memo.txt").isFile());
        assertFalse(new File(drive, "notes.txt").exists());
        assertEquals(Arrays.asList("memo.txt"), titles());
    }

    @Test
    public void deletesAFile() throws IOException {
        write(new File(drive, "old.txt"), new byte[]{1});
        write(new File(drive, "keep.txt"), new byte[]{1});
        open();
        run.rowMenu("old.txt", R.id.im_more, R.id.menu_delete);
        run.tap(R.id.tv_positive);
        assertFalse(new File(drive, "old.txt").exists());
        // Only keep.txt remains listed after the delete is confirmed.
        assertEquals(Arrays.asList("keep.txt"), titles());
    }

    @Test
    public void copiesThenCutsAndPastesIntoAFolder() throws IOException {
        write(new File(drive, "a.txt"), new byte[]{'a'});
        write(new File(drive, "b.txt"), new byte[]{'b'});
        new File(drive, "Docs").mkdirs();
        open();
        run.rowMenu("a.txt", R.id.im_more, R.id.menu_copy);
        run.tapText("Docs");
        run.toolbarMenu(R.id.menu_paste);
        // Copying leaves the source in the root, while Docs gets a byte-identical copy.
        assertTrue(new File(drive, "a.txt").isFile());
        assertArrayEquals(new byte[]{'a'}, Files.readAllBytes(new File(drive, "Docs/a.txt").toPath()));
        // Back to the root before cutting b.txt from it.
        run.back();

        run.rowMenu("b.txt", R.id.im_more, R.id.menu_cut);
        run.tapText("Docs");
        run.toolbarMenu(R.id.menu_paste);
        assertFalse(new File(drive, "b.txt").exists());
        assertArrayEquals(new byte[]{'b'}, Files.readAllBytes(new File(drive, "Docs/b.txt").toPath()));
        // The titles are those of Docs, which now holds both files.
        assertEquals(Arrays.asList("a.txt", "b.txt"), titles());
    }

    @Test
    public void sharesALinkThatAnyoneCanRead() throws IOException {
        write(new File(drive, "notes.txt"), "hello".getBytes(StandardCharsets.UTF_8));
        open();
        run.rowMenu("notes.txt", R.id.im_more, R.id.menu_share_link);
        // Sharing adds a permission of type anyone with role reader to the record.
        JsonElement permission = record("notes.txt").getAsJsonArray("permissions").get(0);
        assertEquals("anyone", permission.getAsJsonObject().get("type").getAsString());
        assertEquals("reader", permission.getAsJsonObject().get("role").getAsString());
        String link = run.app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is opened with no Authorization header and still returns the text.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void signsOut() {
        open();
        // Logout asks for confirmation, and tv_positive confirms.
        run.toolbarMenu(R.id.menu_logout);
        run.tap(R.id.tv_positive);
        // Signing out clears both the Google sign-in account and the DriveFileManager instance,
        // then returns to the home screen.
        assertNull(GoogleSignIn.getLastSignedInAccount(run.app));
        assertNull(DriveFileManager.getInstance());
        assertTrue(run.current() instanceof MainActivity);
    }
}
