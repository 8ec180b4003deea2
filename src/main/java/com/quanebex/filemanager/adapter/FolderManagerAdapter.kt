/*
 * Shows a list of `File` rows in a RecyclerView, each with a name, date, size or entry count, icon
 * and selection state. The display options are read from `StoragePrefs` on every bind, so a
 * changed setting appears once rows are bound again. Selection is driven by `stackItemSelected`:
 * while it holds anything, every row shows a radio button instead of the more icon. Taps go out
 * through nullable lambdas; the owner is expected to change the selection inside them, and the
 * tapped row is then rebound.
 */
package com.quanebex.filemanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.date.DateFormatter
import com.velvatra.entities.file.FileTypes
import com.velvatra.entities.file.formatReadableSize
import com.velvatra.entities.storage.StoragePrefs
import com.quanebex.filemanager.base.BaseRecyclerAdapterNew
import com.quanebex.filemanager.databinding.ItemFolderManagerBinding
import java.io.File
import java.util.Date
import org.apache.commons.io.FilenameUtils

class FolderManagerAdapter(context: Context, list: MutableList<File>, var onlyFolder: Boolean = false) : BaseRecyclerAdapterNew<File, RecyclerView.ViewHolder>(context, list) {

    var listIconByteArray: MutableMap<String, ByteArray> = mutableMapOf()
    var listIconDrawable: MutableMap<String, Drawable> = mutableMapOf()
    /**
     * Checked with `contains`, which compares `File` objects by path. A non-empty list turns
     * selection mode on for all rows.
     */
    var stackItemSelected = mutableListOf<File>()
    var itemClickListener: ((file: File) -> Unit)? = null
    var itemLongClickListener: ((file: File) -> Unit)? = null
    /**
     * Also gets the tapped view, along with the file.
     */
    var itemMoreClickListener: ((file: File, view: View) -> Unit)? = null

    /**
     * There is only one view type, so `viewType` is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderHorizontal(layoutInflater.inflate(R.layout.item_folder_manager, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolderHorizontal
        val file = list[position]
        vh.binData(file)
    }

    inner class ViewHolderHorizontal(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = ItemFolderManagerBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun binData(file: File) {
            // For "report.pdf", the full-name setting shows "report.pdf"; otherwise the extension
            // is dropped and the row shows "report".
            binding.tvTitle.text = if (StoragePrefs.getBoolean("show full name", true)) FilenameUtils.getName(file.path) else FilenameUtils.getBaseName(file.path)

            if (file.isDirectory) {
                // `listFiles()` returns null for an unreadable folder, and that case is treated
                // like an empty folder, so no count is shown. For example, a folder with 3 entries
                // gets its date plus "3" and the "item" string, after three tabs.
                val textItem = if (!file.listFiles().isNullOrEmpty()
                    && StoragePrefs.getBoolean("show folder size", true)
                ) {
                    "\t\t\t${file.listFiles().size} ${itemView.context.getString(R.string.item)}"
                } else ""

                binding.tvDate.text = DateFormatter.formatDate(Date(file.lastModified()), "dd MMM yyyy") + textItem
            } else {
                // The size is formatted even when the size setting hides it.
                val size = file.formatReadableSize()

                if (StoragePrefs.getBoolean("show file size", true)) {
                    binding.tvDate.text = DateFormatter.formatDate(Date(file.lastModified()), "dd MMM yyyy") + "\t\t\t$size"
                } else {
                    binding.tvDate.text = DateFormatter.formatDate(Date(file.lastModified()), "dd MMM yyyy")
                }
            }

            binding.rnMore.visibility = if (onlyFolder) View.GONE else View.VISIBLE

            FileTypes.loadIcon(binding.ivIcon, file.path)
            // Alpha is reset on every bind because holders are reused. Without the reset, a row
            // that once showed a hidden file would stay dimmed at 0.3.
            binding.ivIcon.alpha = 1F
            if (file.isHidden) {
                binding.ivIcon.alpha = 0.3F
            }

            // Both branches set both views, so a reused row never keeps visibility from an earlier
            // bind.
            if (stackItemSelected.isNotEmpty()) {
                binding.rdSelected.visibility = View.VISIBLE
                binding.ivMore.visibility = View.GONE
            } else {
                binding.rdSelected.visibility = View.GONE
                binding.ivMore.visibility = View.VISIBLE
            }

            if (stackItemSelected.contains(file)) {
                itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_item_selected))
                binding.rdSelected.isChecked = true
            } else {
                binding.rdSelected.isChecked = false
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }

            binding.viewLine.visibility = if (!StoragePrefs.getBoolean("show dividers in explorer", true))  View.GONE else View.VISIBLE

            binding.viewMask.setOnClickListener {
                // When `duplicateClick()` returns true, the tap is dropped before it reaches the
                // listener.
                if (duplicateClick()) return@setOnClickListener

                itemClickListener?.invoke(file)
                // Rebinding this row after the listener runs shows any selection change the
                // listener made.
                notifyItemChanged(adapterPosition)
            }

            // Long press does not go through `duplicateClick`. Returning true consumes the event,
            // so no normal click follows it.
            binding.viewMask.setOnLongClickListener {
                itemLongClickListener?.invoke(file)
                notifyItemChanged(adapterPosition)
                true
            }

            binding.ivMore.setOnClickListener {
                if (duplicateClick()) return@setOnClickListener

                itemMoreClickListener?.invoke(file, it)
            }
        }
    }
}
