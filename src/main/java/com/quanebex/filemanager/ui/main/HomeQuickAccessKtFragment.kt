/*
 * Shows the home quick access entries and opens the matching screen when an entry is tapped.
 * Entries come from viewModel.listQuickAccess with an ADD entry appended. Values pushed through
 * the global view model's pairTypeSizeLiveData are written into matching entries. Bus events can
 * update the stored selection, request a recount, reload entries or show and hide the whole view.
 * An entry matches a category when its done field equals that MainCategory titleId. adapter is
 * lateinit and is assigned in initView, so any access before then throws
 * UninitializedPropertyAccessException.
 */
package com.quanebex.filemanager.ui.main

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.file.MediaFiles
import com.velvatra.entities.storage.StoragePrefs
import com.quanebex.filemanager.base.BaseActivity
import com.quanebex.filemanager.base.BaseViewModelFragment
import com.quanebex.filemanager.base.rx.RxEvents
import com.quanebex.filemanager.databinding.FragmentHomeQuickAccessBinding
import com.quanebex.filemanager.dialog.DialogMessage
import com.quanebex.filemanager.dialog.DialogQuickAccess
import com.quanebex.filemanager.model.TransferProgress
import com.quanebex.filemanager.ui.apk.ApksActivity
import com.quanebex.filemanager.ui.appmanager.AppManagerActivity
import com.quanebex.filemanager.ui.compressed.CompressedActivity
import com.quanebex.filemanager.ui.document.DocumentActivity
import com.quanebex.filemanager.ui.main.adapter.QuickAccessAdapter
import com.quanebex.filemanager.ui.music.MusicActivity
import com.quanebex.filemanager.ui.passcode.PassCodeActivity
import com.quanebex.filemanager.ui.photo.PhotoBucketActivity
import com.quanebex.filemanager.ui.recentfile.RecentFilesActivity
import com.quanebex.filemanager.ui.storage.StorageActivity
import com.quanebex.filemanager.ui.trash.SpecialActivity
import com.quanebex.filemanager.ui.video.VideoBucketActivity
import com.quanebex.filemanager.utils.FileUtils.MainCategory
import com.zk.libthirdsdk.ads.AdsManager
import java.util.Arrays

class HomeQuickAccessKtFragment : BaseViewModelFragment<FragmentHomeQuickAccessBinding, MainViewModel>() {

    private lateinit var adapter: QuickAccessAdapter

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeQuickAccessBinding {
        return FragmentHomeQuickAccessBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        adapter = QuickAccessAdapter(ArrayList(), context)
        binding.rcv.adapter = adapter
        // On each tap the matching screen opens first, then an interstitial ad load is requested
        // from the hosting activity.
        adapter.setCallBackAdapter { item: TransferProgress ->
            openScreenFunction(item)
            AdsManager.getInstance().loadInterstitialAd(requireActivity(), true, null)

        }
     }

    override fun initData() {
    }

