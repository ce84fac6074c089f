/*
 * Robolectric tests for the expense screens. Most tests start from farmerWithCrop, a new farmer
 * with North Farm and a Tomato crop, then open that crop's expense details from the drawer's
 * Expense grid. From there they drive the add-expense wizard, the sale and infrastructure forms,
 * and the view, edit and delete screens. Helpers chain: wizard passes the category, farm and date
 * steps; harvester, commute and infrastructure each add one record; saved finishes the wizard;
 * again reopens the details with the same intent so they load fresh data. Charts are read as list
 * strings through pie and bars, and texts are read trimmed through shown.
 */
package cyvevio.ams;

import static cyvevio.ams.App.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The expense screens, each job driven from a new farmer with a farm and a Tomato crop. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
    /**
     * The farm drawn in farmerWithCrop and picked as the location in every form; the per-farm bar
     * chart labels its bar with it.
     */
    static final String FARM = "North Farm";

    /**
     * Runs before every test, so each test starts with the backend up and location allowed.
     */
    @Before
    public void backend() {
        App.backendUp();
        // The farmer has let the app use the location, so no screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void expenseScreenListsTheNewCropAndOpensItsDetails() {
        MainActivity main = farmerWithCrop();
        expense screen = (expense) App.drawer(main, R.id.nav_expensedetails);
        GridView grid = screen.getView().findViewById(R.id.newcropgrid);
        App.until("the new crop", () -> grid.getAdapter() != null);
        // The new crop grid holds only the Tomato crop, and the harvested grid shows its empty
        // view.
        assertEquals(1, grid.getAdapter().getCount());
        App.until("no harvested crop", () -> screen.getView().findViewById(R.id.noitems2).getVisibility() == View.VISIBLE);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.expcropimg).performClick();
        expensedetails details = App.open(expensedetails.class, App.started(expensedetails.class));
        // The pie's centre text names the crop the details were opened for.
        App.until("the crop's pie", () -> "Tomato".equals(pieChart(details).getCenterText()));
    }

    @Test
    public void detailsShowThePieItsRecordsTheFilterTheLanguageAndTheWeather() {
        expensedetails details = details(farmerWithCrop());
        harvester(details, "Tomato", "1200");
        // Two expenses go on Tomato and one on the common row (no crop).
        commute(again(details), "Tomato", "100");
        commute(again(details), "common", "50");
        App.click(details, R.id.expadd);
        App.click(details, R.id.expaddsale);
        addsaledetails sale = App.open(addsaledetails.class, App.started(addsaledetails.class));
        pick(sale, R.id.txsellocation1, FARM);
        App.click(sale, R.id.btlocationnext);
        App.click(sale, R.id.btdatenext);
        tap(sale, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        next(sale, R.id.Description1, "Market", R.id.btdescriptionnext);
        next(sale, R.id.quantity1, "100", R.id.btquantitynext);
        next(sale, R.id.edactualamount, "2000", R.id.btactualnext);
        next(sale, R.id.edpaidamount, "2000", R.id.btsubmit);
        // Reads the home screen the sale's submit starts, before the details are reopened.
        App.started(MainActivity.class);

        expensedetails shown = again(details);
        // The slices are expense, sale and profit. Expense is 1200 + 100 = 1300; the common 50 is
        // not counted. Sale is 2000, and profit is 2000 - 1300 = 700.
        App.until("expense, sale and profit", () -> "[1300.0, 2000.0, 700.0]".equals(pie(shown)));
        // Selecting slice 0 (expense) opens the crop's expenses, newest first.
        pieChart(shown).selectValue(0, 0);
        expensemoredetails expenses = App.open(expensemoredetails.class, App.started(expensemoredetails.class));
        App.until("the crop's newest expense", () -> "Commute".equals(shown(expenses, R.id.exptype1)));
        App.click(expenses, R.id.rightspl);
        App.until("its next expense", () -> "Harvester".equals(shown(expenses, R.id.exptype1)));
        // After one page right, the right arrow is disabled, so the list holds only the two Tomato
        // expenses and not the common commute.
        assertTrue(!expenses.findViewById(R.id.rightspl).isEnabled() && expenses.findViewById(R.id.leftspl).isEnabled());
        // Selecting slice 1 (sale) opens the crop's sales.
        pieChart(shown).selectValue(0, 1);
        expensemoredetails sales = App.open(expensemoredetails.class, App.started(expensemoredetails.class));
        App.until("the crop's sale", () -> "2000.00".equals(shown(sales, R.id.exprate1)));

        App.click(shown, R.id.expsearch);
        pick(shown, R.id.expselcrop, "Tomato");
        pick(shown, R.id.exolocation, "All");
        for (int id : new int[] {R.id.expstartdate, R.id.exptodate}) {
            App.click(shown, id);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        App.click(shown, R.id.expgo);
        // With Tomato picked, the newest expense shown is the 100 commute, not the later common
        // 50.
        App.until("the Tomato expenses only", () -> "100.00".equals(shown(shown, R.id.expamountinrs1)));

        App.click(shown, R.id.txlaguage);
        // The date heading switches to Tamil, and a second click restores "Date".
        assertEquals("தேதி", shown(shown, R.id.textdate));
        App.click(shown, R.id.txlaguage);
        assertEquals("Date", shown(shown, R.id.textdate));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(11.0);
        here.setLongitude(77.0);
        shadowOf((LocationManager) shown.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // A network fix at latitude 11, longitude 77 is fed to the screen, and the test waits for
        // the weather reply's temperature.
        App.until("the temperature", () -> "30\u00b0".equals(shown(shown, R.id.current_temperature_field)));
    }

    @Test
    public void closedDetailsTakeNoMoreLocationUpdates() {
        App.newFarmer();
        // The details are built directly with a crop id extra, so the controller can take them
        // through their lifecycle.
        ActivityController<expensedetails> details = Robolectric.buildActivity(expensedetails.class, new Intent().putExtra("ecropid", "1")).setup();
        // App.locating is true while the screen is taking location updates and false once the
        // screen is destroyed.
        assertTrue(App.locating(details.get(), details.get()));
        details.pause().stop().destroy();
        assertFalse(App.locating(details.get(), details.get()));
    }

    @Test
    public void theCardsAndBarChartsLoadAndASwipePagesBothCards() {
        expensedetails details = details(farmerWithCrop());
        harvester(details, "Tomato", "1200");
        commute(again(details), "common", "50");
        infrastructure(again(details), "Tool", "Spade", "150");
        expensedetails shown = again(details);
        App.until("the newest expense", () -> "Commute".equals(shown(shown, R.id.exptype1)) && "50.00".equals(shown(shown, R.id.expamountinrs1)));
        App.until("the infrastructure card", () -> "Spade".equals(shown(shown, R.id.expinfroname1)));
        // The first chart is by type. The second is by crop: only the Tomato harvester (1200),
        // with a second data set of 0.0. The third is by farm: 1200 + 50 = 1250, so the 150
        // infrastructure record is not in it.
        App.until("the bar charts", () -> bars(shown, R.id.expbar1).equals("[Commute, Harvester][50.0, 1200.0]")
                && bars(shown, R.id.expbar2).equals("[Tomato][1200.0][0.0]") && bars(shown, R.id.expbar3).equals("[North Farm][1250.0][0.0]"));
        // Swiping from x 300 to x 100 pages the expense card to the older Harvester, which carries
        // the crop's seeding date; the common commute has none.
        App.swipe(shown.findViewById(R.id.expcard), 300, 100);
        App.until("the older expense", () -> "Harvester".equals(shown(shown, R.id.exptype1)) && !shown(shown, R.id.expseedingdate1).isEmpty());
        App.swipe(shown.findViewById(R.id.expcard), 100, 300);
        App.until("the newest again", () -> "Commute".equals(shown(shown, R.id.exptype1)));
        // The backward swipe leaves "No Value in Previous" as the latest toast.
        assertEquals("No Value in Previous", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void harvesterIsAddedThenTheSameDayAndCropUpdatesIt() {
        expensedetails details = details(farmerWithCrop());
        harvester(details, "Tomato", "1200");
        expensedetails added = again(details);
        App.until("the expense", () -> "Harvester".equals(shown(added, R.id.exptype1)) && "1200.00".equals(shown(added, R.id.expamountinrs1)));
        // Starting the wizard again for Harvester on the same crop and day loads the stored record
        // into the fields.
        addexpensedetails repeat = wizard(added, "Harvester");
        tap(repeat, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        App.until("the stored amounts", () -> "1200.00".equals(shown(repeat, R.id.edamountinrs)) && "Cutting".equals(shown(repeat, R.id.eddescription)));
        // The prefilled steps are accepted as they are, and only the final amount changes.
        App.click(repeat, R.id.btdurationnext);
        App.click(repeat, R.id.btareacoveredinacrenext);
        App.click(repeat, R.id.btdescription);
        App.click(repeat, R.id.btactualnext);
        saved(repeat, "1300");
        // The pie holds one expense of 1300 rather than 1200 + 1300, so the save updated the
        // record instead of adding one.
        App.until("one expense of 1300", () -> "[1300.0, 0.0, 0.0]".equals(pie(again(details))));
    }

    @Test
    public void labourTakesAnActivityAndAMealCountsTheLabourers() {
        expensedetails details = details(farmerWithCrop());
        addexpensedetails labour = wizard(details, "Labour Woman");
        tap(labour, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        tap(labour, R.id.listactivity, R.id.lineractivity, "Sowing");
        AdapterView<?> activities = labour.findViewById(R.id.listactivity);
        // The activity list for labour holds seven entries, and "Cattle Bathing" is not among
        // them.
        assertEquals(7, activities.getAdapter().getCount());
        assertEquals(null, row(activities, "Cattle Bathing"));
        next(labour, R.id.ednumberofemployees, "4", R.id.btnumberofemployeesnext);
        next(labour, R.id.eddescription, "Sowing rows", R.id.btdescription);
        next(labour, R.id.edactualamount, "800", R.id.btactualnext);
        saved(labour, "800");
        addexpensedetails lunch = wizard(again(details), "Lunch");
        tap(lunch, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        // The Lunch wizard prefills the labourer count from the same day's labour expense (4).
        App.until("the labourers of the day", () -> "4".equals(shown(lunch, R.id.ednumberofemployees)));
        App.click(lunch, R.id.btnumberofemployeesnext);
        next(lunch, R.id.eddescription, "Meals", R.id.btdescription);
        next(lunch, R.id.edactualamount, "200", R.id.btactualnext);
        saved(lunch, "200");
        expensedetails shown = again(details);
        App.until("both types", () -> bars(shown, R.id.expbar1).equals("[Labour Woman, Lunch][800.0, 200.0]"));
    }

    @Test
    public void sowingPicksASeedAddedAsInfrastructure() {
        expensedetails details = details(farmerWithCrop());
        infrastructure(details, "Seed", "Hybrid Tomato Seed", "300");
        addexpensedetails add = wizard(again(details), "Sowing");
        tap(add, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        pick(add, R.id.spiselectseed, "Hybrid Tomato Seed");
        // Position 0 of the seed spinner is its prompt, and the seed added as infrastructure can
        // be picked after it.
        assertEquals("Select Seed", ((Spinner) add.findViewById(R.id.spiselectseed)).getItemAtPosition(0));
        App.click(add, R.id.btselectseed);
        next(add, R.id.edquantityusedinkg, "250", R.id.btquantityusedinkg);
        next(add, R.id.eddescription, "Row sowing", R.id.btdescription);
        next(add, R.id.edactualamount, "350", R.id.btactualnext);
        saved(add, "350");
        expensedetails shown = again(details);
        // A Sowing expense is listed with the type "Seeding".
        App.until("the sowing", () -> "Seeding".equals(shown(shown, R.id.exptype1)) && "350.00".equals(shown(shown, R.id.expamountinrs1)));
    }

    @Test
    public void salaryAndAdvisorSkipTheCrop() {
        MainActivity main = farmerWithCrop();
        // An employee is added directly through the add form, so the salary step has a name to
        // list.
        addemployee form = App.open(addemployee.class, new Intent());
        App.type(form, R.id.txlaborname1, "Murugan");
        pick(form, R.id.txsellocation1, FARM);
        App.type(form, R.id.txage1, "30");
        pick(form, R.id.txgender1, "Male");
        pick(form, R.id.txdesignation1, "Employee");
        App.type(form, R.id.txphone1, "9000000002");
        App.type(form, R.id.txaddress1, "4 Well Street");
        pick(form, R.id.txprooftype1, "Aadhar Card");
        App.click(form, R.id.submit);
        // Reads the home screen the employee form starts after submit.
        App.started(MainActivity.class);
        expensedetails details = details(main);
        addexpensedetails salary = wizard(details, "Employee Salary");
        // Salary goes straight from the date step to the employee list; no crop row is tapped.
        tap(salary, R.id.expemployeelist, R.id.lineremp, "Murugan");
        saved(salary, "9000");
        addexpensedetails advisor = wizard(again(details), "Advisor");
        // Advisor also skips the crop and opens on the duration step.
        assertEquals(View.VISIBLE, advisor.findViewById(R.id.relduration).getVisibility());
        App.click(advisor, R.id.btdurationnext);
        next(advisor, R.id.eddescription, "Soil test", R.id.btdescription);
        next(advisor, R.id.edactualamount, "500", R.id.btactualnext);
        saved(advisor, "500");
        // Both expenses carry no crop, and the type chart shows them side by side.
        App.until("both with no crop", () -> bars(again(details), R.id.expbar1).equals("[Advisor, Employee Salary][500.0, 9000.0]"));
    }

    @Test
    public void tractorOnTheCommonRowTakesItsType() {
        expensedetails details = details(farmerWithCrop());
        addexpensedetails add = wizard(details, "Tractor");
        AdapterView<?> crops = add.findViewById(R.id.expcropdetails2);
        // The crop list holds two rows, the common row and Tomato.
        App.until("the crops", () -> crops.getAdapter() != null && crops.getAdapter().getCount() == 2);
        // text joins a row's child texts with "|", so the separators are stripped before
        // comparing.
        assertEquals("common", text(crops.getAdapter().getView(0, null, crops)).replace("|", ""));
        tap(add, R.id.expcropdetails2, R.id.linercrop, "common");
        App.click(add, R.id.rotavatorimage);
        // After the rotavator is chosen, the area step's label reads "used points".
        assertEquals("used points", shown(add, R.id.txareacoveredinacre));
        next(add, R.id.edareacoveredinacre, "3", R.id.btareacoveredinacrenext);
        next(add, R.id.eddescription, "Rotavating", R.id.btdescription);
        next(add, R.id.edactualamount, "900", R.id.btactualnext);
        saved(add, "900");
        expensedetails shown = again(details);
        App.until("a tractor expense with no crop", () -> "Tractor".equals(shown(shown, R.id.exptype1)) && "900.00".equals(shown(shown, R.id.expamountinrs1)));
        // An expense on the common row has no crop, so its seeding date is empty.
        assertEquals("", shown(shown, R.id.expseedingdate1));
    }

    @Test
    public void wizardStepsRefuseEmptyOrZeroAndNeedALocation() {
        expensedetails details = details(farmerWithCrop());
        App.click(details, R.id.expadd);
        App.click(details, R.id.expaddexpense);
        addexpensedetails add = App.open(addexpensedetails.class, App.started(addexpensedetails.class));
        tap(add, R.id.allcategory, R.id.linerallcategory, "Harvester");
        App.click(add, R.id.btlocationnext);
        // Pressing Next with no farm picked gives a toast, and the location step stays visible.
        assertEquals("Plese Select Location", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rellocation).getVisibility());
        pick(add, R.id.sellocation, FARM);
        App.click(add, R.id.btlocationnext);
        App.click(add, R.id.btdatenext);
        tap(add, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        // A duration of 0 is refused, while "1:30" passes.
        refused(add, R.id.edduration, "0", R.id.btdurationnext, "Enter valid data!");
        next(add, R.id.edduration, "1:30", R.id.btdurationnext);
        // The area step refuses both "0" and an empty field with the same error.
        refused(add, R.id.edareacoveredinacre, "0", R.id.btareacoveredinacrenext, "Enter valid data!");
        refused(add, R.id.edareacoveredinacre, "", R.id.btareacoveredinacrenext, "Enter valid data!");
        next(add, R.id.edareacoveredinacre, "2", R.id.btareacoveredinacrenext);
        refused(add, R.id.eddescription, "", R.id.btdescription, "Enter Description");
        next(add, R.id.eddescription, "Cutting", R.id.btdescription);
        // An actual amount of 0 is refused.
        refused(add, R.id.edactualamount, "0", R.id.btactualnext, "Enter Amount");
        next(add, R.id.edactualamount, "500", R.id.btactualnext);
        // On the final step, an empty amount is refused, and the wizard does not finish.
        refused(add, R.id.edamountinrs, "", R.id.btamountinrsnext, "Enter Amount!");
        assertTrue(!add.isFinishing());
    }

    @Test
    public void anAddIsRefusedOnceThePackHasEnded() {
        expensedetails details = details(App.endedFarmer());
        App.click(details, R.id.expadd);
        App.click(details, R.id.expaddexpense);
        App.until("the refusal", () -> "your Trial pack is expired. Kindly upgrade to Premium pack".equals(ShadowToast.getTextOfLatestToast()));
        // The started activity is read from the application, so nothing started anywhere counts.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void viewShowsTheExpenseWithItsDescriptionAndQuantity() {
        expensedetails details = details(farmerWithCrop());
        addexpensedetails add = wizard(details, "Sowing");
        tap(add, R.id.expcropdetails2, R.id.linercrop, "Tomato");
        // With no seed stored, the sowing step shows a name field instead of the seed spinner.
        App.until("the name field, with no seed stored", () -> add.findViewById(R.id.relname).getVisibility() == View.VISIBLE);
        next(add, R.id.edname, "Local seed", R.id.btselectseed);
        next(add, R.id.edquantityusedinkg, "250", R.id.btquantityusedinkg);
        next(add, R.id.eddescription, "Row sowing", R.id.btdescription);
        next(add, R.id.edactualamount, "350", R.id.btactualnext);
        saved(add, "350");
        expensedetails shown = again(details);
        App.until("the expense", () -> "Seeding".equals(shown(shown, R.id.exptype1)));
        App.click(shown, R.id.expviewmore1);
        viewexpensedetails view = App.open(viewexpensedetails.class, App.started(viewexpensedetails.class));
        // The view screen shows the description and quantity entered in the wizard, plus the
        // stored amount and type.
        App.until("its description and quantity", () -> "Row sowing".equals(shown(view, R.id.expdescription1)) && "250".equals(shown(view, R.id.expquantity1)));
        assertEquals("350.00", shown(view, R.id.expamountinrs1));
        assertEquals("Seeding", shown(view, R.id.exptype1));
    }

    @Test
    public void editAndDeleteActOnTheExpenseShownAfterAFilter() {
        expensedetails details = details(farmerWithCrop());
        harvester(details, "Tomato", "1200");
        commute(again(details), "common", "50");
        expensedetails filtered = again(details);
        App.until("the newest expense", () -> "Commute".equals(shown(filtered, R.id.exptype1)));
        App.click(filtered, R.id.expsearch);
        pick(filtered, R.id.expselcrop, "Tomato");
        App.click(filtered, R.id.expgo);
        // Filtering to Tomato leaves the Harvester shown, and the edit button must act on it, not
        // on the newest expense overall.
        App.until("the Tomato expense", () -> "Harvester".equals(shown(filtered, R.id.exptype1)));
        App.click(filtered, R.id.expupdate1);
        updateexpensedetails edit = App.open(updateexpensedetails.class, App.started(updateexpensedetails.class));
        // The edit screen loads the shown expense's description, crop and type before a new amount
        // is typed.
        App.until("its crop, type and description", () -> "Cutting".equals(shown(edit, R.id.txdesignation1))
                && "Tomato".equals(((Spinner) edit.findViewById(R.id.txcropname1)).getSelectedItem())
                && "Harvester".equals(((Spinner) edit.findViewById(R.id.txtypeexpenses1)).getSelectedItem()));
        App.type(edit, R.id.txamountinrs1, "1250");
        App.click(edit, R.id.submit);
        App.started(MainActivity.class);
        expensedetails unfiltered = again(details);
        App.until("the newest expense", () -> "Commute".equals(shown(unfiltered, R.id.exptype1)));
        // The unfiltered details show the common commute as newest, and delete removes that one.
        App.click(unfiltered, R.id.expdelete1);
        App.started(MainActivity.class);
        expensedetails left = again(details);
        // Only the edited Harvester remains, with its new amount.
        App.until("the edited expense alone", () -> "Harvester".equals(shown(left, R.id.exptype1))
                && "1250.00".equals(shown(left, R.id.expamountinrs1)));
    }

    @Test
    public void aNotificationOpensTheExpenseToEditAndDelete() {
        expensedetails details = details(farmerWithCrop());
        harvester(details, "Tomato", "1200");
        expensedetails shown = again(details);
        App.until("the expense", () -> "Harvester".equals(shown(shown, R.id.exptype1)));
        App.click(shown, R.id.expupdate1);
        // The id that a notification of this expense carries.
        String expid = App.started(updateexpensedetails.class).getStringExtra("tonum");
        updateexpensedetails2 edit = App.open(updateexpensedetails2.class, new Intent().putExtra("expid", expid));
        App.until("the expense", () -> "Cutting".equals(shown(edit, R.id.txdesignation1)) && "Tomato".equals(shown(edit, R.id.txcropname1)));
        // For a harvester, the area covered field is shown with the stored 2.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.txareacovered1).getVisibility());
        assertEquals("2", shown(edit, R.id.txareacovered1));
        App.type(edit, R.id.txdesignation1, "Cutting and bundling");
        App.click(edit, R.id.submit);
        App.started(MainActivity.class);
        updateexpensedetails2 again = App.open(updateexpensedetails2.class, new Intent().putExtra("expid", expid));
        App.until("the new description", () -> "Cutting and bundling".equals(shown(again, R.id.txdesignation1)));
        // Changing only the description keeps the 1200 amount in the pie.
        App.until("the amount kept", () -> "[1200.0, 0.0, 0.0]".equals(pie(again(details))));
        // Cancel on this screen asks for confirmation and deletes the expense, leaving every slice
        // at 0.0.
        App.click(again, R.id.cancel);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.started(MainActivity.class);
        App.until("no expense left", () -> "[0.0, 0.0, 0.0]".equals(pie(again(details))));
    }

    @Test
    public void infrastructureCardEditsAndDeletesTheRecordShown() {
        expensedetails details = details(farmerWithCrop());
        infrastructure(details, "Tool", "Spade", "150");
        infrastructure(again(details), "Irrigation", "Pump", "4000");
        expensedetails shown = again(details);
        // The infrastructure card shows the newest record first, so Pump (added last) is the one
        // edited.
        App.until("the newest record", () -> "Pump".equals(shown(shown, R.id.expinfroname1)));
        App.click(shown, R.id.expinfroexpupdate1);
        updateexpinfo edit = App.open(updateexpinfo.class, App.started(updateexpinfo.class));
        // The description was stored as "New " plus the name by the infrastructure helper.
        App.until("its description and farm", () -> "New Pump".equals(shown(edit, R.id.txdescription1))
                && FARM.equals(((Spinner) edit.findViewById(R.id.txsellocation1)).getSelectedItem()));
        assertEquals("Irrigation", shown(edit, R.id.txtype1));
        App.type(edit, R.id.txamountinrs1, "4200");
        App.click(edit, R.id.submit);
        App.started(MainActivity.class);
        expensedetails edited = again(details);
        App.until("the new amount", () -> "Pump".equals(shown(edited, R.id.expinfroname1)) && "4200.00".equals(shown(edited, R.id.expinfroamountinrs1)));
        App.click(edited, R.id.expinfroexpdelete1);
        App.started(MainActivity.class);
        expensedetails left = again(details);
        // After Pump is deleted, the card falls back to the other record, Spade.
        App.until("the other record", () -> "Spade".equals(shown(left, R.id.expinfroname1)));
    }

    // ---- helpers: the farm, the crop and the lists, as a user picks them ----

    /** The farmer's first crop's expense details, opened from the drawer's Expense screen. */
    static expensedetails details(MainActivity main) {
        expense screen = (expense) App.drawer(main, R.id.nav_expensedetails);
        GridView grid = screen.getView().findViewById(R.id.newcropgrid);
        App.until("the crop", () -> grid.getAdapter() != null);
        // Always opens the first crop in the new crop grid; farmerWithCrop has only one.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.expcropimg).performClick();
        return App.open(expensedetails.class, App.started(expensedetails.class));
    }

    /** The same crop's expense details opened anew, as the user comes back to them. */
    static expensedetails again(expensedetails details) {
        // Reusing the same intent opens the same crop again, so the screen loads its data anew.
        return App.open(expensedetails.class, details.getIntent());
    }

    /** The add-expense wizard, opened from the details' add menu, at the step after a category, the farm and today. */
    static addexpensedetails wizard(expensedetails details, String category) {
        App.click(details, R.id.expadd);
        App.click(details, R.id.expaddexpense);
        addexpensedetails add = App.open(addexpensedetails.class, App.started(addexpensedetails.class));
        // The category is tapped first. Then the farm is picked, and the date step's Next keeps
        // its preset date.
        tap(add, R.id.allcategory, R.id.linerallcategory, category);
        pick(add, R.id.sellocation, FARM);
        App.click(add, R.id.btlocationnext);
        App.click(add, R.id.btdatenext);
        return add;
    }

    static void harvester(expensedetails details, String crop, String amount) {
        addexpensedetails add = wizard(details, "Harvester");
        tap(add, R.id.expcropdetails2, R.id.linercrop, crop);
        // The duration step is left as it is, and the area is always 2 with the description
        // "Cutting".
        App.click(add, R.id.btdurationnext);
        next(add, R.id.edareacoveredinacre, "2", R.id.btareacoveredinacrenext);
        next(add, R.id.eddescription, "Cutting", R.id.btdescription);
        next(add, R.id.edactualamount, amount, R.id.btactualnext);
        saved(add, amount);
    }

    static void commute(expensedetails details, String crop, String amount) {
        addexpensedetails add = wizard(details, "Commute");
        tap(add, R.id.expcropdetails2, R.id.linercrop, crop);
        // Commute asks only for the actual amount after the crop row.
        next(add, R.id.edactualamount, amount, R.id.btactualnext);
        saved(add, amount);
    }

    /** The wizard's last step, once the look-up of an earlier record of the same kind has answered. */
    static void saved(addexpensedetails add, String amount) {
        // statusval stays empty until the earlier-record look-up answers; typing the amount before
        // then could be overwritten by that answer.
        App.until("the look-up of an earlier record", () -> !add.statusval.isEmpty());
        next(add, R.id.edamountinrs, amount, R.id.btamountinrsnext);
        // Reads the home screen the wizard starts after its last step.
        App.started(MainActivity.class);
    }

    static void infrastructure(expensedetails details, String type, String name, String amount) {
        App.click(details, R.id.expadd);
        App.click(details, R.id.expaddinfra);
        addinfrastructuredetails add = App.open(addinfrastructuredetails.class, App.started(addinfrastructuredetails.class));
        pick(add, R.id.infratype1, type);
        App.type(add, R.id.infraname1, name);
        pick(add, R.id.infralocation1, FARM);
        App.type(add, R.id.infradescription1, "New " + name);
        App.type(add, R.id.infraamount1, amount);
        App.click(add, R.id.submit);
        // The form counts as saved once it is finishing.
        App.until(name + " added", add::isFinishing);
    }

    static void next(Activity a, int field, String value, int button) {
        App.type(a, field, value);
        App.click(a, button);
    }

    /** A step left empty or "0": its Next marks the field and the step stays. */
    static void refused(Activity a, int field, String value, int button, String error) {
        next(a, field, value, button);
        TextView f = a.findViewById(field);
        // String.valueOf turns a missing error into "null", so a field with no error fails with a
        // readable message.
        assertEquals(error, String.valueOf(f.getError()));
        // Checks that the field's parent step is still on screen, meaning Next did not move past
        // it.
        assertTrue(((View) f.getParent()).isShown());
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    static PieChart pieChart(Activity a) {
        return a.findViewById(R.id.piechart);
    }

    static String pie(Activity a) {
        PieData data = pieChart(a).getData();
        // Returns an empty string while the pie has no data, otherwise the first data set's
        // values, for example "[1300.0, 2000.0, 700.0]".
        return data == null ? "" : values(data.getDataSets().get(0).getYVals());
    }

    /** A bar chart's labels, then each data set's values. */
    static String bars(Activity a, int id) {
        BarData data = ((BarChart) a.findViewById(id)).getData();
        if (data == null) {
            return "";
        }
        // Labels come first, then each data set's values with no separator, for example
        // "[Tomato][1200.0][0.0]".
        StringBuilder sb = new StringBuilder(data.getXVals().toString());
        for (BarDataSet set : data.getDataSets()) {
            sb.append(values(set.getYVals()));
        }
        return sb.toString();
    }

    static String values(List<? extends Entry> entries) {
        List<Float> out = new ArrayList<>();
        for (Entry e : entries) {
            out.add(e.getVal());
        }
        return out.toString();
    }

    /** A new farmer who drew a farm on the farm screen and added a Tomato crop in it on the add-crop screen. */
    static MainActivity farmerWithCrop() {
        MainActivity main = App.newFarmer();
        // Uses the farm outline from MapTest for the farm named FARM.
        App.saveFarm(App.open(location.class, new Intent()), FARM, MapTest.FARM);
        addproducedetails add = App.open(addproducedetails.class, new Intent());
        // Vegetables is tapped first, which lists Tomato in the second grid.
        tap(add, R.id.allcategory, R.id.categoryimg, "Vegetables");
        tap(add, R.id.selcategory, R.id.categoryimg, "Tomato");
        pick(add, R.id.txsellocation1, FARM);
        App.click(add, R.id.edseedingdate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GoogleMap cropMap = map(add, R.id.googleMap);
        // Taps on the crop map are safe only once the farm outline is drawn and the valve list has
        // loaded.
        App.until("the farm outline and the valves", () -> !cropMap.getPolygons().isEmpty()
                && ((AdapterView<?>) add.findViewById(R.id.listval)).getAdapter() != null);
        // Three taps inside the farm outline the crop.
        for (double[] p : new double[][] {{11.002, 77.002}, {11.002, 77.004}, {11.004, 77.004}}) {
            cropMap.click(new LatLng(p[0], p[1]));
        }
        // Tapping the first marker completes the outline before the form is submitted.
        cropMap.clickMarker(cropMap.getMarkers().get(0));
        App.click(add, R.id.submit);
        App.started(MainActivity.class);
        return main;
    }

    static GoogleMap map(Activity a, int id) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(id))
                .getMapAsync(m -> map[0] = m);
        App.until("the map", () -> map[0] != null);
        return map[0];
    }

    /** Taps (on the view with id tapId) the row of a list whose text contains label, once the list shows it. */
    static void tap(Activity a, int listId, int tapId, String label) {
        AdapterView<?> list = a.findViewById(listId);
        View[] row = new View[1];
        // The row is looked up again on each check until the list shows it, and the match is kept
        // in the array.
        App.until(label + " in the list", () -> (row[0] = row(list, label)) != null);
        row[0].findViewById(tapId).performClick();
        // Idling the main looper runs whatever the tap posts before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(AdapterView<?> list, String label) {
        Adapter adapter = list.getAdapter();
        // Each row is built fresh, and the first whose joined text contains the label is returned,
        // so a label that is part of several rows matches the earliest one.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (text(v).contains(label)) {
                return v;
            }
        }
        return null;
    }

    static String text(View v) {
        // A TextView, which includes buttons and edit fields, returns its own text without a
        // separator.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // A ViewGroup returns each child's text followed by '|', recursively. A row whose only
        // child reads "common" gives "common|", and any other view gives "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }
}
