package com.quanebex.filemanager.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.databinding.DialogPrivacyBinding;
import com.quanebex.filemanager.utils.PrivacyPolicySpan;

/**
 * Asks for consent to the privacy policy before the app is used. The policy name in the text opens
 * the policy; the user agrees or only browses, and the listener hears which.
 */
public class PrivacyDialog extends DialogFragment {
    private PrivacyListener listener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(inflater, container, false);
        // Consent needs an answer, so neither back nor a tap outside closes the dialog.
        setCancelable(false);

        String policy = getString(R.string.privacy_policy);
        String tips = getString(R.string.privacy_tips, policy);
        SpannableString text = new SpannableString(tips);
        int start = tips.indexOf(policy);
        text.setSpan(new PrivacyPolicySpan(policy, getActivity()), start, start + policy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textTips.setText(text);
        binding.textTips.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        binding.btnBrowseOnly.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onBrowseOnly();
            }
        });
        return binding.getRoot();
    }

    public interface PrivacyListener {
        void onAgree();

        void onBrowseOnly();
    }
}
