/*
 * Feeds the intro ViewPager2 one page per IntroTab in the given list, binding each tab's title
 * string resource and image resource into an inflated ItemIntroBinding view.
 */
package com.quanebex.filemanager.ui.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.filemanager.databinding.ItemIntroBinding
import com.quanebex.filemanager.utils.FileUtils

class IntroPagerAdapter(
    val list: List<FileUtils.IntroTab>
) :
    RecyclerView.Adapter<IntroPagerAdapter.IntroViewHolder>() {

    class IntroViewHolder(private val binding: ItemIntroBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FileUtils.IntroTab) {
            binding.tvTitle.setText(item.titleId)
            binding.imvIntro.setImageResource(item.iconId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so its layout params apply.
        return IntroViewHolder(
            ItemIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
