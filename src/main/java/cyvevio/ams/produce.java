/*
 * Shows a user's crops in two image grids (new and harvested), two bar charts (expected against
 * actual harvest, and expense, sale and profit), a filter panel and a weather readout, with every
 * label switchable between English and Tamil. onCreateView binds the views, reads the saved
 * language from a private file, starts network location updates and queues four POST requests
 * keyed by the stored account email; each response fills its own grid or chart. The spinner
 * listeners write the selections into the item and suitem fields, and the Go button later reads
 * those fields in getselectspinnervalue to refill the grids. All requests share one lazily created
 * RequestQueue. onDestroy stops that queue and removes the location listener.
 */
package cyvevio.ams;

import android.app.AlertDialog;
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own LocationListener, so the updates requested in onCreateView arrive in
 * onLocationChanged until onDestroy removes them.
 */
public class produce extends Fragment implements LocationListener {



    /**
     * Scratch array reused by every response handler; each reply overwrites it, so it only ever
     * holds the result array parsed last.
     */
    JSONArray peoples = null;
    /**
     * Labels for the first chart; getbarchartvalue appends one empty label per result row so the
     * label count matches the entries in each data set.
     */
    ArrayList<String> xAxis = new ArrayList<>();
    /**
     * Rebuilt on every row in getbarchartvalue and handed to the first chart's BarData.
     */
    ArrayList<BarDataSet> dataSets = null;
    /**
     * Filled with the temperature by the weather callback; tapping it opens WeatherActivity.
     */
    TextView currentTemperatureField;
    /**
     * Kept as a field so onDestroy can unregister this listener.
     */
    private LocationManager locationManager;
    /**
     * Created by whichever request method runs first and reused by all the others; stopped in
     * onDestroy.
     */
    RequestQueue requestQueue;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as Fragment requires; the framework adds
        // the returned view itself.
        View v = inflater.inflate(R.layout.produce,container,false);

        //===============Language Check==================================================//
        straccount = "";
        strlaguage = "";
        lati="";
        longt="";
        // String toggles for the two panels: "true" means the panel is hidden and the next tap
        // shows it.
        checkliner="true";
        checkrelative="true";
        listitems = new ArrayList<>();
        listitems2 = new ArrayList<>();
        fexpecharvest = 0.00f;
        factalharvest = 0.00f;
        // Entry lists for the expected and actual harvest bars, appended to by getbarchartvalue.
        valueSet1 = new ArrayList<>();
        valueSet2 = new ArrayList<>();
        columns = 0;
        arrayproduce = new ArrayList<>();
        arraylocation = new ArrayList<>();
        arrayyear = new ArrayList<>();
        arraycategory = new ArrayList<>();
        arraycategorydif = new ArrayList<>();
        singlecroplist = new ArrayList<>();
        singleyearlist = new ArrayList<>();
        item1 = "";
        item2 = "";
        item3 = "";
        item4 = "";
        item5 = "";
        suitem1 = "";
        suitem2 = "";
        // Account email saved under "myloginapp"; it defaults to an empty string when absent and
        // is sent as the "email" parameter of every request.
        SharedPreferences pref =getActivity().getSharedPreferences("myloginapp",Context.MODE_PRIVATE);
        straccount = pref.getString("email","");
        txlaguage = (TextView) v.findViewById(R.id.txlaguage);
        proaddsearch = (ImageButton) v.findViewById(R.id.proaddsearch);
        prosearch = (ImageButton) v.findViewById(R.id.prosearch);
        newcropgrid = (GridView) v.findViewById(R.id.newcropgrid);
        newharvestgrid = (GridView) v.findViewById(R.id.newharvestgrid);
        chart = (BarChart) v.findViewById(R.id.probar);
        noitems =(ImageView) v.findViewById(R.id.noitems);
        noitems2 =(ImageView) v.findViewById(R.id.noitems2);
        proselcategorydif = (Spinner)v.findViewById(R.id.proselcategorydif);
        proselectproduce = (Spinner) v.findViewById(R.id.proselectproduce);
        proselyear = (Spinner) v.findViewById(R.id.proselyear);
        proselcatgory = (Spinner) v.findViewById(R.id.proselcategory);
        prosellocation = (Spinner) v.findViewById(R.id.prosellocation);
        progo = (Button) v.findViewById(R.id.progo);
        liner1 = (LinearLayout) v.findViewById(R.id.proliner1);
        subliner = (LinearLayout) v.findViewById(R.id.sublinner);
        proadd = (Button) v.findViewById(R.id.proadd);
        txnewcrop = (TextView) v.findViewById(R.id.txnewcrop);
        txharvestcrop = (TextView) v.findViewById(R.id.txharvestcrop);
        titlecrop = (TextView) v.findViewById(R.id.titlecrop);
        expectharvestvsactualharvest =(TextView) v.findViewById(R.id.expectharvestvsactualharvest);
        profitvscrop = (TextView) v.findViewById(R.id.profitvscrop);
        cropbar = (BarChart) v.findViewById(R.id.cropbar);
        // Reads the saved language in blocks of READ_BLOCK_SIZE characters and concatenates them;
        // on first run the file does not exist, the exception is caught and strlaguage stays
        // empty.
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
        // txlaguage always names the language a tap switches to, not the one on screen; an empty
        // or unknown value is shown as English.
        if(strlaguage.equals("English")){
            this.eng();
            txlaguage.setText("Tamil");
        }else if(strlaguage.equals("Tamil")){
            this.tam();
            txlaguage.setText("English");
        }
        else{
            this.eng();
            txlaguage.setText("Tamil");
        }

