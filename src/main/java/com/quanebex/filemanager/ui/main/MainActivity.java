/*
 * Runs the file manager's home screen: a drawer menu that opens cloud accounts, the app manager,
 * trash, safe box, settings and web pages, and an action bar whose query feeds the view model
 * search. On start it loads the installed-app list, seeds bookmarks once, and shows either the
 * privacy dialog or, once that was agreed, the storage permission check. It also schedules the ad
 * loads. The EventBus and a PackageReceiver are registered in initView and released in onDestroy,
 * and PackageEventForwarder routes package changes back here to reload the app list. The
 * nativeLoadFailed flag links the native ad callback to a retry in onResume.
 */
package com.quanebex.filemanager.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cleanup.filemanager.filebrowser.R;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.listener.ActionObserver;
import com.cloud.filecloudmanager.listener.EventBus;
import com.cloud.filecloudmanager.listener.eventModel.TextEvent;
import com.cloud.filecloudmanager.listener.eventModel.TitleEvent;
import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.listener.ActionListener;
import com.velvatra.entities.permission.PermissionUtils;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityMainBinding;
import com.quanebex.filemanager.dialog.DialogAskPermission;
import com.quanebex.filemanager.dialog.DialogMessage;
import com.quanebex.filemanager.dialog.PrivacyDialog;
import com.quanebex.filemanager.ui.appmanager.AppManagerActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.ui.setting.SettingActivity;
import com.quanebex.filemanager.ui.splash.ExitActivity;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.ui.trash.SpecialActivity;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.utils.PackageReceiver;
import com.quanebex.filemanager.utils.RateDialogHelper;
import com.zk.libthirdsdk.ads.AdListener;
import com.zk.libthirdsdk.ads.AdsManager;
import com.zk.libthirdsdk.utils.AppPrefs;
import com.zk.libthirdsdk.utils.DeviceAdsUtils;
import com.zk.libthirdsdk.utils.MoreAppActivity;
import com.zk.libthirdsdk.utils.ThreadPoolUtils;
import com.zk.libthirdsdk.utils.WebViewActivity;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;

