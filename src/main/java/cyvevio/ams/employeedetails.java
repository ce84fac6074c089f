/*
 * Shows one employee's record, a timesheet entry, two crop bar charts and an attendance calendar,
 * all filled from server replies to Volley POST requests that carry the account text read from a
 * private file. onCreate finds the views, reads the account and language files, and then fires the
 * first requests. Each reply handler writes straight into the views and into shared fields such as
 * ecount, ecount2, empid, eemployeeimage and nextval, and later taps read those fields. Spinner
 * listeners only store the chosen filters in item1..item3, and the Go buttons send them. Page
 * counters countnum and countnum2, with their string copies tonum and tonum2, drive paging in
 * mprevious and mnext, which pick the plain or the filtered fetch by the fillter flags.
 */
package cyvevio.ams;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.CalendarDayEvent;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own LocationListener; onCreate registers it with the LocationManager,
 * so onLocationChanged runs on every network location update until onDestroy removes it.
 */
public class employeedetails extends Activity implements LocationListener {
    /**
     * Chunk size, in chars, for reading the account and language files; longer contents are read
     * in several passes and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    TextView currentTemperatureField;
    TextView weatherIcon;
    Typeface weatherFont;
    TextView detailsField;
    Button btgo;
    Button empadd, empgo2;
    CompactCalendarView compactCalendarView;
    /**
     * Account text read from useraccount.txt in onCreate and sent as the "email" parameter of
     * every request; if the read fails it keeps whatever was read before the failure.
     */
    String straccount;
    /**
     * One-based page index of the upper record panel; tonum is its string form, sent as "num", so
     * both must change together.
     */
    int countnum;
    String tonum;
    /**
     * One-based page index of the lower work panel; tonum2 is the string form that
     * gethomedetails2 and getselectspinnervalue2 send.
     */
    int countnum2;
    String tonum2;
    LinearLayout liner1;
    LinearLayout subliner;
    ImageButton search, add;
    Spinner seldoj, sellocation, empselemp;
    TextView empemployee, emplocation, empdesignation, empphone, empdoj, empshifttype, empsalaryinrs, empaction;
    TextView empemployeename, empcropname, empwork, empworkdate, empworktime;
    /**
     * String toggles for the filter row (liner1) and the extra panel (subliner); "true" means the
     * next tap shows the panel.
     */
    String checkliner, checkrelative;
    TextView txlaguage;
    TextView cropvsworkinghours, cropvssalary;
    TextView txdesignation, txshifttype, txaction;
    ImageButton empview, empupdate, empdelete;
    /**
     * empty is set to "no" when paging hits an end; ecount and ecount2 hold the totals that the
     * server reports, which mnext parses as ints.
     */
    String empty, ecount, ecount2;
    /**
     * fillter and fillter3 start "off" and a Go press turns them "on", which makes paging use the
     * filtered fetches; no code here reassigns fillter1 or fillter4, so every Go press resets its
     * counter to page 1.
     */
    String fillter, fillter1, fillter3, fillter4;
    TextView textdesignation, textshifttype, textwork, textworkdate, textworktime, textcropname, titlecrop;
    /**
     * Filter values from the three spinners: item1 is the joining date, item2 the location and
     * item3 the employee; each is "" while its placeholder entry is chosen.
     */
    String item1, item2, item3;
    TextView month;
    /**
     * lati and longt hold the last location as decimal strings; strlaguage holds the language text
     * last read from userlaguage.txt.
     */
    String lati, longt, strlaguage;
    /**
     * empid comes from the gethomedetails reply and goes to the voice screen; nextval becomes
     * "true" only after that reply has been parsed, and it gates paging.
     */
    String empid, nextval;
    ImageView btvoice;
    CircleImageView imgemp;
    /**
     * eempid is the "eempid" extra of the launching intent, or the id of the record an upper
     * filter shows, and keys the record and calendar requests; eemployeeimage is the image
     * address from the server, loaded by Picasso and passed on to the view and update screens.
     */
    String eempid, eemployeeimage;
    private LocationManager locationManager;
    DatePickerDialog datePickerDialog;
    Animation animFadeIn;
    EditText empdate;
    TextView txtitle;
    float downX;
    float upX;
    /**
     * Shared scratch for the "result" arrays of several reply handlers; each handler overwrites
     * it, so it is only valid within one handler's loop.
     */
    JSONArray peoples = null;
    /**
     * Backing lists for the joining-date, location and employee spinners; each starts with a
     * placeholder and ends with "All".
     */
    private ArrayList<String> arraydoj;
    private ArrayList<String> arraylocation;
    private ArrayList<String> arrayemp;
    BarChart chart;
    BarChart chart2;
    /**
     * Bar entries for the hours chart and the salary chart; they grow with every reply to the
     * matching chart request.
     */
    ArrayList<BarEntry> valueSet1;
    ArrayList<BarEntry> valueSet2;
    /**
     * Crop-name labels that run parallel to valueSet1 and valueSet2, so index i gives the label of
     * bar i.
     */
    ArrayList<String> xAxis1 = new ArrayList<String>();
    ArrayList<String> xAxis2 = new ArrayList<String>();
    /**
     * Scratch float for the parsed bar value; both chart handlers reuse it, for hours and for
     * salary amounts.
     */
    float fdecimalHours;
    ArrayList<BarDataSet> dataSets = null;
    ArrayList<BarDataSet> dataSets2 = null;
    /**
     * Parses the "day" values of the calendar reply, which must be in year-month-day form, such as
     * "yyyy-03-05".
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String dates;
    /**
     * Month heading format: the full month name in the device locale, then a dash, a space and a
     * four-digit year.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * Shared Calendar that addEvents moves around while it marks days; it does not keep a fixed
     * date between calls.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());

    /**
     * Fields and lists are set before any listener or request can read them, the account file is
     * read before the first requests so they carry it, and eng() or tam() runs only after every
     * labelled view, btgo included, has been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employeedetails);
        checkliner = "true";
        checkrelative = "true";
        straccount = "";
        countnum = 1;
        tonum = "";
        tonum = String.valueOf(countnum);
        countnum2 = 1;
        tonum2 = "";
        tonum2 = String.valueOf(countnum2);
        empty = "";
        ecount = "";
        ecount2 = "";
        fillter = "off";
        fillter1 = "first";
        fillter3 = "off";
        fillter4 = "first";
        item1 = "";
        item2 = "";
        item3 = "";
        lati = "";
        longt = "";
        strlaguage = "";
        empid = "";
        nextval = "false";
        eempid = "";
        eemployeeimage = "";
        arraydoj = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        arrayemp = new ArrayList<String>();
        valueSet1 = new ArrayList<BarEntry>();
        valueSet2 = new ArrayList<BarEntry>();
        // Precondition: the launching intent must carry extras holding "eempid"; getExtras()
        // returns null for an intent without extras, and this line would then throw.
        eempid = getIntent().getExtras().getString("eempid");

        month = (TextView) findViewById(R.id.hodate);
        dates = "";

        chart = (BarChart) findViewById(R.id.probar1);
        chart2 = (BarChart) findViewById(R.id.probar2);
        liner1 = (LinearLayout) findViewById(R.id.empliner1);
        subliner = (LinearLayout) findViewById(R.id.sublinner);
        search = (ImageButton) findViewById(R.id.empsearch);
        add = (ImageButton) findViewById(R.id.empaddsearch);
        empemployee = (TextView) findViewById(R.id.empemployee3);
        emplocation = (TextView) findViewById(R.id.emplocation3);
        empdesignation = (TextView) findViewById(R.id.empdesignation3);
        empphone = (TextView) findViewById(R.id.empphone3);
        empdoj = (TextView) findViewById(R.id.empdoj3);
        empshifttype = (TextView) findViewById(R.id.empshifttype3);
        empsalaryinrs = (TextView) findViewById(R.id.empsalaryinrs3);
        empaction = (TextView) findViewById(R.id.empaction1);
        empdate = (EditText) findViewById(R.id.empdate);
        empemployeename = (TextView) findViewById(R.id.empemployeename1);
        empcropname = (TextView) findViewById(R.id.empcropname1);
        empwork = (TextView) findViewById(R.id.empwork1);
        empworkdate = (TextView) findViewById(R.id.empworkdate1);
        empworktime = (TextView) findViewById(R.id.empworktime1);
        seldoj = (Spinner) findViewById(R.id.empseldoj);
        sellocation = (Spinner) findViewById(R.id.empsellocation);
        empselemp = (Spinner) findViewById(R.id.empselemp);

        // These listeners only store the picked text in item1, item2 or item3; nothing is fetched
        // until a Go button is pressed.
        seldoj.setOnItemSelectedListener(new classproduce());
        sellocation.setOnItemSelectedListener(new classlocation());
        empselemp.setOnItemSelectedListener(new classselemp());

        empview = (ImageButton) findViewById(R.id.empview3);
        empupdate = (ImageButton) findViewById(R.id.empupdate3);
        empdelete = (ImageButton) findViewById(R.id.empdelete3);
        txlaguage = (TextView) findViewById(R.id.txlaguage);
        textdesignation = (TextView) findViewById(R.id.textdesignation);
        textshifttype = (TextView) findViewById(R.id.textshifttype);
        textwork = (TextView) findViewById(R.id.textwork);
        textworkdate = (TextView) findViewById(R.id.textworkdate);
        textworktime = (TextView) findViewById(R.id.textworktime);
        textcropname = (TextView) findViewById(R.id.textcropname);
        titlecrop = (TextView) findViewById(R.id.titlecrop);
        cropvsworkinghours = (TextView) findViewById(R.id.cropvsworkinghours);
        cropvssalary = (TextView) findViewById(R.id.cropvssalary);
        txtitle = (TextView) findViewById(R.id.txtitle);
        btvoice = (ImageView) findViewById(R.id.btvoice);
        empadd = (Button) findViewById(R.id.empadd);
        txdesignation = (TextView) findViewById(R.id.txdesignation);
        txshifttype = (TextView) findViewById(R.id.txshifttype);
        txaction = (TextView) findViewById(R.id.txaction);
        imgemp = (CircleImageView) findViewById(R.id.imgemp);
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Adding goes through checkaddemployee, which opens the add screen only when the server
        // answers "yes".
        empadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkaddemployee();
            }
        });
        // Joins the chunks of useraccount.txt into straccount; a missing file or read error is
        // only printed, and the requests below still go out with the current straccount.
        try {
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        btgo = (Button) findViewById(R.id.empgo);
        // Upper Go: while fillter1 is "first" the page resets to 1, then the record is fetched
        // with the current item1 and item2. The flag turns "on" right after the request is queued,
        // before its reply comes back, so a later mprevious or mnext stays in filtered mode.
        btgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fillter1.toString().equals("first")) {
                    countnum = 1;
                    tonum = String.valueOf(countnum);
                    getselectspinnervalue();
                    fillter = "on";
                } else {
                    getselectspinnervalue();
                    fillter = "on";
                }
            }
        });

        empgo2 = (Button) findViewById(R.id.empgo2);
        empgo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lower Go: works like the upper one, but uses countnum2 and the employee and date
                // filters, and sets fillter3 so that paging of the lower panel uses
                // getselectspinnervalue2.
                if (fillter4.toString().equals("first")) {
                    countnum2 = 1;
                    tonum2 = String.valueOf(countnum2);
                    getselectspinnervalue2();
                    fillter3 = "on";
                } else {
                    getselectspinnervalue2();
                    fillter3 = "on";
                }
            }
        });

        // Each time the filter row opens, getspinner runs again and rebuilds the date and location
        // options; closing it only hides the row.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //  visibility
                if (checkliner == "true") {
                    liner1.setVisibility(View.VISIBLE);
                    checkliner = "false";
                    getspinner();
                } else {
                    liner1.setVisibility(View.GONE);
                    checkliner = "true";

                }
            }
        });
        // Toggles the extra panel with no request; checkrelative tracks which way the next tap
        // goes.
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //  visibility
                if (checkrelative == "true") {
                    subliner.setVisibility(View.VISIBLE);
                    checkrelative = "false";
                } else {
                    subliner.setVisibility(View.GONE);
                    checkrelative = "true";
                }
            }
        });
        // The first five requests run at once and their replies can land in any order; each writes
        // only its own views. gethomedetails keys on eempid, while gethomedetails2 sends tonum2,
        // which is "1" at this point.
        gethomedetails();
        gethomedetails2();
        getspinner2();
        getbarchartvalue1();
        getbarchartvalue2();
        // get data Laguage
        try {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // txlaguage always names the other language, since it is the target of the next tap.
        if (strlaguage.equals("English")) {
            eng();
            txlaguage.setText("Tamil");
        } else if (strlaguage.equals("Tamil")) {
            tam();
            txlaguage.setText("English");
        } else {
            eng();
            txlaguage.setText("Tamil");
        }

        // Each branch writes the other language to the file, applies its labels, and then reads
        // the file again, so strlaguage matches what was saved and the next tap goes back the
        // other way.
        txlaguage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (strlaguage.equals("English")) {
                    try {
                        FileOutputStream fileout = openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                        outputWriter.write("Tamil");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tam();
                    txlaguage.setText("English");
                    strlaguage = "";
                    try {
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        InputStreamReader InputRead = new InputStreamReader(fileIn);
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            strlaguage += readstring;
                        }
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (strlaguage.equals("Tamil")) {
                    try {
                        FileOutputStream fileout = openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eng();
                    txlaguage.setText("Tamil");
                    strlaguage = "";
                    try {
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        InputStreamReader InputRead = new InputStreamReader(fileIn);
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            strlaguage += readstring;
                        }
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FileOutputStream fileout = openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eng();
                    txlaguage.setText("Tamil");
                    strlaguage = "";
                    try {
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        InputStreamReader InputRead = new InputStreamReader(fileIn);
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            strlaguage += readstring;
                        }
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Weather glyph font from the app assets; the icon text from the weather callback only
        // shows as glyphs because weatherIcon uses this typeface.
        weatherFont = Typeface.createFromAsset(getAssets(), "weathericons-regular-webfont.ttf");

        currentTemperatureField = (TextView) findViewById(R.id.current_temperature_field);

        weatherIcon = (TextView) findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);

        detailsField = (TextView) findViewById(R.id.details_field);
        // Asks for permission only when both fine and coarse location are missing, with request
        // code 101; no result callback exists here, and updates are requested right away either
        // way.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

        }
        // Without permission, requestLocationUpdates throws SecurityException, which is only
        // printed, so the weather header stays empty until the screen is opened again.
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Network provider, with at least 5000 ms and 5 metres between updates; each update
            // runs onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The date picker opens on today and writes year, month and day joined by '-', with no
        // zero padding; the month is 0-based, hence the +1, so month index 2 and day 5 give
        // "yyyy-3-5". getselectspinnervalue2 sends this text as "edate".
        empdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                datePickerDialog = new DatePickerDialog(employeedetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                empdate.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Passes the text now shown on screen, not the raw server values, so the extras match
        // whatever the last fetch displayed; eempid goes under the key "tonum".
        empview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employeedetails.this, viewemployeedetails.class);
                intent.putExtra("tonum", eempid.toString());
                intent.putExtra("empemployee", empemployee.getText().toString().trim());
                intent.putExtra("emplocation", emplocation.getText().toString());
                intent.putExtra("empdoj", empdoj.getText().toString());
                intent.putExtra("empdesignation", empdesignation.getText().toString());
                intent.putExtra("empphone", empphone.getText().toString());
                intent.putExtra("empshifttype", empshifttype.getText().toString());
                intent.putExtra("empsalaryinrs", empsalaryinrs.getText().toString());
                intent.putExtra("empimage", eemployeeimage.toString());
                startActivity(intent);
            }
        });

        // Sends trimmed copies, which drops the tabs and newlines that getselectspinnervalue adds
        // for layout; the image is passed untrimmed.
        empupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employeedetails.this, updateemployeedetails.class);
                intent.putExtra("tonum", eempid.toString());
                intent.putExtra("empemployee", empemployee.getText().toString().trim());
                intent.putExtra("emplocation", emplocation.getText().toString().trim());
                intent.putExtra("empdoj", empdoj.getText().toString().trim());
                intent.putExtra("empdesignation", empdesignation.getText().toString().trim());
                intent.putExtra("empphone", empphone.getText().toString().trim());
                intent.putExtra("empshifttype", empshifttype.getText().toString().trim());
                intent.putExtra("empsalaryinrs", empsalaryinrs.getText().toString().trim());
                intent.putExtra("empimage", eemployeeimage.toString());
                startActivity(intent);
            }
        });


        // Deletion runs only from the dialog's "Yes" button; "No", or a cancel by tapping outside
        // (setCancelable(true)), just closes the dialog.
        empdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(employeedetails.this);
                builder1.setMessage("are you sure you want to deleted..?");
                builder1.setCancelable(true);

                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                deleted();
                            }
                        });

                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();

            }
        });

        currentTemperatureField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employeedetails.this, WeatherActivity.class);
                startActivity(intent);
            }
        });

        // empid is "" until the gethomedetails reply has arrived, so a tap before then sends an
        // empty id.
        btvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employeedetails.this, audiorecord.class);
                intent.putExtra("empid", empid.toString());
                startActivity(intent);
            }
        });

        // A swipe on the record card pages the panels, as homepage's card does: to the left next,
        // to the right previous.
        findViewById(R.id.empcard).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    if (downX > upX) {
                        mnext();
                    } else if (downX < upX) {
                        mprevious();
                    }
                }
                return true;
            }
        });

        // The calendar view must be found before calend and addDummyEvents run. addDummyEvents
        // marks days at once, while calend's markers and listener come with the server reply.
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        calend();
        addDummyEvents();
    }

    /**
     * Sets every label to English; tam() sets exactly the same views, so both must list the same
     * set for the toggle to switch every label.
     */
    public void eng() {
        empadd.setText("Add Employee");
        btgo.setText("Go");
        textdesignation.setText("Designation");
        textshifttype.setText("Shift Type");
        txtitle.setText("EMPLOYEE TIMESHEET");
        textwork.setText("Work");
        // The tab characters line these headings up with the columns of the lower panel.
        textworkdate.setText("\tWork Date");
        textworktime.setText("Work Time\t");
        textcropname.setText("Crop Name");
        titlecrop.setText("EMPLOYEE CHART");
        cropvsworkinghours.setText("Crop Vs Working Hours");
        cropvssalary.setText("Crop Vs Salary");
        setTitle("EMPLOYEE");
        txdesignation.setText("Designation");
        txshifttype.setText("Shift Type");
        txaction.setText("Action");
    }

