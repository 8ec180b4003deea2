/*
 * Shared base for cloud-file screens: it finds device files through MediaStore, ties a progress
 * bar to transfer state, and shows the loading, name-entry, confirm and option popups. initView
 * builds the loading dialog, so it must run before showProgressDialog, which dereferences the
 * field with !!. User choices go back to callers through SingleCallback or ActionListener. Chosen
 * files come back in onActivityResult under the given request code.
 */
package com.cloud.filecloudmanager.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.dialog.CloudLoadingDialog
import com.cloud.filecloudmanager.dialog.DialogMessage
import com.cloud.filecloudmanager.dialog.InputNameDialog
import com.cloud.filecloudmanager.listener.ActionListener
import com.cloud.filecloudmanager.listener.SingleCallback
import org.apache.commons.io.FilenameUtils

abstract class BaseCloudActivity<B : ViewBinding> : BaseActivity<B>() {

    /**
     * Null until initView runs; hideProgressDialog tolerates that, showProgressDialog does not.
     */
    private var dialogLoading: CloudLoadingDialog? = null

    /** Returns the path of a device file matching the name pattern and size, or an empty string. */
    @SuppressLint("Range")
    fun checkFileInDevice(context: Context, fileName: String, fileSize: Long): String {
        // Stays empty when the query returns null or no row has the requested size.
        var path = ""
        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATA
        )
        val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }
        // fileName goes straight in as the LIKE pattern, so without % wildcards only a stored path
        // equal to it matches.
        val selection = "${MediaStore.Files.FileColumns.DATA} LIKE ?"
        val selectionArgs: Array<String>? = arrayOf(fileName)
        val sortOrder: String? = null
        val cursor: Cursor? = context.contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder)
        cursor?.let {
            // The loop never breaks, so when several rows share the size, the last matching row's
            // path is returned.
            while (cursor.moveToNext()) {
                val fileSizeIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val length: Long = cursor.getLong(fileSizeIndex)
                if (length == fileSize) {
                     val pathIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    path = cursor.getString(pathIndex)
                }
            }
            // Only reached for a non-null cursor; a null query result skips straight to the
            // return.
            cursor.close()
        }
        return path
    }

    /** Downloads and uploads share the bar, so it stays visible while either transfer runs. */
    protected fun showWhileEitherRuns(bar: View, downloading: LiveData<Boolean>, uploading: LiveData<Boolean>) {
        // One observer serves both sources and rereads both current values, so downloading=false
        // with uploading=true still gives VISIBLE.
        val update = Observer<Boolean> {
            bar.visibility = if (downloading.value == true || uploading.value == true) View.VISIBLE else View.INVISIBLE
        }
        // Observing with the activity as owner ties both registrations to its lifecycle.
        downloading.observe(this, update)
        uploading.observe(this, update)
    }

    /**
     * The name entered for a rename with the original's extension added back: "q3" for
     * "report.pdf" gives "q3.pdf", and for "README" just "q3".
     */
    protected fun nameWithExtensionOf(name: String, original: String?): String =
        FilenameUtils.getExtension(original).let { if (it.isNullOrEmpty()) name else "$name.$it" }

    /**
     * Any dismissal exception is swallowed, and a null dialog makes this a no-op.
     */
    protected fun hideProgressDialog() {
        try {
            dialogLoading?.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun initView() {
        // Neither back nor an outside tap closes it, so it stays until hideProgressDialog.
        dialogLoading = CloudLoadingDialog.CloudLoadingBuilder(this)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false).build() as CloudLoadingDialog
    }

    /**
     * The picked file arrives in onActivityResult tagged with requestCode.
     */
    protected fun showFileChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    getString(R.string.select_file_upload)
                ), requestCode
            )
        } catch (ex: ActivityNotFoundException) {
            // Shown when no app can handle the chooser intent.
            Toast.makeText(this, getString(R.string.install_file_manager), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * A null or empty currentName switches the dialog to add-folder title and hint; otherwise it
     * reads as a rename.
     */
    protected fun showPopupEnterName(currentName: String?, callback: SingleCallback<String>?) {
        InputNameDialog.Builder(this)
            .setDefaultText(currentName)
            .setHint(if (TextUtils.isEmpty(currentName)) getString(R.string.enter_folder_name) else getString(R.string.enter_file_name))
            .setTitle(if (TextUtils.isEmpty(currentName)) getString(R.string.add_folder) else getString(R.string.rename))
            .setCanceledOnTouchOutside(false)
            .setPositiveButton(
                getString(R.string.ok)
            ) { inputNameDialog, map ->
                val name = map["data input"] as String
                // The callback runs before the dialog is dismissed, with the text stored under the
                // "data input" key.
                callback?.onResult(name)
                inputNameDialog?.dismiss()
            }.setNegativeButton(getString(R.string.cancel)
            ) { d ->
                d?.dismiss()
            }.setDismissListener { }.build().show()
    }

    /**
     * With showCopyCut false the copy and cut entries are hidden; any clicked item's id is passed
     * to the callback.
     */
    protected fun showPopupItemOption(view: View?, showCopyCut: Boolean = true, callback: SingleCallback<Int>?) {
        val wrapper = ContextThemeWrapper(this, R.style.PopupMenuStyle)
        val menuFileCloudOption = PopupMenu(wrapper, view)
        menuFileCloudOption.setOnMenuItemClickListener { menuItem ->
            callback?.onResult(menuItem.itemId)
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        menuFileCloudOption.menuInflater.inflate(R.menu.menu_file_cloud_option, menuFileCloudOption.menu)
        if(!showCopyCut){
            menuFileCloudOption.menu.findItem(R.id.menu_copy).isVisible = false
            menuFileCloudOption.menu.findItem(R.id.menu_cut).isVisible = false
        }
        menuFileCloudOption.show()
    }

    /**
     * OK runs the action and then dismisses; cancel only dismisses.
     */
    protected fun showPopupRequest(title: String?, actionListener: ActionListener?) {
        DialogMessage.DialogMessageBuilder()
            .setTitle(title)
            .setNegative(getString(R.string.cancel)) { dialog ->
                dialog?.dismiss()
            }
            .setPositive(getString(R.string.ok)) { dialog, data ->
                actionListener?.onAction()
                dialog?.dismiss()
            }
            .create()
            .show(supportFragmentManager)
    }

    protected fun showProgressDialog() {
       // Throws NullPointerException if initView has not run yet.
       dialogLoading!!.show()
    }
}
