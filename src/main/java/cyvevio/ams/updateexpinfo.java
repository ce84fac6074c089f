/*
 * Edits a summary expense entry whose values arrive as intent extras: number, name, date, type and
 * amount. onCreate fills the fields and converts the shown date into the server form kept in
 * stdate. It then reads the account string from the private file "useraccount.txt" and calls
 * getspinner to load locations and a description. The date picker updates both the text and
 * stdate, and the spinner listener keeps item1 in step with the chosen location. senddata posts
 * stdate and item1 rather than reading the date field or the spinner directly, and it shows the
 * server's reply.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class updateexpinfo extends AppCompatActivity {
    /**
     * Size of each character chunk read from the account file.
     */
    static final int READ_BLOCK_SIZE = 100;
    EditText txname1,txdate1,txdescription1,txamountinrs1,txtype1;
    Spinner txsellocation1;
    Button cancel,submit;
    /**
     * tonum is the entry number sent as "num", stdate the date in yyyy-MM-dd form, and item1 the
     * chosen location or "".
     */
    String tonum,name,date,amountinrs,straccount,stype,stdate,item1;
    /**
     * Backs the spinner. It is filled only by getspinner, which runs once, so it is never cleared.
     */
    private ArrayList<String> arraylocation;
    JSONArray peoples = null;
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateexpinfo);
        tonum = "";
        name = "";
        date = "";
        amountinrs = "";
        // Must start as "" because the file reader appends to it with +=, and appending to a null
        // String would put "null" at the front.
        straccount = "";
        stype = "";
        stdate = "";
        item1 = "";
        arraylocation = new ArrayList<>();
        // All five extras are expected. A missing one yields null, and the matching field is then
        // set from null.
        Bundle extra = getIntent().getExtras();
        tonum = extra.getString("tonum");
        name = extra.getString("expname");
        date = extra.getString("expdate");
        stype = extra.getString("exptype");
        amountinrs = extra.getString("expamountinrs");

        txname1 = (EditText) findViewById(R.id.txname1);
        txdate1 = (EditText) findViewById(R.id.txdate1);
        txdescription1 = (EditText) findViewById(R.id.txdescription1);
        txamountinrs1 = (EditText) findViewById(R.id.txamountinrs1);
        txtype1 = (EditText) findViewById(R.id.txtype1);

        txsellocation1 = (Spinner) findViewById(R.id.txsellocation1);

        txname1.setText(name);
        txdate1.setText(date);
        // The date shown (dd-MM-yyyy) is sent, in yyyy-MM-dd form, unless the picker changes it.
        try {
            // Reformats the date from dd-MM-yyyy to yyyy-MM-dd. If parsing fails, stdate keeps ""
            // until the picker sets it.
            stdate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txamountinrs1.setText(amountinrs);
        txtype1.setText(stype);

        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);

        try
        {
            // Reads the whole account string stored in app-private storage. Any exception, such as
            // a missing file, leaves straccount as "".
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);

            char[] inputBuffer = new char[ READ_BLOCK_SIZE ];
            int charRead;
            // read returns -1 at the end, so the loop appends chunks of up to READ_BLOCK_SIZE
            // characters until the file is exhausted. A 250-character file takes three reads: 100,
            // 100 and 50.
            while((charRead = InputRead.read(inputBuffer)) > 0)
            {
                String readstring = String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring;
            }
            InputRead.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Called after the account file is read, because getspinner copies straccount when it
        // builds its request.
        getspinner();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here cancel only returns to MainActivity; nothing is sent.
                Intent intent = new Intent(updateexpinfo.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                senddata();
            }
        });
        txdate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();

                // The picker opens on today's date, not on the date currently shown in the field.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                datePickerDialog = new DatePickerDialog(updateexpinfo.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1. The text has no leading
                                // zeros: day 5 of month index 2 becomes "5-3-" followed by the
                                // year.
                                txdate1.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                                SimpleDateFormat dateFormatprev = new SimpleDateFormat("dd-MM-yyyy");
                                Date d = null;
                                try {
                                    // Parses the text just written back into a Date.
                                    // SimpleDateFormat accepts single-digit day and month for the
                                    // "dd" and "MM" patterns.
                                    d = dateFormatprev.parse(txdate1.getText().toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                // stdate is what senddata sends, so picking a date changes the
                                // posted value even though the field shows the dd-MM-yyyy form.
                                stdate = dateFormat.format(d);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
    }


    /**
     * The date comes from stdate: the date shown on start, or the one picked. The location is ""
     * until a real spinner item is chosen.
     */
    private void senddata()
    {
        final String email = straccount.toString();
        final  String num = tonum.toString();
        final String name = txname1.getText().toString();
        final String date = stdate.toString();
        // item1 is "" unless a real location was chosen in the spinner.
        final String location = item1.toString();
        final String description = txdescription1.getText().toString();
        final String amountinrs = txamountinrs1.getText().toString();
        final String type = txtype1.getText().toString();

        // The body carries email, num and the edited fields. The date and location come from
        // stdate and item1.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/updateexpenseinfodetails.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            JSONArray result = jsonobj.getJSONArray("result");
                            // Only the first element is read. An empty array throws JSONException,
                            // which is caught, and the screen stays open.
                            JSONObject collegeData = result.getJSONObject(0);
                            final String res = collegeData.getString("res");
                            // "yes" goes back to MainActivity and closes this screen. Any other
                            // value is the server's message, shown as a toast.
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(updateexpinfo.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                //show toast
                                Toast.makeText(updateexpinfo.this.getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);
                params.put("name", name);
                params.put("date", date);
                params.put("location", location);
                params.put("description", description);
                params.put("amountinrs", amountinrs);
                params.put("type", type);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpinfo.this);
        requestQueue.add(stringRequest);
    }


    /**
     * POSTs email and num. Each row adds its non-empty "slocation" to arraylocation, and each
     * non-empty "infodescription" overwrites the description field. For rows with descriptions
     * "A", "" and "B", the field ends with "B".
     */
    private void getspinner()
    {
        final String email = straccount.toString();
        final  String num = tonum.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/getinfradetails.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            for(int i = 0; i<peoples.length(); i++)
                            {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // getString throws when a key is missing. The loop then stops, and
                                // the spinner is never given its adapter.
                                final String infodescription = collegeData.getString("infodescription");
                                final String slocation = collegeData.getString("slocation");
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                                if (infodescription != null && !infodescription.isEmpty()) {
                                    txdescription1.setText(infodescription);
                                }
                            }
                            // The adapter is attached once, after every row has been added, so the
                            // spinner shows the full list in server order.
                            txsellocation1.setAdapter(new ArrayAdapter<String> (updateexpinfo.this, android.R.layout.simple_spinner_dropdown_item , arraylocation));
                            txsellocation1.setOnItemSelectedListener(new classlocation());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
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
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpinfo.this);
        requestQueue.add(stringRequest);
    }


    /**
     * Copies the selected spinner text into item1, which senddata reads when it builds the
     * request.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item1 = parent1.getItemAtPosition(position).toString();

            // The placeholder entry means no location was chosen
            if(item1.equals("Select Location")) {
                // An empty item1 is what senddata posts as the location.
                item1 = "";
            } else {
                item1 = parent1.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


}
