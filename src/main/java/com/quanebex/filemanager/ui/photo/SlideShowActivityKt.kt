/*
 * Shows a set of image paths as a full-screen slider with a per-photo action menu. initView takes
 * the global image list, finds the start photo, builds a parallel list of pairs off the main
 * thread, and then sets up the slider. The page listener keeps viewModel.currentIndex in sync, and
 * the share button and menu both act on the photo at that index. Actions that remove the photo
 * call notifiChangeed. It drops that index from both lists and rebuilds the adapter, so
 * listPhotoSlideShow and listItemSlideShow must always keep the same length and order.
 */
package com.quanebex.filemanager.ui.photo

import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cleanup.filemanager.filebrowser.R
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.velvatra.entities.file.shareFile
import com.quanebex.filemanager.base.BaseViewModelActivity
import com.quanebex.filemanager.base.rx.EventHelper
import com.quanebex.filemanager.base.rx.RxEvents
import com.quanebex.filemanager.bottomsheet.BottomSheetPhoto
import com.quanebex.filemanager.databinding.ActivitySlideshowBinding
import com.quanebex.filemanager.ui.photo.adapter.SlideImageAdapter
import com.quanebex.filemanager.utils.FileUtils.FileAction
import com.quanebex.filemanager.utils.FileUtils.MainCategory
import com.quanebex.filemanager.utils.FileUtils
import com.quanebex.filemanager.viewmodel.GlobalViewModel
import com.smarteist.autoimageslider.SliderAnimations
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlideShowActivityKt : BaseViewModelActivity<ActivitySlideshowBinding, PhotoViewModel>() {

    /**
     * Replaced by a new instance whenever the list changes; it stays null until the initView
     * coroutine has run.
     */
    private var adapter: SlideImageAdapter? = null

    override fun initControl() {
        binding.imvBack.setOnClickListener {
            finish()
        }
        binding.imvMenu.setOnClickListener {
            onMenuClick()
        }
        binding.imvShare.setOnClickListener {
           // currentIndex can equal the list size after the last photo is removed, for example 3
           // photos at index 2 leave size 2, so this return avoids an out-of-range read.
           if (viewModel.currentIndex >= viewModel.listPhotoSlideShow.size)
               return@setOnClickListener
           File(viewModel.listPhotoSlideShow[viewModel.currentIndex]).shareFile(
               this
           )
        }
    }

    private fun onMenuClick() {
        if (viewModel.currentIndex >= viewModel.listPhotoSlideShow.size)
            return
        // The File is captured when the menu opens, so the chosen action applies to this photo
        // even if the slider moves meanwhile.
        val file = File(viewModel.listPhotoSlideShow[viewModel.currentIndex])
        val bottomSheet = BottomSheetPhoto.newInstance(
            viewModel.listPhotoSlideShow[viewModel.currentIndex]
        ) {
            onPhotoAction(file, it)
        }
        bottomSheet.show(supportFragmentManager)
    }

    private fun onPhotoAction(file: File, action: FileAction) {
        when (action) {
            FileAction.OPEN_WITH -> {
                openFile(file)
            }

            FileAction.MOVE -> {
                // The chosen destination arrives untyped and is cast to a String path.
                chooseFolderToAction {
                    // A move takes the photo out of this folder view, so the slide is removed; a
                    // copy leaves it in place, so its callback does nothing.
                    moveFile(it as String, arrayListOf(file)) {
                        notifiChangeed()
                    }
                }
            }

            FileAction.COPY -> {
                chooseFolderToAction {
                    copyFile(it as String, arrayListOf(file)) {}
                }
            }

            FileAction.SHARE -> {
                file.shareFile(this)
            }

            FileAction.BOOK_MASK -> {
                addBookMask(file) {}
            }


            FileAction.RENAME -> {
                showDialogRename2File(file) {}
            }

            FileAction.COMPRESS -> {
                compress(listOf(file)) {}
            }

            FileAction.SAFE_BOX -> {
                addSafeBox(arrayListOf(file)) {
                    notifiChangeed()
                }
            }

            FileAction.DELETE -> {
                // The slide is removed only when the callback reports true.
                showDialogDelete(arrayListOf(file), true) {
                    if (it) notifiChangeed()
                }
            }


            FileAction.PROPERTIES -> {
                showPropertiesFile(file)
            }

            FileAction.HIDE -> {
                hideFile(file) { if (it) notifiChangeed() }
            }

            FileAction.SHORT_CUT -> {
                addShortcut(file)
            }

            else -> {
            }
        }
    }

    private fun setTextCount(index: Int) {
        // The title reads like "1 of 5" for index 0 in a list of 5, using the localized
        // R.string.of word.
        lifecycleScope.launch {
            binding.tvTitle.text =
                (index + 1).toString() + " " + getString(R.string.of) + " " + viewModel.listPhotoSlideShow.size.toString()
        }

    }

    /**
     * Removes the current slide from both parallel lists and rebuilds the slider at the same
     * index, so the next photo takes its place. It then tells other screens that the recent-files
     * and photos categories need refreshing.
     */
    fun notifiChangeed() {
        viewModel.listPhotoSlideShow.removeAt(viewModel.currentIndex)
        viewModel.listItemSlideShow.removeAt(viewModel.currentIndex)
        // finish() only schedules the close, so the steps below still run on the emptied list.
        if (viewModel.listPhotoSlideShow.size == 0) {
            finish()
        }
        adapter = SlideImageAdapter(viewModel.listItemSlideShow) {
        }
        // The listener is made a no-op while the adapter is swapped, so page callbacks raised by
        // the swap do not reach updateCurrentIndex; the real listener is attached again
        // afterwards.
        binding.slideview.setCurrentPageListener {
        }
        setTextCount(viewModel.currentIndex)
        binding.slideview.setSliderAdapter(adapter!!)
        binding.slideview.setCurrentPageListener {
            updateCurrentIndex(it)
        }
        binding.slideview.setCurrentPagePosition(viewModel.currentIndex)
        RxEvents.postDeletePhotoSlide()
        RxEvents.postFetchQuickAccess(
            listOf(
                MainCategory.RECENT_FILE.titleId,
                MainCategory.PHOTOS.titleId
            )
        )
    }

    override fun initView() {
        super.initView()
        val bundle = intent
        if (bundle != null) {
            lifecycleScope.launch {
                delay(100)

                showHideLoading(true)
                // Build the photo list and locate the start photo off the main thread
                withContext(Dispatchers.IO) {
                    // If no path matches this key, currentIndex keeps whatever value it already
                    // had.
                    val key = intent.getStringExtra("KEY_START_PHOTO")
                    viewModel.listPhotoSlideShow =
                        (globalViewModel.value as GlobalViewModel).fullListImage as ArrayList<String>
                    val listData = viewModel.listPhotoSlideShow
                    for (index in 0 until listData.size) {
                        if (key == listData[index]) {
                            viewModel.currentIndex = index
                            break
                        }
                    }
                    // Each path is paired with 0 to form the adapter's items, in the same order as
                    // listPhotoSlideShow.
                    for (path in listData) {
                        viewModel.listItemSlideShow.add(Pair(path, 0))
                    }
                }
                setTextCount(viewModel.currentIndex)

                with(binding.slideview) {
                    setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    setAutoCycleDirection(0)
                    // Sets the seconds between pages while auto-cycling is on.
                    scrollTimeInSec = 3
                    val listData = viewModel.listItemSlideShow
                    this@SlideShowActivityKt.adapter = SlideImageAdapter(listData) {
                    }
                    setSliderAdapter(this@SlideShowActivityKt.adapter!!)
                    // Passes the target index minus the slider's current position; a fresh slider
                    // at 0 with start index 4 receives 4.
                    setCurrentPagePosition(viewModel.currentIndex - currentPagePosition)
                    setCurrentPageListener {
                        updateCurrentIndex(it)
                    }
                }
                showHideLoading(false)
            }
        }
    }

    /**
     * Called on every page change. Reaching the last page stops playback, so 10 photos stop at
     * index 9.
     */
    private fun updateCurrentIndex(currentIndex: Int) {
        setTextCount(currentIndex)
        viewModel.currentIndex = currentIndex
        if (viewModel.currentIndex == viewModel.listPhotoSlideShow.size - 1) {
            plauPauseSlideShow(false)
        }
    }

    override fun initObserver() {
    }

    /**
     * Play fades the toolbar out and hides it when the fade ends; pause shows it before the
     * fade-in starts. Keep-screen-on is switched after 300 ms, matching the animation length.
     */
    private fun plauPauseSlideShow(isPlay: Boolean) {
        with(binding.slideview) {
            // Moves the slider to the tracked index before auto-cycling is toggled.
            setCurrentPagePosition(viewModel.currentIndex)
            setAutoCycle(isPlay)
            if (isPlay) {
                startAutoCycle()
            } else {
                stopAutoCycle()
            }
        }
        val techniques = if (isPlay) Techniques.FadeOut else Techniques.FadeIn
        YoYo.with(techniques).duration(300).onEnd {
            if (isPlay) {
                binding.toolbar.visibility = View.GONE
            }
        }.onStart {
            if (!isPlay) {
                binding.toolbar.visibility = View.VISIBLE
            }
        }.playOn(binding.toolbar)
        Handler().postDelayed({
            FileUtils.setKeepScreenOn(this, isPlay)
        }, 300)
    }

    /**
     * Leaving the screen restores the screen-on settings and sets the white status bar; onResume
     * applies the slideshow versions again.
     */
    override fun onPause() {
        super.onPause()
        FileUtils.restoreScreenOnPause(this)
        FileUtils.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    override fun onResume() {
        super.onResume()
        FileUtils.setupScreenOnResume(this)
        FileUtils.setStatusBarColor(this, resources.getColor(R.color.status_bar))
    }

    override fun getViewBinding(): ActivitySlideshowBinding =
        ActivitySlideshowBinding.inflate(LayoutInflater.from(this))

    override fun getViewModelClass(): Class<PhotoViewModel> {
        return PhotoViewModel::class.java
    }

    /**
     * Every event received is handed to EventHelper along with this activity.
     */
    override fun onReceivedEvent(eventType: RxEvents.EventType, data: Any?) {
        EventHelper.dispatch(this, eventType, data)
    }
}
