/*
 * Base for centered dialogs built on view binding. onCreateView creates the subclass's binding.
 * onViewCreated then sizes the window to a share of the screen width and dims what lies behind it.
 * It also makes the dialog cancelable by back or outside touch and clears the window background so
 * the layout draws its own. Only after that does it call initView and initData. The soft keyboard
 * is hidden when the dialog is destroyed.
 */
package com.quanebex.filemanager.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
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

import com.velvatra.entities.view.ViewUtils;

public abstract class BaseDialogFragment<B extends ViewBinding> extends DialogFragment {
    protected B binding;

    /**
     * Reads the width in pixels of the default display from the window manager; the dialog sizes
     * itself from the whole screen, not from a parent view.
     */
    public int getWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(metrics);

        return metrics.widthPixels;
    }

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
    public void onDestroy() {
        // Hides the soft keyboard before teardown so a field focused inside the dialog does not
        // leave it open over the activity.
        ViewUtils.hideKeyboard(requireActivity());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Window dialogWindow = getDialog().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The width below multiplies before dividing in integer math, so a 1080 px screen gives
        // 1080*90/100 = 972 px.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 90% of the screen width
        dialogWindow.setLayout(getWidth(getContext()) * 90 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
        // Changing dimAmount on the parameters alone has no effect; setAttributes below pushes
        // them back to the window.
        lp.dimAmount = 0.7f;
        dialogWindow.setAttributes(lp);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // initView runs before initData here, the reverse of the bottom-sheet base.
        initView();
        initData();
    }

    public void show(FragmentManager manager) {
        show(manager, this.getClass().getName());
    }

}
