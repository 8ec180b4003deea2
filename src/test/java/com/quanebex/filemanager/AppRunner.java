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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part of a run under Robolectric: it starts the app's activities the way Android would,
 * lets the main looper and the background threads run, follows every activity the app starts or
 * finishes, hands results back to the activity that asked for them, and plays the screens of other
 * apps (the all-files-access settings screen grants the access; any other answers "cancelled").
 */
public final class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Intent> intents = new HashMap<>();
    /** Screens reached, in order: one line each. */
    public final List<String> trail = new ArrayList<>();
    private final PrintStream out;
    private int shots;

    public AppRunner(PrintStream out) {
        this.out = out;
        // the device's primary shared storage, which Android lists as an external directory
        if (Environment.buildExternalStorageAppDataDirs(app.getPackageName()).length == 0) {
            ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        }
        // its size is that of the disk under it
        File storage = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / 4096), (int) (storage.getFreeSpace() / 4096),
                (int) (storage.getUsableSpace() / 4096));
    }

    /** Starts the manifest's launcher activity and follows the app until it settles. */
    public Activity start() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the app run (about 20 s of its time), following activities, until nothing changes. */
    public Activity settle() {
        for (int quiet = 0, round = 0; quiet < 3 && round < 100; round++) {
            for (int i = 0; i < 40; i++) {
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
        trail.add("other app: " + action + (intent.getData() == null ? "" : " " + intent.getData()));
        if (out != null) out.println("-- another app's screen: " + action + (intent.getData() == null ? "" : " " + intent.getData())
                + (grant ? " (all-files access switched on)" : ""));
        deliver(caller, intent, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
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
