/*
 * Collects one inventory item and posts it to the server with the login email from the myloginapp
 * preferences. onCreate binds the fields and calls getspinner, which loads the user's locations
 * from the server into the location spinner. The date picker stores the purchase date in stdate,
 * and classlocation stores the chosen location in item1. When submit finds a name and a location,
 * senddata posts all fields. A res of "yes" closes the screen, and any other res is shown as a
 * toast.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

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

/**
 * Form for a new inventory item, posted to submitinventory.php (javaaddinventory.LOGIN_URL1).
 */
public class addinventory extends AppCompatActivity {
    /**
     * item1 is the chosen location, or "" while the placeholder is selected; stdate is the
     * purchase date in yyyy-MM-dd, or "" until a date is picked.
     */
    String straccount,item1,stdate;
    EditText invname1,invdateofpurchase1,invrateinrs1,invtype1,invwarrantyperiod1,invsuppliername1,invquantity1,invdescription1;
    Spinner invsellocation1;
    Button cancel,submit;
    private ArrayList<String> arraylocation;
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinventory);
        setTitle("Add Inventory");
        item1 = "";
        // No default date is set here, so if the picker is never used an empty dateofpurchase is
        // sent.
        stdate = "";
        arraylocation = new ArrayList<>();
        SharedPreferences pref = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = pref.getString("email", "");
        invname1 = (EditText) findViewById(R.id.invname1);
        invsellocation1 = (Spinner) findViewById(R.id.invsellocation1);
        invdescription1 = (EditText) findViewById(R.id.invdescription1);
        invdateofpurchase1 = (EditText) findViewById(R.id.invdateofpurchase1);
        invrateinrs1 = (EditText) findViewById(R.id.invrateinrs1);
        invtype1 = (EditText) findViewById(R.id.invtype1);
        invwarrantyperiod1 = (EditText) findViewById(R.id.invwarrantyperiod1);
        invsuppliername1 = (EditText) findViewById(R.id.invsuppliername1);
        invquantity1 = (EditText) findViewById(R.id.invquantity1);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);
        // Asynchronous: until the location reply arrives the spinner has no adapter, and submit
        // keeps reporting "Select Location".
        getspinner();
        invdateofpurchase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on a date picked earlier.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(addinventory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Shown as dd-MM-yyyy, sent as yyyy-MM-dd.
                        Date d = null;
                        try {
                            // DatePicker months start at 0, so 1 is added; the unpadded M and d
                            // letters parse one- or two-digit parts such as 3 and 5.
                            d = new SimpleDateFormat("yyyy-M-d").parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        stdate = new SimpleDateFormat("yyyy-MM-dd").format(d);
                        invdateofpurchase1.setText(new SimpleDateFormat("dd-MM-yyyy").format(d));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and location are required; rate, quantity and the other text fields
                // may be empty and are sent exactly as typed, with no numeric check.
                if (invname1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter the Name", Toast.LENGTH_LONG).show();
                } else if (item1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Select Location", Toast.LENGTH_LONG).show();
                } else {
                    senddata();
                }
            }
        });
    }

    private void getspinner() {
        final String email = straccount.toString();
        // Posts only the email; the reply is read as a "result" array of objects, each with an
        // "slocation" string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // The placeholder is added before the server entries so index 0 maps
                            // to "" in classlocation; entries with an empty slocation are skipped.
                            arraylocation.add("Select Location");
                            for (int i = 0; i < peoples.length(); i++) {
                                String slocation = peoples.getJSONObject(i).getString("slocation");
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            // The listener is set only after the adapter, so item1 changes only
                            // once real locations are listed.
                            invsellocation1.setAdapter(new ArrayAdapter<String>(addinventory.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            invsellocation1.setOnItemSelectedListener(new classlocation());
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

    private void senddata() {
        // Fields are copied into final locals here, because getParams runs later on a Volley
        // thread and must send the values from the moment of submit.
        final String email = straccount.toString();
        final String name = invname1.getText().toString();
        final String location = item1.toString();
        final String description = invdescription1.getText().toString();
        final String dateofpurchase = stdate.toString();
        final String rateinrs = invrateinrs1.getText().toString();
        final String type = invtype1.getText().toString();
        final String warranty = invwarrantyperiod1.getText().toString();
        final String supplier = invsuppliername1.getText().toString();
        final String quantity = invquantity1.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/submitinventory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Reads result[0].res, where "yes" means saved and any other text is
                            // shown as the server's reason.
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if (res.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Inventory added", Toast.LENGTH_LONG).show();
                                // The screen closes only on success; on any other answer the
                                // entries stay for correction.
                                finish();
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
                // The keys must match the names the server reads; dateofpurchase is stdate, which
                // may be "".
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("name", name);
                params.put("location", location);
                params.put("description", description);
                params.put("dateofpurchase", dateofpurchase);
                params.put("rateinrs", rateinrs);
                params.put("type", type);
                params.put("warranty", warranty);
                params.put("supplier", supplier);
                params.put("quantity", quantity);
                return params;
            }
        };
        // A new queue is created for each request, and its listeners run on the main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The label text itself is stored, so the server gets the location name; the
            // placeholder becomes "".
            item1 = parent.getItemAtPosition(position).toString();
            if (item1.equals("Select Location")) {
                item1 = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