    /**
     * Tamil counterparts of the labels in eng(); some keep "Shift" or "Vs" in Latin script, and
     * the title and headings use the same views as the English set.
     */
    public void tam() {
        empadd.setText("ஊழியர்கள் சேர்");
        btgo.setText("சமர்ப்பிக்க");
        textdesignation.setText("பதவி");
        textshifttype.setText("Shift வகை");
        txtitle.setText("பணியாளர் நேர அட்டவணை");
        textwork.setText("வேலை");
        textworkdate.setText("வேலை தேதி");
        textworktime.setText("வேலை நேரம்");
        textcropname.setText("பயிர் பெயர்");
        titlecrop.setText("ஊழியர் விளக்கப்படம்");
        cropvsworkinghours.setText("பயிர் Vs வேலை நேரங்கள்");
        cropvssalary.setText("பயிர் Vs சம்பளம்");
        setTitle("பணியாளர் விவரங்கள்");
        txdesignation.setText("பதவி");
        txshifttype.setText("ஷிப்ட் வகை");
        txaction.setText("அதிரடி");
    }

    //  Gps get Locations
    @Override
    public void onLocationChanged(Location location) {
        // Stores the position as decimal strings and passes them to the weather task; of all the
        // values the callback gets, only the temperature and the HTML-decoded icon text are shown.
        lati = String.valueOf(location.getLatitude());
        longt = String.valueOf(location.getLongitude());
        Function.placeIdTask asyncTask = new Function.placeIdTask(new Function.AsyncResponse() {
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                currentTemperatureField.setText(weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });
        asyncTask.execute(lati, longt);
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {

        }
    }

    // The location updates requested in onCreate end with the screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Runs when the network provider is switched off; it only warns, and updates resume by
        // themselves once the provider comes back on.
        Toast.makeText(getApplicationContext(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }


    // previous
    public void mprevious() {
        // Paging waits until the first employee reply has set nextval. When the upper page moves
        // back, both panels are fetched again, and then the lower counter steps back on its own;
        // with countnum 3 and countnum2 2, one call asks for upper page 2, lower page 2 and then
        // lower page 1.
        if (nextval.toString().equals("true")) {
            if (countnum > 1) {
                countnum = countnum - 1;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off")) {
                    gethomedetails();
                } else {
                    getselectspinnervalue();
                }
                if (fillter3.toString().equals("off")) {
                    gethomedetails2();
                } else {
                    getselectspinnervalue2();
                }
            } else {
                // On the first page nothing is fetched; the toast shows and empty becomes "no".
                Toast.makeText(getApplicationContext(), "No Value in Previous", Toast.LENGTH_LONG).show();
                empty = "no";
            }
            if (countnum2 > 1) {
                countnum2 = countnum2 - 1;
                tonum2 = String.valueOf(countnum2);
                if (fillter3.toString().equals("off")) {
                    gethomedetails2();
                } else {
                    getselectspinnervalue2();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Value in Previous", Toast.LENGTH_LONG).show();
                empty = "no";
            }
        } else {
            Toast.makeText(getApplicationContext(), "Internet problem.......Please Try again", Toast.LENGTH_LONG).show();
        }
    }

    //  next
    public void mnext() {
        // Integer.parseInt throws NumberFormatException unless ecount already holds a number from a
        // server reply; ecount2 is filled only by a work-detail reply and counts as 0 until then.
        if (nextval.toString().equals("true")) {
            int value = Integer.parseInt(ecount);
            // The page moves forward only while it is below the server total; with ecount "4" and
            // countnum 4, the toast shows and no request is sent.
            if (value > countnum) {
                countnum = countnum + 1;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off")) {
                    gethomedetails();
                } else {
                    getselectspinnervalue();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Value in next", Toast.LENGTH_LONG).show();
                empty = "no";
            }
            int value2 = ecount2.equals("") ? 0 : Integer.parseInt(ecount2);
            // The lower panel moves forward the same way against ecount2, and its request follows
            // fillter3.
            if (value2 > countnum2) {
                countnum2 = countnum2 + 1;
                tonum2 = String.valueOf(countnum2);
                if (fillter3.toString().equals("off")) {
                    gethomedetails2();
                } else {
                    getselectspinnervalue2();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Value in next", Toast.LENGTH_LONG).show();
                empty = "no";
            }
        } else {
            Toast.makeText(getApplicationContext(), "Internet problem.......Please Try again", Toast.LENGTH_LONG).show();
        }
    }

    // get employee details
    private void gethomedetails() {
        // Posts the account and the eempid from the intent as "num", so this always loads the
        // record the screen was opened for; the reply's first "result" item fills the upper panel.
        final String email = straccount.toString();
        final String num = eempid.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            empid = collegeData.getString("empid");
                            String eemployeename = collegeData.getString("eemployeename");
                            String elocation = collegeData.getString("elocation");
                            String edesignation = collegeData.getString("edesignation");
                            String ephone = collegeData.getString("ephone");
                            String edoj = collegeData.getString("edoj");
                            String eshift = collegeData.getString("eshift");
                            String esalaryinrs = collegeData.getString("esalaryinrs");
                            ecount = collegeData.getString("ecount");
                            eemployeeimage = collegeData.getString("eemployeeimage");

                            // Show the value
                            nextval = "true";
                            empemployee.startAnimation(animFadeIn);
                            emplocation.startAnimation(animFadeIn);
                            empdesignation.startAnimation(animFadeIn);
                            empphone.startAnimation(animFadeIn);
                            empdoj.startAnimation(animFadeIn);
                            empshifttype.startAnimation(animFadeIn);
                            empsalaryinrs.startAnimation(animFadeIn);
                            empemployee.setText(eemployeename);
                            emplocation.setText(elocation);
                            empdesignation.setText(edesignation);
                            empphone.setText(ephone);
                            empshifttype.setText(eshift);
                            empsalaryinrs.setText(esalaryinrs);
                            // convert date
                            SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = null;
                            try {
                                d = dateFormatprev.parse(edoj);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // A date that does not parse is shown as received.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            String temdate = d == null ? edoj : dateFormat.format(d);
                            empdoj.setText(temdate);
                            // Picasso shows the user1 drawable while the image loads and also if
                            // loading fails; an empty address is passed as null, which shows it too.
                            Picasso.with(employeedetails.this).load(eemployeeimage.isEmpty() ? null : eemployeeimage).placeholder(R.drawable.user1).error(R.drawable.user1).into(imgemp);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    // Network errors are ignored; the views keep whatever they showed before.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        // Each call builds a new Volley queue for its one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get employee work details
    private void gethomedetails2() {
        final String email = straccount.toString();
        // Posts tonum2, the lower-panel page index, as "num" for the work entry; at start-up that
        // is "1".
        final String num = tonum2.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeedetails2.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            String employeename2 = collegeData.getString("employeename2");
                            String ecropname = collegeData.getString("ecropname");
                            String ework = collegeData.getString("ework");
                            String eworkdate = collegeData.getString("eworkdate");
                            String eworktime = collegeData.getString("eworktime");
                            // The work total is kept for mnext's bound on countnum2.
                            ecount2 = collegeData.getString("ecount2");

                            // Show the value
                            empemployeename.setText(employeename2);
                            empcropname.setText(ecropname);
                            empwork.setText(ework);
                            // Trailing tabs space the date apart from the work time beside it.
                            empworkdate.setText(eworkdate + "\t\t");
                            empworktime.setText(eworktime);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get upper data
    private void getspinner() {
        // Loads the distinct joining dates and locations for the account; empty values from the
        // server are skipped.
        final String email = straccount.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeespinnerkey.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // the spinner lists are rebuilt on every load
                            arraydoj.clear();
                            arraylocation.clear();
                            // Placeholders go first and "All" last; the listeners turn the
                            // placeholder into "", while "All" is sent as it is.
                            arraydoj.add("Select----DOJ");
                            arraylocation.add("Select----Location");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // get the data according to the tag
                                String sdoj = collegeData.getString("sdoj");
                                String slocation = collegeData.getString("slocation");

                                if (!(sdoj == null || sdoj.isEmpty())) {
                                    arraydoj.add(sdoj);
                                }
                                if (!(slocation == null || slocation.isEmpty())) {
                                    arraylocation.add(slocation);
                                }

                            }
                            arraydoj.add("All");
                            arraylocation.add("All");
                            // New adapters put each spinner back on its first entry, the
                            // placeholder, so its listener fires and resets item1 or item2 to "".
                            seldoj.setAdapter(new ArrayAdapter<String>(employeedetails.this, android.R.layout.simple_spinner_dropdown_item, arraydoj));
                            sellocation.setAdapter(new ArrayAdapter<String>(employeedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get lower data
    private void getspinner2() {
        // Loads the employee names for the lower filter; unlike getspinner it appends to arrayemp
        // without clearing it, and only onCreate calls it.
        final String email = straccount.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeespinnerkey2.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            arrayemp.add("Select Employee");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // get the data according to the tag
                                String semp = collegeData.getString("semp");

                                if (!(semp == null || semp.isEmpty())) {
                                    arrayemp.add(semp);
                                }

                            }
                            arrayemp.add("All");
                            empselemp.setAdapter(new ArrayAdapter<String>(employeedetails.this, android.R.layout.simple_spinner_dropdown_item, arrayemp));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get upper data
    private void getselectspinnervalue() {
        // Copies item1, item2 and tonum when called, so a spinner change made while the request is
        // out does not affect it.
        final String email = straccount.toString();
        final String edoj = item1.toString();
        final String elocation = item2.toString();
        final String num = tonum.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeespinnervalue.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            String eemployeename = collegeData.getString("eemployeename");
                            String elocation = collegeData.getString("elocation");
                            String edesignation = collegeData.getString("edesignation");
                            String ephone = collegeData.getString("ephone");
                            String edoj = collegeData.getString("edoj");
                            String eshift = collegeData.getString("eshift");
                            String esalaryinrs = collegeData.getString("esalaryinrs");
                            ecount = collegeData.getString("ecount");

                            // Show the value
                            empemployee.startAnimation(animFadeIn);
                            emplocation.startAnimation(animFadeIn);
                            empdesignation.startAnimation(animFadeIn);
                            empphone.startAnimation(animFadeIn);
                            empdoj.startAnimation(animFadeIn);
                            empshifttype.startAnimation(animFadeIn);
                            empsalaryinrs.startAnimation(animFadeIn);
                            // The added newlines and tabs are layout padding. Unlike
                            // gethomedetails, this path shows edoj as received and leaves nextval
                            // unchanged. The shown employee becomes the one that the actions, the
                            // voice notes and the calendar are for.
                            eempid = empid = collegeData.getString("empid");
                            eemployeeimage = collegeData.getString("eemployeeimage");
                            Picasso.with(employeedetails.this).load(eemployeeimage.isEmpty() ? null : eemployeeimage).placeholder(R.drawable.user1).error(R.drawable.user1).into(imgemp);
                            compactCalendarView.removeAllEvents();
                            addDummyEvents();
                            calend();
                            empemployee.setText("\n\n" + eemployeename);
                            emplocation.setText(elocation);
                            empdesignation.setText(edesignation + "\t\t\t");
                            empphone.setText(ephone);
                            empdoj.setText("\t" + edoj);
                            empshifttype.setText("\t" + eshift);
                            empsalaryinrs.setText("\t" + esalaryinrs);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("edoj", edoj);
                params.put("elocation", elocation);
                params.put("num", num);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get lower data
    private void getselectspinnervalue2() {
        final String email = straccount.toString();
        final String eemp = item3.toString();
        // Sends the date text as the picker wrote it, or "" if no date was picked.
        final String edate = empdate.getText().toString();
        // The lower filtered fetch pages with tonum2, not tonum.
        final String num = tonum2.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeespinnervalue2.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            String employeename2 = collegeData.getString("employeename2");
                            String ecropname = collegeData.getString("ecropname");
                            String ework = collegeData.getString("ework");
                            String eworkdate = collegeData.getString("eworkdate");
                            String eworktime = collegeData.getString("eworktime");
                            ecount2 = collegeData.getString("ecount2");

                            // Show the value
                            empemployeename.setText(employeename2);
                            empcropname.setText(ecropname);
                            empwork.setText(ework);
                            empworkdate.setText(eworkdate + "\t\t");
                            empworktime.setText(eworktime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("eemp", eemp);
                params.put("edate", edate);
                params.put("num", num);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get barchart value "Working  Hours"
    private void getbarchartvalue1() {
        final String email = straccount.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeebarchartvalue1.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // Row i becomes bar i, and its crop_name is appended to xAxis1 at the
                            // same index, so each label lines up with its bar.
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // get the data according to the tag
                                String decimalHours = collegeData.getString("decimalHours");
                                String crop_name = collegeData.getString("crop_name");

                                // parseFloat throws NumberFormatException on a value that is not
                                // numeric, and the JSONException catch below does not handle it.
                                fdecimalHours = Float.parseFloat(decimalHours);

                                BarEntry v1e1 = new BarEntry(fdecimalHours, i);
                                valueSet1.add(v1e1);
                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Working  Hours");

                                barDataSet1.setColor(Color.rgb(0, 155, 0));

                                // The list is rebuilt on every pass, so after the loop it holds
                                // one data set that wraps all of valueSet1.
                                dataSets = new ArrayList<BarDataSet>();
                                dataSets.add(barDataSet1);

                                xAxis1.add(crop_name);
                            }

                            // BarData pairs the x labels with the data sets; entries are placed by
                            // their x index, i.
                            BarData data = new BarData(xAxis1, dataSets);

                            chart.setData(data);
                            chart.setDescription("");
                            // Runs a 2000 ms animation on both axes; invalidate() then redraws the
                            // chart with the new data.
                            chart.animateXY(2000, 2000);
                            chart.invalidate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // get barchart value "Salary"
    private void getbarchartvalue2() {
        final String email = straccount.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeebarchartvalue2.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // Same flow as the hours chart, but it reads "amt" and fills valueSet2
                            // and xAxis2 for the salary chart.
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // get the data according to the tag
                                String amt = collegeData.getString("amt");
                                String crop_name = collegeData.getString("crop_name");

                                fdecimalHours = Float.parseFloat(amt);

                                BarEntry v1e1 = new BarEntry(fdecimalHours, i);
                                valueSet2.add(v1e1);
                                BarDataSet barDataSet1 = new BarDataSet(valueSet2, "Salary");

                                barDataSet1.setColor(Color.rgb(0, 155, 0));

                                // Rebuilt on every pass, as in the hours chart, so dataSets2 ends
                                // up with one set over all of valueSet2.
                                dataSets2 = new ArrayList<BarDataSet>();
                                dataSets2.add(barDataSet1);

                                xAxis2.add(crop_name);
                            }

                            BarData data = new BarData(xAxis2, dataSets2);

                            chart2.setData(data);
                            chart2.setDescription("");
                            chart2.animateXY(2000, 2000);
                            chart2.invalidate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    // delete the employee
    private void deleted() {
        // Posts the account and the shown employee's eempid as "num"; a "yes" reply opens
        // MainActivity, and any other res text is shown as a toast.
        final String email = straccount.toString();
        final String num = eempid.toString();
        final String URL = "https://cropdesk.example/app/android/deletedemployeedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(employeedetails.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // check whether an employee may be added
    private void checkaddemployee() {
        // Asks the server whether an employee may be added; "yes" opens addemployee, and any other
        // res text is shown to the user as it is.
        final String email = straccount.toString();
        final String URL = "https://cropdesk.example/app/android/checkproducedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            // get the data according to the tag
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(employeedetails.this, addemployee.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // dummy event
    private void addDummyEvents() {

        // Takes the current month number from the two-digit "MM" text, so "07" becomes 7.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String str = sdf.format(new Date());
        int mo = Integer.parseInt(str);
        addEvents(compactCalendarView, mo);
        compactCalendarView.invalidate();
    }

    // mark every day of the current month up to today
    private void addEvents(CompactCalendarView compactCalendarView, int month) {

        // Today's day of month sets how many days are marked: on the 4th, value is 4, j runs 0..3,
        // and days 1 to 4 get red markers.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String str = sdf.format(new Date());
        int value = Integer.parseInt(str);
        currentCalender.setTime(new Date());
        // Moves to day 1 of this month but keeps the current time of day, so every marker carries
        // that time.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        for (int j = 0; j < value; j++) {
            // Going back to day 1 before each add keeps the offsets from piling up; day j is
            // always the first day plus j.
            currentCalender.setTime(firstDayOfMonth);
            currentCalender.add(Calendar.DATE, j);
            compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), Color.RED));
        }
    }

    // get attendance calendar details
    private void calend() {
        final String email = straccount.toString();
        final String eemp = eempid.toString();
        final String URL = "https://cropdesk.example/app/android/getemployeecalendardetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The listener and the month heading are set only inside the reply, so day
                        // taps and month scrolling react only after the server has answered.
                        compactCalendarView.setUseThreeLetterAbbreviation(true);
                        month.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));

                        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                            @Override
                            public void onDayClick(Date dateClicked) {
                                // The tapped day goes out as year-month-day, along with the
                                // account and eempid, to the detail screen.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                String dateStri = formatter.format(new Date(dateClicked.getTime()));
                                Intent intent = new Intent(employeedetails.this, employeemoredetails.class);
                                intent.putExtra("username", straccount.toString());
                                intent.putExtra("emp", eempid.toString());
                                intent.putExtra("date", dateStri);
                                startActivity(intent);
                            }

                            @Override
                            public void onMonthScroll(Date firstDayOfNewMonth) {

                                // Scrolling updates the heading and keeps the new month's first
                                // day in dates, in year-month-day form.
                                month.setText(dateFormatForMonth.format(firstDayOfNewMonth));
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                dates = formatter.format(new Date(firstDayOfNewMonth.getTime()));
                            }
                        });
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // get the data according to the tag
                                String day = collegeData.getString("day");
                                String status = collegeData.getString("status");

                                // Marker colour depends on status: "Present" is green,
                                // "Halfday-Present" is brown, and any other status is yellow; a
                                // day that does not parse is printed and skipped.
                                if (status.equals("Present")) {
                                    try {
                                        Date date = format.parse(day);
                                        compactCalendarView.addEvent(new CalendarDayEvent(date.getTime(), Color.rgb(40, 157, 13)));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else if (status.equals("Halfday-Present")) {
                                    try {
                                        Date date = format.parse(day);
                                        compactCalendarView.addEvent(new CalendarDayEvent(date.getTime(), Color.rgb(138, 83, 1)));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        Date date = format.parse(day);
                                        compactCalendarView.addEvent(new CalendarDayEvent(date.getTime(), Color.YELLOW));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding the parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("eemp", eemp);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Turns the "Select Employee" placeholder into "", so the lower filtered request then sends an
     * empty employee; "All" and real names are stored unchanged.
     */
    class classselemp implements android.widget.AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item3 = parent2.getItemAtPosition(position).toString();
            if (item3.equals("Select Employee")) {
                item3 = "";
            } else {
                item3 = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent2) {

        }
    }

    /**
     * Turns the location placeholder into ""; since a new adapter starts on the placeholder, item2
     * goes back to "" each time getspinner reloads.
     */
    class classlocation implements android.widget.AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item2 = parent2.getItemAtPosition(position).toString();
            if (item2.equals("Select----Location")) {
                item2 = "";
            } else {
                item2 = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent2) {

        }
    }

    /**
     * Same mapping for the joining-date spinner; its value is sent as "edoj" by
     * getselectspinnervalue.
     */
    class classproduce implements android.widget.AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item1 = parent1.getItemAtPosition(position).toString();
            if (item1.equals("Select----DOJ")) {
                item1 = "";
            } else {
                item1 = parent1.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent1) {

        }
    }
}
