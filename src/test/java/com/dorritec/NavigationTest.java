/*
 * Robolectric tests of the navigation shared by all screens: the splash timing, the options item
 * that toggles the right-hand drawer, what each drawer row opens on each screen, and the fall-back
 * to login when client.db has no client table. click binds a drawer row through the adapter, as
 * the list would, clicks its label, and then runs the main looper so the started activity or toast
 * is recorded.
 */
package com.dorritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void splashStartsTheServiceAndOpensMainAfterFourSeconds() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        Intent service = shadowOf(splash.getApplication()).getNextStartedService();
        assertEquals(Myservice.class.getName(), service.getComponent().getClassName());
        // Nothing opens at 3.9 seconds and Main opens 0.2 seconds later, which pins the delay
        // between 3.9 and 4.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerTogglesAndEachRowOpensItsScreen() {
        Class<?>[] screens = {Main.class, Products.class, Chatonline.class, Announcement.class, Hostlinux.class,
                Dologin.class, Emailserver.class, Pageannouncement.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

            // Targets of rows 0–4 with no client stored, so row 1 leads to Dologin.
            Class<?>[] rows = {Main.class, Dologin.class, Products.class, Chatonline.class, Announcement.class};
            for (int row = 0; row < rows.length; row++) {
                ShadowToast.reset();
                shadowOf(activity).clearNextStartedActivities();
                click(activity, row);
                Intent started = shadowOf(activity).getNextStartedActivity();
                // A row naming the screen itself only shows the toast. Dologin is the exception:
                // row 1 leads to it without being its own row, so it opens again.
                if (rows[row] == screen && screen != Dologin.class) {
                    assertEquals(screen + " row " + row, "در همین صفحه حضور دارید.", ShadowToast.getTextOfLatestToast());
                } else {
                    assertEquals(screen + " row " + row, rows[row].getName(), started.getComponent().getClassName());
                }
            }
            // Row 5 leaves the app through an ACTION_VIEW intent.
            click(activity, 5);
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void withoutAClientTableRowSixOpensNothingAndRowOneOneLogin() {
        Class<?>[] screens = {Announcement.class, Appandroid.class, ClientArea.class, Dedservergermany.class, Dologin.class,
                Domain.class, Emailserver.class, Hostdl.class, Hostlinux.class, Hostlinuxiran.class, Hostlinuxpro.class,
                Invoice.class, Listdomain.class, Pageannouncement.class, Products.class, Resellerwebhost.class,
                Servicehayman.class, Ticket.class, Vpsgermany.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            SQLiteDatabase db = activity.openOrCreateDatabase("client.db", 0, null);
            // The table is dropped after setup, so readUsername's query throws and username stays
            // empty. Row 6 must then start nothing, and row 1 must open Dologin.
            db.execSQL("DROP TABLE IF EXISTS client");
            db.close();
            shadowOf(activity).clearNextStartedActivities();
            ListView list = activity.findViewById(R.id.left_drawer);
            list.getAdapter().getView(6, null, list);
            assertNull(screen + " row 6", shadowOf(activity).getNextStartedActivity());
            if (screen != ClientArea.class) { // its row 1 is the screen itself
                click(activity, 1);
                assertEquals(screen + " row 1", Dologin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // The second null check shows that a single click on row 1 starts only one
                // activity.
                assertNull(screen + " row 1", shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    /** Runs the drawer's slide, as the host's frames would. */
    static void settle(DrawerLayout drawer) {
        // Twenty 50 ms steps, one simulated second in all, each followed by computeScroll to move
        // the drawer's scroller on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    static void click(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.left_drawer);
        // A new row is bound for each click, so its listener reflects the client table at that
        // moment.
        View radif = list.getAdapter().getView(row, null, list);
        radif.findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
