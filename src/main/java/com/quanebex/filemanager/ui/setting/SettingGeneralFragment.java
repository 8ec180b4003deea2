/*
 * Drives the general settings: switches for hidden files and file sizes, a language row, and a row
 * for changing the safe-box password. The language choice is stored under the "language" key and
 * applied through the base activity. The password row asks for the current passcode first whenever
 * one is stored.
 */
package com.quanebex.filemanager.ui.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.LayoutSettingGeneralBinding;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.Arrays;

public class SettingGeneralFragment extends BaseFragment<LayoutSettingGeneralBinding> {


    @Override
    protected LayoutSettingGeneralBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingGeneralBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // SelectFolderActivity reads this hidden-file key when filtering folder listings.
        setStageItemSwitch(binding.itemHiddenFile, "show hidden file");
        setStageItemSwitch(binding.itemFileSize, "show file size");

        // Shows the display name of the stored language, falling back to the text of the first
        // entry in FileUtils.LANGUAGES when none is stored.
        binding.itemChangeLanguage.setDescription(getString(FileUtils.getLanguageNameId(
                StoragePrefs.getString("language",
                        FileUtils.LANGUAGES[0].getText()))));
    }

    @Override
    protected void initControl() {
        binding.itemChangeSafeBoxPassword.setOnClickListener(view -> {
            // With no stored passcode, the password dialog opens directly.
            if (TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                showDialogPasswordSafeBox(false);
            } else {
                PassCodeActivity.start(
                        (BaseActivity) requireActivity(), "password open app",
                        ( pass) -> {
                            // Only a non-empty value passed back from the passcode screen opens
                            // the dialog.
                            if (!TextUtils.isEmpty(pass)) {
                                showDialogPasswordSafeBox(false);
                            }
                        });
            }

        });
        binding.itemChangeLanguage.setOnClickListener(view -> {
            SettingOption[] languages = FileUtils.LANGUAGES;
            String selected = StoragePrefs
                    .getString("language", languages[0].getText());
            DialogChangeLanguage dialog = new DialogChangeLanguage(Arrays.asList(languages), selected,
                    selected1 -> {
                        // The choice is stored before the description is refreshed, because the
                        // refresh reads it back from StoragePrefs.
                        StoragePrefs.putString("language", selected1);
                        getBaseActivity().setLanguage(selected1);
                        binding.itemChangeLanguage.setDescription(getString(
                                FileUtils.getLanguageNameId(StoragePrefs
                                        .getString("language", FileUtils.LANGUAGES[0].getText()))));

                    });
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(getChildFragmentManager());
        });
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
