/*
 * Drives the Crop screen and the screens it opens with Robolectric, each test starting from
 * App.backendUp and a farmer of its own. The static helpers build on one another: farmerWithFarm
 * saves a farm, openAdd walks the add form up to the map, submit draws OUTLINE and returns home,
 * and details opens a crop from the new-crop grid by its position and title. Several helpers call
 * passStarted after a screen opens, so the next App.started call looks at a screen that the step
 * under test started. SaleTest reuses farmerWithFarm, addCrop, passStarted, cropScreen and bar, so
 * changing their steps changes it too.
 */
package cyvevio.ams;

import static cyvevio.ams.App.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Crop screen, adding a crop, its details, view more and edit, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProduceTest {
    /**
     * Three corners of the crop outline, all within latitude 11.002 to 11.008 and longitude 77.002
     * to 77.008. submit clicks them in this order, and the add test expects them back in the same
     * order, both as text and on the home map.
     */
    static final LatLng[] OUTLINE = {new LatLng(11.002, 77.002), new LatLng(11.002, 77.008), new LatLng(11.008, 77.008)};

    @Before
    public void backend() {
        // Runs before every test, and each test then makes a farmer of its own through
        // App.newFarmer, App.endedFarmer or farmerWithFarm.
        App.backendUp();
    }

    /** Today plus days, as the screens show dates. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Locale.US keeps the digits ASCII whatever the default locale is. For example, day(90) is
        // the date 90 days from now in yyyy-MM-dd, which is the expected harvest after seeding
        // today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A new farmer who has drawn the farm "Green Acres" on the farm location screen. */
    static MainActivity farmerWithFarm() {
        MainActivity main = App.newFarmer();
        // The farm location screen is built directly from an empty Intent, and the farm is saved
        // under the name that the add form and the filters select later.
        App.saveFarm(App.open(location.class, new Intent()), "Green Acres", MapTest.FARM);
        return main;
    }

    /** Passes over the screens started so far (such as the location permission request). */
    static void passStarted() {
        // Each getNextStartedActivity call removes one queued Intent, so the loop stops once the
        // queue is empty. The body does nothing because the call in the condition does the work.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    static produce cropScreen(MainActivity main) {
        // The cast throws ClassCastException if the drawer item brings up a fragment other than
        // the Crop screen.
        produce crop = (produce) App.drawer(main, R.id.nav_producedetails);
        passStarted();
        return crop;
    }

    /** Taps the image of the named row of a category or produce list once the list shows it. */
    static void pick(ListView list, String name) {
        // The condition is false while the adapter is null or no row matches. Each row is built
        // fresh with getView(i, null, list) rather than read from the laid-out children, so rows
        // off screen are found too. The condition is true only when the matching row's image has a
        // click listener, because performClick returns whether a listener ran.
        App.until(name + " in the list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (((TextView) row.findViewById(R.id.categoryname)).getText().toString().equals(name)) {
                    return row.findViewById(R.id.categoryimg).performClick();
                }
            }
            return false;
        });
    }

    /** Opens the add form from the Crop screen and fills it up to the map: category, produce, the farm, seeding today. */
    static addproducedetails openAdd(MainActivity main, String category, String produce) {
        produce crop = cropScreen(main);
        // proaddsearch is tapped before proadd; endedPackRefusesAddingCropAndSale taps them in the
        // same order.
        crop.proaddsearch.performClick();
        crop.proadd.performClick();
        addproducedetails add = App.open(addproducedetails.class, App.started(addproducedetails.class));
        pick(add.allcatlist, category);
        pick(add.subcatlist, produce);
        select(add.sellocation, "Green Acres");
        add.edseedingdate.performClick();
        // OK is pressed without moving the picker, so the seeding date stays where the picker
        // starts. The add test later expects today as the seeding date and day(90) as the expected
        // harvest.
        add.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Area, unit and irrigation are filled only once this holds: the harvest date text is
        // non-empty, the map has at least one polygon, and adapter3 is non-null.
        App.until("the expected harvest, the farm and the valves",
                () -> add.expectharvestdate1.length() > 0 && add.googleMap.getPolygons().size() > 0 && add.adapter3 != null);
        App.type(add, R.id.txareacltivated1, "2");
        select(add.txareaunit1, "Acre");
        select(add.txirrigationtype1, "Drip");
        return add;
    }

    /** Draws the outline inside the farm, closes it on its first marker and submits; home follows. */
    static void submit(addproducedetails add) {
        // Each click adds a corner. Tapping marker 0, the first corner, then closes the outline
        // before submit.
        for (LatLng p : OUTLINE) add.googleMap.click(p);
        add.googleMap.clickMarker(add.googleMap.getMarkers().get(0));
        App.click(add, R.id.submit);
        // The form is expected to have sent the user home once it is submitted.
        App.started(MainActivity.class);
    }

    static void addCrop(MainActivity main, String category, String produce) {
        submit(openAdd(main, category, produce));
    }

    /** Opens the details of the crop at position in the new-crop grid. */
    static producedetatails details(MainActivity main, int position, String title) {
        produce crop = cropScreen(main);
        // getCount() > position makes sure the row exists before getView builds it; for example,
        // position 0 needs at least one crop.
        App.until("the new crops", () -> crop.newcropgrid.getAdapter() != null && crop.newcropgrid.getCount() > position);
        // The row is built off screen and its image clicked, in the same way pick does for lists.
        crop.newcropgrid.getAdapter().getView(position, null, crop.newcropgrid).findViewById(R.id.imgcrop).performClick();
        producedetatails screen = App.open(producedetatails.class, App.started(producedetatails.class));
        // Checking the title as well catches a wrong row or a crop that has not loaded yet, not
        // just a screen that opened.
        App.until("the crop " + title, () -> title.equals(screen.getTitle().toString()));
        passStarted();
        return screen;
    }

    /**
     * Returns the y value of entry x in data set number set; bar(chart, 1, 0) is the first entry
     * of the second set. It throws on missing data, so callers first wait until getData() is
     * non-null.
     */
    static float bar(BarChart chart, int set, int x) {
        return chart.getData().getDataSets().get(set).getYVals().get(x).getVal();
    }

    @Test
    public void cropScreenShowsGridsChartsFilterWeatherAndLanguage() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        // Fine location is granted before cropScreen, so the Crop screen opened next starts with
        // the permission that the weather check at the end uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        produce crop = cropScreen(main);
        // One crop in newcropgrid while noitems2 is visible means the tomato counts as new, not
        // harvested; SaleTest expects the opposite pair after a sale.
        App.until("the grids and charts", () -> crop.newcropgrid.getCount() == 1 && crop.noitems2.getVisibility() == View.VISIBLE
                && crop.chart.getData() != null && crop.cropbar.getData() != null);
        // Expected first entries: 20000 in chart set 0, and 0 in chart set 1 and in cropbar set 1
        // before any sale. cropbar set 0 carries the label Expense.
        assertEquals(20000f, bar(crop.chart, 0, 0), 0.01);
        assertEquals(0f, bar(crop.chart, 1, 0), 0.01);
        assertEquals("Expense", crop.cropbar.getData().getDataSets().get(0).getLabel());
        assertEquals(0f, bar(crop.cropbar, 1, 0), 0.01);

        crop.prosearch.performClick();
        select(crop.proselectproduce, "Tomato");
        // Index 1 rather than 0 is checked for both the farm and the year, so the test expects one
        // entry ahead of each in these spinners.
        assertEquals("Green Acres", crop.prosellocation.getAdapter().getItem(1));
        // The first four characters of the yyyy-MM-dd form are the current year.
        assertEquals(day(0).substring(0, 4), crop.proselyear.getAdapter().getItem(1));
        // Filtering the only crop as harvested should hide the new-crop grid and show noitems2;
        // New Crop then brings it back.
        select(crop.proselcategorydif, "Harvest Crop");
        crop.progo.performClick();
        App.until("no harvested tomato", () -> crop.noitems2.getVisibility() == View.VISIBLE && crop.newcropgrid.getVisibility() == View.GONE);
        select(crop.proselcategorydif, "New Crop");
        crop.progo.performClick();
        App.until("the new tomato", () -> crop.newcropgrid.getCount() == 1 && crop.newcropgrid.getVisibility() == View.VISIBLE);

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // The point 11.005, 77.005 lies inside the box spanned by OUTLINE.
        here.setLatitude(11.005);
        here.setLongitude(77.005);
        shadowOf((LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        // The pattern needs one or more digits followed by a degree sign, such as 31°; a minus
        // sign or a decimal point would not match.
        App.until("the temperature", () -> crop.currentTemperatureField.getText().toString().matches("[0-9]+\u00b0"));

        // The first tap switches the labels away from English, and the button then offers English.
        // The second tap restores the English labels.
        crop.txlaguage.performClick();
        assertEquals("புதிய பயிர்", crop.txnewcrop.getText().toString());
        assertEquals("English", crop.txlaguage.getText().toString());
        crop.txlaguage.performClick();
        assertEquals("New Crop", crop.txnewcrop.getText().toString());
    }

    @Test
    public void emptyCropScreenShowsNoItemsAndGoNeedsCategoryType() {
        // A new farmer with no farm and no crop, so both empty images are expected.
        produce crop = cropScreen(App.newFarmer());
        App.until("the empty images", () -> crop.noitems.getVisibility() == View.VISIBLE && crop.noitems2.getVisibility() == View.VISIBLE);
        crop.prosearch.performClick();
        // Go is pressed without a category type chosen, so the filter refuses with a toast.
        crop.progo.performClick();
        assertEquals("Please Select the Category..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCropDrawsOutlineInsideFarmAndShowsInDetails() {
        MainActivity main = farmerWithFarm();
        addproducedetails add = openAdd(main, "Vegetables", "Tomato");
        // Tomato seeded today is expected 90 days ahead; editedCropShowsInDetails expects 120 days
        // for Brinjal.
        assertEquals(day(90), add.expectharvestdate1.getText().toString());
        GoogleMap map = add.googleMap;
        // A point well outside OUTLINE's box is refused with a toast, and no marker is added.
        map.click(new LatLng(11.05, 77.05));
        assertEquals("Please draw the crop inside the farm", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.getMarkers().size());
        for (LatLng p : OUTLINE) map.click(p);
        map.clickMarker(map.getMarkers().get(0));
        // This second tap on the first marker comes after the outline is closed. The text check
        // below, which still lists three points, shows that the tap adds none.
        map.clickMarker(map.getMarkers().get(0));
        // Each corner appears as lat,lng, joined by a comma and a space, in click order.
        assertEquals("11.002,77.002, 11.002,77.008, 11.008,77.008", add.txdrawcrop2.getText().toString());
        App.click(add, R.id.submit);
        App.started(MainActivity.class);

        producedetatails screen = details(main, 0, "Tomato");
        assertEquals(day(0), screen.proseedingdate.getText().toString());
        assertEquals(day(90), screen.proexpected.getText().toString());
        assertEquals("Green Acres", screen.prolocation.getText().toString());
        // The area and its unit are joined by a tab.
        assertEquals("2\tAcre", screen.proarea.getText().toString());
        assertEquals("Drip", screen.proirrigation.getText().toString());
        homepage home = MapTest.home(main);
        // The home map should hold an outline with exactly OUTLINE's points, in the same order.
        App.until("the crop on the home map", () -> MapTest.outlines(home.googleMap).contains(List.of(OUTLINE)));
    }

    @Test
    public void addCropSubmittedBeforeTheValvesArrive() {
        MainActivity main = farmerWithFarm();
        produce crop = cropScreen(main);
        crop.proaddsearch.performClick();
        crop.proadd.performClick();
        addproducedetails add = App.open(addproducedetails.class, App.started(addproducedetails.class));
        pick(add.allcatlist, "Vegetables");
        pick(add.subcatlist, "Tomato");
        select(add.sellocation, "Green Acres");
        add.edseedingdate.performClick();
        add.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submit is pressed with no area, unit, irrigation or outline, and without waiting for the
        // harvest date, the map or the valves. The crop must still open as Tomato from row 0.
        App.click(add, R.id.submit);
        App.started(MainActivity.class);
        details(main, 0, "Tomato");
    }

    @Test
    public void leftCropScreensStopLocationUpdates() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        produce crop = cropScreen(main);
        App.until("the new crops", () -> crop.newcropgrid.getCount() == 1);
        crop.newcropgrid.getAdapter().getView(0, null, crop.newcropgrid).findViewById(R.id.imgcrop).performClick();
        // The details screen is built through a controller so that its lifecycle can be run to
        // destroy.
        ActivityController<producedetatails> details = Robolectric.buildActivity(producedetatails.class, App.started(producedetatails.class)).setup();
        details.pause().stop().destroy();
        // Once destroyed, the details screen must not count as getting location updates, and
        // neither must the Crop fragment after home replaces it.
        assertFalse(App.locating(main, details.get()));
        App.drawer(main, R.id.nav_home);
        assertFalse(App.locating(main, crop));
    }

    @Test
    public void cropDetailsShowChartFilterAddAndDeleteTheShownCrop() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        addCrop(main, "Vegetables", "Brinjal");
        producedetatails screen = details(main, 0, "Tomato");
        App.until("the harvest chart", () -> screen.chart.getData() != null);
        // The grid holds two crops, so data set 0 has two entries; entry 1 is expected to be
        // 24000.
        assertEquals(2, screen.chart.getData().getDataSets().get(0).getYVals().size());
        assertEquals(24000f, bar(screen.chart, 0, 1), 0.01);

        // Both add buttons on the details screen are expected to start the add form.
        screen.add.performClick();
        screen.proadd.performClick();
        App.started(addproducedetails.class);

        screen.search.performClick();
        select(screen.spproduce, "Brinjal");
        screen.btgo.performClick();
        // Go with Brinjal changes the crop shown, which the title confirms, so the delete that
        // follows applies to Brinjal.
        App.until("the brinjal", () -> "Brinjal".equals(screen.getTitle().toString()));
        // Delete first asks for confirmation; the positive button of the latest dialog confirms
        // it.
        screen.prodelete.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.started(MainActivity.class);

        produce crop = cropScreen(main);
        // One crop and one bar remain, and row 0 still opens as Tomato, so only the crop shown was
        // deleted.
        App.until("one crop left", () -> crop.newcropgrid.getCount() == 1 && crop.chart.getData() != null);
        assertEquals(1, crop.chart.getData().getDataSets().get(0).getYVals().size());
        details(main, 0, "Tomato");
    }

    @Test
    public void detailsFilterWithoutMatchAndViewMoreOfADeletedCrop() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        addCrop(main, "Fruits", "Banana");
        producedetatails screen = details(main, 0, "Tomato");
        screen.search.performClick();
        select(screen.spproduce, "Tomato");
        // Tomato filtered under Fruits matches nothing: the toast says so and the title stays
        // Tomato.
        select(screen.spcategory, "Fruits");
        screen.btgo.performClick();
        App.until("no match told", () -> "No Value".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Tomato", screen.getTitle().toString());

        screen.prodelete.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.started(MainActivity.class);
        // The fragment already in content_main is used, rather than cropScreen, which would open
        // it again through the drawer.
        produce crop = (produce) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        crop.newcropgrid.getAdapter().getView(0, null, crop.newcropgrid).findViewById(R.id.imgcrop).performClick();
        producedetatails gone = App.open(producedetatails.class, App.started(producedetatails.class));
        passStarted();
        // View more is expected to open its screen even from this details screen, which was opened
        // after the delete.
        gone.proviewmore.performClick();
        App.started(viewproducedetails.class);
    }

    @Test
    public void viewMoreShowsRecommendationsAndImage() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        producedetatails screen = details(main, 0, "Tomato");
        screen.proviewmore.performClick();
        viewproducedetails more = App.open(viewproducedetails.class, App.started(viewproducedetails.class));
        // Only the first field is waited on; the other texts are then read once.
        App.until("the recommendations", () -> more.vproexpectedharvestperacre1.getText().toString().equals("10000 kg"));
        assertEquals("Transplant 25-day seedlings", more.vproplantype1.getText().toString());
        assertEquals("Well-drained red loam", more.vprosuitablesoil1.getText().toString());
        assertEquals(day(90), more.proexpected1.getText().toString());
        // The crop image has a condition of its own, separate from the text fields.
        App.until("the crop image", () -> more.procropname1.getDrawable() != null);
    }

    @Test
    public void editedCropShowsInDetails() {
        MainActivity main = farmerWithFarm();
        addCrop(main, "Vegetables", "Tomato");
        producedetatails screen = details(main, 0, "Tomato");
        screen.proupdate.performClick();
        updateproducedetails edit = App.open(updateproducedetails.class, App.started(updateproducedetails.class));
        // The test takes an enabled submit button as the sign that the crop and labour lists
        // arrived.
        App.until("the crop and labour lists", edit.submit::isEnabled);
        assertEquals("Acre", edit.txareaunit1.getSelectedItem());
        // Month 13 makes the seeding date invalid. The failed update is expected as a toast, with
        // the form still open for a second try.
        App.type(edit, R.id.txseedingdate1, "2024-13-5");
        App.click(edit, R.id.submit);
        App.until("the failed update told", () -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        App.type(edit, R.id.txseedingdate1, day(0));
        select(edit.txcropname1, "Brinjal");
        App.type(edit, R.id.txareacltivated1, "3");
        App.click(edit, R.id.submit);
        App.started(MainActivity.class);

        producedetatails edited = details(main, 0, "Brinjal");
        assertEquals("3\tAcre", edited.proarea.getText().toString());
        // Brinjal seeded today is expected 120 days ahead, against 90 for Tomato, so the expected
        // harvest follows the new crop. Irrigation was not touched and stays Drip.
        assertEquals(day(120), edited.proexpected.getText().toString());
        assertEquals("Drip", edited.proirrigation.getText().toString());
    }

    static void refused(String what, String message) {
        // String.valueOf turns a null message into the text null, which never equals the expected
        // one, so the condition stays false instead of throwing.
        App.until(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void endedPackRefusesAddingCropAndSale() {
        MainActivity main = App.endedFarmer();
        String expired = "your Trial pack is expired. Kindly upgrade to Premium pack";
        // Clearing the recorded alert dialogs before each action means refused sees only a dialog
        // raised by that action.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.bthomeaddsale).performClick();
        refused("the sale refusal", expired);
        ShadowAlertDialog.reset();
        produce crop = cropScreen(main);
        crop.proaddsearch.performClick();
        crop.proadd.performClick();
        refused("the crop refusal", expired);
        // cropScreen drained the earlier screens, so an empty queue means the add button started
        // nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
