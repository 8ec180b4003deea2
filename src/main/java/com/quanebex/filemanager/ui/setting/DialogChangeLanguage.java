package com.quanebex.filemanager.ui.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogSettingBinding;
import com.velvatra.entities.listener.ActionListener;

import java.util.List;

/**
 * Lists the languages with the current one checked. Picking one reports its code and closes.
 */
public class DialogChangeLanguage extends BaseDialogFragment<DialogSettingBinding> {
    private final List<SettingOption> languages;
    private final String selected;
    private final ActionListener<String> listener;

    public DialogChangeLanguage(List<SettingOption> languages, String selected, ActionListener<String> listener) {
        this.languages = languages;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    protected DialogSettingBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initView() {
        // dialog_setting's title is the recent-files limit's; this dialog shows its own.
        ((TextView) binding.getRoot().getChildAt(0)).setText(R.string.change_language);
        LanguageAdapter adapter = new LanguageAdapter(languages, getContext(), selected);
        adapter.setCallBackAdapter(language -> {
            // Closed first: a new language recreates the screen, and the dialog must not come back.
            dismiss();
            listener.onAction(language.getText());
        });
        binding.rcv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }
}
