/*
 * Runs multi-file copy or move jobs from an activity, showing one shared progress dialog and
 * asking the user, one dialog at a time, how to resolve name conflicts. onCreate builds a single
 * non-cancelable progress dialog whose views and cancel action live in fields, which
 * showProgressDialog and the callback from createMultipleFileCallback later update and dismiss.
 * Conflict callbacks pass their pending lists to askSolution, or to askFolderSolution, which
 * drains folders before handing off to askFileSolution. Each of these removes one conflict per
 * dialog, stores the chosen resolution and calls itself again from the selection handler until the
 * list is empty or apply-to-all is ticked, then confirms everything collected.
 */
package com.quanebex.filemanager.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.anggrayudi.storage.callback.FileCallback
import com.anggrayudi.storage.callback.FolderCallback
import com.anggrayudi.storage.callback.MultipleFileCallback
import com.anggrayudi.storage.file.getAbsolutePath
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.activity.PermissionActivity
import com.velvatra.entities.file.computeTotalSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

open class BaseFileActivity : PermissionActivity() {

    /**
     * Set on every showProgressDialog call and read by the dialog's cancel button, so the button
     * always runs the most recently supplied action, or nothing when that was null.
     */
    private var cancelListener: ((Unit) -> Unit)? = null
    /**
     * Indeterminate until the first showProgressDialog call switches it to a determinate
     * percentage.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Built once in onCreate; every method here goes through dialog?., so calls made before
     * onCreate silently do nothing.
     */
    private var dialog: MaterialDialog? = null
    private var tvStatus: TextView? = null

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cancel button reads cancelListener at click time rather than capturing it here, so
        // listeners set later by showProgressDialog still take effect.
        dialog = MaterialDialog(this)
            .cancelable(false)
            .negativeButton(android.R.string.cancel) { cancelListener?.invoke(Unit) }
            .customView(R.layout.dialog_copy_progress).apply {
                tvStatus = getCustomView().findViewById<TextView>(R.id.tvProgressStatus)?.apply {
                    // Initial status shows 0 with a literal "%" passed as a format argument.
                    text = context?.getString(
                        R.string.copy_file,
                            0,
                        "%",
                    )
                }
                progressBar = getCustomView().findViewById<ProgressBar>(R.id.progressCopy)?.apply {
                    isIndeterminate = true
                }
            }
    }

    @SuppressLint("StringFormatInvalid")
    fun showProgressDialog(progress: Int, onCancel: ((Unit) -> Unit)? = null) {
        // Replaces the previous listener even with null, which leaves the cancel button without an
        // action.
        cancelListener = onCancel
        dialog?.also {
            tvStatus?.text = getString(R.string.progress, progress, "%")
            progressBar?.isIndeterminate = false
            progressBar?.progress = progress
            // Reaching exactly 100 closes the dialog instead of showing it, so a last report of
            // 100 hides it without another callback.
            if (progress == 100) {
                it.dismiss()
            } else if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Both conflict callbacks route into the interactive resolvers below; onResult, if given,
     * receives the result after the dialog closes.
     */
    fun createMultipleFileCallback(onResult: ((MultipleFileCallback.Result) -> Unit)? = null): MultipleFileCallback = object : MultipleFileCallback(
        CoroutineScope(Dispatchers.Main),
    ) {
        override fun onParentConflict(
            destinationParentFolder: DocumentFile,
            conflictedFolders: MutableList<MultipleFileCallback.ParentConflict>,
            conflictedFiles: MutableList<MultipleFileCallback.ParentConflict>,
            action: MultipleFileCallback.ParentFolderConflictAction
        ) {
            handleParentFolderConflict(conflictedFolders, conflictedFiles, action)
        }

        override fun onContentConflict(
            destinationParentFolder: DocumentFile,
            conflictedFiles: MutableList<FolderCallback.FileConflict>,
            action: FolderCallback.FolderContentConflictAction
        ) {
            handleFolderContentConflict(action, conflictedFiles)
        }

        // Sizes every source through its absolute path so the dialog appears only for large jobs,
        // and returns a fixed 500 whatever the size.
        override fun onStart(files: List<DocumentFile>, fileCount: Int, workerThread: Thread): Long {
            var totalSize = 0L
            for (file in files) {
                totalSize += File(file.getAbsolutePath(this@BaseFileActivity)).computeTotalSize()
            }
            // Only show the progress dialog for transfers larger than 10 MB
            if (totalSize > 10 * 1024 * 1024L) {
                showProgressDialog(0) {
                    // Cancelling interrupts the worker thread handed to onStart.
                    workerThread.interrupt()
                }
            }
            return 500
        }

        override fun onReport(report: MultipleFileCallback.Report) {
            // Updates only while the dialog is visible and the whole-number progress has changed;
            // for example 42.7 truncates to 42 and is skipped if the bar already reads 42. Passing
            // cancelListener back keeps the current cancel action.
            if (dialog?.isShowing == true && !(progressBar != null && report.progress.toInt() == progressBar!!.progress))
                showProgressDialog(report.progress.toInt(), cancelListener)
        }

        // Closes the dialog whether or not it was shown, then hands the result on.
        override fun onCompleted(result: MultipleFileCallback.Result) {
            dialog?.dismiss()
            onResult?.invoke(result)
        }

        @SuppressLint("StringFormatInvalid")
        override fun onFailed(errorCode: MultipleFileCallback.ErrorCode) {
            // On failure onResult is not called; the user only sees a toast naming the error code.
            dialog?.dismiss()
            Toast.makeText(
                this@BaseFileActivity,
                getString(R.string.an_error_has, errorCode.name),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleFolderContentConflict(action: FolderCallback.FolderContentConflictAction, conflictedFiles: MutableList<FolderCallback.FileConflict>) {
        // Capacity is only a size hint; the list gathers resolutions as the user answers.
        val newResolutions = ArrayList<FolderCallback.FileConflict>(conflictedFiles.size)
        askSolution(action, conflictedFiles, newResolutions)
    }

    private fun handleParentFolderConflict (
        conflictedFolders: MutableList<MultipleFileCallback.ParentConflict>,
        conflictedFiles: MutableList<MultipleFileCallback.ParentConflict>,
        action: MultipleFileCallback.ParentFolderConflictAction
    ) {
        val newResolutions = ArrayList<MultipleFileCallback.ParentConflict>(conflictedFiles.size)
        askFolderSolution(action, conflictedFolders, conflictedFiles, newResolutions)
    }

    /**
     * Each call shows one dialog and returns at once; the next question comes from the selection
     * handler, so the prompts follow one another in list order.
     */
    @SuppressLint("StringFormatInvalid")
    tailrec fun askSolution(
        action: FolderCallback.FolderContentConflictAction,
        conflictedFiles: MutableList<FolderCallback.FileConflict>,
        newSolution: MutableList<FolderCallback.FileConflict>
    ) {
        // Removing the head shrinks conflictedFiles, so the list left behind holds only the
        // unanswered conflicts.
        val currentSolution = conflictedFiles.removeFirstOrNull()
        if (currentSolution == null) {
            // Empty list: all answers are gathered, or there were none, and they are confirmed in
            // one call.
            action.confirmResolution(newSolution)
            return
        } else {
            // Captured by the checkbox listener and read when an item is picked, so ticking before
            // choosing applies that choice to the rest.
            var allCheck = false
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.target.name
                    )
                )
                .checkBoxPrompt(text = getString(R.string.apply_to_all)) { allCheck = it }
                .listItems(
                    items = listOf(
                        getString(R.string.replace),
                        getString(R.string.create_new),
                        getString(R.string.skip_duplicate)
                    ),
                    selection = { _, index, _ ->
                        currentSolution.solution = FileCallback.ConflictResolution.values()[index]
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            // Apply-to-all copies this resolution onto every remaining entry and
                            // confirms straight away without asking again.
                            conflictedFiles.forEach { it.solution = currentSolution.solution }
                            newSolution.addAll(conflictedFiles)
                            action.confirmResolution(newSolution)
                        } else {
                            askSolution(action, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }

    /**
     * Folders are all asked first; file conflicts follow only once the folder list is used up.
     */
    tailrec fun askFolderSolution(
        action: MultipleFileCallback.ParentFolderConflictAction,
        conflictedFolders: MutableList<MultipleFileCallback.ParentConflict>,
        conflictedFiles: MutableList<MultipleFileCallback.ParentConflict>,
        newSolution: MutableList<MultipleFileCallback.ParentConflict>
    ) {
        val currentSolution = conflictedFolders.removeFirstOrNull()
        if (currentSolution == null) {
            askFileSolution(action, conflictedFolders, conflictedFiles, newSolution)
            return
        } else {
            var allCheck = false
            // Read once per dialog because it decides both which items are listed and how the
            // picked index is mapped.
            val canMerge  = currentSolution.canMerge
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.target.name
                    )
                )
                .checkBoxPrompt(text = getString(R.string.apply_to_all)) { allCheck = it }
                .listItems(
                    items = mutableListOf(
                        getString(R.string.replace),
                        getString(R.string.merge),
                        getString(R.string.create_new),
                        getString(R.string.skip_duplicate)
                    ).apply {
                        // Removing the merge label leaves three items: replace, create new, skip.
                        if(!canMerge) remove(getString(R.string.merge))
                    },
                    selection = { _, index, _ ->
                        // Without the merge item, later items are shifted by one
                        currentSolution.solution = FolderCallback.ConflictResolution.values()[if(!canMerge && index>0) index+1 else index]
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            conflictedFolders.forEach { it.solution = currentSolution.solution }
                            newSolution.addAll(conflictedFolders)
                            // Clearing after the copy lets askFileSolution's final
                            // plus(conflictedFolders) add nothing twice.
                            conflictedFolders.clear()
                            askFileSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        } else {
                            askFolderSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }

    tailrec fun askFileSolution(
        action: MultipleFileCallback.ParentFolderConflictAction,
        conflictedFolders: MutableList<MultipleFileCallback.ParentConflict>,
        conflictedFiles: MutableList<MultipleFileCallback.ParentConflict>,
        newSolution: MutableList<MultipleFileCallback.ParentConflict>
    ) {
        val currentSolution = conflictedFiles.removeFirstOrNull()
        if (currentSolution == null) {
            // When entered from askFolderSolution the folder list is already drained, so only
            // resolutions gathered in newSolution are confirmed.
            action.confirmResolution(newSolution.plus(conflictedFolders))
            return
        } else {
            var allCheck = false
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.target.name
                    )
                )
                .checkBoxPrompt(text = getString(R.string.apply_to_all)) { allCheck = it }
                .listItems(
                    items = mutableListOf(
                        getString(R.string.replace),
                        getString(R.string.create_new),
                        getString(R.string.skip_duplicate)
                    ),
                    selection = { _, index, _ ->
                        // Files offer no merge item, so skip that resolution
                        currentSolution.solution = FolderCallback.ConflictResolution.values()[if(index>0) index+1 else index]
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            // Apply-to-all assigns the choice to every unasked file and confirms
                            // together with the folder resolutions already in newSolution.
                            conflictedFiles.forEach { it.solution = currentSolution.solution }
                            newSolution.addAll(conflictedFiles)
                            action.confirmResolution(newSolution.plus(conflictedFolders))
                        } else {
                            askFileSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }
}
