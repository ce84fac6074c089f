/*
 * Drives the home screen of a farm-records app. It shows the account's totals, a per-crop card
 * paged by swiping, an investment-versus-profit line chart, weather for the current location, and
 * two maps on which fields, land, pipelines, valves and motors are drawn, saved, inspected and
 * deleted. Nearly every action posts the account email from shared preferences to a server script
 * through one lazily created Volley queue, then reads a JSON object whose "result" array carries
 * either data or a "res" status. String flags held in fields (typefied, poly, poline, typeval)
 * decide what map taps, marker taps, shape taps and the save button do, and point lists collect
 * the shape being drawn until it is sent as comma-joined latitude,longitude pairs. After a
 * successful save or delete, both maps are cleared and the stored layers are fetched again.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.app.FragmentTransaction;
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
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * The fragment registers itself as the location listener and as the map click, long-click and
 * marker listener, so the overrides below receive those events. Which map delivers clicks here is
 * switched at run time: the add buttons attach it to the edit map (googleMap2), and the save
 * replies detach it again.
 */
public class homepage extends Fragment implements LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener  {
    /**
     * Key of the array that every server reply is read from. Replies are parsed as an object
     * holding this array, and single-record replies use its element 0, so an empty array makes
     * getJSONObject(0) throw a JSONException that the callers catch and print.
     */
    private static final String JSON_ARRAY = "result";
    /**
     * Line on the edit map that grows as pipeline points are tapped. getpipecoordinates also
     * reassigns it to the newest stored pipe drawn on the edit map.
     */
    private Polyline polyline;
    LinearLayout liner1,lineraddfield,addliner1,addliner2,addliner3,lineraddfield2;
    ImageView txcropname1,homecropname;
    TextView txlocation1, txseeding1, txareacul1, txareaunit1, txexpense1, txsale1, txprofit1, textseedingdate, textareacultivated, txtopro, txtoex, txtosa, titlecrop, investmentvsprofit, txlaguage,txenterfieldname,txcropname31,txexpense31,txselectedarea31,txsale31,txprofit31,txcropname3,txexpense3,txselectedarea3,txsale3,txprofit3,txsubcategory;
    TextView valtoex, valtosa, valtopro,homeexpected,homelabor,homeseedingdate,homelabelname,homearea,homeexpense,homeprofit,homesale,txselectarea2,txselectlength2,txrecordstartdate1,txproducename1,sel,txselectcategory;
    RelativeLayout rel1,homerelative2,homerelative3,homerelative4,relmap2,homerelative5;
    LinearLayout linerfield,linermap,linerpipe,linerdeatils,linerdeatils2;
    Button btgo;
    ScrollView scroll;
    LineChart lineChart1;
    /**
     * Investment points for the line chart, one per month row and indexed by row position.
     * gethomelinechart appends to this list and to entry, the matching profit points, on each
     * reply.
     */
    ArrayList<Entry> entries = new ArrayList<>();
    ArrayList<Entry> entry = new ArrayList<>();
    TextView weatherIcon, currentTemperatureField, detailsField;
    ImageButton addfield,deletefield,addpipelines,deletepipesvalves,addvalve,ibaddlocation,removelinerdeatils,search,bthomeaddsale,bthomeaddexpense,addmotor;
    GifImageView cropaddgif,pipeaddgif;
    Spinner maptype, spcropname,sploation,spyear,txareaunit2,txirrigationtype1,txlabourincharge1,selectproduce,sellocation,txsellocation1;
    /**
     * Vertices of the polygon being drawn in field or land mode, appended by map taps and copied
     * into arrayponits when the first marker is tapped again. getusercoordinates also uses this
     * list as scratch space while it rebuilds stored polygons, and it leaves the list empty.
     */
    private List<LatLng> points = new ArrayList<LatLng>();
    /**
     * True once the first vertex of the current polygon has been placed. Later taps then only add
     * markers instead of starting a new polygon. The add buttons and the cancel button reset it.
     */
    private boolean drawing = false;
    /**
     * Same role as drawing, but for the pipe polyline: the first pipe tap creates the polyline,
     * and later taps extend it. It is reset when a pipe is saved or its drawing is cancelled.
     */
    private boolean linesdrawing = false;
    /**
     * polygon is the shape on the edit map and polygon1 its twin on the main map. Both are
     * overwritten whenever stored shapes are redrawn, so they refer only to the shapes created
     * last.
     */
    private Polygon polygon,polygon1;
    /**
     * myMarker is the first vertex marker of the shape being drawn, and tapping it again closes
     * the shape. myMarkerpipe is the newest pipe vertex marker, and tapping it finishes the pipe.
     */
    private Marker myMarker,myMarkerpipe;
    /**
     * latitude and longitude hold the farm's first boundary point, used by moveMap. The numbered
     * pairs are scratch values for parsing stored coordinate strings: 2 for shapes, pipes and
     * valves, 3 for motors and 4 for the farm boundary.
     */
    private double latitude, longitude, latitude2, longitude2, latitude3, longitude3, latitude4, longitude4;
    /**
     * Kept so that onDestroy can unregister this fragment from location updates.
     */
    private LocationManager locationManager;
    /**
     * Vertices of the pipe being drawn. getpipecoordinates also uses it as scratch space and
     * clears it after each stored pipe.
     */
    private List<LatLng> linespoints = new ArrayList<LatLng>();
    /**
     * Farm boundary filled by getfarmlocation. In field mode, a tap becomes a vertex only when
     * PolyUtil.containsLocation places it inside this boundary.
     */
    private List<LatLng> points2 = new ArrayList<LatLng>();
    private Polyline polyline1;
    /**
     * Main map on the home scroll, assigned asynchronously in onMapReadyCallback1. The methods
     * that draw on it or clear it expect that callback to have run already.
     */
    GoogleMap googleMap;
    /**
     * Edit map inside relmap2, shown while drawing and assigned in onMapReadyCallback2. Every
     * drawing tap places its markers, polygons and polylines here.
     */
    GoogleMap googleMap2;
    DatePickerDialog datePickerDialog;
    /**
     * One Volley queue shared by every request in this class. Each sender creates it on first use
     * with the activity context, and onDestroy stops it.
     */
    RequestQueue requestQueue;
    EditText edseedingdate,expectharvestdate1,txvalenterlablename2,txenterfieldname2,txenterlablename2,txareacltivated1,txmotordescription2,txmotorenterlablename2;
    ListView allcategory,selcategory;
    /**
     * Category rows (name and image) shown by the two list adapters. It is cleared and refilled
     * each time the category or subcategory list is loaded.
     */
    List<listaddproducedetails> heroList;
    /**
     * Holds the same category names as heroList at the same positions, so an item click can read
     * the chosen name by position. It must be filled in step with heroList.
     */
    ArrayList<HashMap<String, String>> personList;
    private Animation fab_open;
    private JSONArray arrayImages = null;
    private String imagesJSON;
    /**
     * One-based index of the crop record on the home card, bounded by mprevious and mnext to the
     * range 1 to ecount. tonum holds the same number as text because the request sends it as the
     * num parameter.
     */
    int countnum;
    /**
     * Shared text state. item, item2 and item3 are the chosen crop, location and year; typefied is
     * the drawing mode; poly and poline choose what a polygon or polyline tap does; typeval
     * chooses what save sends; item5 is the chosen produce; item6 to item9 are the labour, area
     * unit, irrigation type and location; item10 is the selected farm name; ecount is the number
     * of crop records the server reported.
     */
    String month,totalinves,suitem2,suitem,empty,ecount,tonum,crop_name,resw,item,item1,item2,item3,item10,typefied,poline,poly,item4,item5,typeval,item6,profit,item7,item8,item9,lati,longt,elocationname,tokenpass,tokenid,check;
    /**
     * val and val2 hold the chosen category and subcategory names. sprodu holds the last produce
     * name read from the server.
     */
    String sprodu,straccount,val,val2;
    private int TRACK = 0;
    private ArrayList<String> farmlocation;
    JSONArray peoples = null;
    /**
     * Chunk size in characters for reading the language file. The read loop keeps appending chunks
     * until read returns no more characters, so longer content is still read in full.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Expense, sale and profit of the crop card currently shown, parsed from the card replies and
     * read by getDataSet.
     */
    float fexpense,fsale,fprofit;
    /**
     * strcropadd and strpipeadd count, as text, how often the field and pipe add buttons have
     * shown their help animation. They are saved in preferences, and the animation plays only
     * while the count is below 2. strlaguage is the language name read from the language file.
     */
    String strcropadd,strpipeadd,strlaguage;
    Typeface weatherFont;
    /**
     * X positions of the finger going down and up on the crop card. Their difference chooses the
     * next or previous record.
     */
    float downX,upX;
    private ArrayList<String> locationlist,yearlist,arraylabour,arraymotorponits,arrayareauint,arrayirrigation;
    /**
     * Text lists of "lat,lng" entries waiting to be sent. arrayponits holds a closed shape,
     * arraypipeponits a pipe, arrayvalvesponits and arraymotorponits the placed or tapped markers,
     * and fieldclickponits and pipeclickponits the vertices of a tapped shape or line.
     */
    private ArrayList<String> singlecroplist,singleyearlist,dates,arraymaptype,producelist,arrayponits,arraypipeponits,fieldclickponits,pipeclickponits,arrayvalvesponits,arraylocation;
    /**
     * "true" means the filter panel is hidden, so the next search tap opens it and reloads its
     * spinners.
     */
    String checkliner;
    private ArrayList<String> students;
    Button picancel,pisave,valsave,valcancel,cancel,save,motorcancel,motorsave;

