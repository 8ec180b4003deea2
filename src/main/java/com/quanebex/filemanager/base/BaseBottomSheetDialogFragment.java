/*
 * Base for bottom sheets built on view binding. Subclasses supply the binding; onCreateView
 * creates it and returns its root, and subclasses fill it in through initData and initView.
 * show(FragmentManager) uses the concrete class name as the fragment tag.
 */
package com.quanebex.filemanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment<B extends ViewBinding> extends BottomSheetDialogFragment {
    protected B binding;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract B getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData runs before initView here, the reverse of BaseDialogFragment, so subclasses can
        // rely on their data being set up when initView runs.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    public void show(FragmentManager manager) {
        show(manager, this.getClass().getName());
    }

}
