/*
 * Shows one crop record for the signed-in user, fetched from a server by POST, and lets the user
 * filter, page, edit, delete, add and view it in detail. onCreate reads the record id from the
 * intent and the email from shared preferences, binds views and listeners, and applies the
 * language stored in a private file. It then calls getsendhome for the record and getbarchartvalue
 * for an expected-versus-actual bar chart. The filter panel fills four spinners through
 * getspinner, whose listeners keep the chosen values in the item and suitem fields; the Go button
 * sends these through getselectspinnervalue, which replaces the shown record and ecropid. String
 * flags (fillter, nextval, checkliner, checkrelative) and the counters countnum, tonum and ecount
 * decide which loader mprevious and mnext call. Location updates feed a weather readout until
 * onDestroy removes them.
 */
package cyvevio.ams;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationListener so the activity itself is passed to requestLocationUpdates in
 * onCreate and to removeUpdates in onDestroy.
 */
public class producedetatails extends AppCompatActivity implements LocationListener {
    /**
     * liner1 is the filter panel that the search button toggles, and subliner is the panel that
     * the add button toggles.
     */
    LinearLayout liner1,subliner,proliner5;
    /**
     * Each flag holds "true" while its panel is hidden and "false" while it is shown. The click
     * handlers compare them with ==, which matches because only these string literals are ever
     * assigned, and Java interns literals.
     */
    String checkliner,checkrelative;

    Button btgo;

    /**
     * countnum is the 1-based position of the shown record among the filter matches, and tonum is
     * its string form, sent as "num". ecount is the total count from the last response, and empty
     * is set to "no" when paging runs past either end.
     */
    int countnum;
    String tonum,straccount,empty,ecount;

    ImageButton search,add,proupdate,prodelete,proviewmore;

    CircleImageView procropname;

    private String imagesJSON;

    /**
     * item2 to item4 hold the chosen location, year and category, or "" for a header row. item1 is
     * the produce label, and suitem1 and suitem2 are its singlecrop and singleyear values at the
     * same index. fillter switches from "off" to "on" at the first Go press, and nextval becomes
     * "true" once getsendhome has parsed a response.
     */
    String item1,item2,item3,item4,suitem1,suitem2,fillter,fillter1,earea,eareaunit,lati,longt,strlaguage,nextval,ecropid;

    TextView proseedingdate,prolocation,proexpected,proarea,proirrigation,prolabor,proareaunit;

    Spinner spproduce,splocation,spyear,spcategory;

    /**
     * These lists back the filter spinners. arrayproduce, singlecroplist and singleyearlist are
     * read by one shared index, so all three must keep the same layout: a header first, then one
     * entry per row, then "All".
     */
    private ArrayList<String> arrayproduce,arraylocation,arrayyear,arraycategory,singlecroplist,singleyearlist;


    private JSONArray arrayImages = null;

    private int TRACK=0;

    /**
     * Key of the JSON array that every response handled here is expected to carry.
     */
    private static final String JSON_ARRAY = "result";

    /**
     * Number of chars read per chunk from the language file.
     */
    static final int READ_BLOCK_SIZE = 100;

    /**
     * Shared by the getspinner and getbarchartvalue callbacks. Volley delivers both on the main
     * thread, and each callback assigns the field and finishes its loop before it returns, so the
     * two never interleave.
     */
    JSONArray peoples = null;

    Animation animFadeIn;

    TextView txlaguage,textseedingdate,textexpectharvestdate,titlecrop,expectharvestvsactualharvest,txseedingdate,txexpectharvestdate;


    float downX, upX;

    Button proadd;

    TextView currentTemperatureField;
    TextView weatherIcon;
    TextView detailsField;
    Typeface weatherFont;
    private LocationManager locationManager;

    BarChart chart;
    /**
     * Bar entries for expected and actual harvest, appended by getbarchartvalue. onCreate replaces
     * both lists with new empty ones.
     */
    ArrayList<BarEntry> valueSet1 = new ArrayList<>();
    ArrayList<BarEntry> valueSet2 = new ArrayList<>();
    ArrayList<BarDataSet> dataSets = null;

    /**
     * Holds the last parsed harvest pair. getDataSet reads it.
     */
    float fexpecharvest,factalharvest;
    /**
     * Gets one blank label per bar pair, so the label count always equals the number of entries.
     */
    ArrayList<String> xAxis = new ArrayList<>();

