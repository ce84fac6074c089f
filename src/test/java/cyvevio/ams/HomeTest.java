/*
 * Robolectric tests that drive the home fragment inside MainActivity against a backend that
 * App.backendUp starts before each test. MapTest helpers sign a farmer in, set a primary farm and
 * seed crops, and the sale helper walks the add sale wizard from home's button. The tests then
 * check the totals, the crop card's swiping, the chart and the search. Further tests cover the
 * location permission request, the Volley threads and location updates after home is reopened, the
 * language toggle, the weather shown for a simulated fix, and the trial-ended dialog.
 */
package cyvevio.ams;

import static cyvevio.ams.MapTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's figures, search, chart, language, weather and its add sale / add expense buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Runs before every test, so each one starts with App.backendUp already called.
     */
    @Before
    public void backend() {
        App.backendUp();
    }

    /**
     * Looks the view up through MapTest.view and casts it, so an id that is not a TextView throws
     * ClassCastException; trimming lets checks such as "1200.00" ignore padding.
     */
    static String text(homepage home, int id) {
        return ((TextView) view(home, id)).getText().toString().trim();
    }

    /** A sale of the farm's first crop through the add sale screen opened from home. */
    static void sale(homepage home, String received) {
        // The add sale screen is opened from what App.started returns for addsaledetails, which
        // the home button must have started.
        view(home, R.id.bthomeaddsale).performClick();
        addsaledetails screen = App.open(addsaledetails.class, App.started(addsaledetails.class));
        App.select(screen.findViewById(R.id.txsellocation1), "Home Farm");
        App.click(screen, R.id.btlocationnext);
        // The sale is dated today, so it falls in the current month, the only month the chart test
        // expects.
        Calendar today = Calendar.getInstance();
        ((DatePicker) screen.findViewById(R.id.datePicker1)).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        App.click(screen, R.id.btdatenext);
        ListView crops = screen.findViewById(R.id.expcropdetails2);
        // The crop list fills in asynchronously, so this waits for at least one row before
        // clicking row 0, the farm's first crop.
        App.until("the farm's crops", () -> crops.getAdapter() != null && crops.getAdapter().getCount() > 0);
        crops.getAdapter().getView(0, null, crops).findViewById(R.id.linercrop).performClick();
        App.type(screen, R.id.Description1, "First picking");
        App.click(screen, R.id.btdescriptionnext);
        App.type(screen, R.id.quantity1, "100");
        App.click(screen, R.id.btquantitynext);
        // The actual amount is 1500 but the paid amount is the received argument; home's sale
        // total later reads the received 1200, not 1500.
        App.type(screen, R.id.edactualamount, "1500");
        App.click(screen, R.id.btactualnext);
        App.type(screen, R.id.edpaidamount, received);
        App.click(screen, R.id.btsubmit);
        // Submitting must bring MainActivity back.
        App.started(MainActivity.class);
    }

    @Test
    public void figuresCardSearchAndChartComeFromCropsAndSales() {
        MainActivity main = MapTest.farmer();
        homepage home = MapTest.primaryFarm(main, "Home Farm");
        MapTest.newCrop(home, "Vegetables", "Tomato", 10, MapTest.FIELD);
        // Seeded in the same year as the tomato, on another day.
        int sameYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 10 ? 9 : 11;
        MapTest.newCrop(home, "Grains", "Maize", sameYear, MapTest.FIELD2);
        assertEquals(2, ((Spinner) view(home, R.id.txsellocation1)).getCount());
        assertEquals(1, ((Spinner) view(home, R.id.txlabourincharge1)).getCount());
        sale(home, "1200");

        // Home is reopened so it reloads its figures, which arrive asynchronously.
        homepage again = MapTest.home(main);
        App.until("the totals", () -> text(again, R.id.valtosa).equals("1200.00"));
        // With no expenses, profit equals sales: 1200.00 - 0.00 = 1200.00.
        assertEquals("0.00", text(again, R.id.valtoex));
        assertEquals("1200.00", text(again, R.id.valtopro));
        App.until("the first crop's card", () -> text(again, R.id.txsale1).equals("1200.00"));
        // Holds the date 10 days back (86400000 ms per day), the tomato's seeding date in the
        // card's yyyy-MM-dd form; its first four characters are the year used in the search below.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 10 * 86400000L));
        assertEquals(today, text(again, R.id.txseeding1));
        assertEquals("2 Acre", text(again, R.id.txareacul1));
        View card = view(again, R.id.liner6);
        // A swipe moves the card to the next crop, the maize, which has no sales. A second swipe
        // past the last crop leaves the card where it is and shows the toast.
        App.swipe(card, 300, 100);
        App.until("the second crop's card", () -> text(again, R.id.txsale1).equals("0.00"));
        App.swipe(card, 300, 100);
        assertEquals("No Value in next", ShadowToast.getTextOfLatestToast());

        // One x value, the current month. The first data set's point is 0 and the second's is
        // 1200, the amount received.
        LineData chart = ((LineChart) view(again, R.id.cropline)).getData();
        assertEquals(List.of(new SimpleDateFormat("yyyy-MM").format(new Date())), chart.getXVals());
        assertEquals(0f, chart.getDataSets().get(0).getYVals().get(0).getVal(), 0f);
        assertEquals(1200f, chart.getDataSets().get(1).getYVals().get(0).getVal(), 0f);

        view(again, R.id.homesearch).performClick();
        Spinner crop = view(again, R.id.spaytype1);
        App.select(crop, "Tomato");
        // Only the crop is chosen, so "go" is refused with a toast; once the farm and year are
        // chosen too, the tomato's card comes back.
        view(again, R.id.go).performClick();
        assertEquals("Please Select value", ShadowToast.getTextOfLatestToast());
        App.select(view(again, R.id.spaytype2), "Home Farm");
        App.select(view(again, R.id.spaytype3), today.substring(0, 4));
        view(again, R.id.go).performClick();
        App.until("the searched crop's card", () -> text(again, R.id.txsale1).equals("1200.00"));
    }

    @Test
    public void startWithOnlyTheMicrophoneAllowedAsksForLocationAndASwipeBeforeTheCardLoadsStays() {
        // Only the microphone is granted, so the new farmer's MainActivity must ask for fine
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = App.newFarmer();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Home opened again from the drawer, and its crop card swiped before any reply is let in.
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Both fragment managers are flushed so that content_main holds the new home before it is
        // swiped.
        main.getFragmentManager().executePendingTransactions();
        main.getSupportFragmentManager().executePendingTransactions();
        homepage home = (homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // No crops have loaded yet, so the swipe finds no next card; App.loaded then lets the home
        // finish loading.
        App.swipe(view(home, R.id.liner6), 300, 100);
        assertEquals("No Value in next", ShadowToast.getTextOfLatestToast());
        App.loaded(home);
    }

    /** Volley's network threads now running in this test's JVM. */
    static long networkThreads() {
        // Counts the live NetworkDispatcher threads. Each Volley RequestQueue starts four by
        // default, so a rise of at most four means at most one new queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void leavingHomeReleasesItsRequestsAndLocationUpdates() {
        MainActivity main = MapTest.farmer();
        homepage first = (homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        long before = networkThreads();
        homepage again = MapTest.home(main);
        assertTrue("home's loads share one queue", networkThreads() - before <= 4);
        // The replaced home no longer receives location updates, while the reopened one does.
        assertFalse(App.locating(main, first));
        assertTrue(App.locating(main, again));
    }

    @Test
    public void languageToggleAndWeather() {
        MainActivity main = MapTest.farmer();
        homepage home = (homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // Each click switches the language. The label then names the other language, the title
        // turns Tamil, and the area unit spinner keeps six entries either way.
        view(home, R.id.txlaguage).performClick();
        assertEquals("English", text(home, R.id.txlaguage));
        assertEquals("முகப்பு", main.getTitle().toString());
        assertEquals(6, ((Spinner) view(home, R.id.txareaunit2)).getAdapter().getCount());
        view(home, R.id.txlaguage).performClick();
        assertEquals("Tamil", text(home, R.id.txlaguage));
        assertEquals("Sqft", ((Spinner) view(home, R.id.txareaunit2)).getAdapter().getItem(1));
        assertEquals(6, ((Spinner) view(home, R.id.txareaunit2)).getAdapter().getCount());

        // Each call first idles 6 s, so the second fix arrives more than 5 s after the first.
        weatherAt(main, home, 11.0, 77.0, "30°", "Coimbatore, IN");
        weatherAt(main, home, 28.5, 77.3, "18°", "New Delhi, IN");
    }

    /** The farmer is at a place, at least the app's 5 s after the last fix: home shows its temperature and the
     *  weather screen its city. */
    static void weatherAt(MainActivity main, homepage home, double lat, double lon, String temperature, String city) {
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // The fix is stamped with the current elapsed time, so it counts as fresh.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        here.setLatitude(lat);
        here.setLongitude(lon);
        shadowOf(locations).simulateLocation(here);
        App.until("the weather", () -> text(home, R.id.current_temperature_field).equals(temperature));
        // Tapping the temperature opens WeatherActivity, which must name the city for the same
        // fix.
        view(home, R.id.current_temperature_field).performClick();
        WeatherActivity weather = App.open(WeatherActivity.class, App.started(WeatherActivity.class));
        App.until("the city", () -> ((TextView) weather.findViewById(R.id.city_field)).getText().toString().equals(city));
    }

    @Test
    public void addSaleAndExpenseOpenWhileThePackLastsAndOtherwiseSayItEnded() {
        MainActivity main = MapTest.farmer();
        homepage home = (homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // A farmer whose pack is current gets the expense and sale screens directly.
        view(home, R.id.bthomeaddexpense).performClick();
        App.started(addexpensedetails.class);
        view(home, R.id.bthomeaddsale).performClick();
        App.started(addsaledetails.class);

        shadowOf(main).clickMenuItem(R.id.action_signout);
        App.started(loginpage.class);
        // After signing out, App.endedFarmer gives a MainActivity whose pack has ended.
        MainActivity ended = App.endedFarmer();
        homepage endedHome = (homepage) ended.getSupportFragmentManager().findFragmentById(R.id.content_main);
        for (int button : new int[] {R.id.bthomeaddsale, R.id.bthomeaddexpense}) {
            // The dialog from before the click is kept so the wait ends only when a new one
            // appears. Its message is then checked for each button.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            view(endedHome, button).performClick();
            App.until("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals("your Trial pack is expired. Kindly upgrade to Premium pack",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // Neither button started an activity while the pack had ended.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
