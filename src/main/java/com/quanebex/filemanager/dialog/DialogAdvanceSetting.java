/*
 * Lets the user toggle four display preferences kept in StoragePrefs: file size, folder size, full
 * name and hidden files. initData copies the stored values into the checkboxes. initView makes
 * each checkbox write its new value back under the same key string it was read from. onDestroy
 * posts an event so that listeners can pick up the changed settings.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogAdvanceSettingBinding;

public class DialogAdvanceSetting extends BaseDialogFragment<DialogAdvanceSettingBinding> {
    @Override
    protected void initData() {//init toggle buttons state base current state in the storage
        // When a key has never been written, the defaults apply: the size and full-name options
        // start on and hidden files start off.
        boolean showFileSize = StoragePrefs.getBoolean("show file size", true);
        boolean showFolderSize = StoragePrefs.getBoolean("show folder size", true);
        boolean showFullName = StoragePrefs.getBoolean("show full name", true);
        boolean showHiddenFile = StoragePrefs.getBoolean("show hidden file", false);

        binding.cbFileSize.setChecked(showFileSize);
        binding.cbFolderSize.setChecked(showFolderSize);
        binding.cbFullName.setChecked(showFullName);
        binding.cbShow.setChecked(showHiddenFile);
    }

    @Override
    protected void initView() {
        binding.cbFileSize.setOnCheckedChangeListener((compoundButton, b) -> StoragePrefs.putBoolean("show file size", b));

        binding.cbFolderSize.setOnCheckedChangeListener((compoundButton, b) -> StoragePrefs.putBoolean("show folder size", b));

        binding.cbFullName.setOnCheckedChangeListener((compoundButton, b) -> StoragePrefs.putBoolean("show full name", b));

        binding.cbShow.setOnCheckedChangeListener((compoundButton, b) -> StoragePrefs.putBoolean("show hidden file", b));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is posted as the dialog is torn down, after every toggle has already been written,
        // so a listener that reads the prefs sees their final state.
        RxEvents.postNotifyUpdateAdvanceSetting();
    }

    @Override
    protected DialogAdvanceSettingBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogAdvanceSettingBinding.inflate(LayoutInflater.from(getContext()));
    }
}
