/*
 * Robolectric tests of the screens that need no login: announcements and their page, the product
 * grid, the price screens fed by the Portal fixture, the cart links behind order images, and the
 * chat page. PRICES gives, for each price screen, its fixture page name followed by pairs of view
 * id and expected text; both the price test and the rotation test walk it. List and price screens
 * fill in asynchronously, so each check waits with Portal.await before reading views.
 */
package com.dorritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void portal() throws Exception {
        Portal.start();
    }

    @Test
    public void announcementsListAndOpenTheirPage() throws Exception {
        Announcement list = Robolectric.setupActivity(Announcement.class);
        ListView view = list.findViewById(R.id.listView1);
        Portal.await(() -> view.getAdapter() != null);
        assertEquals(2, view.getAdapter().getCount());
        // Row 1 is the second announcement. The intent its click starts is used to build
        // Pageannouncement, whose title and HTML must carry that announcement's text and date.
        View row = view.getAdapter().getView(1, null, view);
        assertEquals("تخفیف زمستانه", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("2026-12-10", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Pageannouncement.class.getName(), next.getComponent().getClassName());

        Pageannouncement page = Robolectric.buildActivity(Pageannouncement.class, next).setup().get();
        assertEquals("تخفیف زمستانه", AccountTest.text(page, R.id.textView2));
        // The page body is loaded as data with a base URL, so the shadow's last
        // loadDataWithBaseURL call holds the HTML.
        String html = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("برای سرویس های جدید تخفیف در نظر گرفته شده است.") && html.contains("2026-12-10"));
    }

    @Test
    public void eachProductRowOpensItsScreen() {
        Products products = Robolectric.setupActivity(Products.class);
        Class<?>[] screens = {Hostlinuxiran.class, Hostlinux.class, Hostdl.class, Hostlinuxpro.class, Vpsgermany.class,
                Resellerwebhost.class, Emailserver.class, Dedservergermany.class, Listdomain.class, Appandroid.class};
        for (int row = 1; row <= 20; row++) {
            int id = products.getResources().getIdentifier("tableRow" + row, "id", "com.dorritec");
            products.findViewById(id).performClick();
            // Rows come in blocks of four covering two screens, odd rows on the first and even
            // rows on the second. Row 1 gives 0*2+0 = 0, Hostlinuxiran; row 4 gives 0*2+1 = 1; row
            // 6 gives 1*2+1 = 3, Hostlinuxpro; row 20 gives 4*2+1 = 9, Appandroid.
            Class<?> screen = screens[(row - 1) / 4 * 2 + (row - 1) % 2];
            assertEquals("row " + row, screen.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Each price screen, its page, and pairs of a view and the price the sample data gives it. */
    static final Object[][] PRICES = {
        {Hostlinux.class, "hostlinux-price", R.id.textView15, "110000", R.id.textView42, "13000", R.id.textView43, "130000", R.id.textView99, "170000"},
        {Hostlinuxiran.class, "hostiran-price", R.id.textView15, "210000", R.id.textView70, "25000", R.id.textView71, "250000"},
        {Hostlinuxpro.class, "hostpro-price", R.id.textView14, "31000", R.id.textView55, "34000"},
        {Hostdl.class, "hostdl-price", R.id.textView14, "41000", R.id.textView15, "410000", R.id.textView113, "480000"},
        {Resellerwebhost.class, "resellerweb-price", R.id.textView14, "51000", R.id.textView58, "510000", R.id.textView55, "54000", R.id.textView64, "540000"},
        {Vpsgermany.class, "vpsgermany-price", R.id.textView14, "61000", R.id.textView55, "64000"},
        {Dedservergermany.class, "dedserver-price", R.id.textView16, "71000", R.id.textView17, "142000", R.id.textView81, "150000"},
        {Listdomain.class, "domainregister", R.id.textView7, "810000", R.id.textView6, "3645000", R.id.textView27, "880000"},
    };

    @Test
    public void priceScreensShowThePortalsPricesAndOfferRetryWithoutPlan1() throws Exception {
        for (Object[] screen : PRICES) {
            Activity activity = Robolectric.setupActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
            // last is the index of the final view id, whose text is waited for as the sign the
            // screen has filled in. Hostlinux's entry has 10 items, for example, so last is 8 and
            // the wait is for textView99 to read 170000.
            int last = screen.length - 2;
            Portal.await(() -> AccountTest.text(activity, (Integer) screen[last]).equals(screen[last + 1]));
            // Pairs start at index 2: element i is the view id and i+1 its expected text.
            for (int i = 2; i < screen.length; i += 2) {
                assertEquals(screen[1] + " " + i, screen[i + 1], AccountTest.text(activity, (Integer) screen[i]));
            }
        }
        for (Object[] screen : PRICES) {
            // Each price page is rewritten with only a plan2 row. Without plan1, every screen must
            // offer a retry dialog.
            Portal.write("prices/" + screen[1] + ".txt", "plan\tannually\tmonthly\tsetup\nplan2\t1\t2\t3\n");
            ShadowDialog.reset();
            Robolectric.setupActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
            Portal.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
    }

    @Test
    public void aScreenRotatedWhileItsRequestRunsOffersRetryOnlyOnTheNewScreen() throws Exception {
        // With tasks held and the fixture stopped, each request fails only after recreate has
        // replaced the first instance. Exactly one retry AlertDialog must then appear, from the
        // new instance.
        List<Runnable> held = Portal.holdTasks();
        Portal.stop();
        List<Class<?>> screens = new ArrayList<>(List.of(Announcement.class));
        for (Object[] screen : PRICES) {
            screens.add((Class<?>) screen[0]);
        }
        for (Class<?> screen : screens) {
            ShadowDialog.reset();
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().recreate();
            Portal.run(held);
            long retries = ShadowDialog.getShownDialogs().stream()
                    .filter(dialog -> dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)).count();
            assertEquals(screen.getName(), 1, retries);
        }
    }

    @Test
    public void orderImagesOpenTheCart() {
        // Each entry holds the screen and the cart URL prefix, then pairs of image id and the
        // product id or domain action appended to that prefix.
        Object[][] orders = {
            {Hostlinux.class, "http://portal.hostingshop.example/cart.php?a=add&pid=", R.id.imageView24, 2, R.id.imageView25, 83,
                R.id.imageView26, 3, R.id.imageView27, 4, R.id.imageView28, 37, R.id.imageView29, 84, R.id.imageView30, 34},
            {Hostlinuxiran.class, "http://portal.webhost.example/cart.php?a=add&pid=", R.id.imageView18, 121, R.id.imageView19, 122,
                R.id.imageView20, 123, R.id.imageView21, 124, R.id.imageView22, 97},
            {Hostlinuxpro.class, "http://portal.hostshop.example/cart.php?a=add&pid=", R.id.imageView15, 88, R.id.imageView16, 89,
                R.id.imageView17, 90, R.id.imageView18, 91},
            {Hostdl.class, "http://portal.hostshop.example/cart.php?a=add&pid=", R.id.imageView24, 5, R.id.imageView25, 6,
                R.id.imageView26, 8, R.id.imageView27, 23, R.id.imageView28, 65, R.id.imageView29, 66, R.id.imageView30, 67, R.id.imageView35, 68},
            {Resellerwebhost.class, "http://portal.hostingco.example/cart.php?a=add&pid=", R.id.imageView15, 10, R.id.imageView16, 11,
                R.id.imageView17, 12, R.id.imageView18, 13},
            {Vpsgermany.class, "http://portal.hostco.example/cart.php?a=add&pid=", R.id.imageView18, 57, R.id.imageView19, 58,
                R.id.imageView20, 85, R.id.imageView21, 143},
            {Dedservergermany.class, "http://portal.hosting-shop.example/cart.php?a=add&pid=", R.id.imageView18, 125, R.id.imageView19, 126,
                R.id.imageView20, 127, R.id.imageView21, 128, R.id.imageView22, 129},
            {Emailserver.class, "http://portal.hosting.example/cart.php?a=add&pid=", R.id.imageView24, 112},
            {Appandroid.class, "http://portal.webhost.example/cart.php?a=add&pid=", R.id.imageView5, 131, R.id.imageView6, 133},
            {Listdomain.class, "http://portal.sample-provider.example/cart.php?a=add&domain=", R.id.imageView5, "register"},
        };
        for (Object[] screen : orders) {
            Activity activity = Robolectric.setupActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
            for (int i = 2; i < screen.length; i += 2) {
                activity.findViewById((Integer) screen[i]).performClick();
                Intent browser = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, browser.getAction());
                // The empty string makes + a string concatenation; with two Object operands alone
                // the expression would not compile.
                assertEquals(screen[1] + "" + screen[i + 1], browser.getDataString());
            }
        }
    }

    @Test
    public void chatLoadsItsPage() {
        Chatonline chat = Robolectric.setupActivity(Chatonline.class);
        WebView web = chat.findViewById(R.id.webView1);
        // Runs posted main-thread work before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://portal.webhost.example/app/chat.php", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
