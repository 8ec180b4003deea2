/*
 * Robolectric tests that check FileTypes and MediaFiles by their results: how a path maps to a
 * category string and to an icon resource, and which songs an album query returns with which
 * columns. Every test makes its files in a TemporaryFolder or under the emulated external storage,
 * so the results depend only on the names, sizes and times set here.
 */
package com.velvatra.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageView;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.file.MusicQuery;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileTypesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void classifiesFilesByExtension() throws Exception {
        // The extension is matched without regard to case (".PDF" gives "pdf"), webm counts as
        // audio and csv as excel; a name with no extension is expected to give the empty string,
        // not null.
        assertEquals("pdf", FileTypes.getTypeCategory(tmp.newFile("Report.PDF").getPath()));
        assertEquals("audio", FileTypes.getTypeCategory(tmp.newFile("clip.webm").getPath()));
        assertEquals("excel", FileTypes.getTypeCategory(tmp.newFile("sheet.csv").getPath()));
        assertEquals("", FileTypes.getTypeCategory(tmp.newFile("README").getPath()));
        // isDocumentFile and isApk take bare names or paths; none of these files exists.
        assertTrue(FileTypes.isDocumentFile("page.html"));
        assertFalse(FileTypes.isDocumentFile("song.mp3"));
        assertTrue(FileTypes.isApk("/sdcard/app.XAPK"));
    }

    @Test
    public void loadIconShowsTheIconOfTheType() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The folder is named like an archive, yet the folder icon is expected, so being a
        // directory must decide before the extension does; getCreatedFromResId reports which
        // resource the drawable was built from.
        FileTypes.loadIcon(view, tmp.newFolder("photos.zip").getPath());
        assertEquals(R.drawable.ic_folder_default, shadowOf(view.getDrawable()).getCreatedFromResId());
        FileTypes.loadIcon(view, tmp.newFile("letter.docx").getPath());
        assertEquals(R.drawable.ic_docx, shadowOf(view.getDrawable()).getCreatedFromResId());
        // An extension with no icon of its own falls back to ic_empty_folder.
        FileTypes.loadIcon(view, tmp.newFile("data.bin").getPath());
        assertEquals(R.drawable.ic_empty_folder, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void songsOfAnAlbumCarryTheirOwnColumns() throws Exception {
        new AppRunner(null);
        File album = new File(Environment.getExternalStorageDirectory(), "Music/Trip");
        album.mkdirs();
        Files.write(new File(album, "one.mp3").toPath(), new byte[3001]);
        Files.write(new File(album, "three.mp3").toPath(), new byte[3003]);
        new File(album, "three.mp3").setLastModified(1700000000000L);
        // two.mp3 sits in Music, not in Music/Trip, so the Trip album must hold two songs; the
        // sizes 3001, 3003 and 3002 differ so that the order by size can be checked.
        Files.write(new File(album.getParentFile(), "two.mp3").toPath(), new byte[3002]);
        long albumId = MediaFiles.getAlbums(RuntimeEnvironment.getApplication()).stream()
                .filter(info -> info.getName().equals("Trip")).findFirst().get().getId();

        // With "_size DESC" the 3003-byte three.mp3 comes first and the 3001-byte one.mp3 second;
        // the date checked is the one set by setLastModified, in milliseconds.
        List<MusicQuery.SongInfo> songs = MediaFiles.getSongsByAlbum(RuntimeEnvironment.getApplication(), albumId, "_size DESC");
        assertEquals(2, songs.size());
        MusicQuery.SongInfo first = songs.get(0);
        assertEquals(Long.valueOf(albumId), first.getAlbumId());
        assertEquals("three.mp3", first.getTitle());
        assertEquals("Trip", first.getAlbum());
        assertEquals(new File(album, "three.mp3").getPath(), first.getPath());
        assertEquals(3003L, first.getSize());
        assertEquals(1700000000000L, first.getDateModified());
        assertEquals(new File(album, "one.mp3").getPath(), songs.get(1).getPath());
    }
}
