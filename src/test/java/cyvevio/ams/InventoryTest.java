/*
 * Exercises the inventory screen of MainActivity and the activities it starts. Items are added
 * through addinventory, and then the card, its arrows, the bar chart, the date and location
 * filter, view, update, delete, the check list and the check period are read back. The static
 * helpers are shared. farmer makes a user with saved farms, inventory opens the screen and waits
 * for chart data, and add enters an item. bars and day turn the chart and dates into strings the
 * tests compare, and InfrastructureTest reuses farmer, bars and day.
 */
package cyvevio.ams;

import static cyvevio.ams.App.pick;
import static cyvevio.ams.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inventory: the item card, its chart and filter, add, update, view, delete, the check and the check period. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    @Before
    public void backend() {
        App.backendUp();
    }

    @Test
    public void itemCardPagesWithArrowsBesideChartLanguageAndWeather() {
        MainActivity main = farmer("North", "South");
        inventory(main);
        // Before any item is added, the no-items image is shown.
        App.until("the no-items image", () -> main.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);
        // Pump is bought on 5 January 2026, while Hoe keeps whatever date the form starts with.
        add(main, "Pump", "North", "4", 2026, 1, 5);
        add(main, "Hoe", "South", "2");

        inventory(main);
        // Here the card opens on the first item added, Pump, and the left arrow is disabled there.
        App.until("the first item", () -> text(main, R.id.invname3).equals("Pump"));
        assertEquals("North", text(main, R.id.invlocation1));
        // The picked date shows as 05-01-2026, day first. The last check is today, and by default
        // the next one is 30 days later.
        assertEquals("05-01-2026", text(main, R.id.invdateofpurchase3));
        assertEquals(day(0), text(main, R.id.invlastinventory3));
        assertEquals(day(30), text(main, R.id.invnextinventory3));
        assertFalse(main.findViewById(R.id.leftspl).isEnabled());
        // The available bar counts items, not quantities: Pump (4) and Hoe (2) give 2.0, not 6.0.
        App.until("the chart", () -> bars(main, R.id.invbar1).equals("Available Items=2.0 Missing Items=0.0 Borrowed Items=0.0"));
        App.click(main, R.id.rightspl);
        App.until("the second item", () -> text(main, R.id.invname3).equals("Hoe"));
        // On the second and last item the right arrow is disabled, and left returns to Pump.
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());
        App.click(main, R.id.leftspl);
        App.until("the first item again", () -> text(main, R.id.invname3).equals("Pump"));

        // Each click on the language label switches the check button's text, and the second click
        // brings back the English label.
        App.click(main, R.id.txlaguage);
        assertEquals("சரக்கு சோதனை", text(main, R.id.invcheck));
        App.click(main, R.id.txlaguage);
        assertEquals("Check Inventory", text(main, R.id.invcheck));

        // A simulated network fix at 11.0, 76.9 lets the weather load, after which the temperature
        // field must read 30°.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(11.0);
        here.setLongitude(76.9);
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        App.until("the temperature", () -> text(main, R.id.current_temperature_field).equals("30°"));
        // The fragment on screen is captured before moving to the traders screen; App.locating
        // must then report false for it.
        Object card = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        App.drawer(main, R.id.nav_traders);
        assertFalse(App.locating(main, card));
    }

    @Test
    public void filterRefusesNothingPickedThenViewAndDeleteActOnTheFilteredItem() {
        MainActivity main = farmer("North", "South");
        add(main, "Pump", "North", "4", 2026, 1, 5);
        add(main, "Hoe", "South", "2");
        inventory(main);
        App.until("the first item", () -> text(main, R.id.invname3).equals("Pump"));
        App.click(main, R.id.invsearch);
        // Opening the search fills the purchase date spinner with 3 entries, one of them the
        // "Select DateOfPurchase" prompt that is picked further down.
        App.until("the purchase dates", () -> ((Spinner) main.findViewById(R.id.invselpurchase)).getCount() == 3);
        // With neither a date nor a location picked, Go only shows a toast.
        App.click(main, R.id.invgo);
        assertEquals("Please select Date OR Location", ShadowToast.getTextOfLatestToast());
        // Both filters must match. Pump has this date but is at North, so date plus South leaves
        // nothing, the no-items image shows and the card row invliner6 is hidden.
        pick(main, R.id.invselpurchase, "05-01-2026");
        pick(main, R.id.invsellocation, "South");
        App.click(main, R.id.invgo);
        App.until("the no-items image", () -> main.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.invliner6).getVisibility());

        // Going back to the prompt drops the date filter. South alone then leaves only Hoe, and
        // with a single result the right arrow stays disabled.
        pick(main, R.id.invselpurchase, "Select DateOfPurchase");
        App.click(main, R.id.invgo);
        App.until("the filtered item", () -> main.findViewById(R.id.invliner6).getVisibility() == View.VISIBLE);
        assertEquals("Hoe", text(main, R.id.invname3));
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());
        // View and delete act on the filtered item Hoe, not on the first item of the full list.
        App.click(main, R.id.invview3);
        viewinventorydetails view = App.open(viewinventorydetails.class, App.started(viewinventorydetails.class));
        App.until("the item's details", () -> text(view, R.id.invdescription1).equals("Hoe at South"));
        assertEquals("2", text(view, R.id.invquantity1));

        App.click(main, R.id.invdelete3);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.started(MainActivity.class);
        inventory(main);
        // After Hoe is deleted, one item is available and the card is back on Pump, the only one
        // left.
        App.until("the chart", () -> bars(main, R.id.invbar1).startsWith("Available Items=1.0"));
        App.until("the item left", () -> text(main, R.id.invname3).equals("Pump"));
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());
    }

    @Test
    public void updatedItemShowsOnTheCardAndInItsView() {
        MainActivity main = farmer("North");
        add(main, "Pump", "North", "4");
        inventory(main);
        App.until("the item", () -> text(main, R.id.invname3).equals("Pump"));
        App.click(main, R.id.invupdate3);
        updateinventorydetails form = App.open(updateinventorydetails.class, App.started(updateinventorydetails.class));
        // The update form opens with the stored quantity 4 already filled in.
        App.until("the stored values", () -> text(form, R.id.invquantity1).equals("4"));
        App.type(form, R.id.invname1, "Pump set");
        App.type(form, R.id.invquantity1, "6");
        App.click(form, R.id.submit);
        App.started(MainActivity.class);

        inventory(main);
        // The card shows the new name. The view shows the new quantity both as quantity and as
        // available quantity, while the untouched description stays "Pump at North".
        App.until("the new name", () -> text(main, R.id.invname3).equals("Pump set"));
        App.click(main, R.id.invview3);
        viewinventorydetails view = App.open(viewinventorydetails.class, App.started(viewinventorydetails.class));
        App.until("the new quantity", () -> text(view, R.id.invquantity1).equals("6"));
        assertEquals("Pump at North", text(view, R.id.invdescription1));
        assertEquals("6", text(view, R.id.invavailablequantity1));
    }

    @Test
    public void addIsRefusedOnceThePackHasEnded() {
        // The location permission is granted before App.endedFarmer, as farmer does for a new
        // user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = App.endedFarmer();
        inventory(main);
        // The add button sits behind the invaddsearch menu. With the pack ended, only the expiry
        // toast appears.
        App.click(main, R.id.invaddsearch);
        App.click(main, R.id.invaddinventory);
        App.until("the refusal", () -> "your Trial pack is expired. Kindly upgrade to Premium pack".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkSavesStatusQuantityAndReasonThenCardAndChartFollow() {
        MainActivity main = farmer("North");
        add(main, "Pump", "North", "4");
        add(main, "Hoe", "North", "2");
        inventory(main);
        App.click(main, R.id.invaddsearch);
        App.click(main, R.id.invcheck);
        checkinventory check = App.open(checkinventory.class, App.started(checkinventory.class));
        // Row 0 is Pump and row 1 is Hoe, and a row not yet checked starts as available.
        View pump = row(check, 0);
        assertEquals("available", ((Spinner) row(check, 1).findViewById(R.id.selstatus)).getSelectedItem());
        ((EditText) pump.findViewById(R.id.edavailablequantity)).setText("99999999999");
        App.click(check, R.id.submit);
        App.until("the failure", () -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pump.findViewById(R.id.edavailablequantity)).setText("3");
        ((EditText) pump.findViewById(R.id.edcomments)).setText("one, lost");
        // Position 2 of the status spinner is "missing", as the reopened screen reads back.
        select(pump.findViewById(R.id.selstatus), 2);
        App.click(check, R.id.submit);

        // The reopened check list shows the saved status and quantity for Pump and leaves Hoe
        // available.
        checkinventory again = App.open(checkinventory.class, App.started(checkinventory.class));
        Spinner status = row(again, 0).findViewById(R.id.selstatus);
        assertEquals("missing", status.getSelectedItem());
        assertEquals("3", ((EditText) row(again, 0).findViewById(R.id.edavailablequantity)).getText().toString());
        assertEquals("available", ((Spinner) row(again, 1).findViewById(R.id.selstatus)).getSelectedItem());

        inventory(main);
        // One item is available and one is missing, giving 1.0 and 1.0.
        App.until("the chart", () -> bars(main, R.id.invbar1).equals("Available Items=1.0 Missing Items=1.0 Borrowed Items=0.0"));
        App.until("the item", () -> text(main, R.id.invname3).equals("Pump"));
        // A missing item's name is drawn in red on the card.
        assertEquals(Color.RED, ((TextView) main.findViewById(R.id.invname3)).getCurrentTextColor());
        App.click(main, R.id.invview3);
        viewinventorydetails view = App.open(viewinventorydetails.class, App.started(viewinventorydetails.class));
        App.until("the reason", () -> text(view, R.id.invreason1).equals("one; lost"));
    }

    @Test
    public void checkPeriodOfThePreselectedItemSetsItsNextCheck() {
        MainActivity main = farmer("North");
        add(main, "Pump", "North", "4");
        // Waiting for the spinner text "Pump" shows that the only item is preselected.
        inventorycheckperiod period = checkPeriod(main, "Pump");
        // A 7-day period moves the next check from the 30-day default to today plus 7.
        App.type(period, R.id.entercheckduration1, "7");
        App.click(period, R.id.submit1);
        App.started(MainActivity.class);
        inventory(main);
        App.until("the next check", () -> text(main, R.id.invnextinventory3).equals(day(7)));
    }

    @Test
    public void checkPeriodRefusesNoDurationOrNoItem() {
        MainActivity main = farmer("North");
        add(main, "Pump", "North", "4");
        inventorycheckperiod period = checkPeriod(main, "Pump");
        // Submitting with no duration only turns the field's hint red.
        App.click(period, R.id.submit1);
        assertEquals(Color.RED, ((EditText) period.findViewById(R.id.entercheckduration1)).getCurrentHintTextColor());

        App.type(period, R.id.entercheckduration1, "7");
        // The items dialog opens with item 0 ticked. Clicking it unticks it, and OK with the
        // looper idled leaves no items selected.
        App.click(period, R.id.spinnerMulti);
        AlertDialog items = ShadowAlertDialog.getLatestAlertDialog();
        App.until("the ticked item", () -> items.getListView().isItemChecked(0));
        shadowOf(items).clickOnItem(0);
        items.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        App.click(period, R.id.submit1);
        assertEquals("Please select items", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(period).getNextStartedActivity());
    }

    /** A new farmer who has let the app read the location, with these farms saved on the farm location screen. */
    static MainActivity farmer(String... farms) {
        // Each farm is saved on its own location screen started from an empty Intent. With no
        // names given, the user has no farms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = App.newFarmer();
        for (String farm : farms) {
            App.saveFarm(App.open(location.class, new Intent()), farm);
        }
        return main;
    }

    /** Opens the inventory from the drawer and waits for its chart. */
    static void inventory(MainActivity main) {
        App.drawer(main, R.id.nav_inventorydetails);
        // Non-null chart data is the sign that the screen has loaded its items.
        App.until("the inventory chart", () -> ((BarChart) main.findViewById(R.id.invbar1)).getData() != null);
    }

    /** The check period screen opened from the inventory, once its spinner shows the items. */
    static inventorycheckperiod checkPeriod(MainActivity main, String items) {
        inventory(main);
        App.click(main, R.id.invaddsearch);
        App.click(main, R.id.invcheckperiod);
        inventorycheckperiod period = App.open(inventorycheckperiod.class, App.started(inventorycheckperiod.class));
        // items is compared with the spinner's whole text, so for several items it must match that
        // text exactly.
        App.until("the items", () -> text(period, R.id.spinnerMulti).equals(items));
        return period;
    }

    /** Adds an item through Add Inventory, described as "NAME at FARM", bought on the date given (year, month, day). */
    static void add(MainActivity main, String name, String farm, String quantity, int... bought) {
        inventory(main);
        App.click(main, R.id.invaddsearch);
        App.click(main, R.id.invaddinventory);
        addinventory form = App.open(addinventory.class, App.started(addinventory.class));
        App.type(form, R.id.invname1, name);
        App.type(form, R.id.invdescription1, name + " at " + farm);
        App.type(form, R.id.invquantity1, quantity);
        // The rate is fixed at 1500 for every item.
        App.type(form, R.id.invrateinrs1, "1500");
        // bought is either empty, keeping the form's own date, or holds year, month from 1 to 12
        // and day. Fewer than three values throws ArrayIndexOutOfBoundsException.
        if (bought.length > 0) {
            App.click(form, R.id.invdateofpurchase1);
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months start at 0, so January given as 1 becomes 0.
            date.updateDate(bought[0], bought[1] - 1, bought[2]);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        pick(form, R.id.invsellocation1, farm);
        App.click(form, R.id.submit);
        // Waiting for the form to finish keeps the next add or read from starting before the save.
        App.until("the item to be added", form::isFinishing);
    }

    static void select(Spinner spinner, int position) {
        // Idling the main looper runs the queued selection callback before the test reads
        // anything.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of the check list, once the list is filled. */
    static View row(checkinventory check, int i) {
        ListView list = check.findViewById(R.id.listmedi);
        // Only rows laid out as children count, so i is a child index, and the wait holds until
        // row i exists.
        App.until("the items to check", () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** Each bar set of a chart as "label=value". */
    static String bars(Activity a, int id) {
        // A chart with no data yields an empty string. Otherwise each set adds its label and the
        // value of its first entry, joined by single spaces, e.g. "Available Items=2.0 Missing
        // Items=0.0 Borrowed Items=0.0". A set with no entries would throw
        // IndexOutOfBoundsException.
        BarData data = ((BarChart) a.findViewById(id)).getData();
        StringBuilder s = new StringBuilder();
        for (BarDataSet set : data == null ? new java.util.ArrayList<BarDataSet>() : data.getDataSets()) {
            s.append(s.length() > 0 ? " " : "").append(set.getLabel()).append('=').append(set.getYVals().get(0).getVal());
        }
        return s.toString();
    }

    static String day(int fromToday) {
        // Today plus the given days in the app's dd-MM-yyyy form, e.g. day(30) for the default
        // next check. The clock is read on each call.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }
}
