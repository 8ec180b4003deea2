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
import com.anggrayudi.storage.callback.f
import com.anggrayudi.storage.callback.g
import com.anggrayudi.storage.callback.h
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.activity.PermissionActivity
import com.velvatra.entities.file.computeTotalSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

open class BaseFileActivity : PermissionActivity() {

    private var cancelListener: ((Unit) -> Unit)? = null
    private var progressBar: ProgressBar? = null
    private var dialog: MaterialDialog? = null
    private var tvStatus: TextView? = null

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once and reused for every transfer. It can't be dismissed by tapping outside, so
        // only Cancel or the code closes it.
        dialog = MaterialDialog(this)
            .cancelable(false)
            .negativeButton(android.R.string.cancel) { cancelListener?.invoke(Unit) }
            .customView(R.layout.dialog_copy_progress).apply {
                tvStatus = getCustomView().findViewById<TextView>(R.id.tvProgressStatus).apply {
                    text = context?.getString(
                        R.string.copy_file,
                            0,
                        "%",
                    )
                }
                progressBar = getCustomView().findViewById<ProgressBar>(R.id.progressCopy).apply {
                    isIndeterminate = true
                }
            }
    }

    @SuppressLint("StringFormatInvalid")
    fun showProgressDialog(progress: Int, onCancel: ((Unit) -> Unit)? = null) {
        // Replaced on every call, so a call without onCancel leaves Cancel with no handler.
        cancelListener = onCancel
        dialog?.also {
            tvStatus?.text = getString(R.string.progress, progress, "%")
            // The bar starts indeterminate in onCreate until the first real percentage arrives.
            progressBar?.isIndeterminate = false
            progressBar?.progress = progress
            // Reaching 100 closes the dialog instead of showing it.
            if (progress == 100) {
                it.dismiss()
            } else if (!it.isShowing) {
                it.show()
            }
        }
    }

    fun createMultipleFileCallback(onResult: ((h.f) -> Unit)? = null): h = object : h(
        CoroutineScope(Dispatchers.Main),
    ) {
        override fun l(
            destinationParentFolder: DocumentFile,
            conflictedFolders: MutableList<h.c>,
            conflictedFiles: MutableList<h.c>,
            action: h.d
        ) {
            handleParentFolderConflict(conflictedFolders, conflictedFiles, action)
        }

        override fun i(
            destinationParentFolder: DocumentFile,
            conflictedFiles: MutableList<com.anggrayudi.storage.callback.f>,
            action: com.anggrayudi.storage.callback.g
        ) {
            handleFolderContentConflict(action, conflictedFiles)
        }

        override fun m(files: List<DocumentFile>, fileCount: Int, workerThread: Thread): Long {
            var totalSize = 0L
            for (file in files) {
                totalSize += computeTotalSize(File(com.anggrayudi.storage.file.d.o(file, this@BaseFileActivity)))
            }
            // Only show the progress dialog for transfers larger than 10 MB
            if (totalSize > 10 * 1024 * 1024L) {
                showProgressDialog(0) {
                    // Cancel stops the copy by interrupting the worker thread given here.
                    workerThread.interrupt()
                }
            }
            return 500
        }

        override fun g(report: h.e) {
            // Skips the update when the truncated percentage equals the bar's current value, so
            // repeated reports don't redraw it.
            if (!(progressBar != null && report.a().toInt() == progressBar!!.progress))
                showProgressDialog(report.a().toInt())
        }

        override fun c(result: h.f) {
            // Closes the progress dialog before the result is passed on, also when it was never
            // shown.
            dialog?.dismiss()
            onResult?.invoke(result)
        }

        @SuppressLint("StringFormatInvalid")
        override fun e(errorCode: h.a) {
            // Closes the progress dialog and shows the error code's name in a short toast.
            dialog?.dismiss()
            Toast.makeText(
                this@BaseFileActivity,
                getString(R.string.an_error_has, errorCode.name),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleFolderContentConflict(action: g, conflictedFiles: MutableList<f>) {
        val newResolutions = ArrayList<f>(conflictedFiles.size)
        askSolution(action, conflictedFiles, newResolutions)
    }

    private fun handleParentFolderConflict (
        conflictedFolders: MutableList<h.c>,
        conflictedFiles: MutableList<h.c>,
        action: h.d
    ) {
        val newResolutions = ArrayList<h.c>(conflictedFiles.size)
        askFolderSolution(action, conflictedFolders, conflictedFiles, newResolutions)
    }

    @SuppressLint("StringFormatInvalid")
    tailrec fun askSolution(
        action: g,
        conflictedFiles: MutableList<f>,
        newSolution: MutableList<f>
    ) {
        // Takes from the caller's list, so it shrinks as conflicts are answered. An empty list
        // hands the collected resolutions to the action with no dialog.
        val currentSolution = conflictedFiles.removeFirstOrNull()
        if (currentSolution == null) {
            action.a(newSolution)
            return
        } else {
            // Set by the checkbox and read when an item is picked, so the state at selection time
            // counts.
            var allCheck = false
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.c().name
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
                        currentSolution.d(com.anggrayudi.storage.callback.b.values()[index])
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            // The current conflict is already removed, so only the unanswered ones
                            // copy its choice and none is added twice.
                            conflictedFiles.forEach { it.d(currentSolution.a()) }
                            newSolution.addAll(conflictedFiles)
                            action.a(newSolution)
                        } else {
                            askSolution(action, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }

    tailrec fun askFolderSolution(
        action: h.d,
        conflictedFolders: MutableList<h.c>,
        conflictedFiles: MutableList<h.c>,
        newSolution: MutableList<h.c>
    ) {
        // Folders are asked first. Once none are left, file conflicts follow.
        val currentSolution = conflictedFolders.removeFirstOrNull()
        if (currentSolution == null) {
            askFileSolution(action, conflictedFolders, conflictedFiles, newSolution)
            return
        } else {
            var allCheck = false
            // When a() is false the merge item is dropped, and the selected index must be shifted
            // back to the full order.
            val canMerge  = currentSolution.a()
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.d().name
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
                        // Removes by the shown text, so it must match the string used in the list
                        // above.
                        if(!canMerge) remove(getString(R.string.merge))
                    },
                    selection = { _, index, _ ->
                        // Without the merge item, later items are shifted by one
                        currentSolution.e(com.anggrayudi.storage.callback.d.values()[if(!canMerge && index>0) index+1 else index])
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            conflictedFolders.forEach { it.e(currentSolution.b()) }
                            newSolution.addAll(conflictedFolders)
                            askFileSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        } else {
                            askFolderSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }

    tailrec fun askFileSolution(
        action: h.d,
        conflictedFolders: MutableList<h.c>,
        conflictedFiles: MutableList<h.c>,
        newSolution: MutableList<h.c>
    ) {
        val currentSolution = conflictedFiles.removeFirstOrNull()
        if (currentSolution == null) {
            action.a(newSolution.plus(conflictedFolders))
            return
        } else {
            var allCheck = false
            MaterialDialog(this)
                .cancelable(false)
                .title(text = getString(R.string.conflict_found))
                .message(
                    text = getString(
                        R.string.folder_already,
                        currentSolution.d().name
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
                        currentSolution.e(com.anggrayudi.storage.callback.d.values()[if(index>0) index+1 else index])
                        newSolution.add(currentSolution)
                        if (allCheck) {
                            conflictedFiles.forEach { it.e(currentSolution.b()) }
                            newSolution.addAll(conflictedFiles)
                            action.a(newSolution.plus(conflictedFolders))
                        } else {
                            askFolderSolution(action, conflictedFolders, conflictedFiles, newSolution)
                        }
                    }
                ).show()
        }
    }
}
