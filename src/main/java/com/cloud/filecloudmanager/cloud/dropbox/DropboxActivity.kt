/*
 * Lets the user browse and manage a Dropbox account one folder at a time, with DropboxViewModel
 * doing the remote work and LiveData carrying results back. A stack of folder paths holds the
 * position: the root "" is pushed first, opening a folder pushes its pathDisplay, and back pops
 * it, and every move reloads the folder on top through getFileByPath. The listFolder observer
 * rebuilds the adapter from each listing. Paste, upload and folder creation add their new item to
 * both the adapter and the listFolder value, so there is no refetch. Copy and cut store the item
 * in fileSelect and action until a paste or reset. The paste menu item is shown only while
 * fileSelect is non-null.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.activity.BaseCloudActivity
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.ClipboardMode
import com.cloud.filecloudmanager.cloud.dropbox.adapter.FileDropboxAdapter
import com.cloud.filecloudmanager.cloud.dropbox.authen.DropboxAuthManager
import com.cloud.filecloudmanager.databinding.ActivityManagerBinding
import com.cloud.filecloudmanager.dialog.DialogMessage
import com.cloud.filecloudmanager.listener.ActionListener
import com.cloud.filecloudmanager.listener.EventBus
import com.cloud.filecloudmanager.listener.eventModel.TitleEvent
import com.cloud.filecloudmanager.utlis.MediaFileFinder
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata
import org.apache.commons.io.FilenameUtils
import java.util.Stack

class DropboxActivity : BaseCloudActivity<ActivityManagerBinding>() {
    private lateinit var menuPaste: MenuItem
    private lateinit var filderAdapter: FileDropboxAdapter
    /**
     * Folder navigation stack. The top is the current folder. initView pushes the root "" as the
     * bottom entry, and onBackPressed pops only while more than one entry remains, so peek always
     * has a value.
     */
    private val path = Stack<String>()
    /**
     * Created on first access, so the ViewModel is fetched only once the activity can serve as its
     * owner.
     */
    private val dropboxViewModel: DropboxViewModel by lazy {
        ViewModelProvider(this)[DropboxViewModel::class.java]
    }

    companion object {
        /**
         * Finishes the calling activity, so pressing back from the Dropbox screen does not return
         * to it.
         */
        @JvmStatic
        fun openDropbox(activity: Activity) {
            val intent = Intent(activity, DropboxActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Request code for the file picker launched by the upload button; onActivityResult matches
         * it.
         */
        private const val FILE_MANAGER = 123
    }

    override fun viewBinding(): ActivityManagerBinding {
        return ActivityManagerBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Looks for a local copy of the file using its name and its size (held in mime). When a path
     * is found, it dispatches a TitleEvent with that path and returns true, and the click handler
     * then skips the download prompt.
     */
    private fun checkFileExistDevice(fileMetadata: FileMetadata): Boolean {
        val fileName = fileMetadata.name
        val mime = fileMetadata.size
        val path = MediaFileFinder.findFilePath(this, fileName, mime)
        if (!TextUtils.isEmpty(path)) {
            EventBus.getInstance().dispatch(TitleEvent(path!!))
            return true
        }
        return false
    }

    /**
     * Requests the listing of the folder on top of the stack. The result arrives asynchronously
     * through the listFolder observer.
     */
    private fun getDatabyPath() {
        dropboxViewModel.getFileByPath(path.peek())
    }

    /**
     * Clears the clipboard in both the ViewModel and the adapter highlight. postValue delivers
     * null later, so the fileSelect observer hides the paste item after this returns.
     */
    private fun resetFileAction() {
        dropboxViewModel.fileSelect.postValue(null)
        dropboxViewModel.action = ClipboardMode.None
        filderAdapter.fileSelected = null
        filderAdapter.notifyDataSetChanged()
    }

    /**
     * Pastes the clipboard item into the current folder. A name clash with any item already listed
     * cancels the paste and clears the clipboard. For example, pasting "a.txt" into a folder that
     * already shows "a.txt" is rejected.
     */
    private fun validatePaste() {
        val file = dropboxViewModel.fileSelect.value

        if (file != null) {
            val isExist = filderAdapter.list.any {
                it.name == file.name
            }

            if (isExist) {
                toast(getString(R.string.file_exist))
                resetFileAction()
            } else {
                dropboxViewModel.pasteFile(path.peek()) {file ->
                    if (file != null) {
                        // The action is read here, before resetFileAction sets it to None.
                        // Resetting first would suppress both toasts.
                        if (dropboxViewModel.action == ClipboardMode.Copy) {
                            toast(getString(R.string.copied_file))
                        } else if (dropboxViewModel.action == ClipboardMode.Cut) {
                            toast(getString(R.string.moved_file))
                        }

                        // The pasted item is appended locally (and to the listing that rename and
                        // delete rebuild from) instead of refetching the folder.
                        filderAdapter.list.add(file)
                        dropboxViewModel.listFolder.value?.add(file)
                        filderAdapter.notifyDataSetChanged()
                        resetFileAction()
                    }
                }
            }
        }
    }

    override fun initData() {
        getDatabyPath()
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Clicking a folder opens it. Clicking a file first checks whether it is already queued
        // for download, then whether a local copy exists, and only then asks to download it.
        filderAdapter.setItemClickListener { fileDropBox ->
            if (fileDropBox is FolderMetadata) {
                val fileCopied = dropboxViewModel.fileSelect.value
                // A folder whose pathDisplay matches the clipboard item cannot be opened. Otherwise the
                // paste target taken from path.peek() could become the selected folder itself.
                if (fileCopied != null && fileCopied.pathDisplay == fileDropBox.pathDisplay) {
                    return@setItemClickListener
                }
                path.push(fileDropBox.pathDisplay)
                getDatabyPath()
            } else if (fileDropBox is FileMetadata) {
                // fileDownload holds the files waiting or running, and the check uses the
                // metadata's equality.
                if (dropboxViewModel.fileDownload.contains(fileDropBox)) {
                    toast(getString(R.string.file_is_downloading))
                    return@setItemClickListener
                }

                if (checkFileExistDevice(fileDropBox)) {
                    return@setItemClickListener
                }

                showPopupRequest(getString(R.string.request_download_file), object : ActionListener {
                    override fun onAction() {
                        // A queue that is not empty means this download waits behind others, so
                        // the user is told it was queued.
                        if (dropboxViewModel.fileDownload.isNotEmpty()) {
                            toast(getString(R.string.add_to_download))
                        }
                        dropboxViewModel.downloadFile(fileDropBox)
                    }
                })
            }
        }

        filderAdapter.setItemMoreListener { fileDropBox, view, position ->
            showPopupItemOption(view) { itemId ->
                when (itemId) {
                    R.id.menu_delete -> {
                        showPopupRequest(
                            getString(R.string.request_delete_file),
                            object : ActionListener {
                                override fun onAction() {
                                    dropboxViewModel.deleteFile(fileDropBox) { result ->
                                        if (result) {
                                            toast(getString(R.string.delete_success))
                                        } else {
                                            toast(getString(R.string.delete_fails))
                                        }
                                    }
                                }
                            })
                    }
                    R.id.menu_share_link -> {
                        dropboxViewModel.getShareLink(fileDropBox.pathDisplay)
                    }
                    R.id.menu_rename -> {
                        // The rename prompt is pre-filled with the base name. The full name built
                        // by nameWithExtensionOf is both checked for clashes and sent to
                        // renameFile.
                        showPopupEnterName(FilenameUtils.getBaseName(fileDropBox.name)) { name ->
                            val nameWithExtion = nameWithExtensionOf(name, fileDropBox.name)
                            val isExist = filderAdapter.list.any {
                                // Null entries in the adapter list are skipped so the name
                                // comparison cannot throw.
                                it != null && it.name == nameWithExtion
                            }
                            if (isExist) {
                                toast(getString(R.string.folder_exsit))
                            } else {

                                dropboxViewModel.renameFile(fileDropBox, nameWithExtion) { result ->
                                    if (result) {
                                        toast(getString(R.string.rename_success))
                                    } else {
                                        toast(getString(R.string.rename_fails))
                                    }
                                }
                            }
                        }
                    }
                    R.id.menu_copy -> {
                        // Copy and cut differ only in the ClipboardMode stored. The adapter
                        // highlight marks the chosen item until a reset.
                        dropboxViewModel.fileSelect.postValue(fileDropBox)
                        dropboxViewModel.action = ClipboardMode.Copy
                        filderAdapter.fileSelected = fileDropBox
                        filderAdapter.notifyDataSetChanged()
                    }
                    R.id.menu_cut -> {
                        dropboxViewModel.fileSelect.postValue(fileDropBox)
                        dropboxViewModel.action = ClipboardMode.Cut
                        filderAdapter.fileSelected = fileDropBox
                        filderAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // isLoading drives a blocking progress dialog, and onBackPressed is also ignored while it
        // is true.
        dropboxViewModel.isLoading.observe(this) {
            if (it) showProgressDialog() else hideProgressDialog()
        }

        showWhileEitherRuns(binding.smoothProgressBar, dropboxViewModel.isDownloading, dropboxViewModel.isUploading)

        // Each emitted listing replaces the adapter contents with a fresh ArrayList of its items.
        // The empty-state image shows only when zero items result.
        dropboxViewModel.listFolder.observe(this) { list ->
            val listFileDrobox = ArrayList<Metadata>()
            for (item in list) {
                listFileDrobox.add(item)
            }

            filderAdapter.clear()
            filderAdapter.addAll(listFileDrobox)
            binding.imvEmpty.visibility =
                if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        dropboxViewModel.fileSelect.observe(this) {
            // menuPaste exists only once onCreateOptionsMenu has run, which can be after the first
            // emission. That method sets the initial visibility itself.
            if (!::menuPaste.isInitialized) return@observe
            if (it != null) {
                menuPaste.isVisible = true
            } else {
                menuPaste.isVisible = false
            }
        }

        binding.imUpload.setOnClickListener {
            val intent = Intent(this, FileManagerActivity::class.java)
            // The action string here and the "list file select" extra read in onActivityResult are
            // what this screen exchanges with FileManagerActivity.
            intent.action = "multi choose"
            startActivityForResult(intent, FILE_MANAGER)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe indicator is dismissed at once. Loading progress is shown by the isLoading
            // dialog instead.
            binding.swipeRefreshLayout.isRefreshing = false
            getDatabyPath()
        }
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.dropbox)
        // The root is pushed before initData so that path.peek() has an entry on the first load.
        path.push("")
        filderAdapter = FileDropboxAdapter(this, mutableListOf())
        binding.rcvFile.adapter = filderAdapter
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_MANAGER && resultCode == RESULT_OK) {
            // A null or empty selection ends the handling with nothing queued.
            val listPath = data!!.getStringArrayListExtra("list file select")
            if (listPath.isNullOrEmpty()) return
            // The warning is based on the queue as it was before these paths are added. A
            // non-empty queue means the new files wait behind earlier uploads.
            if (dropboxViewModel.fileUpload.isNotEmpty()) {
                toast(getString(R.string.add_to_upload))
            }
            dropboxViewModel.fileUpload?.addAll(listPath)
            // Uploads go to the folder on top of the stack at this moment. Each non-null result is
            // appended locally and hides the empty-state image.
            dropboxViewModel.uploadFile(path.peek()) { fileMetadata ->
                if (fileMetadata != null) {
                    filderAdapter.add(fileMetadata)
                    dropboxViewModel.listFolder.value?.add(fileMetadata)
                    binding.rcvFile.visibility = View.VISIBLE
                    binding.imvEmpty.visibility =
                        if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onBackPressed() {
        if (dropboxViewModel.getIsLoading()) {
            return
        }

        // More than one entry means a subfolder is open, so back moves up one level.
        if (path.size > 1) {
            path.pop()
            getDatabyPath()
        } else {
            // At the root, running transfers need confirmation. OK clears both queues and
            // finishes. Otherwise a pending clipboard is cleared first, and only then does back
            // leave the screen.
            if (dropboxViewModel.isDownloading() || dropboxViewModel.isUploading()) {
                val dialog = DialogMessage.DialogMessageBuilder()
                    .setTitle(getString(R.string.question_can_progress))
                    .setNegative(getString(R.string.cancel)) {
                        it.dismiss()
                    }
                    .setPositive(getString(R.string.ok)) { view, maps ->
                        dropboxViewModel.fileUpload?.clear()
                        dropboxViewModel.fileDownload?.clear()
                        view.dismiss()
                        finish()
                    }
                    .create()

                dialog.show(supportFragmentManager)
            } else if (dropboxViewModel.fileSelect.value != null) {
                resetFileAction()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Login completion runs before super.onCreate, ahead of any setup in the base class.
        DropboxAuthManager.getInstance(this).completeLogin()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        menuPaste = menu.findItem(R.id.menu_paste)
        // Takes the paste item's starting visibility from the current clipboard, because the
        // observer may have fired before the menu existed.
        menuPaste.isVisible = dropboxViewModel.fileSelect.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_folder -> {
                // Checks the entered name against names already listed, then inserts the created
                // folder at index 0 of both the adapter and listFolder.
                showPopupEnterName("") { name ->
                    val isExist = filderAdapter.list.any {
                        it != null && it.name == name
                    }
                    if (isExist) {
                        toast(getString(R.string.folder_exsit))
                    } else {
                        dropboxViewModel.createFolder(name, path.peek()) { fileConvert ->
                            filderAdapter.list.add(0, fileConvert)
                            dropboxViewModel.listFolder.value?.add(0, fileConvert)
                            filderAdapter.notifyDataSetChanged()
                            binding.imvEmpty.visibility =
                                if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            R.id.menu_logout -> {
                // Logging out while transfers run first clears both queues. In both branches,
                // finish is posted 1000 ms after logout rather than called at once.
                if (dropboxViewModel.isDownloading() || dropboxViewModel.isUploading()) {
                    val dialog = DialogMessage.DialogMessageBuilder()
                        .setTitle(getString(R.string.question_can_progress))
                        .setNegative(getString(R.string.cancel)) {
                            it.dismiss()
                        }
                        .setPositive(getString(R.string.ok)) { view, maps ->
                            dropboxViewModel.fileUpload?.clear()
                            dropboxViewModel.fileDownload?.clear()
                            dropboxViewModel.logout()
                            view.dismiss()
                            Handler().postDelayed({ finish() }, 1000)
                        }
                        .create()

                    dialog.show(supportFragmentManager)
                } else {
                    val dialog = DialogMessage.DialogMessageBuilder()
                        .setTitle(getString(R.string.question_logout))
                        .setNegative(getString(R.string.cancel)) {
                            it.dismiss()
                        }
                        .setPositive(getString(R.string.ok)) { view, maps ->
                            dropboxViewModel.logout()
                            view.dismiss()
                            Handler().postDelayed({ finish() }, 1000)
                        }
                        .create()

                    dialog.show(supportFragmentManager)
                }
            }
            R.id.menu_paste -> {
                validatePaste()
            }
        }

        // Every item, handled or not, is also passed to the superclass and its result returned.
        return super.onOptionsItemSelected(item)
    }
}
