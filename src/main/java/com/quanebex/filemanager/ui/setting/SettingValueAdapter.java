/*
 * Recycler adapter listing choices for one setting. The entry equal to the current value is shown
 * checked, and each row reports its item through ItemClickListener when tapped.
 */
package com.quanebex.filemanager.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemSelectSettingBinding;
import com.quanebex.filemanager.model.SettingItem;

import java.util.List;

public class SettingValueAdapter extends BaseRecyclerAdapter<SettingItem> {
    /**
     * The value to mark as checked. When it is null, bind leaves the row's checked state
     * untouched.
     */
    private SettingItem currentValue;

    public SettingValueAdapter(List<SettingItem> list, Context context, SettingItem value) {
        super(list, context);
        this.currentValue = value;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSelectSettingBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemSelectSettingBinding> {
        public ViewHolder(ItemSelectSettingBinding binding) {
            super(binding);
        }

        public void bind(@NonNull SettingItem value) {
            if (currentValue != null) {
                // Rows are matched to the current value with ==, not equals.
                binding.getRoot().setChecked(currentValue.getValue() == value.getValue());
            }
            // A resId of 0 means the item has no label resource, so the raw value is shown
            // instead; a value of 5 displays as "5".
            if (value.getResId() == 0) {
                binding.getRoot().setText("" + value.getValue());
            } else {
                binding.getRoot().setText(context.getString(value.getResId()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            // The click listener is reattached on every bind and reads the item at the position
            // captured then. Clicks that duplicateClick flags are dropped.
            holder.binding.getRoot().setOnClickListener(view -> {
                if (!duplicateClick()) {
                    // With no listener set, clicks do nothing.
                    if (listener != null) {
                        listener.onValueSelected(list.get(position));
                    }
                }
            });
        }
    }

    /**
     * Receives the chosen item. Set it with setListener; it may stay null.
     */
    private SettingValueAdapter.ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public interface ItemClickListener {
        void onValueSelected(SettingItem value);
    }
}
