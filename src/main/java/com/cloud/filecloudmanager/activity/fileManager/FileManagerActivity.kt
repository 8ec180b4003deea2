/*
 * Keeps two pieces of state: the folder on show and the list of selected paths. Every change goes
 * through openFolder or showSelection, which refresh the list and the selection toolbar.
 * FileAdapter reads selected while binding rows, so a change in the selection redraws all rows to
 * update their checkmarks. openFolder never touches selected, so choices made in one folder stay
 * chosen while the user browses others.
 */
package com.cloud.filecloudmanager.activity.fileManager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.activity.BaseActivity
import com.cloud.filecloudmanager.base.BaseRecyclerAdapter
import com.cloud.filecloudmanager.base.ViewAnimator
import com.cloud.filecloudmanager.databinding.ActivityFileManagerBinding
import com.cloud.filecloudmanager.databinding.ItemAllFileFolderBinding
import com.cloud.filecloudmanager.utlis.FileUtils
import com.velvatra.entities.date.DateFormatter
import com.velvatra.entities.file.FileTypes
import java.io.File

/**
 * Picks local files for upload. It browses external storage from its root: a tap on a folder
 * opens it, a tap on a file selects or unselects it (several files when started with the action
 * "multi choose", else one). Done returns the absolute paths under the extra "list file select".
 */
class FileManagerActivity : BaseActivity<ActivityFileManagerBinding>() {
    /**
     * Browsing never goes above this directory: openFolder only descends into listed children, and
     * back stops here.
     */
    private val root: File = Environment.getExternalStorageDirectory()
    /**
     * Folder currently listed; onBackPressed compares it with root to decide between going up and
     * leaving.
     */
    private var folder = root
    /**
     * Holds path strings rather than File objects, in the order chosen, so the list goes straight
     * into the result extra.
     */
    private val selected = ArrayList<String>()
    private lateinit var fileAdapter: FileAdapter

    override fun viewBinding(): ActivityFileManagerBinding {
        return ActivityFileManagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Created in initView because BaseActivity calls initView before initData, and openFolder
        // in initData fills this adapter.
        fileAdapter = FileAdapter(this)
        binding.rcvAllFile.adapter = fileAdapter
    }

    override fun initData() {
        openFolder(root)
    }

    override fun initListener() {
        binding.toolbarDeteail.setNavigationOnClickListener { onBackPressed() }
        // The navigation icon of the selection toolbar drops every choice. showSelection then
        // hides the toolbar, since the count is zero.
        binding.toolbarSelect.setNavigationOnClickListener {
            selected.clear()
            showSelection()
        }
        binding.btnDone.setOnClickListener {
            // Done with nothing chosen keeps the screen open and shows a toast; otherwise
            // RESULT_OK carries the path list back.
            if (selected.isEmpty()) {
                toast(getString(R.string.error_choose_least_item))
            } else {
                setResult(RESULT_OK, Intent().putStringArrayListExtra("list file select", selected))
                finish()
            }
        }
    }

    private fun openFolder(dir: File) {
        folder = dir
        binding.toolbarDeteail.title = if (dir == root) getString(R.string.internal_storage) else dir.name
        // Folders first, then files, each by name.
        val files = dir.listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        fileAdapter.clear()
        fileAdapter.addAll(files)
    }

    private fun onItemClick(file: File) {
        if (file.isDirectory) {
            openFolder(file)
            return
        }
        // A true result from remove means the file was already chosen, so the tap unselects it.
        // Otherwise, single mode drops any earlier choice first, so at most one path is kept.
        // Tapping a.txt and then b.txt leaves [b.txt] in single mode and [a.txt, b.txt] in "multi
        // choose" mode.
        if (!selected.remove(file.path)) {
            if (intent.action != "multi choose") selected.clear()
            selected.add(file.path)
        }
        showSelection()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showSelection() {
        // Every row rebinds, because any row's checkmark may have changed; in single mode, the row
        // chosen before loses its mark.
        fileAdapter.notifyDataSetChanged()
        // The title shows the count through the items string, for example 3 for three chosen
        // files. The toolbar hides whenever that count reaches zero.
        binding.toolbarSelect.title = getString(R.string.items, selected.size)
        if (selected.isEmpty()) {
            ViewAnimator.hideWithAnimation(true, binding.toolbarSelect, 200)
        } else {
            ViewAnimator.showWithAnimation(true, binding.toolbarSelect, 200)
        }
    }

    override fun onBackPressed() {
        // Back goes up one folder; at the root it leaves without a result.
        if (folder != root) openFolder(folder.parentFile!!) else super.onBackPressed()
    }

    private class Holder(val binding: ItemAllFileFolderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * An inner class, so rows can read selected and call the activity's onItemClick. The adapter
     * starts empty, and openFolder fills it.
     */
    private inner class FileAdapter(context: Context) : BaseRecyclerAdapter<File, Holder>(context, mutableListOf()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemAllFileFolderBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = list[position]
            with(holder.binding) {
                tvTitle.text = file.name
                FileTypes.loadIcon(imIcon, file.path)
                imNext.isVisible = file.isDirectory
                // Matches by path string, the same key that onItemClick stores.
                imChecked.isVisible = file.path in selected
                tvDescription.text = DateFormatter.formatMillis(file.lastModified(), "dd MMM yyyy")
                // A folder shows its entry count, which is 0 when listing it fails; a file shows
                // its formatted size.
                tvTotal.text = if (file.isDirectory) getString(R.string.items, file.list()?.size ?: 0)
                else FileUtils.formatFileSize(file.length().toDouble())
                // The listener is set again on each bind, so a recycled row acts on the file it
                // now shows.
                root.setOnClickListener { onItemClick(file) }
            }
        }
    }
}
