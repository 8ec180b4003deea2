package com.quanebex.filemanager.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder that keeps the row's view binding; the item view is the binding's root.
 */
public class BaseViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public B binding;

    public BaseViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
