/*
 * Wraps an AndroidX activity-result registration so a result callback can be given at creation or
 * swapped at launch time. The constructor registers with the caller once and routes every result
 * through dispatchResult, which forwards it to whichever callback is stored at that moment. The
 * static factories differ only in the contract and starting callback they pass down. Both launch
 * methods end in the same registered launcher. Because registration happens in the constructor, an
 * instance has to be built before the caller's lifecycle starts, for example as a field
 * initializer.
 */
package com.velvatra.entities.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLauncher<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;
    @Nullable
    private ResultCallback<Result> callback;

    private ActivityLauncher(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract, @Nullable ResultCallback<Result> callback) {
        this.callback = callback;
        this.launcher = caller.registerForActivityResult(contract, this::dispatchResult);
    }

    /**
     * A result that arrives while no callback is stored is dropped without notice.
     */
    private void dispatchResult(Result result) {
        if (this.callback != null) {
            this.callback.onActivityResult(result);
        }
    }

    @NonNull
    public static ActivityLauncher<Intent, ActivityResult> createForStartActivity(@NonNull ActivityResultCaller caller) {
        return create(caller, new ActivityResultContracts.StartActivityForResult());
    }

    @NonNull
    public static <Input, Result> ActivityLauncher<Input, Result> create(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract) {
        return createWithCallback(caller, contract, null);
    }

    @NonNull
    public static <Input, Result> ActivityLauncher<Input, Result> createWithCallback(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract, @Nullable ResultCallback<Result> callback) {
        return new ActivityLauncher<>(caller, contract, callback);
    }

    public void launch(Input input) {
        this.launchWithCallback(input, this.callback);
    }

    public void launchWithCallback(Input input, @Nullable ResultCallback<Result> callback) {
        // A null argument keeps the previously stored callback, so a later launch(input) reuses
        // whatever callback was set last.
        if (callback != null) {
            this.callback = callback;
        }
        this.launcher.launch(input);
    }

    public interface ResultCallback<O> {
        void onActivityResult(O result);
    }
}
