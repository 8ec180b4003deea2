/*
 * Shows a blocking prompt whose single button runs a caller-supplied PermissionCallback and then
 * closes the dialog. newInstance is how the callback gets attached. The callback is kept in a
 * plain field, not in the arguments bundle.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogAskPermissionBinding;

import java.util.Objects;

public class DialogAskPermission extends BaseDialogFragment<DialogAskPermissionBinding> {
    private PermissionCallback callback;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Back press and outside touches are disabled, so the positive button is the only way out.
        // requireNonNull throws if the fragment has no dialog.
        Objects.requireNonNull(getDialog()).setCancelable(false);
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);

        binding.tvPositive.setOnClickListener(v -> {
            // A missing callback is tolerated, and the click then only dismisses the dialog.
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });
    }

    @Override
    protected DialogAskPermissionBinding getViewBinding(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container) {
        return DialogAskPermissionBinding.inflate(inflater, container, false);
    }

    public static DialogAskPermission newInstance(PermissionCallback callback) {
        DialogAskPermission dialogAskPermission = new DialogAskPermission();
        dialogAskPermission.callback = callback;

        return dialogAskPermission;
    }

    public interface PermissionCallback {
        void onConfirm();
    }
}
