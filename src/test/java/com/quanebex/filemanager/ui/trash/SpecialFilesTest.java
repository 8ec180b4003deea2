/*
 * Covers the trash, the safe box and the security question, driven from the home screen and its
 * drawer with AppRunner. file writes each file's own name as its contents, which fixes the byte
 * counts the trash size check relies on. pin types a passcode on the keypad through DIGITS, and
 * backHome steps back until the home screen is in front.
 */
package com.quanebex.filemanager.ui.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.cleanup.filemanager.filebrowser.R;
import com.google.android.material.navigation.NavigationView;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.ui.question.QuestionActivity;
import com.quanebex.filemanager.utils.FileUtils;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.storage.StoragePrefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Trash, safe box and the security question, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SpecialFilesTest {
    /**
     * Indexed by digit value, so DIGITS[3] is tvThree.
     */
    private static final int[] DIGITS = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour,
            R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine};
    private final AppRunner run = new AppRunner(null);

    private File file(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private void pin(String pin) {
        // digit - '0' turns the character '7' into 7; each character must be a digit 0 to 9 or the
        // index falls outside DIGITS.
        for (char digit : pin.toCharArray()) run.tap(DIGITS[digit - '0']);
    }

    /**
     * Needs the home screen somewhere on the back stack, since the loop stops only when
     * MainActivity is in front.
     */
    private void backHome() {
        while (!(run.current() instanceof MainActivity)) run.back();
    }

    /**
     * Reads the size label shown in the action view of the drawer's trash item.
     */
    private String trashSize() {
        NavigationView nav = run.current().findViewById(R.id.nav_view);
        return ((TextView) nav.getMenu().findItem(R.id.nav_trash).getActionView().findViewById(R.id.tvSize)).getText().toString();
    }

    @Test
    public void trashTakesDeletedFilesRestoresThemAndDeletesForGood() throws Exception {
        File note = file("note.txt");
        File old = file("old.txt");
        run.startInstalled();
        run.tap(R.id.frame_mask);
        for (String name : new String[]{"note.txt", "old.txt"}) {
            run.tapIn(name, R.id.iv_more);
            run.tap(R.id.tvDelete);
            run.tap(R.id.tv_positive); // "move to trash" is ticked
        }
        assertFalse(note.exists() || old.exists());
        backHome();
        // note.txt holds 8 bytes and old.txt holds 7, so the trash holds 15. Comparing with
        // FileUtils.formatSize(15) keeps the check free of the label's exact wording.
        assertEquals(FileUtils.formatSize(15), trashSize());

        run.drawer(R.id.nav_trash);
        run.tapIn("note.txt", R.id.iv_more);
        run.tap(R.id.tvRestore);
        run.tap(R.id.tv_positive);
        // Restoring puts note.txt back at its first path with its contents.
        assertEquals("note.txt", new String(Files.readAllBytes(note.toPath())));
        run.tapIn("old.txt", R.id.iv_more);
        run.tap(R.id.tvDelete);
        run.tap(R.id.tv_positive);
        // With one file restored and the other deleted for good, the trash folder is empty and
        // old.txt is not back in storage.
        assertEquals(0, new File(MediaFiles.Paths.INSTANCE.getTrashPath(run.app)).list().length);
        assertFalse(old.exists());
        backHome();
        assertEquals(FileUtils.formatSize(0), trashSize());
    }

    @Test
    public void safeBoxGetsItsPasscodeThroughTheQuestionAndRestoresItsFiles() throws Exception {
        File secret = file("secret.txt");
        run.startInstalled();
        run.tap(R.id.frame_mask);
        run.tapIn("secret.txt", R.id.iv_more);
        run.tap(R.id.tvSafeBox);
        assertEquals(QuestionActivity.class, run.current().getClass());
        run.type(R.id.edt_answer, "Rex");
        run.tap(R.id.btn_ok);
        run.type(R.id.edt_new_password, "1234");
        run.type(R.id.edt_confirm_password, "1234");
        run.tap(R.id.btnDone);
        run.tapIn("secret.txt", R.id.iv_more);
        run.tap(R.id.tvSafeBox);
        assertFalse(secret.exists());

        backHome();
        run.drawer(R.id.nav_safe_box);
        pin("1111");
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertEquals(PassCodeActivity.class, run.current().getClass());
        pin("1234");
        assertEquals(SpecialActivity.class, run.current().getClass());
        run.tapIn("secret.txt", R.id.iv_more);
        run.tap(R.id.tvRestore);
        run.tap(R.id.tv_positive);
        assertTrue(secret.exists());
    }

    @Test
    public void forgottenPasscodeWantsTheRightAnswer() {
        StoragePrefs.setAnswerQuestionJson("{\"name\":\"Rex\",\"count\":0}");
        // A passcode is already set, so opening the safe box shows the passcode screen with its
        // forgot link.
        StoragePrefs.putString("password open app", "1234");
        run.startInstalled();
        run.drawer(R.id.nav_safe_box);
        run.tap(R.id.tvForgot);
        // A wrong answer gives a toast and keeps the question screen; the right one opens the safe
        // box directly, without a passcode.
        run.type(R.id.edt_answer, "Max");
        run.tap(R.id.btn_ok);
        assertEquals("Incorrect answer", ShadowToast.getTextOfLatestToast());
        assertEquals(QuestionActivity.class, run.current().getClass());
        run.type(R.id.edt_answer, "Rex");
        run.tap(R.id.btn_ok);
        assertEquals(SpecialActivity.class, run.current().getClass());
    }
}
