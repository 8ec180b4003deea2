/*
 * An action bar with a title, optional left and right icons and an optional search field,
 * configured from styled attributes when inflated from XML. Icon taps and every edit of the search
 * text go to a single listener. The search icon doubles as a clear button: tapping it empties the
 * field, which fires the text watcher, so the listener receives an empty query and the icon
 * switches back. Callbacks are dropped while no listener is set.
 */
package com.quanebex.filemanager.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.databinding.LayoutActionBarBinding;

public class MyActionBar extends ConstraintLayout {

    private ActionBarListener listener;

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    private LayoutActionBarBinding binding;

    public MyActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        initControl();
    }

    private void initControl() {
        binding.layoutSearch.imvSearch.setOnClickListener(v -> {
            binding.layoutSearch.edtSearch.setText("");
        });

        binding.imvLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });

        binding.imvRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });

        binding.layoutSearch.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon tracks whether there is text: empty shows the search image and anything
                // else shows the close image, so typing "a" switches to close and deleting it
                // switches back.
                if (s.toString().isEmpty())
                    binding.layoutSearch.imvSearch.setImageResource(R.drawable.ic_search);
                else {
                    binding.layoutSearch.imvSearch.setImageResource(R.drawable.ic_close);
                }
                if (listener != null) {
                    // This runs on every change, including each typed character and the
                    // programmatic clear above, so the listener receives each intermediate query,
                    // including "".
                    listener.onQueryChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LayoutActionBarBinding.inflate(inflater, this, true);

        Resources.Theme theme = getContext().getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, com.quanebex.filemanager.R.styleable.MyActionBar, 0, 0);
        String title = ta.getString(0);
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        boolean hasSearch = ta.getBoolean(5, false);
        binding.layoutSearch.getRoot().setVisibility(hasSearch?VISIBLE:GONE);
        // Each side icon shows if its boolean flag is set, and it is forced visible further down
        // whenever a drawable is supplied, so a drawable alone is enough to display it.
        boolean hasLeftImage = ta.getBoolean(3, false);
        binding.imvLeft.setVisibility(hasLeftImage?VISIBLE:GONE);
        boolean hasRightImage = ta.getBoolean(4, false);
        binding.imvRight.setVisibility(hasRightImage?VISIBLE:GONE);

        Drawable leftIcon = ta.getDrawable(1);
        if (leftIcon != null) {
            binding.imvLeft.setVisibility(View.VISIBLE);
            binding.imvLeft.setImageDrawable(leftIcon);
        }
        Drawable rightIcon = ta.getDrawable(2);
        if (rightIcon != null) {
            binding.imvRight.setVisibility(View.VISIBLE);
            binding.imvRight.setImageDrawable(rightIcon);
        }
        // A TypedArray must not be read after recycle, so every attribute is fetched first.
        ta.recycle();
        binding.layoutSearch.edtSearch.clearFocus();
    }

    /**
     * This sets the text as given, without the empty check used for the XML title, so an empty
     * string clears the title.
     */
    public void setTitleActionBar(String title) {
        binding.tvTitle.setText(title);
    }

    public interface ActionBarListener {
        void onQueryChanged(String query);
        void onLeftClick();
        void onRightClick(View v);
    }
}
