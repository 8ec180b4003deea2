/*
 * Base for dialog fragments whose layout comes from a ViewBinding type chosen by the subclass.
 * onCreateView asks the subclass for its binding and stores it in binding, then onViewCreated
 * sizes and styles the dialog window and calls initView followed by initData, so both hooks can
 * use binding. show adds the fragment tagged with its class name.
 */
package com.cloud.filecloudmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogFragment<B extends ViewBinding> extends DialogFragment {
    protected B binding;

    /**
     * Width in pixels of the default display, read through the window service.
     */
    public int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Integer division comes first: a 1080 px screen gives 1080 / 100 * 90 = 900, and 1079 px
        // also gives 10 * 90 = 900, so the width is 90% rounded down to a multiple of 90.
        window.setLayout(getWidth(getContext()) / 100 * 90, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.dimAmount = 0.7f;
        window.setAttributes(layoutParams);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the bound layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView();
        initData();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }

    protected abstract B getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();
    protected abstract void initData();
}
