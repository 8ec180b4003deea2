/*
 * Shows and manages one Google Drive folder at a time: listing its files, moving between folders,
 * and running download, upload, copy, cut, paste, rename, delete, create-folder and logout
 * actions. A stack of opened folders holds the current location, and each reload asks the view
 * model for the folder on top of it. The view model owns the shared state, which is the listing,
 * the loading flags, the selected clipboard file and action, and the download and upload queues;
 * this screen observes that state and mirrors the selection into the adapter highlight and the
 * paste menu item. initView has to run before any listing or listener work, because it sets up the
 * adapter and the root stack entry those parts use.
 */
package com.cloud.filecloudmanager.cloud.googleDrive

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.ViewModelProvider
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.activity.BaseCloudActivity
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.ClipboardMode
import com.cloud.filecloudmanager.cloud.googleDrive.adapter.FileGoogleDriveAdapter
import com.cloud.filecloudmanager.databinding.ActivityManagerBinding
import com.cloud.filecloudmanager.dialog.DialogMessage
import com.cloud.filecloudmanager.listener.ActionListener
import com.cloud.filecloudmanager.listener.EventBus
import com.cloud.filecloudmanager.listener.eventModel.TitleEvent
import com.cloud.filecloudmanager.utlis.FileUtils
import com.cloud.filecloudmanager.utlis.MediaFileFinder
import com.google.api.services.drive.model.File
import org.apache.commons.io.FilenameUtils
import java.util.Stack

class GoogleDriverActivity : BaseCloudActivity<ActivityManagerBinding>() {
    private lateinit var driveAdapter: FileGoogleDriveAdapter
    private lateinit var menuPaste: MenuItem
    private val googleDriveViewmodel: GoogleDriveViewmodel by lazy {
        ViewModelProvider(this)[GoogleDriveViewmodel::class.java]
    }
    /**
     * Holds the folders the user has opened, and the top entry is always the folder currently
     * listed. initView pushes a null entry first, so the bottom entry is null; size greater than 1
     * means a subfolder is open. The stack must never be empty, because peek on an empty
     * java.util.Stack throws EmptyStackException.
     */
    private val listFileParent: Stack<File?> = Stack()

