/*
 * Runs a step-by-step form that records one farm expense. The user picks a category, a location
 * and a date, and usually a crop, then fills category-specific screens before the amounts are
 * posted to the server with Volley. Each step is a panel shown while the others are hidden, and
 * the String field currentplace names the step on screen so onBackPressed can undo it for each
 * category. Crop, activity and tractor choices call getpaidamount, whose reply sets statusval to
 * "new" or "updated". The final amount button reads statusval to choose between senddata,
 * senddata2 and sendupdated.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in instance fields that the click handlers, list adapters and Volley
 * callbacks read and write on the main thread. Each request copies the values it needs into final
 * locals when it is built, so later edits to the form do not change a request that is already
 * queued. Every step transition hides one panel, shows the next and plays the shared fab_open
 * animation on it.
 */
public class addexpensedetails extends AppCompatActivity{
    /**
     * Shared by every response handler. Each handler replaces it with the result array of the
     * reply it is parsing, so it only ever holds the most recently parsed array and carries no
     * data from one request to the next.
     */
    JSONArray peoples = null;
    /**
     * Entries for the location spinner. Index 0 is always the localized prompt added by
     * getspinner, followed by the non-empty location names from the server. It is cleared each
     * time a category is tapped, so repeated visits to the location step do not stack duplicate
     * entries.
     */
    private ArrayList<String> arraylocation;
    /**
     * Key of the array that every server reply is expected to carry. All parsers look it up by
     * this name, including the submit handlers that read the res value of its first record.
     */
    private static final String JSON_ARRAY ="result";
    /**
     * Category rows for the first screen, filled by the single getallcat request made in onCreate.
     */
    List<listaddproducedetails>heroList;
    /**
     * Number of chars read per call when loading the account and language files; a longer file is
     * assembled over several reads, e.g. 250 chars take three reads of 100, 100 and 50.
     */
    static final int READ_BLOCK_SIZE = 100;
    ListView allcatlist,listactivity,expemployeelist,listexpcropdetails;
    TextView txlast,txplough,txrotavator,addprotitle,txlocation,sel,titledate,employeetitle,txname,titleactualamount,txnumberofemployees,txselectseed,txareacoveredinacre,txduration,txquantityusedinkg,txdescription,txamountinrs;
    Spinner sellocation,spin,spiselectseed;
    private Animation fab_open;
    LinearLayout linerallcategory;
    RelativeLayout rellocation,relcrop,relduration,reltractortype,relselectactivity,relareacoveredinacre,relnumberofemployees,relactualamount,relamountinrs,relemployee,relselectseed,relname,relquantityusedinkg,reldescription,rel2;
    Button btlocationnext,btdatenext,btdurationnext, btareacoveredinacrenext,btactualnext,btamountinrsnext,btnumberofemployeesnext,btselectactivity,btselectseed,btquantityusedinkg,btdescription;
    ScrollView scrdate;
    DatePicker datePicker1;
    DatePickerDialog datePickerDialog;
    ImageView icon,noitems3;
    Drawable drawable;
    /**
     * Step state shared across the form. straccount is the text of useraccount.txt, sent as
     * "email". item5 is the chosen location, "" while the prompt is selected. stdate is the picked
     * date and stselectcategory the category. stcropid and stselectcrop describe the tapped crop,
     * stactivitylist the server-side activity name and sttractortype "plough" or "rotavator".
     * item2 and stinfrid hold the chosen seed name and id, stempname the salary employee and eid
     * the record id found by getpaidamount. currentplace names the visible step; statusval is ""
     * until decided, then "new" or "updated".
     */
    String straccount,val,val2,item1,item2,item5,listcheck,listcheck2,strlaguage,stdate,stcropid,stempname,currentplace,stselectcategory,stselectcrop,sttractortype,stactivitylist,statusval,eid,etable,stinfrid;
    TimePicker timePicker1;
    StringBuffer responseText2;
    /**
     * Employee rows for the salary step; btdatenext clears the list before getemployee appends the
     * reply to it.
     */
    List<listemployee> listitems3;
    EditText edduration,edareacoveredinacre,ednumberofemployees,edactualamount,edamountinrs,edname,edquantityusedinkg,eddescription;
    /**
     * Rows for the crop step. btdatenext clears the list and may add a "common" row, then
     * getcropdetails appends the crops from the server, so a "common" row always sits at index 0.
     */
    static ArrayList<Actors> actorsList;
    ArrayList<Actors> actorList;
    /**
     * Activity rows for the two Labour categories; the crop tap clears the list before
     * getactivitylist appends to it.
     */
    List<listactivity> listitems4;
    CircleImageView ploughimage,rotavatorimage;
    ActorAdapter adapter;
    private Calendar calendar;
    /**
     * Parallel lists behind the seed spinner. arrayseedlist holds the prompt at index 0 and then
     * the names, while arrayseedingid holds only the ids, so the id for spinner position p is
     * arrayseedingid[p-1].
     */
    private ArrayList<String> arrayseedlist,arrayseedingid;
    EditText eddate;

