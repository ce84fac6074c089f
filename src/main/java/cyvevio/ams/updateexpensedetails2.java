/*
 * Shows one expense record fetched from a server, lets the user edit it, and either saves the
 * changes or deletes the record. onCreate takes the record id from the intent extra "expid" and
 * the account email from the "myloginapp" preferences, wires both buttons, and only then calls
 * getdetails. getdetails fills the edit fields and hides or shows optional fields by expense type.
 * senddata posts every field's current text, and deleted posts only email and id. Both read the
 * first "result" entry: a "res" of "yes" opens MainActivity, and any other value is shown as a
 * toast.
 */
package cyvevio.ams;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class updateexpensedetails2 extends AppCompatActivity {
/**
 * Account email from the "myloginapp" preferences. Every request sends it as "email"; it is ""
 * when no email was saved.
 */
String  straccount;
    /**
     * Record id from the launching intent, sent as "eid" by all three requests.
     */
    String expid;
    EditText txtypeexpenses1,txlocation1,txdate1,txdesignation1,txcropname1,txamountinrs1,txquantity1;
    EditText txnoemp1,txduration1,txareacovered1;
    Button cancel,submit;
    /**
     * Holds the latest "result" array parsed by getdetails; it is only read inside that response
     * handler.
     */
    JSONArray peoples = null;
    /**
     * Labels that are hidden or shown together with their matching edit fields (txnoemp with
     * txnoemp1, and so on).
     */
    TextView txnoemp,txquantity,txduration,txareacovered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateexpensedetails2);
        straccount = "";
        expid = "";
        // The intent must carry extras that include "expid". getExtras() returns null when there
        // are none, and the dereference on the next line then throws.
        Bundle extra = getIntent().getExtras();
        expid = extra.getString("expid");

        txtypeexpenses1 = (EditText) findViewById(R.id.txtypeexpenses1);
        txlocation1 = (EditText) findViewById(R.id.txlocation1);
        txdate1 = (EditText) findViewById(R.id.txdate1);
        txdesignation1 = (EditText) findViewById(R.id.txdesignation1);
        txcropname1 = (EditText) findViewById(R.id.txcropname1);
        txamountinrs1 = (EditText) findViewById(R.id.txamountinrs1);
        txquantity1 = (EditText) findViewById(R.id.txquantity1);

        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);
        txnoemp = (TextView) findViewById(R.id.txnoemp);
        txnoemp1 = (EditText) findViewById(R.id.txnoemp1);
        txquantity = (TextView) findViewById(R.id.txquantity);
        txduration = (TextView) findViewById(R.id.txduration);
        txduration1 = (EditText) findViewById(R.id.txduration1);
        txareacovered = (TextView) findViewById(R.id.txareacovered);
        txareacovered1 = (EditText) findViewById(R.id.txareacovered1);

        // Must be read before any request is built, because each request copies straccount when it
        // is created.
        SharedPreferences preferences = getSharedPreferences("myloginapp", MODE_PRIVATE);
        straccount = preferences.getString("email", "");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                senddata();
            }
        });

        // The button named cancel does not leave the screen. It asks for confirmation, and only
        // "Yes" sends the delete request.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(updateexpensedetails2.this);
                builder1.setMessage("are you sure you want to deleted..?");
                builder1.setCancelable(true);
                builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog closes first, and the delete request then runs
                                // asynchronously.
                                dialog.cancel();
                                deleted();
                            }
                        }
                );

                builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
        // Runs after the listeners are set. Until its response arrives, the fields hold whatever
        // the layout gives them, and a submit in that window posts those values.
        getdetails();
    }

/**
 * POSTs email and eid and fills the edit fields from each row of "result". A row only overwrites a
 * field when its value is non-empty, so an empty value keeps the earlier text. For example, rows
 * with location "X" and then "" leave "X" shown.
 */
