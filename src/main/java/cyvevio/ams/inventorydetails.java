/*
 * Shows a user's inventory one item at a time on a card, pages through it with arrow buttons, and
 * draws a bar chart of available, missing and borrowed totals, all fetched by Volley POST requests
 * keyed on the email saved at login. onCreateView wires every view and listener, then starts the
 * first card request and the chart request. Responses arrive later on the main thread and fill the
 * card, the arrow state and invid, which the view, update and delete buttons read. The page
 * travels as the string tonum, and fillter picks whether a page is fetched unfiltered by
 * gethomedetails or filtered by the spinner choices in getselectspinnervalue. Labels switch
 * between English and Tamil by a choice kept in a private file, and network location updates feed
 * a weather lookup for the temperature field.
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a LocationListener the fragment registers itself with the LocationManager in onCreateView and
 * unregisters in onDestroy, where it also stops the shared request queue.
 */
public class inventorydetails extends Fragment implements LocationListener {
    /**
     * item1 and item2 hold the chosen purchase date and location, with an empty string meaning no
     * choice. ecount holds the item count from the last card response, lati and longt hold the
     * last fix, and strlaguage holds the saved language. nextval becomes "true" once an unfiltered
     * card has loaded, and mprevious and mnext require that.
     */
    String empty,ecount,item1,item2,lati,longt,strlaguage,nextval;
    /**
     * straccount is the login email sent with every request. fillter is "off" until Go is pressed
     * with a choice, then "on", and decides which fetch the arrows call. fillter1 selects the Go
     * branch that restarts paging at 1.
     */
    String straccount,fillter,fillter1;
    /**
     * 1-based position of the item to fetch, kept as a string because it is posted as the num
     * parameter; the arrows change it through Integer.parseInt and back.
     */
    String tonum;
    String invid = ""; // id (eid) of the item on the card, which view, update and delete act on
    LinearLayout liner1,subliner;
    Animation animFadeIn;
    ImageView noitems;
    /**
     * Held so onDestroy can unregister this fragment from location updates; it is null-checked
     * there.
     */
    private LocationManager locationManager;
    /**
     * One queue is shared by every request in the class. Each fetch creates it on first use, and
     * onDestroy stops it.
     */
    RequestQueue requestQueue;
    ImageButton add;
    ImageButton search;
    TextView invlocation,invname,invdateofpurchase,invrateinrs,invwarrantyperiod,invlastinventory,invnextinventory;
    Spinner sppurchase,splocation;
    /**
     * Spinner rows, rebuilt from the server each time the search panel is opened.
     */
    private ArrayList<String> arraypurchase,arraylocation;
    Button invcheck,invaddinventory,invcheckperiod,btgo;
    TextView textlastinventorycheck,textdateofpurchase,textnextinventorycheck;
    TextView textrateinrs,titlecrop,inventoryvs;
    ImageButton invview,invupdate,invdelete,leftspl,rightspl;
    Typeface weatherFont;
    TextView currentTemperatureField,weatherIcon,detailsField,txlaguage;
    BarChart chart1;
    /**
     * countnum is the page used by mprevious, mnext and the Go reset. splbutton is the 1-based
     * arrow position and starts at 1. splcount and splcount2 both hold the last ecount, and the
     * arrows compare splbutton with splcount2 to disable the right arrow at the end.
     */
    int countnum,splcount,splcount2,splbutton;
    /**
     * Toggle flags for the search panel and the add panel. Each holds "true" when the next click
     * should show its panel.
     */
    String checkliner,checkrelative;
    /**
     * Holds the last parsed result array; both the spinner response and the chart response
     * overwrite it.
     */
    JSONArray peoples = null;
    float ftotal,fmissingtotal, fborrowedtotal;
    /**
     * One entry per chart row for the available, missing and borrowed totals. The lists are
     * created empty in onCreateView and appended to by the chart response.
     */
    ArrayList<BarEntry> valueSet1,valueSet2, valueSet3;
    ArrayList<String> xAxis1 = new ArrayList<>();
    ArrayList<BarDataSet> dataSets1 = null;
    LinearLayout invliner6;
    CircleImageView invimage3;
    float downX, upX;
    /**
     * Number of chars read per call while loading the saved language.
     */
    static final int READ_BLOCK_SIZE = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.inventorydetails, container, false);

        // All working state is reset on each view creation, so a recreated view starts at page 1,
        // unfiltered, with both panels treated as hidden.
        checkliner = "true";
        checkrelative = "true";
        straccount = "";
        fillter="off";
        fillter1="first";
        countnum = 1;
        tonum ="";
        tonum = String.valueOf(countnum);
        empty="";
        ecount="";
        item1 = "";
        item2 = "";
        lati="";
        longt="";
        strlaguage = "";
        nextval="false";
        splbutton = 1;
        splcount = 0;
        splcount2 = 0;
        valueSet1 = new ArrayList<BarEntry>();
        valueSet2 = new ArrayList<>();
        valueSet3 = new ArrayList<>();
        chart1 = (BarChart) v.findViewById(R.id.invbar1);
        liner1 = (LinearLayout) v.findViewById(R.id.invliner1);
        subliner = (LinearLayout) v.findViewById(R.id.sublinner);
        search = (ImageButton) v.findViewById(R.id.invsearch);
        add = (ImageButton) v.findViewById(R.id.invaddsearch);
        invname= (TextView)v.findViewById(R.id.invname3);
        invlocation= (TextView)v.findViewById(R.id.invlocation1);
        invdateofpurchase= (TextView)v.findViewById(R.id.invdateofpurchase3);
        invrateinrs= (TextView)v.findViewById(R.id.invrateinrs3);
        invwarrantyperiod= (TextView)v.findViewById(R.id.invwarrantyperiod3);
        invlastinventory= (TextView)v.findViewById(R.id.invlastinventory3);
        invnextinventory= (TextView)v.findViewById(R.id.invnextinventory3);
        invaddinventory = (Button) v.findViewById(R.id.invaddinventory);
        invcheckperiod = (Button) v.findViewById(R.id.invcheckperiod);
        invcheck = (Button) v.findViewById(R.id.invcheck);
        sppurchase = (Spinner) v.findViewById(R.id.invselpurchase);
        splocation = (Spinner) v.findViewById(R.id.invsellocation);
        arraypurchase = new ArrayList<>();
        arraylocation = new ArrayList<>();

        invview = (ImageButton)v.findViewById(R.id.invview3);
        invupdate = (ImageButton) v.findViewById(R.id.invupdate3);
        invdelete = (ImageButton) v.findViewById(R.id.invdelete3);
        txlaguage = (TextView) v.findViewById(R.id.txlaguage);
        textlastinventorycheck = (TextView) v.findViewById(R.id.textlastinventorycheck);
        textdateofpurchase = (TextView) v.findViewById(R.id.textdateofpurchase);
        textnextinventorycheck = (TextView) v.findViewById(R.id.textnextinventorycheck);
        textrateinrs = (TextView) v.findViewById(R.id.textrateinrs);
        titlecrop = (TextView) v.findViewById(R.id.titlecrop);
        inventoryvs = (TextView) v.findViewById(R.id.inventoryvs);
        btgo = (Button) v.findViewById(R.id.invgo);
        leftspl = (ImageButton) v.findViewById(R.id.leftspl);
        invimage3 = (CircleImageView) v.findViewById(R.id.invimage3);
        rightspl = (ImageButton) v.findViewById(R.id.rightspl);
        noitems = (ImageView) v.findViewById(R.id.noitems);
        invliner6 = (LinearLayout) v.findViewById(R.id.invliner6);

        // A missing "email" key yields the empty default, which is then posted as is with every
        // request.
        SharedPreferences sp = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = sp.getString("email", "");
        // One Animation object is shared by all six card texts; starting it again on each load
        // replays the fade.
        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);

        // Reads the whole language file into strlaguage. If the file does not exist yet,
        // openFileInput throws FileNotFoundException, which is caught and leaves strlaguage empty,
        // so English is applied below.
        try {
            FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            // read returns -1 at end of file, which ends the loop; content longer than 100 chars
            // is joined across iterations.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // txlaguage shows the language a tap switches to, which is the opposite of the one
        // applied.
        if(strlaguage.equals("English"))
        {
            eng();txlaguage.setText("Tamil");
        }
        else if(strlaguage.equals("Tamil"))
        {
            tam();txlaguage.setText("English");
        }
        else
        {
            // Any other content, including an empty or missing file, falls back to English.
            eng();txlaguage.setText("Tamil");
        }

        // Each tap writes the other language to the file, applies it, then reads the file back
        // into strlaguage so the next tap sees the stored value.
        txlaguage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(strlaguage.equals("English"))
                {
                    //write
                    try {
                        // MODE_PRIVATE without append replaces the file, so afterwards it holds
                        // only the one language word.
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("Tamil");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tam();
                    txlaguage.setText("English");
                    // Cleared before the read-back because the loop appends to it.
                    strlaguage = "";
                    try {
                        FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                        InputStreamReader InputRead= new InputStreamReader(fileIn);

                        char[] inputBuffer= new char[READ_BLOCK_SIZE];
                        int charRead;

                        while ((charRead=InputRead.read(inputBuffer))>0) {
                            String readstring=String.copyValueOf(inputBuffer,0,charRead);
                            strlaguage +=readstring;
                        }
                        InputRead.close();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(strlaguage.equals("Tamil"))
                {
                    //write
                    try {
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eng();
                    txlaguage.setText("Tamil");
                    strlaguage = "";
                    try {
                        FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                        InputStreamReader InputRead= new InputStreamReader(fileIn);

                        char[] inputBuffer= new char[READ_BLOCK_SIZE];
                        int charRead;

                        while ((charRead=InputRead.read(inputBuffer))>0) {
                            String readstring=String.copyValueOf(inputBuffer,0,charRead);
                            strlaguage +=readstring;
                        }
                        InputRead.close();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    //write
                    try {
                        // Reached when strlaguage is neither value, for example after a failed
                        // read. English is then written and applied, matching the start-up
                        // fallback.
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eng();
                    txlaguage.setText("Tamil");
                    strlaguage = "";
                    try {
                        FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
                        InputStreamReader InputRead= new InputStreamReader(fileIn);

                        char[] inputBuffer= new char[READ_BLOCK_SIZE];
                        int charRead;

                        while ((charRead=InputRead.read(inputBuffer))>0) {
                            String readstring=String.copyValueOf(inputBuffer,0,charRead);
                            strlaguage +=readstring;
                        }
                        InputRead.close();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // set up the font
        weatherFont = Typeface.createFromAsset(getActivity().getAssets(), "weathericons-regular-webfont.ttf");

        // get my UI elements
        currentTemperatureField = (TextView) v.findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) v.findViewById(R.id.weather_icon);

        // apply the font to the icon textview
        weatherIcon.setTypeface(weatherFont);

        detailsField = (TextView) v.findViewById(R.id.details_field);

        // Asks for both location permissions only when neither is granted. The request shows a
        // dialog and returns at once, so the code below runs before the user answers.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},101);

        }

        // Network-provider fixes arrive at most every 5000 ms and only after 5 metres of movement,
        // and are delivered to onLocationChanged. Without a granted permission the call throws
        // SecurityException, which is caught and leaves this view with no updates.
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Both requests are queued at once. The first card uses tonum "1", and the chart does not
        // depend on it.
        gethomedetails();
        getbarchartvalue1();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the panel refetches the spinner choices every time; closing it only
                // hides it.
                if(checkliner =="true")/*if the condition is true we will show the liner*/
                {
                    liner1.setVisibility(View.VISIBLE);
                    checkliner ="false";
                    getspinner();
                }
                else/*we will hide the iner*/
                {
                    liner1.setVisibility(View.GONE);
                    checkliner ="true";
                }
            }
        });
        // Shows or hides the add panel with its own flag, independent of the search panel.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(checkrelative =="true")/*if the condition is true we will show the liner*/
                {
                    subliner.setVisibility(View.VISIBLE);
                    checkrelative ="false";
                }
                else/*we will hide the iner*/
                {
                    subliner.setVisibility(View.GONE);
                    checkrelative ="true";
                }
            }
        });
        invcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), checkinventory.class);
                startActivity(intent);
            }
        });
        invaddinventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only after the server answers "yes".
                checkaddinventory();
            }
        });

        invcheckperiod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), inventorycheckperiod.class);
                startActivity(intent);
            }
        });

        // Go needs at least one of date or location. The other may stay empty and is still posted
        // as an empty string.
        btgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((item1.toString().equals("")) && (item2.toString().equals(""))) {
                    Toast.makeText(getActivity(), "Please select Date OR Location", Toast.LENGTH_LONG).show();
                } else if (fillter1.toString().equals("first")) {
                    countnum = 1;
                    tonum = String.valueOf(countnum);
                    splbutton = 1;
                    getselectspinnervalue();
                    // Set after the request is queued. The request has already copied its values,
                    // so this order does not change what is sent. Later arrow clicks then use the
                    // filtered fetch. Nothing in this class sets it back to "off".
                    fillter = "on";
                } else {
                    getselectspinnervalue();
                    fillter = "on";
                }
            }
        });

        // The listeners store an empty item for the header row and store any other row as chosen,
        // "All" included.
        sppurchase.setOnItemSelectedListener(new classdateofpurchase());
        splocation.setOnItemSelectedListener(new classlocation());

        // Passes invid under the key "tonum", together with the texts on the card, so the next
        // screen opens with what is displayed. Before the first response invid is empty.
        invview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),viewinventorydetails.class);
                intent.putExtra("tonum", invid);
                intent.putExtra("invname" ,invname.getText().toString().trim());
                intent.putExtra("invlocation" ,invlocation.getText().toString().trim());
                intent.putExtra("invrateinrs" ,invrateinrs.getText().toString().trim());
                intent.putExtra("invwarrantyperiod" ,invwarrantyperiod.getText().toString().trim());
                intent.putExtra("invlastinventory" ,invlastinventory.getText().toString().trim());
                intent.putExtra("invnextinventory" ,invnextinventory.getText().toString().trim());
                startActivity(intent);
            }
        });
        // Only name, location and rate are sent along with invid.
        invupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), updateinventorydetails.class);
                intent.putExtra("tonum", invid);
                intent.putExtra("invname" ,invname.getText().toString().trim());
                intent.putExtra("invlocation" ,invlocation.getText().toString().trim());
                intent.putExtra("invrateinrs" ,invrateinrs.getText().toString().trim());
                startActivity(intent);
            }
        });
        // Deletion runs only after Yes. No, or tapping outside the cancelable dialog, just closes
        // it.
        invdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setMessage("are you sure you want to deleted..?");
                builder1.setCancelable(true);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleted();

                    }
                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        // The temperature field opens the full weather screen.
        currentTemperatureField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),WeatherActivity.class);
                startActivity(intent);
            }
        });

        // Moves one item forward: splbutton and tonum both rise by 1, the arrows are re-evaluated
        // against splcount2 from the last response, and the card is refetched in the current mode.
        // For example, with splcount2 3 and splbutton 2, a click makes splbutton 3, disables the
        // right arrow, enables the left one and fetches tonum "3".
        rightspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                splbutton = splbutton + 1;
                if (splbutton >= splcount2) {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                } else {
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                // The left arrow is re-enabled here because the responses only ever disable it.
                if (splbutton <= 1) {
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                } else {
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }

                // tonum changes independently of countnum, so the arrows and mprevious or mnext
                // track separate positions.
                int intnum = Integer.parseInt(tonum);
                intnum += 1;
                tonum = String.valueOf(intnum);
                if (fillter.toString().equals("off")) {
                    gethomedetails();
                } else {

                    getselectspinnervalue();
                }
            }
        });
        // Mirror of the right arrow, one item back. From splbutton 2 a click gives 1, which
        // disables the left arrow, and tonum drops by 1 to match.
        leftspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                splbutton = splbutton - 1;
                if (splbutton >= splcount2) {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                } else {
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                if (splbutton <= 1) {
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                } else {
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }
                // If tonum is "1" while the left arrow is still enabled, it becomes "0" and is
                // posted as num.
                int intnum = Integer.parseInt(tonum);
                intnum -= 1;
                tonum = String.valueOf(intnum);

                if (fillter.toString().equals("off")) {
                    gethomedetails();
                } else {
                    getselectspinnervalue();
                }
            }
        });
        return v;
    }

    /**
     * Runs after onCreateView, so this title replaces the one eng or tam set there. strlaguage
     * already holds what onCreateView read from the file.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (strlaguage.equals("English"))
        {
            getActivity().setTitle("INVENTORY");
        } else if (strlaguage.equals("Tamil"))
        {
            getActivity().setTitle("சரக்கு");
        }
        else
            {
            getActivity().setTitle("INVENTORY");
        }
    }
    /**
     * Sets every fixed label and the title in English. It is called while the view is created and
     * on language taps.
     */
    public void eng()
    {
        invcheck.setText("Check Inventory");
        invaddinventory.setText("Add Inventory");
        invcheckperiod.setText("Inventory Check Period");
        btgo.setText("Go");
        textlastinventorycheck.setText("Last\n\tInventory Check");
        textdateofpurchase.setText("Date of\nPurchase");
        textnextinventorycheck.setText("Next Inventory Check");
        textrateinrs.setText("Rate in Rs");
        titlecrop.setText("INVENTORY CHART");
        inventoryvs.setText("Inventory Vs Missing Inventory");
        getActivity().setTitle("INVENTORY DETAILS");
    }

    /**
     * Tamil counterpart of eng for the same views. The two chart titles stay in English.
     */
    public void tam()
    {
        invcheck.setText("சரக்கு சோதனை");
        invaddinventory.setText("சரக்கு சேர்க்க");
        invcheckperiod.setText("சரக்கு சோதனை காலம்");
        btgo.setText("சமர்ப்பிக்க");
        textlastinventorycheck.setText("\tகடைசி சரக்கு சோதனை");
        textdateofpurchase.setText("கொள்முதல் தேதி");
        textnextinventorycheck.setText("அடுத்த சரக்கு சோதனை");
        textrateinrs.setText("மதிப்பீடு (ரூ)");
        titlecrop.setText("INVENTORY CHART");
        inventoryvs.setText("Inventory Vs Missing Inventory");
        getActivity().setTitle("சரக்கு விவரங்கள்");
    }

    /**
     * Each fix stores the coordinates as strings and starts an asynchronous weather lookup with
     * them.
     */
    @Override
    public void onLocationChanged(Location location) {
        lati = String.valueOf(location.getLatitude());
        longt = String.valueOf(location.getLongitude());
        Function.placeIdTask asyncTask = new Function.placeIdTask(new Function.AsyncResponse() {
            @Override
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {

                // The icon text is parsed as HTML so that an entity code renders as a glyph of the
                // weather font applied in onCreateView.
                currentTemperatureField.setText(weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });
        asyncTask.execute(lati, longt);

        // The reverse-geocode result is discarded. An IOException from the lookup, or any other
        // failure, is swallowed.
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

        } catch (Exception e) {
        }
    }

    /**
     * Fires when the network provider is turned off while updates are registered.
     */
    @Override
    public void onProviderDisabled(String provider) {

        Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Unregisters the listener so fixes stop reaching a destroyed fragment, and stops the queue so
     * queued requests are no longer dispatched to callbacks that touch its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) locationManager.removeUpdates(this);
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Steps countnum back by one and refetches the unfiltered card. It acts only after an
     * unfiltered card has loaded (nextval "true"), and at page 1 it shows a toast instead. When
     * fillter is "on", countnum and tonum still change but nothing is fetched.
     */
    public void mprevious()
    {
        if (nextval.toString().equals("true"))
        {
            if(countnum > 1)
            {
                countnum -= 1;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off"))
                {
                    gethomedetails();
                }
            }
            else
            {
                Toast.makeText(getActivity(),"No Value in Previous",Toast.LENGTH_LONG).show();
                empty="no";
            }
        }
        else
        {
            Toast.makeText(getActivity(),"Internet problem.......Please Try again",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Forward counterpart of mprevious, with ecount from the last response as the upper bound.
     * With ecount "4" and countnum 4, the toast is shown and nothing changes.
     */
    public void mnext()
    {
        if (nextval.toString().equals("true"))
        {
            // The nextval check guards this parse, because nextval becomes "true" only after a
            // response has set ecount to a number.
            int value = Integer.parseInt(ecount);
            if(value > countnum)
            {
                countnum += 1;
                tonum = String.valueOf(countnum);
                if (fillter.toString().equals("off"))
                {
                    gethomedetails();
                }
            }
            else
            {
                Toast.makeText(getActivity(),"No Value in next",Toast.LENGTH_LONG).show();
                empty="no";
            }
        }
        else
        {
            Toast.makeText(getActivity(),"Internet problem.......Please Try again",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the email and the current tonum and fills the card from the first row of the result.
     * Both values are copied into finals when the call is made, so a later change to tonum does
     * not alter a request already queued.
     */
    private void gethomedetails() {
        final String email = straccount.toString();
        final String num = tonum.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getinventorydetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A row whose ename is the text "null" means there is no item at this
                            // position. An empty array makes getJSONObject(0) throw JSONException,
                            // which is caught and leaves the card unchanged.
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            String ename = collegeData.getString("ename");
                            String elocation = collegeData.getString("elocation");
                            String edateofpurchase = collegeData.getString("edateofpurchase");
                            String erateinrs = collegeData.getString("erateinrs");
                            String ewarrantyperiod = collegeData.getString("ewarrantyperiod");
                            String elastinventory = collegeData.getString("elastinventory");
                            String enextinventory = collegeData.getString("enextinventory");
                            // ecount is the total item count and serves as the upper bound for
                            // paging.
                            ecount = collegeData.getString("ecount");
                            splcount = Integer.parseInt(ecount);
                            String eimage = collegeData.getString("eimage");
                            String einvcheck = collegeData.getString("einvcheck");
                            // invid is replaced by every parsed response, even the "null" row, so
                            // view, update and delete act on the item last loaded.
                            invid = collegeData.getString("eid");

                            if (!ename.toString().equals("null")) {
                                invliner6.setVisibility(View.VISIBLE);
                                noitems.setVisibility(View.GONE);
                                // The status picks one colour for all six card texts: red for
                                // "missing", light orange rgb(251,207,129) for "borrowed" and
                                // black for anything else. invlocation keeps its colour.
                                if(einvcheck.toString().equals("missing"))
                                {
                                    invname.setTextColor(Color.RED);
                                    invdateofpurchase.setTextColor(Color.RED);
                                    invrateinrs.setTextColor(Color.RED);
                                    invwarrantyperiod.setTextColor(Color.RED);
                                    invlastinventory.setTextColor(Color.RED);
                                    invnextinventory.setTextColor(Color.RED);
                                }
                                else if(einvcheck.toString().equals("borrowed"))
                                {
                                    invname.setTextColor(Color.rgb(251,207,129));
                                    invdateofpurchase.setTextColor(Color.rgb(251,207,129));
                                    invrateinrs.setTextColor(Color.rgb(251,207,129));
                                    invwarrantyperiod.setTextColor(Color.rgb(251,207,129));
                                    invlastinventory.setTextColor(Color.rgb(251,207,129));
                                    invnextinventory.setTextColor(Color.rgb(251,207,129));
                                }
                                else
                                {
                                    invname.setTextColor(Color.BLACK);
                                    invdateofpurchase.setTextColor(Color.BLACK);
                                    invrateinrs.setTextColor(Color.BLACK);
                                    invwarrantyperiod.setTextColor(Color.BLACK);
                                    invlastinventory.setTextColor(Color.BLACK);
                                    invnextinventory.setTextColor(Color.BLACK);
                                }
                                // Lets mprevious and mnext run. It goes back to "false" only when
                                // the view is created again.
                                nextval = "true";
                                // Arrows are only disabled here and are re-enabled by their click
                                // handlers. At the first position the left arrow is greyed.
                                if (splbutton == 1) {
                                    leftspl.setEnabled(false);
                                    leftspl.setImageResource(R.drawable.left2);
                                }


                                // With ecount "1" and splbutton 1, both arrows end up disabled.
                                splcount2 = splcount;

                                if (splbutton >= splcount2) {
                                    rightspl.setEnabled(false);
                                    rightspl.setImageResource(R.drawable.rignt2);
                                }

                                // The fade replays on each load, so a page change is visible even
                                // when the texts look alike.
                                invname.startAnimation(animFadeIn);
                                invdateofpurchase.startAnimation(animFadeIn);
                                invrateinrs.startAnimation(animFadeIn);
                                invwarrantyperiod.startAnimation(animFadeIn);
                                invlastinventory.startAnimation(animFadeIn);
                                invnextinventory.startAnimation(animFadeIn);

                                Date d = null;
                                Date d2 = null;

                                // Server dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy.
                                // Both parses share one try, so if the last-check date fails, the
                                // next-check date is not parsed either and both are shown
                                // unchanged.
                                SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    d = dateFormatprev.parse(elastinventory.toString());
                                    d2 = dateFormatprev.parse(enextinventory.toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // SimpleDateFormat is not thread-safe, so fresh instances are made
                                // per response instead of being shared.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                                // an empty or unparsable date is shown as it came
                                String stlastinventory = d != null ? dateFormat.format(d) : elastinventory;
                                String stnextinventory = d2 != null ? dateFormat.format(d2) : enextinventory;

                                invname.setText(ename);
                                invlocation.setText(elocation);
                                invdateofpurchase.setText(edateofpurchase);
                                invrateinrs.setText(erateinrs);
                                invwarrantyperiod.setText(ewarrantyperiod);
                                invlastinventory.setText(stlastinventory);
                                invnextinventory.setText(stnextinventory);

                                // Picasso rejects an empty path but shows the placeholder for a
                                // null one without a request, so an empty image string displays
                                // not_available. A failed load shows the same drawable.
                                Picasso.with(getActivity()).load(eimage.isEmpty() ? null : eimage)
                                        .placeholder(R.drawable.not_available)
                                        .error(R.drawable.not_available).into(invimage3);
                            } else {
                                // No item at this position: the card is hidden and the empty-state
                                // image is shown.
                                invliner6.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    // Network and server errors are ignored, so the card keeps its previous
                    // content.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it sends the request and form-encodes these values
                // into the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };

        // Each request method repeats this check, so whichever runs first creates the shared
        // queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Fills both spinners with the purchase dates and locations from the server. A header row is
     * at position 0 and an "All" row is at the end.
     */
    private void getspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getinventoryspinnerkey.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");

                            // Cleared first because each opening of the panel refetches.
                            arraypurchase.clear();
                            arraylocation.clear();

                            // Position 0 is the header text that the selection listeners map to an
                            // empty item, so the two strings must stay equal to theirs.
                            arraypurchase.add("Select DateOfPurchase");
                            arraylocation.add("Select Location");

                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);

                                String sdateofpurchase = collegeData.getString("sdateofpurchase");
                                String slocation = collegeData.getString("slocation");

                                // A row may carry only one of the two values. Empty strings are
                                // skipped, and repeated values are added each time they appear.
                                if (sdateofpurchase != null && !sdateofpurchase.isEmpty()) {

                                    arraypurchase.add(sdateofpurchase);
                                }
                                if (slocation != null && !slocation.isEmpty()) {

                                    arraylocation.add(slocation);
                                }
                            }

                            // "All" is a normal row to the listeners and is posted as the literal
                            // text "All".
                            arraypurchase.add("All");
                            arraylocation.add("All");

                            // New adapters replace the old ones, so the spinners show the freshly
                            // fetched rows.
                            sppurchase.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraypurchase));
                            splocation.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylocation));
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
     * Filtered counterpart of gethomedetails. It posts the email, the chosen date and location
     * (empty when not chosen) and tonum, and fills the card from the first row.
     */
    private void getselectspinnervalue() {
        final String email = straccount.toString();
        final String sdateofpurchase = item1.toString();
        final String slocation = item2.toString();
        final String num = tonum.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getinventoryspinnervalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Here an empty array is handled explicitly instead of ending in
                            // JSONException.
                            JSONArray result = jsonObject.getJSONArray("result");
                            // No item matches (no row, or the "null" row): hide the card as gethomedetails does
                            if (result.length() == 0 || result.getJSONObject(0).getString("ename").equals("null")) {
                                invliner6.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);
                                return;
                            }
                            invliner6.setVisibility(View.VISIBLE);
                            noitems.setVisibility(View.GONE);
                            JSONObject collegeData = result.getJSONObject(0);
                            String ename = collegeData.getString("ename");
                            String elocation = collegeData.getString("elocation");
                            String edateofpurchase = collegeData.getString("edateofpurchase");
                            String erateinrs = collegeData.getString("erateinrs");
                            String ewarrantyperiod = collegeData.getString("ewarrantyperiod");
                            String elastinventory = collegeData.getString("elastinventory");
                            String enextinventory = collegeData.getString("enextinventory");
                            ecount = collegeData.getString("ecount");
                            splcount = Integer.parseInt(ecount);
                            String eimage = collegeData.getString("eimage");
                            String einvcheck = collegeData.getString("einvcheck");
                            invid = collegeData.getString("eid");

                            // Only "missing" is highlighted in this path. Every other status,
                            // "borrowed" included, is shown in black.
                            if(einvcheck.equals("missing"))
                            {
                                invname.setTextColor(Color.RED);
                                invdateofpurchase.setTextColor(Color.RED);
                                invrateinrs.setTextColor(Color.RED);
                                invwarrantyperiod.setTextColor(Color.RED);
                                invlastinventory.setTextColor(Color.RED);
                                invnextinventory.setTextColor(Color.RED);
                            }
                            else
                            {
                                invname.setTextColor(Color.BLACK);
                                invdateofpurchase.setTextColor(Color.BLACK);
                                invrateinrs.setTextColor(Color.BLACK);
                                invwarrantyperiod.setTextColor(Color.BLACK);
                                invlastinventory.setTextColor(Color.BLACK);
                                invnextinventory.setTextColor(Color.BLACK);
                            }


                            if (splbutton == 1) {
                                leftspl.setEnabled(false);
                                leftspl.setImageResource(R.drawable.left2);
                            }


                            // nextval is not set in this path, so mprevious and mnext still depend
                            // on an earlier unfiltered load.
                            splcount2 = splcount;

                            // Unlike gethomedetails, this also re-enables the right arrow when
                            // more items remain. That matters after Go resets splbutton to 1 while
                            // the arrow was still disabled from the previous result.
                            if (splbutton >= splcount2) {
                                rightspl.setEnabled(false);
                                rightspl.setImageResource(R.drawable.rignt2);
                            } else {
                                rightspl.setEnabled(true);
                                rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                            }

                            invname.startAnimation(animFadeIn);
                            invdateofpurchase.startAnimation(animFadeIn);
                            invrateinrs.startAnimation(animFadeIn);
                            invwarrantyperiod.startAnimation(animFadeIn);
                            invlastinventory.startAnimation(animFadeIn);
                            invnextinventory.startAnimation(animFadeIn);

                            Date d = null;
                            Date d2 = null;

                            SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                d = dateFormatprev.parse(elastinventory.toString());
                                d2 = dateFormatprev.parse(enextinventory.toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                            // an empty or unparsable date is shown as it came
                            String stlastinventory = d != null ? dateFormat.format(d) : elastinventory;
                            String stnextinventory = d2 != null ? dateFormat.format(d2) : enextinventory;

                            invname.setText(ename);
                            invlocation.setText(elocation);
                            invdateofpurchase.setText(edateofpurchase);
                            invrateinrs.setText(erateinrs);
                            invwarrantyperiod.setText(ewarrantyperiod);
                            invlastinventory.setText(stlastinventory);
                            invnextinventory.setText(stnextinventory);

                            Picasso.with(getActivity()).load(eimage.isEmpty() ? null : eimage).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(invimage3);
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
                params.put("sdateofpurchase", sdateofpurchase);
                params.put("slocation", slocation);
                params.put("num", num);
                return params;
            }

        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Builds one group of three bars per result row, holding the available, missing and borrowed
     * totals parsed as floats. It is called once from onCreateView, and onCreateView creates the
     * three value lists just before.
     */
    private void getbarchartvalue1() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getinventorybarchart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");

                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);

                                String total = collegeData.getString("total");
                                String missing_total = collegeData.getString("missing_total");
                                String borrowedtotal = collegeData.getString("borrowedtotal");

                                // The totals are also kept in fields, so after the loop they hold
                                // the last row's values.
                                ftotal = Float.parseFloat(total);
                                fmissingtotal = Float.parseFloat(missing_total);
                                fborrowedtotal = Float.parseFloat(borrowedtotal);

                                // In this chart API, BarEntry takes the value and then the x
                                // index. All three bars of row i share index i, which places them
                                // side by side as one group.
                                BarEntry v1e1 = new BarEntry(ftotal, i);
                                valueSet1.add(v1e1);
                                BarEntry v2e1 = new BarEntry(fmissingtotal, i);
                                valueSet2.add(v2e1);
                                BarEntry v3e1 = new BarEntry(fborrowedtotal, i);
                                valueSet3.add(v3e1);

                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Available Items");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));

                                BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Missing Items");
                                barDataSet2.setColor(Color.rgb(218, 10, 10));

                                BarDataSet barDataSet3 = new BarDataSet(valueSet3, "Borrowed Items");
                                barDataSet3.setColor(Color.rgb(255, 191, 58));

                                // The data sets are rebuilt on each pass over the growing lists,
                                // so the sets built on the last pass cover every row.
                                dataSets1 = new ArrayList<>();
                                dataSets1.add(barDataSet1);
                                dataSets1.add(barDataSet2);
                                dataSets1.add(barDataSet3);

                                // One empty label per row keeps the label count equal to the
                                // number of groups, with no text under the bars.
                                xAxis1.add("");

                            }
                            BarData data = new BarData(xAxis1, dataSets1);

                            chart1.setData(data);

                            chart1.setDescription("");
                            // Both axes animate over 2000 ms, and invalidate redraws the chart
                            // with the new data.
                            chart1.animateXY(2000, 2000);
                            chart1.invalidate();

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
     * Deletes the item on the card by posting the email and invid as num.
     */
    private void deleted() {
        final String email = straccount.toString();
        // Read when Yes is pressed, so it is the id of the card shown at that moment.
        final String num = invid;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/deletedinventorydetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");

                            // On "yes" MainActivity is started. Any other res text is shown
                            // verbatim in a toast.
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(getActivity(),MainActivity.class);
                                startActivity(intent);
                            }
                            else
                            {

                                Toast.makeText(getActivity(),res, Toast.LENGTH_LONG).show();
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
                params.put("num", num);
                return params;
            }

        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the email and opens addinventory only when the server's res is "yes".
     */
    private void checkaddinventory() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            String res = collegeData.getString("res");

                            // Any other res text is shown to the user unchanged, and errors are
                            // ignored, so a failed request opens nothing.
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(getActivity(),addinventory.class);
                                startActivity(intent);
                            }
                            else
                            {

                                Toast.makeText(getActivity(),res, Toast.LENGTH_LONG).show();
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
     * Stores the chosen location in item2 and turns the header row into an empty string, so Go can
     * tell that no location was chosen.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {

            item2 = parent2.getItemAtPosition(position).toString();

            if (item2.equals("Select Location")) {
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
     * Stores the chosen purchase date in item1 and turns the header row into an empty string,
     * matching the check in the Go handler.
     */
    class classdateofpurchase implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {

            item1 = parent1.getItemAtPosition(position).toString();
            if (item1.equals("Select DateOfPurchase")) {
                item1 = "";
            } else {
                item1 = parent1.getItemAtPosition(position).toString();
            }

        }

        /**
         * The previous item1 is kept when the selection disappears.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