        // Each tap writes the opposite language to the file, relabels the screen, then re-reads
        // the file into strlaguage, so the next tap branches on what is stored rather than on a
        // value held only in memory.
        txlaguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(strlaguage.equals("English")){
                    try{
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("Tamil");
                        outputWriter.close();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    tam();
                    txlaguage.setText("English");
                    // Cleared before the re-read because the read loop appends to strlaguage.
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

                }else if(strlaguage.equals("Tamil")){

                    try{
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    }catch (Exception e){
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
                else{
                    try{
                        FileOutputStream fileout=getActivity().openFileOutput("userlaguage.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter outputWriter=new OutputStreamWriter(fileout);
                        outputWriter.write("English");
                        outputWriter.close();

                    }catch (Exception e){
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

        // The weather callback supplies the icon as an HTML character reference; this asset font
        // is what renders that glyph.
        weatherFont = Typeface.createFromAsset(getActivity().getAssets(), "weathericons-regular-webfont.ttf");
        currentTemperatureField = (TextView)v. findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) v.findViewById(R.id.weather_icon);
        weatherIcon.setTypeface(weatherFont);
        detailsField = (TextView)v. findViewById(R.id.details_field);
        // Updates come from the network provider at most every 5000 ms and only after 5 m of
        // movement; without location permission a SecurityException is caught and no temperature
        // ever appears.
        try{
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        }catch(SecurityException e) {
            e.printStackTrace();
        }
        currentTemperatureField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WeatherActivity.class);
                startActivity(intent);
            }
        });

        // Four independent requests are queued together and may answer in any order; each fills
        // its own grid or chart.
        getval1();
        getval2();
        getbarchartvalue();
        getsendhome();

        // Listeners are attached before any adapter exists; they fire once getspinner installs
        // adapters and the spinners select position 0, the placeholder, which resets each
        // selection to empty.
        proselectproduce.setOnItemSelectedListener(new classproduce());
        prosellocation.setOnItemSelectedListener(new classlocation());
        proselyear.setOnItemSelectedListener(new classyear());
        proselcatgory.setOnItemSelectedListener(new classcategory());
        proselcategorydif.setOnItemSelectedListener(new classcategorydif());

        // Position 0 is the placeholder that classcategorydif maps to empty; the other two strings
        // must match the ones getselectspinnervalue compares against exactly.
        arraycategorydif.add("Select Category");
        arraycategorydif.add("New Crop");
        arraycategorydif.add("Harvest Crop");
        proselcategorydif.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraycategorydif));

        // Opening the filter panel clears all four spinner lists, their adapters and the two
        // parallel lists before getspinner refetches. Without this, each reopening would append a
        // second set of entries.
        prosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( checkliner == "true") {
                    liner1.setVisibility(View.VISIBLE);
                    checkliner = "false";

                    arrayproduce.clear();
                    proselectproduce.setAdapter(null);

                    arraylocation.clear();
                    prosellocation.setAdapter(null);

                    arrayyear.clear();
                    proselyear.setAdapter(null);

                    arraycategory.clear();
                    proselcatgory.setAdapter(null);

                    singlecroplist.clear();
                    singleyearlist.clear();
                    getspinner();
                }else{
                    liner1.setVisibility(View.GONE);
                    checkliner = "true";
                }
                // The add panel is hidden whichever way the filter panel toggled, so the two
                // panels are never shown together.
                subliner.setVisibility(View.GONE);
            }
        });

        // Toggles the add panel and hides the filter panel. Its checkrelative flag is separate
        // from checkliner, so one panel closing does not reset the other's toggle.
        proaddsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( checkrelative == "true") {
                    subliner.setVisibility(View.VISIBLE);
                    checkrelative = "false";
                }else{
                    subliner.setVisibility(View.GONE);
                    checkrelative = "true";
                }
                liner1.setVisibility(View.GONE);
            }
        });

        // The server decides whether adding is allowed; see checkaddproduce.
        proadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkaddproduce();
            }
        });
        progo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // item5 is empty until a real category is chosen. Both lists and grid adapters are
                // cleared first because getselectspinnervalue appends to listitems and listitems2.
                if( !item5.toString().equals("") ){
                    listitems.clear();
                    listitems2.clear();
                    newcropgrid.setAdapter(null);
                    newharvestgrid.setAdapter(null);
                    getselectspinnervalue();
                }else{
                    Toast.makeText(getActivity(),"Please Select the Category..",Toast.LENGTH_LONG).show();
                }

            }
        });

        return v;
    }
    /**
     * Sets the activity title from the language that onCreateView already read from the file.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(strlaguage.equals("English")){
            getActivity().setTitle("Crop");
        } else if(strlaguage.equals("Tamil")){
            getActivity().setTitle("பயிர்");
        } else{
            getActivity().setTitle("Crop");
        }

    }
    /**
     * Number of characters read per call when loading the language file.
     */
    static final int READ_BLOCK_SIZE = 100;
    TextView detailsField;
    Typeface weatherFont;
    TextView weatherIcon;
    /**
     * Latitude and longitude of the latest fix as strings, passed to the weather task.
     */
    String lati,longt;
    @Override
    public void onLocationChanged(Location location) {

        lati =  String.valueOf(location.getLatitude());
        longt= String.valueOf(location.getLongitude());

        Function.placeIdTask asyncTask =new Function.placeIdTask(new Function.AsyncResponse() {
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {

                currentTemperatureField.setText(weather_temperature);
                weatherIcon.setText(Html.fromHtml(weather_iconText));

            }



        });
        asyncTask.execute(lati, longt);

        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        }
        catch(Exception e) {
        }
    }

    /**
     * Called when the network location provider is switched off; a toast asks the user to turn it
     * back on.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    /**
     * Unregisters location updates and stops the shared queue so no further fixes arrive after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) locationManager.removeUpdates(this);
        if (requestQueue != null) requestQueue.stop();
    }
    //=================Language Concept==================================================//

    String straccount,strlaguage;
    TextView txlaguage,txnewcrop,txharvestcrop,titlecrop,expectharvestvsactualharvest,profitvscrop;
    Spinner proselcatgory,prosellocation,proselectproduce,proselyear,proselcategorydif;
    Button proadd,progo;

    /**
     * Sets every translatable label and the activity title to English; called from onCreateView
     * and the language toggle.
     */
    public void eng(){
        txnewcrop.setText("New Crop");
        txharvestcrop.setText("Harvested Crop");
        getActivity().setTitle("Crop");
        titlecrop.setText("CROP HARVEST STATISTICS");
        expectharvestvsactualharvest.setText("Expected Harvest Vs Actual Harvest");
        proadd.setText("Add Crop");
        profitvscrop.setText("Profit Vs Crop");

    }

    /**
     * Tamil counterpart of eng, covering the same seven labels and the title.
     */
    public void tam(){

        txnewcrop.setText("புதிய பயிர்");
        txharvestcrop.setText("அறுவடை பயிர்");
        getActivity().setTitle("பயிர்");
        titlecrop.setText("பயிர் அறுவடை புள்ளிவிவரங்கள்");
        expectharvestvsactualharvest.setText("அறுவடை எதிர்பார்த்தது Vs உண்மையான அறுவடை");
        proadd.setText("பயிர் சேர்க்க");
        profitvscrop.setText("முதலீடுகள் Vs லாபம்");

    }


    /**
     * Besides the displayed text in item1, the values actually sent come from singlecroplist and
     * singleyearlist at the same position. This relies on those lists being index-aligned with
     * arrayproduce. For example, a row with sproduce "Rice", singlecrop "R1" and singleyear "2019"
     * lands at index 1 in all three.
     */
    class classproduce implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item1  = parent1.getItemAtPosition(position).toString();
             // The placeholder maps both sent values to empty; position 0 of the parallel lists is
             // never read.
             if( item1.equals("Select----Produce") ){
                suitem1 = "";
                suitem2 = "";
             }else{
                 suitem1  = singlecroplist.get(position).toString();
                 suitem2  = singleyearlist.get(position).toString();
             }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * The placeholder becomes an empty string; any other entry, including "All", is kept as its
     * displayed text for the request.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item2  = parent2.getItemAtPosition(position).toString();
            if( item2.equals("Select----Location") ){
                item2 = "";
            }else{
                item2  = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Same placeholder-to-empty rule for the year filter held in item3.
     */
    class classyear implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item3  = parent2.getItemAtPosition(position).toString();
            if( item3.equals("Select----Year") ){
                item3 = "";
            }else{
                item3  = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Same placeholder-to-empty rule for the category filter held in item4.
     */
    class classcategory implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item4  = parent2.getItemAtPosition(position).toString();
            if( item4.equals("Select----Category") ){
                item4 = "";
            }else{
                item4  = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * item5 chooses which grid the filtered reply fills; the placeholder leaves it empty, and the
     * Go button then refuses to send.
     */
    class classcategorydif implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent2, View view, int position, long id) {
            item5 = parent2.getItemAtPosition(position).toString();

            if( item5.equals("Select Category") ){
                item5 = "";
            }else{
                item5 = parent2.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Current filter selections: produce text, location, year, category and grid type. The item
     * fields are written by the spinner listeners and read by getselectspinnervalue.
     */
    String item1,item2,item3,item4,item5;
    /**
     * Values taken from the parallel lists for the chosen produce; suitem1 is what is sent as
     * "eproduce".
     */
    String suitem1,suitem2;
    GridView newcropgrid,newharvestgrid;
    LinearLayout liner1,subliner;


    ImageButton proaddsearch,prosearch;
ImageView noitems,noitems2;
    /**
     * Panel toggle flags, holding "true" or "false" as described in onCreateView.
     */
    String checkliner,checkrelative;

    BarChart chart;
    /**
     * Backing lists for the new-crop and harvested-crop grids; they are filled both by the initial
     * load and by filtered loads, so callers clear them before refilling.
     */
    List<listproduce> listitems;
    List<listproduce2> listitems2;
    /**
     * Set from the last row's ecount plus 15 in getval1.
     */
    int columns;
    float fexpecharvest,factalharvest;

    /**
     * Entry lists behind the first chart; reset to empty in onCreateView.
     */
    ArrayList<BarEntry> valueSet1;
    ArrayList<BarEntry> valueSet2;
    BarChart cropbar;

    //getspinner
    private ArrayList<String> arrayproduce;
    private ArrayList<String> arraylocation;
    private ArrayList<String> arrayyear;
    private ArrayList<String> arraycategory;
    private ArrayList<String> arraycategorydif;
    private ArrayList<String> singlecroplist;
    private ArrayList<String> singleyearlist;

    /**
     * Latest expense, sale and profit, written by getsendhome and read by getDataSet when the
     * second chart is built.
     */
    float fexpense,fsale,fprofit;

    //===========================Data getting======================//

    private void getval1(){
        // Fetches the user's new crops and fills the new-crop grid. getString("result") returns
        // the array as JSON text, so an empty array compares equal to "[]" and switches to the
        // empty-state image instead.
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getproducenewcrop.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String ecropid ,ecropimage,ecount = "";
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String results=jsonObject.getString("result");
                            if(!results.toString().equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    ecropid = collegeData.getString("ecropid");
                                    ecropimage = collegeData.getString("ecropimage");
                                    ecount = collegeData.getString("ecount");
                                    // Each row becomes one grid cell holding the crop id, which a
                                    // tap opens, and the image address Picasso loads.
                                    listitems.add(new listproduce(ecropid,ecropimage));
                                }
                                // ecount keeps the last row's value after the loop; for example,
                                // "3" gives columns 18.
                                columns = Integer.parseInt(ecount);
                                columns = columns+15;

                                MyListAdapter1 adapter = new MyListAdapter1(getActivity(), R.layout.listproduce,listitems);
                                newcropgrid.setAdapter(adapter);
                            }else{

                                newcropgrid.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);
                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network or server errors are ignored, so the grid simply stays empty with no
                    // message.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        // The first request to run creates the queue and the rest reuse it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void getval2(){
        // Same flow as getval1 for harvested crops, filling listitems2 and the harvested grid,
        // with noitems2 as the empty-state image.
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getproduceharvestcrop.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String ecropid ,ecropimage;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String results=jsonObject.getString("result");
                            if(!results.toString().equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    ecropid = collegeData.getString("ecropid");
                                    ecropimage = collegeData.getString("ecropimage");
                                    listitems2.add(new listproduce2(ecropid,ecropimage));
                                }

                                // Reuses the listproduce cell layout, so both grids look the same.
                                MyListAdapter2 adapter = new MyListAdapter2(getActivity(), R.layout.listproduce,listitems2);
                                newharvestgrid.setAdapter(adapter);
                            }else{

                                newharvestgrid.setVisibility(View.GONE);
                                noitems2.setVisibility(View.VISIBLE);
                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void getbarchartvalue(){
        // Loads expected and actual harvest per crop into the first chart. There is no "[]" check:
        // an empty array skips the loop and passes whatever dataSets holds to BarData.
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getproducesbarchartvalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String expecharvest,actalharvest;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                expecharvest = collegeData.getString("expecharvest");
                                actalharvest = collegeData.getString("actalharvest");

                                fexpecharvest = Float.parseFloat(expecharvest);
                                factalharvest = Float.parseFloat(actalharvest);

                                // Row i gives an expected bar and an actual bar at x index i. For
                                // example, rows {10, 8} and {12, 12} give valueSet1
                                // [(10,0),(12,1)], valueSet2 [(8,0),(12,1)] and xAxis ["",""].
                                BarEntry v1e1 = new BarEntry(fexpecharvest, i);
                                valueSet1.add(v1e1);
                                BarEntry v2e1 = new BarEntry(factalharvest, i);
                                valueSet2.add(v2e1);

                                // Data sets are rebuilt over the growing lists on every row; only
                                // the pair built on the last row reaches the chart, and it then
                                // holds every entry.
                                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expected Harvest");
                                barDataSet1.setColor(Color.rgb(0, 155, 0));
                                BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Actual Harvest");
                                barDataSet2.setColor(Color.rgb(218, 10, 10));

                                dataSets = new ArrayList<>();
                                dataSets.add(barDataSet1);
                                dataSets.add(barDataSet2);

                                // An empty label per row keeps one x slot for each pair of bars
                                // without showing text under them.
                                xAxis.add("");
                            }

                            BarData data = new BarData(xAxis, dataSets);
                            chart.setData(data);
                            chart.setDescription(""); // set the description
                            // Animates both axes over 2000 ms, and invalidate forces a redraw with
                            // the new data.
                            chart.animateXY(2000, 2000);
                            chart.invalidate();

                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError{
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void checkaddproduce(){

        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String res;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // An empty result array or a missing "res" throws JSONException, which
                            // is caught, so the tap does nothing.
                            res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if(res.equals("yes")){
                                Intent intent = new Intent(getActivity(),addproducedetails.class);
                                startActivity(intent);
                            }else{

                                AlertDialog.Builder builderInner = new AlertDialog.Builder(getActivity());
                                builderInner.setMessage(res);
                                builderInner.setTitle("Message");
                                builderInner.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builderInner.show();


                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    //spinner data
    private void getspinner(){
        // Fills the four filter spinners plus two lists that run parallel to the produce spinner.
        // Each list gets a placeholder first, the server values in row order, and "All" last.
        final String  email=straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getproducespinnerkey.php",
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String sproduce,slocation,syear,scategory,singlecrop,singleyear;

                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            arrayproduce.add("Select----Produce");
                            arraylocation.add("Select----Location");
                            arrayyear.add("Select----Year");
                            arraycategory.add("Select----Category");

                            singlecroplist.add("Select----Produce");
                            // Uses the produce placeholder text too; only its position matters,
                            // since classproduce never reads index 0.
                            singleyearlist.add("Select----Produce");

                            for(int i=0;i<peoples.length();i++){
                                JSONObject collegeData = peoples.getJSONObject(i);

                                sproduce = collegeData.getString("sproduce");
                                slocation = collegeData.getString("slocation");
                                syear = collegeData.getString("syear");
                                scategory = collegeData.getString("scategory");

                                singlecrop = collegeData.getString("singlecrop");
                                singleyear = collegeData.getString("singleyear");

                                // Blank values are skipped list by list, so a row blank in only
                                // one of sproduce, singlecrop or singleyear shifts the later
                                // indices of that list against the others.
                                if (sproduce != null && !sproduce.isEmpty()) {
                                    arrayproduce.add(sproduce);
                                }
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                                if (syear != null && !syear.isEmpty()) {
                                    arrayyear.add(syear);
                                }
                                if (scategory != null && !scategory.isEmpty()) {
                                    arraycategory.add(scategory);
                                }

                                if (singlecrop != null && !singlecrop.isEmpty()) {
                                    singlecroplist.add(singlecrop);
                                }
                                if (singleyear != null && !singleyear.isEmpty()) {
                                    singleyearlist.add(singleyear);
                                }

                            }
                            // "All" is appended to every list at the same time, so its last index
                            // stays aligned across the produce spinner and both parallel lists.
                            arrayproduce.add("All");
                            arraylocation.add("All");
                            arrayyear.add("All");
                            arraycategory.add("All");

                            singlecroplist.add("All");
                            singleyearlist.add("All");

                            // Installing adapters makes each spinner select position 0, which
                            // fires the listeners with the placeholder and clears the selections.
                            proselectproduce.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayproduce));
                            prosellocation.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            proselyear.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayyear));
                            proselcatgory.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraycategory));


                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    //selectspinnervalue
    private void getselectspinnervalue(){

        // Copies the selections into finals when Go is pressed; getParams runs later on Volley's
        // thread, so spinner changes made after the tap are not sent. The produce value sent is
        // suitem1, not the displayed item1.
        final String email = straccount.toString();
        final String eproduce = suitem1.toString();
        final String elocation = item2.toString();
        final String eyear = item3.toString();
        final String ecategory = item4.toString();
        final String ecategorydif = item5.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getproducespinnervalue.php",
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String ecropid,ecropimage;
                        // The branch reads the ecategorydif captured when the request was built,
                        // so a category changed before the reply arrives does not redirect it.
                        // The Go button already refused an empty item5.
                        if( ecategorydif.equals("New Crop") ){
                            // For new crops, only the new-crop grid and its title are shown; every
                            // harvested-crop widget is hidden.
                            newcropgrid.setVisibility(View.VISIBLE);
                            txnewcrop.setVisibility(View.VISIBLE);
                            noitems.setVisibility(View.GONE);


                            newharvestgrid.setVisibility(View.GONE);
                            noitems2.setVisibility(View.GONE);
                            txharvestcrop.setVisibility(View.GONE);
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String results=jsonObject.getString("result");
                                // The same "[]" text check as getval1 chooses between filling the
                                // grid and showing the empty-state image.
                                if(!results.toString().equals("[]")) {
                                    peoples = jsonObject.getJSONArray("result");
                                    for (int i = 0; i < peoples.length(); i++) {
                                        JSONObject collegeData = peoples.getJSONObject(i);
                                        ecropid = collegeData.getString("ecropid");
                                        ecropimage = collegeData.getString("ecropimage");
                                        listitems.add(new listproduce(ecropid,ecropimage));
                                    }

                                    MyListAdapter1 adapter = new MyListAdapter1(getActivity(), R.layout.listproduce,listitems);
                                    newcropgrid.setAdapter(adapter);
                                }else{

                                    // With no matches only noitems remains visible; both grids and
                                    // the harvested title are hidden.
                                    newcropgrid.setVisibility(View.GONE);
                                    noitems.setVisibility(View.VISIBLE);
                                    newharvestgrid.setVisibility(View.GONE);
                                    noitems2.setVisibility(View.GONE);
                                    txharvestcrop.setVisibility(View.GONE);
                                }
                            }
                            catch(JSONException e){
                                e.printStackTrace();
                            }
                        }else if( ecategorydif.equals("Harvest Crop") ){
                            // Harvested crops: the mirror of the New Crop branch, filling
                            // listitems2 and showing only the harvested grid and its title.
                            newharvestgrid.setVisibility(View.VISIBLE);
                            txharvestcrop.setVisibility(View.VISIBLE);
                            noitems2.setVisibility(View.GONE);


                            newcropgrid.setVisibility(View.GONE);
                            noitems.setVisibility(View.GONE);
                            txnewcrop.setVisibility(View.GONE);

                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String results=jsonObject.getString("result");
                                if(!results.toString().equals("[]")) {
                                    peoples = jsonObject.getJSONArray("result");
                                    for (int i = 0; i < peoples.length(); i++) {
                                        JSONObject collegeData = peoples.getJSONObject(i);
                                        ecropid = collegeData.getString("ecropid");
                                        ecropimage = collegeData.getString("ecropimage");
                                        listitems2.add(new listproduce2(ecropid,ecropimage));
                                    }

                                    MyListAdapter2 adapter = new MyListAdapter2(getActivity(), R.layout.listproduce,listitems2);
                                    newharvestgrid.setAdapter(adapter);
                                }else{
                                    // With no matches only noitems2 remains visible.
                                    newharvestgrid.setVisibility(View.GONE);
                                    noitems2.setVisibility(View.VISIBLE);
                                    newcropgrid.setVisibility(View.GONE);
                                    noitems.setVisibility(View.GONE);
                                    txnewcrop.setVisibility(View.GONE);

                                }
                            }
                            catch(JSONException e){
                                e.printStackTrace();
                            }
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("eproduce", eproduce);
                params.put("elocation", elocation);
                params.put("eyear", eyear);
                params.put("ecategory", ecategory);
                params.put("ecategorydif", ecategorydif);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }


    //sendhome
    private void getsendhome(){
        final String  email=straccount.toString();
        // Loads expense, sale and profit for the account into the second chart. Only the first
        // result row is read; an empty array throws JSONException at index 0, which is caught, and
        // the chart stays empty.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropportal.example/app/android/getprofitvscrop.php",
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String eexpense,esale,eprofit;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject collegeData = jsonObject.getJSONArray("result").getJSONObject(0);
                            eexpense = collegeData.getString("eexpense");
                            esale = collegeData.getString("esale");
                            eprofit = collegeData.getString("eprofit");

                            // Each value must parse as a float. Otherwise NumberFormatException is
                            // thrown, caught below, and the chart is left unfilled.
                            fexpense = Float.parseFloat(eexpense);
                            fsale = Float.parseFloat(esale);
                            fprofit = Float.parseFloat(eprofit);

                            // Builds the chart from one empty x label and three single-entry data
                            // sets, using the values just parsed.
                            BarData data = new BarData(getXAxisValues(), getDataSet());
                            cropbar.setData(data);
                            // Unlike the first chart, this one shows the description text "My
                            // Chart".
                            cropbar.setDescription("My Chart");
                            cropbar.animateXY(2000, 2000);
                            cropbar.invalidate();

                        }
                        catch(JSONException | NumberFormatException e){
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }
    /**
     * Local variables shadow the fields of the same names, so building this chart leaves the first
     * chart's entry lists untouched.
     */
    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = null;

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        // Every entry sits at x index 0, so the three bars form one group above the single label
        // that getXAxisValues returns.
        BarEntry v1e1 = new BarEntry(fexpense, 0);
        valueSet1.add(v1e1);


        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        BarEntry v2e1 = new BarEntry(fsale, 0);
        valueSet2.add(v2e1);

        ArrayList<BarEntry> valueSet3 = new ArrayList<>();
        BarEntry v3e1 = new BarEntry(fprofit, 0);
        valueSet3.add(v3e1);


        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Expense");
        // Green for expense, red for sale and orange for profit; the legend uses these set labels.
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Sale");
        barDataSet2.setColor(Color.rgb(218, 10, 10));
        BarDataSet barDataSet3 = new BarDataSet(valueSet3, "Profit");
        barDataSet3.setColor(Color.rgb(228, 147, 6));


        dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);
        return dataSets;
    }

    private ArrayList<String> getXAxisValues() {
        // Exactly one empty label, matching the single x index used by getDataSet; this local list
        // shadows the field xAxis.
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("");

        return xAxis;
    }

