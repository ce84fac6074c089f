/*
 * Shows one user's expense and infrastructure records one page at a time, next to a pie chart for
 * one crop, three bar charts of totals, local weather and an English/Tamil label switch. onCreate
 * finds the views, reads the signed-in email and queues one Volley POST per data set. Each
 * response listener fills its own views. The page counters, record ids and totals live in fields
 * that the listeners write and the click and swipe handlers read. Paging waits for the first
 * parsed expense-card response, and after Go it pages through the filtered endpoint.
 */
package cyvevio.ams;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own location listener, which feeds the weather views, and as its own pie-chart
 * selection listener, which opens the breakdown screen for a tapped slice.
 */
public class expensedetails extends AppCompatActivity implements LocationListener, OnChartValueSelectedListener {
    /**
     * Every server response here is an object whose array under this key holds the rows, and each
     * parser in this class reads from it.
     */
    private static final String JSON_ARRAY = "result";
    /**
     * Chunk size, in chars, for reading the saved language file; longer contents are read over
     * several passes and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * x positions of the last touch-down and touch-up on the card area; their difference picks the
     * paging direction.
     */
    float downX, upX;
    /**
     * Signed-in email from preferences, sent as the email parameter of every request in this
     * class.
     */
    String straccount;
    TextView expdate, explocation, exptype, expamountinrs, expensevsexpensetype, turnovervscrop, turnovervslocation,
            textdate, textseedingdate, titlecrop, expseedingdate, titleinfra, expinfroname, expinfrolocation, expinfrodate, expinfrodescription, expinfroamountinrs, textdate1, textdescription, last;
    Spinner expselcrop, exolocation;
    Button btgo, expaddexpense, expaddsale, expaddinfra;
    EditText expstartdate, exptodate;
    DatePickerDialog datePickerDialog;
    LinearLayout liner1, subliner;
    /**
     * checkliner and checkrelative toggle the filter and add panels; fillter is "off" until Go is
     * pressed and then makes paging use the filtered endpoint; fillter1 is set to "first" in
     * onCreate; empty is set to "no" when paging reaches an end.
     */
    String checkliner, checkrelative, empty, fillter, fillter1;
    ImageButton search, add, expviewmore, expupdate, expdelete, expinfroexpupdate,
            expinfroexpdelete;
    /**
     * 1-based page numbers for the expense card (countnum) and the infrastructure card
     * (countnum2); tonum and tonum2 hold their string forms for the requests.
     */
    int countnum, countnum2;
    /**
     * item1 and item2 are the chosen crop and location, "" for the placeholder; ecount and ecount2
     * are the page totals from the last responses; nextval becomes "true" once an expense-card
     * response has parsed.
     */
    String item1, item2, ecount, ecount2, tonum, tonum2, nextval;
    /**
     * Ids of the expense and the infrastructure record shown: view, update and delete act on them,
     * so a filtered page still names the record it shows.
     */
    String expid = "", infoid = "", infotype = "";
    /**
     * Full text of the last expense-card response; it is parsed again for the crop image and
     * handed to the view and update screens.
     */
    private String imagesJSON = "";
    private ArrayList<String> arraycrop;
    private ArrayList<String> arraylocation;
    /**
     * Shared holder for the last parsed result array; each listener overwrites it before it reads
     * it, so a listener only reads rows it set itself.
     */
    JSONArray peoples = null;
    /**
     * Bar labels for the three bar charts, one per row in arrival order, lined up with the entry
     * x-indexes.
     */
    ArrayList<String> xAxis = new ArrayList<String>();
    ArrayList<String> xAxis2 = new ArrayList<String>();
    ArrayList<String> xAxis3 = new ArrayList<String>();
    /**
     * Data-set lists given to the bar charts; each is rebuilt inside the row loop, so it ends up
     * holding the sets from the final pass.
     */
    ArrayList<BarDataSet> dataSets2 = null;
    ArrayList<BarDataSet> dataSets = null;
    ArrayList<BarDataSet> dataSets3 = null;
    BarChart chart, chart2, chart3;
    /**
     * Scratch floats for parsed amounts; the pie and bar listeners overwrite them for each row and
     * use them only within that row.
     */
    float fexpense1, fexpense, fexpensetype, fsale, fprofit;
    /**
     * Pie slice labels and values: index 0 is expense, 1 is sale and 2 is profit, matching the
     * Entry x-indexes.
     */
    ArrayList<String> xVals = new ArrayList<String>();
    ArrayList<Entry> yvalues = new ArrayList<Entry>();
    /**
     * Entry lists for the bar charts: 1 for expense type, 3 and 4 for crop expense and sale, 5 and
     * 6 for location expense and sale; they are created once in onCreate and only grow.
     */
    ArrayList<BarEntry> valueSet1, valueSet3, valueSet5;
    ArrayList<BarEntry> valueSet2, valueSet4, valueSet6;
    PieChart pieChart;
    /**
     * Id passed in as the "ecropid" extra; it is sent with the pie request and forwarded when a
     * slice is tapped.
     */
    String exid;
    TextView txlaguage;
    /**
     * Language read from the saved file: "English", "Tamil", or anything else, which is handled as
     * English.
     */
    String strlaguage;
    /**
     * Rows of imagesJSON and the row index whose ecropname is loaded as the card image; TRACK
     * stays 0, the same row the card text comes from.
     */
    private JSONArray arrayImages = null;
    private int TRACK = 0;
    ImageView expcropname;
    //check location
    private LocationManager locationManager;
    TextView detailsField;
    Typeface weatherFont;
    TextView weatherIcon;
    /**
     * Latest coordinates as strings, handed to the weather task.
     */
    String lati;
    String longt;
    TextView currentTemperatureField;


