/*
 * Activity base that adds a view model. initView obtains an instance of the subclass's VM class
 * through a ViewModelProvider scoped to this activity, then calls initObserver, so viewModel is
 * set before observers are attached. Bus events are dispatched by EventHelper with this activity
 * as receiver.
 */
package com.quanebex.filemanager.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;

public abstract class BaseViewModelActivity<B extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<B> {
    protected VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Override
    protected void initView() {
        initViewModel();
        initObserver();
    }

    protected abstract void initObserver();

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        EventHelper.dispatch(this, eventType, data);
    }
}
