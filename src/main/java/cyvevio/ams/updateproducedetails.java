/*
 * Lets the user edit one saved produce record and post the changes to a server. onCreate reads the
 * account email and label language from private files. It fills the text fields and the area-unit
 * and irrigation spinners from intent extras, then calls getdetails, which fetches the crop and
 * labour options and the record start date over Volley and only then enables submit. Four spinner
 * listener classes copy the current choices into item1 to item4, mapping placeholder entries to an
 * empty string. senddata reads those fields and the text fields and posts them with the record
 * number tonum; a reply of "yes" returns to MainActivity, and any other reply is shown as a toast.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class updateproducedetails extends AppCompatActivity {
    /**
     * Chunk size, in chars, for reading the small account and language files; longer files are
     * read in several passes and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * tonum identifies the record being edited and is sent with both requests; the st* fields hold
     * the values passed in through the intent.
     */
    String tonum,straccount,strlaguage,stlocation,stseedingdate,starea,stareaunit,stirrigation,stlabor,empty;
    Spinner txcropname1, txareaunit1,txirrigationtype1,txlabourincharge1;
    EditText txlocation1,txrecordstartdate1,txseedingdate1,txareacltivated1;
    /**
     * Holds the last result array parsed by getdetails.
     */
    JSONArray peoples = null;
    TextView viewprotitle,txcropname,txlocation,txrecordstartdate,txseedingdate,txareacltivated,txareaunit,txirrigationtype,txlabourincharge;
    Button cancel,submit;
    private ArrayList<String> arrayareauint,arraycropname,arrayirrigation,arraylabour;
    /**
     * Current spinner choices: item1 area unit, item2 irrigation type, item3 crop name, item4
     * labour. Each is set by its listener class below and read by senddata; a placeholder choice
     * leaves it empty.
     */
    String item1,item2,item3,item4;
    /**
     * Created lazily on the first request and shared by getdetails and senddata, so both go
     * through one queue that onDestroy stops.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateproducedetails);
        // The strings built with += below must start empty rather than null, or the first append
        // would prefix the literal text "null".
        straccount="";
        tonum="";
        item1="";
        item2="";
        item3="";
        item4="";
        empty="";
        strlaguage="";
        arrayareauint = new ArrayList<String>();
        arrayirrigation = new ArrayList<String>();
        arraycropname = new ArrayList<String>();
        arraylabour = new ArrayList<String>();
        txcropname1 = findViewById(R.id.txcropname1);
        txlocation1 = findViewById(R.id.txlocation1);
        txrecordstartdate1 = findViewById(R.id.txrecordstartdate1);
        txseedingdate1 = findViewById(R.id.txseedingdate1);
        txareacltivated1 = findViewById(R.id.txareacltivated1);
        txareaunit1 = findViewById(R.id.txareaunit1);
        txirrigationtype1 = findViewById(R.id.txirrigationtype1);
        txlabourincharge1 = findViewById(R.id.txlabourincharge1);
        submit = findViewById(R.id.submit);
        setTitle("Edit Produce");
        InputStreamReader InputRead;
        //get account email information
        try
        {
            // Reads the whole file in READ_BLOCK_SIZE chunks; read returns -1 at end of file,
            // which ends the loop. If the file is missing or unreadable the exception is only
            // logged and straccount stays empty, so later requests carry an empty email.
            final FileInputStream fileIn=openFileInput("useraccount.txt");
            InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring;
            }
            InputRead.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        //get num information
        tonum  = getIntent().getExtras().getString("tonum" );
        //get location information
        stlocation  = getIntent().getExtras().getString("prolocation" );
        //get seedingdate information
        stseedingdate  = getIntent().getExtras().getString("proseedingdate" );
        //get area information
        starea  = getIntent().getExtras().getString("proarea" );
        //get area unit information
        stareaunit  = getIntent().getExtras().getString("proareaunit" );
        //get irrigation information
        stirrigation  = getIntent().getExtras().getString("proirrigation" );
        //get labor information
        stlabor  = getIntent().getExtras().getString("prolabor" );
        // Prefill the editable fields with the record's current values; the record start date is
        // filled later from the server reply.
        txlocation1.setText(stlocation);
        txseedingdate1.setText(stseedingdate);
        txareacltivated1.setText(starea);
        viewprotitle = findViewById(R.id.viewprotitle);
        txcropname = findViewById(R.id.txcropname);
        txlocation = findViewById(R.id.txlocation);
        txrecordstartdate = findViewById(R.id.txrecordstartdate);
        txseedingdate = findViewById(R.id.txseedingdate);
        txareacltivated = findViewById(R.id.txareacltivated);
        txareaunit = findViewById(R.id.txareaunit);
        txirrigationtype = findViewById(R.id.txirrigationtype);
        txlabourincharge = findViewById(R.id.txlabourincharge);
        cancel = findViewById(R.id.cancel);
        try
        {
            // Same chunked read as the account file. The language name must match exactly, so a
            // trailing newline, other text or a missing file all fall back to English labels.
            final FileInputStream fileIn=openFileInput("userlaguage.txt");
            InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // eng and tam write into the label views, so they must run after those views are looked up
        // above.
        if(strlaguage.equals("English"))
        {
            eng();
        }
        else if(strlaguage.equals("Tamil"))
        {
            tam();
        }
        else
        {
            eng();
        }
        // The saved unit is put first because a spinner selects position 0 when its adapter is
        // set, and that initial selection is reported to the listener. For example stareaunit
        // "Acre" gives [Acre, Sqft, Kuli, Maa, Cent], so item1 becomes "Acre" without the user
        // touching the spinner. An unknown unit puts "Select Type" first, which the listener turns
        // into an empty item1.
        txareaunit1.setOnItemSelectedListener(new classareaunit());
        if(stareaunit.equals("Sqft"))
        {
            arrayareauint.add("Sqft");arrayareauint.add("Kuli");arrayareauint.add("Acre");
            arrayareauint.add("Maa");arrayareauint.add("Cent");
        }
        else if(stareaunit.equals("Kuli"))
        {
            arrayareauint.add("Kuli");arrayareauint.add("Sqft");arrayareauint.add("Acre");
            arrayareauint.add("Maa");arrayareauint.add("Cent");
        }
        else if(stareaunit.equals("Acre"))
        {
            arrayareauint.add("Acre");arrayareauint.add("Sqft");arrayareauint.add("Kuli");
            arrayareauint.add("Maa");arrayareauint.add("Cent");
        }
        else if(stareaunit.equals("Maa"))
        {
            arrayareauint.add("Maa");arrayareauint.add("Sqft");arrayareauint.add("Kuli");
            arrayareauint.add("Acre");arrayareauint.add("Cent");
        }
        else if(stareaunit.equals("Cent"))
        {
            arrayareauint.add("Cent");arrayareauint.add("Sqft");arrayareauint.add("Kuli");
            arrayareauint.add("Acre");arrayareauint.add("Maa");
        }
        else
        {
            arrayareauint.add("Select Type");arrayareauint.add("Sqft");arrayareauint.add("Kuli");arrayareauint.add("Acre");
            arrayareauint.add("Maa");arrayareauint.add("Cent");
        }
        txareaunit1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayareauint));
        txirrigationtype1.setOnItemSelectedListener(new classirrigation());
        // Same ordering rule as the area unit: the saved irrigation type leads the list, or the
        // placeholder "Select Irrigation Type" leads when the value is not one of the three known
        // types.
        if(stirrigation.equals("Normal"))
        {
            arrayirrigation.add("Normal");arrayirrigation.add("Drip");arrayirrigation.add("Sprinkler");

        }
        else if(stirrigation.equals("Drip"))
        {
            arrayirrigation.add("Drip");arrayirrigation.add("Normal");arrayirrigation.add("Sprinkler");

        }
        else if(stirrigation.equals("Sprinkler"))
        {
            arrayirrigation.add("Sprinkler");arrayirrigation.add("Normal");arrayirrigation.add("Drip");

        }
        else
        {
            arrayirrigation.add("Select Irrigation Type");arrayirrigation.add("Normal");arrayirrigation.add("Drip");arrayirrigation.add("Sprinkler");
        }
        txirrigationtype1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayirrigation));
        // Crop and labour spinners stay empty until this asynchronous request returns. Until then
        // item3 and item4 are "", so submit waits for them and never sends them blank.
        submit.setEnabled(false);
        getdetails();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel starts MainActivity without finishing this activity, so this screen stays
                // on the back stack.
                Intent intent = new Intent(updateproducedetails.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that no child view consumed, such as taps on empty layout space, hide the soft
        // keyboard; returning true marks the event as handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null)
        {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return true;
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stopping the shared queue halts its dispatchers so queued requests are not processed
        // after the activity is gone; the null check covers a screen that never sent a request.
        if (requestQueue != null) requestQueue.stop();
    }
    //eng set
    public void eng()
    {
        // English labels for every text view and both buttons; tam sets the same views, so the two
        // methods cover the same set of labels.
        viewprotitle.setText("PRODUCE DETAILS");
        txcropname.setText("Select Crop Name");
        txlocation.setText("Location");
        txrecordstartdate.setText("Record start date");
        txseedingdate.setText("Seeding date");
        txareacltivated.setText("Area Cultivated");
        txareaunit.setText("Area Unit");
        txirrigationtype.setText("Irrigation Type");
        txlabourincharge.setText("Labour Incharge");
        cancel.setText("Cancel");
        submit.setText("Submit");
    }
    //tam set
    public void tam()
    {
        // Tamil counterparts of the labels set in eng, view for view.
        viewprotitle.setText("பயிர் விவரங்கள்");
        txcropname.setText("பயிர் பெயரைத் தேர்ந்தெடுக்கவும்");
        txlocation.setText("இடம்");
        txrecordstartdate.setText("பதிவு தேதி");
        txseedingdate.setText("விதைப்பு தேதி");
        txareacltivated.setText("பகுதி பயிரிடப்பட்டது");
        txareaunit.setText("பகுதி அலகு");
        txirrigationtype.setText("பாசன வகை");
        txlabourincharge.setText("தொழிலாளர் இன்சார்ஜ்");
        cancel.setText("ரத்து");
        submit.setText("சமர்ப்பிக்க");
    }
    //get crop name and labour lists from the server
    private void getdetails()
    {
        // Copies the email and record number into final locals so the anonymous getParams below
        // can read them when Volley builds the POST body.
        final String email = straccount.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://farmapp.example/app/android/getproupdatevalue.php",
                new com.android.volley.Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        //displaying the response on screen
                        Toast.makeText(updateproducedetails.this, response, Toast.LENGTH_LONG).show();
                        //here we will handle the response
                        try {
                            // Expected reply is an object whose "result" array holds rows with
                            // ecropname, ecroplist, erecordstartdate, elabourincharge and
                            // einchargelist. getString throws if any key is missing, which jumps
                            // to the catch and leaves submit disabled.
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for (int i = 0; i < peoples.length(); i++)
                            {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String ecropname = collegeData.getString("ecropname");
                                String ecroplist = collegeData.getString("ecroplist");
                                String erecordstartdate = collegeData.getString("erecordstartdate");
                                String elabourincharge = collegeData.getString("elabourincharge");
                                String einchargelist = collegeData.getString("einchargelist");
                                // Every row overwrites the start date field, so the last row
                                // decides it; an empty value falls back to today's date formatted
                                // as yyyy-MM-dd.
                                if(erecordstartdate!=null && !erecordstartdate.isEmpty())
                                {
                                    txrecordstartdate1.setText(erecordstartdate);
                                }
                                else
                                {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                    String formattedDate = df.format(c.getTime());
                                    txrecordstartdate1.setText(formattedDate);
                                }
                                // The row's own crop is appended first, then its list entry unless
                                // it equals that crop, in which case empty is set to "no" instead.
                                // For example rows (Rice, Rice) and ("", Wheat) yield [Rice,
                                // Wheat], so the saved crop sits at position 0 and becomes the
                                // initial selection.
                                if(ecropname!=null && !ecropname.isEmpty())
                                {
                                    arraycropname.add(ecropname);
                                }
                                if(ecroplist!=null && !ecroplist.isEmpty())
                                {
                                    if(ecropname.equals(ecroplist))
                                    {
                                        empty="no";
                                    }
                                    else
                                    {
                                        arraycropname.add(ecroplist);
                                    }
                                }
                                // Labour follows the same rule: elabourincharge first,
                                // einchargelist only when it differs, with a match setting empty
                                // to "no" instead.
                                if(elabourincharge!=null && !elabourincharge.isEmpty())
                                {
                                    arraylabour.add(elabourincharge);
                                }
                                if(einchargelist!=null && !einchargelist.isEmpty())
                                {
                                    if(elabourincharge.equals(einchargelist))
                                    {
                                        empty="no";
                                    }
                                    else
                                    {
                                        arraylabour.add(einchargelist);
                                    }
                                }
                            }
                            // Adapters are attached only after the loop so each spinner receives
                            // the complete list; the initial selection then fills item3 and item4
                            // through the listeners.
                            txcropname1.setAdapter(new ArrayAdapter(updateproducedetails.this, android.R.layout.simple_spinner_dropdown_item, arraycropname));
                            txcropname1.setOnItemSelectedListener(new classcropname());
                            txlabourincharge1.setAdapter(new ArrayAdapter(updateproducedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylabour));
                            txlabourincharge1.setOnItemSelectedListener(new classincharge());
                            // Enabling submit last means any parse failure above leaves it
                            // disabled.
                            submit.setEnabled(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener(){
                    // A failed load is reported, so the user knows the lists are not filled; submit stays off.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                // Form fields sent with the POST; Volley calls this when it encodes the request
                // body.
                Map<String,String>  params = new HashMap<String, String>();
                params.put("email",email);
                params.put("num", num);
                return params;
            }
        };
        // The queue is created only once per activity and reused by every later request.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    private void senddata()
    {
        // All values are read at click time: text fields straight from the views, spinner choices
        // from item1 to item4 as last set by the listeners.
        final String email = straccount.toString();
        final String categoryname = item3.toString();
        final String location = txlocation1.getText().toString();
        final String recordstartdate = txrecordstartdate1.getText().toString();
        final String seedingdate = txseedingdate1.getText().toString();
        final String areacultivated = txareacltivated1.getText().toString();
        final String areaunit = item1.toString();
        final String irrigationtype = item2.toString();
        final String labour = item4.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://farmapp.example/app/android/updateproducedetails.php",
                new com.android.volley.Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try
                        {
                            // Only the first element of "result" is read. A "res" value of "yes"
                            // returns to MainActivity, while any other value is shown to the user
                            // as-is; malformed JSON is only logged, so the user sees no message.
                            JSONObject obj = new JSONObject(response);
                            JSONArray userdetails=obj.getJSONArray("result");
                            JSONObject u = userdetails.getJSONObject(0);
                            String res = u.getString("res");
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(updateproducedetails.this, MainActivity.class);
                                startActivity(intent);
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),res,Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
                    }
                }) {

            //adding parameters to the request
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                // num ties this update to the record whose values were loaded when the screen
                // opened.
                Map<String,String>  params = new HashMap<String, String>();
                params.put("email",email);
                params.put("categoryname",categoryname);
                params.put("location",location);
                params.put("recordstartdate",recordstartdate);
                params.put("seedingdate",seedingdate);
                params.put("areacultivated",areacultivated);
                params.put("areaunit",areaunit);
                params.put("irrigationtype",irrigationtype);
                params.put("labour",labour);
                params.put("num",num);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    /**
     * Records the chosen crop in item3; an entry reading exactly "Select crop name" is treated as
     * no choice and stored as empty.
     */
    class classcropname implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // On selecting a spinner item
            item3= parent.getItemAtPosition(position).toString();
            if(item3.equals("Select crop name"))
            {
                item3="";
            }
            else
            {
                item3= parent.getItemAtPosition(position).toString();
            }
        }

        /**
         * With no selection, item3 keeps whatever value it last held.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
    /**
     * Same as classcropname but for labour, storing into item4 and blanking an entry reading
     * "Select labour incharge".
     */
    class classincharge implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // On selecting a spinner item
            item4= parent.getItemAtPosition(position).toString();
            if(item4.equals("Select labour incharge"))
            {
                item4="";
            }
            else
            {
                item4= parent.getItemAtPosition(position).toString();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
    /**
     * Stores the irrigation choice in item2; the "Select Irrigation Type" placeholder added in
     * onCreate becomes an empty string.
     */
    class classirrigation implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // On selecting a spinner item
            item2= parent.getItemAtPosition(position).toString();
            if(item2.equals("Select Irrigation Type"))
            {
                item2="";
            }
            else
            {
                item2= parent.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
    /**
     * Stores the area unit in item1; the "Select Type" placeholder added in onCreate becomes an
     * empty string.
     */
    class classareaunit implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // On selecting a spinner item
            item1= parent.getItemAtPosition(position).toString();
            if(item1.equals("Select Type"))
            {
                item1="";
            }
            else
            {
                item1= parent.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
