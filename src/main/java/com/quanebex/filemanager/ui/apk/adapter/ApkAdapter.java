/*
 * Shows a list of Apk items as rows, each with a name, a formatted size and an icon loaded through
 * Glide. Row taps and menu-icon taps go to an optional listener. onCreateViewHolder inflates one
 * ItemApkBinding per row. onBindViewHolder fills the row and sets both click handlers, and each
 * handler first passes the base class duplicateClick check and a null-listener check.
 */
package com.quanebex.filemanager.ui.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemApkBinding;
import com.quanebex.filemanager.model.Apk;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class ApkAdapter extends BaseRecyclerAdapter<Apk> {

    /**
     * Stays null until setListener is called, and until then taps are ignored.
     */
    private ApkItemListener listener;

    public ApkAdapter(List<Apk> list, Context context) {
        super(list, context);
    }

    public void setListener(ApkItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            // The lambda keeps the position it was bound with and reads list.get(position) at the
            // moment of the tap.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!duplicateClick()) {
                    if (listener != null) {
                        listener.onItemClick(list.get(position));
                    }
                }
            });
            ((ItemApkBinding) ((ViewHolder) holder).binding).imvMenu.setOnClickListener(v -> {
                if (!duplicateClick()) {
                    if (listener!=null) {
                        // The menu callback also gets the position, so the receiver can refer back
                        // to the same row.
                        listener.onMenuClick(list.get(position),position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemApkBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    public class ViewHolder extends BaseViewHolder<ItemApkBinding> {
        public ViewHolder(ItemApkBinding binding) {
            super(binding);
        }

        public void bind(@NonNull Apk image) {
            // A null name leaves the text view as it is.
            if (image.getName() != null) {
                binding.tvName.setText(image.getName());
            }
            // The raw size is turned into display text by FileUtils.formatSize.
            binding.tvSize.setText(FileUtils.formatSize(image.getSize()));
            Glide.with(context).load(image.getIcon()).into(binding.imv);
        }
    }

    public interface ApkItemListener{
        void onItemClick(Apk apk);
        void onMenuClick(Apk apk,int position);
    }
}
