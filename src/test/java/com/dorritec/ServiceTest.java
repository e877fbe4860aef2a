package com.dorritec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    static final String INVOICES = "clientid\tid\tdate\tduedate\ttotal\tstatus\n"
            + "1\t1001\t2026-11-01\t2026-11-10\t120000\tPaid\n1\t1002\t2026-12-01\t2026-12-10\t25000\tUnpaid\n"
            + "1\t1003\t2026-12-05\t2026-12-15\t90000\tUnpaid\n";

    Application app;

    @Before
    public void portal() throws Exception {
        Portal.start();
        app = RuntimeEnvironment.getApplication();
        // The device's notification sound: the host's part.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static int rows(String database, String table) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(database, 0, null);
        try {
            return db.rawQuery("SELECT * FROM " + table, null).getCount();
        } catch (Exception e) {
            return -1;
        } finally {
            db.close();
        }
    }

    /** A minute passes: TIME_TICK reaches ReceiverCall, and the service it starts runs. */
    void tick(ServiceController<Myservice> service) {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Myservice.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
    }

    /** The notification with that id: 0 for invoices, 1 for tickets. */
    Notification posted(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    @Test
    public void tickChecksNotifyNewUnpaidInvoicesAndAnsweredTickets() throws Exception {
        AccountTest.login("ali@example.com", "secret1");
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create();
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name2), foreground.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.app_name3), foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Splash.class.getName(), shadowOf(foreground.contentIntent).getSavedIntent().getComponent().getClassName());

        // The first check makes the baselines: 2 unpaid invoices, 1 answered ticket; both notify.
        tick(service);
        Portal.await(() -> rows("invoice.db", "invoice") == 2 && rows("ticket.db", "ticket") == 1);
        assertEquals("صورت حساب پرداخت نشده دارید", posted(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("تغییر وضعیت در تیکت های شما", posted(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        Portal.write("invoices.txt", INVOICES + "1\t1005\t2026-12-16\t2026-12-26\t30000\tUnpaid\n");
        tick(service);
        Portal.await(() -> posted(0) != null && rows("invoice.db", "invoice") == 3);
        assertEquals("صورت حساب پرداخت نشده دارید", posted(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Invoice.class.getName(), shadowOf(posted(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(posted(1));
        manager.cancelAll();

        Portal.write("tickets.txt", "clientid\ttid\ttitle\tstatus\tmessage\tdate\n1\t501\tا\tAnswered\tب\t2026-12-01\n1\t502\tج\tAnswered\tد\t2026-12-02\n");
        tick(service);
        Portal.await(() -> posted(1) != null && rows("ticket.db", "ticket") == 2);
        assertEquals("تغییر وضعیت در تیکت های شما", posted(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Ticket.class.getName(), shadowOf(posted(1).contentIntent).getSavedIntent().getComponent().getClassName());
        manager.cancelAll();

        // Nothing changed: no notification.
        tick(service);
        Start.letRequestsReturn(1500);
        assertNull(posted(0));
        assertNull(posted(1));

        // After a logout, a new unpaid invoice brings no notification.
        SQLiteDatabase client = app.openOrCreateDatabase("client.db", 0, null);
        client.execSQL("DELETE FROM client");
        client.close();
        Portal.write("invoices.txt", INVOICES + "1\t1005\t2026-12-16\t2026-12-26\t30000\tUnpaid\n1\t1006\t2026-12-16\t2026-12-26\t40000\tUnpaid\n");
        tick(service);
        Start.letRequestsReturn(1500);
        assertNull(posted(0));
    }

    @Test
    public void aStoredLoginTheServerRefusesIsDeleted() throws Exception {
        AccountTest.login("ali@example.com", "secret1");
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create();
        Portal.write("clients.txt", "clientid\tfirstname\tlastname\temail\tpassword\tcredit\n1\tعلی\tرضایی\tali@example.com\tchanged\t0\n");
        tick(service);
        Portal.await(() -> rows("client.db", "client") == 0);
    }

    @Test
    public void splashDownloadsANewerVersionAndOpensNoInstallerForAnUnsignedArchive() throws Exception {
        File apk = new File("/sdcard/Download/webhost.apk");
        apk.getParentFile().mkdirs(); // The device's Download folder: the host's part.
        apk.delete();
        Splash splash = Robolectric.setupActivity(Splash.class);
        Portal.await(() -> true);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());

        Portal.write("version.txt", "3.6\n");
        splash = Robolectric.setupActivity(Splash.class);
        Portal.await(() -> "نسخه جدید درحال دریافت است...".equals(ShadowToast.getTextOfLatestToast()));
        byte[] archive = Files.readAllBytes(Portal.DATA.resolve("webhost.apk"));
        Portal.await(() -> apk.length() == archive.length);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(archive, Files.readAllBytes(apk.toPath()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(apk.delete());
    }
}
