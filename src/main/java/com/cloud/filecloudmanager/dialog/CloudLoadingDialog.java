/*
 * Loading dialog built through a builder: CloudLoadingBuilder.build creates it with the builder
 * and the builder's context, createBinding inflates the loading layout with no parent, and
 * initViews sets nothing up, so the dialog shows the layout as inflated.
 */
package com.cloud.filecloudmanager.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.cloud.filecloudmanager.databinding.DialogCloudLoadingBinding;

public class CloudLoadingDialog extends BindingDialog<DialogCloudLoadingBinding, CloudLoadingDialog.CloudLoadingBuilder> {
    public CloudLoadingDialog(@NonNull CloudLoadingBuilder dialogBuilder, @NonNull Context context) {
        super(dialogBuilder, context);
    }

    @Override
    protected DialogCloudLoadingBinding createBinding() {
        return DialogCloudLoadingBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initViews() {

    }

    public static class CloudLoadingBuilder extends DialogBuilder {
        public CloudLoadingBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        public BindingDialog build() {
            return new CloudLoadingDialog(this, getContext());
        }
    }
}