    /**
     * Checks categories in order and acts on the first whose titleId equals item.done; an entry
     * matching none does nothing.
     */
    private fun openScreenFunction(item: TransferProgress) {
        if (item.done == MainCategory.DOCUMENTS.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, DocumentActivity::class.java))
        } else if (item.done == MainCategory.MUSIC.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, MusicActivity::class.java))
        } else if (item.done == MainCategory.PHOTOS.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, PhotoBucketActivity::class.java))
        } else if (item.done == MainCategory.VIDEOS.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, VideoBucketActivity::class.java))
        } else if (item.done == MainCategory.APK.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, ApksActivity::class.java))
        } else if (item.done == MainCategory.APP_MANAGER.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, AppManagerActivity::class.java))
        } else if (item.done == MainCategory.RECENT_FILE.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, RecentFilesActivity::class.java))
        } else if (item.done == MainCategory.DOWNLOADS.titleId) {
            // Downloads opens the storage browser at the downloads path instead of a dedicated
            // activity.
            StorageActivity.start(requireActivity(), MediaFiles.Paths.downloadsPath)
        } else if (item.done == MainCategory.COMPRESSED.titleId) {
            baseActivity.activityLauncher.launch(Intent(activity, CompressedActivity::class.java))
        } else if (item.done == MainCategory.SAFE_BOX.titleId) {
            // TextUtils.isEmpty treats null and empty alike, so either case counts as no password
            // and the user is prompted to set one.
            if (TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
                DialogMessage.Builder()
                    .setTitle(getString(R.string.safe_box))
                    .setDescription(getString(R.string.set_safebox_password_first))
                    .setNegative(getString(R.string.cancel)) { dialog: DialogMessage ->
                        dialog.dismiss()
                    }
                    .setPositive(getString(R.string.set_now)) { dialog, _ ->
                        dialog.dismiss()
                        showDialogPasswordSafeBox(true)
                    }
                    .build()
                    .show(parentFragmentManager)

            } else {
                // With a password stored, the passcode screen runs against the "password open app"
                // key, and the lambda opens the safe box folder in SpecialActivity.
                PassCodeActivity.start(
                    requireActivity() as BaseActivity<*>,
                    "password open app"
                ) {
                    SpecialActivity.start(
                        requireActivity(),
                        MediaFiles.Paths.getSafeBoxPath(
                            requireActivity()
                        )
                    )
                }
            }
        } else if (item.done == MainCategory.TRASH.titleId) {
            // Trash reuses SpecialActivity, pointed at the trash path.
            SpecialActivity.start(
                requireActivity(),
                MediaFiles.Paths.getTrashPath(requireContext())
            )
        } else if (item.done == MainCategory.ADD.titleId) {
            DialogQuickAccess().show(childFragmentManager)
        }
    }

    override fun initControl() {
    }

    override fun initObserver() {
        // Each pair holds a titleId and a value; the first entry whose done equals pair.first gets
        // pair.second in startTime, e.g. (MUSIC.titleId, 2048) sets the music entry to 2048 and
        // stops scanning.
        globalViewModel.value.pairTypeSizeLiveData.observe(viewLifecycleOwner) { pair ->
            val items = adapter.list
            for (i in items.indices) {
                val item = items[i]
                if (item.done == pair.first) {
                    item.startTime = pair.second
                    break
                }
            }
            // The whole list is redrawn after every pair, even when no entry matched.
            adapter.notifyDataSetChanged()
        }
        // Requested before observing; LiveData delivers its latest value once the observer is
        // registered and active, so the result is not lost.
        viewModel.getAllQuickAccessSelected()
        viewModel.listQuickAccess.observe(this) {
            // Copied so ADD can be appended without changing the emitted list; ADD always ends up
            // last.
            val list = it.toMutableList()
            list.add(
                TransferProgress(
                    MainCategory.ADD.titleId,
                    0,
                    0,
                    MainCategory.ADD.iconId
                )
            )
            adapter.addDatas(list)
        }
    }

    override fun onReceivedEvent(eventType: RxEvents.EventType?, data: Any?) {
        when (eventType) {
            RxEvents.EventType.UPDATE_QUICK_ACCESS -> {
                // data must be a List of TransferProgress, which the view model applies to the
                // adapter.
                viewModel.updateQuickAccess(adapter, data as List<TransferProgress>)

            }

            RxEvents.EventType.FETCH_QUICK_ACCESS -> {
                fetchSizeQuickAccess(data as List<Int>)
            }

            RxEvents.EventType.NOTIFY_UPDATE_ALL_FILE -> {
                // Reloads the selection, which reaches the listQuickAccess observer again.
                viewModel.getAllQuickAccessSelected()
            }

            RxEvents.EventType.SEARCH_HOME -> {
                // data must be a Boolean or the cast throws; view is null outside the view
                // lifecycle, so then nothing changes.
                if (data as Boolean) {
                    view?.visibility = View.VISIBLE
                } else {
                    view?.visibility = View.GONE

                }
            }

            else -> {

            }
        }
    }

    fun fetchSizeQuickAccess(type: List<Int>) {
        // RECENT_FILE is always appended and duplicates are kept: [MUSIC.titleId] becomes
        // [MUSIC.titleId, RECENT_FILE.titleId].
        val list = type + Arrays.asList(MainCategory.RECENT_FILE.titleId)
        // The fetch waits until the fragment is resumed, so a request made in the background runs
        // on return.
        lifecycleScope.launchWhenResumed {
            globalViewModel.value.fetchSizeWithTypeQuickAccess(list)
        }
    }
}
