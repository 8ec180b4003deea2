/*
 * Asks for a new password twice and stores it under the "password open app" preference. Both
 * buttons report through an ActionListener set by setPasswordCallBack: Cancel passes an empty
 * string, and Done passes the entered password once validateData accepts it. The dialog cannot be
 * dismissed by a back press or an outside touch, so these two buttons are the only exits.
 */
package com.quanebex.filemanager.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.listener.ActionListener;
import com.velvatra.entities.storage.StoragePrefs;
import com.velvatra.entities.view.ViewUtils;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogPasswordSafeBoxBinding;

public class DialogSafeBoxPassword extends BaseDialogFragment<DialogPasswordSafeBoxBinding> {
    @Override
    protected void initData() {
        binding.btnCancel.setOnClickListener(v -> {
            if (passwordCallBack != null) {
                passwordCallBack.onAction("");
            }
            // If no app password has been stored yet, cancelling also hands an empty JSON object
            // to StoragePrefs.saveJson.
            if (TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                StoragePrefs.saveJson("{}");
            }
            ViewUtils.hideKeyboard(requireActivity());
            dismiss();
        });

        binding.btnDone.setOnClickListener(v -> {
            // When validation fails, this stops after its toast and leaves the dialog open so the
            // user can correct the input.
            if (!validateData()) return;

            String password = binding.edtNewPassword.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), getString(R.string.change_password_success), Toast.LENGTH_SHORT).show();
                StoragePrefs.putString("password open app",
                        password);
            }
            if (passwordCallBack != null) {
                passwordCallBack.onAction(password);
                ViewUtils.hideKeyboard(requireActivity());
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        // Focus goes to the first field so the user can start typing at once.
        binding.edtNewPassword.requestFocus();
    }

    /**
     * Checks run in order and only the first failure is reported: an empty new password, then an
     * empty confirmation, then a mismatch. For example, "1234" against "1243" shows the mismatch
     * message.
     */
    private boolean validateData() {
        if (TextUtils.isEmpty(binding.edtNewPassword.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enter_passcode), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(binding.edtConfirmPassword.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enter_confirm_password), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!binding.edtNewPassword.getText().toString().equals(binding.edtConfirmPassword.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.confirm_password_not_match), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void setPasswordCallBack(ActionListener<String> passwordCallBack) {
        this.passwordCallBack = passwordCallBack;
    }

    private ActionListener<String> passwordCallBack;

    @Override
    protected DialogPasswordSafeBoxBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPasswordSafeBoxBinding.inflate(LayoutInflater.from(getContext()));
    }
}