    companion object {
        // Request code that ties the FileManagerActivity result back to the upload path in
        // onActivityResult.
        private const val FILE_MANAGER = 123

        @JvmStatic
        fun openGoogle(activity: Activity) {
            // Starts the Drive screen and then finishes the calling activity, so pressing back
            // from Drive does not go back to the caller.
            val intent = Intent(activity, GoogleDriverActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Returns true when the Drive file already seems to be on the device, and in that case
     * dispatches a TitleEvent with the local path. The item click handler then stops and does not
     * offer a download.
     */
    private fun checkFileExistDevice(file: File): Boolean {
        // When getExtension is non-empty, it is appended directly to the name with no separator
        // added here; otherwise the bare name is searched.
        val fileName = if (TextUtils.isEmpty(DriveFileManager.getExtension(file)))
            file.name
        else "${file.name}${DriveFileManager.getExtension(file)}"
        // The Drive size is passed to the search only when there is no extension; with an
        // extension, 0L is passed instead.
        val path = MediaFileFinder.findFilePath(
            this,
            fileName,
            if (TextUtils.isEmpty(DriveFileManager.getExtension(file))) file.getSize() else 0L
        )
        if (!TextUtils.isEmpty(path)) {
            EventBus.getInstance().dispatch(TitleEvent(path))
            return true
        }
        return false
    }

    /**
     * Reloads whatever folder is on top of the stack, or the null bottom entry when no subfolder
     * is open.
     */
    private fun getListFileData() {
        googleDriveViewmodel.getListFile(listFileParent.peek())
    }

    /**
     * Clears the selection in all three places it lives, which are the view model's fileSelect,
     * its action mode and the adapter highlight. postValue applies the null later on the main
     * thread, so fileSelect.value may still be the old file right after this call.
     */
    private fun resetFileAction() {
        googleDriveViewmodel.fileSelect.postValue(null)
        googleDriveViewmodel.action = ClipboardMode.None
        driveAdapter.fileSelected = null
        driveAdapter.notifyDataSetChanged()
    }

    /**
     * Pastes the selected clipboard file into the current folder. It does nothing when no file is
     * selected.
     */
    private fun validatePaste() {
        val fileNeedPaste = googleDriveViewmodel.fileSelect.value
        if (fileNeedPaste != null) {
            var isValid = true
            run breaking@{
                // Compares names only against the currently loaded listing. A match cancels the
                // whole clipboard action, so the user has to choose copy or cut again.
                driveAdapter.list.forEach {
                    if (it.name == fileNeedPaste.name) {
                        toast(getString(R.string.file_exist))
                        resetFileAction()
                        isValid = false
                        return@breaking
                    }
                }
            }
            if (isValid) {
                // The callback reads action before resetFileAction sets it to None. Reversing that
                // order would stop the copied or moved toast from showing.
                googleDriveViewmodel.pasteFile(
                    listFileParent.peek()
                ) {
                    googleDriveViewmodel.isLoading.postValue(false)
                    if (it) {

                        if (googleDriveViewmodel.action == ClipboardMode.Copy)
                            toast(getString(R.string.copied_file))
                        else
                            if (googleDriveViewmodel.action == ClipboardMode.Cut)
                                toast(getString(R.string.moved_file))
                        getListFileData()
                    }
                    // Runs on both success and failure, so a failed paste also clears the
                    // selection.
                    resetFileAction()
                }
            }

        }
    }

    /**
     * Uses driveAdapter, which is lateinit and assigned in initView. If initView has not run yet,
     * this throws UninitializedPropertyAccessException.
     */
    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        googleDriveViewmodel.isLoading.observe(this) {
            if (it) showProgressDialog()
            else hideProgressDialog()
        }

        // Replaces the whole adapter content with each new listing. The empty image shows only
        // when the new list has zero items.
        googleDriveViewmodel.lstFiles.observe(this) {
            driveAdapter.clear()
            driveAdapter.addAll(it)
            binding.imvEmpty.setVisibility(if (driveAdapter.itemCount == 0) VISIBLE else GONE)
        }
        showWhileEitherRuns(binding.smoothProgressBar, googleDriveViewmodel.isDownloading, googleDriveViewmodel.isUploading)

        googleDriveViewmodel.fileSelect.observe(this) {
            // menuPaste is assigned in onCreateOptionsMenu, which then takes the current selection.
            if (::menuPaste.isInitialized) menuPaste.setVisible(it != null)
        }
        // The second argument passed to showPopupItemOption is true for anything whose MIME type
        // does not map to "folder".
        driveAdapter.setItemMoreListener { file, itView, pos ->
            showPopupItemOption(
                itView,
                FileUtils.getFileTypeByMime(file.mimeType) != "folder"
            ) {
                if (it == R.id.menu_delete) {
                    showPopupRequest(
                        getString(R.string.request_delete_file),
                        object : ActionListener {
                            override fun onAction() {
                                // Deletes by Drive id after the user confirms. The callback only
                                // reports success or failure with a toast.
                                googleDriveViewmodel.deleteFile(file.id) {
                                    if (it) {
                                        toast(getString(R.string.delete_success))
                                    } else {
                                        toast(getString(R.string.delete_fails))
                                    }
                                }

                            }
                        })
                } else if (it == R.id.menu_share_link) {
                    googleDriveViewmodel.getShareLink(file)
                } else if (it == R.id.menu_rename) {
                    showPopupEnterName(
                        FilenameUtils.getBaseName(file.name)
                    ) { name ->
                        // The original extension is kept: renaming "report.pdf" to "notes" gives
                        // "notes.pdf". That full name is checked against the listing.
                        val newName = nameWithExtensionOf(name, file.name)
                        var isExsit = false
                        run breaking@{
                            driveAdapter.list.forEach {
                                if (it?.name == newName) {
                                    toast(getString(R.string.folder_exsit))
                                    isExsit = true
                                    return@breaking
                                }
                            }
                        }
                        if (isExsit.not()) {
                            googleDriveViewmodel.renameFile(
                                file, newName,
                            ) {
                                if (it) {
                                    toast(getString(R.string.rename_success))
                                } else {
                                    toast(getString(R.string.rename_fails))
                                }
                            }
                        }
                    }
                } else if (it == R.id.menu_copy) {
                    // Copy and cut only mark the file: they store it, set the mode and highlight
                    // it. Nothing is sent to Drive until paste is chosen from the toolbar.
                    googleDriveViewmodel.fileSelect.postValue(file)
                    googleDriveViewmodel.action = ClipboardMode.Copy
                    driveAdapter.fileSelected = file
                    driveAdapter.notifyDataSetChanged()

                } else if (it == R.id.menu_cut) {
                    googleDriveViewmodel.fileSelect.postValue(file)
                    googleDriveViewmodel.action = ClipboardMode.Cut
                    driveAdapter.fileSelected = file
                    driveAdapter.notifyDataSetChanged()
                }
            }
        }

        driveAdapter.setItemClickListener {
            if (FileUtils.getFileTypeByMime(it.mimeType) == "folder") {
                // A folder is not opened when it is the file currently held for copy or cut.
                // Otherwise it is pushed onto the stack before being loaded, which keeps back
                // navigation in step with the listing.
                if (googleDriveViewmodel.fileSelect.value?.id != it.id) {
                    listFileParent.push(it)
                    googleDriveViewmodel.getListFile(it)
                }
            } else {
                // fileDownload is checked by item, so tapping a file that is already queued does
                // not queue it a second time.
                if (googleDriveViewmodel.fileDownload.contains(it)) {
                    toast(getString(R.string.file_is_downloading))
                    return@setItemClickListener
                }
                if (checkFileExistDevice(it)) return@setItemClickListener
                showPopupRequest(
                    getString(R.string.request_download_file),
                    object : ActionListener {
                        override fun onAction() {
                            // Checked before downloadFile adds to the queue, so the extra toast
                            // appears only when other downloads are already pending.
                            if (googleDriveViewmodel.fileDownload.isNotEmpty()) {
                                toast(getString(R.string.add_to_download))
                            }
                            googleDriveViewmodel.downloadFile(it)
                        }
                    })
            }
        }

        binding.imUpload.setOnClickListener {
            val intent = Intent(this, FileManagerActivity::class.java)
            intent.action = "multi choose"
            // The "multi choose" action and FILE_MANAGER request code must match what
            // onActivityResult expects. The chosen paths come back under "list file select".
            startActivityForResult(intent, FILE_MANAGER)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared right away instead of being tied to the reload.
            binding.swipeRefreshLayout.isRefreshing = false
            getListFileData()
        }
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.google_drive)
        // Pushes the null bottom entry before the first getListFileData. The peek inside that call
        // needs a non-empty stack.
        listFileParent.push(null)
        driveAdapter = FileGoogleDriveAdapter(this, ArrayList())
        binding.rcvFile.adapter = driveAdapter
        getListFileData()
    }

    override fun viewBinding(): ActivityManagerBinding {
        return ActivityManagerBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_MANAGER && resultCode == Activity.RESULT_OK) {
            // Reads the selected local paths, which are strings. An empty or missing list does
            // nothing.
            val listFileSelected = data!!.getStringArrayListExtra("list file select")
            if (!listFileSelected.isNullOrEmpty()) {
                if (googleDriveViewmodel.fileUpload.isNotEmpty()) {
                    toast(getString(R.string.add_to_upload))
                }
                // Paths are added to the shared upload queue before uploadFile runs, and the
                // target is the current folder's id. The id is null when only the bottom entry is
                // on the stack.
                googleDriveViewmodel.fileUpload.addAll(listFileSelected)
                googleDriveViewmodel.uploadFile(
                    listFileParent.peek()?.id
                )
            }


        }

    }

