package com.cloud.filecloudmanager.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.cloud.filecloudmanager.databinding.ActivityManagerBinding
import com.cloud.filecloudmanager.EmptyCloudServer
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import com.velvatra.entities.storage.StoragePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The drawer's three cloud entries: each signs in through the stand-in and opens its screen, which lists the root. */
@RunWith(RobolectricTestRunner::class)
class AuthAccountActivityTest {
    private lateinit var server: EmptyCloudServer

    @Before
    fun setUp() {
        StoragePrefs.init(RuntimeEnvironment.getApplication())
        server = EmptyCloudServer()
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun openCloud(cloud: String, screen: Class<out Activity>) {
        val drawer = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthAccountActivity.openCloud(drawer, cloud)
        val auth = Robolectric.buildActivity(AuthAccountActivity::class.java, shadowOf(drawer).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Google's sign-in screen answers startActivityForResult.
        shadowOf(auth).nextStartedActivityForResult?.let { request ->
            val signIn = Robolectric.buildActivity(LocalSignInActivity::class.java, request.intent).setup().get()
            shadowOf(auth).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(auth.isFinishing)
        val next = shadowOf(auth).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)

        val opened = Robolectric.buildActivity(screen, next).setup().get()
        val binding = (opened as BaseActivity<*>).binding as ActivityManagerBinding
        val deadline = System.currentTimeMillis() + 10_000
        while (binding.imvEmpty.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertEquals(View.VISIBLE, binding.imvEmpty.visibility)
        assertFalse(opened.isFinishing)
        // The listing reached the server with the token of the sign-in.
        assertTrue(server.tokens.toString(), server.tokens.isNotEmpty() && server.tokens.all { it.length > 20 })
    }

    @Test
    fun dropboxSignsInAndListsTheRoot() = openCloud("dropbox", DropboxActivity::class.java)

    @Test
    fun googleDriveSignsInAndListsTheRoot() = openCloud("google drive", GoogleDriverActivity::class.java)

    @Test
    fun oneDriveSignsInAndListsTheRoot() = openCloud("one drive", OneDriveActivity::class.java)
}