    /**
     * Builds the whole screen in a fixed order. It resets the text state, creates the lists, binds
     * the views, reads preferences and the language file, attaches every listener, starts the
     * first server loads and requests the map objects. The lists must exist before any listener or
     * reply can add to them. The maps arrive later through their callbacks, so googleMap and
     * googleMap2 stay null until onMapReady runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.homepage, container, false);

        // The card starts on record 1. tonum is derived from countnum so that the first
        // getsendhome asks for that record.
        countnum=1;
        tonum="";
        tonum= String.valueOf(countnum);
        checkliner="true";
        straccount="";
        empty="";
        ecount="";
        crop_name="";
        resw="";
        item="";
        item2="";
        item3="";
        suitem="";
        suitem2="";
        check="120";
        month="";
        totalinves="";
        profit="";
        lati="";
        longt="";
        strlaguage="";
        item1="";
        sprodu="";
        item4="";
        item5="";
        typefied="";
        poline="";
        // "no" means a polygon tap on either map shows that crop's details and acreage until an
        // add or delete button changes the mode.
        poly="no";
        strcropadd="";
        val="";
        val2="";
        item6="";
        item7="";
        item8="";
        item9="";
        strpipeadd="";
        item10="";
        typeval="";
        elocationname="";
        tokenpass="";
        tokenid="";

            // These lists are created before the listeners and requests below, because those
            // append to them without checking for null.
            arraylocation=new ArrayList<String>();
            heroList = new ArrayList<>();
            arraylabour = new ArrayList<String>();
            arraymaptype = new ArrayList<String>();
            producelist = new ArrayList<String>();
            arrayponits = new ArrayList<String>();
            arraypipeponits = new ArrayList<String>();
            fieldclickponits = new ArrayList<String>();
            pipeclickponits = new ArrayList<String>();
            arrayvalvesponits = new ArrayList<String>();
            arraymotorponits = new ArrayList<String>();
            arrayareauint = new ArrayList<String>();
            arrayirrigation = new ArrayList<String>();
            farmlocation = new ArrayList<String>();

        liner1=(LinearLayout)v.findViewById(R.id.liner2);
        search=(ImageButton) v.findViewById(R.id.homesearch);
        valtoex = (TextView) v.findViewById(R.id.valtoex);
        valtosa = (TextView) v.findViewById(R.id.valtosa);
        valtopro = (TextView) v.findViewById(R.id.valtopro);
        txcropname1 = (ImageView) v.findViewById(R.id.txcropname1);
        txlocation1 = (TextView) v.findViewById(R.id.txlocation1);
        txseeding1 = (TextView) v.findViewById(R.id.txseeding1);
        txareacul1 = (TextView) v.findViewById(R.id.txareacul1);
        txareaunit1 = (TextView) v.findViewById(R.id.txareaunit1);
        txexpense1 = (TextView) v.findViewById(R.id.txexpense1);
        txsale1 = (TextView) v.findViewById(R.id.txsale1);
        txprofit1 = (TextView) v.findViewById(R.id.txprofit1);
        spcropname = (Spinner) v.findViewById(R.id.spaytype1);
        sploation = (Spinner) v.findViewById(R.id.spaytype2);
        spyear = (Spinner) v.findViewById(R.id.spaytype3);
        textseedingdate=(TextView)v.findViewById(R.id.textseedingdate);
        textareacultivated=(TextView)v.findViewById(R.id.textareacultivated);
        txtoex=(TextView)v.findViewById(R.id.txtoex);
        txtosa=(TextView)v.findViewById(R.id.txtosa);
        txtopro=(TextView)v.findViewById(R.id.txtopro);
        titlecrop=(TextView)v.findViewById(R.id.titlecrop);
        investmentvsprofit=(TextView)v.findViewById(R.id.investmentvsprofit);
        rel1=(RelativeLayout)v.findViewById(R.id.rel1);
        btgo=(Button)v.findViewById(R.id.go);
        lineChart1=(LineChart)v.findViewById(R.id.cropline);
        txlaguage=(TextView)v.findViewById(R.id.txlaguage);
        maptype=(Spinner)v.findViewById(R.id.maptype);
        linerfield=(LinearLayout)v.findViewById(R.id.linerfield);
        addfield=(ImageButton) v.findViewById(R.id.addfield);
        deletefield=(ImageButton) v.findViewById(R.id.deletefield);
        linerpipe=(LinearLayout)v.findViewById(R.id.linerpipe);
        addpipelines=(ImageButton) v.findViewById(R.id.addpipelines);
        addvalve=(ImageButton) v.findViewById(R.id.addvalve);
        deletepipesvalves=(ImageButton) v.findViewById(R.id.deletepipesvalves);
        homerelative2=(RelativeLayout)v.findViewById(R.id.homerelative2);
        txselectarea2=(TextView)v.findViewById(R.id.txselectarea2);
        selectproduce=(Spinner)v.findViewById(R.id.selectproduce);
        cancel=(Button)v.findViewById(R.id.cancel);
        save=(Button)v.findViewById(R.id.save);
        lineraddfield=(LinearLayout)v.findViewById(R.id.lineraddfield);
        txenterfieldname2=(EditText)v.findViewById(R.id.txenterfieldname2);
        homerelative3=(RelativeLayout)v.findViewById(R.id.homerelative3);
        txselectlength2=(TextView)v.findViewById(R.id.txselectlength2);
        txenterlablename2=(EditText)v.findViewById(R.id.txenterlablename2);
        picancel=(Button)v.findViewById(R.id.picancel);
        pisave=(Button)v.findViewById(R.id.pisave);
        homerelative4=(RelativeLayout)v.findViewById(R.id.homerelative4);
        txvalenterlablename2=(EditText)v.findViewById(R.id.txvalenterlablename2);
        valcancel=(Button)v.findViewById(R.id.valcancel);
        valsave=(Button)v.findViewById(R.id.valsave);
        removelinerdeatils=(ImageButton)v.findViewById(R.id.removelinerdeatils);
        linerdeatils=(LinearLayout)v.findViewById(R.id.linerdeatils);
        txcropname31=(TextView)v.findViewById(R.id.txcropname31);
        txexpense31 =(TextView)v.findViewById(R.id.txexpense31);
        txselectedarea31=(TextView)v.findViewById(R.id.txselectedarea31);
        txsale31=(TextView)v.findViewById(R.id.txsale31);
        txprofit31=(TextView)v.findViewById(R.id.txprofit31);
        txcropname3=(TextView)v.findViewById(R.id.txcropname3);
        txexpense3 =(TextView)v.findViewById(R.id.txexpense3);
        txselectedarea3=(TextView)v.findViewById(R.id.txselectedarea3);
        txsale3=(TextView)v.findViewById(R.id.txsale3);
        txprofit3=(TextView)v.findViewById(R.id.txprofit3);
        fab_open = AnimationUtils.loadAnimation(getActivity(),R.anim.fab_open);
        linerdeatils2=(LinearLayout)v.findViewById(R.id.linerdeatils2);
        homelabelname=(TextView)v.findViewById(R.id.homelabelname);
        homearea=(TextView)v.findViewById(R.id.homearea);
        homeexpense=(TextView)v.findViewById(R.id.homeexpense);
        homeprofit=(TextView)v.findViewById(R.id.homeprofit);
        homesale=(TextView)v.findViewById(R.id.homesale);
        homecropname=(ImageView)v.findViewById(R.id.homecropname);
        homelabor=(TextView)v.findViewById(R.id.homelabor);
        homeseedingdate=(TextView)v.findViewById(R.id.homeseedingdate);
        homeexpected=(TextView)v.findViewById(R.id.homeexpected);
        cropaddgif=(GifImageView)v.findViewById(R.id.cropaddgif);
        pipeaddgif=(GifImageView)v.findViewById(R.id.pipeaddgif);
        sel=(TextView)v.findViewById(R.id.sel);
        allcategory=(ListView)v.findViewById(R.id.allcategory);
        txselectcategory=(TextView)v.findViewById(R.id.txselectcategory);
        addliner1=(LinearLayout)v.findViewById(R.id.addliner1);
        selcategory=(ListView)v.findViewById(R.id.selcategory);
        txproducename1=(TextView)v.findViewById(R.id.txproducename1);
        txsubcategory=(TextView)v.findViewById(R.id.txsubcategory);
        addliner2=(LinearLayout)v.findViewById(R.id.addliner2);
        txsellocation1=(Spinner)v.findViewById(R.id.txsellocation1);
        txrecordstartdate1=(TextView)v.findViewById(R.id.txrecordstartdate1);
        edseedingdate=(EditText)v.findViewById(R.id.edseedingdate);
        addliner3=(LinearLayout)v.findViewById(R.id.addliner3);
        expectharvestdate1=(EditText)v.findViewById(R.id.expectharvestdate1);
        txareacltivated1=(EditText)v.findViewById(R.id.txareacltivated1);
        txareaunit2=(Spinner)v.findViewById(R.id.txareaunit2);
        txirrigationtype1=(Spinner)v.findViewById(R.id.txirrigationtype1);
        txlabourincharge1=(Spinner)v.findViewById(R.id.txlabourincharge1);
        bthomeaddsale=(ImageButton)v.findViewById(R.id.bthomeaddsale);
        bthomeaddexpense=(ImageButton)v.findViewById(R.id.bthomeaddexpense);
        ibaddlocation=(ImageButton)v.findViewById(R.id.ibaddlocation);
        sellocation=(Spinner)v.findViewById(R.id.sellocation);
        txenterfieldname=(TextView)v.findViewById(R.id.txenterfieldname);
        lineraddfield2=(LinearLayout)v.findViewById(R.id.lineraddfield2);
        linermap=(LinearLayout)v.findViewById(R.id.linermap);
        scroll=(ScrollView)v.findViewById(R.id.scroll);
        relmap2=(RelativeLayout)v.findViewById(R.id.relmap2);
        addmotor=(ImageButton)v.findViewById(R.id.addmotor);
        homerelative5=(RelativeLayout)v.findViewById(R.id.homerelative5);
        txmotorenterlablename2=(EditText)v.findViewById(R.id.txmotorenterlablename2);
        txmotordescription2=(EditText)v.findViewById(R.id.txmotordescription2);
        motorcancel=(Button)v.findViewById(R.id.motorcancel);
        motorsave=(Button)v.findViewById(R.id.motorsave);
        personList = new ArrayList<HashMap<String, String>>();
        students = new ArrayList<String>();
        locationlist = new ArrayList<String>();
        yearlist = new ArrayList<String>();
        singlecroplist = new ArrayList<String>();
        singleyearlist = new ArrayList<String>();
        dates = new ArrayList<String>();
        // The spinner listeners are attached before any adapter is set. Each adapter set later by
        // getspinner or the produce loader then reports its first row as a selection.
        spcropname.setOnItemSelectedListener(new city());
        sploation.setOnItemSelectedListener(new clalocation());
        spyear.setOnItemSelectedListener(new clayear());
        selectproduce.setOnItemSelectedListener(new produ());

        // Reads the same preferences file ("myloginapp") that the rest of the app writes. A
        // missing counter defaults to "0" so that Integer.parseInt in the add buttons gets a
        // number. A missing tokenpass becomes "no" so that the push token is sent near the end of
        // this method.
        SharedPreferences shared = getActivity().getSharedPreferences("myloginapp", 0);
        straccount = (shared.getString("email", ""));
        strcropadd = (shared.getString("cropadd", ""));
        strpipeadd = (shared.getString("pipeadd", ""));
        tokenpass = (shared.getString("tokenpass", ""));
        if (strcropadd.toString().equals("")) {
            strcropadd="0";
        }
        if (strpipeadd.toString().equals("")) {
            strpipeadd="0";
        }
        if (tokenpass.toString().equals("")) {
            tokenpass="no";
        }
        // Three independent requests for the totals, crop card 1 and the chart. Their replies can
        // arrive in any order, and each fills only its own views.
        getfirsthome();
        getsendhome();
        gethomelinechart();
        // Restores the chosen language from an app-private file. If the file is missing, the
        // exception is caught and strlaguage stays empty, which falls through to English below.
        try {
            FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label shows the other language, because tapping it switches to that language.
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
        // Each branch writes the other language to the file, relabels the screen, then reads the
        // file back. strlaguage therefore ends up holding whatever was stored rather than an
        // assigned value.
        txlaguage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (strlaguage.equals("English")) {
                            try {
                                FileOutputStream fileout = getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                                outputWriter.write("Tamil");
                                outputWriter.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tam();
                            txlaguage.setText("English");
                            // Cleared before the file is read back, because the read loop appends
                            // to it.
                            strlaguage="";
                            try {
                                FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                                InputStreamReader InputRead= new InputStreamReader(fileIn);
                                char[] inputBuffer= new char[READ_BLOCK_SIZE];
                                int charRead;
                                while ((charRead=InputRead.read(inputBuffer))>0) {
                                    // char to string conversion
                                    String readstring=String.copyValueOf(inputBuffer,0,charRead);
                                    strlaguage +=readstring;
                                }
                                InputRead.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (strlaguage.equals("Tamil")) {
                            try {
                                FileOutputStream fileout = getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                                outputWriter.write("English");
                                outputWriter.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            eng();
                            txlaguage.setText("Tamil");
                            strlaguage="";
                            try {
                                FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                                InputStreamReader InputRead= new InputStreamReader(fileIn);
                                char[] inputBuffer= new char[READ_BLOCK_SIZE];
                                int charRead;
                                while ((charRead=InputRead.read(inputBuffer))>0) {
                                    // char to string conversion
                                    String readstring=String.copyValueOf(inputBuffer,0,charRead);
                                    strlaguage +=readstring;
                                }
                                InputRead.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileOutputStream fileout = getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                                outputWriter.write("English");
                                outputWriter.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            eng();
                            txlaguage.setText("Tamil");
                            strlaguage="";
                            try {
                                FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                                InputStreamReader InputRead= new InputStreamReader(fileIn);
                                char[] inputBuffer= new char[READ_BLOCK_SIZE];
                                int charRead;
                                while ((charRead=InputRead.read(inputBuffer))>0) {
                                    // char to string conversion
                                    String readstring=String.copyValueOf(inputBuffer,0,charRead);
                                    strlaguage +=readstring;
                                }
                                InputRead.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );

        // The weather icon is text drawn with this bundled icon font. The icon strings set in
        // onLocationChanged only render as glyphs with this typeface.
        weatherFont = Typeface.createFromAsset(getActivity().getAssets(), "weathericons-regular-webfont.ttf");
        currentTemperatureField = (TextView) v.findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) v.findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);
        detailsField = (TextView) v.findViewById(R.id.details_field);

        // Asked whenever location is missing, whatever the microphone's state.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.RECORD_AUDIO}, 101);
        }
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Network-provider fixes, at most every 5000 ms or after 5 metres of movement, go to
            // onLocationChanged. If permission has not been granted, the SecurityException is
            // caught and no updates are registered by this call.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Toggles the filter panel. Opening it empties the three spinners and their parallel lists
        // before getspinner refills them, so repeated opens do not duplicate rows.
        search.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkliner=="true") {
                            liner1.setVisibility(View.VISIBLE);
                            checkliner="false";
                            students.clear();
                            spcropname.setAdapter(null);
                            locationlist.clear();
                            sploation.setAdapter(null);
                            yearlist.clear();
                            spyear.setAdapter(null);
                            singlecroplist.clear();
                            singleyearlist.clear();
                            getspinner();

                        } else  {
                            liner1.setVisibility(View.GONE);
                            checkliner="true";
                        }
                    }
                }
        );
        // Runs the filtered query only when all three spinners are off their placeholder rows.
        // These placeholder strings must match the ones getspinner adds first.
        btgo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(item.toString().equals("Select----Crop"))) {
                            if (!(item2.toString().equals("Select----Location"))) {
                                if (!(item3.toString().equals("Select----Year"))) {
                                    getselectspinnervalue();
                                } else {
                                    Toast.makeText(getActivity(), "Please Select value", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please Select value", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Select value", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );

        // On the finger-up event, deltaX is downX minus upX. A swipe to the left gives a positive
        // delta and shows the next record; a swipe to the right gives a negative delta and shows
        // the previous one. For example, down at 300 and up at 120 gives 180, which calls mnext.
        LinearLayout liner6 = (LinearLayout) v.findViewById(R.id.liner6);
        liner6.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = event.getX();
                            case MotionEvent.ACTION_UP:
                                upX = event.getX();
                                float deltaX = downX - upX;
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
                }
        );

        // Tapping the temperature opens the full weather screen.
        currentTemperatureField.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), WeatherActivity.class);
                        startActivity(intent);
                    }
                }
        );
        // Both map fragments are looked up in the activity's platform fragment manager, not in
        // this support fragment's own manager. That is why onDestroy removes them from the
        // activity's manager.
        MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager() .findFragmentById(R.id.map);
        mapFragment.getMapAsync(onMapReadyCallback1());

        MapFragment mapFragment2 = (MapFragment) getActivity().getFragmentManager() .findFragmentById(R.id.map2);
        mapFragment2.getMapAsync(onMapReadyCallback2());
        maptype.setOnItemSelectedListener(new classmaptype());
        // The map-type listener compares against these exact strings, so renaming an entry here
        // changes which branch it reaches.
        arraymaptype.add("Farm Statistics");
        arraymaptype.add("Pipelines");
        maptype.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraymaptype));

        // Enters field mode on the edit map. It first plays the help animation if the saved count
        // allows, then hides the home scroll, switches the edit map to satellite, attaches the tap
        // handlers and forgets any previous vertices.
        addfield.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, a stored "1" is below 2, so the animation plays and "2" is
                        // saved. The next time, 2 is not below 2, so the animation no longer
                        // appears.
                        int convertedVal = Integer.parseInt(strcropadd);
                        if (convertedVal < 2) {
                            cropaddgif.setVisibility(View.VISIBLE);
                            convertedVal=convertedVal+1;
                            strcropadd= Integer.toString(convertedVal);
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("cropadd", strcropadd);
                            editor.commit();

                            // The help animation is hidden again after 10 seconds.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cropaddgif.setVisibility(View.GONE);
                                }
                            }, 10000);
                        }
                        scroll.setVisibility(View.GONE);
                        relmap2.setVisibility(View.VISIBLE);
                        changeMapMode2(2);
                        googleMap2.setOnMapLongClickListener(homepage.this);
                        googleMap2.setOnMapClickListener(homepage.this);
                        typefied="field";
                        // "fieldadd" matches neither "yes" nor "no", so tapping an existing
                        // polygon while drawing neither deletes it nor opens its details.
                        poly="fieldadd";
                        points.clear();
                        arrayponits.clear();
                        drawing = false;
                    }
                }
        );

        // After the user confirms, the edit map opens with poly set to "yes". The next polygon tap
        // then sends that polygon's vertices to deletedfielddata.
        deletefield.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("are you sure you want to deleted..?");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        scroll.setVisibility(View.GONE);
                                        relmap2.setVisibility(View.VISIBLE);
                                        changeMapMode2(2);
                                        googleMap2.setOnMapClickListener(homepage.this);
                                        poly="yes";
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
                }
        );

        // Enters pipeline mode with the same help-animation rule as the field button, but the
        // animation is hidden after 5.5 seconds. poline is set to "no" so that tapping a stored
        // pipe while drawing does not delete it.
        addpipelines.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int convertedVal = Integer.parseInt(strpipeadd);
                        if (convertedVal < 2) {
                            pipeaddgif.setVisibility(View.VISIBLE);
                            convertedVal=convertedVal+1;
                            strpipeadd= Integer.toString(convertedVal);
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("pipeadd", strpipeadd);
                            editor.commit();

                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pipeaddgif.setVisibility(View.GONE);
                                }
                            }, 5500);
                        }
                        scroll.setVisibility(View.GONE);
                        relmap2.setVisibility(View.VISIBLE);
                        changeMapMode2(2);
                        googleMap2.setOnMapLongClickListener(homepage.this);
                        googleMap2.setOnMapClickListener(homepage.this);
                        typefied="pipelines";
                        poline="no";
                        poly="pipeadd";
                    }
                }
        );

        // After the user confirms, poline is set to "yes" and typefied is emptied. A polyline tap
        // then deletes that pipe. In onMarkerClick, a marker tap falls through to the valve and
        // motor deletion branch, and map taps add nothing.
        deletepipesvalves.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("are you sure you want to deleted..?");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        scroll.setVisibility(View.GONE);
                                        relmap2.setVisibility(View.VISIBLE);
                                        changeMapMode2(2);
                                        googleMap2.setOnMapClickListener(homepage.this);
                                        poline="yes";
                                        typefied="";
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
                }
        );

        // getuserlocation chains on to the farm boundary and farm spinner. getusercoordinates
        // draws the stored shapes on both maps.
        getuserlocation();
        getusercoordinates();

        // Requires item5, which the produce spinner or the land marker sets. typeval then picks
        // the request: "field" adds a new field, "produce" saves the produce form (which sends the
        // shape once the form is accepted), and "cropid" saves the shape under an existing crop's
        // label.
        save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item5.toString().equals("")) {
                            Toast.makeText(getActivity(),"Please Select Produce",Toast.LENGTH_LONG).show();
                        } else {
                            if (typeval.toString().equals("field")) {
                                sendfielddata3();
                            } else if (typeval.toString().equals("produce")) {
                                senddata();
                            }
                            if (typeval.toString().equals("cropid")) {
                                sendfielddata2();
                            }
                        }
                    }
                }
        );

        // Leaves the edit map without saving. Both maps are cleared and the stored shapes redrawn,
        // and drawing and poly are reset so the next add starts a fresh polygon.
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.VISIBLE);
                        relmap2.setVisibility(View.GONE);
                        getusercoordinates();
                        txenterfieldname2.setText("");
                        homerelative2.setVisibility(View.GONE);
                        googleMap2.clear();
                        googleMap.clear();
                        drawing = false;
                        poly="no";
                    }
                }
        );

        // The pipe is sent only with a label. An empty label turns the hint red instead.
        pisave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txenterlablename2.getText().length() != 0) {
                            sendpipedata();
                        } else {
                            txenterlablename2.setHintTextColor(Color.RED);
                        }
                    }
                }
        );

        // Drops the pipe in progress and its collected points, then reloads every stored layer
        // onto the cleared maps.
        picancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getusercoordinates();
                        getpipecoordinates();
                        getvalvescoordinates();
                        getmotorcoordinates();
                        txenterlablename2.setText("");
                        homerelative3.setVisibility(View.GONE);
                        googleMap.clear();
                        googleMap2.clear();
                        scroll.setVisibility(View.VISIBLE);
                        relmap2.setVisibility(View.GONE);
                        arraypipeponits.clear();
                        linespoints.clear();
                        linesdrawing = false;
                    }
                }
        );

        // In valve mode, each map tap places one valve marker and opens the label form for it.
        addvalve.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.GONE);
                        relmap2.setVisibility(View.VISIBLE);
                        changeMapMode2(2);
                        googleMap2.setOnMapLongClickListener(homepage.this);
                        googleMap2.setOnMapClickListener(homepage.this);
                        typefied="valve";
                    }
                }
        );

        // The valves are saved only with a label; otherwise the hint turns red.
        valsave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txvalenterlablename2.getText().length() != 0) {
                            sendvalvesdata();
                        } else {
                            txvalenterlablename2.setHintTextColor(Color.RED);
                        }
                    }
                }
        );

        // Drops the placed valves and redraws all stored layers.
        valcancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.VISIBLE);
                        relmap2.setVisibility(View.GONE);
                        getusercoordinates();
                        getpipecoordinates();
                        getvalvescoordinates();
                        getmotorcoordinates();
                        txvalenterlablename2.setText("");
                        homerelative4.setVisibility(View.GONE);
                        googleMap.clear();
                        googleMap2.clear();
                        arrayvalvesponits.clear();
                        linesdrawing = false;
                    }
                }
        );

        // Closes the crop-details panel opened by a polygon tap and clears the summary texts.
        removelinerdeatils.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txcropname31.setText("");
                        txexpense31.setText("");
                        txselectedarea31.setText("");
                        txsale31.setText("");
                        txprofit31.setText("");
                        linerdeatils2.setVisibility(View.GONE);
                        removelinerdeatils.setVisibility(View.GONE);
                    }
                }
        );

        // The ping waits for its reply, so it runs off the UI thread and the dialog is shown back on it.
        final Handler onlinehandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean netstate = !isOnline();
                onlinehandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded stops the dialog from being built once the fragment is no longer
                        // attached to an activity, since getActivity would then be null.
                        if (netstate == true && isAdded()) {
                            android.app.AlertDialog.Builder builderInner = new android.app.AlertDialog.Builder(getActivity());
                            builderInner.setMessage("No Internet.. please connect internet...");
                            builderInner.setTitle("Internet");
                            builderInner.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builderInner.show();
                        }
                    }
                });
            }
        }).start();

        // Opens a date picker preset to today and reveals the rest of the form. The chosen date is
        // written as year-month-day: monthOfYear is zero-based, so 1 is added, and month and day
        // are not zero-padded. getlabouincage then uses that date to compute the expected harvest.
        edseedingdate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            addliner3.setVisibility(View.VISIBLE);
                            save.setVisibility(View.VISIBLE);
                            cancel.setVisibility(View.VISIBLE);
                            final Calendar c = Calendar.getInstance();
                            int mYear = c.get(Calendar.YEAR);
                            int mMonth = c.get(Calendar.MONTH);
                            int mDay = c.get(Calendar.DAY_OF_MONTH);
                            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    edseedingdate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                    getlabouincage();
                                }
                            }, mYear, mMonth, mDay);

                            datePickerDialog.show();
                    }
                }
        );

        // The record start date is always today, formatted as yyyy-MM-dd in the default locale.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = s.format(new Date());
        txrecordstartdate1.setText(date.toString());

        // Reopens the full category list in place of the form and reloads it from the server.
        // heroList and the adapter are cleared first so that rows are not duplicated.
        txselectcategory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allcategory.setVisibility(View.VISIBLE);
                        addliner1.setVisibility(View.GONE);
                        addliner3.setVisibility(View.GONE);
                        txselectcategory.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        save.setVisibility(View.GONE);
                        heroList.clear();
                        allcategory.setAdapter(null);
                        gettablet();
                    }
                }

        );

        // Reopens the subcategory list for the category already chosen in val. Both backing lists
        // are cleared first so that positions stay aligned.
        txsubcategory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addliner1.setVisibility(View.VISIBLE);
                        txproducename1.setVisibility(View.GONE);
                        addliner2.setVisibility(View.GONE);
                        save.setVisibility(View.GONE);
                        addliner3.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        txsubcategory.setVisibility(View.GONE);
                        personList.clear();
                        heroList.clear();
                        allcategory.setAdapter(null);
                        selectcategory();
                    }
                }
        );

        // The server is asked first whether a sale may be added. checkaddsale opens the sale
        // screen only on "yes".
        bthomeaddsale.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkaddsale();
                    }
                }
        );

        // Same check as the sale button, but it leads to the expense screen.
        bthomeaddexpense.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkaddexpense();
                    }
                }
        );

        // Land mode draws a new farm outline. It works like field mode without the inside-the-farm
        // check, and closing the shape saves it through sendfielddata3.
        ibaddlocation.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.GONE);
                        relmap2.setVisibility(View.VISIBLE);
                        changeMapMode2(2);
                        googleMap2.setOnMapLongClickListener(homepage.this);
                        googleMap2.setOnMapClickListener(homepage.this);
                        typefied="land";
                        poly="landadd";
                        points.clear();
                        arrayponits.clear();
                        drawing = false;
                    }
                }
        );

        // In motor mode, each map tap places a motor marker and opens the motor label and
        // description form.
        addmotor.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.GONE);
                        relmap2.setVisibility(View.VISIBLE);
                        changeMapMode2(2);
                        googleMap2.setOnMapLongClickListener(homepage.this);
                        googleMap2.setOnMapClickListener(homepage.this);
                        typefied="motor";
                    }
                }
        );

        // Closes the motor form and forgets the placed motor points. The markers already drawn
        // stay on the map until the next redraw.
        motorcancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scroll.setVisibility(View.VISIBLE);
                        relmap2.setVisibility(View.GONE);
                        txmotorenterlablename2.setText("");
                        txmotordescription2.setText("");
                        homerelative5.setVisibility(View.GONE);
                        arraymotorponits.clear();
                    }
                }
        );

        // The motors are sent only with a label; otherwise the hint turns red.
        motorsave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txmotorenterlablename2.getText().length() != 0) {
                            sendmotordata();
                        } else {
                            txmotorenterlablename2.setHintTextColor(Color.RED);
                        }
                    }
                }
        );

        // The push token is sent only while tokenpass is "no", and the flag becomes "yes" only
        // when the server confirms. getToken can return null while a token is still being created,
        // in which case nothing is sent this time.
        if (tokenpass.toString().equals("no")) {
            tokenid= FirebaseInstanceId.getInstance().getToken();
            if (tokenid != null) {
                sendtoken();
            }
        }

        return v;
    }

    /**
     * Builds the callback for the main map. When the map arrives it is stored in googleMap. Only
     * with a location permission are my-location, zoom controls, satellite mode and the tap
     * handlers installed. Polyline taps delete the tapped pipe when poline is "yes". Polygon taps
     * delete the shape when poly is "yes", or show its crop details and acreage when poly is "no".
     */
    public OnMapReadyCallback onMapReadyCallback1() {
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap Map) {
                googleMap = Map;
                googleMap.setTrafficEnabled(true);
                googleMap.setBuildingsEnabled(true);
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    googleMap.setOnMarkerClickListener(homepage.this);
                    changeMapMode(2);
                    googleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                        @Override
                        public void onPolylineClick(Polyline polyline) {
                            // Every vertex of the tapped line is collected as "lat,lng", then
                            // deletedpipedata sends them in a single request.
                            if (poline.equals("yes")) {
                                pipeclickponits.clear();
                                List<LatLng> poinst = polyline.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    pipeclickponits.add(to1 + "," + to2);
                                }
                                deletedpipedata();
                            }

                        }
                    });

                    googleMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                        @Override
                        public void onPolygonClick(Polygon polygon) {
                            if (poly.equals("yes")) {
                                // The loop adds the first len-1 vertices and fires the request
                                // when it reaches the last one, so one request carries every
                                // vertex but the final one. For example, with 4 vertices, sub is
                                // 3: vertices 1 to 3 are added while mul climbs to 4, and the
                                // fourth vertex triggers the delete.
                                int len = polygon.getPoints().size();
                                int sub=len-1;
                                int mul=1;
                                List<LatLng> poinst = polygon.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    if (sub >= mul) {
                                        fieldclickponits.add(to1 + "," + to2);
                                        mul += 1;
                                    }else {
                                        deletedfielddata();
                                    }
                                }
                            } else if (poly.equals("no")) {
                                int len = polygon.getPoints().size();
                                int sub=len-1;
                                int mul=1;
                                // Computes the acreage. computeArea gives square metres, which are
                                // rounded to two decimals and multiplied by 0.000247105, the
                                // number of acres in a square metre, then rounded again. For
                                // example, 10000 m² becomes 2.47105, which is shown as 2.47.
                                Double d = SphericalUtil.computeArea(polygon.getPoints());
                                Double d1 = Double.parseDouble(new DecimalFormat(".##").format(d));
                                Double d2 = (d1 * 0.000247105);
                                Double d3 = Double.parseDouble(new DecimalFormat(".##").format(d2));
                                String total2 = String.valueOf(d3);
                                homearea.setText(total2);
                                List<LatLng> poinst = polygon.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    // Same split as the delete branch above: all vertices but the
                                    // last are collected, and the last vertex triggers
                                    // getcropdetails with the collected list.
                                    if (sub>=mul) {
                                        fieldclickponits.add(to1 + "," + to2);
                                        mul += 1;
                                    }else {
                                        getcropdetails();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Builds the callback for the edit map, with the same tap rules as the main map. It does not
     * set a map type here, because every button that opens the edit map calls changeMapMode2(2)
     * itself.
     */
    public OnMapReadyCallback onMapReadyCallback2() {
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap Map) {
                googleMap2 = Map;
                googleMap2.setTrafficEnabled(true);
                googleMap2.setBuildingsEnabled(true);
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap2.setMyLocationEnabled(true);
                    googleMap2.getUiSettings().setZoomControlsEnabled(true);
                    googleMap2.setOnMarkerClickListener(homepage.this);
                    googleMap2.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                        @Override
                        public void onPolylineClick(Polyline polyline) {
                            if (poline.equals("yes")) {
                                pipeclickponits.clear();
                                List<LatLng> poinst = polyline.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    pipeclickponits.add(to1 + "," + to2);
                                }
                                deletedpipedata();
                            }
                        }
                    });
                    googleMap2.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                        @Override
                        public void onPolygonClick(Polygon polygon) {
                            // Delete mode on the edit map. As on the main map, every vertex but
                            // the last is collected, and the last vertex sends the request.
                            if (poly.equals("yes")) {
                                int len = polygon.getPoints().size();
                                int sub=len-1;
                                int mul=1;
                                List<LatLng> poinst = polygon.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    if (sub >= mul) {
                                        fieldclickponits.add(to1 + "," + to2);
                                        mul += 1;
                                    }else {
                                        deletedfielddata();
                                    }
                                }
                            } else if (poly.equals("no")) {
                                int len = polygon.getPoints().size();
                                int sub=len-1;
                                int mul=1;
                                Double d = SphericalUtil.computeArea(polygon.getPoints());
                                Double d1 = Double.parseDouble(new DecimalFormat(".##").format(d));
                                Double d2 = (d1 * 0.000247105);
                                Double d3 = Double.parseDouble(new DecimalFormat(".##").format(d2));
                                String total2 = String.valueOf(d3);
                                homearea.setText(total2);
                                List<LatLng> poinst = polygon.getPoints();
                                for (LatLng p : poinst) {
                                    double lat = p.latitude;
                                    double lng = p.longitude;
                                    String to1 = String.valueOf(lat);
                                    String to2 = String.valueOf(lng);
                                    if (sub>=mul) {
                                        fieldclickponits.add(to1 + "," + to2);
                                        mul += 1;
                                    }else {
                                        getcropdetails();
                                    }
                                }

                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Runs the system ping binary for one echo request and treats exit code 0 as online. It blocks
     * until ping exits, which is why onCreateView calls it from a worker thread. An IO error or an
     * interruption counts as offline.
     */
    public boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int     exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e)          { e.printStackTrace(); }
        catch (InterruptedException e) { e.printStackTrace(); }

        return false;
    }

    /**
     * Runs after onCreateView has read the language file. The title follows that language, and any
     * value other than "Tamil" gives the English title.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (strlaguage.equals("English")) {
            getActivity().setTitle("Home");
        } else if (strlaguage.equals("Tamil")){
            getActivity().setTitle("முகப்பு");
        } else {
            getActivity().setTitle("Home");
        }
    }

    /**
     * Applies the English labels and rebuilds the area-unit and irrigation spinners. The first row
     * of each spinner is a placeholder that classareaunit and classirrigation turn into an empty
     * value, so those strings must stay identical in both places. The listener is attached before
     * the adapter so that the initial selection is reported.
     */
    public void eng() {

        textseedingdate.setText("Seeding\nDate");
        textareacultivated.setText("Area \nCultivated   ");
        txtoex.setText("Total\nExpense");
        txtosa.setText("Total\nSale");
        txtopro.setText("Total\nProfit");
        titlecrop.setText("CROP EXPENSE PROFIT CHART");
        investmentvsprofit.setText("Investments Vs Profit(Break Even Chart)");
        rel1.setBackgroundResource(R.drawable.ams1_1);
        getActivity().setTitle("Home");
        txcropname3.setText("Label Name");
        txexpense3.setText("Expense");
        txselectedarea3.setText("Selected Area(in Acre)");
        txsale3.setText("Sale");
        txprofit3.setText("Profit");
        txareaunit2.setOnItemSelectedListener(new classareaunit());
        arrayareauint.clear();
        arrayareauint.add("Select Type");
        arrayareauint.add("Sqft");
        arrayareauint.add("Kuli");
        arrayareauint.add("Acre");
        arrayareauint.add("Maa");
        arrayareauint.add("Cent");
        txareaunit2.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayareauint));
        txirrigationtype1.setOnItemSelectedListener(new classirrigation());
        arrayirrigation.clear();
        arrayirrigation.add("Select Irrigation Type");
        arrayirrigation.add("Normal");
        arrayirrigation.add("Drip");
        arrayirrigation.add("Sprinkler");
        txirrigationtype1.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayirrigation));
    }

    /**
     * The Tamil counterpart of eng. It keeps the same row order, and its placeholder rows must
     * match the Tamil strings checked in classareaunit and classirrigation.
     */
    public void tam() {
        textseedingdate.setText("விதைப்பு\nதேதி");
        textareacultivated.setText("பகுதி \nபயிரிடுதல்");
        txtoex.setText("\u0bae\u0bc6\u0bbe\u0ba4\u0bcd\u0ba4\n\u0b9a\u0bc6\u0bb2\u0bb5\u0bc1");
        txtosa.setText("\u0bae\u0bc6\u0bbe\u0ba4\u0bcd\u0ba4\n\u0bb5\u0bbf\u0bb1\u0bcd\u0baa\u0ba9\u0bc8");
        txtopro.setText("\u0bae\u0bc6\u0bbe\u0ba4\u0bcd\u0ba4\n\u0bb2\u0bbe\u0baa\u0bae\u0bcd");
        titlecrop.setText("இலாப செலவின அட்டவணை");
        investmentvsprofit.setText("முதலீடுகள் Vs லாபம்(Break Even Chart)");
        rel1.setBackgroundResource(R.drawable.amstamil);
        getActivity().setTitle("முகப்பு");
        txcropname3.setText("லேபிள் பெயர்");
        txexpense3.setText("செலவு");
        txselectedarea3.setText("தேர்ந்தெடுக்கப்பட்ட பகுதி(in ஏக்கர்)");
        txsale3.setText("விற்பனை");
        txprofit3.setText("லாபம்");
        txareaunit2.setOnItemSelectedListener(new classareaunit());
        arrayareauint.clear();
        arrayareauint.add("வகை தேர்ந்தெடு");
        arrayareauint.add("சதுர அடி");
        arrayareauint.add("குழி");
        arrayareauint.add("ஏக்கர்");
        arrayareauint.add("மா");
        arrayareauint.add("சென்ட்");
        txareaunit2.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayareauint));
        txirrigationtype1.setOnItemSelectedListener(new classirrigation());
        arrayirrigation.clear();
        arrayirrigation.add("நீர்ப்பாசன வகை தேர்ந்தெடுக்கவும்");
        arrayirrigation.add("இயல்பான");
        arrayirrigation.add("\u0b9a\u0bc6\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1");
        arrayirrigation.add("ஸ்பிரிங்க்ளர்");
        txirrigationtype1.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayirrigation));
    }

    /**
     * Takes the crop name from the spinner and uses the same position to index singlecroplist and
     * singleyearlist. getspinner fills those lists alongside the crop list, each starting with a
     * placeholder, so that the positions line up.
     */
    class city implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item = parent1.getItemAtPosition(position).toString();
            suitem = singlecroplist.get(position).toString();
            suitem2 = singleyearlist.get(position).toString();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * Keeps the chosen location text, placeholder included. The go button rejects the placeholder.
     */
    class clalocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, final int position, long id) {
            item2 = parent2.getItemAtPosition(position).toString();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent2) {
        }
    }

    /**
     * Keeps the chosen year text, placeholder included. The go button rejects the placeholder.
     */
    class clayear implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent3, View view, final int position, long id) {
            item3 = parent3.getItemAtPosition(position).toString();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent3) {
        }
    }

    /**
     * Switches the home map between its two layers. "Farm Statistics" clears both maps and redraws
     * the shapes with the field buttons. "Pipelines" draws pipes, valves and motors over what is
     * already shown and switches to the pipe buttons.
     */
    class classmaptype implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item1 = parent1.getItemAtPosition(position).toString();
             if (item1.equals("Farm Statistics")) {
                 googleMap.clear();
                 googleMap2.clear();
                 getusercoordinates();
                 linerfield.setVisibility(View.VISIBLE);
                 linerpipe.setVisibility(View.GONE);
                 // poline is set to "no" so that tapping a pipe in the field view does not delete
                 // it.
                 poline="no";
             } else if (item1.equals("Pipelines")) {
                 getpipecoordinates();
                 getvalvescoordinates();
                 getmotorcoordinates();
                 linerfield.setVisibility(View.GONE);
                 linerpipe.setVisibility(View.VISIBLE);
                 // poly is set to "no" so that polygon taps in the pipe view open crop details
                 // instead of deleting anything.
                 poly="no";
             } else if (item1.equals("Moisture Statistics")) {
                 linerfield.setVisibility(View.GONE);
                 linerpipe.setVisibility(View.GONE);
                 poline="no";
                 poly="no";
             }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * Keeps the latest fix as text and starts Function.placeIdTask with it. Its processFinish
     * callback puts the temperature and the HTML icon code on screen, where the icon is rendered
     * with weatherFont. Geocoder failures are caught and ignored.
     */
    @Override
    public void onLocationChanged(final Location location) {

        lati=String.valueOf(location.getLatitude());
        longt= String.valueOf(location.getLongitude());
        Function.placeIdTask asyncTask =new Function.placeIdTask(new Function.AsyncResponse() {
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                currentTemperatureField.setText(weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });

        asyncTask.execute(lati,longt);

        try {
            Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
            gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {

        }
    }

    /**
     * Shown each time the network provider is switched off while updates are registered.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Steps back one record and refetches the card, but never below record 1. At 1 a toast is
     * shown instead.
     */
    public void mprevious() {
        if (countnum > 1) {
            countnum=countnum-1;
            tonum= String.valueOf(countnum);
            getsendhome();
        } else {
            Toast.makeText(getActivity(), "No Value in Previous", Toast.LENGTH_LONG).show();
            empty="no";
        }
    }

    /**
     * An empty ecount, before the first card reply, counts as 0, so paging forward waits for that
     * reply. For example, with ecount "3" and countnum 2, record 3 is requested; at 3 the toast is
     * shown instead.
     */
    public void mnext() {
        int value = ecount.equals("") ? 0 : Integer.parseInt(ecount);
        if (value > countnum) {
            countnum=countnum+1;
            tonum= String.valueOf(countnum);
            getsendhome();
        } else {
            Toast.makeText(getActivity(), "No Value in next", Toast.LENGTH_LONG).show();
            empty="no";
        }
    }

    /**
     * Fetches the account-wide expense, sale and profit totals and writes them into the three
     * value views as received.
     */
    private void getfirsthome() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/gethomestatus.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String toexpense = collegeData.getString("toexpense");
                            String tosale = collegeData.getString("tosale");
                            String toprofit = collegeData.getString("toprofit");
                            valtoex.setText(toexpense);
                            valtosa.setText(tosale);
                            valtopro.setText(toprofit);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches crop record num for this account and fills the card. It also stores the server's
     * record count in ecount, which bounds mnext. The crop image is loaded by Picasso from the
     * returned ecropname value, with a fallback drawable while loading or on error.
     */
    private void getsendhome() {
        final String email = straccount.toString();
        final String num = tonum.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/gethomedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String ecropname = collegeData.getString("ecropname");
                            String elocation = collegeData.getString("elocation");
                            String eseedingdate = collegeData.getString("eseedingdate");
                            String eareacultivated = collegeData.getString("eareacultivated");
                            String eareaunit = collegeData.getString("eareaunit");
                            String eexpense = collegeData.getString("eexpense");
                            String esale = collegeData.getString("esale");
                            String eprofit = collegeData.getString("eprofit");
                            // ecount is refreshed on every card reply, so paging always uses the
                            // latest count from the server.
                            ecount=collegeData.getString("ecount");
                            imagesJSON = response;
                            txlocation1.setText(elocation+"\t");
                            txseeding1.setText(eseedingdate+"\t\t\t ");
                            txareacul1.setText(" "+eareacultivated+" "+eareaunit);
                            txexpense1.setText(eexpense+"\t ");
                            txsale1.setText(esale);
                            txprofit1.setText(" "+eprofit);
                            fexpense= Float.parseFloat(eexpense);
                            fsale= Float.parseFloat(esale);
                            fprofit= Float.parseFloat(eprofit);
                            Picasso.with(getActivity()).load(ecropname).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(txcropname1);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the filter choices. Each list gets its placeholder first, then the non-empty values
     * from every row, and the three spinners are rebound. The placeholders must match the strings
     * the go button rejects.
     */
    private void getspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/gethomespinnerkey.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            students.add("Select----Crop");
                            locationlist.add("Select----Location");
                            yearlist.add("Select----Year");
                            singlecroplist.add("Select----Crop");
                            singleyearlist.add("Select----Crop");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                crop_name = collegeData.getString("crop_name");
                                String location = collegeData.getString("location");
                                String year = collegeData.getString("year");
                                String singlecrop = collegeData.getString("singlecrop");
                                String singleyear = collegeData.getString("singleyear");
                                if (crop_name != null && !crop_name.isEmpty()) {
                                    resw = crop_name;
                                    students.add(resw);
                                }
                                if (location != null && !location.isEmpty()) {
                                    locationlist.add(location);
                                }
                                if (year != null && !year.isEmpty()) {
                                    yearlist.add(year);
                                }
                                if (singlecrop != null && !singlecrop.isEmpty()) {
                                    singlecroplist.add(singlecrop);
                                }
                                if (singleyear != null && !singleyear.isEmpty()) {
                                    singleyearlist.add(singleyear);
                                }

                            }
                            spcropname.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, students));
                            sploation.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, locationlist));
                            spyear.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, yearlist));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the filtered query. It uses suitem and suitem2 from the parallel lists rather than the
     * displayed crop text, plus the chosen location and year. The reply has the same shape as the
     * card reply and fills the same views; countnum is left unchanged.
     */
    private void getselectspinnervalue() {
        final String email = straccount.toString();
        final String ecropname = suitem.toString();
        final String elocation = item2.toString();
        final String eyear = item3.toString();
        final String singleyear = suitem2.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/gethomespinnervalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String ecropname = collegeData.getString("ecropname");
                            String elocation = collegeData.getString("elocation");
                            String eseedingdate = collegeData.getString("eseedingdate");
                            String eareacultivated = collegeData.getString("eareacultivated");
                            String eareaunit = collegeData.getString("eareaunit");
                            String eexpense = collegeData.getString("eexpense");
                            String esale = collegeData.getString("esale");
                            String eprofit = collegeData.getString("eprofit");
                            ecount=collegeData.getString("ecount");
                            imagesJSON = response;
                            txlocation1.setText(elocation+"\t");
                            txseeding1.setText(eseedingdate+"\t\t\t");
                            txareacul1.setText(" "+eareacultivated+" "+eareaunit);
                            txareaunit1.setText(eareaunit);
                            txexpense1.setText(eexpense+"\t\t");
                            txsale1.setText(esale);
                            txprofit1.setText(eprofit);
                            fexpense= Float.parseFloat(eexpense);
                            fsale= Float.parseFloat(esale);
                            fprofit= Float.parseFloat(eprofit);
                            Picasso.with(getActivity()).load(ecropname).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(txcropname1);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("ecropname", ecropname);
                params.put("elocation", elocation);
                params.put("eyear", eyear);
                params.put("singleyear", singleyear);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Builds three single-bar data sets (expense, sale, profit) from the current card's numbers,
     * all at x index 0, each with its own colour.
     */
    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        BarEntry v1e1 = new BarEntry(fexpense, 0);
        valueSet1.add(v1e1);

        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        BarEntry v2e1 = new BarEntry(fsale, 0);
        valueSet2.add(v2e1);

        ArrayList<BarEntry> valueSet3 = new ArrayList<>();
        BarEntry v3e1 = new BarEntry(fprofit, 0);
        valueSet3.add(v3e1);

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expense");
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Sale");
        barDataSet2.setColor(Color.rgb(218, 10, 10));
        BarDataSet barDataSet3 = new BarDataSet(valueSet3, "Profit");
        barDataSet3.setColor(Color.rgb(228, 147, 6));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);
        return dataSets;
    }

    /**
     * One empty label for the single x slot used by getDataSet.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        xAxis.add("");
        return xAxis;
    }

    /**
     * Builds the investment-versus-profit chart. Each reply row adds its month label, its
     * investment parsed as an int and its profit truncated to an int; for example, "1250.75"
     * becomes 1250. Each point takes its row position as x index, and both lines share the month
     * labels in dates.
     */
    private void gethomelinechart() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/gethomepagelinechartvalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                month = collegeData.getString("month");
                                totalinves = collegeData.getString("totalinves");
                                profit = collegeData.getString("profit");
                                int inum = new Double(profit).intValue();
                                dates.add(month);
                                entries.add(new Entry(Integer.parseInt(totalinves), i));
                                entry.add(new Entry(inum, i));
                            }

                            ArrayList<LineDataSet> lines = new ArrayList<LineDataSet>();
                            String[] ss={"1","2","3","4","5","6"};
                            LineDataSet lDataSet1 = new LineDataSet(entries, "Investments");
                            lDataSet1.setColor(Color.rgb(0,51,255));
                            lDataSet1.setDrawFilled(true);
                            lines.add(lDataSet1);

                            LineDataSet lDataSet2 = new LineDataSet(entry, "Profit");
                            lDataSet2.setColor(Color.rgb(255,0,0));
                            lDataSet2.setDrawFilled(true);
                            lines.add(lDataSet2);

                            XAxis xa=lineChart1.getXAxis();
                            xa.setPosition(XAxis.XAxisPosition.BOTTOM);

                            // The month labels and both lines are joined here, so dates must have
                            // one label per x index used by the entries.
                            LineData data = new LineData(dates, lines);
                            lineChart1.setData(data);

                            lineChart1.animateY(5000);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Maps a code to a map type on the main map: 0 none, 1 normal, 2 satellite, 3 terrain, 4
     * hybrid. Other codes, or a map that has not arrived yet, leave it unchanged.
     */
    private void changeMapMode(final int mapMode) {
        if (googleMap != null) {
            switch (mapMode) {
                case 0:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                    break;

                case 1:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;

                case 2:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;

                case 3:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;

                case 4:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same mapping as changeMapMode, applied to the edit map.
     */
    private void changeMapMode2(final int mapMode) {
        if (googleMap2 != null) {
            switch (mapMode) {
                case 0:
                    googleMap2.setMapType(GoogleMap.MAP_TYPE_NONE);
                    break;

                case 1:
                    googleMap2.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;

                case 2:
                    googleMap2.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;

                case 3:
                    googleMap2.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;

                case 4:
                    googleMap2.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds a tap to whatever typefied is drawing. In field mode, only taps inside the farm
     * boundary count. The first accepted tap creates the remembered first marker and a polygon
     * seeded with that point; later taps only add markers, and the polygon receives all points
     * when that first marker is tapped. In pipe mode, the polyline is redrawn through all points
     * on each tap after the first.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (typefied.equals("field")) {
            if (PolyUtil.containsLocation(point, points2, true)) {
                points.add(point);
                if (!drawing) {
                    myMarker = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                    PolygonOptions rectOptions = new PolygonOptions()
                            .strokeWidth(2)
                            .fillColor(Color.rgb(164, 184, 130))
                            .strokeColor(Color.rgb(255, 255, 255))
                            .add(point);
                    polygon = googleMap2.addPolygon(rectOptions);
                    drawing = true;
                } else {
                    googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                }
            }else{
                Toast.makeText(getContext(), "Please draw the crop inside the farm", Toast.LENGTH_LONG).show();
            }
        } else if (typefied.equals("pipelines")) {
            linespoints.add(point);
            if (!linesdrawing) {
                googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                // The pipe polyline is created empty and red, 5 px wide, with geodesic segments.
                // Its points are set on the second and later taps.
                PolylineOptions options = new PolylineOptions().width(5).color(Color.RED).geodesic(true);
                polyline = googleMap2.addPolyline(options);
                linesdrawing = true;
            } else {
                myMarkerpipe = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                polyline.setPoints(linespoints);
            }
        } else if (typefied.equals("valve")) {
            // Each valve tap opens the label form and records one "lat,lng" entry, so one save can
            // carry several valves.
            homerelative4.setVisibility(View.VISIBLE);
            googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.volve2)).anchor(0.2f, 1f).position(point));
            double lat = point.latitude;
            double lng = point.longitude;
            String to1 = String.valueOf(lat);
            String to2 = String.valueOf(lng);
            arrayvalvesponits.add(to1 + "," + to2);
        } else if (typefied.equals("motor")) {
            homerelative5.setVisibility(View.VISIBLE);
            googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.motor)).anchor(0.2f, 1f).position(point));
            double lat = point.latitude;
            double lng = point.longitude;
            String to1 = String.valueOf(lat);
            String to2 = String.valueOf(lng);
            arraymotorponits.add(to1 + "," + to2);
        } else if (typefied.equals("land")) {
            points.add(point);
            if (!drawing) {
                myMarker = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                PolygonOptions rectOptions = new PolygonOptions()
                        .strokeWidth(2)
                        .fillColor(Color.rgb(164, 184, 130))
                        .strokeColor(Color.rgb(255, 255, 255))
                        .add(point);
                polygon = googleMap2.addPolygon(rectOptions);
                drawing = true;
            } else {
                googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
            }
        }
    }

    /**
     * A long press is handled exactly like a tap, so either gesture places points in every mode.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        if (typefied.equals("field")) {
            if (PolyUtil.containsLocation(point, points2, true)) {
                points.add(point);
                if (!drawing) {
                    myMarker = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                    PolygonOptions rectOptions = new PolygonOptions()
                            .strokeWidth(2)
                            .fillColor(Color.rgb(164, 184, 130))
                            .strokeColor(Color.rgb(255, 255, 255))
                            .add(point);
                    polygon = googleMap2.addPolygon(rectOptions);
                    drawing = true;
                } else {
                    googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                }
            }else{
                Toast.makeText(getContext(), "Please draw the crop inside the farm", Toast.LENGTH_LONG).show();
            }

        } else if (typefied.equals("pipelines")) {
            linespoints.add(point);
            if (!linesdrawing) {
                googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                PolylineOptions options = new PolylineOptions().width(5).color(Color.RED).geodesic(true);
                polyline = googleMap2.addPolyline(options);
                linesdrawing = true;
            } else {
                myMarkerpipe = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                polyline.setPoints(linespoints);
            }
        } else if (typefied.equals("valve")) {
            homerelative4.setVisibility(View.VISIBLE);
            googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.volve2)).anchor(0.2f, 1f).position(point));
            double lat = point.latitude;
            double lng = point.longitude;
            String to1 = String.valueOf(lat);
            String to2 = String.valueOf(lng);
            arrayvalvesponits.add(to1 + "," + to2);
        } else if (typefied.equals("motor")) {
            homerelative5.setVisibility(View.VISIBLE);
            googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.motor)).anchor(0.2f, 1f).position(point));
            double lat = point.latitude;
            double lng = point.longitude;
            String to1 = String.valueOf(lat);
            String to2 = String.valueOf(lng);
            arraymotorponits.add(to1 + "," + to2);
        } else if (typefied.equals("land")) {
            points.add(point);
            if (!drawing) {
                myMarker = googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
                PolygonOptions rectOptions = new PolygonOptions()
                        .strokeWidth(2)
                        .fillColor(Color.rgb(164, 184, 130))
                        .strokeColor(Color.rgb(255, 255, 255))
                        .add(point);
                polygon = googleMap2.addPolygon(rectOptions);
                drawing = true;
            } else {
                googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
            }
        }
    }

    /**
     * Finishes or acts on shapes. In field mode, tapping the first marker closes the polygon,
     * stops further taps, shows its raw area in square metres, loads the produce choices and
     * copies the vertices into arrayponits. In pipe mode, tapping the newest marker copies the
     * pipe's points and opens the label form. Otherwise, with poline "yes", a tapped marker's
     * position is sent for deletion. Returning false keeps the default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (typefied.equals("field")) {
            if (marker.equals(myMarker)) {
                producelist.clear();
                selectproduce.setAdapter(null);
                getspinnerproduce();
                polygon.setPoints(points);
                googleMap2.setOnMapClickListener(null);
                Double d = SphericalUtil.computeArea(points);
                String total2 = String.valueOf(d);
                homerelative2.setVisibility(View.VISIBLE);
                selectproduce.setVisibility(View.VISIBLE);
                txselectarea2.setText(total2);
                List<LatLng> poinst = points;
                for (LatLng p : poinst) {
                    double lat = p.latitude;
                    double lng = p.longitude;
                    String to1 = String.valueOf(lat);
                    String to2 = String.valueOf(lng);
                    arrayponits.add(to1 + "," + to2);
                }
            }
        } else if (typefied.equals("pipelines")) {
            if (marker.equals(myMarkerpipe)) {
                homerelative3.setVisibility(View.VISIBLE);
                googleMap2.setOnMapClickListener(null);
                List<LatLng> poinst = linespoints;
                for (LatLng p : poinst) {
                    double lat = p.latitude;
                    double lng = p.longitude;
                    String to1 = String.valueOf(lat);
                    String to2 = String.valueOf(lng);
                    arraypipeponits.add(to1 + "," + to2);
                }
            }
        } else if (poline.equals("yes")) {
            arrayvalvesponits.clear();
            LatLng p = marker.getPosition();
            double lat = p.latitude;
            double lng = p.longitude;
            String to1 = String.valueOf(lat);
            String to2 = String.valueOf(lng);
            arrayvalvesponits.add(to1 + "," + to2);
            deletedvalvesdata();
        }

        // Closing a land outline sets produce to "Others" and typeval to "field". Save then sends
        // it through sendfielddata3 under the name typed into txenterfieldname2.
        if (typefied.equals("land")) {
            if (marker.equals(myMarker)) {
                producelist.clear();
                selectproduce.setAdapter(null);
                getspinnerproduce();
                polygon.setPoints(points);
                googleMap2.setOnMapClickListener(null);
                Double d = SphericalUtil.computeArea(points);
                String total2 = String.valueOf(d);
                homerelative2.setVisibility(View.VISIBLE);
                txselectarea2.setText(total2);
                item5="Others";
                selectproduce.setVisibility(View.GONE);
                lineraddfield2.setVisibility(View.VISIBLE);
                txenterfieldname2.setText("");
                txenterfieldname.setVisibility(View.VISIBLE);
                txenterfieldname2.setVisibility(View.VISIBLE);
                lineraddfield.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
                typeval="field";
                List<LatLng> poinst = points;
                for (LatLng p : poinst) {
                    double lat = p.latitude;
                    double lng = p.longitude;
                    String to1 = String.valueOf(lat);
                    String to2 = String.valueOf(lng);
                    arrayponits.add(to1 + "," + to2);
                }
            }
        }
        return false;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    /**
     * Reads the account's default farm name into item10, then starts getfarmlocation, which needs
     * item10, and getlocationspinner, which puts that name first.
     */
    private void getuserlocation() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getuserfieldlocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String elatlng = collegeData.getString("elatlng");
                            elocationname=collegeData.getString("elocationname");
                            item10=elocationname.toString();
                            getfarmlocation();
                            getlocationspinner();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Centres both maps at zoom 17 on the farm's first boundary point. It expects both maps to
     * have arrived already.
     */
    private void moveMap() {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
        googleMap2.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
    }

    /**
     * Rebuilds the produce spinner: a placeholder first, then the account's non-empty produce
     * names, then a final "Produce" row. The produ listener treats the placeholder, "Field" and
     * "Produce" specially, and any other row as an existing crop.
     */
    private void getspinnerproduce() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getuserproduce.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            producelist.add("Select----Produce");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String sproduce = collegeData.getString("sproduce");
                                if (sproduce != null && !sproduce.isEmpty()) {
                                    sprodu = sproduce;
                                    producelist.add(sprodu);
                                }
                            }
                            producelist.add("Produce");
                            selectproduce.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, producelist));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the produce form with the chosen category and subcategory, location, dates, area,
     * unit, irrigation and labour. The raw reply is shown as a toast before it is parsed. On
     * "yes", the closed shape is sent by sendfielddata under the subcategory name.
     */
    private void senddata() {
        final String email = straccount.toString();
        final String categoryname = txselectcategory.getText().toString();
        final String producename = txsubcategory.getText().toString();
        final String location = item9.toString();
        final String recordstartdate = txrecordstartdate1.getText().toString();
        final String seedingdate = edseedingdate.getText().toString();
        final String expectedharvest = expectharvestdate1.getText().toString();
        final String areacultivated = txareacltivated1.getText().toString();
        final String areaunit = item7.toString();
        final String irrigationtype = item8.toString();
        final String labour = item6.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                sendfielddata();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("categoryname", categoryname);
                params.put("producename", producename);
                params.put("location", location);
                params.put("recordstartdate", recordstartdate);
                params.put("seedingdate", seedingdate);
                params.put("expectedharvest", expectedharvest);
                params.put("areacultivated", areacultivated);
                params.put("areaunit", areaunit);
                params.put("irrigationtype", irrigationtype);
                params.put("labour", labour);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Serialises the shape. Arrays.toString gives "[a,b, c,d]"; the brackets are cut and the
     * spaces removed, leaving "a,b,c,d". For example, entries "11.1,77.2" and "11.3,77.4" become
     * "11.1,77.2,11.3,77.4". An empty list gives "[]", which becomes an empty string.
     */
    private void sendfielddata() {
        String str = Arrays.toString(arrayponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txsubcategory.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitcropcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            // On "yes", the edit map is closed, its tap handlers are removed, both
                            // maps are cleared and redrawn, and the main map starts sending its
                            // taps to this fragment. poly goes back to "no" so that shape taps
                            // show details again.
                            if (res.equals("yes")) {
                                homerelative2.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                                googleMap.setOnMapClickListener(homepage.this);
                                poly="no";
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same request and success handling as sendfielddata, but the label comes from
     * txenterfieldname2, which the produce listener fills with the chosen crop's name.
     */
    private void sendfielddata2() {
        String str = Arrays.toString(arrayponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txenterfieldname2.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitcropcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                homerelative2.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                                googleMap.setOnMapClickListener(homepage.this);
                                poly="no";
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same serialisation and success handling, but posts to the add-field script so that the shape
     * is stored as a new field or farm outline under the typed name.
     */
    private void sendfielddata3() {
        String str = Arrays.toString(arrayponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txenterfieldname2.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/addfield.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                homerelative2.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                                googleMap.setOnMapClickListener(homepage.this);
                                poly="no";
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Serialises the tapped shape's vertices and clears fieldclickponits at once, so the next tap
     * starts from an empty list. On "yes", it returns to the home scroll, restores poly to "no"
     * and redraws only the shapes.
     */
    private void deletedfielddata() {
        String str = Arrays.toString(fieldclickponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        fieldclickponits.clear();
        final String email = straccount.toString();
        final String elocation = st.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/deletedcropcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                poly="no";
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches every stored shape and draws it on both maps. Each elatlng text alternates latitude
     * and longitude: na starts at "on" to take a latitude and flips after each value. For example,
     * "11.1,77.2,11.3,77.4" yields two LatLng points. Each pair also adds a polygon seeded with
     * that point and a random fill colour. The last pair added for a record then receives the
     * whole vertex list and is made clickable, so taps reach the polygon click handlers.
     */
    private void getusercoordinates() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getcropcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String elatlng = collegeData.getString("elatlng");
                                if (elatlng != null && !elatlng.isEmpty()) {
                                    String[] latlong = elatlng.split(",");
                                    String na = "on";
                                    points.clear();
                                    for (String getData : latlong) {
                                        if (na.equals("on")) {
                                            latitude2 = Double.parseDouble(getData);
                                            na = "off";
                                        } else {
                                            Random r = new Random();
                                            // Each channel is drawn from 0 to 255, so every shape
                                            // gets an independent random fill colour.
                                            int red = r.nextInt(256 - 0) + 0;
                                            int green = r.nextInt(256 - 0) + 0;
                                            int blue = r.nextInt(256 - 0) + 0;
                                            longitude2 = Double.parseDouble(getData);
                                            na = "on";
                                            LatLng location = new LatLng(latitude2, longitude2);
                                            points.add(location);
                                            PolygonOptions rectOptions = new PolygonOptions()
                                                    .strokeWidth(2)
                                                    .fillColor(Color.rgb(red, green, blue))
                                                    .strokeColor(Color.rgb(255, 255, 255))
                                                    .add(location);
                                            polygon1 = googleMap.addPolygon(rectOptions);
                                            polygon = googleMap2.addPolygon(rectOptions);
                                        }
                                    }
                                    polygon.setClickable(true);
                                    polygon.setPoints(points);
                                    polygon1.setClickable(true);
                                    polygon1.setPoints(points);
                                    // Emptied after each record so the next record's vertices
                                    // start fresh. The shared points list is left empty when this
                                    // reply is done.
                                    points.clear();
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the finished pipe's points under the typed label and the selected farm. On "yes", it
     * resets the pipe state, removes the edit map's tap handlers, and redraws shapes, pipes,
     * valves and motors.
     */
    private void sendpipedata() {
        String str = Arrays.toString(arraypipeponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txenterlablename2.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitpipecoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                arraypipeponits.clear();
                                linesdrawing = false;
                                linespoints.clear();
                                homerelative3.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                                getpipecoordinates();
                                getvalvescoordinates();
                                getmotorcoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the tapped pipe's vertices for deletion. On "yes", it sets poline back to "no" so that
     * further taps no longer delete, then redraws every layer.
     */
    private void deletedpipedata() {
        String str = Arrays.toString(pipeclickponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/deletedpipecoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                poline="no";
                                googleMap.clear();
                                googleMap2.clear();
                                getusercoordinates();
                                getpipecoordinates();
                                getvalvescoordinates();
                                getmotorcoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Draws every stored pipe on both maps. The alternating latitude/longitude parsing matches
     * getusercoordinates. Each pair creates an empty polyline; after a record's values are read,
     * the newest pair receives the record's points and is made clickable, which lets the polyline
     * handlers delete it.
     */
    private void getpipecoordinates() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getpipecoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String elatlng = collegeData.getString("elatlng");
                                String[] latlong = elatlng.split(",");
                                String na = "on";
                                linespoints.clear();
                                for (String getData : latlong) {

                                    if (na.equals("on")) {
                                        latitude2 = Double.parseDouble(getData);
                                        na = "off";
                                    } else {
                                        longitude2 = Double.parseDouble(getData);
                                        na = "on";
                                        LatLng location = new LatLng(latitude2, longitude2);
                                        linespoints.add(location);
                                        PolylineOptions options = new PolylineOptions().width(5).color(Color.RED).geodesic(true);
                                        polyline1 = googleMap.addPolyline(options);
                                        polyline = googleMap2.addPolyline(options);
                                        linesdrawing = true;
                                    }
                                }
                                polyline1.setClickable(true);
                                polyline1.setPoints(linespoints);
                                polyline.setClickable(true);
                                polyline.setPoints(linespoints);
                                linespoints.clear();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends every valve placed since the form opened as one comma-joined list, under one label and
     * the selected farm. On "yes", it clears the form, detaches the map taps and redraws all
     * layers.
     */
    private void sendvalvesdata() {
        String str = Arrays.toString(arrayvalvesponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txvalenterlablename2.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitvalvescoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                googleMap.setOnMapClickListener(null);
                                arrayvalvesponits.clear();
                                txvalenterlablename2.setText("");
                                homerelative4.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap2.clear();
                                googleMap.clear();
                                getusercoordinates();
                                getpipecoordinates();
                                getvalvescoordinates();
                                getmotorcoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Draws a valve icon on both maps for every latitude/longitude pair. A single stored record
     * may therefore produce several valves.
     */
    private void getvalvescoordinates() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getvalvescoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String elatlng = collegeData.getString("elatlng");
                                String[] latlong = elatlng.split(",");
                                String na = "on";
                                for (String getData : latlong) {

                                    if (na.equals("on")) {
                                        latitude2 = Double.parseDouble(getData);
                                        na = "off";
                                    } else {
                                        longitude2 = Double.parseDouble(getData);
                                        na = "on";
                                        LatLng location = new LatLng(latitude2, longitude2);
                                        googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.volve2)).anchor(0.2f, 1f).position(location));
                                        googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.volve2)).anchor(0.2f, 1f).position(location));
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the one tapped marker position for deletion. On "yes", poline returns to "no" and all
     * layers are redrawn.
     */
    private void deletedvalvesdata() {
        String str = Arrays.toString(arrayvalvesponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/deletedvalvescoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                poline="no";
                                arrayvalvesponits.clear();
                                googleMap2.clear();
                                googleMap.clear();
                                getusercoordinates();
                                getpipecoordinates();
                                getvalvescoordinates();
                                getmotorcoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Asks for the crop stored under the tapped polygon's vertices and opens the animated details
     * panel with its name, money figures, labour, dates and image. fieldclickponits is cleared
     * only once a reply has been parsed.
     */
    private void getcropdetails() {
        String str = Arrays.toString(fieldclickponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getcropdetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String toname = collegeData.getString("toname");
                            String toexpense = collegeData.getString("toexpense");
                            String tosale = collegeData.getString("tosale");
                            String toprofit = collegeData.getString("toprofit");
                            String ecropname=collegeData.getString("ecropname");
                            String eseedingdate = collegeData.getString("eseedingdate");
                            String eexpected = collegeData.getString("eexpected");
                            String elabor = collegeData.getString("elabor");
                            fieldclickponits.clear();
                            removelinerdeatils.setVisibility(View.VISIBLE);
                            linerdeatils2.setVisibility(View.VISIBLE);
                            linerdeatils2.startAnimation(fab_open);
                            homelabelname.setText(toname);
                            homeexpense.setText(toexpense);
                            homeprofit.setText(toprofit);
                            homesale.setText(tosale);
                            homelabor.setText(elabor);
                            homeseedingdate.setText(eseedingdate);
                            homeexpected.setText(eexpected);
                            Picasso.with(getActivity()).load(ecropname).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(homecropname);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the placed motor points with their label, description and the selected farm. On "yes",
     * it clears the form, detaches the map taps and redraws every layer.
     */
    private void sendmotordata() {
        String str = Arrays.toString(arraymotorponits.toArray());
        String st = str.substring(1, str.length() - 1).replace(" ", "").trim();
        final String email = straccount.toString();
        final String elocation = st.toString();
        final String labelname = txmotorenterlablename2.getText().toString();
        final String description = txmotordescription2.getText().toString();
        final String farm = item10.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitmotorcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                scroll.setVisibility(View.VISIBLE);
                                relmap2.setVisibility(View.GONE);
                                googleMap.setOnMapClickListener(null);
                                arraymotorponits.clear();
                                txmotorenterlablename2.setText("");
                                txmotordescription2.setText("");
                                homerelative5.setVisibility(View.GONE);
                                googleMap2.setOnMapLongClickListener(null);
                                googleMap2.setOnMapClickListener(null);
                                googleMap2.clear();
                                googleMap.clear();
                                getusercoordinates();
                                getpipecoordinates();
                                getvalvescoordinates();
                                getmotorcoordinates();
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("elocation", elocation.toString());
                params.put("labelname", labelname);
                params.put("description", description);
                params.put("farm", farm);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Draws a motor icon on both maps for every latitude/longitude pair in each stored record. It
     * parses into latitude3 and longitude3.
     */
    private void getmotorcoordinates() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getmotorcoordinates.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String elatlng = collegeData.getString("elatlng");
                                String[] latlong = elatlng.split(",");
                                String na = "on";
                                for (String getData : latlong) {

                                    if (na.equals("on")) {
                                        latitude3 = Double.parseDouble(getData);
                                        na = "off";
                                    } else {
                                        longitude3 = Double.parseDouble(getData);
                                        na = "on";
                                        LatLng location = new LatLng(latitude3, longitude3);
                                        googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.motor)).anchor(0.2f, 1f).position(location));
                                        googleMap2.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.motor)).anchor(0.2f, 1f).position(location));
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter for the category list. Each call inflates a fresh row from resource, shows the
     * category name and loads its image by Picasso, with a fallback drawable while loading or on
     * error.
     */
    public class MyListAdapter1 extends ArrayAdapter<listaddproducedetails> {
        Context context;
        int resource;
        List<listaddproducedetails> heroList;

        public MyListAdapter1(Context context, int resource, List<listaddproducedetails> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);
            ImageView categoryimg = (ImageView) view.findViewById(R.id.categoryimg);
            TextView txcategoryname = (TextView) view.findViewById(R.id.categoryname);
            listaddproducedetails hero = heroList.get(position);
            Picasso.with(getActivity()).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(categoryimg);
            txcategoryname.setText(hero.getcategory());
            return view;
        }
    }

    /**
     * The same row rendering as MyListAdapter1, used for the subcategory list.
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

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);
            ImageView categoryimg = (ImageView) view.findViewById(R.id.categoryimg);
            TextView txcategoryname = (TextView) view.findViewById(R.id.categoryname);
            listaddproducedetails hero = heroList.get(position);
            Picasso.with(getActivity()).load(hero.getcropimage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(categoryimg);
            txcategoryname.setText(hero.getcategory());
            return view;
        }
    }

    /**
     * Loads every category (no parameters are sent) into heroList and personList at matching
     * positions, then binds the list. The list's height is then set to the sum of its measured row
     * heights plus the dividers between rows. For example, 3 rows of 120 px with 2 px dividers
     * give 360 + 2 × 2 = 364.
     */
    private void gettablet() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddproduceallcategory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String ecropimage = collegeData.getString("ecropimage");
                                String ecategory = collegeData.getString("ecategory");
                                for (int k = 0; k < 1; k++) {
                                    imagesJSON = response;
                                }
                                HashMap<String, String> persons = new HashMap<String, String>();
                                persons.put("ecategory", ecategory);
                                personList.add(persons);
                                heroList.add(
                                        new listaddproducedetails(
                                                ecategory,
                                                ecropimage
                                        )
                                );
                            }
                            MyListAdapter1 adapter = new MyListAdapter1(getActivity(), R.layout.listcategory, heroList);
                            allcategory.setAdapter(adapter);
                            ListAdapter listAdapter = allcategory.getAdapter();
                            // The item click is attached only when at least one row exists, so an
                            // empty reply leaves the list without a click handler.
                            if (listAdapter != null && listAdapter.getCount() > 0) {    // start cal to set dynamic height of list view
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(allcategory.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;

                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, allcategory);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }

                                ViewGroup.LayoutParams params = allcategory.getLayoutParams();
                                params.height = totalHeight + (allcategory.getDividerHeight() * (listAdapter.getCount() - 1));
                                allcategory.setLayoutParams(params);
                                allcategory.requestLayout();
                                allcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The chosen name is read from personList by the clicked
                                        // position. Both lists are then cleared and the
                                        // subcategories of that category are loaded.
                                        val = personList.get(position).get("ecategory");
                                        allcategory.setVisibility(View.GONE);
                                        addliner1.setVisibility(View.VISIBLE);
                                        txselectcategory.setVisibility(View.VISIBLE);
                                        txselectcategory.setText(val.toString());
                                        personList.clear();
                                        heroList.clear();
                                        allcategory.setAdapter(null);
                                        selectcategory();
                                    }
                                });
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
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the subcategories of the category in val, using the same row-filling and height rule
     * as gettablet. A click stores the name in val2 and txsubcategory. That text is later sent as
     * the produce name, as the shape label, and as the crop name for the labour lookup.
     */
    private void selectcategory() {
        final String subcategory = val.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddproducesubcategory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String ecropimage = collegeData.getString("ecropimage");
                                String ecategory = collegeData.getString("ecategory");
                                for (int k = 0; k < 1; k++) {
                                    imagesJSON = response;
                                }
                                HashMap<String, String> persons = new HashMap<String, String>();
                                persons.put("ecategory", ecategory);
                                personList.add(persons);
                                heroList.add(
                                        new listaddproducedetails(
                                                ecategory,
                                                ecropimage
                                        )
                                );
                            }
                            MyListAdapter2 adapter = new MyListAdapter2(getActivity(), R.layout.listcategory, heroList);
                            selcategory.setAdapter(adapter);
                            selcategory.setVisibility(View.VISIBLE);
                            ListAdapter listAdapter = selcategory.getAdapter();
                            if (listAdapter != null && listAdapter.getCount() > 0) {    // start cal to set dynamic height of list view
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(selcategory.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;

                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, selcategory);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }

                                ViewGroup.LayoutParams params = selcategory.getLayoutParams();
                                params.height = totalHeight + (selcategory.getDividerHeight() * (listAdapter.getCount() - 1));
                                selcategory.setLayoutParams(params);
                                selcategory.requestLayout();
                                selcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Picking a subcategory also starts getspinner2, so the
                                        // location choices are ready when the form opens.
                                        val2 = personList.get(position).get("ecategory");
                                        getspinner2();
                                        addliner1.setVisibility(View.GONE);
                                        addliner2.setVisibility(View.VISIBLE);
                                        personList.clear();
                                        heroList.clear();
                                        selcategory.setAdapter(null);
                                        selcategory.setVisibility(View.GONE);
                                        txsubcategory.setVisibility(View.VISIBLE);
                                        txsubcategory.setText(val2.toString());
                                        txproducename1.setVisibility(View.VISIBLE);
                                    }
                                });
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("subcategory", subcategory);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the location spinner of the produce form. The first row is a placeholder in the
     * current language, followed by the account's non-empty locations. The listener is attached
     * after the adapter.
     */
    private void getspinner2() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            arraylocation.clear();
                            if (strlaguage.equals("English")) {
                                arraylocation.add("Select Location");
                            } else if (strlaguage.equals("Tamil")) {
                                arraylocation.add("இருப்பிடம் தேர்ந்தெடுக்கவும்");
                            } else {
                                arraylocation.add("Select Location");
                            }
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String slocation = collegeData.getString("slocation");
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            txsellocation1.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            txsellocation1.setOnItemSelectedListener(new classlocation());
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * A placeholder in either language becomes an empty item9, so senddata posts an empty location
     * rather than the prompt text.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item9 = parent1.getItemAtPosition(position).toString();
            if (item9.equals("Select Location") || item9.equals("இருப்பிடம் தேர்ந்தெடுக்கவும்")) {
                item9="";
            } else {
                item9 = parent1.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * The labour placeholder, in either language, becomes an empty item6. The Tamil text must
     * match, character for character, the one added first by getlabouincage.
     */
    class classlabour implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item6 = parent1.getItemAtPosition(position).toString();
            if (item6.equals("Select Labour Incharge") || item6.equals("\u0ba4\u0bca\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd \u0b87\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd\u0b9c\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item6="";
            } else {
                item6 = parent1.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * An area-unit placeholder, in either language, becomes an empty item7.
     */
    class classareaunit implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item7 = parent1.getItemAtPosition(position).toString();
            if (item7.equals("Select Type") || item7.equals("வகை தேர்ந்தெடு")) {
                item7="";
            } else {
                item7 = parent1.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * An irrigation placeholder, in either language, becomes an empty item8.
     */
    class classirrigation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item8 = parent1.getItemAtPosition(position).toString();
            if (item8.equals("Select Irrigation Type") || item8.equals("நீர்ப்பாசன வகை தேர்ந்தெடுக்கவும்")) {
                item8="";
            } else {
                item8 = parent1.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * Decides the form from the produce choice. The placeholder clears the choice. "Field" asks
     * for a new field name and saves as "field". "Produce" opens the category list and saves as
     * "produce". Any other row is an existing crop: its name becomes the label and it saves as
     * "cropid". item5 becomes "Others" for the first two, which lets the save button's check pass.
     */
    class produ implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item4 = parent1.getItemAtPosition(position).toString();
           if (item4.equals("Select----Produce")) {
               item4="";
               lineraddfield.setVisibility(View.GONE);
               typeval="";
           } else if (item4.equals("Field")) {
               item5="Others";
               lineraddfield2.setVisibility(View.VISIBLE);
               txenterfieldname2.setText("");
               txenterfieldname.setVisibility(View.VISIBLE);
               txenterfieldname2.setVisibility(View.VISIBLE);
               lineraddfield.setVisibility(View.GONE);
               save.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
                typeval="field";
            } else if (item4.equals("Produce")) {
               item5="Others";
               txenterfieldname2.setText("");
               txenterfieldname2.setVisibility(View.GONE);
               lineraddfield.setVisibility(View.VISIBLE);
               gettablet();
               typeval="produce";
               save.setVisibility(View.GONE);
               cancel.setVisibility(View.GONE);
               lineraddfield2.setVisibility(View.GONE);
           } else {
               item5 = parent1.getItemAtPosition(position).toString();
               txenterfieldname2.setVisibility(View.VISIBLE);
               txenterfieldname2.setText(item5.toString());
               txenterfieldname.setVisibility(View.VISIBLE);
               txenterfieldname2.setVisibility(View.VISIBLE);
               lineraddfield.setVisibility(View.GONE);
               typeval="cropid";
               save.setVisibility(View.VISIBLE);
               cancel.setVisibility(View.VISIBLE);
           }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * Loads the labour choices for the chosen subcategory, after a placeholder in the current
     * language. Each row may also carry a harvest period in days: a value other than "null" or
     * empty is added to the picked seeding date with Calendar and shown as yyyy-MM-dd. For
     * example, "90" gives the date 90 days after seeding. When several rows carry a period, the
     * last one wins.
     */
    private void getlabouincage() {
        final String email = straccount.toString();
        final String cropname = txsubcategory.getText().toString();
        arraylabour.clear();
        if (strlaguage.equals("English")) {
            arraylabour.add("Select Labour Incharge");
        } else if (strlaguage.equals("Tamil")) {
            arraylabour.add("\u0ba4\u0bca\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd \u0b87\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd\u0b9c\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        } else {
            arraylabour.add("Select Labour Incharge");
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getlabourincharge.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String labourincharge = collegeData.getString("labourincharge");
                                String harvestdate = collegeData.getString("harvestdate");
                                if (labourincharge != null && !labourincharge.isEmpty()) {
                                    arraylabour.add(labourincharge);
                                }
                                if (harvestdate.toString().equals("null")) {

                                } else if (harvestdate.isEmpty()) {

                                } else {
                                    String dateInString = edseedingdate.getText().toString();
                                    int converted = Integer.parseInt(harvestdate);

                                    // The seeding date is written without zero padding, and this
                                    // pattern still reads it, because SimpleDateFormat accepts
                                    // one-digit months and days when parsing.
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
                            txlabourincharge1.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylabour));
                            txlabourincharge1.setOnItemSelectedListener(new classlabour());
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("cropname", cropname);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server whether an expense can be recorded. On "yes", it opens the expense screen;
     * otherwise the server's message is shown in a dialog.
     */
    private void checkaddexpense() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(getActivity(), addexpensedetails.class);
                                startActivity(intent);
                            } else {
                                android.app.AlertDialog.Builder builderInner = new android.app.AlertDialog.Builder(getActivity());
                                builderInner.setMessage(res);
                                builderInner.setTitle("Message");
                                builderInner.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builderInner.show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * The same check as checkaddexpense, but "yes" opens the sale screen.
     */
    private void checkaddsale() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(getActivity(), addsaledetails.class);
                                startActivity(intent);
                            } else {
                                android.app.AlertDialog.Builder builderInner = new android.app.AlertDialog.Builder(getActivity());
                                builderInner.setMessage(res);
                                builderInner.setTitle("Message");
                                builderInner.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builderInner.show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Picking a farm stores its name in item10 for every later save and reloads its boundary and
     * camera position. The "Select Farm" placeholder only empties item10.
     */
    class classfarmlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item10 = parent1.getItemAtPosition(position).toString();
            if (item10.equals("Select Farm")) {
                item10="";
            } else {
                item10 = parent1.getItemAtPosition(position).toString();
                getfarmlocation();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

    /**
     * Builds the farm spinner with the default farm first, so it starts selected, then the
     * placeholder, then every other non-empty farm. For example, default "North" with server rows
     * "North" and "South" gives North, Select Farm, South.
     */
    private void getlocationspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getfarmlocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);

                            if (elocationname != null && !elocationname.isEmpty()) {
                                farmlocation.add(elocationname);
                            }
                            farmlocation.add("Select Farm");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String location = collegeData.getString("location");
                                if (location != null && !location.isEmpty() && !location.toString().equals(elocationname)) {
                                    farmlocation.add(location);
                                }
                            }
                            sellocation.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, farmlocation));
                            sellocation.setOnItemSelectedListener(new classfarmlocation());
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the boundary of the farm named in item10. The first pair becomes the camera target,
     * and every pair goes into points2 for the field-mode inside check. For example,
     * "11.0,77.0,11.0,77.1,11.1,77.1" centres the map on (11.0, 77.0) and gives a three-point
     * boundary. An empty elatlng changes nothing.
     */
    private void getfarmlocation() {
        final String email = straccount.toString();
        final String farmname = item10.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getfarmlat.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject collegeData = jsonObject.getJSONArray(JSON_ARRAY).getJSONObject(0);
                            String elatlng = collegeData.getString("elatlng");
                            if (elatlng.toString().equals("")) {

                            } else {
                                String[] namesList = elatlng.split(",");
                                String name1 = namesList[0];
                                String name2 = namesList[1];
                                latitude = Double.parseDouble(name1);
                                longitude = Double.parseDouble(name2);
                                moveMap();
                                String[] latlong = elatlng.split(",");
                                String na = "on";
                                points2.clear();
                                for (String getData : latlong) {
                                    if (na.equals("on")) {
                                        latitude4 = Double.parseDouble(getData);
                                        na = "off";
                                    } else {
                                        longitude4 = Double.parseDouble(getData);
                                        na = "on";
                                        LatLng location = new LatLng(latitude4, longitude4);
                                        points2.add(location);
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("farmname", farmname);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Registers the push token with the server. Only a "yes" reply sets tokenpass to "yes", so a
     * failed send is tried again the next time this screen is built.
     */
    private void sendtoken() {
        final String email = straccount.toString();
        final String token = tokenid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/sendtokenid.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");
                            if (res.equals("yes")) {
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myloginapp", 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("tokenpass", "yes");
                                editor.commit();
                            } else {
                                Toast.makeText(getActivity(), "no", Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("token", token);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Stops the shared request queue and unregisters location updates. It then removes both map
     * fragments from the activity's fragment manager, since they were found there and not among
     * this fragment's own children.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) requestQueue.stop();
        if (locationManager != null) locationManager.removeUpdates(this);
        android.app.Fragment fragment = getActivity().getFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
        android.app.Fragment fragment2 = getActivity().getFragmentManager().findFragmentById(R.id.map2);
        if (fragment2 != null) {
            FragmentTransaction ft2 = getActivity().getFragmentManager().beginTransaction();
            ft2.remove(fragment2);
            ft2.commit();
        }
    }
}