    /**
     * Resets every step field to a non-null empty value, binds the views, loads the stored account
     * and language, queues the category request and registers one click handler per step button.
     * The resets must run before any handler or response can fire, because every comparison in
     * this class calls equals on these strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexpensedetails);
        straccount = "";
        val = "";
        val2 = "";
        item5 = "";
        listcheck = "yes";
        listcheck2 = "yes";
        strlaguage = "";
        stdate = "";
        stcropid = "";
        item1 = "";
        item2 ="";
        stempname = "";
        // The first screen is marked "allcategory", which no branch of onBackPressed names. With
        // stselectcategory still "", back falls through to the final else branch and returns to
        // MainActivity.
        currentplace = "allcategory";
        stselectcategory = "";
        stselectcrop = "";
        sttractortype = "";
        stactivitylist = "";
        statusval = "";
        eid = "";
        etable = "";
        stinfrid = "";
        responseText2 = new StringBuffer();
        actorList = new ArrayList<>();
        actorsList = new ArrayList<>();
        heroList = new ArrayList<>();
        arraylocation = new ArrayList<>();
        listitems4 = new ArrayList<>();
        listitems3 = new ArrayList<>();
        arrayseedlist = new ArrayList<>();
        arrayseedingid = new ArrayList<>();
        sellocation = (Spinner)findViewById(R.id.sellocation);
        allcatlist = (ListView)findViewById(R.id.allcategory);
        txlast = (TextView)findViewById(R.id.txlast);
        addprotitle = (TextView)findViewById(R.id.addprotitle);
        txlocation = (TextView)findViewById(R.id.txlocation);
        sel = (TextView)findViewById(R.id.sel);
        relselectactivity = (RelativeLayout)findViewById(R.id.relselectactivity);
        relselectseed = (RelativeLayout)findViewById(R.id.relselectseed);
        spiselectseed = (Spinner)findViewById(R.id.spiselectseed);
        txselectseed = (TextView)findViewById(R.id.txselectseed);
        linerallcategory = (LinearLayout)findViewById(R.id.linerallcategory);
        rellocation = (RelativeLayout)findViewById(R.id.rellocation);
        btlocationnext = (Button)findViewById(R.id.btlocationnext);
        scrdate = (ScrollView)findViewById(R.id.scrdate);
        titledate = (TextView)findViewById(R.id.titledate);
        eddate = (EditText)findViewById(R.id.eddate);
        datePicker1 = (DatePicker)findViewById(R.id.datePicker1);
        btdatenext = (Button)findViewById(R.id.btdatenext);
        relcrop = (RelativeLayout)findViewById(R.id.relcrop);
        relduration = (RelativeLayout)findViewById(R.id.relduration);
        txduration = (TextView)findViewById(R.id.txduration);
        edduration = (EditText)findViewById(R.id.edduration);
        timePicker1 = (TimePicker)findViewById(R.id.timePicker1);
        btdurationnext = (Button)findViewById(R.id.btdurationnext);
        reltractortype = (RelativeLayout)findViewById(R.id.reltractortype);
        ploughimage = (CircleImageView)findViewById(R.id.ploughimage);
        txplough = (TextView)findViewById(R.id.txplough);
        rotavatorimage = (CircleImageView)findViewById(R.id.rotavatorimage);
        txrotavator = (TextView)findViewById(R.id.txrotavator);
        relareacoveredinacre = (RelativeLayout)findViewById(R.id.relareacoveredinacre);
        txareacoveredinacre = (TextView)findViewById(R.id.txareacoveredinacre);
        edareacoveredinacre = (EditText)findViewById(R.id.edareacoveredinacre);
        btareacoveredinacrenext = (Button)findViewById(R.id.btareacoveredinacrenext);
        relactualamount = (RelativeLayout)findViewById(R.id.relactualamount);
        titleactualamount = (TextView)findViewById(R.id.titleactualamount);
        edactualamount = (EditText)findViewById(R.id.edactualamount);
        btactualnext = (Button)findViewById(R.id.btactualnext);
        relamountinrs = (RelativeLayout)findViewById(R.id.relamountinrs);
        txamountinrs = (TextView)findViewById(R.id.txamountinrs);
        edamountinrs = (EditText)findViewById(R.id.edamountinrs);
        btamountinrsnext = (Button)findViewById(R.id.btamountinrsnext);
        relnumberofemployees = (RelativeLayout)findViewById(R.id.relnumberofemployees);
        txnumberofemployees = (TextView)findViewById(R.id.txnumberofemployees);
        ednumberofemployees = (EditText)findViewById(R.id.ednumberofemployees);
        btnumberofemployeesnext = (Button)findViewById(R.id.btnumberofemployeesnext);
        listactivity = (ListView)findViewById(R.id.listactivity);
        noitems3 = (ImageView)findViewById(R.id.noitems3);
        btselectactivity = (Button)findViewById(R.id.btselectactivity);
        btselectseed = (Button)findViewById(R.id.btselectseed);
        relquantityusedinkg = (RelativeLayout)findViewById(R.id.relquantityusedinkg);
        txquantityusedinkg = (TextView)findViewById(R.id.txquantityusedinkg);
        edquantityusedinkg = (EditText)findViewById(R.id.edquantityusedinkg);
        btquantityusedinkg = (Button)findViewById(R.id.btquantityusedinkg);
        listexpcropdetails = (ListView)findViewById(R.id.expcropdetails2);
        reldescription = (RelativeLayout)findViewById(R.id.reldescription);
        txdescription = (TextView)findViewById(R.id.txdescription);
        eddescription = (EditText)findViewById(R.id.eddescription);
        btdescription = (Button)findViewById(R.id.btdescription);
        relemployee = (RelativeLayout)findViewById(R.id.relemployee);
        employeetitle = (TextView)findViewById(R.id.employeetitle);
        expemployeelist = (ListView)findViewById(R.id.expemployeelist);
        relname = (RelativeLayout)findViewById(R.id.relname);
        txname = (TextView)findViewById(R.id.txname);
        edname = (EditText)findViewById(R.id.edname);
        rel2 = (RelativeLayout)findViewById(R.id.rel2);
        // One Animation object is reused by every step transition; each panel calls startAnimation
        // with it as the panel appears.
        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        try {

            // Reads the whole account file into straccount in blocks of READ_BLOCK_SIZE chars. If
            // the file cannot be opened, the exception is printed and straccount keeps its initial
            // value, which is then sent as the email of every request.
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;

            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // Queued as soon as the account text is loaded; the reply fills the category list
        // asynchronously while onCreate continues.
        getallcat();
        try{
            // The language file is read the same way into strlaguage. Only "Tamil" selects the
            // Tamil labels; any other content, or a file that cannot be read, falls back to
            // English.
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

        }
        catch(Exception e){
            e.printStackTrace();
        }
        if(strlaguage.equals("English")){
            eng();
        }
        else if(strlaguage.equals("Tamil")){
            tam();
        }
        else{
            eng();
        }
        // The duration field starts out holding the current clock time through showTime, so it
        // already passes the duration check unless the user clears it.
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        showTime(hour, min);
        // Duration step, reached by Harvester, Advisor, Plumber, Electrician and Earth Mover. An
        // empty field or the exact text "0" is refused. On success the field is overwritten with
        // the time picker's hour and minute, so sduration is later sent as the picker time rather
        // than any typed text. Plumber, Electrician and Advisor continue to the description;
        // Harvester and Earth Mover continue to area covered.
        btdurationnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edduration.getText().length() == 0 || edduration.getText().toString().equals("0")){
                    edduration.setHintTextColor(Color.RED);
                    edduration.setError("Enter valid data!");
                }
                else{
                    int hour = timePicker1.getCurrentHour();
                    int min = timePicker1.getCurrentMinute();
                    showTime(hour, min);
                    if(stselectcategory.equals("Plumber") || stselectcategory.equals("Electrician")  || stselectcategory.equals("Advisor")){
                        currentplace = "description";
                        relduration.setVisibility(View.GONE);
                        reldescription.setVisibility(View.VISIBLE);
                        reldescription.startAnimation(fab_open);
                        // Advisor skips the crop step and so never calls getpaidamount; statusval
                        // is set here instead, because the final amount button acts only on "new"
                        // or "updated".
                        if(stselectcategory.equals("Advisor")){
                            statusval = "new";
                        }
                    }
                    else{
                        currentplace = "areacovered";
                        relduration.setVisibility(View.GONE);
                        relareacoveredinacre.setVisibility(View.VISIBLE);
                        relareacoveredinacre.startAnimation(fab_open);
                        // Both the hint and the label are rewritten because the rotavator choice
                        // relabels the same view as "used points"; this restores the acre wording
                        // for Harvester and Earth Mover.
                        if(strlaguage.equals("English")){
                            edareacoveredinacre.setHint("Area Covered (in Acre)");
                            txareacoveredinacre.setText("Area Covered (in Acre)");
                        }
                        else if(strlaguage.equals("Tamil")){
                            edareacoveredinacre.setHint("பயன்படுத்திய இடம் (ஏக்கரில்)");
                            txareacoveredinacre.setText("பயன்படுத்திய இடம் (ஏக்கரில்)");
                        }
                        else{
                            edareacoveredinacre.setHint("Area Covered (in Acre)");
                            txareacoveredinacre.setText("Area Covered (in Acre)");
                        }
                    }
                }
            }
        });
        // Advances only after classlocation has stored a real location in item5. While the spinner
        // still shows its prompt, item5 is "" and a toast asks for a location instead.
        btlocationnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item5.toString().equals("")){
                    currentplace = "date";
                    rellocation.setVisibility(View.GONE);
                    scrdate.setVisibility(View.VISIBLE);
                    scrdate.startAnimation(fab_open);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Plese Select Location",Toast.LENGTH_LONG).show();
                }
            }
        });
        // Fixes the date, then rebuilds the crop list or opens the employee or duration step,
        // depending on the category.
        btdatenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months are 0-based, so one is added, and no part is zero-padded: the
                // 7th of March becomes year-3-7. This string is sent as the date in every later
                // lookup and submission.
                stdate = datePicker1.getYear()+"-"+(datePicker1.getMonth()+1)+"-"+datePicker1.getDayOfMonth();
                scrdate.setVisibility(View.GONE);
                // Cleared before the optional "common" row and the crop reply are added, so coming
                // back through the date step rebuilds the crop list instead of appending to the
                // old one.
                actorsList.clear();

                    // these expense types also offer a crop-independent "common" entry
                    if(stselectcategory.toString().equals("Earth Mover") || stselectcategory.toString().equals("Tractor") || stselectcategory.toString().equals("Electrician") || stselectcategory.toString().equals("Plumber") || stselectcategory.toString().equals("Commute")) {
                        Actors actor = new Actors();
                        actor.setName("common");
                        actor.setImage("");
                        actor.setid("");
                        actor.setdate("");
                        actorsList.add(actor);
                    }

                // Employee Salary skips the crop step and opens the employee list, and Advisor
                // skips it and opens duration. Every other category loads the crops for the chosen
                // location.
                if(stselectcategory.toString().equals("Employee Salary")){
                    currentplace = "employeelist";
                    relemployee.setVisibility(View.VISIBLE);
                    relemployee.startAnimation(fab_open);
                    // Cleared first because getemployee's reply appends to listitems3.
                    listitems3.clear();
                    getemployee();
                }
                else if(stselectcategory.toString().equals("Advisor")){
                    currentplace = "duration";
                    relduration.setVisibility(View.VISIBLE);
                    relduration.startAnimation(fab_open);
                }
                else{
                    currentplace = "crop";
                    relcrop.setVisibility(View.VISIBLE);
                    relcrop.startAnimation(fab_open);
                    getcropdetails();
                }
            }
        });
        // Area step for Harvester, Earth Mover and Tractor. Only an empty field or the exact text
        // "0" is refused, so entries such as "0.0" pass. Success moves to the description.
        btareacoveredinacrenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edareacoveredinacre.getText().length() == 0 || edareacoveredinacre.getText().toString().equals("0")){
                    edareacoveredinacre.setHintTextColor(Color.RED);
                    edareacoveredinacre.setError("Enter valid data!");
                }
                else{
                    currentplace = "description";
                    relareacoveredinacre.setVisibility(View.GONE);
                    reldescription.setVisibility(View.VISIBLE);
                    reldescription.startAnimation(fab_open);
                }

            }
        });
        // Final step for every category. The amount must be non-empty and not exactly "0".
        // statusval then chooses the request: "updated" edits record eid through sendupdated,
        // while "new" inserts through senddata2 for Labour Men and Labour Woman and through
        // senddata for the rest. While statusval is still "", for example before getpaidamount's
        // reply has arrived, the click does nothing.
        btamountinrsnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edamountinrs.getText().length() == 0 || edamountinrs.getText().toString().equals("0")){
                    edamountinrs.setHintTextColor(Color.RED);
                    edamountinrs.setError("Enter Amount!");
                }
                else{
                    if(statusval.toString().equals("updated")){
                        sendupdated();
                    }
                    else if(statusval.toString().equals("new")){
                        if(stselectcategory.equals("Labour Men") || stselectcategory.equals("Labour Woman")) {
                            senddata2();
                        }
                        else {
                            senddata();
                        }
                    }
                }
            }
        });
        // Count step for the Labour and meal categories. The field may already hold the count from
        // getnumberemp or the stored value from getpaidamount; either is accepted unless it is
        // empty or exactly "0".
        btnumberofemployeesnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ednumberofemployees.getText().length() == 0 || ednumberofemployees.getText().toString().equals("0")){
                    ednumberofemployees.setHintTextColor(Color.RED);
                    ednumberofemployees.setError("Enter Number Of Employee!");
                }
                else{
                    currentplace = "description";
                    relnumberofemployees.setVisibility(View.GONE);
                    reldescription.setVisibility(View.VISIBLE);
                    reldescription.startAnimation(fab_open);
                }
            }
        });
        // Branches on item1, the display name stored by the last activity row tap. Seeding,
        // Manuring and Feeding open the seed picker and load its list. An empty item1 shows a
        // toast, and any other name leaves the screen unchanged.
        btselectactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item1.toString().equals("Seeding")) {
                    relselectactivity.setVisibility(View.GONE);
                    relselectseed.setVisibility(View.VISIBLE);
                    relselectseed.startAnimation(fab_open);
                    // Cleared because getseedlist's reply appends its prompt and names to
                    // arrayseedlist.
                    arrayseedlist.clear();

                    getseedlist();
                } else if (item1.toString().equals("Manuring")) {
                    relselectactivity.setVisibility(View.GONE);
                    relselectseed.setVisibility(View.VISIBLE);
                    relselectseed.startAnimation(fab_open);
                    arrayseedlist.clear();

                    getseedlist();
                }
                else if (item1.toString().equals("Feeding")) {
                    relselectactivity.setVisibility(View.GONE);
                    relselectseed.setVisibility(View.VISIBLE);
                    relselectseed.startAnimation(fab_open);
                    arrayseedlist.clear();

                    getseedlist();
                }
                else if(item1.toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Please select Activity",Toast.LENGTH_LONG).show();
                }

            }
        });
        // Accepts either a spinner choice, which classseed stored in item2, or a typed name in
        // edname when the spinner is hidden. Both paths mark the record "new", because the seed
        // categories never call getpaidamount, and both move to the quantity step. If neither is
        // filled, or the typed name is exactly "0", the tap is silently ignored.
        btselectseed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item2.toString().equals("")) {
                    statusval = "new";
                    currentplace = "quantityusedinkg";
                    relselectseed.setVisibility(View.GONE);
                    relquantityusedinkg.setVisibility(View.VISIBLE);
                    relquantityusedinkg.startAnimation(fab_open);
                }
                else if(edname.getText().length() != 0 && !edname.getText().toString().equals("0")){
                    statusval = "new";
                    currentplace = "quantityusedinkg";
                    relselectseed.setVisibility(View.GONE);
                    relquantityusedinkg.setVisibility(View.VISIBLE);
                    relquantityusedinkg.startAnimation(fab_open);
                    // The typed name replaces item2, so a later return to this step passes the
                    // first check without retyping.
                    item2 = edname.getText().toString();
                }
            }
        });
        // Tractor type choice. sttractortype must be assigned before getpaidamount runs, because
        // the request copies the tractor type into its parameters when it is built; the reply then
        // decides between new and update for this crop, date and type.
        ploughimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sttractortype = "plough";
                currentplace = "areacovered";
                getpaidamount();
                reltractortype.setVisibility(View.GONE);
                relareacoveredinacre.setVisibility(View.VISIBLE);
                relareacoveredinacre.startAnimation(fab_open);
                if(strlaguage.equals("English")){
                    edareacoveredinacre.setHint("Area Covered (in Acre)");
                    txareacoveredinacre.setText("Area Covered (in Acre)");
                }
                else if(strlaguage.equals("Tamil")){
                    edareacoveredinacre.setHint("பயன்படுத்திய இடம் (ஏக்கரில்)");
                    txareacoveredinacre.setText("பயன்படுத்திய இடம் (ஏக்கரில்)");
                }
                else{
                    edareacoveredinacre.setHint("Area Covered (in Acre)");
                    txareacoveredinacre.setText("Area Covered (in Acre)");
                }
            }
        });
        // Works like the plough choice, but the shared area field is relabeled "used points"; the
        // number entered still travels in the sareacovered parameter.
        rotavatorimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sttractortype = "rotavator";
                currentplace = "areacovered";
                getpaidamount();
                reltractortype.setVisibility(View.GONE);
                relareacoveredinacre.setVisibility(View.VISIBLE);
                relareacoveredinacre.startAnimation(fab_open);
                if(strlaguage.equals("English")){
                    edareacoveredinacre.setHint("used points");
                    txareacoveredinacre.setText("used points");
                }
                else if(strlaguage.equals("Tamil")){
                    edareacoveredinacre.setHint("பயன்படுத்திய புள்ளிகள்");
                    txareacoveredinacre.setText("பயன்படுத்திய புள்ளிகள்");
                }
                else{
                    edareacoveredinacre.setHint("used points");
                    txareacoveredinacre.setText("used points");
                }
            }
        });
        // Actual amount step, reached from the description or, for Commute, straight from the
        // crop. It refuses an empty field or "0" and then opens the paid amount step.
        btactualnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edactualamount.getText().length() == 0 || edactualamount.getText().toString().equals("0")){
                    edactualamount.setHintTextColor(Color.RED);
                    edactualamount.setError("Enter Amount");
                }
                else{
                    currentplace = "amountinrs";
                    relactualamount.setVisibility(View.GONE);
                    relamountinrs.setVisibility(View.VISIBLE);
                    relamountinrs.startAnimation(fab_open);
                }
            }
        });
        // Description step. The exact text "0" is refused like an empty entry, and success opens
        // the actual amount step.
        btdescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(eddescription.getText().length() == 0 || eddescription.getText().toString().equals("0")){
                    eddescription.setHintTextColor(Color.RED);
                    eddescription.setError("Enter Description");
                }
                else{
                    currentplace = "actualamount";
                    reldescription.setVisibility(View.GONE);
                    relactualamount.setVisibility(View.VISIBLE);
                    relactualamount.startAnimation(fab_open);
                }
            }
        });
        // Quantity step for Seeding, Manuring and Feeding; the crop tap has already set its hint
        // and label to grams or KG. Success opens the description.
        btquantityusedinkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edquantityusedinkg.getText().length() == 0 || edquantityusedinkg.getText().toString().equals("0")){
                    edquantityusedinkg.setHintTextColor(Color.RED);
                    edquantityusedinkg.setError("Enter quantity!");
                }
                else{
                    currentplace = "description";
                    relquantityusedinkg.setVisibility(View.GONE);
                    reldescription.setVisibility(View.VISIBLE);
                    reldescription.startAnimation(fab_open);
                }
            }
        });
    }
    /**
     * Copies the picker's current time into the duration field, the same conversion the duration
     * button performs but without its checks or step change.
     */
    public void setTime(View v){
        int hour = timePicker1.getCurrentHour();
        int min = timePicker1.getCurrentMinute();
        showTime(hour, min);
    }

