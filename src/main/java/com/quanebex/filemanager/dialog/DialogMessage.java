/*
 * Renders a configurable message dialog from a Builder: icon, title, description, an optional text
 * input with hint, an optional checkbox and up to two buttons. Builder collects the values, build
 * attaches itself to a new DialogMessage, and initData shows or hides each view depending on
 * whether its value is set. Button clicks do not close the dialog themselves; each listener
 * receives the dialog and must dismiss it. The positive listener gets the typed text and the
 * checkbox state in a map keyed by DATA_TEXT_INPUT and DATA_CHECKBOX.
 */
package com.quanebex.filemanager.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.databinding.DialogMessageBinding;

import java.util.HashMap;

public class DialogMessage extends BaseDialogFragment<DialogMessageBinding> {

    @Override
    protected void initData() {
        // a dialog that the system recreates has no builder: it closes
        if (builder == null) {
            dismiss();
            return;
        }
        //set icon
        if (builder.iconRes != 0) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(builder.iconRes).into(binding.ivIcon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        //set title
        if (!TextUtils.isEmpty(builder.title)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(builder.title);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        //set des
        if (!TextUtils.isEmpty(builder.description)) {
            binding.tvDescripton.setVisibility(View.VISIBLE);
            binding.tvDescripton.setText(builder.description);
        } else {
            binding.tvDescripton.setVisibility(View.GONE);
        }

        //set input text
        if (!TextUtils.isEmpty(builder.inputText) || !TextUtils.isEmpty(builder.hint)) {
            Window dialogWindow = getDialog().getWindow();
            // Clearing these window flags lets the edit field take focus and bring up the soft
            // keyboard, which the soft input mode then keeps visible.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            binding.edtInput.requestFocus();
            binding.llTextInput.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(builder.inputText)) {
                binding.edtInput.setText(builder.inputText);
                // This places the cursor after the prefilled text, for example after the 8th
                // character for "file.txt", so typing appends to it.
                binding.edtInput.setSelection(builder.inputText.length());
            }

            if (!TextUtils.isEmpty(builder.hint)) {
                binding.edtInput.setHint(builder.hint);
            }
        } else {
            binding.llTextInput.setVisibility(View.GONE);
        }

        //set checkbox
        if (!TextUtils.isEmpty(builder.checkboxText)) {
            binding.cbSelect.setVisibility(View.VISIBLE);
            binding.cbSelect.setText(builder.checkboxText);
            // A checkbox that is shown starts checked. A hidden one is forced off, so
            // DATA_CHECKBOX reports false when no checkbox text was set.
            binding.cbSelect.setChecked(true);
        } else {
            binding.cbSelect.setVisibility(View.GONE);
            binding.cbSelect.setChecked(false);
        }

        //set button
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

        // The negative button runs the listener stored by setNegative, not the one from
        // setPositive.
        binding.tvNegative.setOnClickListener(v -> builder.positiveListener.onClick(this));
        binding.tvPositive.setOnClickListener(v -> {
            // The values are read at click time. With only setHint used, no checkbox text and
            // nothing typed, the map holds an empty string and false.
            HashMap<String, Object> map = new HashMap<>();
            map.put(DATA_TEXT_INPUT, binding.edtInput.getText().toString());
            map.put(DATA_CHECKBOX, binding.cbSelect.isChecked());
            builder.inputListener.onInput(this, map);
        });
    }

    @Override
    protected void initView() {
        if (getArguments() == null) return;
    }

    /**
     * A mutable settings holder. Every string defaults to empty and iconRes to 0, which initData
     * treats as not set, so any setter left uncalled hides its view.
     */
    public static class Builder {
        private String title = "";
        private String description = "";
        private int iconRes = 0;
        private String hint = "";
        private String inputText = "";
        private String checkboxText = "";
        private String positiveText = "";
        private String negativeText = "";

        private PositiveListener positiveListener;
        private InputListener inputListener;

        public Builder() {

        }

        public DialogMessage build() {
            DialogMessage dialogMessage = new DialogMessage();
            // The dialog keeps a reference to this Builder rather than a copy, so setters called
            // after build still change what initData shows if initData has not yet run.
            dialogMessage.setBuilder(this);
            return dialogMessage;
        }

        public Builder setCheckboxText(String checkboxText) {
            this.checkboxText = checkboxText;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * The text decides whether the negative button is visible, and the listener runs when it
         * is clicked.
         */
        public Builder setNegative(String negativeText, PositiveListener positiveListener) {
            this.negativeText = negativeText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * The positive button reports through InputListener, which receives the map built in
         * initData.
         */
        public Builder setPositive(String positiveText, InputListener inputListener) {
            this.positiveText = positiveText;
            this.inputListener = inputListener;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public interface PositiveListener {
            void onClick(DialogMessage dialog);
        }

        public interface InputListener {
            void onInput(DialogMessage dialog, HashMap<String, Object> data);
        }

    }

    public void setBuilder(DialogMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * This is null when the fragment was created by the system rather than by build, which
     * initData checks before reading it.
     */
    private Builder builder;

    public static final String DATA_TEXT_INPUT = "data_text_input";
    public static final String DATA_CHECKBOX = "data_checkbox";
    @Override
    protected DialogMessageBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogMessageBinding.inflate(LayoutInflater.from(getContext()));
    }
}
