/*
 * Drives the homepage fragment's two maps as a user would. googleMap2 takes taps and marker or
 * shape clicks while something is drawn or picked, and googleMap shows what was saved. Helpers
 * build the steps: farmer waits for the push token, primaryFarm saves the FARM outline and waits
 * for the camera, and draw and pipe tap points and close the shape. newCrop fills and saves the
 * crop form, and yes confirms a delete before its target is clicked on googleMap2. Checks read
 * clickable outlines, lines and markers back off the maps.
 */
package cyvevio.ams;

import static cyvevio.ams.App.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home map: farms, crop fields, pipes, valves and motors, drawn as a user does against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * A square 0.01 degrees on each side, from 11.0, 77.0 to 11.01, 77.01, saved as the primary
     * farm's outline.
     */
    static final LatLng[] FARM = {new LatLng(11.0, 77.0), new LatLng(11.0, 77.01), new LatLng(11.01, 77.01), new LatLng(11.01, 77.0)};
    /**
     * Two triangles that lie inside FARM and apart from each other (11.001 to 11.003 and 11.005 to
     * 11.007), so crop fields drawn on them are accepted.
     */
    static final LatLng[] FIELD = {new LatLng(11.001, 77.001), new LatLng(11.001, 77.003), new LatLng(11.003, 77.003)};
    static final LatLng[] FIELD2 = {new LatLng(11.005, 77.005), new LatLng(11.005, 77.007), new LatLng(11.007, 77.007)};

    @Before
    public void backend() {
        App.backendUp();
    }

    /** A new farmer at home, with the location permission the maps need, once home has loaded. */
    static MainActivity farmer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = App.newFarmer();
        // Home counts as loaded once the tokenpass preference under myloginapp reads "yes". The ""
        // default keeps the check false until then.
        App.until("the push token sent", () -> "yes".equals(main.getSharedPreferences("myloginapp", 0).getString("tokenpass", "")));
        return main;
    }

    /** The view with the given id on the fragment's screen. */
    static <T extends View> T view(Fragment f, int id) {
        // getView is null until the fragment's view exists, so this is only used once the fragment
        // is on screen.
        return f.getView().findViewById(id);
    }

    /** Opens home from the drawer and waits for both maps and the farm the spinner starts on. */
    static homepage home(MainActivity main) {
        return App.loaded((homepage) App.drawer(main, R.id.nav_home));
    }

    /** Sets the primary farm on the location screen (profile, location button): name and outline. */
    static homepage primaryFarm(MainActivity main, String name) {
        // The location screen is reached from the profile fragment's imglocation button.
        view(App.drawer(main, R.id.nav_profile), R.id.imglocation).performClick();
        App.saveFarm(App.open(location.class, App.started(location.class)), name, FARM);
        homepage home = home(main);
        // googleMap2's camera resting on FARM's first corner shows that the outline was loaded.
        App.until("the camera on the farm", () -> FARM[0].equals(home.googleMap2.getCameraTarget()));
        return home;
    }

    /** Taps the points on the edit map, then the marker at the first point to close the outline; the panel opens. */
    static void draw(homepage home, int button, LatLng... points) {
        view(home, button).performClick();
        for (LatLng p : points) home.googleMap2.click(p);
        // The first point's marker closes the shape; if no marker is there, marker returns null.
        home.googleMap2.clickMarker(marker(home.googleMap2, points[0]));
        Spinner produce = view(home, R.id.selectproduce);
        // The panel counts as open once the produce spinner has an adapter.
        App.until("the panel's produce list", () -> produce.getAdapter() != null);
    }

    /** The marker added last at a point. */
    static Marker marker(GoogleMap map, LatLng at) {
        Marker found = null;
        // Later matches overwrite earlier ones, so the last marker at that point in getMarkers
        // order is returned, or null if there is none.
        for (Marker m : map.getMarkers()) if (m.getPosition().equals(at)) found = m;
        return found;
    }

    /** A pipeline drawn on the edit map and closed at its last point. */
    static void pipe(homepage home, LatLng... points) {
        view(home, R.id.addpipelines).performClick();
        for (LatLng p : points) home.googleMap2.click(p);
        // Unlike draw, a pipeline is closed by clicking the marker at its last point.
        home.googleMap2.clickMarker(marker(home.googleMap2, points[points.length - 1]));
    }

    static List<List<LatLng>> lines(GoogleMap map) {
        List<List<LatLng>> out = new ArrayList<>();
        // Only clickable polylines are kept, as outlines does for polygons.
        for (Polyline p : map.getPolylines()) if (p.isClickable()) out.add(p.getPoints());
        return out;
    }

    static void pick(ListView list, String name) {
        // The index lives in a one-element array so the lambda can set it. If several rows share
        // the category, the last one wins.
        int[] at = {-1};
        App.until(name + " in the list", () -> {
            // While the adapter is still null the loop does nothing, so the wait retries until the
            // list is filled and holds the name.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (((listaddproducedetails) list.getAdapter().getItem(i)).getcategory().equals(name)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The row's view is built from the adapter, so the click reaches the list's item listener
        // with position and id both set to at[0].
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }

    /** Draws a crop field and fills the new crop form: category, crop, farm, seeding date (days ago), area, irrigation. */
    static void newCrop(homepage home, String category, String crop, int daysAgo, LatLng... field) {
        draw(home, R.id.addfield, field);
        select(view(home, R.id.selectproduce), "Produce");
        pick(view(home, R.id.allcategory), category);
        Spinner farms = view(home, R.id.txsellocation1);
        Spinner labour = view(home, R.id.txlabourincharge1);
        // The adapters are captured before the crop is picked. Their replacement is how the waits
        // know the farm list, and later the labour list, were reloaded.
        Object[] before = {farms.getAdapter(), labour.getAdapter()};
        pick(view(home, R.id.selcategory), crop);
        App.until("the farms to pick", () -> farms.getAdapter() != before[0]);
        select(farms, "Home Farm");
        view(home, R.id.edseedingdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The seeding date is daysAgo days before today, 0 meaning today. Calendar months are
        // 0-based, like the picker's.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking the date reloads the labour list, and waiting for it keeps the area and
        // irrigation from being set too early.
        App.until("the labour list and expected harvest", () -> labour.getAdapter() != before[1]);
        ((TextView) view(home, R.id.txareacltivated1)).setText("2");
        select(view(home, R.id.txareaunit2), "Acre");
        select(view(home, R.id.txirrigationtype1), "Drip");
        saved(home);
    }

    /** Answers yes in the (support) confirmation dialog shown last. */
    static void yes() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs work queued by the dialog button before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void saved(homepage home) {
        view(home, R.id.save).performClick();
        // The field counts as saved once the relmap2 panel is hidden.
        App.until("the field saved", () -> view(home, R.id.relmap2).getVisibility() == View.GONE);
    }

    /** The clickable outlines on a map (the app also adds one-point polygons while drawing). */
    static List<List<LatLng>> outlines(GoogleMap map) {
        List<List<LatLng>> out = new ArrayList<>();
        for (Polygon p : map.getPolygons()) if (p.isClickable()) out.add(p.getPoints());
        return out;
    }

    static Polygon outline(GoogleMap map, LatLng first) {
        // Returns the first clickable polygon that starts at that point. If there is none, the
        // test fails with an AssertionError.
        for (Polygon p : map.getPolygons()) if (p.isClickable() && p.getPoints().get(0).equals(first)) return p;
        throw new AssertionError("no field at " + first);
    }

    @Test
    public void primaryFarmAndAddedFarmFillTheFarmSpinner() {
        MainActivity main = farmer();
        homepage home = primaryFarm(main, "Home Farm");
        // A second farm away from FARM: a triangle from 12.0 to 12.01 and from 78.0 to 78.01.
        LatLng[] land = {new LatLng(12.0, 78.0), new LatLng(12.0, 78.01), new LatLng(12.01, 78.01)};
        draw(home, R.id.ibaddlocation, land);
        ((TextView) view(home, R.id.txenterfieldname2)).setText("River Land");
        saved(home);

        homepage again = home(main);
        Spinner farms = view(again, R.id.sellocation);
        // The farm spinner lists the primary farm first, the "Select Farm" prompt second, and
        // added farms after that.
        assertEquals("Home Farm", farms.getAdapter().getItem(0));
        assertEquals("Select Farm", farms.getAdapter().getItem(1));
        assertEquals("River Land", farms.getAdapter().getItem(2));
        select(farms, "River Land");
        // Selecting the added farm moves googleMap's camera to its first point.
        App.until("the camera on the added farm", () -> land[0].equals(again.googleMap.getCameraTarget()));
    }

    @Test
    public void cropFieldsAreDrawnShownAndDeleted() {
        MainActivity main = farmer();
        homepage home = primaryFarm(main, "Home Farm");
        view(home, R.id.addfield).performClick();
        // A tap at 13.0, 79.0 lies outside FARM and is refused with a toast, and cancel drops the
        // drawing.
        home.googleMap2.click(new LatLng(13.0, 79.0));
        assertEquals("Please draw the crop inside the farm", ShadowToast.getTextOfLatestToast());
        ((View) view(home, R.id.cancel)).performClick();

        newCrop(home, "Vegetables", "Tomato", 0, FIELD);
        draw(home, R.id.addfield, FIELD2);
        // The Tomato crop saved on FIELD is offered in the produce list for the next field, and
        // picking it fills the field name.
        select(view(home, R.id.selectproduce), "Tomato");
        assertEquals("Tomato", ((TextView) view(home, R.id.txenterfieldname2)).getText().toString());
        saved(home);
        App.until("both fields", () -> outlines(home.googleMap).size() == 2);
        // Outlines come back in drawing order, so FIELD2 is second, with its points unchanged.
        assertEquals(List.of(FIELD2), outlines(home.googleMap).get(1));

        // Clicking a saved field on googleMap shows its details panel with the crop name.
        home.googleMap.clickPolygon(outline(home.googleMap, FIELD2[0]));
        TextView label = view(home, R.id.homelabelname);
        App.until("the field's details", () -> label.getText().toString().equals("Tomato"));
        assertEquals(View.VISIBLE, view(home, R.id.linerdeatils2).getVisibility());

        // Delete is armed first and confirmed with yes, and then the field to remove is chosen by
        // clicking it on googleMap2.
        view(home, R.id.deletefield).performClick();
        yes();
        home.googleMap2.clickPolygon(outline(home.googleMap2, FIELD[0]));
        App.until("one field left", () -> outlines(home.googleMap).size() == 1);
        // Clearing the label makes the next wait prove that the click on FIELD2 refilled it.
        label.setText("");
        home.googleMap.clickPolygon(outline(home.googleMap, FIELD2[0]));
        App.until("the other field's details", () -> label.getText().toString().equals("Tomato"));
        assertEquals(1, outlines(home.googleMap).size());
    }

    @Test
    public void pipesValvesAndMotorsAreAddedShownAndDeleted() {
        MainActivity main = farmer();
        homepage home = home(main);
        // Choosing Pipelines in the map type spinner shows the linerpipe panel.
        select(view(home, R.id.maptype), "Pipelines");
        assertEquals(View.VISIBLE, view(home, R.id.linerpipe).getVisibility());
        LatLng valve = new LatLng(11.002, 77.002);
        LatLng motor = new LatLng(11.004, 77.004);
        // A valve and a motor are each placed with one tap on googleMap2, named and saved, and
        // then appear on googleMap as markers. The motor uses the motor icon.
        view(home, R.id.addvalve).performClick();
        home.googleMap2.click(valve);
        ((TextView) view(home, R.id.txvalenterlablename2)).setText("Valve 1");
        view(home, R.id.valsave).performClick();
        App.until("the valve", () -> marker(home.googleMap, valve) != null);
        view(home, R.id.addmotor).performClick();
        home.googleMap2.click(motor);
        ((TextView) view(home, R.id.txmotorenterlablename2)).setText("Motor 1");
        ((TextView) view(home, R.id.txmotordescription2)).setText("5 HP");
        view(home, R.id.motorsave).performClick();
        App.until("the motor", () -> marker(home.googleMap, motor) != null);
        assertEquals(R.drawable.motor, marker(home.googleMap, motor).getIcon().getResourceId());

        // A two-point pipe is drawn and cancelled, so it must not be among the lines saved later.
        pipe(home, new LatLng(11.0, 77.0), new LatLng(11.0, 77.001));
        view(home, R.id.picancel).performClick();
        List<LatLng> line = List.of(new LatLng(11.001, 77.0), new LatLng(11.001, 77.002), new LatLng(11.003, 77.002));
        pipe(home, line.toArray(new LatLng[0]));
        ((TextView) view(home, R.id.txenterlablename2)).setText("Main line");
        view(home, R.id.pisave).performClick();
        // After saving, googleMap has exactly one clickable line, the three-point Main line, and
        // the valve and motor markers are back on googleMap2.
        App.until("the pipeline, valve and motor reloaded", () -> lines(home.googleMap).size() == 1
                && marker(home.googleMap2, valve) != null && marker(home.googleMap2, motor) != null);
        assertEquals(line, lines(home.googleMap).get(0));

        // Each delete takes the same three steps: the delete button, yes, then a click on the
        // target on googleMap2. The valve, the pipeline and the motor go one at a time while the
        // rest stays.
        view(home, R.id.deletepipesvalves).performClick();
        yes();
        home.googleMap2.clickMarker(marker(home.googleMap2, valve));
        App.until("the valve deleted", () -> marker(home.googleMap, valve) == null && marker(home.googleMap, motor) != null);
        view(home, R.id.deletepipesvalves).performClick();
        yes();
        // Every clickable polyline on googleMap2 is clicked, and only Main line is expected to be
        // there.
        for (Polyline p : home.googleMap2.getPolylines()) if (p.isClickable()) home.googleMap2.clickPolyline(p);
        App.until("the pipeline deleted", () -> lines(home.googleMap).isEmpty() && marker(home.googleMap, motor) != null);
        view(home, R.id.deletepipesvalves).performClick();
        yes();
        home.googleMap2.clickMarker(marker(home.googleMap2, motor));
        // With the motor gone, googleMap has no markers left.
        App.until("the motor deleted", () -> home.googleMap.getMarkers().isEmpty());

        // Farm Statistics swaps the pipe panel for the field panel.
        select(view(home, R.id.maptype), "Farm Statistics");
        assertEquals(View.VISIBLE, view(home, R.id.linerfield).getVisibility());
        assertEquals(View.GONE, view(home, R.id.linerpipe).getVisibility());
    }
}
