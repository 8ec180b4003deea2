/*
 * Dialog for choosing which file types appear as recent-file filters. It loads the type list from
 * the activity-scoped RecentFilesViewModel into an AddTypeRecentFileAdapter. Add either re-shows
 * an existing entry or appends a new category, subject to a visible-count limit and a format
 * check. Done writes the adapter's list back and announces the change through RxEvents before
 * closing, while Cancel only closes.
 */
package com.quanebex.filemanager.ui.recentfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogAddTypeFragemntBinding;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.ui.recentfile.adapter.AddTypeRecentFileAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogAddTypeRecentFragment extends BaseDialogFragment<DialogAddTypeFragemntBinding> {

    private RecentFilesViewModel  viewModel;
    private AddTypeRecentFileAdapter adapter;

    @Override
    protected void initData() {
        binding.btnCancel.setOnClickListener(view -> dismiss());
        binding.btnDone.setOnClickListener(view -> {
            // The whole list is saved, hidden entries included, with each entry's visible flag as
            // set in this dialog.
            viewModel.setListRecentFileType(adapter.getList());
            RxEvents.postAddedFileType();
            dismiss();
        });

        binding.btnAdd.setOnClickListener(view -> {
            List<FileCategory> listTypeDefault = new ArrayList<>();
            List<FileCategory> listType = adapter.getList();
            for (int i = 0; i < listType.size(); i++) {
                if (listType.get(i).isVisible()) {
                    listTypeDefault.add(listType.get(i));
                }
            }

            // At most 20 visible types are allowed. With 19 visible, one more may be added or
            // re-shown; with 20, the limit_type toast appears and nothing changes.
            if (listTypeDefault.size() < 20) {
                // Input is accepted when its trimmed text matches FileUtils.EXTENSION_PATTERN, or
                // when it equals, ignoring case, the type string of AUDIO, VIDEO, IMAGE or
                // DOCUMENTS.
                if (FileUtils.EXTENSION_PATTERN.matcher(binding.edtExtention.getText().toString().trim())
                        .matches() || binding.edtExtention.getText().toString().trim()
                        .toLowerCase()
                        .equals(FileCategory.CategoryType.AUDIO.getType().toLowerCase())
                        || binding.edtExtention.getText().toString().trim().toLowerCase()
                        .equals(
                                FileCategory.CategoryType.VIDEO.getType().toLowerCase())
                        || binding.edtExtention.getText().toString().trim().toLowerCase()
                        .equals(
                                FileCategory.CategoryType.IMAGE.getType().toLowerCase())
                        || binding.edtExtention.getText().toString().trim().toLowerCase()
                        .equals(
                                FileCategory.CategoryType.DOCUMENTS.getType().toLowerCase())) {
                    List<FileCategory> listType2 = adapter.getList();
                    int pos = -1;
                    for (int i = 0; i < listType2.size(); i++) {
                        if (binding.edtExtention.getText().toString().trim()
                                .equals(listType2.get(i).getName())) {
                            pos = i;
                            break;
                        }
                    }

                    // pos stays -1 only when no name matches the trimmed text exactly
                    // (case-sensitive, first match wins). In that case a new category is appended,
                    // colored by FileUtils.getColorByExtension on the trimmed text.
                    if (pos == -1) {
                        adapter.addData(new FileCategory(FileCategory.CategoryType.RECENT_FILE,
                                                         binding.edtExtention.getText().toString(),
                                                         FileUtils.getColorByExtension(binding.edtExtention.getText()
                                                                                            .toString()
                                                                     .trim()),
                                                         false, false, true));

                    } else {
                        // An existing entry is made visible instead of being added a second time,
                        // and only its row is redrawn.
                        adapter.getList().get(pos).setVisible(true);
                        adapter.notifyItemChanged(pos);

                    }
                } else {
                    Toast.makeText(getContext(), R.string.invalid_type, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.limit_type, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void initView() {
        // Scoped to the host activity, so the view model outlives this dialog and the list saved
        // in Done remains after dismissal.
        viewModel = new ViewModelProvider(requireActivity()).get(RecentFilesViewModel.class);
        binding.tvDescription.setVisibility(View.VISIBLE);
        adapter = new AddTypeRecentFileAdapter(viewModel.getListRecentType(), getContext());
        binding.rcvType.setAdapter(adapter);
        // Tapping a type fills the text field with its name, so Add then takes the existing-entry
        // branch and re-shows it.
        adapter.setCallBackAdapter(item -> {
            binding.edtExtention.setText(item.getName());
        });
    }

    @Override
    protected DialogAddTypeFragemntBinding getViewBinding(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container) {
        return DialogAddTypeFragemntBinding.inflate(LayoutInflater.from(getContext()));
    }

}