//===============Adpter============//
    public class MyListAdapter1 extends ArrayAdapter<listproduce> {

        /**
         * Context used to inflate cells and the cell layout to inflate; heroList is the same list
         * object passed in, listitems when built by this fragment.
         */
        Context context;
        int resource;
        List<listproduce> heroList;

        public MyListAdapter1(Context context, int resource, List<listproduce> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with a null parent and no attachment, so the cell is a standalone view that
            // the GridView positions itself.
            View view = layoutInflater.inflate(resource, null, false);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.imgcrop);

            final listproduce hero = heroList.get(position);
            Picasso.with(getActivity())
                    .load(hero.getecropimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)
                    .into(img);
            // Tapping the image opens producedetatails with this row's ecropid as an extra.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),producedetatails.class);
                    intent.putExtra("ecropid",hero.getecropid());
                    startActivity(intent);
                }
            });

            return view;
        }
    }

    /**
     * Same cell building as MyListAdapter1, for the harvested list; both grids open the same
     * detail screen with the crop id.
     */
    public class MyListAdapter2 extends ArrayAdapter<listproduce2> {

        Context context;
        int resource;
        List<listproduce2> heroList;

        public MyListAdapter2(Context context, int resource, List<listproduce2> heroList) {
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
            CircleImageView img = (CircleImageView) view.findViewById(R.id.imgcrop);

            final listproduce2 hero = heroList.get(position);
            Picasso.with(getActivity())
                    .load(hero.getecropimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),producedetatails.class);
                    // The detail screen gets only the crop id, so it must look up the rest of the
                    // crop itself.
                    intent.putExtra("ecropid",hero.getecropid());
                    startActivity(intent);
                }
            });

            return view;
        }
    }

}