    /**
     * Writes the time into edduration as hour:minute. Hour 0 becomes 12 and other hours keep their
     * 24-hour value, and minutes are not padded: hour 0 and minute 5 give "12:5", while hour 14
     * and minute 30 give "14:30".
     */
    public void showTime(int hour, int min) {

        if (hour == 0){
            hour += 12;
        }

        edduration.setText(new StringBuilder().append(hour).append(":")
                .append(min));
    }

    /**
     * English labels for the category and location screens plus the window title; labels of later
     * steps are set when each step opens.
     */
    public void eng(){
        addprotitle.setText("ADD EXPENSE DETAILS");
        sel.setText("Select Type");
        txlocation.setText("Location");
        setTitle("ADD EXPENSE DETAILS");
    }
    /**
     * Tamil counterpart of eng, setting the same three views and the title.
     */
    public void tam(){
        addprotitle.setText("செலவு விவரங்களைச் சேர்க்கவும்");
        sel.setText("வகை தேர்ந்தெடு");
        txlocation.setText("இடம் தேர்ந்தெடுக்கவும்");
        setTitle("செலவு விவரங்களைச் சேர்க்கவும்");
    }
    /**
     * Posts with an empty parameter map and builds the category list from each record's ecategory
     * and ecropimage, leaving out "Sale". A reply without a result array raises JSONException,
     * which is printed, and the list stays empty.
     */
    private void getallcat(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddexpenseallcategory.php",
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
                                if(!ecategory.toString().equals("Sale")) {
                                    heroList.add(new listaddproducedetails(ecategory, ecropimage));
                                }
                            }
                            MyListAdapter2 adapter = new MyListAdapter2(addexpensedetails.this, R.layout.listcategory, heroList);
                            allcatlist.setAdapter(adapter);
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
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // Each request builds its own queue with Volley.newRequestQueue. Volley delivers responses
        // on the main thread, which is why the handlers can change views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Loads the locations of the account into the location spinner. The localized prompt is added
     * first, so it sits at position 0 and is the initial selection, which classlocation turns into
     * an empty item5.
     */
    private void getspinner(){
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            if(strlaguage.equals("English")){
                                arraylocation.add("Select Location");
                            }
                            else if(strlaguage.equals("Tamil")){
                                arraylocation.add("இருப்பிடம் தேர்ந்தெடுக்கவும்");
                            }
                            else{
                                arraylocation.add("Select Location");
                            }
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject json = peoples.getJSONObject(i);
                                String slocation = json.getString("slocation");
                                // Empty names are skipped, so the spinner never offers a blank
                                // location.
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            ArrayAdapter arrayAdapter = new ArrayAdapter(addexpensedetails.this,android.R.layout.simple_spinner_dropdown_item,arraylocation);
                            sellocation.setAdapter(arrayAdapter);
                            sellocation.setOnItemSelectedListener(new classlocation());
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
                params.put("email", email);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Stores the chosen location in item5 and turns either localized prompt into "", which
     * btlocationnext treats as no selection.
     */
    class classlocation implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
            item5 = parent.getItemAtPosition(position).toString();
            if(item5.equals("Select Location") || item5.equals("இருப்பிடம் தேர்ந்தெடுக்கவும்")) {
                item5 = "";
            }
            else {
                item5 = parent.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
    /**
     * Fetches the crops for the account and the location in item5, then appends each crop with a
     * non-empty name to actorsList after any "common" row added by btdatenext. A new adapter is
     * built over that list on every reply.
     */
    private void getcropdetails(){
        final String email = straccount.toString();
        final String location = item5.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getaddexpensecategory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String cropname = collegeData.getString("cropname");
                                String cropimg = collegeData.getString("cropimg");
                                String cropid = collegeData.getString("cropid");
                                String seeddate = collegeData.getString("seeddate");
                                if (cropname != null && !cropname.isEmpty()) {
                                    final Actors actor = new Actors();
                                    actor.setName(cropname);
                                    actor.setImage(cropimg);
                                    actor.setid(cropid);
                                    actor.setdate(seeddate);
                                    actorsList.add(actor);
                                }
                            }
                            adapter = new ActorAdapter(getApplicationContext(),R.layout.listcrop,actorsList);
                            listexpcropdetails.setAdapter(adapter);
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
                params.put("email", email);
                params.put("location", location);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Crop list adapter. Besides drawing the rows it holds the crop tap handler, which routes each
     * category to its next step, so this is where most category flows part ways.
     */
    public class ActorAdapter extends ArrayAdapter<Actors>{
        LayoutInflater vi;
        int Resource;
        ArrayList<Actors> actorList;
        ViewHolder holder;
        private ArrayList<Actors> actorsList;
        public ActorAdapter(Context context, int resource, ArrayList<Actors> objects) {

            super(context, resource, objects);
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            actorList = objects;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            final Actors item = getItem(position);
            // A row view is inflated once and recycled; the label, image and click listener are
            // bound for this position every time.
            if (v == null) {

                holder = new ViewHolder();

                v = vi.inflate(Resource, null);
                holder.imageview = (CircleImageView) v.findViewById(R.id.cropimage);
                holder.tvName = (TextView) v.findViewById(R.id.txcropname);
                holder.linercrop2=(LinearLayout)v.findViewById(R.id.linercrop);

                v.setTag(holder);
            }
            else {
                holder = (ViewHolder) v.getTag();
            }

                // The "common" row has no date or image, so it gets a fixed drawable and skips
                // date parsing, which could not parse its empty date.
                if(actorList.get(position).getName().toString().equals("common")){
                    holder.tvName.setText(actorList.get(position).getName());
                    holder.imageview.setImageResource(R.drawable.commoncrop);
                }
                else {
                    // Crop rows show the seed date after the name, reformatted from yyyy-MM-dd to
                    // dd-MM-yy, so day 9 of month 4 appears as "09-04-" followed by the two-digit
                    // year.
                    SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = null;
                    try {
                        d = dateFormatprev.parse(actorList.get(position).getdate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
                    String stdate = dateFormat.format(d);

                    holder.tvName.setText(actorList.get(position).getName() + "(" + stdate + ")");
                    // Picasso loads the crop image from the record's image address and shows the
                    // not_available drawable while loading and on failure.
                    Picasso.with(addexpensedetails.this).load(actorList.get(position).getImage())
                            .placeholder(R.drawable.not_available)
                            .error(R.drawable.not_available)
                            .into(holder.imageview);
                }
                // The listener is bound again on every getView call, so a recycled row acts on its
                // current position. A tap on the "common" row stores crop id "" and name "common",
                // which then flow into lookups and submissions like any crop.
                holder.linercrop2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stcropid = actorList.get(position).getid();
                        stselectcrop = actorList.get(position).getName();
                        relcrop.setVisibility(View.GONE);
                        if (stselectcategory.toString().equals("Harvester")) {
                            // Harvester looks up an existing record first and then opens duration.
                            // Activity and tractor type are still "" from the category reset, so
                            // the lookup depends on crop, date, location and category.
                            getpaidamount();
                            currentplace = "duration";
                            relduration.setVisibility(View.VISIBLE);
                            relduration.startAnimation(fab_open);

                        } else if (stselectcategory.toString().equals("Labour Men")) {
                            // Both Labour categories pick an activity next; getpaidamount waits
                            // for the activity tap because the lookup includes the activity.
                            currentplace = "activity";
                            relselectactivity.setVisibility(View.VISIBLE);
                            relselectactivity.startAnimation(fab_open);
                            listitems4.clear();
                            getactivitylist();

                        } else if (stselectcategory.toString().equals("Labour Woman")) {
                            currentplace = "activity";
                            relselectactivity.setVisibility(View.VISIBLE);
                            relselectactivity.startAnimation(fab_open);
                            listitems4.clear();
                            getactivitylist();

                        }
                        else if (stselectcategory.toString().equals("Tea & Snacks")) {
                            // Meal categories look up an existing record and also request the
                            // day's employee count. Both replies may write ednumberofemployees,
                            // and whichever arrives last decides what the field shows.
                            getpaidamount();
                            currentplace = "numberofemployees";
                            relamountinrs.setVisibility(View.GONE);
                            relnumberofemployees.setVisibility(View.VISIBLE);
                            relnumberofemployees.startAnimation(fab_open);
                            getnumberemp();

                        } else if (stselectcategory.toString().equals("Breakfast")) {
                            getpaidamount();
                            currentplace = "numberofemployees";
                            relamountinrs.setVisibility(View.GONE);
                            relnumberofemployees.setVisibility(View.VISIBLE);
                            relnumberofemployees.startAnimation(fab_open);
                            getnumberemp();

                        } else if (stselectcategory.toString().equals("Lunch")) {
                            getpaidamount();
                            currentplace = "numberofemployees";
                            relamountinrs.setVisibility(View.GONE);
                            relnumberofemployees.setVisibility(View.VISIBLE);
                            relnumberofemployees.startAnimation(fab_open);

                            getnumberemp();

                        }
                        else if (stselectcategory.toString().equals("Commute")) {
                            // Commute skips duration and description and goes straight to the
                            // actual amount.
                            getpaidamount();
                            currentplace = "actualamount";
                            relactualamount.setVisibility(View.VISIBLE);
                            relactualamount.startAnimation(fab_open);
                        }
                        else if (stselectcategory.toString().equals("Plumber")) {
                            // Plumber and Electrician reuse the duration panel under the step name
                            // "plumberduration", so onBackPressed sends them back to the crop list
                            // rather than the date.
                            getpaidamount();
                            currentplace = "plumberduration";
                            relduration.setVisibility(View.VISIBLE);
                            relduration.startAnimation(fab_open);

                        }
                        else if (stselectcategory.toString().equals("Electrician")) {
                            getpaidamount();
                            currentplace = "plumberduration";
                            relduration.setVisibility(View.VISIBLE);
                            relduration.startAnimation(fab_open);

                        }
                        else if (stselectcategory.toString().equals("Earth Mover")) {
                            // Earth Mover uses "earthmoverduration" for the same reason; after
                            // duration it follows the area step like Harvester does.
                            getpaidamount();
                            currentplace = "earthmoverduration";
                            relduration.setVisibility(View.VISIBLE);
                            relduration.startAnimation(fab_open);

                        }
                        else if (stselectcategory.toString().equals("Tractor")) {
                            // Tractor defers getpaidamount to the plough or rotavator tap, because
                            // the lookup needs the tractor type.
                            currentplace = "tractortype";

                            reltractortype.setVisibility(View.VISIBLE);
                            reltractortype.startAnimation(fab_open);

                        }
                        else if (stselectcategory.toString().equals("Seeding")) {
                            // Seeding, Manuring and Feeding open the seed picker. Both seed lists
                            // are cleared because getseedlist appends to them and classseed
                            // depends on their one-position offset. The hints and label choose
                            // grams or KG for the quantity.
                            currentplace = "seedinglist";
                            relselectseed.setVisibility(View.VISIBLE);
                            relselectseed.startAnimation(fab_open);
                            arrayseedlist.clear();
                            arrayseedingid.clear();
                            getseedlist();
                            edname.setHint("Enter Seed Name");
                            edquantityusedinkg.setHint("Enter used quantity (in grams)");
                            txquantityusedinkg.setText("Used Quantity(In grams)");

                        }
                        else if (stselectcategory.toString().equals("Manuring")) {
                            currentplace = "manuringlist";
                            relselectseed.setVisibility(View.VISIBLE);
                            relselectseed.startAnimation(fab_open);
                            arrayseedlist.clear();
                            arrayseedingid.clear();
                            getseedlist();
                            edname.setHint("Enter Fertilizer Name");
                            edquantityusedinkg.setHint("Enter used quantity (in grams)");
                            txquantityusedinkg.setText("Used Quantity(In grams)");
                        }
                        else if (stselectcategory.toString().equals("Feeding")) {
                            currentplace = "feedinglist";
                            relselectseed.setVisibility(View.VISIBLE);
                            relselectseed.startAnimation(fab_open);
                            arrayseedlist.clear();
                            arrayseedingid.clear();
                            getseedlist();
                            edname.setHint("Enter Fodder Name");
                            edquantityusedinkg.setHint("Enter used quantity (in KG)");
                            txquantityusedinkg.setText("Used Quantity(In KG)");
                        }
                    }
                });
            return v;
        }

        /**
         * Caches the three views of a crop row in the row's tag, so a recycled row skips
         * findViewById.
         */
        class ViewHolder{
            public CircleImageView imageview;
            public TextView tvName;
            public LinearLayout linercrop2;
        }
    }
    /**
     * Requests the employee count for the location on the chosen date and writes it into the count
     * field. With several records the last one's value stays, and an empty array leaves the field
     * unchanged.
     */
    private void getnumberemp(){
        final String email = straccount.toString();
        final String slocation = item5.toString();
        final String date = stdate.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getemployeecount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject json = peoples.getJSONObject(i);
                                String enumber = json.getString("enumber");
                                ednumberofemployees.setText(enumber);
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
                params.put("email", email);
                params.put("slocation", slocation);
                params.put("date", date);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    private void getamountrs(){
        final String email = straccount.toString();
        final String employee = stempname.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getsalerymenamount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray(JSON_ARRAY);
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject json = peoples.getJSONObject(i);
                                json.getString("salary");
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
                params.put("email", email);
                params.put("employee", employee);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Inserts a new expense. Every value is copied from the fields when the request is built, so
     * steps the category skipped are sent with whatever their fields hold, often "". The insert
     * succeeds only when the first record's res is "yes"; then MainActivity opens and this
     * activity finishes. Any other res text is shown in a toast.
     */
    private void senddata(){
        final String email = straccount.toString();
        final String sexpensetype = stselectcategory.toString();
        final String slocation = item5.toString();
        final String scropid = stcropid.toString();
        final String srate = edamountinrs.getText().toString();
        final String sduration = edduration.getText().toString();
        final String sareacovered = edareacoveredinacre.getText().toString();
        final String snoemp = ednumberofemployees.getText().toString();
        final String sdate = stdate.toString();
        final String stractortype = sttractortype.toString();
        final String sactualamount = edactualamount.getText().toString();
        final String description = eddescription.getText().toString();
        final String sempname = stempname.toString();
        final String squantity = edquantityusedinkg.getText().toString();
        final String sinfraid = stinfrid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitexpensedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is shown before parsing, so the user sees it even when it
                        // is not valid JSON and parsing fails.
                        Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();
                        try {
                            String ress = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0).getString("res");
                            if(ress.equals("yes")){
                                Toast.makeText(getApplicationContext(),"successfully added.",Toast.LENGTH_LONG).show();
                                // finish() removes this form from the back stack, so back from
                                // MainActivity does not return to a submitted form.
                                Intent intent = new Intent(addexpensedetails.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),ress,Toast.LENGTH_LONG).show();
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

                params.put("email", email);
                params.put("sexpensetype", sexpensetype);
                params.put("slocation", slocation);
                params.put("scropid", scropid);
                params.put("srate", srate);
                params.put("sduration", sduration);
                params.put("sareacovered", sareacovered);
                params.put("snoemp", snoemp);
                params.put("sdate", sdate);
                params.put("stractortype", stractortype);
                params.put("sactualamount", sactualamount);
                params.put("description", description);
                params.put("sempname", sempname);
                params.put("squantity", squantity);
                params.put("sinfraid", sinfraid);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Insert path for Labour Men and Labour Woman. It sends the activity and employee count but no
     * duration, area, tractor type, employee name, quantity or seed id, and handles the reply the
     * same way as senddata.
     */
    private void senddata2(){
        final String email = straccount.toString();
        final String sexpensetype = stselectcategory.toString();
        final String slocation = item5.toString();
        final String scropid = stcropid.toString();
        final String sactivity = stactivitylist.toString();
        final String srate = edamountinrs.getText().toString();
        final String snoemp = ednumberofemployees.getText().toString();
        final String sdate = stdate.toString();
        final String sactualamount = edactualamount.getText().toString();
        final String description = eddescription.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/submitexpense2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();
                        try {
                            String ress = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0).getString("res");
                            if(ress.equals("yes")){
                                Toast.makeText(getApplicationContext(),"successfully added.",Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(addexpensedetails.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),ress,Toast.LENGTH_LONG).show();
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

                params.put("email", email);
                params.put("sexpensetype", sexpensetype);
                params.put("slocation", slocation);
                params.put("scropid", scropid);
                params.put("sactivity", sactivity);
                params.put("srate", srate);
                params.put("snoemp", snoemp);
                params.put("sdate", sdate);
                params.put("sactualamount", sactualamount);
                params.put("description", description);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    // Loads an already recorded expense for the current selection; fills the form and switches to update mode
    private void getpaidamount(){
        // Values are captured now, so callers must assign crop, activity and tractor type before
        // calling; the plough, rotavator and activity taps therefore set their field first.
        final String email = straccount.toString();
        final String slocation = item5.toString();
        final String sdate = stdate.toString();
        final String scropid = stcropid.toString();
        final String sactivitylist = stactivitylist.toString();
        final String stractortype = sttractortype.toString();
        final  String sexpensetype = stselectcategory.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getexpensestatus.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String results = jsonObject.getString(JSON_ARRAY);
                            // getString on the array returns its JSON text, so exactly "[]" means
                            // no record exists and statusval becomes "new". Otherwise each record
                            // overwrites the form fields and eid, so with several matches the last
                            // record is the one sendupdated later changes.
                            if(!results.toString().equals("[]")) {
                                peoples = jsonObject.getJSONArray(JSON_ARRAY);
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    eid = collegeData.getString("eid");
                                    String enoemp = collegeData.getString("enoemp");
                                    String eactualamount = collegeData.getString("eactualamount");
                                    String epaidamount = collegeData.getString("epaidamount");
                                    String eareacovered = collegeData.getString("eareacovered");
                                    collegeData.getString("eduration");
                                    etable  = collegeData.getString("etable");
                                    String edescription = collegeData.getString("edescription");
                                    ednumberofemployees.setText(enoemp);
                                    edactualamount.setText(eactualamount);
                                    edamountinrs.setText(epaidamount);
                                    edareacoveredinacre.setText(eareacovered);
                                    eddescription.setText(edescription);
                                    statusval = "updated";
                                }
                            }
                            else{
                                statusval = "new";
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
                params.put("email", email);
                params.put("slocation", slocation);
                params.put("sdate", sdate);
                params.put("scropid", scropid);
                params.put("sactivitylist", sactivitylist);
                params.put("stractortype", stractortype);
                params.put("sexpensetype", sexpensetype);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Category list adapter. It inflates a fresh row for every position, and a row tap starts the
     * flow for that category.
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
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);

            View view = layoutInflater.inflate(resource, null, false);

            CircleImageView categoryimg = (CircleImageView) view.findViewById(R.id.categoryimg);
            TextView txcategoryname = (TextView) view.findViewById(R.id.categoryname);
            LinearLayout linerallcategory2 = (LinearLayout) view.findViewById(R.id.linerallcategory);

            final listaddproducedetails hero = heroList.get(position);

            // The category tap moves to the location step and reloads the location spinner from
            // scratch.
            linerallcategory2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentplace = "location";
                    linerallcategory.setVisibility(View.GONE);
                    rellocation.setVisibility(View.VISIBLE);
                    rellocation.startAnimation(fab_open);
                    stselectcategory = hero.getcategory();
                    // A new category starts without the crop, activity and tractor type of the last.
                    stcropid = stactivitylist = sttractortype = "";
                    arraylocation.clear();
                    getspinner();
                }
            });
            // The stored category "Seeding" is shown as "Sowing"; stselectcategory keeps the
            // stored name, which every category comparison in this class uses.
            if(hero.getcategory().toString().equals("Seeding")){
                txcategoryname.setText("Sowing");
            }
            else{
                txcategoryname.setText(hero.getcategory());
            }
            // Category images load through Picasso with the not_available drawable as placeholder
            // and error image.
            Picasso.with(addexpensedetails.this).load(hero.getcropimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)
                    .into(categoryimg);

            return view;
        }
    }
    /**
     * Stores the picked seed name in item2 and its id in stinfrid. The three prompts map to "",
     * which btselectseed refuses.
     */
    class classseed implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item2 = parent1.getItemAtPosition(position).toString();
            if(item2.equals("Select Seed") || item2.equals("Select Fertilizer") || item2.equals("Select Feeding")) {
                item2 = "";
            }
            else {
                item2 = parent1.getItemAtPosition(position).toString();
                // the first spinner entry is the prompt, so ids are shifted by one
                stinfrid = arrayseedingid.get(position-1);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
    /**
     * Loads the activities recorded for the selected crop name on the chosen date. Server names
     * Seeding and Clearing are shown as Sowing and Weeding, and MyListAdapter4 maps them back on
     * tap. When the reply is "[]", a fixed list of nine activities is offered instead.
     */
    private void getactivitylist(){
        final String email = straccount.toString();
        final String ecropname = stselectcrop.toString();
        final String sdate = stdate.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getactivitylist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String results = jsonObject.getString(JSON_ARRAY);
                            if(!results.toString().equals("[]")){

                                peoples = jsonObject.getJSONArray(JSON_ARRAY);
                                for(int i=0;i<peoples.length();i++) {
                                    JSONObject json = peoples.getJSONObject(i);
                                    String eactivity = json.getString("eactivity");
                                    // Empty activity names are skipped; any other server name is
                                    // shown unchanged.
                                    if(eactivity != null && !eactivity.isEmpty()) {
                                        if (eactivity.toString().equals("Seeding")){
                                            listitems4.add(new listactivity("Sowing"));
                                        }
                                        else if(eactivity.toString().equals("Clearing")){
                                            listitems4.add(new listactivity("Weeding"));
                                        }
                                        else{
                                            listitems4.add(new listactivity(eactivity));
                                        }
                                    }
                                }
                                MyListAdapter4 adapter = new MyListAdapter4(addexpensedetails.this,R.layout.listactivity,listitems4);
                                listactivity.setAdapter(adapter);


                            }
                            else {
                                // Fallback used when no activity is recorded for this crop and
                                // date; the names match the icon branches in MyListAdapter4.
                                listitems4.add(new listactivity("Sowing"));
                                listitems4.add(new listactivity("Weeding"));
                                listitems4.add(new listactivity("Watering"));
                                listitems4.add(new listactivity("Plowing"));
                                listitems4.add(new listactivity("Manuring"));
                                listitems4.add(new listactivity("Harvesting"));
                                listitems4.add(new listactivity("Civil Work"));
                                listitems4.add(new listactivity("Feeding"));
                                listitems4.add(new listactivity("Cattle Bathing"));


                                MyListAdapter4 adapter = new MyListAdapter4(addexpensedetails.this, R.layout.listactivity, listitems4);
                                listactivity.setAdapter(adapter);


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
                params.put("email", email);
                params.put("ecropname", ecropname);
                params.put("sdate", sdate);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Activity list adapter. It picks an icon by display name, and a name without a branch keeps
     * the layout's default image. A tap stores the activity and opens the employee count.
     */
    public class MyListAdapter4 extends ArrayAdapter<listactivity> {
        Context context;
        int resource;
        List<listactivity> heroList;

        public MyListAdapter4(Context context, int resource, List<listactivity> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }
        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);

            View view = layoutInflater.inflate(resource, null, false);
            LinearLayout lineractivity = (LinearLayout)view.findViewById(R.id.lineractivity);

            CircleImageView empimage = (CircleImageView) view.findViewById(R.id.empimage);
            TextView txname = (TextView) view.findViewById(R.id.txname);
            final listactivity hero = heroList.get(position);
            txname.setText(hero.getactivityname());
            if(hero.getactivityname().equals("Sowing")){
                empimage.setImageResource(R.drawable.seeding4);
            }
            else if(hero.getactivityname().equals("Weeding")){
                empimage.setImageResource(R.drawable.civilwork);
            }
            else if(hero.getactivityname().equals("Watering")){
                empimage.setImageResource(R.drawable.watering4);
            }
            else if(hero.getactivityname().equals("Plowing")){
                empimage.setImageResource(R.drawable.plowing4);
            }
            else if(hero.getactivityname().equals("Manuring")){
                empimage.setImageResource(R.drawable.manuring4);
            }
            else if(hero.getactivityname().equals("Harvesting")){
                empimage.setImageResource(R.drawable.harvesting4);
            }
            else if(hero.getactivityname().equals("Civil Work")){
                empimage.setImageResource(R.drawable.civilwork2);
            }
            else if(hero.getactivityname().equals("Feeding")){
                empimage.setImageResource(R.drawable.feeding);
            }
            else if(hero.getactivityname().equals("Cattle Bathing")){
                empimage.setImageResource(R.drawable.cattle_bathing);
            }
            lineractivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item1 = hero.getactivityname();
                    // map display names back to the names stored on the server
                    if (item1.toString().equals("Sowing")){
                        stactivitylist = "Seeding";
                    }
                    else if (item1.toString().equals("Weeding")){
                        stactivitylist = "Clearing";
                    }
                    else{
                        stactivitylist = hero.getactivityname();
                    }
                    // Runs after stactivitylist is set because the request copies it; for the
                    // Labour categories the existing record is therefore matched per activity.
                    getpaidamount();
                    currentplace = "numberofemployees";
                    relselectactivity.setVisibility(View.GONE);
                    relnumberofemployees.setVisibility(View.VISIBLE);
                    relnumberofemployees.startAnimation(fab_open);
                }
            });
            return view;
        }
    }
    /**
     * Fills the seed spinner for the current category. The prompt is added in the reply handler
     * before parsing, so it is index 0 of arrayseedlist and classseed's offset of one holds. A
     * non-empty reply shows the spinner and hides the manual name field, while "[]" does the
     * reverse so the user types the name.
     */
    private void getseedlist(){
        final String email = straccount.toString();
        // The category is sent as eactivity, so Seeding, Manuring and Feeding each get their own
        // list.
        final String eactivity = stselectcategory.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getseedlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(stselectcategory.toString().equals("Seeding")){
                            arrayseedlist.add("Select Seed");
                            txselectseed.setText("Select Seed");
                        }
                        else if(stselectcategory.toString().equals("Manuring")){
                            arrayseedlist.add("Select Fertilizer");
                            txselectseed.setText("Select Fertilizer");
                        }
                        else if(stselectcategory.toString().equals("Feeding")){
                            arrayseedlist.add("Select Feeding");
                            txselectseed.setText("Select Feeding");
                        }
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            final String results = jsonObject.getString(JSON_ARRAY);
                            if(!results.toString().equals("[]")){
                                rel2.setVisibility(View.VISIBLE);
                                relname.setVisibility(View.GONE);
                                txselectseed.setVisibility(View.VISIBLE);
                                peoples = jsonObject.getJSONArray(JSON_ARRAY);
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String eid = collegeData.getString("eid");
                                    String eseeding = collegeData.getString("eseeding");
                                    if (eseeding != null && !eseeding.isEmpty()) {
                                        arrayseedlist.add(eseeding);
                                    }
                                    // Names and ids are added separately; the position-minus-one
                                    // lookup in classseed lines up only while every record has
                                    // both a non-empty name and a non-empty id.
                                    if (eid != null && !eid.isEmpty()) {
                                        arrayseedingid.add(eid);
                                    }
                                }
                                ArrayAdapter arrayAdapter = new ArrayAdapter(addexpensedetails.this,android.R.layout.simple_spinner_dropdown_item,arrayseedlist);
                                spiselectseed.setAdapter(arrayAdapter);
                                spiselectseed.setOnItemSelectedListener(new classseed());
                            }
                            else{
                                rel2.setVisibility(View.GONE);
                                relname.setVisibility(View.VISIBLE);
                                txselectseed.setVisibility(View.GONE);
                            }
                        }
                        catch (JSONException e) {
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
                params.put("email", email);
                params.put("eactivity", eactivity);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Updates the record whose id getpaidamount stored in eid. It sends the category, crop and
     * editable values, while location, date, activity and tractor type serve only the earlier
     * lookup. The reply is handled like the insert paths, but without showing the raw reply first.
     */
    private void sendupdated(){
        final String email = straccount.toString();
        final String sexpensetype = stselectcategory.toString();
        final String scropid = stcropid.toString();
        final String srate = edamountinrs.getText().toString();
        final String sduration = edduration.getText().toString();
        final String sareacovered = edareacoveredinacre.getText().toString();
        final String snoemp = ednumberofemployees.getText().toString();
        final String sactualamount = edactualamount.getText().toString();
        final String sid = eid.toString();
        final String description = eddescription.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/updateexpense.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            String ress = new JSONObject(response).getJSONArray(JSON_ARRAY).getJSONObject(0).getString("res");
                            if(ress.equals("yes")){
                                Toast.makeText(getApplicationContext(),"successfully added.",Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(addexpensedetails.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),ress,Toast.LENGTH_LONG).show();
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
                params.put("email", email);
                params.put("sexpensetype", sexpensetype);
                params.put("scropid", scropid);
                params.put("srate", srate);
                params.put("sduration", sduration);
                params.put("sareacovered", sareacovered);
                params.put("snoemp", snoemp);
                params.put("sactualamount", sactualamount);
                params.put("sid", sid);
                params.put("description", description);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Loads the employees of the chosen location into the salary list. A "[]" reply leaves the
     * list empty, and network errors are logged under the tag VOLLEY.
     */
    public void getemployee(){
        final String email = straccount.toString();
        final String location = item5.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getemployee2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String results = jsonObject.getString(JSON_ARRAY);
                            if(!results.toString().equals("[]")){
                                peoples = jsonObject.getJSONArray(JSON_ARRAY);
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String empid = collegeData.getString("empid");
                                    String empname = collegeData.getString("empname");
                                    String empimg = collegeData.getString("empimg");
                                    listitems3.add(new listemployee(empid, empimg, empname));
                                }
                                MyListAdapter3 adapter3 = new MyListAdapter3(addexpensedetails.this, R.layout.listemployee3, listitems3);
                                expemployeelist.setAdapter(adapter3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", error.toString());
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("location", location);
                return params;
            }
        };

        RequestQueue requestQueue2 = Volley.newRequestQueue(this);
        requestQueue2.add(stringRequest);
    }
    /**
     * Employee list adapter. A row tap records the employee name, marks the record "new" because
     * salary never calls getpaidamount, and jumps straight to the paid amount, skipping
     * description and actual amount.
     */
    public class MyListAdapter3 extends ArrayAdapter<listemployee> {

        Context context;
        int resource;
        List<listemployee> heroList;

        public MyListAdapter3(Context context, int resource, List<listemployee> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }
        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);

            View view = layoutInflater.inflate(resource, null, false);
            LinearLayout lineremp = (LinearLayout)view.findViewById(R.id.lineremp);

            CircleImageView empimage = (CircleImageView) view.findViewById(R.id.empimage);
            TextView txname = (TextView) view.findViewById(R.id.txname);
            final listemployee hero = heroList.get(position);
            lineremp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusval = "new";
                    currentplace = "amountinrs";
                    stempname = hero.getempname();
                    relemployee.setVisibility(View.GONE);
                    relamountinrs.setVisibility(View.VISIBLE);
                    relamountinrs.startAnimation(fab_open);
                }
            });
            txname.setText(hero.getempname());
            // Employee photos show the farmer drawable while loading and on error.
            Picasso.with(addexpensedetails.this).load(hero.getempimage())
                    .placeholder(R.drawable.farmer)
                    .error(R.drawable.farmer)
                    .into(empimage);

            return view;
        }
    }
    // Steps back one screen in the form flow of the selected expense type
    @Override
    public void onBackPressed() {
        // Each category branch maps the step on screen to the one before it: it hides the current
        // panel and animates the previous one in. Leaving an input step clears that step's field,
        // so it starts empty if reached again. "type" exits to MainActivity, and a step name that
        // a branch does not list leaves the screen as it is.
        if(stselectcategory.toString().equals("Harvester")) {
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("duration")) {
                currentplace = "crop";
                relduration.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("areacovered")) {
                currentplace = "duration";
                // The area field is cleared when backing out of it; the duration field keeps its
                // text, which the duration button overwrites from the picker anyway.
                edareacoveredinacre.setText("");
                relareacoveredinacre.setVisibility(View.GONE);
                relduration.setVisibility(View.VISIBLE);
                relduration.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "areacovered";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relareacoveredinacre.setVisibility(View.VISIBLE);
                relareacoveredinacre.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Labour Men")) {
            // Labour steps run crop, activity, count, description, actual amount and paid amount,
            // and each back press reverses one of them.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("activity")) {
                currentplace = "crop";
                relselectactivity.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("numberofemployees")) {
                currentplace = "activity";
                // Leaving the count clears it; going forward again, the activity tap runs
                // getpaidamount once more and may refill it.
                ednumberofemployees.setText("");
                relnumberofemployees.setVisibility(View.GONE);
                relselectactivity.setVisibility(View.VISIBLE);
                relselectactivity.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "numberofemployees";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relnumberofemployees.setVisibility(View.VISIBLE);
                relnumberofemployees.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Labour Woman")) {
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("activity")) {
                currentplace = "crop";
                relselectactivity.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("numberofemployees")) {
                currentplace = "activity";
                ednumberofemployees.setText("");
                relnumberofemployees.setVisibility(View.GONE);
                relselectactivity.setVisibility(View.VISIBLE);
                relselectactivity.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "numberofemployees";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relnumberofemployees.setVisibility(View.VISIBLE);
                relnumberofemployees.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Tea & Snacks")) {
            // Meal categories go from the count straight back to the crop list without clearing
            // it; tapping a crop again requests the count anew through getnumberemp.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("numberofemployees")) {
                currentplace = "crop";
                relnumberofemployees.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "numberofemployees";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relnumberofemployees.setVisibility(View.VISIBLE);
                relnumberofemployees.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Breakfast")) {
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("numberofemployees")) {
                currentplace = "crop";
                relnumberofemployees.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "numberofemployees";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relnumberofemployees.setVisibility(View.VISIBLE);
                relnumberofemployees.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Lunch")) {
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("numberofemployees")) {
                currentplace = "crop";
                relnumberofemployees.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "numberofemployees";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relnumberofemployees.setVisibility(View.VISIBLE);
                relnumberofemployees.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Commute")) {
            // Commute reaches the actual amount directly from the crop, so backing out of the
            // actual amount returns to the crop list; the description branch also leads to the
            // crop list.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "crop";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "crop";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Plumber")) {
            // Plumber and Electrician use "plumberduration", so backing out of duration lands on
            // the crop list and backing out of the description returns to duration.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("plumberduration")) {
                currentplace = "crop";
                relduration.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "plumberduration";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relduration.setVisibility(View.VISIBLE);
                relduration.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Electrician")) {
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("plumberduration")) {
                currentplace = "crop";
                relduration.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "plumberduration";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relduration.setVisibility(View.VISIBLE);
                relduration.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Earth Mover")) {
            // Earth Mover follows Harvester's order but names its duration step
            // "earthmoverduration".
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("earthmoverduration")) {
                currentplace = "crop";
                relduration.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("areacovered")) {
                currentplace = "earthmoverduration";
                edareacoveredinacre.setText("");
                relareacoveredinacre.setVisibility(View.GONE);
                relduration.setVisibility(View.VISIBLE);
                relduration.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "areacovered";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relareacoveredinacre.setVisibility(View.VISIBLE);
                relareacoveredinacre.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Tractor")) {
            // Tractor places the plough-or-rotavator screen between crop and area. Backing into
            // that screen clears the area field but keeps sttractortype until another type is
            // tapped.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("tractortype")) {
                currentplace = "crop";
                reltractortype.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("areacovered")) {
                currentplace = "tractortype";
                edareacoveredinacre.setText("");
                relareacoveredinacre.setVisibility(View.GONE);
                reltractortype.setVisibility(View.VISIBLE);
                reltractortype.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "areacovered";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relareacoveredinacre.setVisibility(View.VISIBLE);
                relareacoveredinacre.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if (stselectcategory.toString().equals("Advisor")) {
            // Advisor has no crop step, so backing out of duration returns to the date picker.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("duration")) {
                currentplace = "date";
                relduration.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "duration";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relduration.setVisibility(View.VISIBLE);
                relduration.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Employee Salary")) {
            // Salary has only the employee list between the date and the paid amount.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("employeelist")) {
                currentplace = "date";
                relemployee.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "employeelist";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relemployee.setVisibility(View.VISIBLE);
                relemployee.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Seeding")) {
            // Seed categories back out through quantity and the seed picker. Leaving the picker
            // clears the typed name but not item2 or stinfrid.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("seedinglist")) {
                currentplace = "crop";
                edname.setText("");
                relselectseed.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("quantityusedinkg")) {
                currentplace = "seedinglist";
                edquantityusedinkg.setText("");
                relquantityusedinkg.setVisibility(View.GONE);
                relselectseed.setVisibility(View.VISIBLE);
                relselectseed.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "quantityusedinkg";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relquantityusedinkg.setVisibility(View.VISIBLE);
                relquantityusedinkg.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Manuring")) {
            // Works like the Seeding branch, with "manuringlist" as the picker step.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("manuringlist")) {
                currentplace = "crop";
                edname.setText("");
                relselectseed.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("quantityusedinkg")) {
                currentplace = "manuringlist";
                edquantityusedinkg.setText("");
                relquantityusedinkg.setVisibility(View.GONE);
                relselectseed.setVisibility(View.VISIBLE);
                relselectseed.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "quantityusedinkg";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relquantityusedinkg.setVisibility(View.VISIBLE);
                relquantityusedinkg.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else if(stselectcategory.toString().equals("Feeding")) {
            // Works like the Seeding branch, with "feedinglist" as the picker step.
            if (currentplace.toString().equals("type")) {
                Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else if (currentplace.toString().equals("location")) {
                currentplace = "type";
                rellocation.setVisibility(View.GONE);
                linerallcategory.setVisibility(View.VISIBLE);
                linerallcategory.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("date")) {
                currentplace = "location";
                scrdate.setVisibility(View.GONE);
                rellocation.setVisibility(View.VISIBLE);
                rellocation.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("crop")) {
                currentplace = "date";
                relcrop.setVisibility(View.GONE);
                scrdate.setVisibility(View.VISIBLE);
                scrdate.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("feedinglist")) {
                currentplace = "crop";
                edname.setText("");
                relselectseed.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("quantityusedinkg")) {
                currentplace = "feedinglist";
                edquantityusedinkg.setText("");
                relquantityusedinkg.setVisibility(View.GONE);
                relselectseed.setVisibility(View.VISIBLE);
                relselectseed.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("description")) {
                currentplace = "quantityusedinkg";
                eddescription.setText("");
                reldescription.setVisibility(View.GONE);
                relquantityusedinkg.setVisibility(View.VISIBLE);
                relquantityusedinkg.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("actualamount")) {
                currentplace = "description";
                edactualamount.setText("");
                relactualamount.setVisibility(View.GONE);
                reldescription.setVisibility(View.VISIBLE);
                reldescription.startAnimation(fab_open);
            }
            else if (currentplace.toString().equals("amountinrs")) {
                currentplace = "actualamount";
                edamountinrs.setText("");
                relamountinrs.setVisibility(View.GONE);
                relactualamount.setVisibility(View.VISIBLE);
                relactualamount.startAnimation(fab_open);
            }
        }
        else {
            // Reached when no category has been chosen yet or the category has no branch above, so
            // back always leaves for MainActivity.
            Intent intent = new Intent(addexpensedetails.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
