/*
 * Shows the properties of one file or folder whose path arrives in the arguments bundle under
 * KEY_FILE_PATH. newInstance writes that key and initView reads it back, then fills in the name,
 * path, type, last-modified date and size. initData wires up both buttons, which only close the
 * dialog, and makes a tap on the path copy it to the clipboard.
 */
package com.quanebex.filemanager.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.file.MediaFiles;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogPropertiesBinding;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class DialogProperties extends BaseDialogFragment<DialogPropertiesBinding> {


    @Override
    protected void initData() {
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> dismiss());
        binding.tvPath.setOnClickListener(v -> {
            FileUtils.copyToClipboard(getContext(),
                    binding.tvPath.getText().toString());
            Toast.makeText(getContext(), getString(R.string.copy), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void initView() {
        // With no arguments, no key, or a path that no longer exists, the views keep their layout
        // defaults.
        if (getArguments() == null) {
            return;
        }
        if (!getArguments().containsKey("KEY_FILE_PATH")) {
            return;
        }
        String filePath = getArguments().getString("KEY_FILE_PATH");
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // The base name drops both the folder and the extension, so "/sdcard/Docs/report.pdf"
        // shows as "report".
        binding.tvName.setText(FilenameUtils.getBaseName(file.getPath()));
        binding.tvPath.setText(file.getPath());
        // Files whose path contains the trash or safe-box folder path have the path row and its
        // title hidden.
        if (file.getPath().contains(MediaFiles.Paths.INSTANCE.getTrashPath(getContext())) ||
                file.getPath().contains(MediaFiles.Paths.INSTANCE.getSafeBoxPath(getContext()))) {
            binding.tvPath.setVisibility(View.GONE);
            binding.tvPathTitle.setVisibility(View.GONE);
        }
        String mimeType = FileUtilsKt.getMimeType(file);
        if (mimeType.equals("*/*")) {
            mimeType = FilenameUtils.getExtension(file.getPath());
        }
        if (file.isDirectory()) {
            mimeType = getString(R.string.folder);
        }
        if (mimeType.isEmpty()) {
            mimeType = getString(R.string.undefined);
        }
        binding.tvType.setText(mimeType);
        binding.tvLastModified.setText(FileUtils.formatDate(file.lastModified()));
        binding.tvSize.setText(FileUtilsKt.formatReadableSize(file));
    }

    public static DialogProperties newInstance(String filePath) {

        DialogProperties properties = new DialogProperties();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FILE_PATH", filePath);
        properties.setArguments(bundle);
        return properties;
    }

    @Override
    protected DialogPropertiesBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPropertiesBinding.inflate(LayoutInflater.from(getContext()));
    }
}
