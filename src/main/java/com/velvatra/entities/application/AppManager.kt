/*
 * Lists the device's apps as Parcelable AppInfo records and runs actions on one package: back up,
 * share or install an APK, launch it, open its store or settings page, and uninstall it. listApps
 * merges launcher activities with installed packages, removes duplicate package names, filters by
 * AppFilter and loads a label, icon, install time and size for each entry. Backup and share both
 * copy the APK at sourceDir through copyFile, under a name built by apkFileName. backupApk and
 * hasBackupApk build the same external-storage path, so a backup is found again only while both
 * build it the same way.
 */
package com.velvatra.entities.application

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import com.velvatra.entities.R
import com.velvatra.entities.activity.ActivityLauncher
import com.velvatra.entities.file.MediaFiles
import com.velvatra.entities.file.computeTotalSize
import com.velvatra.entities.file.shareFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object AppManager {

    /**
     * Chooses the branch in listApps: SYSTEM keeps entries with FLAG_SYSTEM set, USER_INSTASLLED
     * keeps those with it clear, and ALL or a null filter keeps every entry.
     */
    enum class AppFilter {
        ALL,
        USER_INSTASLLED,
        SYSTEM
    }

    /**
     * Snapshot of one app; the setters are private, so values are set only through the
     * constructors, including the one that reads a Parcel.
     */
    class AppInfo : Parcelable {
        /**
         * The value 1 is kept only by the no-argument constructor; every other constructor
         * overwrites it.
         */
        var flags = 1
            private set
        var label: String? = null
            private set
        var sourceDir: String? = null
            private set
        var packageName: String? = null
            private set
        var firstInstallTime: Long? = null
            private set
        var size: Long? = null
            private set
        var icon: Drawable? = null
            private set

        constructor(
            flags: Int,
            label: String?,
            sourceDir: String?,
            packageName: String?,
            installTime: Long?,
            size: Long?,
            icon: Drawable?
        ) {
            this.flags = flags
            this.label = label
            this.sourceDir = sourceDir
            this.packageName = packageName
            firstInstallTime = installTime
            this.size = size
            this.icon = icon
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order that the Parcel constructor reads back in the same
         * order, so any added field has to be added at the same position in both. writeValue is
         * used for the Long fields so that a null survives the trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.flags)
            dest.writeString(label)
            dest.writeString(sourceDir)
            dest.writeString(packageName)
            dest.writeValue(firstInstallTime)
            dest.writeValue(size)
            // An icon that is no bitmap (an adaptive icon, say) travels as none.
            val bitmap = (icon as? BitmapDrawable)?.bitmap
            dest.writeParcelable(bitmap, flags)
        }

        constructor()

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift
         * every later value.
         */
        protected constructor(parcel: Parcel) {
            this.flags = parcel.readInt()
            label = parcel.readString()
            sourceDir = parcel.readString()
            packageName = parcel.readString()
            firstInstallTime = parcel.readValue(Long::class.java.classLoader) as Long?
            size = parcel.readValue(Long::class.java.classLoader) as Long?
            val bitmap = parcel.readParcelable<Bitmap>(AppInfo::class.java.classLoader)
            // The icon always comes back as a BitmapDrawable, whatever type it had before
            // parceling.
            icon = BitmapDrawable(bitmap)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppInfo> = object : Parcelable.Creator<AppInfo> {
                override fun createFromParcel(source: Parcel): AppInfo {
                    return AppInfo(source)
                }

                override fun newArray(size: Int): Array<AppInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Can throw NameNotFoundException when a package found by the first query cannot be looked up
     * by getApplicationInfo or getPackageInfo. Every returned entry loads its label and icon and
     * reads its APK file length, so the cost grows with the number of apps.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun listApps(context: Context, appFilter: AppFilter?): List<AppInfo> {
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The set of Applications that show in Launcher
        val pkgAppsList: List<ResolveInfo> = context.packageManager.queryIntentActivities(mainIntent, 0)
        val applicationInfoList: MutableList<ApplicationInfo> = mutableListOf()
        for (resolveInfo in pkgAppsList) {
            applicationInfoList.add(
                context.packageManager.getApplicationInfo(
                    resolveInfo.activityInfo.packageName,
                    0
                )
            )
        }
        val packageManager = context.packageManager
        val installedApplications =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // Launcher apps come first, so when a package appears in both lists, its launcher-derived
        // ApplicationInfo is the one kept.
        val mergedList: MutableList<ApplicationInfo> = ArrayList(
            applicationInfoList + installedApplications
        )

        // Remove duplicates based on packageName
        val uniqueSet: MutableSet<String?> = HashSet()
        val uniqueMergedList: MutableList<ApplicationInfo?> =
            ArrayList()
        for (appInfo in mergedList) {
            // HashSet.add returns false for a name already seen, so only the first occurrence
            // passes; with "a.b" in both lists, the launcher copy stays and the later one is
            // dropped.
            if (uniqueSet.add(appInfo.packageName)) {
                uniqueMergedList.add(appInfo)
            }
        }

        // Now uniqueMergedList contains the unique ApplicationInfo objects from the merged list
        Log.d("TAG", "getApplicationsInDevice: " + uniqueMergedList.size)
        // A null filter falls through to the else branch, which builds the same list as ALL.
        return when (appFilter) {
            AppFilter.SYSTEM -> {
                val filteredList = uniqueMergedList.filter {
                    // The infix `and` binds tighter than `==`, so this tests the masked bits;
                    // FLAG_SYSTEM is 1, and flags 0x81 gives 0x81 and 1 = 1, which matches, so the
                    // entry is kept.
                    it!!.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM
                }
                // Size is the length of the base APK file at sourceDir, and File.length gives 0
                // when that file does not exist.
                filteredList.map {
                    AppInfo(
                        it!!.flags,
                        it.loadLabel(packageManager).toString(),
                        it.sourceDir,
                        it.packageName,
                        packageManager.getPackageInfo(it.packageName, 0).firstInstallTime,
                        File(it.sourceDir).length(),
                        it.loadIcon(packageManager)
                    )
                }
            }

            AppFilter.USER_INSTASLLED -> {
                uniqueMergedList.filter {
                    it!!.flags and ApplicationInfo.FLAG_SYSTEM == 0
                }.map {
                    AppInfo(
                        it!!.flags,
                        it.loadLabel(packageManager).toString(),
                        it.sourceDir,
                        it.packageName,
                        packageManager.getPackageInfo(it.packageName, 0).firstInstallTime,
                        File(it.sourceDir).length(),
                        it.loadIcon(packageManager)
                    )
                }
            }

            AppFilter.ALL -> {
                uniqueMergedList.map {
                    AppInfo(
                        it!!.flags,
                        it.loadLabel(packageManager).toString(),
                        it.sourceDir,
                        it.packageName ?: "",
                        packageManager.getPackageInfo(it.packageName, 0).firstInstallTime,
                        File(it.sourceDir).length(),
                        it.loadIcon(packageManager)
                    )
                }
            }

            else -> {
                uniqueMergedList.map {
                    AppInfo(
                        it!!.flags,
                        it.loadLabel(packageManager).toString(),
                        it.sourceDir,
                        it.packageName ?: "",
                        packageManager.getPackageInfo(it.packageName, 0).firstInstallTime,
                        File(it.sourceDir).length(),
                        it.loadIcon(packageManager)
                    )
                }
            }
        }
    }

    /**
     * Copies the APK to <external storage>/<app name>/BackupApk/<label>.apk, asks for a media
     * scan, then calls callback with the copy result and the path. The callback also runs when the
     * copy fails.
     */
    @JvmStatic
    @WorkerThread
    fun backupApk(activity: Activity, app: AppInfo, @MainThread callback: (Boolean, String) -> Unit) {
        val backupFile = File(
            Environment.getExternalStorageDirectory().path,
            activity.getString(R.string.app_name) + File.separator + "BackupApk" + File.separator + apkFileName(app.label)
        )
        val result = copyFile(app.sourceDir, backupFile)
        // The scan lets other apps see the new file through the media store; the scan's own
        // completion callback is ignored.
        MediaFiles.scanFile(activity, backupFile.path) {}
        callback.invoke(result, backupFile.path)
    }

    /**
     * Only checks that a file exists at the path backupApk would write; it does not compare its
     * contents with the installed APK.
     */
    @JvmStatic
    fun hasBackupApk(activity: Activity, app: AppInfo): Boolean {
        val backupFile = File(
            Environment.getExternalStorageDirectory().path,
            activity.getString(R.string.app_name) + File.separator + "BackupApk" + File.separator + apkFileName(app.label)
        )
        return backupFile.exists()
    }

    /**
     * Turns the label into one file name by replacing path separators and NUL with underscores, so
     * "Foo/Bar" becomes "Foo_Bar.apk". A null label becomes "null.apk" through toString.
     */
    private fun apkFileName(label: String?): String {
        return label.toString()
            .replace('/', '_')
            .replace('\\', '_')
            .replace('\u0000', '_') + ".apk"
    }

    /**
     * Sums the value computeTotalSize gives for each installed app's publicSourceDir.
     */
    @JvmStatic
    fun getInstalledAppsSize(context: Context): Long {
        val appsInfos = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        var totalApkSize: Long = 0
        for (appInfo in appsInfos) {
            val sourceDir = File(appInfo.publicSourceDir)
            totalApkSize += sourceDir.computeTotalSize()
        }
        return totalApkSize
    }

    /**
     * Opens the APK with the package-archive MIME type. NEW_TASK allows a non-Activity context,
     * and the read grant lets the installer open the content URI. If nothing handles the intent,
     * the error is only printed.
     */
    @JvmStatic
    fun installApk(context: Context, path: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(path)
        val data = getFileUri(context, file)
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // checks if Exported file uri permission required
    private fun getFileUri(context: Context, file: File): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                context, context.applicationContext.packageName + ".provider",
                file
            )
        }
        return Uri.fromFile(file)
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String) {
        try {
            val launchIntent =
                context.packageManager.getLaunchIntentForPackage(packageName) ?: run {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=$packageName")
                    }
                }
            with(launchIntent) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openInStore(context: Context, packageName: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Opens the details screen for this package; if no activity handles it, the general list of
     * installed applications is shown instead.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity, packageName: String) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    /**
     * Creates missing parent directories and the target file, then streams the source in 2048-byte
     * chunks. FileOutputStream truncates, so an existing target is overwritten. Returns false when
     * the file cannot be created or any IOException occurs.
     */
    @WorkerThread
    fun copyFile(sourcePath: String?, tempFile: File): Boolean {
        val source = File(sourcePath)
        try {
            val dir = tempFile.parentFile
            if (!dir.exists()) {
                dir.mkdirs()
            }
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return false
                }
            }
            FileInputStream(source).use { fis ->
                FileOutputStream(tempFile).use { fos ->
                    var read: Int
                    val buf = ByteArray(2048)
                    // read returns -1 at end of stream, which ends the loop; `use` closes both
                    // streams even when an exception is thrown.
                    while (fis.read(buf).also { read = it } > 0) {
                        fos.write(buf, 0, read)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * The copy goes into the app's cache directory, which the system may clear when storage runs
     * low.
     */
    @JvmStatic
    fun shareApk(activity: Activity, app: AppInfo) {
        val output = File(
            activity.cacheDir.path + File.separator + "apkShared" + File.separator + apkFileName(app.label)
        )
        // The APK is copied on each share, and shared only when the copy completes.
        if (copyFile(app.sourceDir, output)) {
            output.shareFile(activity)
        }
    }

    /**
     * EXTRA_RETURN_RESULT asks the uninstaller to report an outcome, which launchWithCallback
     * passes on to onUninstallResult.
     */
    @JvmStatic
    fun uninstallApp(
        activityLauncher: ActivityLauncher<Intent, ActivityResult>,
        packageName: String,
        unInstallSuccess: (Unit) -> Unit
    ) {
        // `with` returns its last expression, and putExtra returns the same Intent, so intent is
        // that Intent only while putExtra stays the last call.
        val intent = with(Intent(Intent.ACTION_UNINSTALL_PACKAGE)) {
            data = Uri.parse("package:${packageName}")
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
        }
        activityLauncher.launchWithCallback(intent) {
            onUninstallResult(unInstallSuccess, it)
        }
    }

    /**
     * Only RESULT_OK calls unInstallSuccess; any other result code, such as a cancel, is ignored
     * without a call.
     */
    private fun onUninstallResult(unInstallSuccess: (Unit) -> Unit, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            unInstallSuccess(Unit)
        }
    }

}
