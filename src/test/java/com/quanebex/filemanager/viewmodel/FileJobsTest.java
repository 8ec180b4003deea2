/*
 * Calls GlobalViewModel's file jobs directly, with no screens except one sort dialog, on files in
 * a JUnit TemporaryFolder. Each job's callback values are collected in a list through into.
 * run.idle runs queued work so jobs that finish later have reported before the checks. Favourites
 * and trash records are then read back from the database through the same view model.
 */
package com.quanebex.filemanager.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.base.rx.RxEventBus;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.dialog.DialogSortBy;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.model.FileSpecialModel;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.utils.MediaRepository;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file jobs of GlobalViewModel on files made here, and the records they keep in Room. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * KoinJavaComponent.get needs a started Koin context at the moment the test instance is built.
     */
    private final GlobalViewModel jobs = KoinJavaComponent.get(GlobalViewModel.class);
    private final AppRunner run = new AppRunner(null);

    /** A callback that keeps what it gets. */
    private static <T> Function1<T, Unit> into(List<T> list) {
        return value -> {
            list.add(value);
            return Unit.INSTANCE;
        };
    }

    private File file(String name, String text) throws Exception {
        File file = new File(tmp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void deleteRenameAndCreateFolder() throws Exception {
        File report = file("report.pdf", "pdf");
        List<Boolean> results = new ArrayList<>();
        jobs.renameFile("final", report, into(results));
        // The rename is checked before any idle, so it has finished by the time renameFile
        // returns.
        assertTrue(new File(tmp.getRoot(), "final.pdf").exists());
        assertFalse(report.exists());

        jobs.createFolder("New", tmp.getRoot(), into(results));
        // The parent folder "missing" does not exist, so this call reports false.
        jobs.createFolder("Lost", new File(tmp.getRoot(), "missing"), into(results));
        assertTrue(new File(tmp.getRoot(), "New").isDirectory());

        jobs.deleteFile(List.of(new File(tmp.getRoot(), "final.pdf")), into(results));
        run.idle();
        assertFalse(new File(tmp.getRoot(), "final.pdf").exists());
        // The order is: rename true, New true, Lost false, delete true.
        assertEquals(List.of(true, true, false, true), results);
    }

    @Test
    public void compressThenDecompressKeepsTheContents() throws Exception {
        file("docs/a.txt", "alpha");
        file("docs/sub/b.txt", "beta");
        List<Integer> progress = new ArrayList<>();
        String zip = new File(tmp.getRoot(), "docs.zip").getPath();
        jobs.compress(List.of(new File(tmp.getRoot(), "docs")), zip, into(progress));
        // Idles at most 100 times until a 100 arrives in progress. The assertion below then fails
        // rather than the loop hanging when the job never finishes.
        for (int i = 0; i < 100 && !progress.contains(100); i++) run.idle();
        assertTrue(progress.contains(100));

        progress.clear();
        File out = tmp.newFolder("out");
        // The archive keeps the top folder docs, so the nested file comes out at
        // out/docs/sub/b.txt.
        jobs.deCompress(new File(zip), out.getPath(), into(progress));
        for (int i = 0; i < 100 && !progress.contains(100); i++) run.idle();
        assertTrue(progress.contains(100));
        assertEquals("beta", new String(Files.readAllBytes(new File(out, "docs/sub/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void favouritesAndTrashRecordsLiveInTheDatabase() throws Exception {
        File photo = file("photo.jpg", "jpg");
        List<Boolean> added = new ArrayList<>();
        // Each changeFavorite toggles the state and reports true when the file was added and false
        // when it was removed, so two calls give true then false.
        jobs.changeFavorite(photo, into(added));
        run.idle();
        assertTrue(jobs.isFavorite(photo.getPath()));
        jobs.changeFavorite(photo, into(added));
        run.idle();
        assertFalse(jobs.isFavorite(photo.getPath()));
        assertEquals(List.of(true, false), added);

        File inTrash = file("Trash/photo.jpg", "jpg");
        // Records a trash entry that maps the trash file to its storage path; the trash LiveData
        // then lists that file.
        jobs.insertFileSpecial(List.of(new FileSpecialModel("/storage/photo.jpg", inTrash.getPath(), 1)));
        List<List<File>> trash = new ArrayList<>();
        // observeForever keeps every emitted list, so the last element is the newest state.
        jobs.getLiveDataTrash().observeForever(trash::add);
        run.idle();
        assertEquals(List.of(inTrash), trash.get(trash.size() - 1));
        assertEquals("/storage/photo.jpg", jobs.isFileSpecial(inTrash.getPath()).getPathStorage());

        // Deleting the record also deletes the file, and the trash LiveData then emits an empty
        // list.
        jobs.deleteFileSpecial(List.of(jobs.isFileSpecial(inTrash.getPath())), () -> Unit.INSTANCE);
        run.idle();
        assertFalse(inTrash.exists());
        assertNull(jobs.isFileSpecial(inTrash.getPath()));
        assertEquals(Collections.emptyList(), trash.get(trash.size() - 1));
    }

    /**
     * The three zips are a=30, b=20 and c=10 bytes, so size descending gives a, b, c.
     */
    @Test
    public void sortChosenInTheDialogOrdersTheLoadedLists() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "b.zip").toPath(), new byte[20]);
        Files.write(new File(storage, "a.zip").toPath(), new byte[30]);
        Files.write(new File(storage, "c.zip").toPath(), new byte[10]);
        List<RxEvents.EventType> events = new ArrayList<>();
        // Subscribes before the dialog exists and disposes after the two clicks, so events holds
        // only what the dialog posted: one SORT_BY_ALL.
        Disposable subscription = RxEventBus.getInstance().observe().subscribe(event -> events.add(event.getType()));
        // A plain FragmentActivity is enough to host the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DialogSortBy().show(activity.getSupportFragmentManager());
        // Idling commits the fragment transaction, so the dialog exists before its views are
        // looked up.
        run.idle();
        AppRunner.dialog().findViewById(R.id.rdSize).performClick();
        AppRunner.dialog().findViewById(R.id.btnDesc).performClick();
        subscription.dispose();

        // The chosen sort is kept and read back through FileUtils.getSortOption.
        assertEquals(SortOption.SortField.SIZE, FileUtils.getSortOption().getSortField());
        assertEquals(SortOption.SortOrder.DESC, FileUtils.getSortOption().getSortOrder());
        assertEquals(List.of(RxEvents.EventType.SORT_BY_ALL), events);
        List<String> names = new ArrayList<>();
        for (Compressed zip : MediaRepository.loadCompressed(RuntimeEnvironment.getApplication()).blockingGet()) names.add(zip.getName());
        assertArrayEquals(new String[]{"a.zip", "b.zip", "c.zip"}, names.toArray());
    }
}
