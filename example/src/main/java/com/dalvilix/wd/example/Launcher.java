/*
 * Runs one Robolectric test whose run method launches the chosen host activity, then reads script
 * lines from standard input and calls settle after each one. main sets properties, starts
 * StubServer and runs the test through JUnitCore, so exit code 1 means the test failed.
 * mActivities is a stack: launch pushes onto it, settle pushes activities the app starts and drops
 * finished ones, and the script ends when it empties. execute handles device lines first, then
 * dispatches the rest by host, mostly through the reflective call.
 */
package com.dalvilix.wd.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalvilix.stubs.server.StubServer;
import com.dalvilix.wd.adpld.ad.PldBanner;
import com.dalvilix.wd.adpld.ad.PldInterstitial;
import com.dalvilix.wd.adpld.listener.PldBannerListener;
import com.dalvilix.wd.adpld.listener.PldInterstitialListener;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.platform.CWD;
import com.dalvilix.wd.platform.EWD;
import com.dalvilix.wd.platform.LWD;
import com.dalvilix.wd.platform.UWD;
import com.dalvilix.wd.platform.UWDOld;
import com.dalvilix.wd.platform.UWDSplash;
import com.dalvilix.wd.platform.WD;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example app under Robolectric (the device) with the stand-in server, launches one host
 * and plays the script read from standard input: one call a line, a name and its space-separated
 * arguments. Hosts: unity (UWD), unity-old (UWDOld), splash (UWDSplash, then what it starts), cocos
 * (CWD), egret (EWD: the handler of that name gets the rest of the line), laya (LWD), wd (WD), pld
 * (house ads: banner, interstitial, show), splash-ad (the game's splash, then its main page). Host
 * lines for every host: grant, deny, wait MS, dialog positive|negative, click ID-OR-TAG, back,
 * network off|on, download.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Only main uses this port, to start StubServer.
     */
    private static final int PORT = 8765;
    /**
     * Read inside Robolectric's sandbox, which loads this class anew: main passes it as a property.
     */
    private static final String sHost = System.getProperty("wd.example.host", "wd");

    public static void main(String[] args) throws Exception {
        // Robolectric instruments the Android jars itself instead of loading preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Outside hosts (Bugly's reports) go to a closed local port: this machine has no network.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        // Without an argument the host falls back to wd.
        if (args.length > 0) {
            System.setProperty("wd.example.host", args[0]);
        }
        new StubServer(PORT).start();
        // Run through JUnitCore so RobolectricTestRunner builds the sandboxed device around run.
        // Any failure's trace is printed below.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("error: " + failure.getTrace());
        }
        // Exit code 0 only when run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Stack of running activities, newest first; the activity at peek is the one script lines act
     * on.
     */
    private final Deque<ActivityController<? extends Activity>> mActivities = new ArrayDeque<>();
    /**
     * The request already answered, so a second grant or deny reports that nothing is pending.
     */
    private ShadowActivity.PermissionsRequest mAnswered;
    /**
     * Compared by identity, so each dialog is printed once when it shows and once when it closes.
     */
    private Dialog mSeenDialog;
    /**
     * Compared by identity, so each new toast is printed once.
     */
    private Toast mSeenToast;
    /**
     * Set by the pld interstitial line; the show line uses whichever was made last.
     */
    private PldInterstitial mInterstitial;
    /**
     * The online NetworkInfo, saved at the first network line so that "network on" can restore it
     * after "off" set null.
     */
    private NetworkInfo mOnline;

    @Test
    public void run() throws Exception {
        Class<? extends Activity> host = hostActivity();
        // An unknown host prints the accepted names and returns without launching anything.
        if (host == null) {
            System.out.println("error: unknown host " + sHost
                    + " (unity, unity-old, splash, cocos, egret, laya, wd, pld, splash-ad)");
            return;
        }
        System.out.println("host " + sHost + ": " + host.getSimpleName());
        // The device's shared storage: its root holds the public Download directory.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // A device's download ids are row ids, from 1; Robolectric's DownloadManager starts at 0.
        ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", 0L);
        launch(Robolectric.buildActivity(host));
        // Called before the script so what the host shows at start is printed first.
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at end of input or once every activity has finished; any lines still
        // waiting are never read.
        for (String line; (line = in.readLine()) != null && !mActivities.isEmpty(); ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                execute(line);
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            // Also runs after a failed line, so whatever happened before the exception is still
            // shown.
            settle();
        }
        System.out.println(mActivities.isEmpty() ? "no activity left" : "end of script");
    }

    /**
     * wd and pld share GameActivity; they differ only in how execute dispatches lines that are not
     * device lines.
     */
    private static Class<? extends Activity> hostActivity() {
        switch (sHost) {
            case "unity":
                return UWD.class;
            case "unity-old":
                return UWDOld.class;
            case "splash":
                return UWDSplash.class;
            case "cocos":
                return CWD.class;
            case "egret":
                return EWD.class;
            case "laya":
                return LayaGameActivity.class;
            case "wd":
            case "pld":
                return GameActivity.class;
            case "splash-ad":
                return SplashActivity.class;
            default:
                return null;
        }
    }

    /**
     * run never reads a line once the stack is empty, so peek has an activity here.
     */
    private Activity activity() {
        return mActivities.peek().get();
    }

    private void launch(ActivityController<? extends Activity> controller) {
        mActivities.push(controller);
        // Focus is given after setup, as a device gives it once the window is shown.
        controller.setup().windowFocusChanged(true);
    }

    private void execute(String line) throws Exception {
        // Words are split on whitespace, so one argument cannot contain a space. Egret handlers
        // receive the raw rest of the line instead.
        String[] words = line.split("\\s+");
        String name = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        switch (name) {
            case "grant":
            case "deny":
                answerPermissions(name.equals("grant"));
                return;
            case "wait":
                // The main looper is idled about every 10 ms of real time, so work the SDK posts
                // runs during the pause. For example, "wait 500" gives roughly 50 idles.
                long end = System.currentTimeMillis() + Long.parseLong(args[0]);
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(10);
                }
                return;
            case "dialog":
                tapDialog(args[0]);
                return;
            case "click":
                click(args[0]);
                return;
            case "back":
                // A full press, down then up, as a device sends it. Key handlers see both events,
                // and Activity's own back handling runs on the up event.
                activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            case "network":
                ConnectivityManager connectivity = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
                // The first network line keeps the current NetworkInfo. After that, "off" sets
                // null and "on" restores the saved one, never null.
                mOnline = mOnline != null ? mOnline : connectivity.getActiveNetworkInfo();
                shadowOf(connectivity).setActiveNetworkInfo(args[0].equals("on") ? mOnline : null);
                // Focus is given again, so code that reads the network when focus returns sees the
                // change.
                mActivities.peek().windowFocusChanged(true);
                return;
            case "download":
                download();
                return;
            default:
                break;
        }
        switch (sHost) {
            case "egret":
                // EWD keeps its EgretNativeAndroid in a private field. Its externalInterfaces map
                // is keyed by the line's first word, and the handler receives the rest of the line
                // trimmed, so "pay 1 2" hands "1 2" to pay.
                Field field = EWD.class.getDeclaredField("mNativeAndroid");
                field.setAccessible(true);
                EgretNativeAndroid engine = (EgretNativeAndroid) field.get(activity());
                if (!engine.externalInterfaces.containsKey(name)) {
                    System.out.println("error: no handler " + name);
                    return;
                }
                engine.externalInterfaces.get(name).callback(line.substring(name.length()).trim());
                return;
            case "pld":
                house(name);
                return;
            case "cocos":
                // cocos and laya pass no target, so only static methods of CWD and LWD can be
                // called this way.
                call(CWD.class, null, name, args);
                return;
            case "laya":
                call(LWD.class, null, name, args);
                return;
            case "wd":
                // A new WD serves instance methods such as isRewardVideoHide; static ones ignore
                // it.
                call(WD.class, new WD(), name, args);
                return;
            default:
                // Other hosts call methods on whatever activity is now on top, such as one a
                // splash started.
                call(activity().getClass(), activity(), name, args);
        }
    }

    /**
     * Calls the public method of that name whose script arguments match in number: Activity and
     * Application parameters get the running ones, listener parameters one that prints.
     */
    private void call(Class<?> type, Object target, String name, String[] args) throws Exception {
        boolean named = false;
        for (Method method : type.getMethods()) {
            // Object's methods are skipped, so names such as toString or wait never match.
            if (!method.getName().equals(name) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            // named tells a wrong argument count apart from an unknown name in the final error.
            named = true;
            Class<?>[] params = method.getParameterTypes();
            List<Object> values = new ArrayList<>();
            Iterator<String> next = Arrays.asList(args).iterator();
            // Parameters are filled in order: Activity subclasses, Application and interfaces
            // never use up a script word, and every other parameter takes the next one. A method
            // (Activity, String, int, listener) therefore needs exactly two words, such as "initX
            // a 3".
            for (Class<?> param : params) {
                if (Activity.class.isAssignableFrom(param)) {
                    values.add(activity());
                } else if (param == Application.class) {
                    values.add(RuntimeEnvironment.getApplication());
                } else if (param.isInterface() || param == PermissionsResultAction.class) {
                    values.add(printing(param));
                } else if (next.hasNext()) {
                    values.add(convert(param, next.next()));
                } else {
                    // Too few words rule this overload out; too many are caught just below, and
                    // the next overload with the same name is tried.
                    values = null;
                    break;
                }
            }
            if (values == null || next.hasNext()) {
                continue;
            }
            // Static methods get a null target. The first overload whose shape fits wins, in
            // getMethods order, which Java does not specify.
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, values.toArray());
            if (method.getReturnType() != void.class) {
                // Object arrays such as getPermissionsArrays' String[] are printed element by
                // element; null prints as null.
                System.out.println("= " + (result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
            }
            return;
        }
        System.out.println(named ? "error: " + name + " does not take " + args.length + " arguments"
                : "error: unknown call " + name);
    }

    private static Object convert(Class<?> type, String value) {
        // Only int has a boxed case; long, boolean and float match primitives only. Every other
        // type, String included, receives the word unchanged.
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == boolean.class) {
            // Boolean.parseBoolean gives false for any word other than "true" in any letter case.
            return Boolean.parseBoolean(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == String[].class) {
            // Arrays are written comma-separated without spaces: "1,0" gives int[]{1, 0}.
            return value.split(",");
        } else if (type == int[].class) {
            return Arrays.stream(value.split(",")).mapToInt(Integer::parseInt).toArray();
        }
        return value;
    }

    /**
     * A listener of that type that prints each callback as "listener NAME ARGS".
     */
    private static Object printing(Class<?> type) {
        // PermissionsResultAction is not an interface, so Proxy cannot implement it, and it gets a
        // subclass written here instead.
        if (type == PermissionsResultAction.class) {
            return new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    System.out.println("listener onGranted");
                }

                @Override
                public void onDenied(String permission) {
                    System.out.println("listener onDenied " + permission);
                }
            };
        }
        InvocationHandler handler = (proxy, method, args) -> {
            // Object methods are answered here so the proxy works in sets and maps: equality is
            // identity, hashCode is the identity hash, and toString is the type's simple name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            StringBuilder line = new StringBuilder("listener ").append(method.getName());
            // Proxy passes null args for a callback without parameters, hence the empty fallback.
            for (Object arg : args == null ? new Object[0] : args) {
                line.append(' ').append(arg);
            }
            System.out.println(line);
            return null;
        };
        // The interface's own class loader is used, so the interface is visible to it, as Proxy
        // requires.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private void house(String name) {
        switch (name) {
            case "banner":
                // Placement "example", full width at the bottom of the content. The view is
                // attached before loadAd is called.
                PldBanner banner = new PldBanner(activity(), "example", (PldBannerListener) printing(PldBannerListener.class));
                activity().addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                banner.loadAd();
                return;
            case "interstitial":
                mInterstitial = new PldInterstitial(activity(), "example",
                        (PldInterstitialListener) printing(PldInterstitialListener.class));
                mInterstitial.loadAd();
                return;
            case "show":
                // Shows the interstitial from the last interstitial line without loading it again.
                mInterstitial.showAd();
                return;
            default:
                System.out.println("error: unknown call " + name + " (banner, interstitial, show)");
        }
    }

    private void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        // Only the latest request can be answered; if it is the one answered before, nothing new
        // is pending.
        if (request == null || request == mAnswered) {
            System.out.println("error: no permission request pending");
            return;
        }
        mAnswered = request;
        // Every permission in the request gets the same answer, so granting a two-permission
        // request yields two PERMISSION_GRANTED.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // On grant the application's permission state changes too, so later permission checks
            // agree with the answer; deny leaves that state as it was.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivered as the system does, so the activity no longer counts the request as pending.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
    }

    /**
     * The device's DownloadManager: fetches each download not yet done into its destination, then
     * broadcasts its completion.
     */
    private void download() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor. Every row is visited, and finished ones are
        // skipped by their status.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    continue;
                }
                // The destination URI's path is used as a plain file path, and an existing file
                // there is replaced.
                File file = new File(request.getDestination().getPath());
                // The file is fetched with the JVM's own URL handling, not through Robolectric.
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Marked successful before the broadcast, so a receiver that queries the id sees
                // it done and a later download line skips it.
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("downloaded " + request.getUri() + " to " + file);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    private void tapDialog(String button) {
        // Only AlertDialogs are searched for buttons, and the latest one must still be showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("error: no dialog shown");
            return;
        }
        // Any word other than "negative" presses the positive button.
        View view = dialog.getButton(button.equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        if (view == null || view.getVisibility() != View.VISIBLE) {
            System.out.println("error: the dialog has no " + button + " button");
            return;
        }
        view.performClick();
    }

    /**
     * Taps the view of that id name or tag, in the shown dialog or the running activity.
     */
    private void click(String name) {
        // getIdentifier answers 0 when the name is not an id in the app's package; only tags are
        // then searched.
        int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        // The showing dialog is searched before the activity, so a view present in both is tapped
        // in the dialog.
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity().getWindow().getDecorView());
        for (View root : roots) {
            View view = id != 0 ? root.findViewById(id) : null;
            // Within one root an id match wins over a tag match.
            view = view != null ? view : root.findViewWithTag(name);
            if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("error: no view " + name);
    }

    /**
     * Lets the main looper run, then prints what the device shows: started activities (launched
     * when they are the app's), dialogs and toasts; finished activities are closed.
     */
    private void settle() {
        // Idled first, so posted work such as a startActivity has happened before started intents
        // are read.
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        // Each started intent is taken once. Permission requests are only printed, because
        // answerPermissions delivers their result.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("permissions asked: " + Arrays.toString(
                        intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
                continue;
            }
            System.out.println("started " + intent.toUri(0));
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            // Only activities of this app's package are launched; any other intent is printed as
            // started and goes no further.
            if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
                try {
                    // The intent goes with the controller so the new activity sees its extras.
                    // launch pushes it on the stack, making it the target of later lines.
                    launch(Robolectric.buildActivity(Class.forName(resolved.activityInfo.name)
                            .asSubclass(Activity.class), intent));
                } catch (ClassNotFoundException e) {
                    System.out.println("error: " + e);
                }
            }
        }
        // Iterator removal lets finished activities come off the deque while it is walked.
        for (Iterator<ActivityController<? extends Activity>> it = mActivities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                System.out.println("finished " + controller.get().getClass().getSimpleName());
                it.remove();
                // An EWD is only taken off the stack; it is not driven through pause, stop and
                // destroy here.
                if (!(controller.get() instanceof EWD)) {
                    controller.pause().stop().destroy();
                }
            }
        }
        // Idled again, so work posted while activities were destroyed or launched runs before
        // dialogs and toasts are read.
        ShadowLooper.idleMainLooper();
        if (mSeenDialog != null && !mSeenDialog.isShowing()) {
            System.out.println("dialog closed");
            mSeenDialog = null; // shown again, it is printed again
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, so one shown and replaced within a single line is
        // never printed.
        if (dialog != null && dialog != mSeenDialog && dialog.isShowing()) {
            mSeenDialog = dialog;
            if (dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("dialog " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage()
                        + buttons(alert));
            } else {
                System.out.println("dialog " + dialog.getClass().getSimpleName());
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        // Compared by identity, so the same text shown as a new toast is printed again.
        if (toast != null && toast != mSeenToast) {
            mSeenToast = toast;
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Lists the visible positive and then negative button texts, as " [OK] [Cancel]"; the result
     * is empty when neither button is visible.
     */
    private static String buttons(AlertDialog dialog) {
        StringBuilder buttons = new StringBuilder();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            View button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buttons.append(" [").append(((android.widget.Button) button).getText()).append(']');
            }
        }
        return buttons.toString();
    }
}
