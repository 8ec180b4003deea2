/*
 * Action sheet for an installed app. initData reads the AppInfo from the arguments Bundle into a
 * field, shows its label and hides rows that do not apply. initView wires the six action rows and
 * the close icon. Each tapped row sends one FileAction to the listener and then dismisses the
 * sheet. Backup is hidden once a backup APK exists, and system apps lose backup, uninstall and
 * Play Store.
 */
package com.quanebex.filemanager.bottomsheet;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.listener.ActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetAppInfoBinding;
import com.quanebex.filemanager.utils.FileUtils.FileAction;

public class BottomSheetAppInfo extends BaseBottomSheetDialogFragment<BottomsheetAppInfoBinding>
        implements View.OnClickListener {

    /**
     * Held only in this field and never put into the Bundle, so a rebuilt fragment has none.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * Filled from the arguments in initData; stays null if KEY_ITEM was never supplied.
     */
    private AppManager.AppInfo item;

    /**
     * Display height in pixels; requires an attached context.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private void initControl() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> dismiss());
        binding.tvShare.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
        binding.tvPlayStore.setOnClickListener(this);
        binding.tvUninstall.setOnClickListener(this);
        binding.tvOpen.setOnClickListener(this);
        binding.tvBackup.setOnClickListener(this);


    }

    /**
     * The app info goes into the Bundle as a Parcelable under KEY_ITEM.
     */
    public static BottomSheetAppInfo newInstance(
            AppManager.AppInfo item,
            ActionListener<FileAction> callBackListener) {
        BottomSheetAppInfo fragment = new BottomSheetAppInfo();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        fragment.setArguments(args);
        fragment.callBackListener = callBackListener;
        return fragment;
    }

    /**
     * from throws if the parent has no BottomSheetBehavior; the error is logged and the sheet
     * keeps its default state.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // A 2400 px tall screen gives a peek height of 1200 px.
            behavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {


            this.item = getArguments().getParcelable("KEY_ITEM");

            binding.tvName.setText(item.getLabel());


            // requireActivity throws if the fragment is not attached when this check runs.
            if (AppManager.hasBackupApk(requireActivity(), item)) {

                binding.tvBackup.setVisibility(View.GONE);

            }

            // FLAG_SYSTEM is bit 0, so the mask gives 1 only for system apps. With flags 0x81,
            // 0x81 & 1 = 1 and the rows are hidden; with flags 0x80 the result is 0 and they stay.
            if ((item.getFlags() & ApplicationInfo.FLAG_SYSTEM) == 1) {

                binding.tvBackup.setVisibility(View.GONE);
                binding.tvUninstall.setVisibility(View.GONE);
                binding.tvPlayStore.setVisibility(View.GONE);


            }


        }
    }

    @Override
    protected void initView() {
        initControl();
    }


    @Override
    public void onClick(View view) {
        // With no listener the tap returns early and the sheet stays open.
        if (callBackListener == null) {
            return;
        }
        switch (view.getId()) {

            // The Open row reports OPEN_WITH rather than a separate open action.
            case R.id.tvOpen:
                callBackListener.onAction(FileAction.OPEN_WITH);

                break;

            case R.id.tvUninstall:
                callBackListener.onAction(FileAction.UNINSTALL);

                break;
            case R.id.tvBackup:
                callBackListener.onAction(FileAction.BACKUP);


                break;
            case R.id.tvPlayStore:
                callBackListener.onAction(FileAction.PLAY_STORE);
                break;

            case R.id.tvShare:
                callBackListener.onAction(FileAction.SHARE);
                break;

            case R.id.tvProperties:
                callBackListener.onAction(FileAction.PROPERTIES);

                break;


            // Ids with no case send nothing but still dismiss.
            default:
                break;
        }

        dismiss();
    }

    @Override
    protected BottomsheetAppInfoBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Ignores the supplied inflater and container and inflates without a parent.
        return BottomsheetAppInfoBinding.inflate(LayoutInflater.from(getContext()));
    }
}
