/*
 * Security settings screen that turns the app-open password on or off and lets the user set or
 * change it. Its state is kept in two StoragePrefs keys: the "show password app" flag and the
 * stored "password open app" password. Both the switch and the change item lead to
 * showDialogPasswordApp. That method first sends the user through the security question if it is
 * unanswered; the answer comes back through onPasswordEntered and re-enters showDialogPasswordApp.
 * Only after that does the password dialog open, and in set mode its result decides the stored
 * flag and the switch.
 */
package com.quanebex.filemanager.ui.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.LayoutSettingSecurityBinding;
import com.quanebex.filemanager.dialog.DialogMessage;
import com.quanebex.filemanager.dialog.DialogSafeBoxPassword;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.ui.question.QuestionActivity;

import kotlin.Unit;

public class SettingSecurityFragment extends BaseFragment<LayoutSettingSecurityBinding> {
    @Override
    protected void initView() {
        // The version number shown in the title is a fixed literal, not read from the package.
        binding.itemVersion.setTitle(getString(R.string.version, "2.3.5"));
    }

    @Override
    protected LayoutSettingSecurityBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return LayoutSettingSecurityBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void initData() {
    }

    /**
     * A null or empty answer from the question screen ends the flow with no dialog. A non-empty
     * answer reopens showDialogPasswordApp, which now passes the question check. Returns null to
     * fit the Unit-returning callbacks.
     */
    public Unit onPasswordEntered(boolean isSetAppPassword, String password) {
        if (!TextUtils.isEmpty(password)) {
            showDialogPasswordApp(isSetAppPassword);
        }
        return null;
    }

    @Override
    protected void initControl() {
        // The switch starts from the stored flag, which is false when it was never saved.
        binding.itemPasswordApp.setSwitchState(StoragePrefs.getBoolean("show password app", false));
        binding.itemPasswordApp.setListener(checked -> {
            // Turning the switch on with no stored password asks the user to set one first and
            // saves nothing yet. Turning it off, or on when a password exists, just stores the new
            // state.
            if (checked && TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                DialogMessage dialogMessage = new DialogMessage.Builder()
                        .setTitle(getString(R.string.app_name))
                        .setDescription(getString(R.string.set_password_first))
                        .setNegative(getString(R.string.cancel), dialog -> {
                            dialog.dismiss();
                            // Cancel undoes the toggle in both the stored flag and the switch.
                            StoragePrefs.setBoolean("show password app", false);
                            binding.itemPasswordApp.setSwitchState(false);
                        })
                        .setPositive(getString(R.string.set_now), (dialog, data) -> {
                            dialog.dismiss();
                            // Set mode lets the dialog result decide whether the switch stays on.
                            showDialogPasswordApp(true);
                        }).build();
                dialogMessage.show(getParentFragmentManager());
            } else {
                StoragePrefs.setBoolean("show password app", checked);
            }
        });
        binding.itemChangePassword.setOnClickListener(v -> {
            // An existing password must be verified on the passcode screen before it can be
            // changed. Change mode (false) leaves the switch as it is.
            if (!TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                PassCodeActivity.start((BaseActivity) requireActivity(), "password open app", data -> {
                    showDialogPasswordApp(false);
                });
            }else {
                showDialogPasswordApp(false);
            }
        });
    }

    private void showDialogPasswordApp(boolean isSetAppPassword) {
        // With no security question answered, the question screen runs first and, in set mode,
        // the switch is forced off meanwhile. Its result re-enters this method through
        // onPasswordEntered.
        if (!StoragePrefs.isSecurityQuestionAnswered()) {
            if (isSetAppPassword) {
                binding.itemPasswordApp.setSwitchState(false);
            }
            // The lambda returns null to satisfy the Unit-returning callback type.
            QuestionActivity.Companion.launch((BaseActivity) requireActivity(), 0, (result) -> {
                onPasswordEntered(isSetAppPassword,(String) result);
                return null;
            });
            return;
        }
        DialogSafeBoxPassword dialogSafeBoxPassword = new DialogSafeBoxPassword();
        dialogSafeBoxPassword.setPasswordCallBack(data -> {
            // An empty dialog result counts as no password. In set mode, "" turns both the flag
            // and the switch off, and any non-empty value turns them on.
            boolean isSet = !TextUtils.isEmpty(data);
            if (isSetAppPassword) {
                StoragePrefs.setBoolean("show password app",isSet );
                binding.itemPasswordApp.setSwitchState(isSet);
            }
        });
        dialogSafeBoxPassword.show(getParentFragmentManager());
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object object) {
        // Events are handed to the shared dispatcher with this fragment as target.
        EventHelper.dispatch(this, eventType, object);
    }
}
