/*
 * Shows a OneDrive folder listing on screen. From it the user can browse folders, download files,
 * upload files picked in FileManagerActivity, create folders, and rename, delete, share, or copy
 * or cut a file to paste elsewhere. The activity owns the navigation stack listFileParent. The
 * folder on top of that stack is passed to the view model for listing, uploads, folder creation
 * and pastes. The view model holds the shared state: LiveData for loading, the file list and the
 * item held in fileSelect, plus the clipboard action and the upload and download queues. initView
 * creates the adapter that initListener wires up, so it has to run first.
 */
package com.cloud.filecloudmanager.cloud.oneDrive

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.activity.BaseCloudActivity
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.ClipboardMode
import com.cloud.filecloudmanager.cloud.oneDrive.adapter.FileOneDriveAdapter
import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.BaseResponse
import com.cloud.filecloudmanager.databinding.ActivityManagerBinding
import com.cloud.filecloudmanager.dialog.DialogMessage
import com.cloud.filecloudmanager.listener.ActionListener
import com.cloud.filecloudmanager.listener.EventBus
import com.cloud.filecloudmanager.listener.eventModel.TitleEvent
import com.cloud.filecloudmanager.utlis.MediaFileFinder

import java.util.Stack

import org.apache.commons.io.FilenameUtils

class OneDriveActivity : BaseCloudActivity<ActivityManagerBinding>() {
    /**
     * Assigned in initView, and every observer and listener in initListener touches it, so using
     * it before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var oneDriveAdapter: FileOneDriveAdapter

    /**
     * Resolved on first access and scoped to this activity, so one instance backs every observer
     * and action here and it outlives configuration changes.
     */
    private val oneDriveViewmodel by lazy {
        ViewModelProvider(this)[OneDriveViewmodel::class.java]
    }

    /**
     * Assigned only in onCreateOptionsMenu. The fileSelect observer skips it until the menu is
     * inflated, and the menu then takes its visibility from the current selection.
     */
    private lateinit var menuPaste: MenuItem

