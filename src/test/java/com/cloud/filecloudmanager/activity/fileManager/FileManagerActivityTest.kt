/*
 * Drives the file picker under Robolectric. The test builds a Reports folder of three files on
 * external storage, starts FileManagerActivity with the "multi choose" action, opens the folder,
 * taps two files and presses done. The result must be RESULT_OK, with the "list file select" extra
 * holding the two paths in tap order; the untapped b.txt checks that only picked rows are
 * returned.
 */
package com.cloud.filecloudmanager.activity.fileManager

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.cloud.filecloudmanager.R
import com.velvatra.entities.storage.StoragePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FileManagerActivityTest {

    /** Taps the row titled [name] and lets the list redraw. */
    private fun tap(activity: FileManagerActivity, name: String) {
        // Only rows laid out as children are searched; first throws when none shows the name.
        val list = activity.binding.rcvAllFile
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title)?.text == name }
            .performClick()
        // Runs main-looper tasks due within 100 ms, so the click's redraw happens before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun returnsThePathsOfTheFilesPickedInAFolder() {
        StoragePrefs.init(RuntimeEnvironment.getApplication())
        val folder = File(Environment.getExternalStorageDirectory(), "Reports").apply { mkdirs() }
        val picked = listOf("a.txt", "c.pdf").map { File(folder, it).apply { writeText(it) } }
        File(folder, "b.txt").writeText("b")

        val intent = Intent(RuntimeEnvironment.getApplication(), FileManagerActivity::class.java).setAction("multi choose")
        val activity = Robolectric.buildActivity(FileManagerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(activity, "Reports")
        tap(activity, "a.txt")
        tap(activity, "c.pdf")
        activity.binding.btnDone.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(picked.map { it.path }, shadowOf(activity).resultIntent.getStringArrayListExtra("list file select"))
    }
}
