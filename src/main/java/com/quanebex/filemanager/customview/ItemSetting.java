/*
 * A settings row built from XML. The constructor inflates the row and reads its styled attributes
 * to set the title, the description and the visibility of the switch and arrow, then wires the
 * switch so taps are reported to an optional listener. Setters can later change the texts and the
 * switch state without notifying that listener.
 */
package com.quanebex.filemanager.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanebex.filemanager.R;
import com.quanebex.filemanager.databinding.LayoutItemSettingBinding;

public class ItemSetting extends ConstraintLayout {

    private LayoutItemSettingBinding binding;
    private CheckedListener listener;

    public ItemSetting(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        initControl();

    }

    private void initControl() {

        // This is a click listener, not a checked-change listener, so only user taps report the
        // new state and setSwitchState changes the switch silently; taps before setListener is
        // called are dropped.
        binding.sw.setOnClickListener(v -> {
            if(listener != null){
                listener.onCheckedChange(binding.sw.isChecked());
            }

        });
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LayoutItemSettingBinding.inflate(inflater, this, true);

        Resources.Theme theme = getContext().getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ItemSetting, 0, 0);
        String title = ta.getString(1);
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        // The description shows if the flag at index 2 is set or, further down, whenever the text
        // at index 0 is non-empty, which overrides a false flag.
        boolean visible = ta.getBoolean(2,false);
        binding.tvDescription.setVisibility(visible ? VISIBLE : GONE);
        String description = ta.getString(0);
        if (!TextUtils.isEmpty(description)) {
            binding.tvDescription.setText(description);
            binding.tvDescription.setVisibility(VISIBLE);
        }
        boolean useSwitch = ta.getBoolean(4, false);
        boolean next = ta.getBoolean(3,false);
        ta.recycle();
        binding.sw.setVisibility(useSwitch ? VISIBLE : GONE);
        binding.imvNext.setVisibility(next?VISIBLE:GONE);
        // The arrow takes precedence over the switch: with both flags true the switch is hidden,
        // but INVISIBLE, unlike GONE, keeps its space in the layout.
        if(next) binding.sw.setVisibility(INVISIBLE);
    }

    /**
     * Null or empty text is ignored, so these setters cannot clear a label; setDescription below
     * follows the same rule.
     */
    public void setTitle(String text){
        if (!TextUtils.isEmpty(text)) {
            binding.tvTitle.setText(text);
        }
    }

    public void setDescription(String text){
        if(!TextUtils.isEmpty(text)){
            binding.tvDescription.setText(text);
        }
    }

    public void setSwitchState(boolean b){
        binding.sw.setChecked(b);
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }

    public interface CheckedListener{
        void onCheckedChange(Boolean status);
    }
}
