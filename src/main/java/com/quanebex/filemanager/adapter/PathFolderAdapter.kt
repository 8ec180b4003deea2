/*
 * Shows a row of path segments as a breadcrumb and reports the tapped segment's path. The last
 * segment, or the only one, is drawn in the title colour with its arrow hidden; the earlier ones
 * use the sub-text colour and show an arrow.
 */
package com.quanebex.filemanager.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.file.MediaFiles
import com.quanebex.filemanager.base.BaseRecyclerAdapterNew
import com.quanebex.filemanager.databinding.ItemPathFolderBinding
import org.apache.commons.io.FilenameUtils

class PathFolderAdapter(context: Context?, list: MutableList<String>) : BaseRecyclerAdapterNew<String, PathFolderAdapter.ViewHolder>(context, list) {

    var itemClickListener: ((path: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_path_folder, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemPathFolderBinding.bind(itemView)

        fun bindData(path: String) {

            // The storage root gets the localised "internal storage" label. Any other path shows
            // its last name, so "/a/b/Download" shows "Download".
            if (path == MediaFiles.Paths.storagePath) {
                binding.tvTitle.text = mContext.getString(R.string.internal_storage)
            }
            else
                binding.tvTitle.text = FilenameUtils.getName(path)
            // The colour is reset on each bind because holders are reused. The branches below
            // switch it to the title colour only for the last item.
            binding.tvTitle.setTextColor(mContext.resources.getColor(R.color.color_text_sub))

            // A single-item list hits this branch and looks the same as the last item. `INVISIBLE`
            // hides the arrow but keeps its space.
            if (list.size == 1) {
                binding.ivNext.visibility = View.INVISIBLE
                binding.tvTitle.setTextColor(mContext.resources.getColor(R.color.color_text_title))
            } else if (adapterPosition == list.size - 1) {
                binding.ivNext.visibility = View.INVISIBLE
                binding.tvTitle.setTextColor(mContext.resources.getColor(R.color.color_text_title))
            } else
                binding.ivNext.visibility = View.VISIBLE

            // Only the title text responds to taps, and it passes back the full path rather than
            // the shown name.
            binding.tvTitle.setOnClickListener {
                itemClickListener?.invoke(path)
            }
        }
    }
}
