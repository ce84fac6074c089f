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
    static final int[] ENGLISH = {R.id.nav_home, R.id.nav_producedetails, R.id.nav_expensedetails, R.id.nav_employee,
        R.id.nav_inventorydetails, R.id.nav_upgrade, R.id.nav_profile, R.id.nav_contactus, R.id.nav_traders, R.id.nav_infrastructure};
    static final int[] TAMIL = {R.id.nav_home1, R.id.nav_producedetails1, R.id.nav_expensedetails1, R.id.nav_employee1,
        R.id.nav_inventorydetails1, R.id.nav_upgrade1, R.id.nav_profile1, R.id.nav_contactus1, R.id.nav_traders1, R.id.nav_infrastructure1};
    static final Class<?>[] SCREENS = {homepage.class, produce.class, expense.class, employee.class, inventorydetails.class,
        upgrade.class, profiledetails.class, contactus.class, traders.class, infrastructure.class};

    @Before
    public void backend() {
        App.backendUp();
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The notification screen opened with the FAB, once its list has the given number of rows. */
    static notification notifications(MainActivity main, int rows) {
        main.findViewById(R.id.fab).performClick();
        notification screen = App.open(notification.class, App.started(notification.class));
        ListView list = screen.findViewById(R.id.listnoti);
        App.until(rows + " notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return screen;
    }

    static List<String> rows(notification screen) {
        ListView list = screen.findViewById(R.id.listnoti);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Hero) list.getAdapter().getItem(i)).getcategory());
        return out;
    }

    static void tap(notification screen, int row) {
        ListView list = screen.findViewById(R.id.listnoti);
        list.getAdapter().getView(row, null, list).findViewById(R.id.linernotification).performClick();
    }

    @Test
    public void drawerOpensEveryScreenInBothLanguagesBackGoesHomeAndSignOut() {
        MainActivity main = App.newFarmer();
        App.until("the badge hidden", () -> main.findViewById(R.id.val).getVisibility() == View.INVISIBLE);
        for (int i = 0; i < ENGLISH.length; i++) assertTrue(SCREENS[i].isInstance(App.drawer(main, ENGLISH[i])));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        homepage home = (homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        main.onBackPressed();
        assertEquals("Are you sure?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        view(home, R.id.txlaguage).performClick();
        for (int i = 0; i < TAMIL.length; i++) assertTrue(SCREENS[i].isInstance(App.drawer(main, TAMIL[i])));
        assertEquals("காலாவதியாகும் நாட்கள்:30", text(main, R.id.txremaingdays));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_profile1).isVisible());
        assertFalse(menu.findItem(R.id.nav_profile).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_signout);
        App.started(loginpage.class);
        assertFalse(main.getSharedPreferences("myloginapp", 0).getBoolean("loggedin", true));
    }

    @Test
    public void packEndedShowsTheDialogTheBadgeAndANoticeThatOpensTheUpgradePage() {
        MainActivity main = App.endedFarmer();
        boolean shown = false;
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            shown |= d instanceof AlertDialog && "your Trial pack is expired. Kindly upgrade to Premium pack"
                    .equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        }
        assertTrue(shown);
        TextView badge = main.findViewById(R.id.val);
        App.until("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        notification screen = notifications(main, 1);
        assertEquals(List.of("Your Trial Pack has ended. Kindly upgrade to Premium pack"), rows(screen));
        tap(screen, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof upgrade);
        assertEquals("https://farmapp.example/app_link?email=ended%40farm.example&code=1",
                shadowOf((WebView) view(page, R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void notificationsComeFromCropsAndInventoryAndOpenTheirScreens() {
        MainActivity main = MapTest.farmer();
        homepage home = MapTest.primaryFarm(main, "Home Farm");
        MapTest.newCrop(home, "Vegetables", "Tomato", 100, MapTest.FIELD);
        MapTest.newCrop(home, "Grains", "Paddy", 0, MapTest.FIELD2);
        view(App.drawer(main, R.id.nav_inventorydetails), R.id.invaddinventory).performClick();
        addinventory add = App.open(addinventory.class, App.started(addinventory.class));
        App.type(add, R.id.invname1, "Sprayer");
        MapTest.select(add.findViewById(R.id.invsellocation1), "Home Farm");
        App.click(add, R.id.invdateofpurchase1);
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DAY_OF_YEAR, -350);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(bought.get(Calendar.YEAR), bought.get(Calendar.MONTH), bought.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        App.type(add, R.id.invwarrantyperiod1, "365");
        App.click(add, R.id.submit);
        App.until("the item added", add::isFinishing);

        notification screen = notifications(main, 3);
        Calendar harvest = Calendar.getInstance();
        harvest.add(Calendar.DAY_OF_YEAR, -10);
        Calendar warranty = Calendar.getInstance();
        warranty.add(Calendar.DAY_OF_YEAR, 15);
        assertEquals(List.of("Tomato at Home Farm is due for harvest on " + String.format("%tF", harvest),
                "Warranty of Sprayer ends on " + String.format("%tF", warranty), "Water your Paddy at Home Farm"), rows(screen));
        tap(screen, 0);
        String tomato = App.started(producedetatails.class).getStringExtra("ecropid");
        tap(screen, 2);
        String paddy = App.started(producedetatails.class).getStringExtra("ecropid");
        assertEquals(Integer.parseInt(tomato) + 1, Integer.parseInt(paddy));
        tap(screen, 1);
        assertEquals(rows(screen).get(1), ShadowToast.getTextOfLatestToast());
    }
}
