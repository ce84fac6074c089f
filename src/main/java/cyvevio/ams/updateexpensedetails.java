/*
 * Edits one expense record, picked by a number passed in by the previous screen, for the account
 * saved in a local file. onCreate fills date and amount from intent extras and disables submit. It
 * then asks the server for the record's crop, expense type, location, quantity and description,
 * plus the lists of choices. When that response parses, three spinners are built with the current
 * value first and submit is enabled. Spinner listeners copy the selections into item1, item2 and
 * item3, which senddata posts with the edited text fields. A reply of "yes" returns to
 * MainActivity; any other reply is shown as a toast.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class updateexpensedetails extends AppCompatActivity {

    /**
     * Spinners and edit texts with ids ending in 1 hold the editable values; the TextViews
     * declared below are labels that eng() or tam() rewrite.
     */
    Spinner txtypeexpenses1, txlocation1, txcropname1;
    EditText txdate1, txdesignation1, txamountinrs1, txquantity1;
    Button cancel, submit;
    /**
     * item1, item2 and item3 hold the selected crop, expense type and location, kept current by
     * the spinner listeners and read by senddata.
     */
    String straccount, tonum, date, location, type, amountinrs, empty, item1, item2, item3, strlaguage;
    /**
     * Number of chars read per pass from the account and language files.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Backing lists for the crop, location and type spinners, filled once in getdetails with the
     * record's current value at index 0.
     */
    private ArrayList<String> arraycroplist, arraylocation, arraytype;
    private String imagesJSON;
    /**
     * Holds the result array from the last getdetails response.
     */
    JSONArray peoples = null;
    TextView viewprotitle, txtypeexpenses, txlocation, txdate, txdesignation, txcropname, txamountinrs, txquantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateexpensedetails);

        // Each string starts at "" so the file loops can append with += and the request params
        // never start out null.
        straccount = "";
        tonum = "";
        date = "";
        location = "";
        type = "";
        amountinrs = "";
        empty = "";
        item1 = "";
        item2 = "";
        item3 = "";
        strlaguage = "";
        arraycroplist = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        arraytype = new ArrayList<String>();


        try {
            // The saved account text becomes the email param of both requests; if the file can't
            // be read it stays "".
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


        txtypeexpenses1 = (Spinner) findViewById(R.id.txtypeexpenses1);
        txlocation1 = (Spinner) findViewById(R.id.txlocation1);
        txdate1 = (EditText) findViewById(R.id.txdate1);
        txdesignation1 = (EditText) findViewById(R.id.txdesignation1);
        txcropname1 = (Spinner) findViewById(R.id.txcropname1);
        txamountinrs1 = (EditText) findViewById(R.id.txamountinrs1);
        txquantity1 = (EditText) findViewById(R.id.txquantity1);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);

        //Getting values from previous activity
        tonum = getIntent().getExtras().getString("tonum");

        //Getting values from previous activity
        imagesJSON = getIntent().getExtras().getString("expcropname");
        date = getIntent().getExtras().getString("expdate");
        location = getIntent().getExtras().getString("explocation");

        type = getIntent().getExtras().getString("exptype");
        amountinrs = getIntent().getExtras().getString("expamountinrs");
        // Only date and amount are filled from extras; the spinners, quantity and designation are
        // filled from the server response.
        txdate1.setText(date);
        txamountinrs1.setText(amountinrs);

        //Linking textview
        viewprotitle = (TextView) findViewById(R.id.viewprotitle);
        txtypeexpenses = (TextView) findViewById(R.id.txtypeexpenses);
        txlocation = (TextView) findViewById(R.id.txlocation);
        txdate = (TextView) findViewById(R.id.txdate);
        txdesignation = (TextView) findViewById(R.id.txdesignation);
        txcropname = (TextView) findViewById(R.id.txcropname);
        txamountinrs = (TextView) findViewById(R.id.txamountinrs);
        txquantity = (TextView) findViewById(R.id.txquantity);

        //Cancel button onClick
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without saving any edits.
                Intent intent = new Intent(updateexpensedetails.this, MainActivity.class);
                startActivity(intent);
            }
        });

        //Submit button onClick
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });

        // Runs before the language labels are set; the spinners fill only when the response
        // arrives, and submit waits for them so it never posts an empty type, location or crop.
        submit.setEnabled(false);
        getdetails();

        try {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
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

        // Exact match only; a missing file leaves strlaguage "" and, like any other text, gives
        // the English labels.
        if (strlaguage.equals("English")) {
            eng();
        } else if (strlaguage.equals("Tamil")) {
            tam();
        } else {
            eng();
        }
    }


    // Hide the keyboard when the screen is touched
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach here; the keyboard is hidden for the
        // focused view, and returning true marks the touch as handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return true;
    }

    public void eng() {
        viewprotitle.setText("Expense DETAILS");
        txtypeexpenses.setText("Type of Expense");
        txlocation.setText("Location");
        txdate.setText("Date");
        txdesignation.setText("Designation");
        txcropname.setText("Crop Name");
        txamountinrs.setText("Amount in Rs");
        txquantity.setText("Quantity Used");
        cancel.setText("Cancel");
        submit.setText("Submit");
    }

    public void tam() {
        viewprotitle.setText("செலவு விவரங்கள்");
        txtypeexpenses.setText("செலவு வகை");
        txlocation.setText("இடம் தேர்ந்தெடுக்கவும்");
        txdate.setText("தேதி");
        txdesignation.setText("பதவி");
        txcropname.setText("பயிர் பெயர்");
        txamountinrs.setText("\u0ba4\u0bc6\u0bbe\u0b95\u0bc8 (\u0bb0\u0bc2)");
        txquantity.setText("\u0b85\u0bb3\u0bb5\u0bc1 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd");
        cancel.setText("ரத்து");
        submit.setText("சமர்ப்பிக்க");
    }

    /**
     * Posts the account and record number and builds the spinner lists from the result rows; each
     * row carries the record's current values beside one entry of each choice list.
     */
    private void getdetails() {
        final String email = straccount.toString();
        final String num = tonum.toString();

        String URL = "https://cropdesk.example/app/android/getexpupdatevalue.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");

                            // Rows are read in order; JSONException from any missing key stops the
                            // loop and skips the spinner setup below.
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);

                                final String cropname = collegeData.getString("cropname");
                                final String croplist = collegeData.getString("croplist");
                                final String typeexp = collegeData.getString("typeexp");
                                final String typeexplist = collegeData.getString("typeexplist");
                                final String location = collegeData.getString("location");
                                final String locationlist = collegeData.getString("locationlist");
                                final String quantity = collegeData.getString("quantity");
                                final String description = collegeData.getString("description");

                                // Quantity and description are set from every row that has them,
                                // so the last non-empty value wins.
                                if (quantity!=null && !quantity.isEmpty()){
                                    txquantity1.setText(quantity);
                                }
                                if (description!=null && !description.isEmpty()){
                                    txdesignation1.setText(description);
                                }
                                // The current value is added first, from the first row only, so it
                                // lands at index 0 once and is what the spinner shows at first.
                                if (i == 0 && cropname!=null && !cropname.isEmpty()){
                                    arraycroplist.add(cropname);
                                }

                                // A choice equal to the current value is skipped so it isn't
                                // listed twice. For example, rows with cropname "Rice" and
                                // croplist "Rice", "Wheat" give ["Rice", "Wheat"]. The check
                                // compares each row's own cropname.
                                if (croplist!=null && !croplist.isEmpty()) {
                                    if (cropname.equals(croplist)){
                                        empty="no";
                                    }else{
                                        arraycroplist.add(croplist);
                                    }
                                }
                                if (i == 0 && typeexp!=null && !typeexp.isEmpty()){
                                    arraytype.add(typeexp);
                                }
                                if (typeexplist!=null && !typeexplist.isEmpty()) {
                                    if (typeexp.equals(typeexplist)){
                                        empty="no";
                                    }else{
                                        arraytype.add(typeexplist);
                                    }
                                }
                                if (i == 0 && location!=null && !location.isEmpty()){
                                    arraylocation.add(location);
                                }
                                if (locationlist!=null && !locationlist.isEmpty()) {
                                    if (location.equals(locationlist)){
                                        empty="no";
                                    }else{
                                        arraylocation.add(locationlist);
                                    }
                                }
                            }

                            // On layout each spinner reports its initial selection at position 0,
                            // which sets item1, item2 and item3 to the record's current values.
                            txcropname1.setAdapter(new ArrayAdapter(updateexpensedetails.this, android.R.layout.simple_spinner_dropdown_item, arraycroplist));
                            txcropname1.setOnItemSelectedListener(new classcropname());
                            txtypeexpenses1.setAdapter(new ArrayAdapter(updateexpensedetails.this, android.R.layout.simple_spinner_dropdown_item, arraytype));
                            txtypeexpenses1.setOnItemSelectedListener(new classtypeexp());
                            txlocation1.setAdapter(new ArrayAdapter(updateexpensedetails.this, android.R.layout.simple_spinner_dropdown_item, arraylocation));
                            txlocation1.setOnItemSelectedListener(new classlocation());
                            // Submit is enabled only after the whole response parsed; an exception
                            // above leaves it disabled.
                            submit.setEnabled(true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed load leaves the spinners empty and submit off, and says so.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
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
        // A new queue is built for each call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpensedetails.this);
        requestQueue.add(stringRequest);

    }


    /**
     * Reads the spinner selections and edit texts at click time and posts all nine fields with the
     * account and record number.
     */
    private void senddata() {
        final String email = straccount.toString();
        final String num = tonum.toString();
        // item values are "" when a placeholder entry is selected or before any spinner has
        // reported a selection.
        final String typeexp = item2.toString();
        final String location = item3.toString();
        final String date = txdate1.getText().toString();
        final String description = txdesignation1.getText().toString();
        final String cropname = item1.toString();
        final String amountinrs = txamountinrs1.getText().toString();
        final String quantity = txquantity1.getText().toString();

        String URL = "https://cropdesk.example/app/android/updateexpensedetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);
                            final String res = collegeData.getString("res");
                            // Only the exact reply "yes" returns to MainActivity; any other res
                            // text is shown to the user as the error message.
                            if (res.equals("yes")) {
                                Intent intent = new Intent(updateexpensedetails.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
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
                params.put("typeexp", typeexp);
                params.put("location", location);
                params.put("date", date);
                params.put("description", description);
                params.put("cropname", cropname);
                params.put("amountinrs", amountinrs);
                params.put("quantity", quantity);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(updateexpensedetails.this);
        requestQueue.add(stringRequest);
    }


    // To get spinner value
    class classtypeexp implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The placeholder entry maps to "", so no type is sent for it; any other entry is kept
            // as shown.
            item2 = parent.getItemAtPosition(position).toString();
            if (item2.equals("Select expense type")) {
                item2 = "";
            } else {
                item2 = parent.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    // To get spinner value
    class classcropname implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parents, View view, int position, long id) {
            // As for the type spinner, the placeholder "Select crop name" becomes "" and any real
            // crop is kept.
            item1 = parents.getItemAtPosition(position).toString();
            if (item1.equals("Select crop name")) {
                item1 = "";
            } else {
                item1 = parents.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parents) {
        }
    }

    // To get spinner value
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            // The placeholder "Select location" becomes "", and the selected location is read by
            // senddata.
            item3 = parent1.getItemAtPosition(position).toString();
            if (item3.equals("Select location")) {
                item3 = "";
            } else {
                item3 = parent1.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent1) {
        }
    }

}
