/*
 * Fragment base that adds a view model. initView obtains it through a ViewModelProvider scoped to
 * the host activity, so fragments of one activity that ask for the same class share one instance.
 * It then calls initObserver once viewModel is set.
 */
package com.quanebex.filemanager.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;

public abstract class BaseViewModelFragment<B extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<B> {
    protected VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(getViewModelClass());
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
