/*
 * Edits one inventory item of the signed-in account. onCreate reads the account email from the
 * private useraccount.txt file, shows the name and rate from the intent, and asks the server for
 * the item's other fields and the account's locations. Two fields mirror what will be sent: item1
 * holds the chosen location, updated by classlocation on each selection, and stdate holds the
 * purchase date in yyyy-MM-dd, set by the reply and by the date picker. Submit posts everything
 * without checking any field, and a "yes" reply opens the main screen.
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
import com.android.volley.Response;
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

/**
 * Edit screen for inventory item "tonum": the extras and getupdateinventoryvalue.php fill the form,
 * Submit posts it to updateinventorydetails.php.
 */
public class updateinventorydetails extends AppCompatActivity {
    /**
     * Characters read per call from the account file; longer contents are read in several passes.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * item1 starts as the intent's location, so Submit sends that value even before the spinner
     * reports a selection. stdate stays empty until the details reply or the date picker sets it.
     */
    String straccount,tonum,name,location,rateinrs,item1,stdate;
    EditText invname1,invdescription1,invdateofpurchase1,invrateinrs1,invtype1,invwarrantyperiod1,invsuppliername1,invquantity1;
    Spinner invsellocation1;
    Button cancel,submit;
    /**
     * Filled by the details reply: the item's own location first, then the other locations.
     */
    private ArrayList<String> arraylocation;
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateinventorydetails);
        setTitle("Edit Inventory");
        straccount = "";
        item1 = "";
        stdate = "";
        arraylocation = new ArrayList<>();
        tonum = getIntent().getExtras().getString("tonum");
        name = getIntent().getExtras().getString("invname");
        location = getIntent().getExtras().getString("invlocation");
        rateinrs = getIntent().getExtras().getString("invrateinrs");
        item1 = location;
        try {
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        invname1.setText(name);
        invrateinrs1.setText(rateinrs);
        // Called after the views are bound, because the reply handler writes into them.
        getdetails();
        invdateofpurchase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(updateinventorydetails.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Date d = null;
                        try {
                            // The month index is zero-based, hence the +1. The Date is then
                            // formatted zero-padded, as yyyy-MM-dd into stdate for sending and as
                            // dd-MM-yyyy for the field.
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
        // No field is checked before sending; empty fields go as empty strings.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });
    }

    /**
     * The first row carries the item's stored values; every row carries one of the account's
     * locations in "elocationlist". The item's own location comes first in the spinner.
     */
    private void getdetails() {
        final String email = straccount.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getupdateinventoryvalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // The item's own location goes first so the spinner opens on it. Rows
                            // that are empty or equal to it are skipped, but other repeats are
                            // kept: stored A with rows A, B, B gives A, B, B.
                            arraylocation.add(location);
                            for (int i = 0; i < peoples.length(); i++) {
                                String elocationlist = peoples.getJSONObject(i).getString("elocationlist");
                                if (elocationlist != null && !elocationlist.isEmpty() && !elocationlist.equals(location)) {
                                    arraylocation.add(elocationlist);
                                }
                            }
                            invsellocation1.setAdapter(new ArrayAdapter<String>(updateinventorydetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            // The listener is set after the adapter, so the spinner's first
                            // selection callback, for row 0, sets item1 to the stored location
                            // again.
                            invsellocation1.setOnItemSelectedListener(new classlocation());
                            // Row 0 carries the item's fields. An empty result array throws here,
                            // after the spinner is built, which leaves the other fields blank and
                            // stdate empty.
                            JSONObject collegeData = peoples.getJSONObject(0);
                            String etype = collegeData.getString("etype");
                            String edateofpurchase = collegeData.getString("edateofpurchase");
                            String edescription = collegeData.getString("edescription");
                            String ewarrantyperiod = collegeData.getString("ewarrantyperiod");
                            String esuppliername = collegeData.getString("esuppliername");
                            String equantity = collegeData.getString("equantity");
                            invtype1.setText(etype);
                            invdescription1.setText(edescription);
                            invwarrantyperiod1.setText(ewarrantyperiod);
                            invsuppliername1.setText(esuppliername);
                            invquantity1.setText(equantity);
                            // stdate keeps the server's string exactly as it came back, and only
                            // the display is converted. If parsing fails, the raw string is shown
                            // in the field.
                            stdate = edateofpurchase;
                            Date d = null;
                            try {
                                d = new SimpleDateFormat("yyyy-MM-dd").parse(edateofpurchase);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            invdateofpurchase1.setText(d != null ? new SimpleDateFormat("dd-MM-yyyy").format(d) : edateofpurchase);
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
                params.put("num", num);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Collects the form at Submit. The location comes from item1 rather than the spinner, and the
     * date comes from stdate rather than the visible field, so the server gets yyyy-MM-dd.
     */
    private void senddata() {
        final String email = straccount.toString();
        final String num = tonum.toString();
        final String name = invname1.getText().toString();
        final String location = item1.toString();
        final String description = invdescription1.getText().toString();
        final String dateofpurchase = stdate.toString();
        final String rateinrs = invrateinrs1.getText().toString();
        final String type = invtype1.getText().toString();
        final String warrantyperiod = invwarrantyperiod1.getText().toString();
        final String suppliername = invsuppliername1.getText().toString();
        final String quantity = invquantity1.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/updateinventorydetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-JSON or malformed reply throws here and is only logged, so the
                            // screen stays open without any message.
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            if (res.equals("yes")) {
                                // Success opens the main screen on the existing stack and closes
                                // this one; any other result text is shown as a toast.
                                Intent intent = new Intent(updateinventorydetails.this, MainActivity.class);
                                startActivity(intent);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                params.put("name", name);
                params.put("location", location);
                params.put("description", description);
                params.put("dateofpurchase", dateofpurchase);
                params.put("rateinrs", rateinrs);
                params.put("type", type);
                params.put("warrantyperiod", warrantyperiod);
                params.put("suppliername", suppliername);
                params.put("quantity", quantity);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Keeps the spinner's current choice in item1 so senddata does not have to query the spinner.
     * onNothingSelected leaves the last choice in place.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item1 = parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
