/*
 * Runs the first-launch intro: a pager of IntroTab pages with an indicator, and a Next button that
 * advances one page at a time. On the page at index 2 it asks for storage permission and opens
 * MainActivity once permission is granted. Before building the pager, initView reads the stored
 * "firt install" flag, and when that flag is false it launches MainActivity and finishes.
 */
package com.quanebex.filemanager.ui.intro

import android.content.Intent
import android.view.LayoutInflater
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.storage.StoragePrefs
import com.quanebex.filemanager.base.BaseActivity
import com.quanebex.filemanager.base.rx.EventHelper
import com.quanebex.filemanager.base.rx.RxEvents
import com.quanebex.filemanager.databinding.ActivityIntroBinding
import com.quanebex.filemanager.dialog.DialogAskPermission
import com.quanebex.filemanager.ui.main.MainActivity
import com.quanebex.filemanager.utils.FileUtils

class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    override fun initControl() {
        binding.btnNext.setOnClickListener {
            // The last intro page asks for storage permission before moving on
            if (binding.viewpager.currentItem == 2) {
                DialogAskPermission.newInstance {
                    // The callback receives whether permission was granted; on false nothing
                    // happens and the user stays on this page to tap Next again.
                    requestPermissionStorage(true) {
                        if (it) gotoSplashActivity()
                    }
                }.show(supportFragmentManager)
            } else {
                // Any other page moves forward by one with a smooth scroll, e.g. index 0 to 1.
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
        }
    }

    private fun gotoSplashActivity() {
        val intent=Intent(this,MainActivity::class.java)
        activityLauncher.launch(intent)
        // finish() closes the intro so back navigation does not return to it.
        finish()
    }

    override fun initView() {
        window.navigationBarColor = resources.getColor(R.color.color_primary)
        // The flag defaults to true, so with no stored value the intro is shown.
        val isIntro = StoragePrefs.getBoolean(
            "firt install", true
        )
        if (!isIntro) {
            val intent=Intent(this,MainActivity::class.java)
            activityLauncher.launch(intent)
            finish()
        }
        FileUtils.configureWindow(this)
        // Builds one page per IntroTab constant, in declaration order.
        binding.viewpager.adapter = IntroPagerAdapter(FileUtils.IntroTab.values().toList())
        binding.indicator.setViewPager2(binding.viewpager)

    }

    override fun getViewBinding(): ActivityIntroBinding = ActivityIntroBinding.inflate(LayoutInflater.from(this))

    override fun onReceivedEvent(eventType: RxEvents.EventType?, data: Any?) {
        // Every event is forwarded unchanged to EventHelper.
        EventHelper.dispatch(this, eventType, data)
    }
}
