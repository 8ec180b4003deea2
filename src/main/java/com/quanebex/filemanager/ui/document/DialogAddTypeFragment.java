/*
 * Dialog for choosing which document extensions appear as filter types, working on the list held
 * by the activity-scoped DocumentViewModel. initView fetches that list and shows it in an
 * AddTypeOfFileAdapter, and tapping an item copies its name into the extension field. Add
 * validates the typed extension, then either appends a new entry or checks the matching existing
 * one; it refuses when 20 or more entries are already checked. Done writes the adapter's list back
 * to the view model and posts the added-file-type event, which DocumentActivity handles by
 * rebuilding its filter bar and pager.
 */
package com.quanebex.filemanager.ui.document;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogAddTypeFragemntBinding;
import com.quanebex.filemanager.model.FileFilter;
import com.quanebex.filemanager.ui.document.adapter.AddTypeOfFileAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogAddTypeFragment extends BaseDialogFragment<DialogAddTypeFragemntBinding> {
    /**
     * Shared with DocumentActivity, because initView obtains it from the activity's
     * ViewModelProvider.
     */
    private DocumentViewModel viewModel;
    private AddTypeOfFileAdapter adapter;

    @Override
    protected void initData() {
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> {
            // Writes the whole edited list back, checked and unchecked entries alike, before the
            // event is posted, so the handler of that event reads the updated types.
            viewModel.setListDocumentType(adapter.getList());
            RxEvents.postAddedFileType();
            dismiss();
        });

        binding.btnAdd.setOnClickListener(v -> {
            // Collects the checked entries only; the limit below applies to checked types, not to
            // every entry in the list.
            List<FileFilter> listTemp = new ArrayList<>();
            List<FileFilter> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChecked()) {
                    listTemp.add(list.get(i));
                }
            }
            // With 19 checked types, one more may be added or re-checked; with 20, the limit toast
            // is shown instead.
            if (listTemp.size() < 20) {
                // The trimmed text must fully match FileUtils.EXTENSION_PATTERN; any other text
                // shows the invalid-type toast.
                if (FileUtils.EXTENSION_PATTERN.matcher(binding.edtExtention.getText().toString().trim()).matches()) {
                    List<FileFilter> listFilter = adapter.getList();
                    int position = -1;
                    // Looks for an existing entry whose name equals the trimmed text exactly, so
                    // the match is case-sensitive.
                    for (int i = 0; i < listFilter.size(); i++) {
                        FileFilter fileFilter = listFilter.get(i);
                        if (binding.edtExtention.getText().toString().trim().equals(fileFilter.getName())) {
                            position = i;
                            break;
                        }
                    }
                    // With no match, a new DOCUMENT filter is appended, with a color derived from
                    // the extension. With a match, that entry is checked in place and only its row
                    // is redrawn, so no duplicate name is created.
                    if (position == -1) {
                        adapter.addData(new FileFilter(FileFilter.FilterType.DOCUMENT, binding.edtExtention.getText().toString().trim(), FileUtils.getColorForExtension(binding.edtExtention.getText().toString().trim()),false,true,false));
                    } else {
                        adapter.getList().get(position).setChecked(true);
                        adapter.notifyItemChanged(position);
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
        viewModel = new ViewModelProvider(requireActivity()).get(DocumentViewModel.class);
        List<FileFilter> listData = viewModel.getListDocumentType();
        adapter = new AddTypeOfFileAdapter(listData, getContext());
        binding.rcvType.setAdapter(adapter);
        // Tapping a listed type fills the extension field, ready for Add to re-check that existing
        // entry.
        adapter.setCallBackAdapter(item -> {
            binding.edtExtention.setText(item.getName());
        });
    }

    @Override
    protected DialogAddTypeFragemntBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogAddTypeFragemntBinding.inflate(LayoutInflater.from(getContext()));
    }
}
