package com.drarolin.ifortzone.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drarolin.ifortzone.TestServer;
import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.data.User;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's start of the app: launches the manifest's MAIN/LAUNCHER activity as the system
 * would, lets the main looper run (the splash's delayed step), follows each activity the app
 * starts and saves a screenshot of every screen to target/screens/. The app server replacement
 * is started first, in-process, and the app pointed at it.
 * Run: mvn test -Dtest=Launcher [-Dscenario=session] (session: a signed-in user is on the device).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        TestServer.start(); // the app server replacement on this machine, for the screens that use it
        Application app = RuntimeEnvironment.getApplication();
        if ("session".equals(System.getProperty("scenario"))) {
            User user = new User();
            user.id = 1;
            user.userName = "demo";
            user.email = "demo@example.com";
            user.displayName = "演示用户";
            UserQuery.saveUserInfo(app, user);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int step = 1; intent != null && step <= 6; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            File png = new File(dir, String.format("%02d-%s.png", step, cls.getSimpleName()));
            screenshot(activity, png);
            System.out.println("[launcher] " + cls.getSimpleName() + " -> " + png);
            intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity(); // implicit intents leave the app
            }
        }
    }

    /** Runs the main looper through the delayed steps and lets background tasks post back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