private void getdetails()
{
    // Copied into finals because the anonymous getParams reads them later. The values are fixed
    // when getdetails is called.
    final String email = straccount.toString();
    final  String eid = expid.toString();
    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/getexpupdatevalue2.php",
            new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        peoples = jsonObject.getJSONArray("result");
                        // Normally one row; with several rows, later non-empty values win field by
                        // field.
                        for(int i = 0; i<peoples.length(); i++)
                        {
                            JSONObject collegeData = peoples.getJSONObject(i);
                            // getString throws JSONException when a key is absent, which ends the
                            // whole loop at that row.
                            final String cropname = collegeData.getString("cropname");
                            final String typeexp = collegeData.getString("typeexp");
                            final String location = collegeData.getString("location");
                            final String quantity = collegeData.getString("quantity");
                            final String description = collegeData.getString("description");
                            final String date = collegeData.getString("date");
                            final String noemp = collegeData.getString("noemp");
                            final String duration = collegeData.getString("duration");
                            final String areacovered = collegeData.getString("areacovered");

                            // Skips empty values so that a blank from the server does not erase
                            // text already in the field.
                            if (cropname != null && !cropname.isEmpty()) {
                                txcropname1.setText(cropname);
                            }
                            if (typeexp != null && !typeexp.isEmpty()) {
                                txtypeexpenses1.setText(typeexp);
                            }
                            if (quantity != null && !quantity.isEmpty()) {
                                txquantity1.setText(quantity);
                            }
                            if (description != null && !description.isEmpty()) {
                                txdesignation1.setText(description);
                            }
                            if (location != null && !location.isEmpty()) {
                                txlocation1.setText(location);
                            }
                            if (date != null && !date.isEmpty()) {
                                txdate1.setText(date);
                            }
                            if (noemp != null && !noemp.isEmpty()) {
                                txnoemp1.setText(noemp);
                            }
                            if (duration != null && !duration.isEmpty()) {
                                txduration1.setText(duration);
                            }
                            if (areacovered != null && !areacovered.isEmpty()) {
                                txareacovered1.setText(areacovered);
                            }
                            // Show only the fields that apply to this expense type
                            if(typeexp.toString().equals("Tea & Snacks") || typeexp.toString().equals("Lunch") ||  typeexp.toString().equals("Breakfast"))
                            {
                                // Meal types show the employee count and hide quantity.
                                txnoemp.setVisibility(View.VISIBLE);
                                txnoemp1.setVisibility(View.VISIBLE);
                                txquantity1.setVisibility(View.GONE);
                                txquantity.setVisibility(View.GONE);
                            }
                            else if(typeexp.toString().equals("Labour Men") || typeexp.toString().equals("Labour Woman"))
                            {
                                // Labour types hide both employee count and quantity.
                                txnoemp.setVisibility(View.GONE);
                                txnoemp1.setVisibility(View.GONE);
                                txquantity1.setVisibility(View.GONE);
                                txquantity.setVisibility(View.GONE);
                            }
                            else if(typeexp.toString().equals("Harvester") || typeexp.toString().equals("Commute"))
                            {
                                // Only this branch touches duration and area covered, and no
                                // branch hides them. Whatever visibility they had before stays for
                                // every other type.
                                txduration.setVisibility(View.VISIBLE);
                                txduration1.setVisibility(View.VISIBLE);
                                txareacovered.setVisibility(View.VISIBLE);
                                txareacovered1.setVisibility(View.VISIBLE);
                                txnoemp.setVisibility(View.GONE);
                                txnoemp1.setVisibility(View.GONE);
                                txquantity1.setVisibility(View.GONE);
                                txquantity.setVisibility(View.GONE);
                            }
                            else if(typeexp.toString().equals("Sale"))
                            {
                                // Sale is the only type that shows quantity.
                                txnoemp.setVisibility(View.GONE);
                                txnoemp1.setVisibility(View.GONE);
                                txquantity1.setVisibility(View.VISIBLE);
                                txquantity.setVisibility(View.VISIBLE);
                            }
                            else if(typeexp.toString().equals("Employee Salary"))
                            {
                                // Employee Salary ends up with the same visibility as the labour
                                // types. A type matching no branch leaves every field's visibility
                                // as it was.
                                txnoemp.setVisibility(View.GONE);
                                txnoemp1.setVisibility(View.GONE);
                                txquantity1.setVisibility(View.GONE);
                                txquantity.setVisibility(View.GONE);
                            }


                        }

                    } catch (JSONException e) {
                        // A malformed body, a missing "result" or a missing key stops parsing
                        // here. Fields already set by earlier rows keep their values.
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
            params.put("eid", eid);
            return params;
        }
    };
    // Each call creates its own request queue rather than sharing one across the activity.
    RequestQueue requestQueue = Volley.newRequestQueue(updateexpensedetails2.this);
    requestQueue.add(stringRequest);
}


    /**
     * Posts the text of every edit field, including fields hidden for the current type. Hidden
     * fields still send whatever text they hold, often the value loaded by getdetails.
     */
    private void senddata()
    {
        final String email = straccount.toString();
        final  String eid = expid.toString();
        final String typeexp = txtypeexpenses1.getText().toString();
        final String location = txlocation1.getText().toString();
        final String date = txdate1.getText().toString();
        final String description = txdesignation1.getText().toString();
        final String cropname = txcropname1.getText().toString();
        // getdetails never fills the amount, so it is sent exactly as the user typed it, or as ""
        // if left blank.
        final String amountinrs = txamountinrs1.getText().toString();
        final String quantity = txquantity1.getText().toString();
        final String noemp = txnoemp1.getText().toString();
        final String duration = txduration1.getText().toString();
        final String areacovered = txareacovered1.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/updateexpensedetails2.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            JSONArray result = jsonobj.getJSONArray("result");
                            // Only the first element is read. An empty "result" array throws
                            // JSONException, which is caught below, and the screen stays open.
                            JSONObject collegeData = result.getJSONObject(0);
                            final String res = collegeData.getString("res");
                            // "yes" means the update was accepted. Any other value is the server's
                            // message and is shown to the user unchanged.
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(updateexpensedetails2.this, MainActivity.class);
                                startActivity(intent);
                                // finish() removes this screen so that Back from MainActivity does
                                // not return to the edited form.
                                finish();
                            }
                            else {
                                //show toast
                                Toast.makeText(updateexpensedetails2.this.getApplicationContext(), res, Toast.LENGTH_LONG).show();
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
                // Keys must match what the update script expects: email and eid identify the
                // record, and the rest carry the edited values.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("eid", eid);
                params.put("typeexp", typeexp);
                params.put("location", location);
                params.put("date", date);
                params.put("description", description);
                params.put("cropname", cropname);
                params.put("amountinrs", amountinrs);
                params.put("quantity", quantity);
                params.put("noemp", noemp);
                params.put("duration", duration);
                params.put("areacovered", areacovered);
                return params;

            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpensedetails2.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Sends only email and eid to the delete script. It is reached only through the "Yes" button
     * of the confirmation dialog.
     */
    private void deleted()
    {
        final String email = straccount.toString();
        final  String eid = expid.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/deletedemployeeadd.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            JSONArray result = jsonobj.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            final String res = collegeData.getString("res");
                            // Same "res" convention as senddata: "yes" means success, and anything
                            // else is displayed as a toast.
                            if(res.equals("yes"))
                            {
                                Intent intent = new Intent(updateexpensedetails2.this, MainActivity.class);
                                // Unlike senddata, this does not call finish(), so this screen
                                // stays on the back stack beneath MainActivity.
                                startActivity(intent);
                            }
                            else {
                                //show toast
                                Toast.makeText(updateexpensedetails2.this.getApplicationContext(), res, Toast.LENGTH_LONG).show();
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
                params.put("eid", eid);
                return params;

            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpensedetails2.this);
        requestQueue.add(stringRequest);
    }


}
