/*
 * Collects one infrastructure record (type, name, date, location, description and amount) and
 * posts it to the server together with the stored login email. onCreate reads the email from the
 * myloginapp preferences, fills the type spinner from a fixed list, and calls getspinner to load
 * the user's locations into the second spinner. The spinner listeners keep the chosen type and
 * location in item1 and item2, and the date picker keeps stdate. senddata reads those fields once
 * submit passes its checks. A reply with res "yes" closes the screen; any other res text is shown
 * as a toast.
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
 * Form for a new infrastructure record, posted to submitinfrastructure.php (javaaddsale.LOGIN_URL2).
 * The types are the ones the infrastructure chart sums.
 */
public class addinfrastructuredetails extends AppCompatActivity {
    /**
     * item1 and item2 hold the chosen type and location, or "" while the placeholder is selected;
     * stdate holds the date in the yyyy-MM-dd form the server receives.
     */
    String straccount,item1,item2,stdate;
    EditText infraname1,infradate1,infradescription1,infraamount1;
    Spinner infratype1,infralocation1;
    Button cancel,submit;
    private ArrayList<String> arraytype,arraylocation;
    /**
     * Filled by getspinner's response handler and only read there.
     */
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinfrastructuredetails);
        setTitle("Add Infrastructure");
        item1 = "";
        item2 = "";
        stdate = "";
        arraytype = new ArrayList<>();
        arraylocation = new ArrayList<>();
        // An empty string comes back when no email is saved, and that empty value is still sent
        // with both requests.
        SharedPreferences pref = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = pref.getString("email", "");
        infratype1 = (Spinner) findViewById(R.id.infratype1);
        infraname1 = (EditText) findViewById(R.id.infraname1);
        infradate1 = (EditText) findViewById(R.id.infradate1);
        infralocation1 = (Spinner) findViewById(R.id.infralocation1);
        infradescription1 = (EditText) findViewById(R.id.infradescription1);
        infraamount1 = (EditText) findViewById(R.id.infraamount1);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);
        // The date starts at today, because the infrastructure screens parse every stored date.
        stdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        infradate1.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        // Index 0 is a placeholder that classtype maps back to "", so submit can tell that no real
        // type was chosen.
        arraytype.add("Select Type");
        arraytype.add("Fertilizer");
        arraytype.add("Fodder");
        arraytype.add("Seed");
        arraytype.add("Civil Work");
        arraytype.add("Irrigation");
        arraytype.add("Tractor");
        arraytype.add("Tool");
        arraytype.add("Machines");
        arraytype.add("Electronics");
        arraytype.add("Electricals");
        arraytype.add("Software");
        infratype1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arraytype));
        infratype1.setOnItemSelectedListener(new classtype());
        // The call is asynchronous: the location spinner has no adapter until the response
        // arrives, and item2 stays "" until the user picks from it.
        getspinner();
        infradate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date each time, not on the date already chosen.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(addinfrastructuredetails.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Date d = null;
                        try {
                            // DatePicker months start at 0, so 1 is added; the unpadded M and d
                            // letters accept one- or two-digit values, e.g. month 3 and day 5.
                            d = new SimpleDateFormat("yyyy-M-d").parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        stdate = new SimpleDateFormat("yyyy-MM-dd").format(d);
                        infradate1.setText(new SimpleDateFormat("dd-MM-yyyy").format(d));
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
                // Checks run in order (type, name, amount) and only the first failing message is
                // shown; location and description are not required, and the date is never empty
                // because it starts at today.
                if (item1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Select Type", Toast.LENGTH_LONG).show();
                } else if (infraname1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter the Name", Toast.LENGTH_LONG).show();
                } else if (infraamount1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter the Amount", Toast.LENGTH_LONG).show();
                } else {
                    senddata();
                }
            }
        });
    }

    private void getspinner() {
        final String email = straccount.toString();
        // Posts only the email; the reply is read as a "result" array whose objects each carry an
        // "slocation" string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // The placeholder goes first so that classlocation maps index 0 to "";
                            // entries with an empty slocation are skipped.
                            arraylocation.add("Select Location");
                            for (int i = 0; i < peoples.length(); i++) {
                                String slocation = peoples.getJSONObject(i).getString("slocation");
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            // The listener is attached only after the adapter exists, so item2 can
                            // only change once locations have loaded.
                            infralocation1.setAdapter(new ArrayAdapter<String>(addinfrastructuredetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            infralocation1.setOnItemSelectedListener(new classlocation());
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
        // Values are copied into final locals now, so getParams, which Volley calls later on its
        // own thread, sends what the form held when submit was pressed.
        final String email = straccount.toString();
        final String type = item1.toString();
        final String name = infraname1.getText().toString();
        final String date = stdate.toString();
        final String location = item2.toString();
        final String description = infradescription1.getText().toString();
        final String amount = infraamount1.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriservice.example/app/android/submitinfrastructure.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Reads result[0].res, where "yes" means saved and any other text is
                            // shown to the user as the reason.
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if (res.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Infrastructure added", Toast.LENGTH_LONG).show();
                                // The screen closes only on success; otherwise the form stays
                                // filled for another try.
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
                // The keys must match the names the server reads; location may be "" because it is
                // not validated.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("type", type);
                params.put("name", name);
                params.put("date", date);
                params.put("location", location);
                params.put("description", description);
                params.put("amount", amount);
                return params;
            }
        };
        // A new queue is built for each request, and the response listeners run on the main
        // thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    class classtype implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The visible label itself is stored, so the server receives text such as "Civil
            // Work"; the placeholder becomes "".
            item1 = parent.getItemAtPosition(position).toString();
            if (item1.equals("Select Type")) {
                item1 = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item2 = parent.getItemAtPosition(position).toString();
            if (item2.equals("Select Location")) {
                item2 = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
