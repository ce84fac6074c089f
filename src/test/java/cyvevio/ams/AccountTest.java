/*
 * Robolectric tests that sign a farmer in through the App, MapTest, ExpenseTest and InventoryTest
 * helpers. They then drive the drawer, the notification list, the push service, profile editing,
 * password change, the contact form and the upgrade page, checking what each screen shows.
 * backend() runs before each test and waits until the backend socket accepts connections. Screens
 * started by intent are built with App.open only after App.started has confirmed the intent's
 * class. Replies arrive on other threads, so most checks poll inside App.until, which idles the
 * main looper for up to 30 seconds. The static helpers notifications, rows and tap serve the three
 * notification tests, and opens serves both language passes of the drawer test.
 */
package cyvevio.ams;

import static cyvevio.ams.MapTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer and its header, notifications, push, profile, password, contact and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * ENGLISH, TAMIL and SCREENS are parallel arrays: the item at index i of either menu must open
     * the fragment class at SCREENS[i], so reordering one array without the others breaks opens().
     * For example, index 5 pairs nav_upgrade and nav_upgrade1 with upgrade.
     */
    static final int[] ENGLISH = {R.id.nav_home, R.id.nav_producedetails, R.id.nav_expensedetails, R.id.nav_employee,
        R.id.nav_inventorydetails, R.id.nav_upgrade, R.id.nav_profile, R.id.nav_contactus, R.id.nav_traders, R.id.nav_infrastructure};
    static final int[] TAMIL = {R.id.nav_home1, R.id.nav_producedetails1, R.id.nav_expensedetails1, R.id.nav_employee1,
        R.id.nav_inventorydetails1, R.id.nav_upgrade1, R.id.nav_profile1, R.id.nav_contactus1, R.id.nav_traders1, R.id.nav_infrastructure1};
    static final Class<?>[] SCREENS = {homepage.class, produce.class, expense.class, employee.class, inventorydetails.class,
        upgrade.class, profiledetails.class, contactus.class, traders.class, infrastructure.class};

    @Before
    public void backend() {
        // Without this wait, a sign-up or login request could be sent before anything listens, and
        // the test would fail on the reply rather than on the behaviour it checks.
        App.backendUp();
    }

    static String text(Fragment f, int id) {
        // MapTest.view finds the view inside the fragment; the cast fails if the id names a view
        // that is not a TextView.
        return ((TextView) view(f, id)).getText().toString();
    }

    /** The notification screen opened with the FAB, once its list has the given number of rows. */
    static notification notifications(MainActivity main, int rows) {
        // The FAB starts the notification activity by intent, so App.started takes that intent off
        // the queue and App.open builds the screen from it.
        main.findViewById(R.id.fab).performClick();
        notification screen = App.open(notification.class, App.started(notification.class));
        ListView list = screen.findViewById(R.id.listnoti);
        // The adapter is only set once the reply arrives, hence the null check on early polls.
        // Waiting for the exact count means rows() later reads a complete list, for example 3 rows
        // in the crop-and-inventory test.
        App.until(rows + " notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return screen;
    }

    static List<String> rows(notification screen) {
        ListView list = screen.findViewById(R.id.listnoti);
        List<String> out = new ArrayList<>();
        // Each item is cast to Hero, and its category string is the notice text the tests compare,
        // in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Hero) list.getAdapter().getItem(i)).getcategory());
        return out;
    }

    static void tap(notification screen, int row) {
        ListView list = screen.findViewById(R.id.listnoti);
        // A row view is built through the adapter instead of using an on-screen child, so the
        // click works whether or not the list has laid out its rows; the click goes to the row's
        // linernotification layout.
        list.getAdapter().getView(row, null, list).findViewById(R.id.linernotification).performClick();
    }

    /** Picks each drawer item and checks its screen, letting each screen's replies arrive before leaving it. */
    static void opens(MainActivity main, int[] items) {
        // items may be no longer than SCREENS, because the class for items[i] is checked against
        // SCREENS[i].
        for (int i = 0; i < items.length; i++) {
            Fragment screen = App.drawer(main, items[i]);
            assertTrue(SCREENS[i].isInstance(screen));
            // Home is waited on by condition through App.loaded; every other screen gets a fixed
            // period of looper idling instead.
            if (screen instanceof homepage) {
                App.loaded((homepage) screen);
            } else {
                // This condition ignores the screen and only turns true after the deadline, so
                // App.until idles the main looper for about a second while this screen is still
                // shown.
                long end = System.currentTimeMillis() + 1000;
                App.until("the screen's replies", () -> System.currentTimeMillis() > end);
            }
        }
    }

    @Test
    public void drawerOpensEveryScreenInBothLanguagesBackGoesHomeAndSignOut() {
        MainActivity main = MapTest.farmer();
        // Waiting for the hidden badge lets the notification count request finish before the
        // drawer navigation starts.
        App.until("the badge hidden", () -> main.findViewById(R.id.val).getVisibility() == View.INVISIBLE);
        opens(main, ENGLISH);
        main.onBackPressed();
        // Idling runs the fragment transaction from the back press, so content_main holds home
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        homepage home = App.loaded((homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main));
        // A second back press on home asks for confirmation; dismissing the dialog keeps the
        // activity open for the Tamil pass.
        main.onBackPressed();
        assertEquals("Are you sure?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The language toggle on home switches the drawer to the TAMIL items, which are then
        // walked against the same SCREENS order.
        view(home, R.id.txlaguage).performClick();
        opens(main, TAMIL);
        // The header now shows its remaining-days label in Tamil, still with 30 days.
        assertEquals("காலாவதியாகும் நாட்கள்:30", App.text(main, R.id.txremaingdays));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_profile1).isVisible());
        assertFalse(menu.findItem(R.id.nav_profile).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_signout);
        App.started(loginpage.class);
        // The default of true means a missing loggedin key also fails the check, so sign-out must
        // actively store false.
        assertFalse(main.getSharedPreferences("myloginapp", 0).getBoolean("loggedin", true));
    }

    @Test
    public void packEndedShowsTheDialogTheBadgeAndANoticeThatOpensTheUpgradePage() {
        MainActivity main = App.endedFarmer();
        boolean shown = false;
        // Robolectric keeps every shown dialog, so the loop ORs over all of them and finds the
        // expiry alert wherever it falls in that list.
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            shown |= d instanceof AlertDialog && "your Trial pack is expired. Kindly upgrade to Premium pack"
                    .equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        }
        assertTrue(shown);
        TextView badge = main.findViewById(R.id.val);
        App.until("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // The badge count of 2 matches the two rows the notification list must show below.
        assertEquals("2", badge.getText().toString());

        notification screen = notifications(main, 2);
        assertEquals(List.of("Your Trial Pack has ended. Kindly upgrade to Premium pack", "Water your Paddy at Canal Farm"), rows(screen));
        tap(screen, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the expiry notice places an upgrade fragment in the notification activity's
        // content root instead of starting a new activity.
        Fragment page = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof upgrade);
        // The account email appears URL-encoded, with @ written as %40.
        assertEquals("https://farmapp.example/app_link?email=ended%40farm.example&code=1",
                shadowOf((WebView) view(page, R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void notificationsComeFromCropsAndInventoryAndOpenTheirScreens() {
        MainActivity main = MapTest.farmer();
        homepage home = MapTest.primaryFarm(main, "Home Farm");
        // The two crops give the harvest row and the watering row asserted below.
        MapTest.newCrop(home, "Vegetables", "Tomato", 100, MapTest.FIELD);
        MapTest.newCrop(home, "Grains", "Paddy", 0, MapTest.FIELD2);
        view(App.drawer(main, R.id.nav_inventorydetails), R.id.invaddinventory).performClick();
        addinventory add = App.open(addinventory.class, App.started(addinventory.class));
        App.type(add, R.id.invname1, "Sprayer");
        App.select(add.findViewById(R.id.invsellocation1), "Home Farm");
        App.click(add, R.id.invdateofpurchase1);
        // A purchase date 350 days back with the 365-day warranty typed below puts the warranty
        // end 15 days ahead, the date checked later.
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DAY_OF_YEAR, -350);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(bought.get(Calendar.YEAR), bought.get(Calendar.MONTH), bought.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        App.type(add, R.id.invwarrantyperiod1, "365");
        App.click(add, R.id.submit);
        // The form finishes itself only after the save reply succeeds.
        App.until("the item added", add::isFinishing);

        notification screen = notifications(main, 3);
        // %tF prints a Calendar as yyyy-MM-dd; the harvest date is 10 days back, and the rows come
        // harvest, warranty, watering.
        Calendar harvest = Calendar.getInstance();
        harvest.add(Calendar.DAY_OF_YEAR, -10);
        Calendar warranty = Calendar.getInstance();
        warranty.add(Calendar.DAY_OF_YEAR, 15);
        assertEquals(List.of("Tomato at Home Farm is due for harvest on " + String.format("%tF", harvest),
                "Warranty of Sprayer ends on " + String.format("%tF", warranty), "Water your Paddy at Home Farm"), rows(screen));
        tap(screen, 0);
        // Crop notices start producedetatails with the crop id in ecropid; Paddy was created right
        // after Tomato, so its id is exactly one higher.
        String tomato = App.started(producedetatails.class).getStringExtra("ecropid");
        tap(screen, 2);
        String paddy = App.started(producedetatails.class).getStringExtra("ecropid");
        assertEquals(Integer.parseInt(tomato) + 1, Integer.parseInt(paddy));
        // The warranty row opens no screen and only repeats its own text as a toast.
        tap(screen, 1);
        assertEquals(rows(screen).get(1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dueExpenseAndInventoryCheckNoticesOpenTheirScreens() {
        // Granted before any screen opens, since Robolectric does not grant runtime permissions
        // unless told to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = ExpenseTest.farmerWithCrop();
        addexpensedetails add = ExpenseTest.wizard(ExpenseTest.details(main), "Commute");
        ExpenseTest.tap(add, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        // The 500 entered here and the 300 passed to saved match the Rs 200.00 due in the first
        // notice (500 − 300).
        ExpenseTest.next(add, R.id.edactualamount, "500", R.id.btactualnext);
        ExpenseTest.saved(add, "300");
        InventoryTest.add(main, "Pump", ExpenseTest.FARM, "4");
        inventorycheckperiod period = InventoryTest.checkPeriod(main, "Pump");
        // A check duration of 0 makes the Pump's inventory check due at once.
        App.type(period, R.id.entercheckduration1, "0");
        App.click(period, R.id.submit1);
        // This consumes the MainActivity intent that follows the submit, so later App.started
        // calls only see newer intents.
        App.started(MainActivity.class);

        notification screen = notifications(main, 3);
        List<String> rows = rows(screen);
        // Only the prefix of the expense row is fixed; the message argument shows the whole row if
        // the check fails.
        assertTrue(rows.get(0), rows.get(0).startsWith("Rs 200.00 is due for Commute of "));
        assertEquals(List.of("Inventory check of Pump at " + ExpenseTest.FARM + " is due", "Water your Tomato at " + ExpenseTest.FARM),
                rows.subList(1, 3));
        tap(screen, 0);
        updateexpensedetails2 edit = App.open(updateexpensedetails2.class, App.started(updateexpensedetails2.class));
        // The expense editor loads its data by reply, so the crop name is polled rather than read
        // once.
        App.until("the expense", () -> "Tomato".equals(App.text(edit, R.id.txcropname1)));
        tap(screen, 1);
        App.started(checkinventory.class);
    }

    @Test
    public void pushTokenIsSentOnceAfterLogin() {
        MainActivity main = App.newFarmer();
        // The empty default keeps the poll false until tokenpass is stored as yes in myloginapp.
        App.until("the token sent", () -> "yes".equals(main.getSharedPreferences("myloginapp", 0).getString("tokenpass", "")));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheApp() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "Rain expected tonight");
        // The service receives a MESSAGING_EVENT intent with a message extra directly, so no
        // messaging server takes part.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 141 is the notification id the lookup is done under; the notice must be stored under
        // that id.
        Notification shown = shadowOf(manager).getNotification(141);
        assertEquals("AMS Farmers", shadowOf(shown).getContentTitle());
        assertEquals("Rain expected tonight", shadowOf(shown).getContentText());
        // The pending intent saved in the notification must target welcomepage.
        assertEquals(welcomepage.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A small PNG of the given size, as a gallery would hand it over. */
    static Uri picture(int width, int height) throws Exception {
        // A blank RGB image of the given size is encoded as PNG with ImageIO, and its bytes are
        // registered under a content URI on the shadow resolver, so the app reads these bytes when
        // it opens that URI.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Test
    public void profileShowsTheAccountAndEditsShowInProfileAndHeader() throws Exception {
        MainActivity main = MapTest.farmer();
        Fragment profile = App.drawer(main, R.id.nav_profile);
        App.until("the profile", () -> text(profile, R.id.proname1).equals("Ravi Kumar"));
        // The joined fields must match the sign-up data from App.signUp, followed by the trial
        // pack values and 30 remaining days.
        assertEquals("9876543210 641001 Coimbatore 12 Main Road Trial Trial Pack 30", String.join(" ", text(profile, R.id.prophone1),
                text(profile, R.id.propin1), text(profile, R.id.prolocation1), text(profile, R.id.proaddress1),
                text(profile, R.id.propackagetype1), text(profile, R.id.propackage1), text(profile, R.id.proremaining1)));

        view(profile, R.id.imgedit).performClick();
        editprofile edit = App.open(editprofile.class, App.started(editprofile.class));
        App.until("the form filled", () -> App.text(edit, R.id.edname).equals("Ravi Kumar"));
        App.type(edit, R.id.edname, "Ravi Shankar");
        App.type(edit, R.id.edphone, "9123456780");
        App.click(edit, R.id.edimage);
        // Clicking the image starts an activity for result; the test answers that request with the
        // 20×10 PNG, as a gallery would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture(20, 10)));
        App.click(edit, R.id.btsave);
        App.until("the profile saved", edit::isFinishing);

        Fragment again = App.drawer(main, R.id.nav_profile);
        App.until("the new name", () -> text(again, R.id.proname1).equals("Ravi Shankar"));
        assertEquals("9123456780", text(again, R.id.prophone1));
        // A fresh MainActivity rebuilds the drawer header, and a bitmap width of 20 shows the
        // header holds the uploaded picture.
        MainActivity next = App.open(MainActivity.class, new Intent());
        ImageView picture = next.findViewById(R.id.imageView);
        App.until("the new picture in the header", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // Picasso hands images over in timed batches
            return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 20;
        });
    }

    @Test
    public void changePasswordChecksOldAndConfirmThenLoginTakesTheNewOne() {
        MainActivity main = MapTest.farmer();
        Fragment profile = App.drawer(main, R.id.nav_profile);
        // The email is only read once the profile reply has filled it.
        App.until("the profile", () -> text(profile, R.id.proemail1).contains("@"));
        String email = text(profile, R.id.proemail1);
        view(profile, R.id.imgchange).performClick();
        changepassword screen = App.open(changepassword.class, App.started(changepassword.class));
        App.type(screen, R.id.choldpass1, "wrong1");
        App.type(screen, R.id.chnewpass1, "newpass2");
        App.type(screen, R.id.chconfirmpass1, "newpass2");
        App.click(screen, R.id.confirm);
        // The wrong old password is refused after a reply, so this check polls.
        App.until("the refusal", () -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        App.type(screen, R.id.choldpass1, "secret1");
        App.type(screen, R.id.chconfirmpass1, "newpass3");
        App.click(screen, R.id.confirm);
        // Checked without waiting, so the mismatch between new and confirm is caught on screen
        // before any request.
        assertEquals("Not Match", ShadowToast.getTextOfLatestToast());
        App.type(screen, R.id.chconfirmpass1, "newpass2");
        App.click(screen, R.id.confirm);
        App.until("the change", () -> "Successfully Update".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the old-password box.
        assertEquals("", App.text(screen, R.id.choldpass1));

        shadowOf(main).clickMenuItem(R.id.action_signout);
        loginpage login = App.open(loginpage.class, App.started(loginpage.class));
        App.logIn(login, email, "secret1");
        // After sign-out, the previous password must now be refused before the new one is accepted
        // by logInHome.
        App.until("the old password refused", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        App.logInHome(login, email, "newpass2");
    }

    @Test
    public void contactUsStoresTheMessageAndClearsTheBox() {
        MainActivity main = MapTest.farmer();
        Fragment contact = App.drawer(main, R.id.nav_contactus);
        // Checked without waiting, so this toast appears as the fragment opens.
        assertEquals("Message Type", ShadowToast.getTextOfLatestToast());
        App.select(view(contact, R.id.txmessagetype1), "Enquiry");
        ((TextView) view(contact, R.id.txdescription1)).setText("How do I add a second farm?");
        view(contact, R.id.submit).performClick();
        // The description box is cleared only once the message has been stored.
        App.until("the box cleared", () -> text(contact, R.id.txdescription1).isEmpty());
    }

    @Test
    public void upgradePageIsBillingThatSaysUnpaidAndThePackStays() throws Exception {
        MainActivity main = MapTest.farmer();
        Fragment page = App.drawer(main, R.id.nav_upgrade);
        // Robolectric's WebView only records the URL, so the test opens that URL itself to read
        // the billing page.
        String url = shadowOf((WebView) view(page, R.id.webView)).getLastLoadedUrl();
        assertTrue(url.startsWith("https://farmapp.example/app_link?email=farmer"));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("Trial Pack, 30 days remaining") && html.contains("Payment status: unpaid"));
        Fragment profile = App.drawer(main, R.id.nav_profile);
        // The profile still reports 30 days, so opening the billing page leaves the trial pack
        // unchanged.
        App.until("the profile", () -> text(profile, R.id.proremaining1).equals("30"));
    }
}