    /**
     * Needs an intent whose extras hold "ecropid", because getExtras() is dereferenced directly.
     * Fields are reset first. Views are found before eng() or tam() writes to them, and the email
     * is read before any request is queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expensedetails);
        // Both flags start as "true", so the first click on search or add shows its panel.
        checkliner = "true";
        checkrelative = "true";
        straccount = "";
        empty = "";
        ecount = "";
        // ecount2 starts at "0" so mnext can parse it before the infrastructure response arrives;
        // ecount has no such default and is guarded by nextval instead.
        ecount2 = "0";
        fillter = "off";
        fillter1 = "first";
        // Both cards open on page 1.
        countnum = 1;
        countnum2 = 1;
        tonum = "";
        tonum = String.valueOf(countnum);
        item1 = "";
        item2 = "";
        lati = "";
        longt = "";
        strlaguage = "";
        nextval = "false";
        exid = "";
        tonum2 = "";
        tonum2 = String.valueOf(countnum2);
        arraycrop = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        valueSet1 = new ArrayList<>();
        valueSet2 = new ArrayList<>();
        valueSet3 = new ArrayList<>();
        valueSet4 = new ArrayList<>();
        valueSet5 = new ArrayList<>();
        valueSet6 = new ArrayList<>();
        // Throws if the activity was started with no extras bundle.
        exid = getIntent().getExtras().getString("ecropid");
        expaddsale = (Button) findViewById(R.id.expaddsale);
        expaddinfra = (Button) findViewById(R.id.expaddinfra);
        //bar chart
        chart = (BarChart) findViewById(R.id.expbar1);
        chart2 = (BarChart) findViewById(R.id.expbar2);
        chart3 = (BarChart) findViewById(R.id.expbar3);
        // liner1 holds the filter controls toggled by search; subliner holds the add buttons
        // toggled by add.
        liner1 = (LinearLayout) findViewById(R.id.expliner1);
        subliner = (LinearLayout) findViewById(R.id.sublinner);
        search = (ImageButton) findViewById(R.id.expsearch);
        add = (ImageButton) findViewById(R.id.expadd);
        //home details inflate
        expcropname=(ImageView) findViewById(R.id.expcropname1);
        expdate = (TextView) findViewById(R.id.expdate1);
        explocation = (TextView) findViewById(R.id.explocation1);
        expseedingdate = (TextView) findViewById(R.id.expseedingdate1);
        exptype = (TextView) findViewById(R.id.exptype1);
        expamountinrs = (TextView) findViewById(R.id.expamountinrs1);
        //infrastucture expense
        expinfroname = (TextView) findViewById(R.id.expinfroname1);
        expinfrodate = (TextView) findViewById(R.id.expinfrodate1);
        expinfrolocation = (TextView) findViewById(R.id.expinfrolocation1);
        expinfrodescription = (TextView) findViewById(R.id.expinfrodescription1);
        expinfroamountinrs = (TextView) findViewById(R.id.expinfroamountinrs1);
        //spinner crop and location
        expselcrop = (Spinner) findViewById(R.id.expselcrop);
        exolocation = (Spinner) findViewById(R.id.exolocation);
        expstartdate = (EditText) findViewById(R.id.expstartdate);
        exptodate = (EditText) findViewById(R.id.exptodate);
        // Selections are only stored in item1 and item2; they reach the server when Go builds a
        // request.
        expselcrop.setOnItemSelectedListener (new classproduce());
        exolocation.setOnItemSelectedListener (new classlocation());
        //add expense
        expaddexpense = (Button) findViewById(R.id.expaddexpense);
        //home viewmore
        expviewmore = (ImageButton) findViewById(R.id.expviewmore1);
        expupdate = (ImageButton) findViewById(R.id.expupdate1);
        expdelete = (ImageButton) findViewById(R.id.expdelete1);
        //laguage check
        txlaguage = (TextView) findViewById(R.id.txlaguage);
        //textview id
        textdate = (TextView) findViewById(R.id.textdate);
        textseedingdate = (TextView) findViewById(R.id.textseedingdate);
        titleinfra = (TextView) findViewById(R.id.titleinfra);
        textdate1 = (TextView) findViewById(R.id.textdate1);
        textdescription = (TextView) findViewById(R.id.textdescription);
        titlecrop = (TextView) findViewById(R.id.titlecrop);
        expensevsexpensetype = (TextView) findViewById(R.id.expensevsexpensetype);
        turnovervscrop = (TextView) findViewById(R.id.turnovervscrop);
        turnovervslocation = (TextView) findViewById(R.id.turnovervslocation);
        //textview id end
        expinfroexpupdate = (ImageButton) findViewById(R.id.expinfroexpupdate1);
        expinfroexpdelete = (ImageButton) findViewById(R.id.expinfroexpdelete1);
        last = (TextView) findViewById(R.id.last);
        // Has to come before the requests below: each request copies straccount into a final local
        // when it is built, so a later assignment would not reach them.
        SharedPreferences sp = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = sp.getString("email", "");
        //piechart
        pieChart = (PieChart) findViewById(R.id.piechart);
        // With percent values on, each slice shows its share of expense plus sale plus profit.
        pieChart.setUsePercentValues(true);
        // The pie chart, the first page of both cards and the three bar charts are requested on
        // start.
        getpiechartvalue1();
        gethomedeatils1();
        gethomedeatils2();
        getbarchartvalue();
        getbarchartvalue1();
        getbarchartvalue3();
        //check current location weather details
        //SET FONT
        weatherFont = Typeface.createFromAsset(getAssets(), "weathericons-regular-webfont.ttf");
        currentTemperatureField = (TextView) findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);
        detailsField = (TextView) findViewById(R.id.details_field);
        //location permission and updates
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Network provider, at most one update every 5000 ms and only after 5 m of movement;
            // each update calls onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        //laguage check
        try {
            // On first run the file does not exist; the exception is caught and strlaguage stays
            // "", so the English branch below applies.
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String s = "";
            int charRead;
            // read returns -1 at end of stream, which ends the loop; each pass appends up to
            // READ_BLOCK_SIZE chars.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            strlaguage = s;
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs an exact match: a trailing newline or any other text in the file falls through to
        // the English default.
        if (strlaguage.equals("English")) {
            eng();
            // The switch shows the language that a click will change to.
            txlaguage.setText("Tamil");
        } else
        if (strlaguage.equals("Tamil")) {
            tam();
            txlaguage.setText("English");
        } else {
            eng();
            txlaguage.setText("Tamil");
        }

        //laguage check
        txlaguage.setOnClickListener(new View.OnClickListener() {

            // Writes the other language to the file, applies it, then reads the file back into
            // strlaguage, so the next click toggles from what was saved. Example: with strlaguage
            // "English" it writes "Tamil", calls tam(), sets the switch to "English" and reads
            // "Tamil" back.
            public void onClick(View v) {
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
                    // Cleared before the reread: if the read fails, strlaguage stays "" and the
                    // next click takes the last branch and writes English.
                    strlaguage = "";
                    try {
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        InputStreamReader InputRead = new InputStreamReader(fileIn);
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        String s = "";
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            // char to string conversion
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            s += readstring;
                        }
                        strlaguage = s;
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
                        String s = "";
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            s += readstring;
                        }
                        strlaguage = s;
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
                        String s = "";
                        int charRead;
                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            // char to string conversion
                            String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            s += readstring;
                        }
                        strlaguage = s;
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //laguage check end
        //postsearch
        btgo = (Button) findViewById(R.id.expgo);
        btgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go always restarts at page 1, then switches paging to the
                // filtered endpoint.
                if (fillter1.toString().equals("first")) {
                    countnum = 1;
                    tonum = String.valueOf(countnum);
                    // The request reads tonum, the dates and the spinner items when it is built,
                    // so page 1 is sent even though fillter changes afterwards.
                    getspinnervalue();
                    fillter = "on";
                } else {
                    getspinnervalue();
                    fillter = "on";
                }
            }
        });
        //post search end

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel clears both lists and adapters first, so getspinner's response
                // does not append to old entries.
                if (checkliner == "true") {
                    liner1.setVisibility(View.VISIBLE);
                    checkliner = "false";
                    arraycrop.clear();
                    expselcrop.setAdapter(null);
                    arraylocation.clear();
                    exolocation.setAdapter(null);
                    getspinner();
                } else {
                    liner1.setVisibility(View.GONE);
                    checkliner = "true";
                }

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkrelative == "true") {
                    subliner.setVisibility(View.VISIBLE);
                    checkrelative = "false";
                } else {
                    subliner.setVisibility(View.GONE);
                    checkrelative = "true";
                }

            }
        });
        //start date and to date pickers
        expstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on today's date.
                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(expensedetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the edit text
                                expstartdate.setText(year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        exptodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(expensedetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the edit text
                                exptodate.setText(year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        expaddexpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-expense screen only if the server answers "yes".
                checkaddexpense();
            }
        });
        expaddsale.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                checkaddsale();
            }
        });
        expaddinfra.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the infrastructure entry screen directly, with no server check.
                Intent intent = new Intent(expensedetails.this, addinfrastructuredetails.class);
                startActivity(intent);
            }
        });
        expviewmore.setOnClickListener(new View.OnClickListener() {

            // Before a detail response arrives, imagesJSON is "" and the next screen loads
            // nothing.
            public void onClick(View v) {
                Intent intent = new Intent(expensedetails.this, viewexpensedetails.class);
                // The id of the record shown identifies it for the next screen.
                intent.putExtra("tonum", expid);
                intent.putExtra("expcropname",imagesJSON.toString());
                // trim removes the tabs that were appended to these views when the card was
                // filled.
                intent.putExtra("expdate", expdate.getText().toString().trim());
                intent.putExtra("explocation", explocation.getText().toString().trim());
                intent.putExtra("exptype", exptype.getText().toString().trim());
                intent.putExtra("expamountinrs", expamountinrs.getText().toString().trim());
                startActivity(intent);
            }
        });
        expupdate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Same extras as view more: expid, the full response and the trimmed card text
                // seed the update form.
                Intent intent = new Intent(expensedetails.this, updateexpensedetails.class);
                intent.putExtra("tonum", expid);
                intent.putExtra("expcropname", imagesJSON.toString());
                intent.putExtra("expdate", expdate.getText().toString().trim());
                intent.putExtra("explocation", explocation.getText().toString().trim());
                intent.putExtra("exptype", exptype.getText().toString().trim());
                intent.putExtra("expamountinrs", expamountinrs.getText().toString().trim());
                startActivity(intent);
            }
        });
        expdelete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Deletes expid, the record on the expense card.
                deleted();
            }
        });expinfroexpupdate.setOnClickListener(new View.OnClickListener() {

            // infoid identifies the infrastructure record shown, as the infrastructure screen does.
            public void onClick(View v) {
                Intent intent = new Intent(expensedetails.this, updateexpinfo.class);
                intent.putExtra("tonum", infoid);
                intent.putExtra("exptype", infotype);
                intent.putExtra("expname", expinfroname.getText().toString());
                // The update screen takes the date day first, as the infrastructure screen passes it.
                String[] ymd = expinfrodate.getText().toString().trim().split("-");
                // Needs exactly three dash-separated parts, or it sends "". The earlier trim
                // removes the tab appended when the card was filled, and "a-b-c" becomes "c-b-a".
                intent.putExtra("expdate", ymd.length == 3 ? ymd[2] + "-" + ymd[1] + "-" + ymd[0] : "");
                intent.putExtra("explocation", expinfrolocation.getText().toString().trim());
                intent.putExtra("expdescription", expinfrodescription.getText().toString().trim());
                intent.putExtra("expamountinrs", expinfroamountinrs.getText().toString().trim());
                startActivity(intent);
            }
        });
        expinfroexpdelete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Deletes infoid, the record on the infrastructure card.
                deleted1();
            }
        });
        // A swipe on the cards pages both of them, as the home screen's card does.
        LinearLayout expcard = (LinearLayout) findViewById(R.id.expcard);
        expcard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN falls through into the ACTION_UP code with upX equal to downX, so
                // deltaX is 0 and nothing pages. On ACTION_UP a left swipe (down at 300, up at
                // 120, deltaX 180) calls mnext, and a negative deltaX calls mprevious.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        float deltaX = downX - upX;
                        // Any nonzero movement counts; there is no minimum swipe distance.
                        if (Math.abs(deltaX) > 0) {
                            if (deltaX >= 0) {
                                mnext();
                            } else {
                                mprevious();
                            }
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        currentTemperatureField.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Tapping the temperature opens the full weather screen.
                Intent intent = new Intent(expensedetails.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only x-index 0 (expense) and 1 (sale) open the breakdown screen, each passing the index as a
     * string and exid; the profit slice at index 2 is only logged.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Null arrives when a tap selects no entry.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
        int va = e.getXIndex();
        String numcount = String.valueOf(va);
        if (e.getXIndex() == 0) {
            Intent intent = new Intent(expensedetails.this, expensemoredetails.class);
            intent.putExtra("xIndex", numcount.toString());
            intent.putExtra("exid", exid.toString());
            startActivity(intent);
        } else if (e.getXIndex() == 1) {
            Intent intent = new Intent(expensedetails.this, expensemoredetails.class);
            intent.putExtra("xIndex", numcount.toString());
            intent.putExtra("exid", exid.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Sets the same twelve labels as tam(), so either switch leaves no label in the other
     * language; the two methods have to change together when a label is added.
     */
    public void eng() {
        textseedingdate.setText("Seeding\nDate");
        textdate.setText("Date");
        titleinfra.setText("INFRASTRUCTURE DETAILS");
        expaddinfra.setText("Add Infrastructure");
        textdate1.setText("Date");
        textdescription.setText("Description");
        titlecrop.setText("EXPENSE CHART");
        expensevsexpensetype.setText("Expense Vs Expense Type");
        turnovervscrop.setText("Turnover Vs Crop");
        turnovervslocation.setText("Turnover Vs Location");
        setTitle("EXPENSE DETAILS");
        last.setText("Expense Datails");
    }

