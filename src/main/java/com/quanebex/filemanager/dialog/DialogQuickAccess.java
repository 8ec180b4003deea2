/*
 * Lets the user pick quick-access entries from a list and saves the choice on Done. initView
 * creates the fragment-scoped MainViewModel and an empty AddQuickAccessAdapter, which initData
 * then fills from getListQuickAccess, so initView has to run first. Done stores the adapter's list
 * in the view model and posts it through RxEvents. Cancel closes the dialog without saving
 * anything.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogQuickAccessBinding;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.ui.main.MainViewModel;
import com.quanebex.filemanager.ui.main.adapter.AddQuickAccessAdapter;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class DialogQuickAccess extends BaseDialogFragment<DialogQuickAccessBinding> {
    /**
     * Koin resolves this on the first call to getValue, not at construction.
     */
    public Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    private MainViewModel viewModel;
    private AddQuickAccessAdapter adapter;

    @Override
    protected void initData() {
        // For each pair emitted, every entry whose done value equals the pair's first element
        // takes the pair's second element as its start time and is redrawn at its index.
        globalViewModel.getValue().getPairTypeSizeLiveData().observe(this.getViewLifecycleOwner(), pair -> {
            List<TransferProgress> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                TransferProgress transferProgress = list.get(i);
                if (transferProgress.getDone() == pair.getFirst()) {
                    transferProgress.setStartTime(pair.getSecond());
                    adapter.updateData(i, transferProgress);
                }
            }
        });

        // Init quick access data
        viewModel.getAllQuickAccess();
        // addDatas runs on every emission and passes the adapter each list the view model
        // publishes.
        viewModel.getListQuickAccess().observe(this, list -> {
            adapter.addDatas(list);
        });

        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> {
            viewModel.setQuickAccessAdded(adapter.getList());
            RxEvents.postUpdateQuickAccess(adapter.getList()); //notify update
            dismiss();
        });
    }

    @Override
    protected void initView() {
        FileUtils.prepareActivity(getActivity());
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        adapter = new AddQuickAccessAdapter(new ArrayList<>(), getContext());
        binding.rcv.setAdapter(adapter);
    }

    @Override
    protected DialogQuickAccessBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogQuickAccessBinding.inflate(LayoutInflater.from(getContext()));
    }
}
