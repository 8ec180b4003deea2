/*
 * A ConstraintLayout that, when built from XML, inflates its file-data text layout into itself and
 * keeps the binding for later access.
 */
package com.quanebex.filemanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanebex.filemanager.databinding.LayoutTextviewFileDataBinding;

public class ItemFileData extends ConstraintLayout {

    private LayoutTextviewFileDataBinding binding;

    public ItemFileData(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children part of this layout, so no separate
        // addView call is needed.
        binding = LayoutTextviewFileDataBinding.inflate(inflater, this, true);

    }

    public void setText() {

    }

}
