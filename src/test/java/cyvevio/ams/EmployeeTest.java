/*
 * Robolectric tests that drive the employee screens the way a user would. A seeded or new farmer
 * reaches the drawer's Employee list, which splits employees into full-time and part-time grids,
 * and a tap opens the details screen with its record and work cards, bar charts, attendance
 * calendar, weather and language switch. The static helpers build on one another: seeded or
 * App.newFarmer gives a MainActivity, employees leaves home and opens the list, and details taps a
 * name and returns the details activity. The add, filter, calendar and voice-note helpers start
 * from that details activity. Replies arrive asynchronously, so most checks pass a condition to
 * App.until instead of asserting at once.
 */
package cyvevio.ams;

import static cyvevio.ams.App.pick;
import static cyvevio.ams.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** Employees, their details, timesheets and voice notes, from the drawer's "Employee". */
@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {
    /** The seeded farmer whose employees Murugan, Selvi (shift in Tamil) and Kannan have timesheets and attendance. */
    static final String SEEDED = "workers@farm.example";

    /**
     * Runs before every test, so each test starts with the backend up and the permissions already
     * granted.
     */
    @Before
    public void backend() {
        App.backendUp();
        // Granted as the user would, so that no permission screen is started between the app's screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Selvi's shift is stored in Tamil yet she must land in the full-time grid, so the shift split
     * has to accept both languages; the names are compared in adapter order.
     */
    @Test
    public void employeeScreenListsFullAndPartTimeInBothLanguagesAndOpensTheTappedOne() {
        employee list = employees(seeded());
        assertEquals(Arrays.asList("Murugan", "Selvi"), names(list.fulltimegrid));
        assertEquals(Arrays.asList("Kannan"), names(list.parttimegrid));
        // Kannan appears only in the part-time grid, so the details lookup finds him there.
        employeedetails d = details(list, "Kannan");
        assertEquals("Part time", text(d, R.id.empshifttype3));
        // The join date is shown day first with dashes, while the record filter further down picks
        // the same date year first ("2023-04-01").
        assertEquals("01-04-2023", text(d, R.id.empdoj3));
    }

    @Test
    public void detailsShowRecordWorkChartsCalendarWeatherAndSwitchLanguage() {
        employeedetails d = details(employees(seeded()), "Murugan");
        // Several fields are joined with "|" so that one assertEquals shows every mismatch
        // together.
        assertEquals("Green Acres|Employee|12480", text(d, R.id.emplocation3) + "|" + text(d, R.id.empdesignation3) + "|" + text(d, R.id.empsalaryinrs3));
        App.until("the newest work entry", () -> text(d, R.id.empwork1).equals("Ploughing"));
        assertEquals("Paddy|06:00 - 10:00", text(d, R.id.empcropname1) + "|" + text(d, R.id.empworktime1));
        BarChart hours = d.findViewById(R.id.probar1);
        BarChart salary = d.findViewById(R.id.probar2);
        App.until("both charts", () -> hours.getData() != null && salary.getData() != null);
        // The first list holds the chart's x labels (crops), and the next two hold each chart's
        // first data set. Paddy lines up with 15.5 hours and 650.0 salary, and Tomato with 6.0 and
        // 320.0.
        assertEquals("[Paddy, Tomato] [15.5, 6.0] [650.0, 320.0]", hours.getData().getXVals() + " " + values(hours) + " " + values(salary));
        App.until("the attendance", () -> !text(d, R.id.hodate).isEmpty());
        // The calendar header names the current month, formatted like this pattern, once the
        // attendance has arrived.
        assertEquals(new SimpleDateFormat("MMMM- yyyy").format(new Date()), text(d, R.id.hodate));

        // A network fix at latitude 11, longitude 77 is fed to the screen's LocationManager, and
        // the test then waits for the weather reply to show a whole number followed by a degree
        // sign.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(11.0);
        here.setLongitude(77.0);
        shadowOf((LocationManager) d.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(here);
        App.until("the weather", () -> text(d, R.id.current_temperature_field).matches("\\d+\u00b0"));

        // The language button names the language it switches to: in Tamil it reads "English", and
        // one more click restores the English title and "Tamil".
        App.click(d, R.id.txlaguage);
        assertEquals("பணியாளர் நேர அட்டவணை|English", text(d, R.id.txtitle) + "|" + text(d, R.id.txlaguage));
        App.click(d, R.id.txlaguage);
        assertEquals("EMPLOYEE TIMESHEET|Tamil", text(d, R.id.txtitle) + "|" + text(d, R.id.txlaguage));

        // After recreate, d still refers to the instance that was torn down. Idling the main
        // looper lets the teardown run, and App.locating on that old instance must then be false.
        d.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.locating(d, d));
    }

    /**
     * The record card (empemployee3) and the work card (empwork1) page separately, and the view
     * button must act on the record card's shown employee, not on the one tapped in the list.
     */
    @Test
    public void swipeAndBothFiltersPageRecordsAndWorkAndTheActionsFollowTheShownEmployee() {
        employeedetails d = details(employees(seeded()), "Murugan");
        App.until("the newest work entry", () -> text(d, R.id.empwork1).equals("Ploughing"));
        swipeLeft(d);
        App.until("the next work entry", () -> text(d, R.id.empemployeename1).equals("Selvi"));
        // Swiping the work card to Selvi's entry leaves the record card on Murugan.
        assertEquals("Murugan", text(d, R.id.empemployee3));

        App.click(d, R.id.empsearch);
        // The record filter matches on join date and location. Its first match is Murugan, and
        // ecount "2" means two employees match.
        pick(d, R.id.empseldoj, "2023-04-01");
        pick(d, R.id.empsellocation, "Green Acres");
        App.click(d, R.id.empgo);
        // The name is trimmed because the record card's text is compared without its surrounding
        // spaces.
        App.until("the first match", () -> text(d, R.id.empemployee3).trim().equals("Murugan") && d.ecount.equals("2"));
        App.click(d, R.id.empaddsearch);
        pick(d, R.id.empselemp, "Murugan");
        App.click(d, R.id.empdate);
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, and DatePickerDialog.updateDate takes them the same way, so
        // today's fields pass straight through.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        App.click(d, R.id.empgo2);
        // ecount2 "2" means Murugan has two work entries today, and the newest is shown first.
        App.until("Murugan's first entry today", () -> d.ecount2.equals("2") && text(d, R.id.empwork1).equals("Ploughing"));
        swipeLeft(d);
        // After the filters, one swipe pages both cards at once: the record card moves to Kannan
        // and the work card to Weeding.
        App.until("both panels' next matches", () -> text(d, R.id.empemployee3).trim().equals("Kannan") && text(d, R.id.empwork1).equals("Weeding"));

        App.click(d, R.id.empview3);
        // The view screen opens for the shown record, Kannan (age 41, proof D-1003), not for
        // Murugan, who opened the details.
        viewemployeedetails view = App.open(viewemployeedetails.class, App.started(viewemployeedetails.class));
        App.until("Kannan's record", () -> text(view, R.id.empage1).equals("41"));
        assertEquals("D-1003", text(view, R.id.empproof1));
    }

    @Test
    public void addedEmployeeWithPhotoShowsInItsListAndDetails() throws Exception {
        MainActivity main = App.newFarmer();
        addFarm(main, "Home Farm");
        employee list = employees(main);
        // A new farmer has no employees, so the part-time grid shows its empty view.
        assertEquals(View.VISIBLE, list.noitems2.getVisibility());
        main = addEmployee(list, "Velu", "Part time");
        list = employees(main);
        assertEquals(Arrays.asList("Velu"), names(list.parttimegrid));
        employeedetails d = details(list, "Velu");
        // setDate was given month 2, which is zero-based, so the join date shows 03 as its month.
        assertEquals("Home Farm|9123456780|05-03-2024|Part time|9000", text(d, R.id.emplocation3) + "|" + text(d, R.id.empphone3) + "|"
                + text(d, R.id.empdoj3) + "|" + text(d, R.id.empshifttype3) + "|" + text(d, R.id.empsalaryinrs3));
        // eemployeeimage holds a URL for the uploaded photo; reading it proves the file was stored
        // with a .jpg name and is not empty.
        try (InputStream photo = new URL(d.eemployeeimage).openStream()) {
            assertTrue(d.eemployeeimage.endsWith(".jpg") && photo.readAllBytes().length > 0);
        }
        Spinner names = d.findViewById(R.id.empselemp);
        // The employee filter spinner fills asynchronously; Velu is checked at position 1, after
        // the spinner's first entry.
        App.until("the employee filter", () -> names.getCount() == 3);
        assertEquals("Velu", names.getItemAtPosition(1));
    }

    @Test
    public void addIsRefusedOnceThePackHasEnded() {
        employee ended = employees(App.endedFarmer());
        ended.empaddemployee.performClick();
        App.until("the refusal", () -> "your Trial pack is expired. Kindly upgrade to Premium pack".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the add form never opened after the refusal toast.
        assertNull(shadowOf(ended.getActivity()).getNextStartedActivity());
    }

    /**
     * The submit button is pressed three times, each after filling one more required field. The
     * toasts show the checks run in this order: location, then gender, then designation, one
     * message per press.
     */
    @Test
    public void addFormRefusesAnEmptyRequiredField() {
        employee list = employees(seeded());
        list.empaddemployee.performClick();
        addemployee form = App.open(addemployee.class, App.started(addemployee.class));
        App.type(form, R.id.txlaborname1, "Raju");
        List<String> refusals = new ArrayList<>();
        Runnable submit = () -> {
            App.click(form, R.id.submit);
            // Only the latest toast is kept after each press, so the list holds one refusal per
            // submit.
            refusals.add(ShadowToast.getTextOfLatestToast());
        };
        submit.run();
        pick(form, R.id.txsellocation1, "River Side");
        App.type(form, R.id.txage1, "30");
        submit.run();
        pick(form, R.id.txgender1, "Male");
        submit.run();
        assertEquals(Arrays.asList("Select Location", "Select Gender", "Select Designation"), refusals);
        assertFalse(form.isFinishing());
    }

    @Test
    public void aCameraPhotoThatWasNotSavedLeavesTheFormWithoutAPhoto() {
        // With invalid image data refused, decoding a file that is not there gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image file, no bitmap
        employee list = employees(seeded());
        list.empaddemployee.performClick();
        addemployee form = App.open(addemployee.class, App.started(addemployee.class));
        App.click(form, R.id.choosefile);
        // Item 0 of the photo-source dialog is the camera choice that this flow uses.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // An OK result with an empty intent comes back while no photo file exists, so the upload
        // label stays empty.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("", text(form, R.id.txuploadfile));
    }

    @Test
    public void viewUpdateAndDeleteTheShownEmployee() {
        MainActivity main = App.newFarmer();
        addFarm(main, "Home Farm");
        employeedetails d = details(employees(addEmployee(employees(main), "Velu", "Full time")), "Velu");
        App.click(d, R.id.empview3);
        viewemployeedetails view = App.open(viewemployeedetails.class, App.started(viewemployeedetails.class));
        // The view screen fills asynchronously; the address is waited on first, and then the other
        // fields are read.
        App.until("the full record", () -> text(view, R.id.empaddress1).equals("4 Well Street"));
        assertEquals("Velu|Male|Monthly|A-77", text(view, R.id.empemployee1) + "|"
                + text(view, R.id.empgender1) + "|" + text(view, R.id.empsalarytype1) + "|" + text(view, R.id.empproof1));

        App.click(d, R.id.empupdate3);
        updateemployeedetails edit = App.open(updateemployeedetails.class, App.started(updateemployeedetails.class));
        // Waiting for the stored age ensures the edit form was loaded before typing, so the new
        // values are not overwritten by the load.
        App.until("the stored fields", () -> text(edit, R.id.txage1).equals("28"));
        App.type(edit, R.id.txphone1, "9000099999");
        App.type(edit, R.id.txsalaryrsmonth1, "9500");
        App.click(edit, R.id.submit);
        // The edit screen's submit starts MainActivity, which is opened to reach the list again.
        // The join date must stay the same while the phone and salary change.
        d = details(employees(App.open(MainActivity.class, App.started(MainActivity.class))), "Velu");
        assertEquals("9000099999|9500|05-03-2024", text(d, R.id.empphone3) + "|" + text(d, R.id.empsalaryinrs3) + "|"
                + text(d, R.id.empdoj3));

        App.click(d, R.id.empdelete3);
        // ShadowDialog returns a plain Dialog, so it is cast to the support AlertDialog to reach
        // its positive button.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        employee list = employees(App.open(MainActivity.class, App.started(MainActivity.class)));
        // After deleting the only employee, both grids show their empty views.
        assertEquals(View.VISIBLE, list.noitems.getVisibility());
        assertEquals(View.VISIBLE, list.noitems2.getVisibility());
    }

    @Test
    public void calendarDayOpensItsTimesheetPagedWithArrowsAndADayWithNoneShowsTheEmptyImage() throws Exception {
        employeedetails d = details(employees(seeded()), "Murugan");
        App.until("the attendance", () -> !text(d, R.id.hodate).isEmpty());
        // An offset of 0 is today. Murugan has two entries today, so the left arrow starts
        // disabled and the right one enabled.
        tapDay(d, 0);
        employeemoredetails day = App.open(employeemoredetails.class, App.started(employeemoredetails.class));
        App.until("the first entry", () -> text(day, R.id.empwork1).equals("Ploughing"));
        // The arrows reflect the day's count only after it has arrived, so their state is waited
        // on before paging.
        App.until("the count", () -> !day.findViewById(R.id.leftspl).isEnabled() && day.findViewById(R.id.rightspl).isEnabled());
        App.click(day, R.id.rightspl);
        App.until("the second entry", () -> text(day, R.id.empwork1).equals("Weeding"));
        assertEquals("Murugan|Paddy|11:00 - 14:30", text(day, R.id.empemployeename1) + "|" + text(day, R.id.empcropname1) + "|"
                + text(day, R.id.empworktime1));
        // On the second and last entry, the right arrow is disabled.
        assertFalse(day.findViewById(R.id.rightspl).isEnabled());

        // Three days back has no entries, so the empty image shows and the entry layout
        // (homeliner1) is gone.
        tapDay(d, -3);
        employeemoredetails absent = App.open(employeemoredetails.class, App.started(employeemoredetails.class));
        App.until("the empty day", () -> absent.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, absent.findViewById(R.id.homeliner1).getVisibility());

        // A day with one entry, paged right as a tap does before the day's count has come, and back.
        tapDay(d, -1);
        employeemoredetails one = App.open(employeemoredetails.class, App.started(employeemoredetails.class));
        App.until("the entry", () -> text(one, R.id.empwork1).equals("Watering"));
        // Yesterday has one entry. Paging right past it shows the empty image, and paging left
        // brings the entry back and hides the image.
        App.click(one, R.id.rightspl);
        App.until("no second entry", () -> one.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);
        App.click(one, R.id.leftspl);
        App.until("the entry again", () -> one.findViewById(R.id.homeliner1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, one.findViewById(R.id.noitems).getVisibility());
    }

    @Test
    public void voiceNotesRecordPreviewCancelUploadListAndPlayTheTappedNote() throws Exception {
        // Every data source reports a 60000 ms duration and no preparation delay, so any note URL
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the test can take the newest one after each
        // play tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        employeedetails d = details(employees(seeded()), "Selvi");
        App.click(d, R.id.btvoice);
        audiorecord notes = App.open(audiorecord.class, App.started(audiorecord.class));
        App.until("no notes yet", () -> notes.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);

        record(notes, "first note");
        App.click(notes, R.id.imgplay);
        // Playing the preview shows the speaking animation (spkgif); cancelling it hides the
        // preview bar (linerplay).
        assertEquals(View.VISIBLE, notes.findViewById(R.id.spkgif).getVisibility());
        App.click(notes, R.id.imgcancel);
        assertEquals(View.GONE, notes.findViewById(R.id.linerplay).getVisibility());
        App.click(notes, R.id.imgdone);
        ListView list = notes.findViewById(R.id.listaudio);
        App.until("the first note in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        record(notes, "second note");
        App.click(notes, R.id.imgdone);
        // The preview bar must be hidden again after upload, and the list must have grown to two
        // notes.
        App.until("both notes", () -> notes.findViewById(R.id.linerplay).getVisibility() == View.GONE && list.getAdapter().getCount() == 2);
        // Item 0 is the newest note: its served file contains "second note".
        String url = ((listaudiorecord) list.getAdapter().getItem(0)).getaudiopath();
        try (InputStream served = new URL(url).openStream()) {
            assertEquals("second note", new String(served.readAllBytes()));
        }

        View newest = list.getAdapter().getView(0, null, list);
        View older = list.getAdapter().getView(1, null, list);
        // Tapping play on the newest row creates a player and starts it.
        newest.findViewById(R.id.imgplay).performClick();
        MediaPlayer first = players.get(players.size() - 1);
        assertTrue(first.isPlaying());
        newest.findViewById(R.id.imgpause).performClick();
        // Playing the older note must create a new player while the first stays stopped, and that
        // row must show its pause button.
        older.findViewById(R.id.imgplay).performClick();
        MediaPlayer second = players.get(players.size() - 1);
        assertTrue(second != first && second.isPlaying() && !first.isPlaying());
        assertEquals(View.VISIBLE, older.findViewById(R.id.imgpause).getVisibility());
    }

    @Test
    public void backWhileANoteIsPausedAndAnotherIsRecordingReleasesThePlayerAndTheRecorder() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        App.click(details(employees(seeded()), "Kannan"), R.id.btvoice);
        // The ActivityController lets the test drive pause, stop and destroy itself after the back
        // press.
        ActivityController<audiorecord> screen = Robolectric.buildActivity(audiorecord.class, App.started(audiorecord.class)).setup();
        audiorecord notes = screen.get();
        record(notes, "a note");
        App.click(notes, R.id.imgdone);
        ListView list = notes.findViewById(R.id.listaudio);
        App.until("the note in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.imgplay).performClick();
        // The note's player is paused, not released, before a new recording starts.
        MediaPlayer paused = players.get(players.size() - 1);
        row.findViewById(R.id.imgpause).performClick();
        App.click(notes, R.id.imgaddrecord);
        // The recorder is a private field read by reflection, so its state can be checked after
        // the screen is destroyed.
        Field field = audiorecord.class.getDeclaredField("myAudioRecorder");
        field.setAccessible(true);
        MediaRecorder recording = (MediaRecorder) field.get(notes);

        notes.onBackPressed();
        screen.pause().stop().destroy();
        // After destroy, the paused player has reached END (released) and the recorder is released
        // too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
    }

    // ---- helpers ----

    static MainActivity seeded() {
        // Logs in the seeded farmer with its password and returns the home screen reached after
        // login.
        return App.logInHome(App.open(loginpage.class, new Intent()), SEEDED, "workers1");
    }

    /** The drawer's "Employee" once both lists have answered. */
    static employee employees(MainActivity main) {
        // Leaving home before its farm reply has come would let that reply arrive with no
        // activity, so leaveHome waits first.
        leaveHome(main);
        employee list = (employee) App.drawer(main, R.id.nav_employee);
        // Each grid counts as answered when it has an adapter or shows its empty view.
        App.until("both employee lists", () -> (list.fulltimegrid.getAdapter() != null || list.noitems.getVisibility() == View.VISIBLE)
                && (list.parttimegrid.getAdapter() != null || list.noitems2.getVisibility() == View.VISIBLE));
        return list;
    }

    /** Waits for the home screen's last reply (its farms) before leaving it: a reply after it finds no activity. */
    static void leaveHome(MainActivity main) {
        Spinner farms = main.findViewById(R.id.sellocation);
        // The farm spinner is looked up only when the home layout has one; when it is absent,
        // nothing is waited on.
        if (farms != null) App.until("the home screen's farms", () -> farms.getAdapter() != null);
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, and its employee name is read.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.empname)).getText().toString());
        }
        return names;
    }

    /** Taps the named employee in either list; returns the details screen once it shows the record. */
    static employeedetails details(employee list, String name) {
        // Both grids are searched. If the name appears more than once, every matching row is
        // clicked.
        for (GridView grid : new GridView[]{list.fulltimegrid, list.parttimegrid}) {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View row = grid.getAdapter().getView(i, null, grid);
                if (((TextView) row.findViewById(R.id.empname)).getText().toString().equals(name)) {
                    row.performClick();
                }
            }
        }
        employeedetails d = App.open(employeedetails.class, App.started(employeedetails.class));
        // The details activity is opened from whatever the click started, and the test waits until
        // its record card shows the tapped name.
        App.until(name + "'s record", () -> text(d, R.id.empemployee3).equals(name));
        return d;
    }

    static void setDate(int year, int month, int day) {
        // The latest dialog must be the date picker; anything else fails the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the date listener posts before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void swipeLeft(employeedetails d) {
        // Moves from x 300 to x 60 across the work card, a leftward swipe that pages to the next
        // entry.
        App.swipe(d.findViewById(R.id.empcard), 300, 60);
    }

    static String values(BarChart chart) {
        List<Float> values = new ArrayList<>();
        // Reads only the first data set's y values, giving for example "[15.5, 6.0]".
        for (BarEntry e : chart.getData().getDataSets().get(0).getYVals()) {
            values.add(e.getVal());
        }
        return values.toString();
    }

    /** Sets the primary farm as a user does: Profile, its location button, a name and three taps on the map. */
    static void addFarm(MainActivity main, String name) {
        leaveHome(main);
        // Opens the Profile fragment and taps its location button, which starts the farm map
        // screen.
        App.drawer(main, R.id.nav_profile).getView().findViewById(R.id.imglocation).performClick();
        // Three corners a thousandth of a degree apart outline the farm that the saved name is
        // attached to.
        App.saveFarm(App.open(location.class, App.started(location.class)), name,
                new LatLng(11.0, 77.0), new LatLng(11.001, 77.0), new LatLng(11.001, 77.001));
    }

    /** Fills the add form from the Employee screen, with a camera photo; returns the home screen it goes back to. */
    static MainActivity addEmployee(employee list, String name, String shift) {
        list.empaddemployee.performClick();
        addemployee form = App.open(addemployee.class, App.started(addemployee.class));
        App.type(form, R.id.txlaborname1, name);
        // The location picked must be the farm that addFarm saved ("Home Farm").
        pick(form, R.id.txsellocation1, "Home Farm");
        App.type(form, R.id.txage1, "28");
        pick(form, R.id.txgender1, "Male");
        pick(form, R.id.txdesignation1, "Employee");
        App.type(form, R.id.txphone1, "9123456780");
        App.type(form, R.id.txaddress1, "4 Well Street");
        pick(form, R.id.txprooftype1, "Aadhar Card");
        App.type(form, R.id.txproff1, "A-77");
        App.click(form, R.id.txdoj1);
        // Month 2 is zero-based, so the date picked falls in March.
        setDate(2024, 2, 5);
        pick(form, R.id.txshifttype1, shift);
        pick(form, R.id.txsalarytype1, "Monthly");
        App.type(form, R.id.txsalaryrsmonth1, "9000");
        App.click(form, R.id.choosefile);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The shadow camera writes no photo, so an 8x8 JPEG is placed where the form reads it
        // (temp.jpg) before the OK result is returned.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Takes the activity the form starts after the photo off Robolectric's started queue, so
        // the next read is what submit starts.
        shadowOf(form).getNextStartedActivity();
        // Once the photo is read, the upload label shows the stored name employee.jpg.
        assertEquals("employee.jpg", text(form, R.id.txuploadfile));
        App.click(form, R.id.submit);
        return App.open(MainActivity.class, App.started(MainActivity.class));
    }

    /** Taps a day of the attendance calendar (days from today), as the calendar's tap does. */
    static void tapDay(employeedetails d, int days) throws Exception {
        Calendar day = Calendar.getInstance();
        // A negative offset moves back that many days from today.
        day.add(Calendar.DATE, days);
        // CompactCalendarView keeps its listener in a private controller, so both fields are read
        // by reflection and onDayClick is called as a real tap would.
        Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controller.setAccessible(true);
        Object c = controller.get(d.compactCalendarView);
        Field listener = c.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listener.get(c)).onDayClick(day.getTime());
    }

    /** Records a note: the recorder of the host writes no file, so the test writes what it would have. */
    static void record(audiorecord notes, String content) throws Exception {
        App.click(notes, R.id.imgaddrecord);
        // The toast confirms the recorder started before the stop button is pressed.
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        App.click(notes, R.id.imgrecordpause);
        // The shadow recorder writes nothing, so the note's content is written to the path the
        // screen shows, and it is this file that gets uploaded.
        Files.write(new File(text(notes, R.id.txcurrentplay)).toPath(), content.getBytes());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.linerplay).getVisibility());
    }
}