    override fun onBackPressed() {
        // Back first climbs out of subfolders one level at a time and reloads the parent. The next
        // two checks run only when the bottom entry is reached.
        if (listFileParent.size > 1) {
            listFileParent.pop()
            getListFileData()
        } else {
            // When a transfer is running, leaving needs confirmation. Confirming clears both
            // queues and then finishes the screen.
            if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
                DialogMessage.DialogMessageBuilder()
                    .setTitle(getString(R.string.question_can_progress))
                    .setNegative(getString(R.string.cancel)) {
                        it.dismiss()
                    }
                    .setPositive(getString(R.string.ok)) { dialog, _ ->
                        googleDriveViewmodel.fileUpload.clear()
                        googleDriveViewmodel.fileDownload.clear()
                        dialog.dismiss()
                        finish()
                    }.create().show(supportFragmentManager)
            } else {
                // A pending copy or cut is cancelled first, so one back press clears the selection
                // and the next one leaves the screen.
                if (googleDriveViewmodel.fileSelect.value != null) {
                    resetFileAction()
                } else
                    super.onBackPressed()
            }
        }
    }

    /**
     * Assigns menuPaste and sets its visibility from the current selection. This covers fileSelect
     * changes that the observer saw before the menu existed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        menuPaste = menu.findItem(R.id.menu_paste)
        menuPaste.isVisible = googleDriveViewmodel.fileSelect.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // New folder names are checked exactly against the loaded listing, with no extension
        // handling. The folder is created inside the folder on top of the stack.
        if (item.itemId == R.id.menu_add_folder) {
            showPopupEnterName(
                ""
            ) { name ->
                var isExsit = false
                run breaking@{
                    driveAdapter.list.forEach {
                        if (it?.name == name) {
                            toast(getString(R.string.folder_exsit))
                            isExsit = true
                            return@breaking
                        }
                    }
                }
                if (isExsit.not()) googleDriveViewmodel.createSubFolder(listFileParent.peek(), name)
            }

        } else if (item.itemId == R.id.menu_logout) {
            // Logout follows the same pattern as back at the bottom entry. When a transfer is
            // running, confirming clears both queues before logout and finish; otherwise a plain
            // logout question is shown.
            if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
                DialogMessage.DialogMessageBuilder()
                    .setTitle(getString(R.string.question_can_progress))
                    .setNegative(getString(R.string.cancel)) {
                        it.dismiss()
                    }
                    .setPositive(getString(R.string.ok)) { dialog, _ ->
                        googleDriveViewmodel.fileUpload.clear()
                        googleDriveViewmodel.fileDownload.clear()
                        googleDriveViewmodel.logout()
                        dialog.dismiss()
                        finish()
                    }.create().show(supportFragmentManager)
            } else {
                DialogMessage.DialogMessageBuilder()
                    .setTitle(getString(R.string.question_logout))
                    .setNegative(getString(R.string.cancel)) {
                        it.dismiss()
                    }
                    .setPositive(getString(R.string.ok)) { dialog, _ ->
                        googleDriveViewmodel.logout()
                        dialog.dismiss()
                        finish()
                    }.create().show(supportFragmentManager)
            }
        } else if (item.itemId == R.id.menu_paste) {
            validatePaste()
        }
        // Every handled item still falls through to the superclass, and its return value is what
        // this method returns.
        return super.onOptionsItemSelected(item)
    }

}
