/*
 * Shows a security-question picker with an answer field, and either saves a new question–answer
 * pair or checks the user's entry against the saved one, depending on the action passed to launch.
 * The chosen question index is held in position, and the stored pair is read and written through
 * QuestionViewModel. On success the trimmed answer goes back to the caller as a result extra and
 * reaches the callback given to launch.
 */
package com.quanebex.filemanager.ui.question

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import com.cleanup.filemanager.filebrowser.R
import com.quanebex.filemanager.base.BaseActivity
import com.quanebex.filemanager.base.BaseViewModelActivity
import com.quanebex.filemanager.base.rx.EventHelper
import com.quanebex.filemanager.base.rx.RxEvents
import com.quanebex.filemanager.customview.MyActionBar
import com.quanebex.filemanager.databinding.ActivityQuestionBinding
import com.quanebex.filemanager.model.NamedCount
import com.quanebex.filemanager.utils.FileUtils

class QuestionActivity : BaseViewModelActivity<ActivityQuestionBinding, QuestionViewModel>() {
    /**
     * Index into the question array of the selected question. It starts at 0 to match the first
     * question that initView displays, so if the menu is never opened, index 0 is what gets saved
     * or checked.
     */
    private var position = 0
    /**
     * Set in initView from KEY_ACTION, falling back to confirm when there are no extras; only the
     * button label depends on it.
     */
    private var action = ACTION_CONFIRM

    override fun getViewBinding(): ActivityQuestionBinding =
        ActivityQuestionBinding.inflate(LayoutInflater.from(this))

    override fun getViewModelClass(): Class<QuestionViewModel> = QuestionViewModel::class.java

    override fun initObserver() {}

    override fun onReceivedEvent(type: RxEvents.EventType, data: Any?) {
        // Every bus event is handed to the shared EventHelper.
        EventHelper.dispatch(this, type, data)
    }

    override fun initControl() {
        binding.actionbar.setListener(object : MyActionBar.ActionBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick(imageButton: View?) {
            }

            override fun onQueryChanged(text: String?) {
            }
        })

        binding.imMenu.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.tvQuestion)
            // Each menu item id is the question's array index, so the click listener can turn
            // itemId straight back into position.
            for (i in FileUtils.getQuestionArray(this).indices) {
                popupMenu.menu.add(Menu.NONE, i, Menu.NONE, FileUtils.getQuestionArray(this)[i])
            }

            popupMenu.setOnMenuItemClickListener { item ->
                position = item.itemId
                // The label shows the chosen title, and save later checks this text for emptiness.
                binding.tvQuestion.text = item.title
                true
            }

            popupMenu.show()
        }

        binding.btnOk.setOnClickListener {
            // The mode is read again from the extras rather than from the action field; a value
            // matching neither constant makes the button do nothing.
            when (intent.extras?.getInt("KEY_ACTION")) {
                ACTION_SAVE -> save()
                ACTION_CONFIRM -> confirm()
            }
        }
    }

    private fun confirm() {
        val answer = viewModel.answerQuestion
        val answerInput = binding.edtAnswer.text.toString().trim()

        // Passes only with the same question index and the exact trimmed answer. For example, with
        // a stored count of 2 and name "blue", picking question 2 and typing " blue " passes,
        // while question 1 with the same text fails.
        if (position == answer.count && answerInput == answer.name) {
            val intent = Intent()
            intent.putExtra(DATA_RESULT, answerInput)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            toast(getString(R.string.incorrect_information))
        }
    }

    private fun save() {
        // Emptiness is tested on the raw text, so a whitespace-only answer gets past this check
        // and is stored as an empty name after the trim below.
        if (binding.edtAnswer.text.toString().isEmpty()) {
            toast(getString(R.string.invalid_answer))
            return
        }

        if (binding.tvQuestion.text.toString().isEmpty()) {
            toast(getString(R.string.invalid_question))
            return
        }

        val answer = NamedCount(binding.edtAnswer.text.toString().trim(), position)
        // The view model setter writes the pair to preferences immediately.
        viewModel.answerQuestion = answer
        val intent = Intent()
        intent.putExtra(DATA_RESULT, answer.name)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        super.initView()
        binding.tvQuestion.text = FileUtils.getQuestionArray(this)[0]
        action = intent.extras?.getInt("KEY_ACTION") ?: ACTION_CONFIRM

        when (action) {
            ACTION_SAVE -> binding.btnOk.text = getString(R.string.save)
            ACTION_CONFIRM -> binding.btnOk.text = getString(R.string.confirm)
        }
    }

    companion object {
        const val DATA_RESULT = "data result"
        const val ACTION_SAVE = 0
        const val ACTION_CONFIRM = 1

        /**
         * Only a RESULT_OK result carrying a non-null string extra reaches the callback; backing
         * out, or finishing through the action bar's left button, is dropped.
         */
        private fun handleResult(result: (String) -> Unit, activityResult: ActivityResult) {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val filePath = activityResult.data?.getStringExtra(DATA_RESULT)
                if (filePath != null) {
                    result(filePath)
                }
            }
        }

        /**
         * Starts the screen with the given action as KEY_ACTION through the caller's activity
         * launcher, and the callback receives the returned answer string.
         */
        fun launch(
            activity: BaseActivity<*>,
            action: Int,
            result: (String) -> Unit
        ) {
            val intent = Intent(activity, QuestionActivity::class.java)
            intent.putExtra("KEY_ACTION", action)
            activity.activityLauncher.launchWithCallback(intent) { handleResult(result, it) }
        }
    }
}
