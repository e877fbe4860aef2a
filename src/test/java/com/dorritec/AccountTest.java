/*
 * Robolectric tests of login, the stored client row, the account screens and logout, run against
 * the Portal fixture. login fills in and submits Dologin's form, then waits for either a started
 * screen or a status message. client reads client.db directly, so tests can check what login and
 * logout stored. Tests that change the server's answer rewrite the fixture's data files; tests
 * that need a refusal between two requests hold the background tasks with Portal.holdTasks and
 * release them step by step with Portal.run.
 */
package com.dorritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void portal() throws Exception {
        // Restarts the fixture before each test, so data files rewritten by one test do not reach
        // the next.
        Portal.start();
    }

    /** Logs in through Dologin and returns the intent it opens. */
    static Intent login(String email, String password) throws Exception {
        Dologin dologin = Robolectric.setupActivity(Dologin.class);
        ((EditText) dologin.findViewById(R.id.editText1)).setText(email);
        ((EditText) dologin.findViewById(R.id.editText2)).setText(password);
        dologin.findViewById(R.id.button1).performClick();
        TextView status = dologin.findViewById(R.id.textView2);
        // A one-element array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Stops waiting on a started activity or on a status text that begins like the
        // refused-details or connection-error messages asserted further down.
        Portal.await(() -> (next[0] = shadowOf(dologin).getNextStartedActivity()) != null
                || status.getText().toString().startsWith("مشخصات") || status.getText().toString().startsWith("خطا"));
        if (next[0] == null) {
            // Failing with the status text makes a refused login report its reason.
            throw new AssertionError(status.getText().toString());
        }
        return next[0];
    }

    static Cursor client() {
        // Opens the same client.db the app uses, through the test application; mode 0 is private
        // mode.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("client.db", 0, null);
        return db.rawQuery("SELECT * FROM client", null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginStoresTheClientAndClientAreaCountsByStatus() throws Exception {
        Intent next = login("ali@example.com", "secret1");
        assertEquals(ClientArea.class.getName(), next.getComponent().getClassName());
        Cursor row = client();
        assertTrue(row.moveToFirst());
        // Login stores the server's client row in the table's column order: id in column 0, email
        // in 3, credit in 5.
        assertEquals("1", row.getString(0));
        assertEquals("ali@example.com", row.getString(3));
        assertEquals("150000", row.getString(5));

        // Started with the intent login returned, as the app itself would start it.
        ClientArea area = Robolectric.buildActivity(ClientArea.class, next).setup().get();
        // The active-ticket counter filling in is taken as the sign that the portal's answers have
        // been applied.
        Portal.await(() -> !text(area, R.id.tedadactiveticket).isEmpty());
        assertEquals("علی رضایی", text(area, R.id.clientname));
        int[] ids = {R.id.tedadactiveservice, R.id.tedadsuspendservice, R.id.tedaddeactiveservice,
                R.id.tedadactivedoamin, R.id.tedadpendingdomain, R.id.tedaddeactivedoamin,
                R.id.tedadactiveinvoice, R.id.tedaddeactiveinvoice, R.id.tedadrefundinvoice,
                R.id.tedadactiveticket, R.id.tedaddeactiveticket, R.id.tedadinprogressticket};
        // Expected counts per status from the fixture's sample data, in the same order as ids.
        String[] counts = {"1", "1", "2", "1", "1", "2", "2", "1", "1", "4", "1", "1"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("counter " + i, counts[i], text(area, ids[i]));
        }
        area.findViewById(R.id.imageView3).performClick();
        assertEquals(Invoice.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongDetailsAndEmptyFieldsAreRefused() throws Exception {
        // A wrong password and an unknown email both get the same refusal text, and no screen is
        // started.
        for (String[] details : new String[][] {{"ali@example.com", "wrong"}, {"nobody@example.com", "secret1"}}) {
            Dologin dologin = Robolectric.setupActivity(Dologin.class);
            ((EditText) dologin.findViewById(R.id.editText1)).setText(details[0]);
            ((EditText) dologin.findViewById(R.id.editText2)).setText(details[1]);
            dologin.findViewById(R.id.button1).performClick();
            // The button is enabled again once the request ends, which marks the answer as
            // arrived.
            Portal.await(() -> dologin.findViewById(R.id.button1).isEnabled());
            assertEquals("مشخصات ورود اشتباه است!", text(dologin, R.id.textView2));
            assertNull(shadowOf(dologin).getNextStartedActivity());
        }
        // With the password left empty, the check is local: the message is set at once without
        // waiting, and the button stays enabled.
        Dologin dologin = Robolectric.setupActivity(Dologin.class);
        ((EditText) dologin.findViewById(R.id.editText1)).setText("ali@example.com");
        dologin.findViewById(R.id.button1).performClick();
        assertEquals("نام کاربری و رمز عبور خود را وارد کنید", text(dologin, R.id.textView2));
        assertTrue(dologin.findViewById(R.id.button1).isEnabled());
    }

    @Test
    public void aStoredLoginTheServerRefusesGoesBackToLogin() throws Exception {
        Intent next = login("ali@example.com", "secret1");
        // The server now holds a different password, so the stored login is refused; ClientArea
        // must then open Dologin and empty the client table.
        Portal.write("clients.txt", "clientid\tfirstname\tlastname\temail\tpassword\tcredit\n1\tعلی\tرضایی\tali@example.com\tchanged\t0\n");
        ClientArea area = Robolectric.buildActivity(ClientArea.class, next).setup().get();
        Intent[] login = new Intent[1];
        Portal.await(() -> (login[0] = shadowOf(area).getNextStartedActivity()) != null);
        assertEquals(Dologin.class.getName(), login[0].getComponent().getClassName());
        assertFalse(client().moveToFirst());
    }

    @Test
    public void aServerThatDoesNotAnswerOffersRetry() throws Exception {
        Intent next = login("ali@example.com", "secret1");
        // With the fixture stopped, requests fail and a retry dialog appears: its negative button
        // must carry the yes string and its positive button the no string.
        Portal.stop();
        ClientArea area = Robolectric.buildActivity(ClientArea.class, next).setup().get();
        Portal.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(area.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(area.getString(R.string.no), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The fixture is restarted before retry is pressed, so the repeated request succeeds,
        // which the service counter filling in shows.
        Portal.start();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Portal.await(() -> text(area, R.id.tedadactiveservice).equals("1"));
    }

    @Test
    public void logoutFromDrawerRowSixEmptiesTheClientTable() throws Exception {
        login("ali@example.com", "secret1");
        // Products is built while logged in and stays open, to show that a screen created before
        // logout reads the table again when its rows are bound.
        Products products = Robolectric.setupActivity(Products.class);
        NavigationTest.click(products, 1);
        assertEquals(ClientArea.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        Emailserver other = Robolectric.setupActivity(Emailserver.class);
        ListView drawer = other.findViewById(R.id.left_drawer);
        // Row 6 is bound while a client is stored, so its label has the logout listener.
        View row = drawer.getAdapter().getView(6, null, drawer);
        row.findViewById(R.id.textView1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the confirming one, the one that empties the table.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Portal.await(() -> !client().moveToFirst());
        // Products, still open from before, follows the logout: row 1 opens the login, row 6 is blank.
        NavigationTest.click(products, 1);
        assertEquals(Dologin.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        drawer = products.findViewById(R.id.left_drawer);
        assertEquals("", ((TextView) drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void aLoginRefusedBetweenItsTwoRequestsCanBeTriedAgain() throws Exception {
        // The same clients file, but with another password, so the server refuses the stored
        // details.
        String changed = "clientid\tfirstname\tlastname\temail\tpassword\tcredit\n1\tعلی\tرضایی\tali@example.com\tchanged\t0\n";
        // Background tasks are held instead of run. The first Portal.run lets the first request
        // through, the file is changed, and the second run meets the refusal. That refusal must
        // show the connection-error text, leave the button enabled and start nothing.
        List<Runnable> held = Portal.holdTasks();
        Dologin dologin = Robolectric.setupActivity(Dologin.class);
        ((EditText) dologin.findViewById(R.id.editText1)).setText("ali@example.com");
        ((EditText) dologin.findViewById(R.id.editText2)).setText("secret1");
        dologin.findViewById(R.id.button1).performClick();
        Portal.run(held);
        Portal.write("clients.txt", changed);
        Portal.run(held);
        assertEquals("خطا در اتصال به سرور!", text(dologin, R.id.textView2));
        assertTrue(dologin.findViewById(R.id.button1).isEnabled());
        assertNull(shadowOf(dologin).getNextStartedActivity());

        // The same on the account summary, with a stored login: it offers retry.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("client.db", 0, null);
        // Stores the client row directly, in the table's column order, so ClientArea starts with a
        // stored login.
        db.execSQL("INSERT INTO client VALUES (?, ?, ?, ?, ?, ?)", new Object[] {"1", "علی", "رضایی", "ali@example.com", "secret1", "150000"});
        db.close();
        Portal.start(); // the sample data again
        // Clears earlier dialogs, so the final check can only see one shown by this ClientArea.
        ShadowDialog.reset();
        Robolectric.setupActivity(ClientArea.class);
        Portal.run(held);
        Portal.write("clients.txt", changed);
        Portal.run(held);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** Builds row i of a list screen's ListView, as the list does. */
    static View row(Activity activity, int list, int i) {
        ListView view = activity.findViewById(list);
        return view.getAdapter().getView(i, null, view);
    }

    static int icon(View row, int id) {
        // Compares icons by the drawable resource id Robolectric records for the image's drawable.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFourListsShowTheClientsRows() throws Exception {
        login("ali@example.com", "secret1");
        // Appends a fifth service whose cycle is "One Time"; that row must show the text
        // unchanged, while sample row 1 shows its cycle through the label asserted below.
        Portal.write("services.txt", Files.readString(Portal.DATA.resolve("services.txt"))
                + "1\tonce.ali.example\t50000\t2027-04-01\tOne Time\tActive\t2\n");
        Servicehayman services = Robolectric.setupActivity(Servicehayman.class);
        // The adapter is set only once the list's answer has arrived, so its presence is the wait
        // condition.
        Portal.await(() -> ((ListView) services.findViewById(R.id.listservice)).getAdapter() != null);
        assertEquals(5, ((ListView) services.findViewById(R.id.listservice)).getAdapter().getCount());
        assertEquals("One Time", text(row(services, R.id.listservice, 4), R.id.textView7));
        View service = row(services, R.id.listservice, 1);
        assertEquals("shop.ali.example", text(service, R.id.textView1));
        assertEquals("25000", text(service, R.id.textView3));
        assertEquals("ماهانه", text(service, R.id.textView7));
        assertEquals("میزبانی وب لینوکس 200 مگابایت", text(service, R.id.textView8));
        // Sample row 1 is a suspended service, shown by the suspend icon.
        assertEquals(R.drawable.suspend, icon(service, R.id.imageView3));

        Domain domains = Robolectric.setupActivity(Domain.class);
        Portal.await(() -> ((ListView) domains.findViewById(R.id.listdomain)).getAdapter() != null);
        View domain = row(domains, R.id.listdomain, 3);
        assertEquals("ali-move.example", text(domain, R.id.textView1));
        assertEquals("2027-07-01", text(domain, R.id.textView5));
        assertEquals(R.drawable.pendingtransfer, icon(domain, R.id.imageView3));

        Invoice invoices = Robolectric.setupActivity(Invoice.class);
        Portal.await(() -> ((ListView) invoices.findViewById(R.id.listinvoice)).getAdapter() != null);
        View invoice = row(invoices, R.id.listinvoice, 1);
        assertEquals("1002", text(invoice, R.id.textView2));
        assertEquals("25000", text(invoice, R.id.textView4));
        assertEquals(R.drawable.unpaid, icon(invoice, R.id.imageView1));

        Ticket tickets = Robolectric.setupActivity(Ticket.class);
        Portal.await(() -> ((ListView) tickets.findViewById(R.id.listticket)).getAdapter() != null);
        View ticket = row(tickets, R.id.listticket, 1);
        assertEquals("تمدید دامنه", text(ticket, R.id.textView2));
        assertEquals(R.drawable.answered, icon(ticket, R.id.imageView1));
    }

    /**
     * Overload of text for a row view; Java chooses between it and the Activity form by the
     * argument's type.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