    private Animation fab_open, fab_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.producedetatails);

        checkliner="true";
        checkrelative="true";

        // The count starts at 1 because every position sent to the server is 1-based.
        countnum=1;
        tonum="";
        tonum= String.valueOf(countnum);
        straccount="";
        empty="";
        ecount="";

        fexpecharvest=0;
        factalharvest=0;

        item1="";
        item2="";
        item3="";
        item4="";

        suitem1="";
        suitem2="";

        fillter="off";
        fillter1="first";

        earea="";
        eareaunit="";

        lati="";
        longt="";

        strlaguage="";

        nextval="false";

        ecropid="";

        imagesJSON="";

        arrayproduce = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        arrayyear = new ArrayList<String>();
        arraycategory = new ArrayList<String>();

        singlecroplist = new ArrayList<String>();
        singleyearlist = new ArrayList<String>();

        valueSet1 = new ArrayList<>();
        valueSet2 = new ArrayList<>();

        // getExtras() returns null when the intent has no extras, so a caller must supply
        // "ecropid". This id is what getsendhome loads and what update, delete and view more act
        // on, until a filter result replaces it.
        ecropid=getIntent().getExtras().getString("ecropid");

        liner1=(LinearLayout)findViewById(R.id.proliner1);
        subliner=(LinearLayout)findViewById(R.id.sublinner);

        search=(ImageButton) findViewById(R.id.prosearch);
        add=(ImageButton) findViewById(R.id.proaddsearch);

        procropname=(CircleImageView) findViewById(R.id.procropname3);

        proseedingdate=(TextView)findViewById(R.id.proseedingdate3);
        prolocation=(TextView)findViewById(R.id.prolocation3);
        proexpected=(TextView)findViewById(R.id.proexpected3);
        proarea=(TextView)findViewById(R.id.proarea3);
        proareaunit=(TextView)findViewById(R.id.proareaunit1);
        proirrigation=(TextView)findViewById(R.id.proirrigation3);
        prolabor=(TextView)findViewById(R.id.prolabor3);

        spproduce=(Spinner)findViewById(R.id.proselectproduce);
        splocation=(Spinner)findViewById(R.id.prosellocation);
        spyear=(Spinner)findViewById(R.id.proselyear);
        spcategory=(Spinner)findViewById(R.id.proselcatgory);

        txlaguage=(TextView)findViewById(R.id.txlaguage);
        textseedingdate=(TextView)findViewById(R.id.textseedingdate);
        textexpectharvestdate=(TextView)findViewById(R.id.textexpectharvestdate);
        titlecrop=(TextView)findViewById(R.id.titlecrop);
        expectharvestvsactualharvest=(TextView)findViewById(R.id.expectharvestvsactualharvest);

        proviewmore=(ImageButton)findViewById(R.id.proviewmore3);
        proliner5=(LinearLayout)findViewById(R.id.proliner5);

        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);



        txseedingdate=(TextView) findViewById(R.id.txseedingdate);
        txexpectharvestdate=(TextView) findViewById(R.id.txexpectharvestdate);

        // The email saved under "myloginapp" is sent with every request as the account key; it is
        // "" when nothing is stored.
        SharedPreferences prefs = getSharedPreferences("myloginapp", MODE_PRIVATE);
        straccount = prefs.getString("email", "");

        proviewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw earea and eareaunit rather than the combined area text, and
                // passes the whole last response as "procropname". Screen texts are trimmed, which
                // strips the tab padding that getselectspinnervalue adds.
                Intent intent=new Intent(producedetatails.this,viewproducedetails.class);
                intent.putExtra("tonum",ecropid.toString());
                intent.putExtra("procropname",imagesJSON.toString());
                intent.putExtra("proseedingdate",proseedingdate.getText().toString().trim());
                intent.putExtra("prolocation",prolocation.getText().toString().trim());
                intent.putExtra("proexpected",proexpected.getText().toString().trim());
                intent.putExtra("proarea",earea.toString());
                intent.putExtra("proareaunit",eareaunit.toString());
                intent.putExtra("proirrigation",proirrigation.getText().toString().trim());
                intent.putExtra("prolabor",prolabor.getText().toString().trim());
                startActivity(intent);
            }
        });




        proupdate=(ImageButton)findViewById(R.id.proupdate3);

        proupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same trimmed fields as view more, except the expected date and the raw
                // response.
                Intent intent=new Intent(producedetatails.this,updateproducedetails.class);
                intent.putExtra("tonum",ecropid.toString());
                intent.putExtra("prolocation",prolocation.getText().toString().trim());
                intent.putExtra("proseedingdate",proseedingdate.getText().toString().trim());
                intent.putExtra("proarea",earea.toString());
                intent.putExtra("proareaunit",eareaunit.toString());
                intent.putExtra("proirrigation",proirrigation.getText().toString().trim());
                intent.putExtra("prolabor",prolabor.getText().toString().trim());
                startActivity(intent);
            }
        });

        prodelete=(ImageButton)findViewById(R.id.prodelete3);
        prodelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Yes runs deleted(), and it closes the dialog first. Because the dialog is
                // cancelable, back or an outside tap dismisses it the same way No does.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(producedetatails.this);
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

        proadd=(Button) findViewById(R.id.proadd);
        proadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server decides whether a new produce may be added; see checkaddproduce.
                checkaddproduce();
            }
        });




        // The chart must be bound before getbarchartvalue is called further down, because its
        // callback draws on it.
        chart=(BarChart)findViewById(R.id.probar);
        btgo=(Button)findViewById(R.id.progo);

        btgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // fillter1 is set to "first" in onCreate and nothing in this class changes it, so
                // each Go press resets countnum to 1 and requests the first match. Setting fillter
                // to "on" then makes mprevious and mnext page through the filter request instead
                // of getsendhome.
                if(fillter1.toString().equals("first")){
                    countnum=1;
                    tonum= String.valueOf(countnum);
                    getselectspinnervalue();
                    fillter="on";


                }else{
                    getselectspinnervalue();
                    fillter="on";
                }

            }
        });


        spproduce.setOnItemSelectedListener(new classproduce());

        splocation.setOnItemSelectedListener(new classlocation());


        spyear.setOnItemSelectedListener(new classyear());

        spcategory.setOnItemSelectedListener(new classcategory());


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening clears all six lists and detaches the adapters before getspinner runs,
                // because getspinner only appends; reopening without the clear would duplicate
                // every entry. Closing only hides the panel, so the current selections stay.
                if (checkliner == "true") {
                    liner1.setVisibility(View.VISIBLE);
                    checkliner="false";
                    arrayproduce.clear();
                    spproduce.setAdapter(null);

                    arraylocation.clear();
                    splocation.setAdapter(null);

                    arrayyear.clear();
                    spyear.setAdapter(null);

                    arraycategory.clear();
                    spcategory.setAdapter(null);

                    singlecroplist.clear();
                    singleyearlist.clear();


                    getspinner();
                } else {
                    liner1.setVisibility(View.GONE);
                    checkliner="true";
                }
                }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only toggles the visibility of subliner; no data is loaded.
                if (checkrelative == "true") {
                    subliner.setVisibility(View.VISIBLE);
                    checkrelative = "false";
                }else {
                    subliner.setVisibility(View.GONE);
                    checkrelative = "true";
                }
            }
        });

        // If the file does not exist yet, openFileInput throws FileNotFoundException. The catch
        // logs it, strlaguage stays "", and the else branch below picks English.
        try {
            //create file creation input_file with read mode
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            //create inputreader to read character by character
            InputStreamReader InputRead = new InputStreamReader(fileIn);

            // create STRING buffer -- READ_BLOCK_SIZE is a constant that define the size of buffer
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            // Used to store the RETURN string
            String readstring = "";

            int charRead;

            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // convert CHAR to STRING
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                // Appeded the string to RETURN back
                strlaguage += readstring;
            }

            // Close the stream
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This block must run after proadd and btgo are bound, since eng() and tam() set their
        // text. txlaguage always shows the language that a tap will switch to.
        if(strlaguage.equals("English")){
            eng();
            txlaguage.setText("Tamil");
        }else if(strlaguage.equals("Tamil")){
            tam();
            txlaguage.setText("English");
        }else {
            eng();

            txlaguage.setText("Tamil");
        }


        // Each branch writes the other language, applies it, and then re-reads the file into
        // strlaguage, so the next tap flips from the stored value. For example, "English" writes
        // "Tamil", calls tam(), and sets the label to "English". Any other value, including "",
        // switches to English the same way the Tamil branch does.
        txlaguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(strlaguage.equals("English")){
                    try {
                        // MODE_PRIVATE replaces the file's previous content rather than appending
                        // to it.
                        FileOutputStream fileout=openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("Tamil");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    tam();

                    txlaguage.setText("English");

                    // Cleared so that the re-read below replaces the value instead of appending to
                    // it.
                    strlaguage="";

                    try {
                        //create file creation input_file with read mode
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        //create inputreader to read character by character
                        InputStreamReader InputRead = new InputStreamReader(fileIn);

                        // create STRING buffer -- READ_BLOCK_SIZE is a constant that define the size of buffer
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        // Used to store the RETURN string
                        String readstring = "";

                        int charRead;

                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            // convert CHAR to STRING
                            readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            // Appeded the string to RETURN back
                            strlaguage += readstring;
                        }

                        // Close the stream
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else if(strlaguage.equals("Tamil")){
                    try {
                        FileOutputStream fileout=openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    eng();
                    txlaguage.setText("Tamil");

                    strlaguage="";

                    try {
                        //create file creation input_file with read mode
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        //create inputreader to read character by character
                        InputStreamReader InputRead = new InputStreamReader(fileIn);

                        // create STRING buffer -- READ_BLOCK_SIZE is a constant that define the size of buffer
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        // Used to store the RETURN string
                        String readstring = "";

                        int charRead;

                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            // convert CHAR to STRING
                            readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            // Appeded the string to RETURN back
                            strlaguage += readstring;
                        }

                        // Close the stream
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        FileOutputStream fileout=openFileOutput("userlaguage.txt", MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    eng();
                    txlaguage.setText("Tamil");

                    strlaguage="";

                    try {
                        //create file creation input_file with read mode
                        FileInputStream fileIn = openFileInput("userlaguage.txt");
                        //create inputreader to read character by character
                        InputStreamReader InputRead = new InputStreamReader(fileIn);

                        // create STRING buffer -- READ_BLOCK_SIZE is a constant that define the size of buffer
                        char[] inputBuffer = new char[READ_BLOCK_SIZE];
                        // Used to store the RETURN string
                        String readstring = "";

                        int charRead;

                        while ((charRead = InputRead.read(inputBuffer)) > 0) {
                            // convert CHAR to STRING
                            readstring = String.copyValueOf(inputBuffer, 0, charRead);
                            // Appeded the string to RETURN back
                            strlaguage += readstring;
                        }

                        // Close the stream
                        InputRead.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Both requests run in parallel and their responses may arrive in either order. They
        // update separate views, and the only field they share is peoples.
        getsendhome();
        getbarchartvalue();

        // The icon text set in onLocationChanged is drawn with this asset font.
        weatherFont = Typeface.createFromAsset(this.getAssets(), "weathericons-regular-webfont.ttf");
        currentTemperatureField = (TextView) findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);
        detailsField = (TextView) findViewById(R.id.details_field);

        // The request is made only when both fine and coarse permission are missing, with request
        // code 101. It is asynchronous, so the registration below still runs at once; without a
        // grant it throws SecurityException, which is caught, and no updates arrive during this
        // onCreate.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        // locationManager is assigned before the call that can throw, so onDestroy has an object
        // to call removeUpdates on even when permission was refused.
        try {
            // Get a reference to the LocationManager object.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Get the location from the network provider, with a minimum time interval of 5 secs and 5 meters to update.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        currentTemperatureField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the temperature opens the full weather screen.
                Intent intent=new Intent(producedetatails.this,WeatherActivity.class);
                startActivity(intent);
            }
        });



    }

    @Override
    public void onLocationChanged(Location location) {
        // Kept as strings because the weather task takes its coordinates as String parameters;
        // each new fix overwrites them.
        lati=String.valueOf(location.getLatitude());
        longt=String.valueOf(location.getLongitude());

        // Each fix starts a new task. Of the values it returns, only temperature and icon text are
        // used, and the icon text goes through Html.fromHtml before it is shown in the weather
        // font.
        Function.placeIdTask asyncTask =new Function.placeIdTask(new Function.AsyncResponse() {
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                currentTemperatureField.setText(weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });
        asyncTask.execute(lati,longt);

        try {

            // The address result is not kept. Any exception, such as the IOException Geocoder
            // throws when no geocoding service or network is available, is ignored.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

        } catch (Exception e1) {

        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Called when the provider registered in onCreate is switched off.
        Toast.makeText(getApplicationContext(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the listener registration made in onCreate, so no fixes are delivered to the
        // finished activity.
        locationManager.removeUpdates(this);
    }

    //eng laguage
    public void eng(){
        // Sets English labels and title; proadd is given the same text twice.
        textseedingdate.setText("Seeding\nDate");
        textexpectharvestdate.setText("Expected \nHarvest Date");
        proadd.setText("Add Produce");
        btgo.setText("Go");
        titlecrop.setText("CROP HARVEST STATISTICS");
        expectharvestvsactualharvest.setText("Expected Harvest Vs Actual Harvest");

        setTitle("Crop DETAILS");

        txseedingdate.setText("Seeding Date");
        txexpectharvestdate.setText("Expect Harvest Date");
        proadd.setText("Add Produce");

    }

    //tam laguage
    public void tam(){
        // Sets the same views and title as eng(), using Tamil text.
        textseedingdate.setText("விதைப்பு\nதேதி");
        textexpectharvestdate.setText("அறுவடை\nஎதிர்பார்ப்பு");
        proadd.setText("உற்பத்தி சேர்க்க");
        btgo.setText("சமர்ப்பிக்க");
        titlecrop.setText("பயிர் அறுவடை புள்ளிவிபரம்");
        expectharvestvsactualharvest.setText("எதிர்பார்த்தது Vs அறுவடை கிடைத்தது");

        setTitle("பயிர் விவரங்கள்");
        txseedingdate.setText("விதைப்பு தேதி");
        txexpectharvestdate.setText("அறுவடை எதிர்பார்ப்பு தேதி");

        proadd.setText("உற்பத்தி சேர்க்கவும்");

    }





    //load previous produce record
    public void mprevious() {
        // nextval turns "true" only after getsendhome has parsed a response, so paging stays
        // blocked until then. With countnum at 3, the code moves to 2, sets tonum to "2", and
        // reloads through whichever loader fillter selects; at 1 it only shows the toast.
        if(nextval.toString().equals("true")){
            if (countnum > 1) {
                countnum--;
                tonum= String.valueOf(countnum);


                if(fillter.toString().equals("off")){
                    getsendhome();
                }else {
                    getselectspinnervalue();
                }

            } else {
                Toast.makeText(getApplicationContext(),"No Value in Previous",Toast.LENGTH_LONG).show();
                empty="no";
            }
        }else {
            Toast.makeText(getApplicationContext(),"Internet problem.......Please Try again",Toast.LENGTH_LONG).show();
        }

    }


    //load next produce record
    public void mnext() {
        if(nextval.toString().equals("true")){
            // The nextval guard means ecount was set from a parsed response, but Integer.parseInt
            // still throws NumberFormatException, which is not caught here, if the server sent
            // non-integer text. With ecount "3", countnum goes from 2 to 3; at 3 the "No Value in
            // next" toast appears.
            int value=Integer.parseInt(ecount);
            if (value > countnum) {
                countnum++;
                tonum= String.valueOf(countnum);

                if(fillter.toString().equals("off")){
                    getsendhome();
                }else {
                    getselectspinnervalue();
                }
            } else {
                
                Toast.makeText(getApplicationContext(),"No Value in next",Toast.LENGTH_LONG).show();
                empty="no";
            }

        }else {
            Toast.makeText(getApplicationContext(),"Internet problem.......Please Try again",Toast.LENGTH_LONG).show();
        }

    }


    //load produce details
    private void getsendhome(){
        // Posts the email and ecropid as "num", then fills the screen from the first element of
        // "result".
        final String email=straccount.toString();
        final String num=ecropid.toString();

        String url = "https://cropportal.example/app/android/getproducedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonobj = null;
                        try {
                            jsonobj=new JSONObject(response);
                            //Getting the json array from the response
                            JSONArray personarray = jsonobj.getJSONArray(JSON_ARRAY);

                            //Getting json object from the array
                            JSONObject personjson = personarray.getJSONObject(0);
                            String ecroptitle=personjson.getString("ecroptitle");
                            String ecropname=personjson.getString("ecropname");
                            String eseedingdate=personjson.getString("eseedingdate");
                            String elocation=personjson.getString("elocation");
                            String eexpected=personjson.getString("eexpected");
                            // earea and eareaunit are kept in fields so the view-more and update
                            // buttons can forward them unformatted; ecount sets the upper bound
                            // for mnext.
                            earea=personjson.getString("earea");
                            eareaunit=personjson.getString("eareaunit");

                            String eirrigation=personjson.getString("eirrigation");
                            String elabor=personjson.getString("elabor");
                            ecount=personjson.getString("ecount");

                            // imagesJSON keeps the whole raw response, and the view-more button
                            // forwards it unchanged as "procropname". Until a load completes it
                            // is "", and view more then shows only the texts.
                            imagesJSON=response;
                            // Only this loader sets nextval; getselectspinnervalue does not, so
                            // paging needs one successful load here first.
                            nextval="true";

                            // The server title replaces the title that eng() or tam() set.
                            setTitle(ecroptitle);
                            // The fade-in restarts on every load, so each new record visibly
                            // replaces the old one.
                            procropname.startAnimation(animFadeIn);
                            proseedingdate.startAnimation(animFadeIn);
                            prolocation.startAnimation(animFadeIn);
                            proexpected.startAnimation(animFadeIn);
                            proarea.startAnimation(animFadeIn);
                            proirrigation.startAnimation(animFadeIn);
                            prolabor.startAnimation(animFadeIn);

                            proseedingdate.setText(eseedingdate);
                            prolocation.setText(elocation);
                            proexpected.setText(eexpected);
                            // A tab separates the area from its unit on screen.
                            proarea.setText(earea+"\t"+eareaunit);
                            proirrigation.setText(eirrigation);
                            prolabor.setText(elabor);
                            // ecropname is the image location that Picasso loads; not_available is
                            // shown while loading and when loading fails.
                            Picasso.with(producedetatails.this)
                                    .load(ecropname)
                                    .placeholder(R.drawable.not_available)   // optional
                                    .error(R.drawable.not_available)      // optional
                                    .into(procropname);
                            

                        } catch (JSONException e) {
                            // Reached when the response is not JSON, lacks "result", has an empty
                            // array (getJSONObject(0) throws), or lacks a key. Fields assigned
                            // before the failing key, such as earea, keep their new values even
                            // though the views do not change.
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ){
            // Volley sends this map as the form body of the POST.
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);
                params.put("num",num);

                //returning parameters
                return params;
            }
        };

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);

    }

    //load spinner values
    private void getspinner(){
        // Only the email is sent; the server returns every filter option for that account.
        final String email=straccount.toString();

        String url = "https://cropportal.example/app/android/getproducespinnerkey.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            //Getting the json array from the response
                            peoples = jsonobj.getJSONArray(JSON_ARRAY);


                            // Each list gets a header at index 0. singleyearlist also gets the
                            // produce header, so its index 0 lines up with arrayproduce's.
                            arrayproduce.add("Select----Produce");
                            arraylocation.add("Select----Location");
                            arrayyear.add("Select----Year");
                            arraycategory.add("Select----Category");
                            singlecroplist.add("Select----Produce");
                            singleyearlist.add("Select----Produce");

                            for (int i = 0; i < peoples.length(); i++) {
                                //Getting json object
                                JSONObject personjsonall = peoples.getJSONObject(i);
                                String sproduce = personjsonall.getString("sproduce");
                                String slocation = personjsonall.getString("slocation");
                                String syear = personjsonall.getString("syear");
                                String scategory = personjsonall.getString("scategory");
                                String singlecrop = personjsonall.getString("singlecrop");
                                String singleyear = personjsonall.getString("singleyear");

                                // Empty values are skipped list by list, so one row can add to
                                // some lists and not others. The produce lists stay index-aligned
                                // only when a row's sproduce, singlecrop and singleyear are all
                                // empty or all set. For example, a single row with sproduce "Rice"
                                // and singlecrop "7" gives ["Select----Produce","Rice","All"] and
                                // ["Select----Produce","7","All"].
                                if(sproduce !=null && !sproduce.isEmpty()){
                                    arrayproduce.add(sproduce);
                                }
                                if(slocation !=null && !slocation.isEmpty()){
                                    arraylocation.add(slocation);
                                }
                                if(syear !=null && !syear.isEmpty()){
                                    arrayyear.add(syear);
                                }
                                if(scategory !=null && !scategory.isEmpty()){
                                    arraycategory.add(scategory);
                                }
                                if(singlecrop !=null && !singlecrop.isEmpty()){
                                    singlecroplist.add(singlecrop);
                                }
                                if(singleyear !=null && !singleyear.isEmpty()){
                                    singleyearlist.add(singleyear);
                                }


                            }

                            // "All" always comes last, after the rows, so its index maps to "All"
                            // in all three produce lists.
                            arrayproduce.add("All");
                            arraylocation.add("All");
                            arrayyear.add("All");
                            arraycategory.add("All");
                            singlecroplist.add("All");
                            singleyearlist.add("All");

                            // The adapters are attached only after the lists are complete, so a
                            // selection can never index a half-filled list.
                            spproduce.setAdapter(new ArrayAdapter<String>(producedetatails.this, android.R.layout.simple_spinner_dropdown_item, arrayproduce));
                            splocation.setAdapter(new ArrayAdapter<String>(producedetatails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            spyear.setAdapter(new ArrayAdapter<String>(producedetatails.this, android.R.layout.simple_spinner_dropdown_item, arrayyear));
                            spcategory.setAdapter(new ArrayAdapter<String>(producedetatails.this, android.R.layout.simple_spinner_dropdown_item, arraycategory));
                        }catch (JSONException e){
                            // If a row fails to parse, the headers and earlier rows are already in
                            // the lists, but no adapters are attached, so the spinners stay empty.
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {

                    }
                }
        ){
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);

                //returning parameters
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);




    }

    private void getselectspinnervalue(){
        // The values are copied into finals when the call is made, so spinner changes made while
        // the request is in flight do not alter it.
        final String email=straccount.toString();
        final String eproduce=suitem1.toString();
        final String elocation=item2.toString();
        final String eyear=item3.toString();
        final String ecategory=item4.toString();
        // num is the 1-based position among the records that match the filter.
        final String num=tonum.toString();

        String url = "https://cropportal.example/app/android/getproducespinnervalue.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonobj = null;
                        try {
                            jsonobj=new JSONObject(response);
                            //Getting the json array from the response
                            JSONArray personarray = jsonobj.getJSONArray(JSON_ARRAY);

                            //Getting json object from the array
                            JSONObject personjson = personarray.getJSONObject(0);
                            String ecropname=personjson.getString("ecropname");
                            String eseedingdate=personjson.getString("eseedingdate");
                            String elocation=personjson.getString("elocation");
                            String eexpected=personjson.getString("eexpected");
                            earea=personjson.getString("earea");
                            eareaunit=personjson.getString("eareaunit");

                            String eirrigation=personjson.getString("eirrigation");
                            String elabor=personjson.getString("elabor");
                            ecount=personjson.getString("ecount");
                            // The shown crop becomes the one that view more, edit and delete act on.
                            ecropid=personjson.getString("ecropid");
                            // The title comes straight from the response, replacing the language
                            // title.
                            setTitle(personjson.getString("ecroptitle"));

                            // Keeps the raw response for view more, as getsendhome does.
                            imagesJSON=response;

                            procropname.startAnimation(animFadeIn);
                            proseedingdate.startAnimation(animFadeIn);
                            prolocation.startAnimation(animFadeIn);
                            proexpected.startAnimation(animFadeIn);
                            proarea.startAnimation(animFadeIn);
                            proirrigation.startAnimation(animFadeIn);
                            prolabor.startAnimation(animFadeIn);

                            // The tabs pad the two dates on screen; the trim() in the view-more
                            // and update handlers removes them again.
                            proseedingdate.setText(eseedingdate+"\t\t");
                            prolocation.setText(elocation);
                            proexpected.setText("\t\t"+eexpected);
                            proarea.setText(earea+"\t"+eareaunit);
                            proirrigation.setText(eirrigation);
                            prolabor.setText(elabor);

                            Picasso.with(producedetatails.this)
                                    .load(ecropname)
                                    .placeholder(R.drawable.not_available)   // optional
                                    .error(R.drawable.not_available)      // optional
                                    .into(procropname);

                        } catch (JSONException e) {
                            // Any JSONException counts as no match, including a malformed
                            // response. Fields assigned before the failing key, such as earea or
                            // ecropid, keep their new values.
                            e.printStackTrace();
                            // No record matches the filter; the crop shown before stays.
                            Toast.makeText(getApplicationContext(),"No Value",Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ){
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);
                // eproduce is suitem1, the singlecrop value at the chosen index rather than the
                // visible label; it is "" for the header and "All" for the last entry.
                params.put("eproduce",eproduce);
                params.put("elocation",elocation);
                params.put("eyear",eyear);
                params.put("ecategory",ecategory);
                params.put("num",num);

                //returning parameters
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);


    }

    /**
     * Appends to valueSet1, valueSet2 and xAxis without clearing them, and onCreate is its only
     * caller here. For example, rows ("10","8") and ("5","6") give expected entries (10,0) and
     * (5,1), actual entries (8,0) and (6,1), and two blank labels.
     */
    private void getbarchartvalue(){
        final String email=straccount.toString();

        String url = "https://cropportal.example/app/android/getproducesbarchartvalue.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            //Getting the json array from the response
                            peoples = jsonobj.getJSONArray(JSON_ARRAY);

                            for (int i = 0; i < peoples.length(); i++) {
                                //Getting json object
                                JSONObject personjsonall = peoples.getJSONObject(i);
                                String expecharvest = personjsonall.getString("expecharvest");
                                String actalharvest = personjsonall.getString("actalharvest");

                                // A non-numeric value throws NumberFormatException. That is not a
                                // JSONException, so the catch below does not cover it.
                                fexpecharvest=Float.parseFloat(expecharvest);
                                factalharvest=Float.parseFloat(actalharvest);

                                // The second argument is the x index, so the expected and actual
                                // bars of row i are drawn side by side at position i.
                                BarEntry v1e1 = new BarEntry(fexpecharvest, i);
                                valueSet1.add(v1e1);
                                BarEntry v2e1 = new BarEntry(factalharvest, i);
                                valueSet2.add(v2e1);

                                // Both data sets are rebuilt on every pass over the growing lists,
                                // so after the loop dataSets covers all rows.
                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expected Harvest");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));
                                BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Actual Harvest");
                                barDataSet2.setColor(Color.rgb(218, 10, 10));

                                dataSets = new ArrayList<>();
                                dataSets.add(barDataSet1);
                                dataSets.add(barDataSet2);

                                xAxis.add("");

                            }

                            // With no rows, xAxis stays empty and dataSets keeps its previous
                            // value, which is null on the first call. The chart animates both axes
                            // over 2000 ms.
                            BarData data = new BarData(xAxis, dataSets);
                            chart.setData(data);
                            //set bar description data
                            chart.setDescription("");
                            //animate chart
                            chart.animateXY(2000, 2000);
                            //refresh
                            chart.invalidate();


                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {

                    }
                }
        ){
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);

                //returning parameters
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Builds two one-bar data sets at x index 0 from the last parsed pair. The local lists shadow
     * the fields of the same name, so the fields are not changed.
     */
    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        BarEntry v1e1 = new BarEntry(fexpecharvest, 0);
        valueSet1.add(v1e1);

        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        BarEntry v2e1 = new BarEntry(factalharvest, 0);
        valueSet2.add(v2e1);

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expense");
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Sale");
        barDataSet2.setColor(Color.rgb(218, 10, 10));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        return dataSets;
    }

    /**
     * A single blank label, matching the single x index that getDataSet uses.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("");
        return xAxis;
    }

    //deleted
    private void deleted(){
        // Deletes the record in ecropid, which may have been replaced by the last filter result
        // rather than the id from the intent.
        final String email=straccount.toString();
        final String num=ecropid.toString();

        String url = "https://cropportal.example/app/android/deletedproduce.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response is shown before it is parsed, so the user sees it even
                        // when parsing fails.
                        Toast.makeText(producedetatails.this,response,Toast.LENGTH_LONG).show();

                        try {

                            JSONObject jsonobj=new JSONObject(response);
                            //Getting the json array from the response
                            JSONArray personarray = jsonobj.getJSONArray(JSON_ARRAY);

                            //Getting json object from the array
                            JSONObject personjson = personarray.getJSONObject(0);
                            String result=personjson.getString("res");

                            // On "yes", MainActivity is started without finishing this activity;
                            // any other "res" value is shown as a toast.
                            if(result.equals("yes")){
                                Intent intent=new Intent(producedetatails.this,MainActivity.class);
                                startActivity(intent);
                            }else {
                                Toast.makeText(getApplicationContext(),result,Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {

                    }
                }
        ){
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);
                params.put("num",num);

                //returning parameters
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);

    }

    //add produce
    private void checkaddproduce(){
        // Sends only the email; the server answers whether this account may add a produce.
        final String email=straccount.toString();

        String url = "https://cropportal.example/app/android/checkproducedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonobj=new JSONObject(response);
                            //Getting the json array from the response
                            JSONArray personarray = jsonobj.getJSONArray(JSON_ARRAY);

                            //Getting json object from the array
                            JSONObject personjson = personarray.getJSONObject(0);
                            String result=personjson.getString("res");

                            if(result.equals("yes")){
                                Intent intent=new Intent(producedetatails.this,addproducedetails.class);
                                startActivity(intent);
                            }else {
                                // A duration of 1 equals Toast.LENGTH_LONG.
                                Toast.makeText(getApplicationContext(),result,1).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {

                    }
                }
        ){
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                //Creating parameters
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("email",email);

                //returning parameters
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);

    }

    //classproduce
    class classproduce implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The header row clears both values. Any other position i reads the same index in the
            // parallel lists, so choosing "Rice" at index 1 in the example under getspinner sets
            // suitem1 to "7".
            item1 = adapterView.getItemAtPosition(i).toString();


            if(item1.equals("Select----Produce")){
                suitem1="";
                suitem2="";
            }else {
                // This relies on singlecroplist and singleyearlist having the same layout as
                // arrayproduce; choosing "All", the last index, yields "All" from both.
                suitem1 = singlecroplist.get(i).toString();
                suitem2 = singleyearlist.get(i).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    //class location
    class classlocation implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The header becomes "", which sends no location filter; any other label, including
            // "All", is sent exactly as shown.
            item2 = adapterView.getItemAtPosition(i).toString();

            if(item2.equals("Select----Location")){
                item2="";
            }else {
                item2 = adapterView.getItemAtPosition(i).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    //class year
    class classyear implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Same rule as location: the header becomes "", and any other year label is kept
            // unchanged.
            item3 = adapterView.getItemAtPosition(i).toString();

            if(item3.equals("Select----Year")){
                item3="";
            }else {
                item3 = adapterView.getItemAtPosition(i).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    //class category
    class classcategory implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Same rule for category: the header becomes "", and any other label, including "All",
            // is kept.
            item4 = adapterView.getItemAtPosition(i).toString();
            if(item4.equals("Select----Category")){
                item4="";
            }else {
                item4 = adapterView.getItemAtPosition(i).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

}
