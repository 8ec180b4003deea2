package com.quanebex.filemanager.ui.passcode;

import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.ActivityPasscodeBinding;
import com.quanebex.filemanager.ui.question.QuestionActivity;
import com.velvatra.entities.listener.ActionListener;
import com.velvatra.entities.storage.StoragePrefs;

import kotlin.Unit;

/**
 * PIN pad that checks the passcode saved under a preference key. The right passcode, or the right
 * answer to the security question after "forgot", lets the caller go on; back leaves without it.
 */
public class PassCodeActivity extends BaseActivity<ActivityPasscodeBinding> {
    public static final String DATA_RESULT = "data result";
    private static final String KEY_PREF = "KEY_PREF";

    private String passcode;

    /** "Passcode to open app" is on and a passcode is set: the app's ways in (the splash, a shortcut) ask it first. */
    public static boolean asksToOpenApp() {
        return StoragePrefs.getBoolean("show password app", false) && !StoragePrefs.getString("password open app").isEmpty();
    }

    /**
     * Asks for the passcode saved under prefKey. callback runs only when it was given, with the
     * passcode entered, or with the security answer when the user came in through "forgot".
     */
    public static void start(BaseActivity<?> activity, String prefKey, ActionListener<String> callback) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        intent.putExtra(KEY_PREF, prefKey);
        activity.activityLauncher.launchWithCallback(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                callback.onAction(result.getData().getStringExtra(DATA_RESULT));
            }
        });
    }

    @Override
    protected ActivityPasscodeBinding getViewBinding() {
        return ActivityPasscodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initView() {
        passcode = StoragePrefs.getString(getIntent().getStringExtra(KEY_PREF));
        binding.tvTitle.setText(R.string.enter_passcode);
        // One box per digit of the saved passcode; digits come from the pad, not the keyboard.
        if (!passcode.isEmpty()) {
            binding.pinView.setItemCount(passcode.length());
        }
        binding.pinView.setShowSoftInputOnFocus(false);
    }

    @Override
    protected void initControl() {
        AppCompatTextView[] digits = {binding.tvZero, binding.tvOne, binding.tvTwo, binding.tvThree,
                binding.tvFour, binding.tvFive, binding.tvSix, binding.tvSeven, binding.tvEight, binding.tvNine};
        for (int i = 0; i < digits.length; i++) {
            String digit = String.valueOf(i);
            digits[i].setOnClickListener(v -> enterDigit(digit));
        }
        binding.imvClear.setOnClickListener(v -> {
            Editable text = binding.pinView.getText();
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        });
        binding.imvBack.setOnClickListener(v -> finish());
        binding.tvForgot.setOnClickListener(v ->
                QuestionActivity.Companion.launch(this, QuestionActivity.ACTION_CONFIRM, answer -> {
                    finishWithResult(answer);
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Adds a digit; the last box filled checks the passcode, and a wrong one empties the boxes.
     */
    private void enterDigit(String digit) {
        Editable text = binding.pinView.getText();
        int length = binding.pinView.getItemCount();
        if (text.length() >= length) {
            return;
        }
        text.append(digit);
        if (text.length() == length) {
            if (text.toString().equals(passcode)) {
                finishWithResult(text.toString());
            } else {
                toast(getString(R.string.wrong_passcode));
                text.clear();
            }
        }
    }

    private void finishWithResult(String value) {
        setResult(RESULT_OK, new Intent().putExtra(DATA_RESULT, value));
        finish();
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
