/*
 * Message dialog fragment whose icon, texts, input field, checkbox and buttons are each shown only
 * when the builder supplies a value for them. DialogMessageBuilder.create makes the fragment and
 * hands it the builder. initData, called by the base class after the window is styled, reads that
 * builder to fill the views and wire both buttons. The positive button reports the typed text and
 * checkbox state to its listener in a map keyed by the two DATA_ constants.
 */
package com.cloud.filecloudmanager.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cloud.filecloudmanager.databinding.DialogMessageBinding;

import java.util.HashMap;

/**
 * Message dialog whose contents all come from the builder passed to setBuilder. The builder must
 * be set before the dialog is shown, because initData reads it directly; without one it closes.
 */
public class DialogMessage extends BaseDialogFragment<DialogMessageBinding> {
    /**
     * Keys of the map passed to PositiveListener.onConfirm; the checkbox value is a Boolean and
     * the text input value a String.
     */
    public static final String DATA_CHECKBOX = "data_checkbox";
    public static final String DATA_TEXT_INPUT = "data_text_input";

    private DialogMessageBuilder builder;

    @Override
    protected void initData() {
        // A dialog that the system recreates has no builder: it closes.
        if (builder == null) {
            dismiss();
            return;
        }
        // An icon resource of 0, the builder default, hides the icon view.
        if (builder.iconRes != 0) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(builder.iconRes).into(binding.ivIcon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.title)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(builder.title);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.description)) {
            binding.tvDescripton.setVisibility(View.VISIBLE);
            binding.tvDescripton.setText(builder.description);
        } else {
            binding.tvDescripton.setVisibility(View.GONE);
        }

        // The input row appears when either the starting text or the hint is non-empty.
        if (TextUtils.isEmpty(builder.inputText) && TextUtils.isEmpty(builder.inputHint)) {
            binding.llTextInput.setVisibility(View.GONE);
        } else {
            Window window = getDialog().getWindow();
            // Clearing these flags lets the window take focus and show the soft keyboard for the
            // input field.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            binding.edtInput.requestFocus();
            binding.llTextInput.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(builder.inputText)) {
                binding.edtInput.setText(builder.inputText);
                // Puts the cursor after the prefilled text, for example at position 5 for "notes".
                binding.edtInput.setSelection(builder.inputText.length());
            }
            if (!TextUtils.isEmpty(builder.inputHint)) binding.edtInput.setHint(builder.inputHint);
        }

        if (!TextUtils.isEmpty(builder.checkboxText)) {
            binding.cbSelect.setVisibility(View.VISIBLE);
            binding.cbSelect.setText(builder.checkboxText);
        } else {
            binding.cbSelect.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.positiveText)) {
            binding.tvPositive.setVisibility(View.VISIBLE);
            binding.tvPositive.setText(builder.positiveText);
        } else {
            binding.tvPositive.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.negativeText)) {
            binding.tvNegative.setVisibility(View.VISIBLE);
            binding.tvNegative.setText(builder.negativeText);
        } else {
            binding.tvNegative.setVisibility(View.GONE);
        }

        // Set even when the button is hidden; once its text is shown, a click calls
        // negativeListener with no null check, so setNegative needs a listener whenever it gives
        // text.
        binding.tvNegative.setOnClickListener(view -> builder.negativeListener.onClick(this));

        binding.tvPositive.setOnClickListener(view -> {
            // A new map per click always holds both keys, whether or not the input row and
            // checkbox are visible; the dialog does not dismiss itself here, leaving that to the
            // listener.
            HashMap<String, Object> data = new HashMap<>();
            data.put(DATA_TEXT_INPUT, binding.edtInput.getText().toString());
            data.put(DATA_CHECKBOX, binding.cbSelect.isChecked());
            builder.positiveListener.onConfirm(this, data);
        });
    }

    @Override
    protected void initView() {
        if (getArguments() == null) {
        }
    }

    public void setBuilder(DialogMessageBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected DialogMessageBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Ignores container and inflates with no parent; the window size is set later by the base
        // class.
        return DialogMessageBinding.inflate(LayoutInflater.from(getContext()));
    }

    /**
     * Holds the values the dialog reads; empty strings and 0 mean the matching view stays hidden.
     */
    public static class DialogMessageBuilder {
        private String title = "";
        private String description = "";
        private int iconRes = 0;
        private String inputHint = "";
        private String inputText = "";
        private String checkboxText = "";

        private String positiveText = "";
        private String negativeText = "";

        private PositiveListener positiveListener;
        private NegativeListener negativeListener;

        public DialogMessageBuilder() {}

        public DialogMessage create() {
            DialogMessage dialogMessage = new DialogMessage();
            // Hands over this builder object itself, so setter calls made after create but before
            // the dialog's views are built still show up.
            dialogMessage.setBuilder(DialogMessageBuilder.this);
            return dialogMessage;
        }

        public DialogMessageBuilder setNegative(String negativeText, NegativeListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public DialogMessageBuilder setPositive(String positiveText, PositiveListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public DialogMessageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public interface PositiveListener {
            void onConfirm(DialogMessage dialog, HashMap<String, Object> data);
        }

        public interface NegativeListener {
            void onClick(DialogMessage dialog);
        }
    }
}