public class MainActivity extends BaseViewModelActivity<ActivityMainBinding, MainViewModel> implements ActionObserver {
    /**
     * AppPrefs key recording that the user agreed to the privacy dialog; once true, later starts
     * go straight to the permission check.
     */
    private static final String PRIVACYDIALOG = "privacy_dialog";
    private PackageReceiver packageReceiver;
    /**
     * Set true by the native ad listener on failure and false on success; onResume reads it to
     * decide whether to call loadAds again.
     */
    private Boolean nativeLoadFailed = false;

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initControl() {
        printHashKey();
        binding.mainLayout.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onLeftClick() {
                // The menu button opens the drawer only while it is unlocked; in any locked mode
                // the click does nothing.
                if (binding.drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }

            @Override
            public void onQueryChanged(String query) {
                // Tells home listeners whether the query is now cleared before running the file
                // search with the same text.
                RxEvents.postSearchHome(query.isEmpty());
                viewModel.searchFileWithName(query);
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        binding.navView.setNavigationItemSelectedListener(item -> {
            // The drawer is closed before any entry is handled, so the next screen or dialog is
            // not covered by it.
            if (binding.drawerLayout.isOpen()) binding.drawerLayout.close();
            switch (item.getItemId()) {
                case R.id.nav_one_drive:
                    // The three cloud entries differ only in the fixed provider label passed to
                    // AuthAccountActivity.
                    AuthAccountActivity.openCloud(this, "one drive");
                    break;
                case R.id.nav_drop_box:
                    AuthAccountActivity.openCloud(this, "dropbox");
                    break;
                case R.id.nav_google_drive:
                    AuthAccountActivity.openCloud(this, "google drive");
                    break;
                case R.id.nav_app_manager:
                    // App manager and settings go through activityLauncher, while the other
                    // entries use plain start helpers.
                    activityLauncher.launch(new Intent(this, AppManagerActivity.class));
                    break;
                case R.id.nav_other_app:
                    String app_pkg_name = getPackageName();
                    try {
                        MoreAppActivity.startActivity(this, getString(R.string.more_app));
                    } catch (ActivityNotFoundException anfe) {
                        // Fall back to the store page when the in-app list can't be opened
                        startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + app_pkg_name)));
                    }
                    break;
                case R.id.nav_trash:
                    // Trash and safe box both open SpecialActivity and differ only in the folder
                    // path taken from MediaFiles.Paths.
                    SpecialActivity.start(this, MediaFiles.Paths.INSTANCE.getTrashPath(this));
                    break;
                case R.id.nav_privacy_policy:
                    try {
                        WebViewActivity.start(this, getString(R.string.privacy_policy),
                                "http://publisher.example/privacy/fm_privacy.html");
                    } catch (Exception e) {
                    }
                    break;
                case R.id.nav_setting:
                    activityLauncher.launch(new Intent(this, SettingActivity.class));
                    break;
                case R.id.nav_safe_box:
                    // A stored value under "password open app" means a safe box password exists,
                    // and the passcode screen must accept it before the safe box folder opens.
                    if (!TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                        PassCodeActivity.start(this, "password open app", pathOfPassword -> {
                            SpecialActivity.start(this, MediaFiles.Paths.INSTANCE.getSafeBoxPath(this));
                        });
                    } else {
                        // Without a password the user is asked to create one: Set now closes the
                        // dialog and moves on to showDialogPasswordSafeBox, while Cancel only
                        // closes it.
                        new DialogMessage.Builder().setTitle(getString(R.string.safe_box))
                                .setDescription(getString(R.string.set_safebox_password_first))
                                .setNegative(getString(R.string.cancel),
                                        message -> message.dismiss())
                                .setPositive(getString(R.string.set_now), (message, map) -> {
                                    message.dismiss();
                                    showDialogPasswordSafeBox(true);
                                })
                                .build()
                                .show(getSupportFragmentManager());
                    }
                    break;
                case R.id.nav_connect:
                    Intent intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/product/office-reader-android-source-code/"));
                        startActivity(intent);
                    } catch (Exception exception) {
                    }
                    break;
            }
            // Returning false leaves no drawer item shown as selected, since every entry opens
            // another screen or dialog instead of changing this one.
            return false;
        });
    }

    @Override
    protected void initObserver() {
        // The trash total is shown inside the trash item's action view and is reformatted by
        // FileUtils.formatSize each time the global value changes.
        globalViewModel.getValue().getTotalSizeTrash().observe(this, total_size -> {
            AppCompatTextView menuItem = binding.navView.getMenu().findItem(R.id.nav_trash)
                    .getActionView().findViewById(R.id.tvSize);
            menuItem.setText(FileUtils.formatSize(total_size));
        });
        globalViewModel.getValue().getTotalSizeSafeBox().observe(this, total_size -> {
            // The safe box total is only written to the log; nothing on screen shows it.
            Log.d(getClass().getSimpleName(), (total_size.toString()));
        });
    }

    @Override
    protected void initView() {
        super.initView();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frm_home_search);
        // The search results fragment starts hidden, and the home content shows first.
        fragment.getView().setVisibility(View.GONE);
        // Registration pairs with the unregister in onDestroy; while registered, EventBus actions
        // arrive in notifyAction.
        EventBus.getInstance().register(this);
        globalViewModel.getValue().getListApplications(this, AppManager.AppFilter.ALL);
        // Writes false under "firt install" on every start of this screen.
        StoragePrefs.putBoolean("firt install", false);
        // The default of true means a missing key seeds bookmarks. Setting it to false right after
        // stops later starts from seeding them again.
        if (StoragePrefs.getBoolean("first init bookmark", true)) {
            globalViewModel.getValue().initBookmark();
            StoragePrefs.putBoolean("first init bookmark", false);
        }
        // A null tint list turns off icon tinting, so drawer icons keep their own colours.
        binding.navView.setItemIconTintList(null);
        // The receiver stays registered until onDestroy, and its events reach onPackageEvent
        // through PackageEventForwarder.
        packageReceiver = new PackageReceiver();
        packageReceiver.register(this);
        packageReceiver.setListener(new PackageEventForwarder(this));
        // When the activity is started with a data URI, it is turned into a file path and
        // StorageActivity opens at the parent folder with that file. A URI that yields no path
        // opens nothing.
        if (getIntent().getData() != null) {
            String path = FileUtils.getPathFromUri(this, getIntent().getData());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                StorageActivity.start(this, file.getParent(), file);
            }
        }
        showPrivacyDialog();
        // The ad work is spread out after initView: an interstitial preload at 600 ms, the native
        // ad at 1000 ms, and a config refresh plus an interstitial load at 6000 ms.
        ThreadPoolUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsManager.getInstance().preloadInterstitial(MainActivity.this);
            }

        }, 600L);
        ThreadPoolUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }

        }, 1000L);
        ThreadPoolUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceAdsUtils.refreshAdsConfig(getApplicationContext());
                AdsManager.getInstance().loadInterstitialAd(MainActivity.this, false, null);
            }

        }, 6000L);
    }

    public void loadAds() {
        try {
            // The native ad fills adContainer in the main layout, and its listener only tracks
            // success or failure for the retry in onResume.
            AdsManager.getInstance().loadNativeAd(this, binding.mainLayout.adContainer, new AdListener() {
                @Override
                public void onAdLoaded() {
                    nativeLoadFailed = false;
                }

                @Override
                public void onAdFailed(String error) {
                    nativeLoadFailed = true;
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdShow() {

                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void notifyAction(Object action) {
        // A TextEvent's text is taken as a path and scanned into the media store, and a
        // TitleEvent's title is taken as a path and opened. Any other event type is ignored.
        if (action instanceof TextEvent) {
            MediaFiles.scanFile(this, ((TextEvent) action).text, null);
        } else if (action instanceof TitleEvent) {
            openFile(new File(((TitleEvent) action).title));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it show the rate
        // dialog, whose callback exits through ExitActivity.
        if (binding.drawerLayout.isOpen()) binding.drawerLayout.close();
        else RateDialogHelper.showRateDialog(this, () -> {
            ExitActivity.exit(this);
        });
    }

    /**
     * Called by PackageEventForwarder for each package change. The event's content is not read, so
     * any add, remove or change reloads the full ALL list.
     */
    public Unit onPackageEvent(PackageReceiver.PackageEvent event) {
        refreshApplications(event);
        return null;
    }

    // Reloads the application list whenever a package is added, removed or changed
    private void refreshApplications(PackageReceiver.PackageEvent ev) {
        globalViewModel.getValue().getListApplications(this, AppManager.AppFilter.ALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in initView are released here so neither keeps calling into a
        // destroyed activity.
        EventBus.getInstance().unregister(this);
        packageReceiver.unregister(this);
    }

    private void checkPermisson() {
        // From Android 11 (API R) the check needs all-files access; on earlier versions
        // WRITE_EXTERNAL_STORAGE is enough.
        boolean hasPermisson = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                : PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermisson) {
            Log.d("MainActivity", "checkPermisson hasPermisson is true, return");
            // With access, the files that changed since the last scan go to the media store.
            globalViewModel.getValue().scanAllFile();
            return;
        }
        // The dialog appears only when access is missing, and confirming it requests storage
        // permission. The granted or denied result is only logged here.
        DialogAskPermission.newInstance(new DialogAskPermission.PermissionCallback() {
            @Override
            public void onConfirm() {
                requestPermissionStorage(false, new ActionListener<Boolean>() {
                    @Override
                    public void onAction(Boolean data) {
                        Log.d("MainActivity", "checkPermisson requestPermissionStorage data=" + data);
                    }
                });
            }
        }).show(getSupportFragmentManager());
    }

    private void showPrivacyDialog() {
        try {
            // With the agreement flag already set, the dialog is skipped. Otherwise onAgree stores
            // the flag and then runs the permission check.
            if (AppPrefs.getBoolean(this, PRIVACYDIALOG)) {
                checkPermisson();
            } else {
                PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
                privacyDialog.setListener(new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onAgree() {
                        AppPrefs.putBoolean(MainActivity.this, PRIVACYDIALOG, true);
                        checkPermisson();
                    }

                    @Override
                    public void onBrowseOnly() {
                        // Choosing browse only ends the whole process, so the app cannot be used
                        // without agreeing.
                        System.exit(0);
                    }
                });
                FragmentManager fm = getFragmentManager();
                privacyDialog.show(fm, MainActivity.class.getSimpleName());
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A native ad that failed earlier is tried again each time the screen comes back to the
        // foreground, until a load succeeds and clears the flag.
        if (nativeLoadFailed) {
            loadAds();
        }
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object event) {
        // Every rx event is handed to EventHelper.dispatch together with this activity.
        EventHelper.dispatch(this, type, event);
    }

    // Logs the Base64 SHA hash of each signing certificate
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each certificate, so with several signers each hash is
                // computed and logged on its own.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, so the logged string ends with a line break.
                Log.d("HashKey", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("TAG", "printHashKey()", e);
        }
    }
}
