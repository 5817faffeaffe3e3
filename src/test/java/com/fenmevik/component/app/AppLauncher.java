/*
 * Runs the app inside Robolectric against a local NewsServer and reports what it shows. main
 * starts the server on a free port and passes its base URL and the arguments to the launch test
 * through system properties. It then runs that one test with JUnit, prints any failures and exits
 * with 0 or 1. launch builds the Intent, starts the Activity, waits with settle, prints the view
 * tree from dump and saves a PNG through capture.
 */
package com.fenmevik.component.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.NewsServer;

/**
 * Starts the app under Robolectric (its host here) against the news server replacement:
 *   mvn -q test-compile exec:java [-Dexec.args="com.x.SomeActivity key=value ..."]
 * With no arguments it opens the launcher Activity. It lets the main looper and the network
 * settle, prints the view tree and writes target/screenshots/launch.png.
 * Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        NewsServer server = NewsServer.start(0);
        // System properties are JVM-wide, so the test can still read these values even though
        // Robolectric loads it in its own class loader.
        System.setProperty("news.base.url", server.baseUrl());
        System.setProperty("launch.args", String.join("\n", args));
        // Request.method runs only the launch method, and JUnit still applies the class's
        // Robolectric runner and config.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.out.println(result.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] args = System.getProperty("launch.args", "").split("\n");
        Intent intent;
        // With no arguments, the joined string is empty and split turns it into one empty element.
        // args[0] is then empty, so the package's launcher Intent is used.
        if (args[0].isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setClassName(context, args[0]);
            for (int i = 1; i < args.length; i++) {
                // Each extra is split at its first '=': "key=a=b" gives key "key" and value "a=b".
                int eq = args[i].indexOf('=');
                intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the Activity through create, start, resume and making it visible before the
        // looper is settled.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();

        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), 0, sb);
        System.out.println("Launched " + cls.getName() + " (application " + context.getClass().getName() + ")");
        System.out.print(sb);
        System.out.println("Screenshot: " + capture(activity, "launch").getAbsolutePath());
    }

    /**
     * Runs what the main looper holds until the background requests have answered.
     */
    public static void settle() throws InterruptedException {
        // About 30 × 50 ms = 1.5 s of idling and sleeping, so answers from background threads can
        // post back to the main looper; one last idle then runs whatever they posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        AtomicInteger result = new AtomicInteger(-1);
        // The copy reports through result::set on a main-looper Handler, so the idle that follows
        // is what delivers the result before the bitmap is written.
        PixelCopy.request(activity.getWindow(), bitmap, result::set, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void dump(View v, int depth, StringBuilder sb) {
        // Each line is two spaces per depth, then the class name, id name, quoted text and a
        // not-visible mark. For example, a depth-1 TextView with id title starts with two spaces
        // and "TextView #title".
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids that the resources cannot name are printed in hex instead.
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" (not visible)");
        }
        sb.append('\n');
        // Children of a hidden group are not listed, but the group itself still appears with its
        // mark.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
