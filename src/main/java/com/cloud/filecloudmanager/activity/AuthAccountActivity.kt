/*
 * Runs one sign-in per launch, and each provider's result comes back by its own route. initData
 * reads the cloud extra and starts the matching flow. Dropbox returns to onResume, where a token
 * from the Dropbox SDK or from the stored "dropbox token" setting hands off to DropboxActivity.
 * Google returns through onActivityResult under GOOGLE_SIGN_IN, and OneDrive through the MSAL
 * listeners. The Google and OneDrive paths store their credentials in DriveFileManager or
 * OneDriveAuthHolder before opening their screens. Every failure or cancel goes through
 * signInFailed.
 */
package com.cloud.filecloudmanager.activity

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.dropbox.authen.DropboxAuthManager
import com.cloud.filecloudmanager.cloud.googleDrive.DriveFileManager
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveAuthHolder
import com.cloud.filecloudmanager.databinding.ActivityAuthAccountBinding
import com.cloud.filecloudmanager.utlis.CloudServer
import com.dropbox.core.android.Auth
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.velvatra.entities.storage.StoragePrefs

/**
 * Signs in to the cloud that openCloud names ("dropbox", "google drive" or "one drive") with that
 * provider's sign-in, then opens its screen, whose open* helper finishes this one.
 */
class AuthAccountActivity : BaseActivity<ActivityAuthAccountBinding>() {
    /**
     * Read lazily on first use, which is initData during onCreate, so the intent is already in
     * place. A null or unrecognized value makes initData finish the activity.
     */
    private val cloud: String? by lazy { intent.getStringExtra(EXTRA_CLOUD) }

    companion object {
        private const val EXTRA_CLOUD = "cloud"
        /**
         * Request code that onActivityResult uses to tell the Google sign-in result from any other
         * result.
         */
        private const val GOOGLE_SIGN_IN = 124
        /**
         * Scope requested from the signed-in Microsoft account; it lets the OneDrive screen read
         * and write the user's files.
         */
        private val ONE_DRIVE_SCOPES = arrayOf("Files.ReadWrite")

        @JvmStatic
        fun openCloud(context: Context, cloud: String) {
            // initData compares the extra exactly, so the spelling and case of the cloud name must
            // match one of its branches.
            context.startActivity(Intent(context, AuthAccountActivity::class.java).putExtra(EXTRA_CLOUD, cloud))
        }
    }

    override fun viewBinding(): ActivityAuthAccountBinding {
        return ActivityAuthAccountBinding.inflate(layoutInflater)
    }

    override fun initView() {}

    override fun initData() {
        // Each branch only starts a flow, and its result arrives later. For Dropbox, an existing
        // token skips the login, and the onResume that follows onCreate opens DropboxActivity
        // straight away.
        when (cloud) {
            "dropbox" -> if (!hasDropboxToken()) DropboxAuthManager.getInstance(this).startLogin()
            "google drive" -> {
                // Adds the full Drive scope to the default sign-in, so openGoogleDrive can later
                // get an oauth2 token for DriveScopes.DRIVE for this account.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(Scope(DriveScopes.DRIVE)).build()
                startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, GOOGLE_SIGN_IN)
            }
            "one drive" -> signInOneDrive()
            else -> finish()
        }
    }

    override fun initListener() {}

    override fun onResume() {
        super.onResume()
        // The Dropbox sign-in comes back here; DropboxActivity completes the login with the token.
        if (cloud == "dropbox" && hasDropboxToken()) DropboxActivity.openDropbox(this)
    }

    private fun hasDropboxToken(): Boolean {
        // Either source counts: the SDK's token right after the browser sign-in returns, or the
        // token saved in preferences from an earlier session. An empty stored string counts as no
        // token.
        return Auth.getOAuth2Token() != null || StoragePrefs.getString("dropbox token").isNotEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is left to the superclass call above.
        if (requestCode != GOOGLE_SIGN_IN) return
        // The task fails when the user backs out or sign-in errors, and both cases show sign_fail.
        // On success, the user's Android Account builds the Drive client.
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { openGoogleDrive(it.account!!) }
            .addOnFailureListener { signInFailed(R.string.sign_fail) }
    }

    private fun openGoogleDrive(account: Account) {
        // Each request asks for the account's token on the thread that sends it.
        val builder = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { request ->
            request.headers.setAuthorization(
                "Bearer " + GoogleAuthUtil.getToken(applicationContext, account, "oauth2:" + DriveScopes.DRIVE))
        }.setApplicationName(getString(R.string.app_name))
        CloudServer.url()?.let { builder.setRootUrl("$it/") }
        // The client is stored before GoogleDriverActivity opens, so it is in place when that
        // screen starts.
        DriveFileManager.initInstance(builder.build())
        GoogleDriverActivity.openGoogle(this)
    }

    private fun signInOneDrive() {
        // Creating the single-account client is asynchronous and reads its settings from the raw
        // resource auth_config_single_account. signIn runs only once onCreated delivers the
        // client.
        PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.auth_config_single_account,
            object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    // A null login hint leaves the choice of account to the user.
                    application.signIn(this@AuthAccountActivity, null, ONE_DRIVE_SCOPES, object : AuthenticationCallback {
                        override fun onSuccess(authenticationResult: IAuthenticationResult) {
                            // The result, which holds the access token and the account, goes into
                            // the shared holder before the OneDrive screen opens.
                            OneDriveAuthHolder.getInstance().authResult = authenticationResult
                            OneDriveActivity.openOneDrive(this@AuthAccountActivity)
                        }

                        override fun onError(exception: MsalException) = signInFailed(R.string.sign_fail)

                        // A user cancel gets its own message, while errors during creation or
                        // sign-in show sign_fail.
                        override fun onCancel() = signInFailed(R.string.user_cancel_signin)
                    })
                }

                override fun onError(exception: MsalException) = signInFailed(R.string.sign_fail)
            })
    }

    /**
     * Each failure path ends here: the toast uses this activity's context, and then the screen
     * closes, returning the user to the caller.
     */
    private fun signInFailed(message: Int) {
        toast(getString(message))
        finish()
    }
}
