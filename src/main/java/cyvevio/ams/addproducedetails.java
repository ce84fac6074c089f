/*
 * Runs a multi-step form for recording a crop on one of the user's farms and posting it to a
 * server with Volley. The user picks a category, then a produce name, then a farm location, then a
 * seeding date. Each choice reveals the next section and fires POST requests whose JSON "result"
 * arrays fill the next list or spinner. Setting the seeding date loads labour choices with a
 * computed harvest date, the farm's stored outline (drawn on the map and used to bound taps), and
 * the farm's valves. Taps inside that outline build a crop outline, closed by tapping its first
 * marker, and Submit posts the form and then, only on a "yes" reply, the outline points.
 */
package cyvevio.ams;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for map taps, long presses and marker clicks. onMapReady registers it,
 * so none of those callbacks can fire before the map is ready.
 */
public class addproducedetails extends FragmentActivity implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,GoogleMap.OnMapLongClickListener {
   /**
    * Null until onMapReady stores the map; getfarmlocation, moveMap and the tap handlers all draw
    * through it.
    */
   GoogleMap googleMap;
    /**
     * Sections are shown in turn: choosing a category shows addliner1, choosing a produce name
     * swaps it for addliner2, and setting a seeding date shows addliner3 along with the buttons.
     */
    LinearLayout linerselcategory,linersubcategory,addliner1,addliner2,addliner3;
    TextView selcategoryname,selsubcategoryname,sel;
    CircleImageView selcategoryimg,selsubcategoryimg;
    TextView txproducename1,txproducename,txareaunit,txlabourincharge,txlocation,txrecordstartdate,expectharvestdate,
            txseedingdate,txareacltivated,txirrigationtype,txnoofcattle,txdrawcrop2;
    DatePickerDialog datePickerDialog;
    EditText edareacltivated,expectharvestdate1,edseedingdate,ednoofcattle;
    Spinner sellocation,txareaunit1,txirrigationtype1,txlabourincharge1;
    TextView addprotitle;
    TextView recorddate;
    ListView allcatlist,subcatlist,listval;
    /**
     * Backs both category lists. MyListAdapter1 and MyListAdapter2 are given this same list
     * object, so clearing it in either one empties what the other shows, and each request refills
     * it before a new adapter is attached.
     */
    List<listaddproducedetails> heroList;
    /**
     * Valve rows shown by adapter3. It is static, so one list is shared by every instance of this
     * activity; the selection flags on its items are what submit reads.
     */
    static ArrayList<listvalves> listitems3;
    MyListAdapter3 adapter3;
    /**
     * Holds the result array of whichever response was parsed last; each response listener
     * overwrites it before looping over it.
     */
    JSONArray peoples = null;
    Button cancel,submit;
    TextView responseText2;
    /**
     * straccount is the login email from shared preferences, sent with every request that takes an
     * email. item1, item2, item3 and item5 hold the chosen area unit, irrigation type, labour and
     * location, each "" while its placeholder row is chosen. stvalid is the comma-joined valve id
     * list built on submit.
     */
    String straccount,item1,item2,item3,strlaguage,stvalid;
    String item5;
    /**
     * latitude and longitude are the first coordinate pair of the farm outline, used to center the
     * camera; latitude2 and longitude2 are scratch values while the outline string is parsed pair
     * by pair.
     */
    private double longitude,latitude,longitude2,latitude2;
    /**
     * Marker on the first accepted crop point; clicking this marker, and no other, closes the crop
     * outline.
     */
    private Marker myMarker;
    /**
     * The polygon added to the map most recently, either by the farm outline loop or by the first
     * crop tap; onMarkerClick and getfarmlocation reshape whichever polygon it points to at that
     * moment.
     */
    private Polygon polygon;
    /**
     * False until the first accepted crop point; after that, further taps only add markers and
     * points.
     */
    private boolean drawing = false;
    /**
     * Crop outline points in the order they were tapped.
     */
    private List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Farm outline points from getfarmlocation; the tap handlers accept a point only if it lies
     * inside this polygon.
     */
    private List<LatLng> points2 = new ArrayList<LatLng>();
    Bitmap bp ;
    /**
     * arraylocation, arrayareauint, arrayirrigation and arraylabour back the four spinners, each
     * with a placeholder as entry 0. arrayponits holds the closed crop outline as one "lat,lng"
     * string per point, for sendfielddata.
     */
    private ArrayList<String> arraylocation,arrayareauint,arrayirrigation,arraylabour,arrayponits;
    /**
     * Chunk size, in chars, used when reading the language file.
     */
    static final int READ_BLOCK_SIZE = 100;
    private int TRACK = 0;
    /**
     * Binds views, reads the login email and the language, wires the step-by-step click handlers,
     * starts the category request and asks for the map. The language is read before eng or tam
     * fill the area and irrigation spinners, and getspinner and getlabouincage read it again later
     * for their placeholders.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addproducedetails);
        heroList = new ArrayList<>();
        listitems3 = new ArrayList<>();
        // Every string field starts as "" so the equals checks and the submit parameters never
        // meet null.
        straccount="";
        item1="";
        item5="";
        item2="";
        item3="";
        strlaguage="";
        stvalid ="";
        arraylocation = new ArrayList<>();
        arrayareauint = new ArrayList<>();
        arrayirrigation = new ArrayList<>();
        arraylabour = new ArrayList<>();
        arrayponits = new ArrayList<>();
        // Each lookup must match a view of the same type in activity_addproducedetails; a
        // mismatched cast fails when the activity starts.
        allcatlist = (ListView)findViewById(R.id.allcategory);
        subcatlist = (ListView)findViewById(R.id.selcategory);
        addliner1 = (LinearLayout)findViewById(R.id.addliner1);
        addliner2 = (LinearLayout)findViewById(R.id.addliner2);
        addliner3 = (LinearLayout)findViewById(R.id.addliner3);
        txproducename1 = (TextView)findViewById(R.id.txproducename1);
        sellocation = (Spinner)findViewById(R.id.txsellocation1);
        txareaunit1 = (Spinner)findViewById(R.id.txareaunit1);
        txirrigationtype1 = (Spinner)findViewById(R.id.txirrigationtype1);
        txlabourincharge1 = (Spinner)findViewById(R.id.txlabourincharge1);
        expectharvestdate1 = (EditText)findViewById(R.id.expectharvestdate1);
        edareacltivated = (EditText)findViewById(R.id.txareacltivated1);
        txproducename = (TextView)findViewById(R.id.txproducename);
        txareaunit = (TextView)findViewById(R.id.txareaunit);
        txlabourincharge = (TextView)findViewById(R.id.txlabourincharge);
        cancel = (Button)findViewById(R.id.cancel);
        submit = (Button)findViewById(R.id.submit);
        txlocation = (TextView)findViewById(R.id.txlocation);
        txrecordstartdate = (TextView)findViewById(R.id.txrecordstartdate);
        txseedingdate = (TextView)findViewById(R.id.txseedingdate);
        txirrigationtype = (TextView)findViewById(R.id.txirrigationtype);
        edseedingdate = (EditText)findViewById(R.id.edseedingdate);
        addprotitle = (TextView)findViewById(R.id.addprotitle);
        sel = (TextView)findViewById(R.id.sel);
        expectharvestdate = (TextView)findViewById(R.id.expectharvestdate);
        txareacltivated = (TextView)findViewById(R.id.txareacltivated);
        txdrawcrop2 = (TextView)findViewById(R.id.txdrawcrop2);
        linerselcategory = (LinearLayout)findViewById(R.id.linerselcategory);
        selcategoryimg =(CircleImageView)findViewById(R.id.selcategoryimg);
        selcategoryname = (TextView)findViewById(R.id.selcategoryname);
        linersubcategory = (LinearLayout)findViewById(R.id.linersubcategory);
        selsubcategoryimg =(CircleImageView)findViewById(R.id.selsubcategoryimg);
        selsubcategoryname = (TextView)findViewById(R.id.selsubcategoryname);
        txnoofcattle = (TextView)findViewById(R.id.txnoofcattle);
        ednoofcattle = (EditText)findViewById(R.id.ednoofcattle);
        listval =(ListView)findViewById(R.id.listval);
        responseText2 = (TextView)findViewById(R.id.responseText2);
        // With no saved login the email is "", and that empty value is what every request then
        // sends.
        SharedPreferences sp1=getSharedPreferences("myloginapp", 0);
        straccount=sp1.getString("email", "");
        // The seeding date can only be picked once a real location is chosen, because
        // classlocation leaves item5 empty for the placeholder. The three requests fired when a
        // date is set all send item5 as the farm name.
        edseedingdate.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if(!item5.toString().equals(""))
                                                 {
                                                     // Get Current Date
                                                     Calendar c = Calendar.getInstance();
                                                     int mYear = c.get(Calendar.YEAR);
                                                     int mMonth = c.get(Calendar.MONTH);
                                                     int mDay = c.get(Calendar.DAY_OF_MONTH);

                                                     // The picker opens on today's date; nothing happens
                                                     // unless the user confirms a date.
                                                     datePickerDialog = new DatePickerDialog(addproducedetails.this,new DatePickerDialog.OnDateSetListener() {

                                                         @Override
                                                         public void onDateSet(DatePicker view, int year,
                                                                               int monthOfYear, int dayOfMonth) {

                                                             // monthOfYear is zero-based, hence the +1. Month and
                                                             // day are not zero-padded, so the ninth day of the
                                                             // third month ends the text with "-3-9".
                                                             // getlabouincage later parses this text with the
                                                             // yyyy-MM-dd pattern.
                                                             edseedingdate.setText(year + "-"
                                                                     + (monthOfYear + 1) + "-" + dayOfMonth);
                                                             addliner3.setVisibility(View.VISIBLE);
                                                             // Only a produce name of exactly "Cow",
                                                             // case-sensitive, shows the cattle count field; for
                                                             // any other name it is hidden, though senddata still
                                                             // sends whatever text the field holds.
                                                             if(selsubcategoryname.getText().toString().equals("Cow"))
                                                             {
                                                                 txnoofcattle.setVisibility(View.VISIBLE);
                                                                 ednoofcattle.setVisibility(View.VISIBLE);
                                                             }

                                                             else{
                                                                 txnoofcattle.setVisibility(View.GONE);
                                                                 ednoofcattle.setVisibility(View.GONE);
                                                             }
                                                             submit.setVisibility(View.VISIBLE);
                                                             cancel.setVisibility(View.VISIBLE);
                                                             // Both lists are emptied first because picking the
                                                             // date again re-runs the requests below and their
                                                             // listeners only append; getlabouincage adds the
                                                             // labour placeholder itself.
                                                             listitems3.clear();
                                                             arraylabour.clear();
                                                             // Its response reads the seeding-date text set above
                                                             // to compute the expected harvest date, so setText
                                                             // has to come before this call.
                                                             getlabouincage();
                                                             getfarmlocation();
                                                             getvallist();
                                                         }
                                                     }, mYear, mMonth, mDay);
                                                     datePickerDialog.show();
                                                 }

                                                 else{
                                                     // The message is in English whichever language was
                                                     // chosen.
                                                     Toast.makeText(getApplicationContext(),"Please Select Location",Toast.LENGTH_LONG).show();

                                                 }

                                             }
                                         });
        recorddate = (TextView)findViewById(R.id.txrecordstartdate1);
        // Record start date is today, formatted yyyy-MM-dd in the device's default locale;
        // senddata reads it back from this view.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        recorddate.setText(date.toString());
        // Going back to the category step hides every later section and both buttons, then reloads
        // the full category list into the emptied shared heroList.
        linerselcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allcatlist.setVisibility(View.VISIBLE);
                addliner1.setVisibility(View.GONE);
                addliner2.setVisibility(View.GONE);
                addliner3.setVisibility(View.GONE);
                linerselcategory.setVisibility(View.GONE);
                txproducename1.setVisibility(View.GONE);
                linersubcategory.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                heroList.clear();
                allcatlist.setAdapter(null);
                gettablet();
            }
        });
        // Reopens the produce-name list for the current category. selectcategory sends the text in
        // selcategoryname, so the list matches the category still shown.
        linersubcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addliner1.setVisibility(View.VISIBLE);
                txproducename1.setVisibility(View.GONE);
                addliner2.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                addliner3.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                linersubcategory.setVisibility(View.GONE);
                subcatlist.setVisibility(View.VISIBLE);
                heroList.clear();
                allcatlist.setAdapter(null);
                selectcategory();
            }
        });
        // Starts MainActivity without finishing this one.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(addproducedetails.this, MainActivity.class);
                startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listitems3 is the list adapter3 shows; it stays empty until the valve list
                // arrives, so a submit before then sends no valves.
                ArrayList<listvalves> countryList2 = listitems3;
                // Each submit starts from no ids, so a second submit sends only the valves checked now.
                responseText2.setText("");
                stvalid = "";
                // Walks the valves in list order and appends each checked id followed by a comma;
                // for example, valves 4 and 9 checked give "4,9,".
                for (int i = 0; i < countryList2.size(); i++) {
                    listvalves emp1 = countryList2.get(i);

                    if (emp1.isSelected()) {
                        responseText2.append(emp1.getvalvesid() + ",");
                    }
                }
                // With no valve selected the text stays empty, stvalid stays "", and substring is
                // never called on an empty string.
                if (responseText2.getText().length() != 0) {
                    stvalid = responseText2.getText().toString();
                    // Cuts the single trailing comma the loop leaves, so "4,9," becomes "4,9".
                    stvalid = stvalid.substring(0, stvalid.length() - 1);
                }
                // senddata posts the form; the crop outline is posted only after that reply says
                // "yes".
                senddata();
            }
        });
        // Loads the top-level categories right away, before any click.
        gettablet();
        // Reads the whole language file in 100-char chunks. If it is missing or unreadable, the
        // exception is printed and strlaguage stays "", which takes the English branch below.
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
        // The file content must equal the value exactly; anything else, including the same word
        // with a trailing newline, takes the English branch.
        if (strlaguage.equals("English")) {
            eng();
        } else if (strlaguage.equals("Tamil")) {
            tam();
        } else {
            eng();
        }
        // The map arrives asynchronously; googleMap stays null until its callback runs.
        SupportMapFragment supportMapFragment=(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        supportMapFragment.getMapAsync(onMapReadyCallback1());
    }
    /**
     * Builds the callback that stores the map, sets the hybrid view with traffic, buildings and
     * zoom controls, and registers this activity for taps, long presses and marker clicks. The
     * listeners are registered before the permission check, so crop drawing works even when
     * location access is denied; only the my-location layer depends on it.
     */
    public OnMapReadyCallback onMapReadyCallback1()
    {
        return new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap Map) {
                googleMap = Map;
                googleMap.setTrafficEnabled(true);
                googleMap.setBuildingsEnabled(true);

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.setOnMapClickListener(addproducedetails.this);
                googleMap.setOnMarkerClickListener(addproducedetails.this);
                googleMap.setOnMapLongClickListener(addproducedetails.this);
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                LocationManager locationManager = (LocationManager)
                        getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                String provider = locationManager.getBestProvider(criteria, true);
                // The my-location layer and the last location need the location permission; the
                // outline can be drawn without them.
                if (ActivityCompat.checkSelfPermission(addproducedetails.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(addproducedetails.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                googleMap.setMyLocationEnabled(true);
                // With every provider switched off there is no provider and so no last location.
                if (provider != null) {
                    locationManager.getLastKnownLocation(provider);
                }


            }
        };
    }
    /**
     * Sets the English labels and fills the area-unit and irrigation spinners. Entry 0 of each is
     * a placeholder whose exact text classareaunit and classirrigation compare against to store
     * "", so changing one of those strings means changing the comparison too.
     */
    public void eng()
    {
        addprotitle.setText("ADD CROP DETAILS");
        sel.setText("Select Category");
        txproducename.setText("Select Produce name");
        txproducename1.setText("Select Produce name");
        txlocation.setText("Location");
        txrecordstartdate.setText("Record start date");
        txseedingdate.setText("Seeding date");
        expectharvestdate.setText("Expected harvest Date");
        txareacltivated.setText("Area Cultivated");
        txareaunit.setText("Area Unit");
        txirrigationtype.setText("Irrigation Type");
        txlabourincharge.setText("Labour Incharge");
        cancel.setText("Cancel");
        submit.setText("Submit");
        // The listener is attached before the adapter; when the spinner settles on its first row,
        // the placeholder, the listener stores "".
        txareaunit1.setOnItemSelectedListener(new addproducedetails.classareaunit());
        arrayareauint.add("Select Type");
        arrayareauint.add("Sqft");
        arrayareauint.add("Kuli");
        arrayareauint.add("Acre");
        arrayareauint.add("Maa");
        arrayareauint.add("Cent");
        // The adapter shows arrayareauint itself, so the spinner lists exactly what the list
        // holds.
        ArrayAdapter areaAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayareauint);
        txareaunit1.setAdapter(areaAdapter);
        txirrigationtype1.setOnItemSelectedListener(new addproducedetails.classirrigation());
        arrayirrigation.add("Select Irrigation Type");
        arrayirrigation.add("Normal");
        arrayirrigation.add("Drip");
        arrayirrigation.add("Sprinkler");
        ArrayAdapter irrigationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayirrigation);
        txirrigationtype1.setAdapter(irrigationAdapter);
    }
    /**
     * Same work as eng with the other language's labels and options. Its placeholder strings must
     * match the ones in the listener classes character for character, or a placeholder would be
     * stored as a real choice.
     */
    public void tam()
    {
        addprotitle.setText("\u0baa\u0baf\u0bbf\u0bb0\u0bcd \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0b9a\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        sel.setText("\u0baa\u0bbf\u0bb0\u0bbf\u0bb5\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0b95");
        txproducename.setText("\u0b89\u0bb1\u0bcd\u0baa\u0ba4\u0bcd\u0ba4\u0bbf \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1");
        txproducename1.setText("\u0b89\u0bb1\u0bcd\u0baa\u0ba4\u0bcd\u0ba4\u0bbf \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1");
        txlocation.setText("\u0b87\u0b9f\u0bae\u0bcd");
        txrecordstartdate.setText("\u0baa\u0ba4\u0bbf\u0bb5\u0bc1 \u0ba4\u0bc7\u0ba4\u0bbf");
        txseedingdate.setText("\u0bb5\u0bbf\u0ba4\u0bc8\u0baa\u0bcd\u0baa\u0bc1 \u0ba4\u0bc7\u0ba4\u0bbf");
        expectharvestdate.setText("\u0b8e\u0ba4\u0bbf\u0bb0\u0bcd\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bc1\u0bb5\u0b9f\u0bc8 \u0ba4\u0bc7\u0ba4\u0bbf");
        txareacltivated.setText("\u0baa\u0b95\u0bc1\u0ba4\u0bbf \u0baa\u0baf\u0bbf\u0bb0\u0bbf\u0b9f\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");
        txareaunit.setText("\u0baa\u0b95\u0bc1\u0ba4\u0bbf \u0b85\u0bb2\u0b95\u0bc1");
        txirrigationtype.setText("\u0baa\u0bbe\u0b9a\u0ba9 \u0bb5\u0b95\u0bc8");
        txlabourincharge.setText("\u0ba4\u0bc6\u0bbe\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd");
        cancel.setText("\u0bb0\u0ba4\u0bcd\u0ba4\u0bc1");
        submit.setText("\u0b9a\u0bae\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95");
        txareaunit1.setOnItemSelectedListener(new addproducedetails.classareaunit());
        arrayareauint.add("\u0bb5\u0b95\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1");
        arrayareauint.add("\u0b9a\u0ba4\u0bc1\u0bb0 \u0b85\u0b9f\u0bbf");
        arrayareauint.add("\u0b95\u0bc1\u0bb4\u0bbf");
        arrayareauint.add("\u0b8f\u0b95\u0bcd\u0b95\u0bb0\u0bcd");
        arrayareauint.add("\u0bae\u0bbe");
        arrayareauint.add("\u0b9a\u0bc6\u0ba9\u0bcd\u0b9f\u0bcd");
        ArrayAdapter areaAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayareauint);
        txareaunit1.setAdapter(areaAdapter);
        txirrigationtype1.setOnItemSelectedListener(new addproducedetails.classirrigation());
        arrayirrigation.add("\u0ba8\u0bc0\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bbe\u0b9a\u0ba9 \u0bb5\u0b95\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        arrayirrigation.add("\u0b87\u0baf\u0bb2\u0bcd\u0baa\u0bbe\u0ba9");
        arrayirrigation.add("\u0b9a\u0bc6\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1");
        arrayirrigation.add("\u0bb8\u0bcd\u0baa\u0bbf\u0bb0\u0bbf\u0b99\u0bcd\u0b95\u0bcd\u0bb3\u0bb0\u0bcd");
        ArrayAdapter irrigationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayirrigation);
        txirrigationtype1.setAdapter(irrigationAdapter);
    }
    /**
     * Posts with no parameters and appends each returned category name and image to heroList, then
     * shows them through MyListAdapter1. Network errors reach an empty handler, and malformed JSON
     * is only printed, so in both cases the list stays as it was.
     */
    private void gettablet() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/getaddproduceallcategory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Each row needs ecropimage and ecategory. getString throws on a
                            // missing key, which ends the loop and skips the adapter setup below,
                            // while rows already added stay in heroList.
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String ecropimage = collegeData.getString("ecropimage");
                                String ecategory = collegeData.getString("ecategory");

                                heroList.add(new listaddproducedetails(ecategory, ecropimage));

                            }

                            MyListAdapter1 adapter = new MyListAdapter1(addproducedetails.this, R.layout.listcategory, heroList);
                            allcatlist.setAdapter(adapter);
                            // Sizes the ListView to the full height of its rows so it shows every
                            // row without scrolling on its own. Each row is measured at most as
                            // wide as the list with unlimited height, and dividers sit only
                            // between rows, so n rows add n-1 of them. Example: 3 rows of 120 px
                            // with 2 px dividers give 360 + 2*2 = 364 px.
                            ListAdapter listAdapter = allcatlist.getAdapter();
                            if (listAdapter != null && listAdapter.getCount() > 0) {
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(allcatlist.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;
                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, allcatlist);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = allcatlist.getLayoutParams();
                                params.height = totalHeight + (allcatlist.getDividerHeight() * (listAdapter.getCount() - 1));
                                allcatlist.setLayoutParams(params);
                                allcatlist.requestLayout();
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                 return params;
            }
        };
        // Volley runs the request off the main thread and calls onResponse on the main thread,
        // which is why the listener can update views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Shows the top-level categories; tapping a row's image, not its name, picks that category.
     */
    public class MyListAdapter1 extends ArrayAdapter<listaddproducedetails> {
        Context context;
        int resource;
        List<listaddproducedetails> heroList;

        /**
         * Keeps the list it is given, which is the activity's shared heroList, so later clears act
         * on the same object.
         */
        public MyListAdapter1(Context context, int resource, List<listaddproducedetails> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @Override
        @NonNull

        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a fresh row on every call and does not reuse convertView.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);
            CircleImageView categoryimg = (CircleImageView) view.findViewById(R.id.categoryimg);
            TextView txcategoryname = (TextView) view.findViewById(R.id.categoryname);
            final listaddproducedetails hero = heroList.get(position);
            // Picasso shows not_available while the image loads and if it fails.
            Picasso.with(addproducedetails.this).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(categoryimg);
            txcategoryname.setText(hero.getcategory());
            categoryimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a category. The name is written to selcategoryname before
                    // selectcategory runs, because selectcategory sends that text. Clearing
                    // heroList empties this adapter's data too, and selectcategory refills the
                    // same list for MyListAdapter2.
                    allcatlist.setVisibility(View.GONE);
                    addliner1.setVisibility(View.VISIBLE);
                    linerselcategory.setVisibility(View.VISIBLE);
                    selcategoryname.setText(hero.getcategory());
                    Picasso.with(addproducedetails.this).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(selcategoryimg);
                    subcatlist.setVisibility(View.VISIBLE);
                    linersubcategory.setVisibility(View.GONE);
                    heroList.clear();
                    allcatlist.setAdapter(null);
                    selectcategory();
                }

            });
            return view;
        }

    }

    /**
     * Shows the produce names for the chosen category; tapping a row's image picks that produce
     * and moves the form to the location step.
     */
    public class MyListAdapter2 extends ArrayAdapter<listaddproducedetails> {
        Context context;
        int resource;
        List<listaddproducedetails> heroList;

        public MyListAdapter2(Context context, int resource, List<listaddproducedetails> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @Override
        @NonNull

        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);
            CircleImageView categoryimg = (CircleImageView) view.findViewById(R.id.categoryimg);
            TextView txcategoryname = (TextView) view.findViewById(R.id.categoryname);
            final listaddproducedetails hero = heroList.get(position);
            Picasso.with(addproducedetails.this).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(categoryimg);
            txcategoryname.setText(hero.getcategory());
            categoryimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a produce. Its name goes into selsubcategoryname, which senddata,
                    // getlabouincage, sendfielddata and the Cow check all read. arraylocation is
                    // emptied first because getspinner only appends.
                    addliner1.setVisibility(View.GONE);
                    addliner2.setVisibility(View.VISIBLE);
                    heroList.clear();
                    subcatlist.setAdapter(null);
                    subcatlist.setVisibility(View.GONE);
                    linersubcategory.setVisibility(View.VISIBLE);
                    selsubcategoryname.setText(hero.getcategory());
                    Picasso.with(addproducedetails.this).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(selsubcategoryimg);
                    txproducename1.setVisibility(View.VISIBLE);
                    arraylocation.clear();
                    getspinner();
                }

            });

            return view;
        }

    }
    /**
     * Posts the chosen category as "subcategory" and appends the returned produce names and images
     * to heroList, shown through MyListAdapter2.
     */
    private void selectcategory() {
        // The label is read once, when the request is built, so a later change to it does not
        // alter this request.
        final String subcategory = selcategoryname.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/getaddproducesubcategory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            peoples = jsonObject.getJSONArray("result");

                            for (int i = 0; i < peoples.length(); i++) {

                                JSONObject collegeData = peoples.getJSONObject(i);
                                String ecropimage = collegeData.getString("ecropimage");
                                String ecategory = collegeData.getString("ecategory");

                                heroList.add(new listaddproducedetails(ecategory, ecropimage));


                            }

                            MyListAdapter2 adapter = new MyListAdapter2(addproducedetails.this, R.layout.listcategory, heroList);
                            subcatlist.setAdapter(adapter);
                            // Same full-height sizing as gettablet: the sum of the row heights
                            // plus one divider between each pair of rows.
                            ListAdapter listAdapter = subcatlist.getAdapter();
                            if (listAdapter != null && listAdapter.getCount() > 0) {
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(subcatlist.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;
                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, subcatlist);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = subcatlist.getLayoutParams();
                                params.height = totalHeight + (subcatlist.getDividerHeight() * (listAdapter.getCount() - 1));
                                subcatlist.setLayoutParams(params);
                                subcatlist.requestLayout();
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("subcategory",subcategory);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the email and fills the location spinner with a language-dependent placeholder
     * followed by each non-empty slocation from the reply.
     */
    private void getspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            peoples = jsonObject.getJSONArray("result");
                            // The placeholder is chosen by strlaguage with the same rule as
                            // onCreate, with English as the fallback; classlocation recognises
                            // both versions of it.
                            if (strlaguage.equals("English")) {
                                arraylocation.add("Select Location");
                            } else if (strlaguage.equals("Tamil")) {
                                arraylocation.add("\u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                            } else {
                                arraylocation.add("Select Location");
                            }
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String slocation = collegeData.getString("slocation");
                                // Empty location names are skipped, so the spinner never offers a
                                // blank farm.
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }

                            }


                            ArrayAdapter locationAdapter = new ArrayAdapter(addproducedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation);
                            sellocation.setAdapter(locationAdapter);
                            // The listener is attached after the adapter; its first call, for the
                            // placeholder row, leaves item5 empty.
                            sellocation.setOnItemSelectedListener(new addproducedetails.classlocation());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("email", email);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Adds the labour placeholder at once, then posts the email and the produce name; the reply
     * adds the non-empty labour names and may set the expected harvest date. arraylabour has to be
     * emptied beforehand, as the date-set handler does, or the placeholder appears twice.
     */
    private void getlabouincage() {
        final String email = straccount.toString();
        final String cropname = selsubcategoryname.getText().toString();
        if (strlaguage.equals("English")) {
            arraylabour.add("Select Labour Incharge");
        } else if (strlaguage.equals("Tamil")) {
            arraylabour.add("\u0ba4\u0bca\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd \u0b87\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd\u0b9c\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        } else {
            arraylabour.add("Select Labour Incharge");
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/getlabourincharge.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            peoples = jsonObject.getJSONArray("result");


                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String labourincharge = collegeData.getString("labourincharge");
                                // Read from every row, including one with no labour name.
                                String harvestdate = collegeData.getString("harvestdate");

                                if (labourincharge != null && !labourincharge.isEmpty()) {
                                    arraylabour.add(labourincharge);
                                }
                                // harvestdate is a number of days counted from the seeding date
                                if (!harvestdate.toString().equals("null") && !harvestdate.isEmpty()) {
                                    String dateInString = edseedingdate.getText().toString();
                                    // Example: a harvestdate of 90 added to the seeding date gives
                                    // the date 90 days later, rolled across month and year ends by
                                    // Calendar.add and written back as yyyy-MM-dd with zero
                                    // padding. A negative number moves the date earlier. Every row
                                    // with a harvestdate rewrites the field, so the last such row
                                    // decides the date shown.
                                    int converted = Integer.parseInt(harvestdate);
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = null;
                                    try {
                                        date = formatter.parse(dateInString);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(date);
                                    c.add(Calendar.DATE, converted);
                                    Date dt = c.getTime();
                                    String dateString = formatter.format(dt);
                                    expectharvestdate1.setText(dateString);

                                }

                            }


                            // The adapter is built after the loop, so the placeholder stays entry
                            // 0 and the names follow in reply order.
                            ArrayAdapter labourAdapter = new ArrayAdapter(addproducedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylabour);
                            txlabourincharge1.setAdapter(labourAdapter);
                            txlabourincharge1.setOnItemSelectedListener(new addproducedetails.classlabour());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("email", email);
                params.put("cropname", cropname);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Gathers every form value as text at the moment of submit and posts them in one request.
     * Spinner values come from the item fields, so any spinner left on its placeholder is sent as
     * "".
     */
    private void senddata() {

        final String email = straccount.toString();
        final String categoryname = selcategoryname.getText().toString();
        final String producename = selsubcategoryname.getText().toString();
        final String location = item5.toString();
        final String recordstartdate = recorddate.getText().toString();
        final String seedingdate = edseedingdate.getText().toString();
        final String expectedharvest = expectharvestdate1.getText().toString();
        final String areacultivated = edareacltivated.getText().toString();
        final String areaunit = item1.toString();
        final String irrigationtype = item2.toString();
        final String labour = item3.toString();
        final String cattleno = ednoofcattle.getText().toString();
        // The joined valve ids, or "" when none were checked.
        final String evalvesid =stvalid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/submitproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply text is shown in a toast before any parsing, whatever it
                        // contains.
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Reads res from the first result row; a reply without that shape
                            // throws JSONException, which is only printed, so no outline is
                            // posted. Any res other than "yes" is shown in a second toast.
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if (res.equals("yes")) {
                              sendfielddata();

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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("email",email);
                params.put("categoryname",categoryname);
                params.put("producename",producename);
                params.put("location",location);
                params.put("recordstartdate",recordstartdate);
                params.put("seedingdate",seedingdate);
                params.put("expectedharvest",expectedharvest);
                params.put("areacultivated",areacultivated);
                params.put("areaunit",areaunit);
                params.put("irrigationtype",irrigationtype);
                params.put("labour",labour);
                params.put("cattleno",cattleno);
                params.put("evalvesid",evalvesid);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the closed crop outline as one flat comma list, together with the email and produce
     * name; a "yes" reply returns to MainActivity, and any other res is shown in a toast.
     */
    private void sendfielddata(){

        // Arrays.toString wraps the list in brackets and joins entries with ", ". Cutting the
        // brackets and removing the spaces flattens it, so ["11.5,78.2", "11.6,78.3"] becomes
        // "11.5,78.2,11.6,78.3". If no outline was closed, the list is empty, "[]" cuts to "", and
        // elocation is sent empty.
        String str = Arrays.toString(arrayponits.toArray());
        str=str.substring(1,str.length()-1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation =str.toString();
        final String labelname = selsubcategoryname.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/submitcropcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if (res.equals("yes")) {
                                // Success starts MainActivity; this activity is not finished.
                                Intent intent = new Intent(addproducedetails.this, MainActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(addproducedetails.this, res, Toast.LENGTH_LONG).show();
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("email",email);
                params.put("elocation",elocation);
                params.put("labelname",labelname);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }
    /**
     * Posts the email and the chosen farm name and reads result[0].elatlng, a flat comma list of
     * latitude and longitude values. The first pair centers the camera, and all pairs become
     * points2, the farm outline that bounds crop taps. An empty elatlng leaves the map and points2
     * as they were.
     */
    private void getfarmlocation() {
        final String email = straccount.toString();
        final String farmname = item5.toString();
        {



            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://agri-records.example/app/android/getfarmlat.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only the first result row is read.
                                JSONObject collegeData = jsonObject.getJSONArray("result").getJSONObject(0);
                                String elatlng = collegeData.getString("elatlng");
                                if (!elatlng.toString().equals("")) {
                                    // The first two values are taken as the camera center, so the
                                    // list needs at least one full pair.
                                    String[] namesList = elatlng.split(",");
                                    String name1 = namesList[0];
                                    String name2 = namesList[1];
                                    latitude = Double.parseDouble(name1);
                                    longitude = Double.parseDouble(name2);
                                    moveMap();
                                    String na = "on";
                                    String yesData[] = elatlng.split(",");
                                    // points2 is emptied first so that setting the date again
                                    // replaces the outline instead of appending a second one.
                                    points2.clear();
                                    // the list alternates latitude and longitude values
                                    for (String getData : yesData) {

                                        // na flips on each value: "on" means the value is a
                                        // latitude, "off" a longitude, and a pair is complete at
                                        // each longitude. With an odd count the last latitude has
                                        // no partner and is dropped.
                                        if (na.equals("on")) {

                                            latitude2 = Double.parseDouble(getData);
                                            na="off";
                                        }
                                        else {

                                            longitude2 = Double.parseDouble(getData);
                                            na="on";

                                            LatLng location = new LatLng(latitude2, longitude2);
                                            points2.add(location);
                                            Random r = new Random();
                                            // nextInt(255 - 0 + 1) is nextInt(256), so each
                                            // channel falls between 0 and 255 and each pair gets a
                                            // random fill colour.
                                            int red = r.nextInt(255 - 0 + 1) + 0;
                                            int green = r.nextInt(255 - 0 + 1) + 0;
                                            int blue = r.nextInt(255 - 0 + 1) + 0;

                                            // Each pair adds a new one-point polygon with that
                                            // fill, and polygon ends up pointing at the last one
                                            // added.
                                            PolygonOptions rectOptions = new PolygonOptions()
                                                    .strokeWidth(2)
                                                    .fillColor(Color.rgb(red, green, blue))
                                                    .strokeColor(Color.rgb(255, 255, 255))
                                                    .add(location);
                                            polygon = googleMap.addPolygon(rectOptions);

                                        }


                                    }
                                    // After the loop, that last polygon receives every point, so
                                    // it is the one drawing the whole farm outline.
                                    polygon.setPoints(points2);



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
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

//send variables

                    params.put("email", email);
                    params.put("farmname", farmname);




                    return params;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);


        }
    }

    /**
     * Centers the camera on latitude and longitude at zoom 17, with no animation.
     */
    private void moveMap() {
        LatLng latLng = new LatLng(latitude, longitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,17));
    }



    /**
     * Accepts a tap only inside the farm outline in points2, tested geodesically. Until the farm
     * outline arrives points2 is empty, so every tap is refused with the toast.
     */
    @Override
    public void onMapClick(LatLng point) {
        // draw a crop using click on map
        Boolean sucess = PolyUtil.containsLocation(point, points2, true);
        if (sucess == true) {
            // Every accepted point joins the crop outline, but the drawn polygon holds only the
            // first point until onMarkerClick gives it the full list.
            points.add(point);

            // The first accepted point gets the marker kept in myMarker and starts the crop
            // polygon; later points get plain markers that cannot close the outline.
            if (!drawing) {
                myMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap))
                        .anchor(0.2f, 1.0f)
                        .position(point));

                PolygonOptions rectOptions = new PolygonOptions()
                        .strokeWidth(2)
                        .fillColor(Color.rgb(164, 184, 130))
                        .strokeColor(Color.rgb(255, 255, 255))
                        .add(point);
                polygon = googleMap.addPolygon(rectOptions);

                drawing = true;
            }
            else {

                googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap))
                        .anchor(0.2f, 1.0f)
                        .position(point));
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "Please draw the crop inside the farm", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same handling as onMapClick. It stays registered after the outline is closed, because
     * onMarkerClick clears only the click listener, so long presses inside the farm still add
     * points.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        // draw a crop using long click on map
        Boolean sucess = PolyUtil.containsLocation(point, points2, true);
        if (sucess == true) {
            points.add(point);

            if (!drawing) {
                myMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap))
                        .anchor(0.2f, 1.0f)
                        .position(point));

                PolygonOptions rectOptions = new PolygonOptions()
                        .strokeWidth(2)
                        .fillColor(Color.rgb(164, 184, 130))
                        .strokeColor(Color.rgb(255, 255, 255))
                        .add(point);
                polygon = googleMap.addPolygon(rectOptions);

                drawing = true;
            }
            else {

                googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap))
                        .anchor(0.2f, 1.0f)
                        .position(point));
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "Please draw the crop inside the farm", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Only myMarker closes the outline; other markers go straight to the return. Returning false
     * lets the map run its default marker handling as well.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // clicking the first marker closes the crop outline
        if (marker.equals(myMarker)) {
            // The crop polygon receives every tapped point in order, and the map draws the edge
            // back to the first point to close the shape.
            polygon.setPoints(points);
            // From here on, plain taps no longer add points.
            googleMap.setOnMapClickListener(null);
            arrayponits.clear();
            for (LatLng p : points) {
                double lat = p.latitude;
                double lng = p.longitude;
                String to1 = String.valueOf(lat);
                String to2 = String.valueOf(lng);

                // Each point is stored as "lat,lng" text; closing the outline again lists the
                // points afresh.
                arrayponits.add(to1 + "," + to2);
            }
            // Shows the points as "lat,lng" pairs separated by ", " in txdrawcrop2; sendfielddata
            // builds its own space-free version from arrayponits.
            String str = Arrays.toString(arrayponits.toArray());
            str = str.substring(1, str.length() - 1);
            txdrawcrop2.setText(str);
        }
        return false;
    }
    /**
     * Posts the email and farm name and appends one listvalves per returned valve, with its id and
     * name, to the static listitems3, then shows them through adapter3 sized to full height.
     */
    private void getvallist() {

        final String email = straccount.toString();
        final String farmname =item5.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-records.example/app/android/getvalveslist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            peoples = jsonObject.getJSONArray("result");

                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // getString throws if evalvesid or evalvesname is missing; rows
                                // already read stay in listitems3, but no adapter is attached.
                                String evalvesid = collegeData.getString("evalvesid");
                                String evalvesname = collegeData.getString("evalvesname");
                                listvalves list =
                                        new listvalves();
                                list.setvalvesid(evalvesid);
                                list.setvalvesname(evalvesname);

                                // Appends only; the date-set handler empties listitems3 before
                                // calling this.
                                listitems3.add(list);

                            }
                            // adapter3 wraps listitems3 itself, so the objects whose flags the
                            // checkboxes set are the same ones submit reads.
                            adapter3 = new MyListAdapter3(addproducedetails.this, R.layout.listvalves, listitems3);
                            listval.setAdapter(adapter3);
                            ListAdapter listAdapter = listval.getAdapter();
                            // Same full-height sizing as gettablet.
                            if (listAdapter != null && listAdapter.getCount() > 0) {
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(listval.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;
                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, listval);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = listval.getLayoutParams();
                                params.height = totalHeight + (listval.getDividerHeight() * (listAdapter.getCount() - 1));
                                listval.setLayoutParams(params);
                                listval.requestLayout();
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

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

//send variables

                params.put("email", email);
                params.put("farmname", farmname);
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    /**
     * Valve rows with one checkbox each; the checkbox's tag carries the row's listvalves so a
     * click updates that item's selection.
     */
    public class MyListAdapter3 extends ArrayAdapter<listvalves> {
        Context context;
        int resource;
        ArrayList<listvalves> valvesList;
        List<listvalves> heroList;


        /**
         * The list goes to ArrayAdapter, which is where getItem reads rows from.
         */
        public MyListAdapter3(Context context, int resource, ArrayList<listvalves> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.valvesList = heroList;
        }


        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A fresh row per call; its checked state is restored from isSelected below, so rows
            // rebuilt while scrolling show the right state.
            View view = layoutInflater.inflate(resource, null, false);
            listvalves actor = getItem(position);


            CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
            TextView txname = (TextView) view.findViewById(R.id.txname);

            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // keep the valve's selection in step with its checkbox
                        CheckBox cb = (CheckBox) view;
                        // The tag is set before the row is returned, so it is always present by
                        // the time a click arrives.
                        listvalves actor = (listvalves) cb.getTag();


                        actor.setSelected(cb.isChecked());

                }

            });
            // setChecked does not trigger the click listener, so restoring the state here does not
            // change the item.
            checkBox1.setTag(actor);
            checkBox1.setChecked(actor.isSelected());
            txname.setText(actor.getvalvesname());



           return view;
        }
    }
    /**
     * Stores the chosen location in item5, or "" for the placeholder of either language. item5
     * gates the seeding-date picker and is sent as the farm name by getfarmlocation, getvallist
     * and senddata, and as the location by senddata.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {


            item5 = parent1.getItemAtPosition(position).toString();
            if (!item5.equals("Select Location") && !item5.equals("\u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item5 = parent1.getItemAtPosition(position).toString();
            } else {
                item5 = "";
            }


        }

        /**
         * Leaves item5 unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Stores the chosen area unit in item1, mapping the placeholder of either language to ""; the
     * compared strings must match entry 0 as added by eng and tam.
     */
    class classareaunit implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {


            item1 = parent1.getItemAtPosition(position).toString();
            if (!item1.equals("Select Type") && !item1.equals("\u0bb5\u0b95\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1")) {
                item1 = parent1.getItemAtPosition(position).toString();
            } else {
                item1 = "";
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Stores the chosen irrigation type in item2, mapping the placeholder of either language to
     * ""; the compared strings must match entry 0 as added by eng and tam.
     */
    class classirrigation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {


            item2 = parent1.getItemAtPosition(position).toString();
            if (!item2.equals("Select Irrigation Type") && !item2.equals("\u0ba8\u0bc0\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bbe\u0b9a\u0ba9 \u0bb5\u0b95\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item2 = parent1.getItemAtPosition(position).toString();
            } else {
                item2 = "";
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Stores the chosen labour name in item3, mapping the placeholder of either language to "";
     * the compared strings must match the placeholder that getlabouincage adds first.
     */
    class classlabour implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {


            item3 = parent1.getItemAtPosition(position).toString();
            if (!item3.equals("Select Labour Incharge") && !item3.equals("\u0ba4\u0bca\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd \u0b87\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd\u0b9c\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item3 = parent1.getItemAtPosition(position).toString();
            } else {
                item3 = "";
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

}
