/*
 * Shows one stored record at a time for the logged-in account, fetched by POST with the saved
 * email and a 1-based position, and lets the user page through records with two arrow buttons.
 * Paging, the filter panel and the record actions share the position fields tonum and splbutton,
 * the total splcount2, the shown record's infoid and the fillter flag, which decides whether the
 * arrows refetch the plain or the type/location filtered list. A second request fills an
 * eleven-series bar chart, and network location updates drive a weather readout. The UI language
 * is read from the private file userlaguage.txt and toggled by tapping txlaguage. Every request
 * goes through one lazily created Volley queue, which onDestroy stops along with the location
 * updates.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class infrastructure extends Fragment implements LocationListener {
    /**
     * leftspl and rightspl step backwards and forwards through records, invview3, invupdate3 and
     * invdelete3 act on the record currently shown, and ibtinfraadd and infrasearch toggle the add
     * and filter panels.
     */
    ImageButton leftspl,rightspl,ibtinfraadd,infrasearch,invview3,invupdate3,invdelete3;
    Button infraadd,infrago;
    TextView txlaguage;
    /**
     * strlaguage holds the raw text read from the language file, and checkrelative and
     * checkrelativespinner hold the strings "true" or "false", flipped by the add and search panel
     * buttons.
     */
    String strlaguage,checkrelative,checkrelativespinner;
    LinearLayout sublinner, infraliner1;
    /**
     * Number of chars read per call; reads are appended in a loop, so a file longer than this is
     * still read whole.
     */
    static final int READ_BLOCK_SIZE = 100;
    private LocationManager locationManager;
    RequestQueue requestQueue;
    /**
     * straccount is the saved email sent with every request, lati and longt are the last location
     * as strings, item1 and item2 are the chosen type and location ("" while a placeholder is
     * chosen), fillter is "off" or "on", and infoid is the id of the record on screen.
     */
    String straccount,lati, longt,item1,item2,fillter,infoid;
    Spinner selinfralocation,selinfratype;
    private ArrayList<String> arraytype,arraylocation;
    TextView currentTemperatureField;
    Typeface weatherFont;
    TextView weatherIcon,detailsField;
    /**
     * Overwritten by each response with that response's "result" array, so it only reflects
     * whichever reply arrived last.
     */
    JSONArray peoples = null;
    TextView infraname, infradate, infraamount, infratype;
    /**
     * Receives one empty label per chart row, so the label count matches the x indices used by the
     * bar entries.
     */
    ArrayList<String> xAxis1 = new ArrayList<>();
    /**
     * tonum is the 1-based record position sent as "num", kept as a string and parsed on each
     * arrow tap, and ecount is the raw "ecount2" total from the last record reply.
     */
    String tonum,ecount;
    /**
     * splbutton mirrors tonum as an int for enabling the arrows, and splcount and splcount2 both
     * hold the parsed record total from the server.
     */
    int splbutton, splcount,splcount2;
    Animation animFadeIn;
    /**
     * Rebuilt for every chart row; only the list built on the last row is handed to the chart.
     */
    ArrayList<BarDataSet> dataSets1 = null;
    BarChart infrabar1;
    /**
     * One entry list per chart category, created in onCreateView and appended to by each chart
     * response.
     */
    ArrayList<BarEntry> valueSet1,valueSet2,valueSet3,valueSet4,valueSet5,valueSet6,valueSet7,valueSet8,valueSet9,valueSet10,valueSet11;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.infrastructure,container,false);
        // State is reset before any request runs, because the requests read tonum, straccount and
        // fillter when they are built, so each new view starts at record 1 with the filter off.
        strlaguage = ""; straccount = "";lati = ""; longt="";fillter = "off";infoid = "";
        tonum="1";ecount="";splbutton=1; splcount=0;splcount2=0; checkrelative="true";checkrelativespinner="true";
        arraytype = new ArrayList<>();arraylocation = new ArrayList<>();item1="";item2="";
        valueSet1 = new ArrayList<>(); valueSet2 = new ArrayList<>(); valueSet3 = new ArrayList<>();valueSet4 = new ArrayList<>();
        valueSet5 = new ArrayList<>(); valueSet6 = new ArrayList<>(); valueSet7 = new ArrayList<>();valueSet8 = new ArrayList<>();
        valueSet9 = new ArrayList<>(); valueSet10 = new ArrayList<>(); valueSet11 = new ArrayList<>();
        // The email defaults to "" when nothing is stored, and that value is still sent as the
        // "email" parameter.
        SharedPreferences prefs = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = prefs.getString("email", "");
        txlaguage=(TextView)v.findViewById(R.id.txlaguage);
        infraadd=(Button)v.findViewById(R.id.infraadd);
        leftspl=(ImageButton) v.findViewById(R.id.leftspl);
        infraname= (TextView) v.findViewById(R.id.infraname);
        infradate = (TextView) v.findViewById(R.id.infradate);
        infraamount = (TextView) v.findViewById(R.id.infraamount);
        rightspl=(ImageButton) v.findViewById(R.id.rightspl);
        infratype=(TextView)v.findViewById(R.id.infratype);
        invview3=(ImageButton)v.findViewById(R.id.invview3);
        invupdate3=(ImageButton)v.findViewById(R.id.invupdate3);
        invdelete3=(ImageButton)v.findViewById(R.id.invdelete3);
        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        sublinner=(LinearLayout)v.findViewById(R.id.sublinner);
        ibtinfraadd =(ImageButton)v.findViewById(R.id.ibtinfraadd);
        infrasearch =(ImageButton)v.findViewById(R.id.infrasearch);
        infraliner1=(LinearLayout)v.findViewById(R.id.infraliner1);
        selinfralocation=(Spinner)v.findViewById(R.id.selinfralocation);
        selinfratype=(Spinner)v.findViewById(R.id.selinfratype);
        infrago=(Button) v.findViewById(R.id.infrago);
        infrabar1=(BarChart)v.findViewById(R.id.infrabar1);

        // A missing or unreadable file is caught, leaving strlaguage as "", which falls through to
        // the English branch below.
        try {

            FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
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

        // txlaguage always shows the language a tap would switch to, for example "Tamil" while
        // English is active.
        if (strlaguage.equals("English")) {
            eng();
            txlaguage.setText("Tamil");

        } else if (strlaguage.equals("Tamil")) {
            tam();
            txlaguage.setText("English");
        }else {
            eng();
            txlaguage.setText("Tamil");
        }
        // Each tap writes the other language to the file, applies it, then rereads the file into
        // strlaguage so the next tap branches on what was actually stored.
        txlaguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // Cleared first because the read loop appends; without this, the reread would
                    // produce text such as "EnglishTamil", which matches neither branch on the
                    // next tap.
                    strlaguage = "";
                    try {

                        FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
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
                        FileOutputStream fileout = getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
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

                        FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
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
                        FileOutputStream fileout = getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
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

                        FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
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
        // The weather icon text is drawn as glyphs from this bundled font, so weatherIcon must use
        // it before any weather result arrives.
        weatherFont = Typeface.createFromAsset(getActivity().getAssets(),"weathericons-regular-webfont.ttf");
        currentTemperatureField = (TextView)v.findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView)v.findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);
        detailsField = (TextView)v.findViewById(R.id.details_field);
        // Updates arrive at most every 5000 ms and only after 5 m of movement; without location
        // permission the SecurityException is caught and the weather fields stay unset.
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        currentTemperatureField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),WeatherActivity.class);
                startActivity(intent);
            }
        });
        // Both requests are asynchronous and write separate views, so their replies may arrive in
        // either order.
        getinfradeatils();
        getbarchartvalue1();
        // Moves one record back by lowering splbutton and tonum together, refreshes both arrows,
        // then refetches; for example splbutton 2 with splcount2 5 becomes 1, which enables right
        // (1 < 5) and disables left (1 <= 1).
        leftspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splbutton=splbutton-1;

                // The same two checks run in both arrow handlers, so the arrow states depend only
                // on splbutton and the last known total.
                if(splbutton>=splcount2){
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }else{
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                if(splbutton<=1){
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }else{
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }

                // tonum stays a string for the request, so it is parsed, changed by one and stored
                // back.
                int intnum=Integer.parseInt(tonum);
                intnum=intnum-1;
                tonum=String.valueOf(intnum);
                // With a filter applied through Go, paging keeps the chosen type and location
                // instead of returning to the unfiltered list.
                if(fillter.toString().equals("off")){
                    getinfradeatils();
                }else{
                    getinfraspinnerdeatils();
                }
            }
        });
        // Moves one record forward; for example splbutton 4 with splcount2 5 becomes 5, which
        // disables right (5 >= 5) and enables left.
        rightspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splbutton=splbutton+1;

                if(splbutton>=splcount2){
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }else{
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                if(splbutton<=1){
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }else{
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }

                int intnum=Integer.parseInt(tonum);
                intnum=intnum+1;
                tonum=String.valueOf(intnum);
                if(fillter.toString().equals("off")){
                    getinfradeatils();
                }else{
                    getinfraspinnerdeatils();
                }
            }
        });
        // Passes the shown record's id and its on-screen texts; the date goes out in the
        // dd-MM-yyyy form the fetch methods display.
        invview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), viewinfrastrucute.class);
                intent.putExtra("tonum", infoid.toString());
                intent.putExtra("expname", infraname.getText().toString());
                intent.putExtra("expdate", infradate.getText().toString().trim());
                intent.putExtra("exptype", infratype.getText().toString().trim());
                intent.putExtra("expamountinrs", infraamount.getText().toString().trim());
                startActivity(intent);
            }
        });
        invupdate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), updateexpinfo.class);
                intent.putExtra("tonum", infoid.toString());
                intent.putExtra("expname", infraname.getText().toString());
                intent.putExtra("expdate", infradate.getText().toString().trim());
                intent.putExtra("exptype", infratype.getText().toString().trim());
                intent.putExtra("expamountinrs", infraamount.getText().toString().trim());
                startActivity(intent);
            }
        });
        // Deletion only runs from the "Yes" button, and deleted1 sends whatever infoid belongs to
        // the record displayed when it runs.
        invdelete3.setOnClickListener(new View.OnClickListener() {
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
                                deleted1();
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
        // Opening the add panel hides the filter panel; a second tap hides both, and checkrelative
        // alternates between "true" and "false".
        ibtinfraadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkrelative == "true") {
                    sublinner.setVisibility(View.VISIBLE);
                    infraliner1.setVisibility(View.GONE);
                    checkrelative = "false";
                } else {
                    infraliner1.setVisibility(View.GONE);
                    sublinner.setVisibility(View.GONE);
                    checkrelative = "true";
                }
            }
        });
        infraadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), addinfrastructuredetails.class);
                startActivity(intent);
            }
        });
        // Opening the filter panel refetches the spinner options every time, so newly added types
        // and locations appear.
        infrasearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkrelativespinner == "true") {
                    infraliner1.setVisibility(View.VISIBLE);
                    sublinner.setVisibility(View.GONE);
                    checkrelativespinner = "false";
                    getspinner();
                } else {
                    infraliner1.setVisibility(View.GONE);
                    sublinner.setVisibility(View.GONE);
                    checkrelativespinner = "true";
                }
            }
        });
        // Starts filtering from the first matching record with zeroed counts; fillter is set after
        // the call, which still works because the request captures tonum, item1 and item2 when it
        // is built.
        infrago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tonum="1";
                splbutton=1; splcount=0;splcount2=0;
                getinfraspinnerdeatils();
                fillter="on";
            }
        });
        // These listeners only store the choices in item1 and item2; nothing is fetched until Go
        // or an arrow is pressed.
        selinfratype.setOnItemSelectedListener(new classtype());
        selinfralocation.setOnItemSelectedListener(new classlocation());
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(strlaguage.equals("English")){
            getActivity().setTitle("Infrastructure");
        }else if(strlaguage.equals("Tamil")){
            getActivity().setTitle("உள்கட்டமைப்பு");
        }else{
            getActivity().setTitle("Infrastructure");
        }

    }
    @Override
    public void onLocationChanged(Location location) {
        lati = String.valueOf(location.getLatitude());
        longt = String.valueOf(location.getLongitude());
        final Function.placeIdTask asyncTask = new Function.placeIdTask(new Function.AsyncResponse() {
            @Override
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                currentTemperatureField.setText( weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));
            }
        });
        asyncTask.execute(lati, longt);
        try {
            Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
            gcd.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
        } catch (Exception e) {

        }
    }
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    /**
     * Shown when the network provider this fragment registered with is switched off.
     */
    public void onProviderDisabled(String provider) {
        Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) locationManager.removeUpdates(this);
        if (requestQueue != null) requestQueue.stop();
    }
    /**
     * Only changes the activity title; texts on the screen are not switched.
     */
    public void eng() {
        getActivity().setTitle("Infrastructure");
    }

    /**
     * Only changes the activity title, to the Tamil text.
     */
    public void tam() {
        getActivity().setTitle("உள்கட்டமைப்பு");
    }
    /**
     * Fetches the record at position tonum without a filter; each element of "result" updates the
     * total, infoid, the arrow states and the four text fields, so if several elements arrive the
     * last one stays on screen.
     */
    private void getinfradeatils() {
        // Values are copied into finals because getParams runs later on the queue, so a later
        // change to tonum does not alter a request already queued.
        final String email = straccount.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/getexpensedetails2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                final String infocropname = collegeData.getString("infocropname");
                                final String infodate = collegeData.getString("infodate");
                                final String infoamount = collegeData.getString("infoamount");
                                final String infotype = collegeData.getString("infotype");
                                ecount = collegeData.getString("ecount2");
                                infoid = collegeData.getString("infoid");
                                // The total drives the right arrow; the left arrow is only
                                // disabled here at the first record and is re-enabled by the arrow
                                // handlers.
                                splcount = Integer.parseInt(ecount);
                                if (splbutton == 1) {
                                    leftspl.setEnabled(false);
                                    leftspl.setImageResource(R.drawable.left2);

                                }
                                splcount2 = splcount;
                                // With splbutton 1, a total of "3" enables the right arrow and a
                                // total of "1" disables it, since 1 >= 1.
                                if (splbutton >= splcount2) {
                                    rightspl.setEnabled(false);
                                    rightspl.setImageResource(R.drawable.rignt2);
                                } else {
                                    rightspl.setEnabled(true);
                                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                                }
                                // The fade-in replays on all four fields at every refresh to mark
                                // that a new record loaded.
                                infraname.startAnimation(animFadeIn);
                                infradate.startAnimation(animFadeIn);
                                infraamount.startAnimation(animFadeIn);
                                infratype.startAnimation(animFadeIn);
                                // The server date comes as year-month-day and is shown as
                                // day-month-year using the two patterns below.
                                SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                try {
                                    d = dateFormatprev.parse(infodate.toString());//catch exception
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                String stdate = dateFormat.format(d);
                                infraname.setText(infocropname);
                                infradate.setText(stdate);
                                infraamount.setText(infoamount);
                                infratype.setText(infotype);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored, so the previous record and arrow states remain
                    // on screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        // The queue is created once by whichever request runs first and then shared by every later
        // request.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the email and the shown record's infoid as "num"; a first "result" element whose "res"
     * is "yes" opens MainActivity, and any other "res" text is shown to the user in a long toast.
     */
    private void deleted1() {
        final String email = straccount.toString();
        final String num = infoid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/deletedinfoexpense.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray dataArray = obj.getJSONArray("result");
                            JSONObject dataObj = dataArray.getJSONObject(0);
                            // Displaying readable message back to user
                            String res = dataObj.getString("res");
                            if (res.equals("yes")) {
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), res,
                                        Toast.LENGTH_LONG).show();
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
                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Rebuilds both spinner lists: a placeholder first, then every non-empty value from the server
     * in reply order without removing repeats, then "All" last.
     */
    private void getspinner() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/getinfraspinner.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // Clearing first stops repeated openings of the filter panel from
                            // piling up entries.
                            arraytype.clear(); arraylocation.clear();
                            arraytype.add("Select Accounts Type");
                            arraylocation.add("Select Location");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                final String stype = collegeData.getString("stype");
                                final String slocation = collegeData.getString("slocation");
                                // For example rows with types "A" and "" and locations "X" and "Y"
                                // give types [Select Accounts Type, A, All] and locations [Select
                                // Location, X, Y, All].
                                if (stype != null && !stype.isEmpty()) {
                                    arraytype.add(stype);
                                }
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            arraytype.add("All");
                            arraylocation.add("All");
                            // New adapters are set on every reply so the spinners show the freshly
                            // built lists.
                            selinfratype.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraytype));
                            selinfralocation.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylocation));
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
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Stores the chosen location in item2, turning the "Select Location" placeholder into ""; any
     * other entry, "All" included, is passed on as its text.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item2 = parent.getItemAtPosition(position).toString();
            if (item2.equals("Select Location")) {
                item2 = "";
            } else {
                item2 = parent.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Stores the chosen type in item1, turning the "Select Accounts Type" placeholder into ""; any
     * other entry, "All" included, is passed on as its text.
     */
    class classtype implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item1 = parent.getItemAtPosition(position).toString();
            if (item1.equals("Select Accounts Type")) {
                item1 = "";
            } else {
                item1 = parent.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }
    /**
     * Same display and arrow logic as getinfradeatils, but the request also sends the chosen type
     * and location, so the server returns the record at position tonum among matching records and
     * ecount2 counts only those.
     */
    private void getinfraspinnerdeatils() {
        final String email = straccount.toString();
        final String num = tonum.toString();
        // The selections are captured now, so changing a spinner after this call does not affect
        // the queued request.
        final String stype = item1.toString();
        final String slocation = item2.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/getinfraspinnerval.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String infocropname = collegeData.getString("infocropname");
                                String infodate = collegeData.getString("infodate");
                                String infoamount = collegeData.getString("infoamount");
                                String infotype = collegeData.getString("infotype");
                                ecount = collegeData.getString("ecount2");
                                infoid = collegeData.getString("infoid");
                                splcount = Integer.parseInt(ecount);
                                if (splbutton == 1) {
                                    leftspl.setEnabled(false);
                                    leftspl.setImageResource(R.drawable.left2);

                                }
                                splcount2 = splcount;
                                if (splbutton >= splcount2) {
                                    rightspl.setEnabled(false);
                                    rightspl.setImageResource(R.drawable.rignt2);
                                } else {
                                    rightspl.setEnabled(true);
                                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                                }
                                infraname.startAnimation(animFadeIn);
                                infradate.startAnimation(animFadeIn);
                                infraamount.startAnimation(animFadeIn);
                                infratype.startAnimation(animFadeIn);
                                SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                try {
                                    d = dateFormatprev.parse(infodate.toString());//catch exception
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                String stdate = dateFormat.format(d);
                                infraname.setText(infocropname);
                                infradate.setText(stdate);
                                infraamount.setText(infoamount);
                                infratype.setText(infotype);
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
                params.put("num", num);
                params.put("stype", stype);
                params.put("slocation", slocation);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }
    /**
     * Requests per-category totals and builds one bar group per "result" row, with the eleven
     * categories in a fixed order and colour, then sets the data on the chart and animates both
     * axes over 2000 ms.
     */
    private void getbarchartvalue1() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/getinfrabarchart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                final String sfertilizer = collegeData.getString("sfertilizer");
                                final String sfodder = collegeData.getString("sfodder");
                                final String sseed = collegeData.getString("sseed");
                                final String scivilwork = collegeData.getString("scivilwork");
                                final String sirrigation = collegeData.getString("sirrigation");
                                final String stractor = collegeData.getString("stractor");
                                final String stool = collegeData.getString("stool");
                                final String smachines = collegeData.getString("smachines");
                                final String selectronics = collegeData.getString("selectronics");
                                final String selectricals = collegeData.getString("selectricals");
                                final String ssoftware = collegeData.getString("ssoftware");
                                // Each total arrives as a string and is parsed to float, for
                                // example "120.5" becomes 120.5f.
                                float ffertilizer = Float.parseFloat(sfertilizer);
                                float ffodder = Float.parseFloat(sfodder);
                                float fseed = Float.parseFloat(sseed);
                                float fcivilwork = Float.parseFloat(scivilwork);
                                float firrigation = Float.parseFloat(sirrigation);
                                float ftractor = Float.parseFloat(stractor);
                                float ftool = Float.parseFloat(stool);
                                float fmachines = Float.parseFloat(smachines);
                                float felectronics = Float.parseFloat(selectronics);
                                float felectricals = Float.parseFloat(selectricals);
                                float fsoftware = Float.parseFloat(ssoftware);
                                // Row i puts each category's value at x index i, so two rows give
                                // every series entries at indexes 0 and 1.
                                BarEntry v1e1 = new BarEntry(ffertilizer, i);
                                valueSet1.add(v1e1);
                                BarEntry v2e1 = new BarEntry(ffodder, i);
                                valueSet2.add(v2e1);
                                BarEntry v3e1 = new BarEntry(fseed, i);
                                valueSet3.add(v3e1);
                                BarEntry v4e1 = new BarEntry(fcivilwork, i);
                                valueSet4.add(v4e1);
                                BarEntry v5e1 = new BarEntry(firrigation, i);
                                valueSet5.add(v5e1);
                                BarEntry v6e1 = new BarEntry(ftractor, i);
                                valueSet6.add(v6e1);
                                BarEntry v7e1 = new BarEntry(ftool, i);
                                valueSet7.add(v7e1);
                                BarEntry v8e1 = new BarEntry(fmachines, i);
                                valueSet8.add(v8e1);
                                BarEntry v9e1 = new BarEntry(felectronics, i);
                                valueSet9.add(v9e1);
                                BarEntry v10e1 = new BarEntry(felectricals, i);
                                valueSet10.add(v10e1);
                                BarEntry v11e1 = new BarEntry(fsoftware, i);
                                valueSet11.add(v11e1);
                                // The data sets wrap the shared value lists, so the sets built on
                                // the final row already contain every row's entries.
                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Fertilizer");
                                barDataSet1.setColor(Color.rgb(255, 0, 0));
                                BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Fodder");
                                barDataSet2.setColor(Color.rgb(0, 255, 0));
                                BarDataSet barDataSet3 = new BarDataSet(valueSet3, "Seed");
                                barDataSet3.setColor(Color.rgb(0, 0, 255));
                                BarDataSet barDataSet4 = new BarDataSet(valueSet4, "Civil Work");
                                barDataSet4.setColor(Color.rgb(255, 255, 0));
                                BarDataSet barDataSet5 = new BarDataSet(valueSet5, "Irrigation");
                                barDataSet5.setColor(Color.rgb(0, 255, 255));
                                BarDataSet barDataSet6 = new BarDataSet(valueSet6, "Tractor");
                                barDataSet6.setColor(Color.rgb(255, 0, 255));
                                BarDataSet barDataSet7 = new BarDataSet(valueSet7, "Tool");
                                barDataSet7.setColor(Color.rgb(192, 192, 192));
                                BarDataSet barDataSet8 = new BarDataSet(valueSet8, "Machines");
                                barDataSet8.setColor(Color.rgb(128, 0, 0));
                                BarDataSet barDataSet9 = new BarDataSet(valueSet9, "Electronics");
                                barDataSet9.setColor(Color.rgb(128, 128, 0));
                                BarDataSet barDataSet10 = new BarDataSet(valueSet10, "Electricals");
                                barDataSet10.setColor(Color.rgb(0, 155, 0));
                                BarDataSet barDataSet11 = new BarDataSet(valueSet11, "Software");
                                barDataSet11.setColor(Color.rgb(218, 10, 10));
                                dataSets1 = new ArrayList<>();
                                dataSets1.add(barDataSet1); dataSets1.add(barDataSet2); dataSets1.add(barDataSet3); dataSets1.add(barDataSet4);
                                dataSets1.add(barDataSet5); dataSets1.add(barDataSet6); dataSets1.add(barDataSet7); dataSets1.add(barDataSet8);
                                dataSets1.add(barDataSet9);dataSets1.add(barDataSet10);dataSets1.add(barDataSet11);
                                // One empty label per row keeps the number of x labels equal to
                                // the number of groups.
                                xAxis1.add("");
                            }
                            // With an empty "result" the loop never runs, so dataSets1 keeps its
                            // earlier value, null on the first load, and xAxis1 gains no labels.
                            BarData data = new BarData(xAxis1, dataSets1);
                            infrabar1.setData(data);
                            // The empty description keeps the chart from showing any description
                            // text.
                            infrabar1.setDescription("");
                            infrabar1.animateXY(2000, 2000);
                            infrabar1.invalidate();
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
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