    /**
     * Tamil counterpart of eng(), covering the same views in the same order.
     */
    public void tam() {
        textseedingdate.setText("விதைப்பு\nதேதி");
        textdate.setText("தேதி");
        titleinfra.setText("உள்கட்டமைப்பு விவரங்கள்");
        expaddinfra.setText("உள்கட்டமைப்பைச் சேர்க்கவும்");
        textdate1.setText("தேதி");
        textdescription.setText("விளக்கம்");
        titlecrop.setText("செலவு விளக்கப்படம்");
        expensevsexpensetype.setText("செலவுகள் அடிப்படையில்");
        turnovervscrop.setText("பயிர் வகை அடிப்படையில்");
        turnovervslocation.setText("இடம் வகை அடிப்படையில்");
        setTitle("செலவு விவரங்கள்");
        last.setText("செலவு விவரங்கள்");
    }


    //location change
    @Override
    public void onLocationChanged(Location location) {
        lati = String.valueOf(location.getLatitude());
        longt = String.valueOf(location.getLongitude());
        // processFinish receives every weather field, but only the temperature and the icon text
        // are shown here.
        Function.placeIdTask asyncTask = new Function.placeIdTask(new Function.AsyncResponse() {
            @Override
            public void processFinish(String weather_city, String weather_description, String weather_temperature,
                                      String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                currentTemperatureField.setText(weather_temperature);
                // The icon text passes through Html.fromHtml before it goes to the icon-font view.
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });
        asyncTask.execute(lati, longt);
        // The Geocoder lookup can throw on I/O; the exception is swallowed so the weather update
        // above still stands.
        try {
            Geocoder geocoder;
            geocoder = new Geocoder(this, Locale.getDefault());
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Shown when the network provider used for updates is turned off.
        Toast.makeText(this, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The updates asked for in onCreate end with the screen.
        if (locationManager != null) locationManager.removeUpdates(this);
    }
    //location change end

    public void mprevious() {
        // Steps both cards back one page on their own counters. The expense card refetches from
        // the plain or the filtered endpoint depending on fillter; the infrastructure card always
        // uses its own endpoint. nextval gates both, since only a parsed expense response sets it.
        if (nextval.toString().equals("true")) {
            if (countnum > 1) {
                countnum--;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off")) {
                    gethomedeatils1();
                } else {
                    getspinnervalue();
                }
            } else {
                Toast.makeText(expensedetails.this, "No Value in Previous", Toast.LENGTH_LONG).show();
                empty = "no";
            }
            if (countnum2 > 1) {
                countnum2--;
                tonum2 = String.valueOf(countnum2);
                gethomedeatils2();
            } else {
                Toast.makeText(expensedetails.this, "No Value in Previous", Toast.LENGTH_LONG).show();
                empty = "no";
            }
        } else {
            Toast.makeText(expensedetails.this, "Internet problem.......Please Try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Moves each card forward while its page is below the server's total. Example: ecount "5" and
     * countnum 3 give countnum 4 and tonum "4"; at countnum 5 it stops with a toast. ecount parses
     * because nextval only turns "true" after a response has set it.
     */
    public void mnext() {
        if (nextval.toString().equals("true")) {
            int value = Integer.parseInt(ecount);
            if (value > countnum) {
                countnum++;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off")) {
                    gethomedeatils1();
                } else {
                    getspinnervalue();
                }
            } else {
                Toast.makeText(expensedetails.this, "No Value in next", Toast.LENGTH_LONG).show();
                empty = "no";
            }
            // ecount2 is "0" until the infrastructure response arrives, so that card does not move
            // before then.
            int value2 = Integer.parseInt(ecount2);
            if (value2 > countnum2) {
                countnum2++;
                tonum2 = String.valueOf(countnum2);
                gethomedeatils2();
            } else {
                Toast.makeText(expensedetails.this, "No Value in next", Toast.LENGTH_LONG).show();
                empty = "no";
            }
        } else {
            Toast.makeText(expensedetails.this, "Internet problem.......Please Try again", Toast.LENGTH_LONG).show();
        }
    }
     /**
      * Fetches expense-card page num and fills the card from the first row of the result.
      * getString throws on a missing key and getJSONObject(0) throws on an empty array, so either
      * case leaves the card, ecount, expid and nextval unchanged. The error listener does nothing,
      * so a failed request also leaves the card as it was.
      */
     private void gethomedeatils1() {
         final String email = straccount.toString();
         // Captured now, so changing tonum after this call does not affect this request.
         final String num = tonum.toString();
         StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensedetails1.php",
                 new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {
                         try {
                             JSONObject collegeData = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0);
                             String ecropname = collegeData.getString("ecropname");
                             String edate = collegeData.getString("edate");
                             String elocation = collegeData.getString("elocation");
                             String eseedingdate = collegeData.getString("eseedingdate");
                             String etype = collegeData.getString("etype");
                             String eamount = collegeData.getString("eamount");
                             ecount = collegeData.getString("ecount");
                             expid = collegeData.getString("eid");
                             // The whole response is kept for extractJSON and for the view and
                             // update screens.
                             imagesJSON = response;
                             extractJSON();
                             showImage();
                             // Set only after every key above has parsed, which is what lets mnext
                             // parse ecount safely.
                             nextval = "true";
                             // The trailing tabs pad the text in the layout; the view and update
                             // handlers trim them off.
                             expdate.setText(edate + "\t\t\t");
                             explocation.setText(elocation);
                             expseedingdate.setText("\t\t" + eseedingdate);
                             exptype.setText(etype + "\t");
                             expamountinrs.setText(eamount);
                         } catch (
                                 JSONException e)
                         {
                             e.printStackTrace();
                         }
                     }
                 }, new Response.ErrorListener()

         {
             @Override
             public void onErrorResponse(VolleyError error) {

             }
         }) {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put("email", email);
                 params.put("num", num);
                 return params;
             }
         };

         // A new Volley queue is created for each call.
         RequestQueue requestQueue = Volley.newRequestQueue(this);
         requestQueue.add(stringRequest);
     }
    /**
     * Parses imagesJSON into arrayImages; on bad JSON arrayImages keeps its previous value.
     */
    private void extractJSON(){
        try {
            JSONObject jsonObject = new JSONObject(imagesJSON);
            arrayImages = jsonObject.getJSONArray(JSON_ARRAY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes the ecropname value of row TRACK as an image URL and hands it to getImage.
     */
    private void showImage(){
        try {
            JSONObject jsonObject = arrayImages.getJSONObject(TRACK);
            getImage(jsonObject.getString("ecropname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Downloads the bitmap in a local AsyncTask and sets it on expcropname when done. On a bad URL
     * or an I/O error the bitmap is null and the view is cleared.
     */
    private void getImage(String urlToImage){
        class GetImage extends AsyncTask<String,Void,Bitmap> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                expcropname.setImageBitmap(bitmap);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                String urlToImage = params[0];
                Bitmap image = null;
                try {
                    URL url = new URL(urlToImage);
                    // decodeStream returns null when the bytes are not an image.
                    image = BitmapFactory.decodeStream(url.openConnection().getInputStream());

                } catch(MalformedURLException e){
                    e.printStackTrace();
                } catch(IOException e){
                    e.printStackTrace();
                }
                return image;
            }
        }
        GetImage gi = new GetImage();
        gi.execute(urlToImage);
    }


    /**
     * Fetches infrastructure-card page num. Every row in the result is written to the same views
     * in turn, so the last row is what shows, and ecount2, infoid and infotype also come from the
     * last row. Unlike the expense card, it does not touch nextval.
     */
    private void gethomedeatils2() {
        final String email = straccount.toString();
        final String num = tonum2.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensedetails2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String infocropname = collegeData.getString("infocropname");
                                String infodate = collegeData.getString("infodate");
                                String infolocation = collegeData.getString("infolocation");
                                String infodescription = collegeData.getString("infodescription");
                                String infoamount = collegeData.getString("infoamount");
                                ecount2 = collegeData.getString("ecount2");
                                infoid = collegeData.getString("infoid");
                                infotype = collegeData.getString("infotype");
                                expinfroname.setText(infocropname);
                                // The tab is removed by trim before the update handler splits the
                                // date.
                                expinfrodate.setText(infodate + "\t");
                                expinfrolocation.setText(infolocation);
                                expinfrodescription.setText(infodescription);
                                expinfroamountinrs.setText(infoamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Fills both spinners from the user's saved values: a placeholder first, then each non-empty
     * value in server order, then "All". The placeholder sits at index 0, the initial selection,
     * which the listeners turn into "".
     */
    private void getspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensespinnerkey.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);

                            arraycrop.add("Select----Crop");
                            arraylocation.add("Select----Location");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String scrop = collegeData.getString("scrop");
                                String slocation = collegeData.getString("slocation");
                                // A row can carry a crop without a location or the reverse, so
                                // each list skips its own empty values; duplicates are kept as
                                // sent.
                                if (scrop != null && !scrop.isEmpty()) {
                                    arraycrop.add(scrop);
                                }
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            // Added after the loop so it is the last entry; the server receives it
                            // as this literal text.
                            arraycrop.add("All");
                            arraylocation.add("All");
                            expselcrop.setAdapter(new ArrayAdapter<String>(expensedetails.this, android.R.layout.simple_spinner_dropdown_item, arraycrop));
                            exolocation.setAdapter(new ArrayAdapter<String>(expensedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Stores the crop choice in item1, with the placeholder mapped to ""; getspinnervalue reads it
     * when it builds its request.
     */
    class classproduce implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item1 = parent1.getItemAtPosition(position).toString();
            if (item1.equals("Select----Crop")) {
                item1 = "";
            } else {
                item1 = parent1.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
    /**
     * Same as classproduce, for the location choice in item2.
     */
    class classlocation implements AdapterView.OnItemSelectedListener
    {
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
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Fetches page tonum of the expense card, filtered by the date text, crop and location; blank
     * dates and placeholder choices go as empty strings. It fills the card and ecount as
     * gethomedeatils1 does, so paging then follows the filtered total, but it does not set
     * nextval.
     */
    private void getspinnervalue() {
        final String email = straccount.toString();
        final String startdate = expstartdate.getText().toString();
        final String enddate = exptodate.getText().toString();
        final String ecrop = item1.toString();
        final String elocation = item2.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensespinnervalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject collegeData = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String ecropname = collegeData.getString("ecropname");
                            String edate = collegeData.getString("edate");
                            String elocation = collegeData.getString("elocation");
                            String eseedingdate = collegeData.getString("eseedingdate");
                            String etype = collegeData.getString("etype");
                            String eamount = collegeData.getString("eamount");
                            // Replaces the unfiltered total, so mnext stops at the last filtered
                            // page.
                            ecount = collegeData.getString("ecount");
                            expid = collegeData.getString("eid");
                            imagesJSON = response;
                            extractJSON();
                            showImage();
                            expdate.setText(edate + "\t\t\t");
                            explocation.setText(elocation);
                            expseedingdate.setText("\t\t" + eseedingdate);
                            exptype.setText(etype + "\t");
                            expamountinrs.setText(eamount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                params.put("startdate", startdate);
                params.put("enddate", enddate);
                params.put("ecrop", ecrop);
                params.put("elocation", elocation);
                params.put("num", num);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    //bar chart
    private void getbarchartvalue() {
        // Builds the expense-type chart, one row per type: entry i holds the row's expense at
        // x-index i and xAxis gets its label, so bars and labels stay aligned by row order.
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensebarchartvalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String expense = collegeData.getString("expense");
                                String expensetype = collegeData.getString("expensetype");
                                fexpense = Float.parseFloat(expense);
                                BarEntry v1e1 = new BarEntry(fexpense, i);
                                valueSet1.add(v1e1);
                                // The data set is rebuilt on each pass over the growing valueSet1,
                                // so after the loop dataSets holds one set containing every row.
                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expense Type");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));
                                dataSets = new ArrayList<>();
                                dataSets.add(barDataSet1);
                                xAxis.add(expensetype);
                            }
                            // Entries and labels match in count because both grew once per row.
                            BarData data = new BarData(xAxis, dataSets);
                            chart.setData(data);
                            chart.setDescription("");
                            chart.animateXY(2000, 2000);
                            // invalidate redraws the chart with the new data.
                            chart.invalidate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the grouped crop chart: each row adds an expense bar and a sale bar at the same
     * x-index i, labelled with the crop name. Example: two rows give four bars in two groups,
     * green expense and red sale, under two labels.
     */
    private void getbarchartvalue1() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensebarchartvalue2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String expense = collegeData.getString("expense");
                                String sale = collegeData.getString("sale");
                                String cropname = collegeData.getString("cropname");
                                fexpense1 = Float.parseFloat(expense);
                                fsale = Float.parseFloat(sale);

                                BarEntry v1e1 = new BarEntry(fexpense1, i); // expense
                                valueSet3.add(v1e1);
                                BarEntry v2e1 = new BarEntry(fsale, i); // sale
                                valueSet4.add(v2e1);

                                BarDataSet barDataSet1 = new BarDataSet(valueSet3, "Expense");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));
                                BarDataSet barDataSet2 = new BarDataSet(valueSet4, "Sale");
                                barDataSet2.setColor(Color.rgb(218, 10, 10));

                                // Recreated per row, so after the loop it holds exactly the two
                                // sets with expense first, which fixes the bar order in each
                                // group.
                                dataSets2 = new ArrayList<>();
                                dataSets2.add(barDataSet1);
                                dataSets2.add(barDataSet2);
                                xAxis2.add(cropname);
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same grouping as the crop chart but labelled by location; it has its own value sets and axis
     * list, so the two charts share no entries.
     */
    private void getbarchartvalue3() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensebarchartvalue3.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String expense = collegeData.getString("expense");
                                String sale = collegeData.getString("sale");
                                String location = collegeData.getString("location");
                                // fexpense1 and fsale are shared with the crop chart and the pie,
                                // but each listener uses them only within one row, so the order in
                                // which responses arrive does not matter.
                                fexpense1 = Float.parseFloat(expense);
                                fsale = Float.parseFloat(sale);
                                BarEntry v1e1 = new BarEntry(fexpense1, i);
                                valueSet5.add(v1e1);
                                BarEntry v2e1 = new BarEntry(fsale, i);
                                valueSet6.add(v2e1);

                                BarDataSet barDataSet1 = new BarDataSet(valueSet5, "Expense");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));
                                BarDataSet barDataSet2 = new BarDataSet(valueSet6, "Sale");
                                barDataSet2.setColor(Color.rgb(218, 10, 10));

                                dataSets3 = new ArrayList<>();
                                dataSets3.add(barDataSet1);
                                dataSets3.add(barDataSet2);
                                xAxis3.add(location);
                            }

                            BarData data = new BarData(xAxis3, dataSets3);
                            chart3.setData(data);
                            chart3.setDescription("");
                            chart3.animateXY(2000, 2000);
                            chart3.invalidate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Requests expense, sale and profit for exid and draws them as a pie with the crop name in the
     * centre. This listener also registers the activity for slice taps, so taps only open the
     * breakdown once a response has parsed.
     */
    private void getpiechartvalue1() {
        final String email = straccount.toString();
        final String eid = exid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensepiechartvalue1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String cropname = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                // The server sends one row, so the pie gets three entries.
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String expense = collegeData.getString("expense");
                                String sale = collegeData.getString("sale");
                                String profit = collegeData.getString("profit");
                                cropname = collegeData.getString("cropname");
                                fexpense1 = Float.parseFloat(expense);
                                fsale = Float.parseFloat(sale);
                                fprofit = Float.parseFloat(profit);
                                // The x-indexes 0, 1 and 2 are fixed per value and match
                                // onValueSelected's checks. With percent values, expense 300, sale
                                // 700 and profit 400 show as 21.4%, 50% and 28.6%.
                                yvalues.add(new Entry(fexpense1, 0));
                                yvalues.add(new Entry(fsale, 1));
                                yvalues.add(new Entry(fprofit, 2));
                            }
                            // Labels are added once after the loop, in the same order as the entry
                            // indexes.
                            xVals.add("expense");
                            xVals.add("sale");
                            xVals.add("profit");
                            PieDataSet dataSet = new PieDataSet(yvalues, "");
                            PieData data = new PieData(xVals, dataSet);
                            data.setValueFormatter(new PercentFormatter());
                            pieChart.setData(data);
                            pieChart.setDescription("");
                            pieChart.setDrawHoleEnabled(true);
                            pieChart.setTransparentCircleRadius(25f);
                            pieChart.setHoleRadius(25f);
                            // Colours are assigned in slice order from the template.
                            dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                            data.setValueTextSize(13f);
                            data.setValueTextColor(Color.DKGRAY);
                            pieChart.setOnChartValueSelectedListener(expensedetails.this);
                            // cropname comes from the last row, or stays "" when the result is
                            // empty.
                            pieChart.setCenterText(cropname.toString());
                            pieChart.animateXY(1400, 1400);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("eid", eid);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Deletes the expense record currently shown (expid). On "yes" it returns to MainActivity;
     * otherwise the server's message is shown.
     */
    private void deleted() {
        // num is read when the call is made, so it deletes whichever record the last card response
        // named; before any response it sends "".
        final String email = straccount.toString();
        final String num = expid;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/deletedexpense.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response is shown before parsing, so the user sees it even when
                        // it is not valid JSON.
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                        try {
                            JSONObject collegeData = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                // Starts a new MainActivity; this screen is not finished here.
                                Intent intent = new Intent(expensedetails.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server whether the user may add an expense. Only "yes" opens the add-expense
     * screen; any other res text is shown as a toast, and a network error does nothing.
     */
    private void checkaddexpense() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject collegeData = jsonObject.getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(expensedetails.this, addexpensedetails.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Same check and endpoint as checkaddexpense, but a "yes" opens the add-sale screen.
     */
    private void checkaddsale() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject collegeData = jsonObject.getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(expensedetails.this, addsaledetails.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    //infrastructure expense delete
    private void deleted1() {
        // Counterpart of deleted() for the infrastructure card. It posts infoid, shows the raw
        // response, then returns to MainActivity on "yes" or shows res otherwise.
        final String email = straccount.toString();
        final String num = infoid;
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/deletedinfoexpense.php",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), response,Toast.LENGTH_LONG).show();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            JSONObject collegeData=jsonObject.getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String res=collegeData.getString("res");
                            if(res.equals("yes")){
                                Intent intent=new Intent(expensedetails.this,MainActivity.class);
                                startActivity(intent);
                            }else{
                                Toast.makeText(getApplicationContext(), res,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<String,String>();

                params.put("email",email);
                params.put("num",num);
                return params;
            }
        };

        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
