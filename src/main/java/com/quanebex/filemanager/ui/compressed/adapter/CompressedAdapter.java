/*
 * Binds a list of Compressed items into RecyclerView rows that show a name and a formatted size,
 * and passes row taps and menu-icon taps to a single ItemActionListener. onCreateViewHolder
 * inflates an ItemCompressedBinding for each row. onBindViewHolder fills the row through
 * ViewHolder.bind and attaches both click handlers. Those handlers do nothing until setListener
 * has supplied a listener, and they also skip any click that duplicateClick() reports.
 */
package com.quanebex.filemanager.ui.compressed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemCompressedBinding;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class CompressedAdapter extends BaseRecyclerAdapter<Compressed> {
    /**
     * Receives row and menu taps. It may stay null, and then the click handlers ignore every tap.
     */
    private ItemActionListener listener;

    public CompressedAdapter(List<Compressed> list, Context context) {
        super(list, context);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only rows made by this adapter's own ViewHolder are bound; a holder of any other type is
        // left untouched.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!duplicateClick() && listener != null) {
                    listener.onItemClick(list.get(position));
                }
            });
            ((ItemCompressedBinding)((ViewHolder) holder).binding).imvMenu.setOnClickListener(v -> {
                // The menu callback also receives the row position, so the listener can refer back
                // to that row.
                if (!duplicateClick() && listener != null) {
                    listener.onMenuClick(list.get(position),position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCompressedBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemCompressedBinding> {
        public ViewHolder(ItemCompressedBinding binding) {
            super(binding);
        }

        public void bind(@NonNull Compressed compressed) {
            // When the name is null the name view is not written and keeps its current text, while
            // the size is written on every bind.
            if (compressed.getName() != null) {
                binding.tvName.setText(compressed.getName());
            }
            binding.tvSize.setText(FileUtils.formatSize(compressed.getSize()));
        }
    }

    /**
     * Callbacks for a tap on the whole row and for a tap on the row's menu icon.
     */
    public interface ItemActionListener {
        void onItemClick(Compressed compressed);
        void onMenuClick(Compressed compressed,int position);
    }
}
