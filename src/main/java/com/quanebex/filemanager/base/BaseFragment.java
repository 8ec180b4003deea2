/*
 * Base for screen fragments built on view binding. onCreateView creates the binding, applies
 * activity configuration through FileUtils and sets up the root view. onViewCreated then creates
 * the RxPermissions helper and calls initData, initView and initControl in that order, and after
 * that subscribes to the app-wide RxEventBus. Events arrive through onReceivedEvent and are
 * dispatched by EventHelper, and the subscription is disposed in onDestroy. Helpers such as
 * openFile, toast and showDialogPasswordSafeBox forward to the hosting BaseActivity and do nothing
 * when there is no such host.
 */
package com.quanebex.filemanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.velvatra.entities.storage.StoragePrefs;
import com.velvatra.entities.view.ViewUtils;
import com.quanebex.filemanager.base.rx.EventConsumer;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.EventReceiver;
import com.quanebex.filemanager.base.rx.RxEventBus;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.customview.ItemSetting;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements EventReceiver {
    protected B binding = null;

    /**
     * Resolved lazily through Koin, so the GlobalViewModel is looked up on first access, not when
     * the fragment is built.
     */
    public Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);
    protected Disposable rxBusDisposable;
    protected RxPermissions rxPermissions;

    /**
     * Disposes any earlier subscription first, so a view recreated on the same fragment keeps one
     * subscription instead of receiving every event twice.
     */
    private void initRxBus() {
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        rxBusDisposable = RxEventBus.getInstance().subscribe(new EventConsumer(this));
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type; openFile,
     * toast and showDialogPasswordSafeBox check for that.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }

        return null;
    }

    protected abstract void initData();

    protected abstract void initControl();

    protected abstract void initView();

    protected abstract B getViewBinding(LayoutInflater inflater, ViewGroup container);

    public void onBackPress() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        FileUtils.applyActivityConfig(getActivity());
        ViewUtils.setupRootView(binding.getRoot(), getActivity());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors during teardown are printed and swallowed so they cannot crash the destroy step.
        try {
            if (rxBusDisposable != null) {
                rxBusDisposable.dispose();
            }
            FileUtils.applyActivityConfig(getActivity());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        EventHelper.dispatch(this, eventType, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The permission helper is created before the init hooks so subclasses can request
        // permissions from inside them.
        rxPermissions = new RxPermissions(this);
        initData();
        initView();
        initControl();
        // Subscribing last means events only arrive once data, views and controls are set up.
        initRxBus();
    }

    protected void openFile(File file) {
        if (getBaseActivity() == null) return;
        getBaseActivity().openFile(file);
    }

    /**
     * Shows the stored boolean for key, false if never stored, and writes every toggle back under
     * the same key.
     */
    public void setStageItemSwitch(ItemSetting item, String key) {
        item.setSwitchState(StoragePrefs.getBoolean(key, false));

        item.setListener(isOn -> {
            StoragePrefs.putBoolean(key, isOn);
        });
    }

    protected void showDialogPasswordSafeBox(boolean first) {
        if (getBaseActivity() == null) return;
        getBaseActivity().showDialogPasswordSafeBox(first);
    }

    public void toast(String msg) {
        if (getBaseActivity() == null) return;
        getBaseActivity().toast(msg);
    }

}
