/*
 * Shows a progress dialog that a back press can close but a touch outside it cannot.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogLoadingBinding;

public class DialogLoading extends BaseDialogFragment<DialogLoadingBinding> {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getDialog is used unchecked, so this needs the fragment to own a dialog when it runs.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogLoadingBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogLoadingBinding.inflate(LayoutInflater.from(getContext()));
    }
}
