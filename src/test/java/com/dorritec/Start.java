package com.dorritec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would, with the portal stand-in running: the manifest's launcher
 * activity, 4 s on the clock, then the screen it opened, saved to target/start.png. Run by
 * `mvn test -Dtest=Start`. To try more: -Dlogin=email:password logs in through drawer row 1, and
 * -Dopen=Products,Hostlinux opens those screens; each is saved as target/start-Screen.png.
 * -Dminutes=N then lets N minutes pass in real time, each ending with the system's TIME_TICK, and
 * prints the notifications that the background service posts (the portal's data in
 * target/portal/data can be changed meanwhile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Portal.start();
        Application app = RuntimeEnvironment.getApplication();
        // The device's notification sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorritec");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The device runs the service that Splash starts.
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity screen = show(shadowOf(splash).getNextStartedActivity());
        save(screen, "target/start.png");
        String login = System.getProperty("login");
        if (login != null) {
            NavigationTest.click(screen, 1);
            Activity dologin = show(shadowOf(screen).getNextStartedActivity());
            ((EditText) dologin.findViewById(R.id.editText1)).setText(login.split(":", 2)[0]);
            ((EditText) dologin.findViewById(R.id.editText2)).setText(login.split(":", 2)[1]);
            dologin.findViewById(R.id.button1).performClick();
            Portal.await(() -> shadowOf(dologin).peekNextStartedActivity() != null);
            show(shadowOf(dologin).getNextStartedActivity());
        }
        for (String name : System.getProperty("open", "").split(",")) {
            if (!name.isEmpty()) {
                show(new Intent().setClassName("com.dorritec", "com.dorritec." + name));
            }
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int minute = 1; minute <= Integer.getInteger("minutes", 0); minute++) {
            Thread.sleep(60000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, minute + 1);
            letRequestsReturn(3000);
            String seen = "";
            for (int id = 0; id <= 1; id++) { // invoices, tickets
                Notification posted = shadowOf(notifications).getNotification(id);
                if (posted != null) {
                    seen += " notification \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + "\"";
                }
                notifications.cancel(id);
            }
            System.out.println("Minute " + minute + ":" + (seen.isEmpty() ? " no notification" : seen));
        }
    }

    /** Opens a screen, gives its requests 2 s to come back, and saves it. */
    static Activity show(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        letRequestsReturn(2000);
        save(screen, "target/start-" + screen.getClass().getSimpleName() + ".png");
        return screen;
    }

    /** Runs the main looper for that many milliseconds of real time, while requests come back. */
    static void letRequestsReturn(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void save(Activity screen, String file) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + screen.getClass().getSimpleName() + " to " + file);
    }
}
