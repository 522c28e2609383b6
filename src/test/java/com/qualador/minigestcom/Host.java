package com.qualador.minigestcom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import standin.WebService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plays the Android system's part for the app under Robolectric: keeps the activity stack (starts
 * the activities the app asks for, resumes the one below when the top one finishes), runs the main
 * looper, waits for Volley's network threads and lets delayed tasks come due. System.exit is trapped
 * and recorded instead of ending the JVM. The web-service stand-in (stubs/webservice) runs beside it.
 */
public final class Host {
    /** How far ahead (in looper time) delayed tasks are run while the app settles. */
    private static final long HORIZON_MS = 6000;

    /** The web-service stand-in, started once; the proxy properties send the app's requests to it. */
    private static WebService server;
    private static Path photoDir;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Intent> externalIntents = new ArrayList<>();
    private final Application application = RuntimeEnvironment.getApplication();
    private boolean exited;

    /** Thrown in place of System.exit. */
    static final class ExitTrapped extends SecurityException {
        ExitTrapped(int status) {
            super("System.exit(" + status + ")");
        }
    }

    @SuppressWarnings("removal")
    Host() {
        freshProcess();
        server().reset();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
    }

    /**
     * Starts the stand-in on the port the JVM's https.proxyPort names, and has the JVM's HTTPS
     * connections trust its certificate; or gives the running one.
     */
    static WebService server() {
        if (server == null) {
            try {
                photoDir = Files.createTempDirectory("photo");
                server = WebService.start(Integer.getInteger("https.proxyPort"), photoDir);
                HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** The folder the stand-in serves item pictures from (photoDir/<customerId as 4 digits>/<ref>.jpg). */
    static Path photoDir() {
        server();
        return photoDir;
    }

    /**
     * Gives Util's static fields the values of a newly loaded class, as a new process of the app
     * has (Robolectric keeps loaded classes from one test to the next).
     */
    private static void freshProcess() {
        String name = Util.class.getName();
        ClassLoader appLoader = Util.class.getClassLoader();
        ClassLoader freshLoader = new ClassLoader(appLoader) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded == null) {
                        try (InputStream in = appLoader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] code = in.readAllBytes();
                            loaded = defineClass(className, code, 0, code.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(className, e);
                        }
                    }
                    return loaded;
                }
            }
        };
        try {
            Class<?> fresh = Class.forName(name, true, freshLoader);
            for (Field field : Util.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, fresh.getDeclaredField(field.getName()).get(null));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the program as the launcher does: Main_Activity, then lets it settle. */
    Host launch() {
        push(new Intent(application, Main_Activity.class));
        settle();
        return this;
    }

    /** Ends the app's process and starts it again; its local data and the stand-in's data stay. */
    Host restart() {
        endProcess();
        freshProcess();
        return launch();
    }

    @SuppressWarnings("removal")
    void close() {
        endProcess();
        System.setSecurityManager(null);
    }

    private void endProcess() {
        exited = false;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop();
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that fails while closing does not matter any more
            }
        }
        while (shadowOf(application).getNextStartedActivity() != null) {
            // intents of the ended process are dropped
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T top(Class<T> type) {
        Activity activity = top();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found "
                    + (activity == null ? "nothing" : activity.getClass().getSimpleName()));
        }
        return (T) activity;
    }

    boolean exited() {
        return exited;
    }

    List<Intent> externalIntents() {
        return externalIntents;
    }

    // ---------------------------------------------------------------- user actions

    <V extends View> V view(int id) {
        V view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + application.getResources().getResourceEntryName(id)
                    + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** Clicks a view of the top screen (it must be shown and enabled, as for a finger). */
    Host click(int id) {
        return click(view(id));
    }

    Host click(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("cannot click " + describe(view) + ": shown=" + view.isShown()
                    + " enabled=" + view.isEnabled());
        }
        view.performClick();
        settle();
        return this;
    }

    Host type(int id, String text) {
        EditText editText = view(id);
        editText.setText(text);
        return this;
    }

    /** Presses Enter in a field (key down and up), as a keyboard or a barcode scanner does. */
    Host enter(int id) {
        View view = view(id);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        return this;
    }

    Host check(int id, boolean checked) {
        CompoundButton button = view(id);
        button.setChecked(checked);
        return this;
    }

    /** Chooses the spinner entry whose text is text. */
    Host choose(int id, String text) {
        AdapterView<?> spinner = view(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                settle();
                return this;
            }
        }
        throw new AssertionError("no entry '" + text + "' in " + describe(spinner));
    }

    /** The row views the list shows now (the adapter's views, laid out by the ListView). */
    List<View> rows(int listId) {
        ListView listView = view(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            rows.add(listView.getAdapter().getView(i, null, listView));
        }
        return rows;
    }

    /** The row of the list, as laid out on screen, that shows text. */
    View row(int listId, String text) {
        ListView listView = view(listId);
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (texts(listView.getChildAt(i)).contains(text)) {
                return listView.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing '" + text + "' in list; rows: " + rowTexts(listId));
    }

    /** Clicks a view of the list row that shows text. */
    Host tap(int listId, String text, int viewId) {
        return click(row(listId, text).findViewById(viewId));
    }

    List<List<String>> rowTexts(int listId) {
        List<List<String>> all = new ArrayList<>();
        for (View row : rows(listId)) {
            all.add(texts(row));
        }
        return all;
    }

    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog;
    }

    /** Presses a dialog's button (DialogInterface.BUTTON_POSITIVE, ...). */
    Host answer(int which) {
        Dialog dialog = dialog();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        settle();
        return this;
    }

    Host yes() {
        return answer(DialogInterface.BUTTON_POSITIVE);
    }

    // ---------------------------------------------------------------- what the screen shows

    /** The shown texts of a view tree: labels, captions, typed text (or hints of empty fields). */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : shownViews(root)) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String text = textView.getText().toString();
                if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                    text = textView.getHint().toString();
                }
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return texts;
    }

    List<String> texts() {
        return texts(top().getWindow().getDecorView());
    }

    String text(int id) {
        TextView view = view(id);
        return view.getText().toString();
    }

    boolean shown(int id) {
        View view = top().findViewById(id);
        return view != null && view.isShown();
    }

    /** A printable picture of the top screen: title, shown texts, buttons and their state. */
    String screen() {
        Activity activity = top();
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity.getClass().getSimpleName()).append(" — ")
                .append(activity.getTitle()).append('\n');
        for (View view : shownViews(activity.getWindow().getDecorView())) {
            if (view instanceof Button && !(view instanceof CompoundButton)) {
                out.append("  [").append(((Button) view).getText().toString().replace('\n', ' '))
                        .append(view.isEnabled() ? "]" : "] (disabled)").append('\n');
            } else if (view instanceof CompoundButton) {
                out.append("  (").append(((CompoundButton) view).isChecked() ? "x" : " ").append(") ")
                        .append(((CompoundButton) view).getText()).append('\n');
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                out.append("  ____ ").append(editText.getText().length() > 0 ? editText.getText()
                        : "(" + editText.getHint() + ")").append('\n');
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' '))
                        .append('\n');
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  dialog: ").append(String.join(" | ", texts(dialog.getWindow().getDecorView())))
                    .append('\n');
        }
        return out.toString();
    }

    private static List<View> shownViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private String describe(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : application.getResources().getResourceEntryName(view.getId());
    }

    // ---------------------------------------------------------------- the system's part

    /**
     * Runs the app until nothing more happens: main-looper tasks, activities started or finished,
     * replies of the web service, and delayed tasks due within the horizon.
     */
    void settle() {
        try {
            run();
        } catch (ExitTrapped e) {
            exited = true;
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof ExitTrapped)) {
                throw e;
            }
            exited = true;
        }
    }

    private void run() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = SystemClock.uptimeMillis() + HORIZON_MS;
        while (true) {
            looper.idle();
            if (lifecycle() || backgroundBusy()) {
                if (backgroundBusy()) {
                    looper.poll(5);
                }
                deadline = SystemClock.uptimeMillis() + HORIZON_MS;
                continue;
            }
            if (!looper.isIdle()) {
                continue;
            }
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > deadline) {
                return;
            }
            looper.idleFor(Duration.ofMillis(Math.max(1, next.toMillis() - SystemClock.uptimeMillis())));
        }
    }

    /** Starts the activities the app asked for and removes the finished ones; true when any did. */
    private boolean lifecycle() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
            changed = true;
            if (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(application.getPackageName())) {
                externalIntents.add(intent);
                continue;
            }
            push(intent);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (!controller.get().isFinishing()) {
                continue;
            }
            changed = true;
            boolean wasTop = controller == stack.peek();
            stack.remove(controller);
            if (wasTop) {
                controller.pause();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
            controller.stop().destroy();
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
        if (below != null) {
            below.stop();
        }
    }

    /**
     * True while a Volley request is queued or on the wire, or a worker thread of the app runs: the
     * app's own background work that will post back to the main looper.
     */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String type = thread.getClass().getName();
            if (type.equals("com.android.volley.CacheDispatcher")
                    || type.equals("com.android.volley.NetworkDispatcher")) {
                if (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED
                        || !queuesEmpty(thread)) {
                    return true;
                }
            } else if (thread.getName().startsWith("pool-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static boolean queuesEmpty(Thread dispatcher) {
        for (Field field : dispatcher.getClass().getDeclaredFields()) {
            if (Collection.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    Collection<?> queue = (Collection<?>) field.get(dispatcher);
                    if (queue != null && !queue.isEmpty()) {
                        return false;
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return true;
    }
}
