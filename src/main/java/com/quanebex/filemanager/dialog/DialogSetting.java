/*
 * Lets the user pick a value for the "recent day limit" preference from FileUtils.SIZE_OPTIONS.
 * initView marks the option equal to the stored value as selected and hands the list to
 * SettingValueAdapter. Choosing a different value saves it, asks GlobalViewModel to reload recent
 * images, documents and files, and posts a refresh for the recent-file quick access category.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogSettingBinding;
import com.quanebex.filemanager.model.SettingItem;
import com.quanebex.filemanager.ui.setting.SettingValueAdapter;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class DialogSetting extends BaseDialogFragment<DialogSettingBinding> {
    public Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);
    @Override
    protected DialogSettingBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This stays null when the stored value matches no option, so no entry starts selected.
        // The value 5 is used as the default when nothing is stored.
        SettingItem selected = null;
        for (int i = 0; i < Arrays.asList(FileUtils.SIZE_OPTIONS).size(); i++) {
            if (Arrays.asList(FileUtils.SIZE_OPTIONS).get(i).getValue() == StoragePrefs.getInt("recent day limit", 5)) {
                selected = Arrays.asList(FileUtils.SIZE_OPTIONS).get(i);
                break;
            }
        }

        SettingValueAdapter adapter = new SettingValueAdapter(Arrays.asList(FileUtils.SIZE_OPTIONS), getContext(), selected);
        binding.rcv.setAdapter(adapter);
        adapter.setListener(item -> {
            // Picking the value that is already stored skips the save and the reloads. With 5
            // stored, choosing 5 only closes the dialog.
            if (item.getValue() != StoragePrefs.getInt("recent day limit", 5)) {
                StoragePrefs.putInt("recent day limit", item.getValue());

                globalViewModel.getValue().getRecentImage();
                globalViewModel.getValue().getRecentDocument();
                globalViewModel.getValue().getRecentFilesWithExt("all");
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.RECENT_FILE.getTitleId())); //notify update
            }
            // The dialog closes after any choice, whether or not the value changed.
            dismiss();
        });
    }
}