    // Folder navigation path; a null entry stands for the root folder
    private val listFileParent = Stack<DriveItem?>()

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        oneDriveViewmodel.isLoading.observe(this) { loading ->
            if (loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }

        // Each emission replaces the adapter contents instead of merging with them, then shows the
        // empty image only when the new list has zero items.
        oneDriveViewmodel.lstFiles.observe(this) { files ->
            oneDriveAdapter.clear()
            oneDriveAdapter.addAll(files)
            binding.imvEmpty.isVisible = oneDriveAdapter.itemCount == 0
        }

        showWhileEitherRuns(binding.smoothProgressBar, oneDriveViewmodel.isDownloading, oneDriveViewmodel.isUploading)

        // Paste stays visible exactly while an item is held for copy or cut; resetFileAction
        // posting null hides it again.
        oneDriveViewmodel.fileSelect.observe(this) {
            if (!::menuPaste.isInitialized) return@observe
            if (it != null) {
                menuPaste.isVisible = true
            } else {
                menuPaste.isVisible = false
            }
        }



        oneDriveAdapter.setItemMoreListener { file, view, position ->
            showPopupItemOption(view) {
                when (it) {
                    // Delete asks for confirmation first, and its reply is reported through
                    // DeleteResponseListener, which treats only a 204 as success.
                    R.id.menu_delete -> {
                        showPopupRequest(
                            getString(R.string.request_delete_file),
                            object : ActionListener {
                                override fun onAction() {
                                    oneDriveViewmodel.deleteFile(
                                        file.itemId,
                                        DeleteResponseListener(this@OneDriveActivity)
                                    )
                                }
                            }
                        )
                    }

                    R.id.menu_share_link -> {
                        oneDriveViewmodel.getLinkShareFile(file.itemId)
                    }

                    R.id.menu_rename -> {
                        // The name field is prefilled without the extension, which renameFile
                        // adds back. The duplicate check below compares that full name against
                        // the file names in the current folder.
                        showPopupEnterName(FilenameUtils.getBaseName(file.fileName)) { name ->
                            val newName = nameWithExtensionOf(name, file.fileName)
                            var isExist = false
                            for (item in oneDriveAdapter.list) {
                                if (item != null && item.fileName == newName) {
                                    isExist = true
                                    toast(getString(R.string.folder_exsit))
                                    break
                                }
                            }
                            if (!isExist) {
                                oneDriveViewmodel.renameFile(
                                    file,
                                    name,
                                    object : BaseResponse.ProgressCallback {
                                        // Any progress report counts as a successful rename here,
                                        // whereas DeleteResponseListener checks for 204.
                                        override fun reportProgress(progress: Int) {
                                            toast(getString(R.string.rename_success))
                                        }

                                        override fun error(message: String) {
                                            toast(message)
                                        }
                                    })
                            }
                        }
                    }

                    R.id.menu_copy -> {
                        // postValue delivers the held item on a later main-thread pass, while
                        // action and the adapter highlight change at once; validatePaste later
                        // reads action to choose its toast.
                        oneDriveViewmodel.fileSelect.postValue(file)
                        oneDriveViewmodel.action = ClipboardMode.Copy

                        // fileSelected lets the adapter mark the held item, and the full redraw is
                        // used because the previous highlight may sit on any row.
                        oneDriveAdapter.fileSelected = file
                        oneDriveAdapter.notifyDataSetChanged()
                    }

                    R.id.menu_cut -> {
                        oneDriveViewmodel.fileSelect.postValue(file)
                        oneDriveViewmodel.action = ClipboardMode.Cut

                        oneDriveAdapter.fileSelected = file
                        oneDriveAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        oneDriveAdapter.setItemClickListener { file ->
            if (file.folder != null) {
                val fileSelected = oneDriveViewmodel.fileSelect.value
                // A folder is not entered while it is itself the held item, so it cannot become
                // the paste target; after cutting folder A, tapping A does nothing, while tapping
                // B pushes B and lists it.
                if (fileSelected == null || fileSelected.itemId != file.itemId) {
                    // The push must come before listing, since getListFileData reads the top of
                    // the stack.
                    listFileParent.push(file)
                    getListFileData()
                }
            } else {
                // An item with no folder and a null file value is ignored.
                file.file?.run {
                    // A file already in the download queue is not queued a second time.
                    if (oneDriveViewmodel.fileDownload.contains(file)) {
                        toast(getString(R.string.file_is_downloading))
                        return@run
                    }

                    // When a local copy with the same name and size is found, the download prompt
                    // is skipped.
                    if (checkFileExistDevice(file)) {
                        return@run
                    }

                    showPopupRequest(
                        getString(R.string.request_download_file),
                        object : ActionListener {
                            override fun onAction() {
                                // The extra toast appears only when other downloads are already
                                // queued; downloadFile is called either way.
                                if (oneDriveViewmodel.fileDownload.isNotEmpty()) {
                                    toast(getString(R.string.add_to_download))
                                }
                                oneDriveViewmodel.downloadFile(file)
                            }
                        }
                    )
                }
            }
        }
        // The picked paths come back in onActivityResult under the FILE_MANAGER request code.
        binding.imUpload.setOnClickListener {
            val i = Intent(this, FileManagerActivity::class.java)
            i.action = "multi choose"
            startActivityForResult(i, FILE_MANAGER)
        }
        // The swipe spinner is cleared at once, and the isLoading dialog covers the reload of the
        // folder on top of listFileParent.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            getListFileData()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.one_drive)
        // The root marker is pushed before any navigation so the stack never empties:
        // onBackPressed pops only while size is above one, and peek() on an empty Stack throws
        // EmptyStackException.
        listFileParent.push(null)
        // The root listing is requested before the adapter exists; its result is applied only by
        // the lstFiles observer.
        oneDriveViewmodel.getListFileRoot {
            toast(it)
        }
        oneDriveAdapter = FileOneDriveAdapter(this, mutableListOf())
        binding.rcvFile.adapter = oneDriveAdapter

    }

    /**
     * Looks for a local media file matching the name and size. When the path is neither null nor
     * empty, it is dispatched over EventBus as a TitleEvent, and true tells the caller not to
     * download.
     */
    private fun checkFileExistDevice(item: DriveItem): Boolean {
        val name = item.fileName
        val path = MediaFileFinder.findFilePath(this, name, item.size)
        if (!path.isNullOrEmpty()) {
            EventBus.getInstance().dispatch(TitleEvent(path))
            return true
        }
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getListFileData() {
        // Lists the folder on top of listFileParent, passing null for the root. The callback does
        // nothing, and the listing reaches the screen through the lstFiles observer.
        oneDriveViewmodel.getListFileInFolder(listFileParent.peek()) {}
    }


    /**
     * Back first walks up one folder. Only at the root does it consider leaving: with transfers
     * running it asks before emptying both queues and finishing, with an item held it just drops
     * that item, and otherwise it closes. With stack [null, A, B], back lists A, then the root,
     * then exits.
     */
    override fun onBackPressed() {
        if (listFileParent.size > 1) {
            listFileParent.pop()
            getListFileData()
        } else {
            if (oneDriveViewmodel.isDownloading() || oneDriveViewmodel.isUploading()) {
                DialogMessage.DialogMessageBuilder().setTitle(getString(R.string.question_can_progress))
                    .setNegative(getString(R.string.cancel)) {
                        it.dismiss()
                    }.setPositive(getString(R.string.ok)) { message, _ ->
                        oneDriveViewmodel.fileUpload.clear()
                        oneDriveViewmodel.fileDownload.clear()
                        message.dismiss()
                        finish()
                    }.create().show(supportFragmentManager)
            } else if (oneDriveViewmodel.fileSelect.value != null) {
                resetFileAction()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a FILE_MANAGER result with RESULT_OK is handled, and a null or empty list does
        // nothing. New paths are appended to fileUpload, and the upload targets the folder on top
        // of listFileParent when the result arrives.
        if (requestCode == FILE_MANAGER) {
            if (resultCode == RESULT_OK) {
                val list = data!!.getStringArrayListExtra("list file select")
                if (!list.isNullOrEmpty()) {
                    // This toast appears only when earlier uploads are still queued.
                    if (oneDriveViewmodel.fileUpload.isNotEmpty()) {
                        toast(getString(R.string.add_to_upload))
                    }
                    oneDriveViewmodel.fileUpload.addAll(list)
                    oneDriveViewmodel.uploadFile(listFileParent.peek())
                }
            }
        }
    }

    override fun initData() {
    }

    override fun viewBinding(): ActivityManagerBinding {
        return ActivityManagerBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        // menuPaste is captured here and given the current clipboard state, because the fileSelect
        // observer may have fired before the menu existed.
        menuPaste = menu.findItem(R.id.menu_paste)
        menuPaste.isVisible = oneDriveViewmodel.fileSelect.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_folder -> {
                showPopupEnterName("") { name ->
                    var isExist = false
                    // New folder names are matched exactly against the names in the current
                    // listing, with no extension handling, unlike rename.
                    for (itemFolder in oneDriveAdapter.list) {
                        if (itemFolder != null && itemFolder.fileName == name) {
                            isExist = true
                            toast(getString(R.string.folder_exsit))
                            break
                        }
                    }
                    if (!isExist) {
                        // The parent id is null at the root, where peek() returns null.
                        oneDriveViewmodel.createSubFolder(listFileParent.peek()?.itemId, name) {
                            toast(it)
                        }
                    }
                }
            }

            R.id.menu_logout -> {
                // Both branches log out and close the activity one second later. The first also
                // empties the transfer queues and words the question around running transfers.
                if (oneDriveViewmodel.isDownloading() || oneDriveViewmodel.isUploading()) {
                    DialogMessage.DialogMessageBuilder().setTitle(getString(R.string.question_can_progress))
                        .setNegative(getString(R.string.cancel)) {
                            it.dismiss()
                        }.setPositive(getString(R.string.ok)) { message, _ ->
                            oneDriveViewmodel.fileUpload.clear()
                            oneDriveViewmodel.fileDownload.clear()
                            oneDriveViewmodel.logout()
                            message.dismiss()
                            // Looper.myLooper() is the main looper here because dialog click
                            // callbacks run on the UI thread.
                            Handler(Looper.myLooper()!!).postDelayed({
                                finish()
                            }, 1000)
                        }.create().show(supportFragmentManager)
                } else {
                    DialogMessage.DialogMessageBuilder().setTitle(getString(R.string.question_logout))
                        .setNegative(getString(R.string.cancel)) {
                            it.dismiss()
                        }.setPositive(getString(R.string.ok)) { message, _ ->
                            oneDriveViewmodel.logout()
                            message.dismiss()
                            Handler(Looper.myLooper()!!).postDelayed({
                                finish()
                            }, 1000)
                        }.create().show(supportFragmentManager)
                }
            }

            R.id.menu_paste -> validatePaste()


        }
        // Every branch falls through to the superclass call, so its return value is what the
        // framework receives.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when no item is held. A name clash with any item in the current folder cancels
     * the paste and drops the held item; otherwise pasteFile targets the folder on top of
     * listFileParent. On success the toast follows action and the folder is relisted, and in every
     * case the clipboard is reset afterwards, so a failed paste needs a new copy or cut.
     */
    private fun validatePaste() {
        oneDriveViewmodel.fileSelect.value?.run {
            for (item in oneDriveAdapter.list) {
                if (item.fileName == fileName) {
                    toast(getString(R.string.file_exist))
                    resetFileAction()
                    return
                }
            }
            oneDriveViewmodel.pasteFile(listFileParent.peek()) {
                // The loading flag is switched off in this callback, whether the paste succeeded
                // or not.
                oneDriveViewmodel.isLoading.postValue(false)
                if (it) {
                    if (oneDriveViewmodel.action == ClipboardMode.Copy) {
                        toast(getString(R.string.copied_file))
                    } else if (oneDriveViewmodel.action == ClipboardMode.Cut) {
                        toast(getString(R.string.moved_file))
                    }
                    getListFileData()
                }
                resetFileAction()
            }
        }
    }


    /**
     * Clears the held item in all three places that track it: fileSelect, whose observer hides
     * paste; the view model action; and the adapter highlight, which needs a full redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetFileAction() {
        oneDriveViewmodel.fileSelect.postValue(null)
        oneDriveViewmodel.action = ClipboardMode.None
        oneDriveAdapter.fileSelected = null

        oneDriveAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the file picker result.
         */
        private const val FILE_MANAGER = 123

        /**
         * Starts this activity and finishes the caller, so pressing back here does not return to
         * it.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, OneDriveActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun openOneDrive(activity: Activity) {
            launch(activity)
        }
    }
}
