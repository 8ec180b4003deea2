/*
 * Handles taps on app rows for AppManagerFragment. A row tap launches the app. A menu tap opens
 * BottomSheetAppInfo, and the chosen FileUtils.FileAction goes to handleMenuAction. BACKUP shows
 * the loading indicator and calls the global view model's backupApplication with a
 * BackupResultCallback, which calls back into onBackupResult and then handleBackupResult.
 * UNINSTALL passes NullResultCallback, so its result is dropped.
 */
package com.quanebex.filemanager.ui.appmanager;

import android.annotation.SuppressLint;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.application.AppManager;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetAppInfo;
import com.quanebex.filemanager.ui.appmanager.adapter.AppManagerAdapter;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;

class AppManagerItemListener implements AppManagerAdapter.AppItemListener {
    final AppManagerFragment fragment;

    AppManagerItemListener(AppManagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null as Unit for Kotlin callers. The loading indicator is hidden for both success
     * and failure.
     */
    private Unit handleBackupResult(Boolean result, String filepath) {
        this.fragment.getBaseActivity().showHideLoading(false);
        if (result) {
            // A successful backup writes a file, so the recent-file and APK quick-access
            // categories are asked to refresh.
            RxEvents.postFetchQuickAccess(Arrays.asList(FileUtils.MainCategory.RECENT_FILE.getTitleId(), FileUtils.MainCategory.APK.getTitleId()));
            this.fragment.toast(this.fragment.getString(R.string.backup_success, filepath));
        } else {
            this.fragment.toast(this.fragment.getString(R.string.backup_failed));
        }
        return null;
    }

    private final void handleMenuAction(final AppManager.AppInfo appInfo, FileUtils.FileAction action) {
        // Actions not listed here do nothing.
        switch (action) {
            case PROPERTIES:
                AppManager.openAppSettings(this.fragment.requireActivity(), appInfo.getPackageName());
                return;
            case PLAY_STORE:
                AppManager.openInStore(this.fragment.requireActivity(), appInfo.getPackageName());
                return;
            case SHARE:
                AppManager.shareApk(this.fragment.requireActivity(), appInfo);
                return;
            case UNINSTALL:
                // Runs through the host activity's activityLauncher.
                AppManager.uninstallApp(this.fragment.getBaseActivity().activityLauncher, appInfo.getPackageName(), NullResultCallback.INSTANCE);
                return;
            case OPEN_WITH:
                AppManager.launchApp(this.fragment.getContext(), Objects.requireNonNull(appInfo.getPackageName()));
                return;
            case BACKUP:
                // Turned on before the asynchronous backup starts; handleBackupResult turns it
                // off.
                this.fragment.getBaseActivity().showHideLoading(true);
                ((GlobalViewModel) this.fragment.globalViewModel.getValue()).backupApplication(this.fragment.requireActivity(), appInfo, new BackupResultCallback(this));
                return;
        }
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public void onMenuClick(AppManager.AppInfo appInfo) {
        // Using the child fragment manager ties the bottom sheet to the fragment's lifecycle.
        BottomSheetAppInfo.newInstance(appInfo, action -> handleMenuAction(appInfo, action)).show(this.fragment.getChildFragmentManager());
    }

    @Override
    public void onItemClick(AppManager.AppInfo appInfo) {
        // requireNonNull throws NullPointerException if the package name is null.
        AppManager.launchApp(this.fragment.getContext(), Objects.requireNonNull(appInfo.getPackageName()));
    }

    // The uninstall result is ignored.
    static Unit onUninstallResult(Unit result) {
        return null;
    }

    /**
     * Entry point used by BackupResultCallback. It delegates to handleBackupResult and returns
     * null as Unit.
     */
    public Unit onBackupResult(Boolean result, String filepath) {
        handleBackupResult(result, filepath);
        return null;
    }
}
