package com.velvatra.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.widget.ImageView;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.file.MusicQuery;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    private static Map<String, Object> song(long id, long albumId, String name, String artist, String path) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Audio.Media._ID, id);
        row.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
        row.put(MediaStore.Audio.Media.ALBUM, "Album " + albumId);
        row.put(MediaStore.Audio.Media.TITLE, name);
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.DATA, path);
        row.put(MediaStore.Audio.Media.SIZE, 3000L + id);
        row.put(MediaStore.Audio.Media.DATE_MODIFIED, 1700000000L);
        row.put(MediaStore.Audio.Media.DURATION, 180000L);
        return row;
    }

    @Test
    public void classifiesFilesByExtension() throws Exception {
        assertEquals("pdf", FileTypes.getTypeCategory(tmp.newFile("Report.PDF").getPath()));
        assertEquals("audio", FileTypes.getTypeCategory(tmp.newFile("clip.webm").getPath()));
        assertEquals("excel", FileTypes.getTypeCategory(tmp.newFile("sheet.csv").getPath()));
        assertEquals("", FileTypes.getTypeCategory(tmp.newFile("README").getPath()));
        assertTrue(FileTypes.isDocumentFile("page.html"));
        assertFalse(FileTypes.isDocumentFile("song.mp3"));
        assertTrue(FileTypes.isApk("/sdcard/app.XAPK"));
    }

    @Test
    public void loadIcon2ShowsTheIconOfTheType() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        FileTypes.loadIcon2(view, tmp.newFolder("photos.zip").getPath());
        assertEquals(R.drawable.ic_folder_default, shadowOf(view.getDrawable()).getCreatedFromResId());
        FileTypes.loadIcon2(view, tmp.newFile("letter.docx").getPath());
        assertEquals(R.drawable.ic_docx, shadowOf(view.getDrawable()).getCreatedFromResId());
        FileTypes.loadIcon2(view, tmp.newFile("data.bin").getPath());
        assertEquals(R.drawable.ic_empty_folder, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void songsOfAnAlbumCarryTheirOwnColumns() {
        FakeMediaStore.install(song(1, 10, "one", "Ann", "/music/one.mp3"), song(2, 20, "two", "Bob", "/music/two.mp3"),
                song(3, 10, "three", "Cid", "/music/three.mp3"));

        List<MusicQuery.SongInfo> songs = MediaFiles.getSongsByAlbum(RuntimeEnvironment.getApplication(), 10, "_id ASC");
        assertEquals(2, songs.size());
        MusicQuery.SongInfo first = songs.get(0);
        assertEquals(1, first.getId());
        assertEquals(Long.valueOf(10), first.getAlbumId());
        assertEquals("one.mp3", first.getTitle());
        assertEquals("Ann", first.getArtist());
        assertEquals("Album 10", first.getAlbum());
        assertEquals("/music/one.mp3", first.getPath());
        assertEquals(180000L, first.getDuration());
        assertEquals(3001L, first.getSize());
        assertEquals(1700000000000L, first.getDateModified());
        assertEquals("/music/three.mp3", songs.get(1).getPath());
    }
}
