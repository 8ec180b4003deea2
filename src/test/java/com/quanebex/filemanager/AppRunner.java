package com.quanebex.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cleanup.filemanager.filebrowser.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.quanebex.filemanager.ui.intro.IntroActivity;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.velvatra.entities.storage.StoragePrefs;
import com.zk.libthirdsdk.utils.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part of a run under Robolectric: it starts the app's activities the way Android would,
 * lets the main looper and the background threads run, follows every activity the app starts or
 * finishes, hands results back to the activity that asked for them, and plays the screens of other
 * apps (the all-files-access settings screen grants the access, the uninstaller removes the app;
 * any other answers "cancelled").
 */
public final class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Intent> intents = new HashMap<>();
    /** Screens reached, in order: one line each. */
    public final List<String> trail = new ArrayList<>();
    /** The intents that went to other apps, in order. */
    public final List<Intent> otherApps = new ArrayList<>();
    private final PrintStream out;
    private int shots;

    public AppRunner(PrintStream out) {
        this.out = out;
        // The device's shared storage: one folder for the whole run, emptied for each new device,
        // with the public folders (Download, Pictures ...) inside it, as on a phone. The app keeps
        // these paths from their first use on.
        File storage = new File("target/device-storage").getAbsoluteFile();
        deleteContents(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        if (Environment.buildExternalStorageAppDataDirs(app.getPackageName()).length == 0) {
            ShadowEnvironment.addExternalDir(storage.getPath());
        }
        // its size is that of the disk under it
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / 4096), (int) (storage.getFreeSpace() / 4096),
                (int) (storage.getUsableSpace() / 4096));
        // the device's media store, which indexes that storage
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Starts the manifest's launcher activity and follows the app until it settles. */
    public Activity start() {
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * A first start, as a user who pages through the intro, allows storage access and agrees to
     * the privacy terms. Prints the screens on the way.
     */
    public Activity firstStart() {
        start();
        print();
        while (current() instanceof IntroActivity && dialog() == null) tap(R.id.btnNext);
        print();
        if (dialog() != null) tap(R.id.tvPositive);
        print();
        if (current() instanceof MainActivity && dialog() != null) tap(R.id.btn_agree);
        return current();
    }

    /** Starts the app as one installed before: intro seen, privacy terms agreed, all-files access on. */
    public Activity startInstalled() {
        StoragePrefs.putBoolean("firt install", false);
        AppPrefs.putBoolean(app, "privacy_dialog", true);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return start();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the app run (10 s of its time at a time), following activities, until nothing changes. */
    public Activity settle() {
        for (int quiet = 0, round = 0; quiet < 2 && round < 100; round++) {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                sleep();
            }
            boolean changed = followStarted();
            changed |= dropFinished();
            quiet = changed ? 0 : quiet + 1;
        }
        return current();
    }

    /** Runs the main looper and lets background threads post back, without moving the clock on. */
    public void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean followStarted() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            Activity caller = current();
            ComponentName component = next.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                playOtherApp(caller, next);
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
            }
            if (caller != null && !caller.isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(component), next).setup();
            callers.put(controller.get(), caller);
            intents.put(controller.get(), next);
            stack.push(controller);
            report("opens", controller.get());
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(ComponentName component) {
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void playOtherApp(Activity caller, Intent intent) {
        String action = String.valueOf(intent.getAction());
        boolean grant = action.contains("ALL_FILES_ACCESS_PERMISSION");
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the uninstaller removes the app and tells the others
        boolean uninstall = Intent.ACTION_UNINSTALL_PACKAGE.equals(action);
        if (uninstall) {
            shadowOf(app.getPackageManager()).removePackage(intent.getData().getSchemeSpecificPart());
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, intent.getData()));
        }
        trail.add("other app: " + action + (intent.getData() == null ? "" : " " + intent.getData()));
        otherApps.add(intent);
        if (out != null) out.println("-- another app's screen: " + action + (intent.getData() == null ? "" : " " + intent.getData())
                + (grant ? " (all-files access switched on)" : ""));
        deliver(caller, intent, grant || uninstall ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    private static void deliver(Activity caller, Intent request, int resultCode, Intent data) {
        if (caller == null || caller.isDestroyed()) return;
        try {
            shadowOf(caller).receiveResult(request, resultCode, data);
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result goes back
        }
    }

    private boolean dropFinished() {
        boolean changed = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity activity = c.get();
            if (!activity.isFinishing() || activity.isDestroyed()) continue;
            boolean top = c == stack.peek();
            if (top) c.pause();
            c.stop().destroy();
            stack.remove(c);
            deliver(callers.remove(activity), intents.remove(activity), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            if (top && !stack.isEmpty()) {
                stack.peek().restart().start().resume().visible();
                report("back to", stack.peek().get());
            }
            changed = true;
        }
        return changed;
    }

    private void report(String what, Activity activity) {
        trail.add(activity.getClass().getName());
        if (out != null) out.println("-- " + what + " " + activity.getClass().getName());
    }

    /** The dialog in front, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view with this id in the dialog in front, or else on the current screen. */
    public void tap(int id) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = current().findViewById(id);
        if (out != null) out.println("-- taps " + app.getResources().getResourceEntryName(id));
        view.performClick();
        settle();
    }

    /** Taps the view that shows this text (or its nearest clickable parent), in the dialog in front or on the screen. */
    public void tapText(String text) {
        Dialog dialog = dialog();
        View view = dialog != null ? reveal(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = reveal(current().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + current());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (out != null) out.println("-- taps \"" + text + "\"");
        view.performClick();
        settle();
    }

    /** Finds the text, scrolling the lists on the way when it is not in sight. */
    private View reveal(View root, String text) {
        View view = find(root, text);
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (RecyclerView list : lists) {
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                view = find(root, text);
            }
        }
        return view;
    }

    private static void collectLists(View view, List<RecyclerView> lists) {
        if (!view.isShown()) return;
        if (view instanceof RecyclerView) lists.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), lists);
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this id inside the list row that shows this text. */
    public void tapIn(String rowText, int id) {
        View view = find(current().getWindow().getDecorView(), rowText);
        if (view == null) throw new AssertionError("no \"" + rowText + "\" on " + current());
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        if (out != null) out.println("-- taps " + app.getResources().getResourceEntryName(id) + " of \"" + rowText + "\"");
        view.findViewById(id).performClick();
        settle();
    }

    /** Taps the view with this id in the list row that shows this text, then picks an item of the popup menu it opens. */
    public void rowMenu(String rowText, int moreId, int itemId) {
        tapIn(rowText, moreId);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** Picks an item of the screen's toolbar menu. */
    public void toolbarMenu(int itemId) {
        shadowOf(current()).clickMenuItem(itemId);
        settle();
    }

    /** The text of the view with this id in each row of the list, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Types the text into the field with this id, in the dialog in front or on the screen. */
    public void type(int id, String text) {
        Dialog dialog = dialog();
        View field = dialog != null ? dialog.findViewById(id) : null;
        ((TextView) (field != null ? field : current().findViewById(id))).setText(text);
    }

    /** Whether the text is in sight: in the dialog in front, or else on the screen. */
    public boolean shows(String text) {
        Dialog dialog = dialog();
        return find((dialog != null ? dialog.getWindow() : current().getWindow()).getDecorView(), text) != null;
    }

    /** Long-presses the view with this id inside the list row that shows this text. */
    public void longPressIn(String rowText, int id) {
        View view = find(current().getWindow().getDecorView(), rowText);
        if (view == null) throw new AssertionError("no \"" + rowText + "\" on " + current());
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        if (out != null) out.println("-- long-presses " + app.getResources().getResourceEntryName(id) + " of \"" + rowText + "\"");
        view.findViewById(id).performLongClick();
        settle();
    }

    /** Picks the item with this title in the popup menu in front. */
    public void pickMenu(String title) {
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getItemAtPosition(i)).getTitle()))) {
                if (out != null) out.println("-- picks \"" + title + "\"");
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item \"" + title + "\"");
    }

    /** Picks an item of the home screen's drawer. */
    public void drawer(int itemId) {
        NavigationView nav = current().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** Turns the device: the screen in front is made anew from its saved state, as on a rotation. */
    public void turn() {
        Activity before = current();
        Activity after = stack.peek().recreate().get();
        callers.put(after, callers.remove(before));
        intents.put(after, intents.remove(before));
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    /** Finishes every screen of the app, as leaving it does. */
    public void leave() {
        while (current() != null) {
            current().finish();
            settle();
        }
    }

    /** Prints the screen in front: its class, then each visible view with an id or a text. */
    public void print() {
        Activity activity = current();
        if (out == null || activity == null) return;
        out.println("== " + activity.getClass().getName());
        printTree(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("  == dialog");
            printTree(dialog.getWindow().getDecorView(), "    ");
        }
        savePicture(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void printTree(View view, String indent) {
        if (!view.isShown()) return;
        String id = view.getId() == View.NO_ID ? null : name(view.getId());
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean hasText = text != null && text.length() > 0;
        if (id != null || hasText) {
            out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (hasText ? " \"" + text.toString().replace('\n', ' ') + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTree(group.getChildAt(i), indent);
        }
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException generated) {
            return null;
        }
    }

    /** Saves a PNG of the view under target/screens, where the native graphics can draw. */
    private void savePicture(View root, String name) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            out.println("  (picture: " + file.getPath() + ")");
        } catch (Throwable cannotDraw) {
            out.println("  (no picture: " + cannotDraw + ")");
        }
    }
}
