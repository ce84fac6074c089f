package cyvevio.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a user does, against the backend stand-in that the build starts. */
final class App {
    private App() {
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), or fails. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    static void backendUp() {
        until("the backend stand-in", () -> {
            try (Socket s = new Socket("127.0.0.1", 443)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The activity that the app started last, waiting for it; checks its class. */
    static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        until(type.getSimpleName() + " to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens a screen with the intent that started it, and prints which screen it is. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return activity;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Selects the entry of a spinner or list as a user does, once its adapter holds it. */
    static void select(AdapterView<?> view, String entry) {
        int[] at = {-1};
        until(entry + " to pick", () -> (at[0] = position(view, entry)) >= 0);
        view.setSelection(at[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(Activity a, int id, String entry) {
        select(a.findViewById(id), entry);
    }

    static int position(AdapterView<?> view, String entry) {
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(view.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    /** A finger moved across a view from one x to another. */
    static void swipe(View view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /** Saves a farm on the farm location screen: its name and, tapped on its map, its outline. */
    static void saveFarm(location screen, String name, LatLng... outline) {
        until("the farm map", () -> screen.googleMap != null);
        for (LatLng p : outline) screen.googleMap.click(p);
        type(screen, R.id.edfarmname, name);
        click(screen, R.id.btsave);
        until("the farm to be saved", screen::isFinishing);
    }

    /** Signs up through the signup screen opened from the login screen; returns the signup screen. */
    static signup signUp(loginpage login, String email, String password) {
        click(login, R.id.btsignup);
        signup screen = open(signup.class, started(signup.class));
        type(screen, R.id.sname, "Ravi Kumar");
        type(screen, R.id.sphone, "9876543210");
        type(screen, R.id.semail, email);
        type(screen, R.id.spassword, password);
        type(screen, R.id.sconfirmpassword, password);
        type(screen, R.id.slocation, "Coimbatore");
        type(screen, R.id.saddress, "12 Main Road");
        type(screen, R.id.spin, "641001");
        click(screen, R.id.btsignup);
        return screen;
    }

    static void logIn(loginpage login, String email, String password) {
        type(login, R.id.edemail, email);
        type(login, R.id.edpassword, password);
        click(login, R.id.btlogin);
    }

    /** Signs up a new farmer, logs in, and returns the home screen once its header shows the pack. */
    static MainActivity newFarmer() {
        loginpage login = open(loginpage.class, new Intent());
        String email = newEmail();
        until("signup to finish", signUp(login, email, "secret1")::isFinishing);
        return logInHome(login, email, "secret1");
    }

    /** Logs in the farmer whose trial pack has ended (seeded in the stand-in's data file). */
    static MainActivity endedFarmer() {
        return logInHome(open(loginpage.class, new Intent()), "ended@farm.example", "ended1");
    }

    /** Logs in on the login screen and returns the home screen once its header shows the pack. */
    static MainActivity logInHome(loginpage login, String email, String password) {
        logIn(login, email, password);
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        TextView days = main.findViewById(R.id.txremaingdays);
        until("the pack's days in the header", () -> days.getText().toString().matches(".*:-?[0-9]+"));
        loaded((homepage) main.getSupportFragmentManager().findFragmentById(R.id.content_main));
        return main;
    }

    /** Waits for home's start-up replies (the maps, the farm list, the crop card): they fail once home is left. */
    static homepage loaded(homepage home) {
        Spinner farms = home.getView().findViewById(R.id.sellocation);
        TextView card = home.getView().findViewById(R.id.txexpense1);
        until("home loaded", () -> home.googleMap2 != null && farms.getAdapter() != null && card.length() > 0);
        return home;
    }

    /** Picks a drawer item as a user does; returns the fragment it shows. */
    static Fragment drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Whether the listener still gets the location updates. */
    static boolean locating(Activity a, Object listener) {
        return shadowOf(a.getSystemService(LocationManager.class)).getLocationUpdateListeners().contains(listener);
    }

    static String newEmail() {
        return "farmer" + System.nanoTime() + "@mail.example";
    }
}
