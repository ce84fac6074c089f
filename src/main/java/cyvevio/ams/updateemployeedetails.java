/*
 * Edits one employee record of the signed-in account. onCreate reads the account email from the
 * private useraccount.txt file. It takes the name, phone, salary, joining date, location,
 * designation, shift type and photo from the launching intent and shows them at once. getdetails
 * then fetches the remaining fields and the account's location list and fills them in when the
 * reply arrives. The joining date is also kept in stdoj in the form the server expects; the
 * initial conversion and the date picker both update it. Submit requires a name, then posts every
 * field with the account and employee id, and a "yes" reply opens the main screen.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Edit screen for employee "tonum" (the employee id): the extras and getupdateemployeevalue.php
 * fill the form, Submit posts it to updateemployee.php. Each spinner opens on the stored value.
 */
public class updateemployeedetails extends AppCompatActivity {
    /**
     * Characters read per call from the account file. The loop appends chunk by chunk, so a longer
     * email is still read whole.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * straccount starts empty and gains the file contents, so it stays empty if the file cannot be
     * read. stdoj is the joining date that senddata sends.
     */
    String straccount,tonum,employee,location,doj,designation,phone,shifttype,salaryinrs,eimageval,stdoj;
    CircleImageView imgemployee;
    EditText txlaborname1,txage1,txphone1,txaddress1,txproff1,txdoj1,txsalaryrsmonth1,txbankaccount1,txinsurancenumber1,txskillset1;
    Spinner txsellocation1,txgender1,txdesignation1,txprooftype1,txshifttype1,txsalarytype1;
    Button cancel,submit;
    /**
     * Rows of the details reply; they are read only inside that reply's handler.
     */
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateemployeedetails);
        setTitle("Edit Employee");
        straccount = "";
        tonum = getIntent().getExtras().getString("tonum");
        employee = getIntent().getExtras().getString("empemployee");
        location = getIntent().getExtras().getString("emplocation");
        doj = getIntent().getExtras().getString("empdoj");
        designation = getIntent().getExtras().getString("empdesignation");
        phone = getIntent().getExtras().getString("empphone");
        shifttype = getIntent().getExtras().getString("empshifttype");
        salaryinrs = getIntent().getExtras().getString("empsalaryinrs");
        eimageval = getIntent().getExtras().getString("empimage");
        // The loop ends when read returns -1 at end of file. Any exception leaves straccount with
        // whatever was read so far, and the form is still shown.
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
        imgemployee = (CircleImageView) findViewById(R.id.imgemployee);
        txlaborname1 = (EditText) findViewById(R.id.txlaborname1);
        txsellocation1 = (Spinner) findViewById(R.id.txsellocation1);
        txage1 = (EditText) findViewById(R.id.txage1);
        txgender1 = (Spinner) findViewById(R.id.txgender1);
        txdesignation1 = (Spinner) findViewById(R.id.txdesignation1);
        txphone1 = (EditText) findViewById(R.id.txphone1);
        txaddress1 = (EditText) findViewById(R.id.txaddress1);
        txprooftype1 = (Spinner) findViewById(R.id.txprooftype1);
        txproff1 = (EditText) findViewById(R.id.txproff1);
        txdoj1 = (EditText) findViewById(R.id.txdoj1);
        txshifttype1 = (Spinner) findViewById(R.id.txshifttype1);
        txsalarytype1 = (Spinner) findViewById(R.id.txsalarytype1);
        txsalaryrsmonth1 = (EditText) findViewById(R.id.txsalaryrsmonth1);
        txbankaccount1 = (EditText) findViewById(R.id.txbankaccount1);
        txinsurancenumber1 = (EditText) findViewById(R.id.txinsurancenumber1);
        txskillset1 = (EditText) findViewById(R.id.txskillset1);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);

        // An empty image path is turned into null, which Picasso treats as no image, so the
        // placeholder shows. The same drawable also covers a failed download.
        Picasso.with(this).load(eimageval.isEmpty() ? null : eimageval).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(imgemployee);
        txlaborname1.setText(employee);
        txphone1.setText(phone);
        txsalaryrsmonth1.setText(salaryinrs);
        txdoj1.setText(doj);
        // The screen shows the joining date as dd-MM-yyyy; it is sent as yyyy-MM-dd. Any other form
        // is sent as it came.
        stdoj = doj;
        SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy");
        // With leniency off, an out-of-range day or month, such as day 32, makes parse throw
        // instead of rolling over into the next month. In that case stdoj keeps the raw extra.
        shown.setLenient(false);
        try {
            stdoj = new SimpleDateFormat("yyyy-MM-dd").format(shown.parse(doj));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Location starts with only the stored value. It is refilled once the details reply brings
        // the account's list.
        fillspinner(txsellocation1, location, new ArrayList<String>());
        // If the stored designation equals one of these choices, it is not listed twice, because
        // fillspinner skips duplicates.
        fillspinner(txdesignation1, designation, list("Owner", "Employee", "Contractor", "Trader", "Advisor", "Electrician", "Tractor", "Plumber", "Earth Mover", "Mill"));
        fillspinner(txshifttype1, shifttype, list("Full time", "Part time"));
        // Called only after every view is bound, because the reply handler writes into these
        // views.
        getdetails();

        txdoj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(updateemployeedetails.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Date d = null;
                        try {
                            // DatePicker months run from 0 to 11, hence the +1. The single-letter
                            // pattern accepts unpadded numbers, and the resulting Date is then
                            // formatted zero-padded. For example, monthOfYear 2 and dayOfMonth 5
                            // become month 3, stored as yyyy-03-05 and shown as 05-03-yyyy.
                            d = new SimpleDateFormat("yyyy-M-d").parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        stdoj = new SimpleDateFormat("yyyy-MM-dd").format(d);
                        txdoj1.setText(new SimpleDateFormat("dd-MM-yyyy").format(d));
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
                // Only the name is checked, and only for being exactly empty; a name of just
                // spaces passes, and all other fields may go empty.
                if (txlaborname1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter the Name", Toast.LENGTH_LONG).show();
                } else {
                    senddata();
                }
            }
        });
    }

    /**
     * Copies the varargs into a new mutable list for fillspinner.
     */
    private ArrayList<String> list(String... values) {
        ArrayList<String> l = new ArrayList<>();
        for (String s : values) {
            l.add(s);
        }
        return l;
    }

    /**
     * The stored value goes first, so the spinner opens on it, followed by the other choices.
     */
    private void fillspinner(Spinner spinner, String saved, ArrayList<String> choices) {
        // A null saved value becomes an empty first row. Empty choices and repeats are dropped, so
        // saved "Part time" with choices Full time and Part time yields Part time, Full time.
        ArrayList<String> items = new ArrayList<>();
        items.add(saved == null ? "" : saved);
        for (String s : choices) {
            if (!s.isEmpty() && !items.contains(s)) {
                items.add(s);
            }
        }
        // A new adapter replaces the old one and the spinner selects row 0 again. That is why the
        // second call for location shows the stored value on top of the fuller list.
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items));
    }

    private String selected(Spinner spinner) {
        // getSelectedItem returns null while a spinner has no adapter. So gender, proof type and
        // salary type send an empty string if Submit is pressed before the details reply fills
        // them.
        Object o = spinner.getSelectedItem();
        return o == null ? "" : o.toString();
    }

    /**
     * The first row carries the fields that the extras do not; every row carries one of the
     * account's locations in "elocationlist".
     */
    private void getdetails() {
        // The account email and employee id identify the record. The email is empty when the
        // account file could not be read.
        final String email = straccount.toString();
        final String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://farmapp.example/app/android/getupdateemployeevalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            ArrayList<String> arraylocation = new ArrayList<>();
                            // Every row, including the first, contributes its location.
                            // fillspinner then puts the stored location on top and drops empties
                            // and repeats.
                            for (int i = 0; i < peoples.length(); i++) {
                                arraylocation.add(peoples.getJSONObject(i).getString("elocationlist"));
                            }
                            fillspinner(txsellocation1, location, arraylocation);
                            // Row 0 carries the fields the extras lack. With an empty array, this
                            // call throws after the location spinner was already refilled, so the
                            // other fields stay blank.
                            JSONObject collegeData = peoples.getJSONObject(0);
                            String eage = collegeData.getString("eage");
                            String egender = collegeData.getString("egender");
                            String eaddress = collegeData.getString("eaddress");
                            String eproof = collegeData.getString("eproof");
                            String eprooftype = collegeData.getString("eprooftype");
                            String esalarytype = collegeData.getString("esalarytype");
                            String ebankaccount = collegeData.getString("ebankaccount");
                            String einsurance = collegeData.getString("einsurance");
                            String eskillset = collegeData.getString("eskillset");
                            txage1.setText(eage);
                            txaddress1.setText(eaddress);
                            txproff1.setText(eproof);
                            txbankaccount1.setText(ebankaccount);
                            txinsurancenumber1.setText(einsurance);
                            txskillset1.setText(eskillset);
                            // These three spinners are filled only here, each opening on the value
                            // stored on the server.
                            fillspinner(txgender1, egender, list("Male", "Female"));
                            fillspinner(txprooftype1, eprooftype, list("Aadhar Card", "Voter Id", "Ration Card", "Driving License"));
                            fillspinner(txsalarytype1, esalarytype, list("Daily", "Weekly", "Monthly"));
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
     * Gathers the form at the moment of Submit. Spinner values come through selected. The date
     * comes from stdoj rather than the visible field, so the server receives yyyy-MM-dd while the
     * field shows dd-MM-yyyy.
     */
    private void senddata() {
        final String email = straccount.toString();
        final String num = tonum.toString();
        final String laborname = txlaborname1.getText().toString();
        final String location = selected(txsellocation1);
        final String age = txage1.getText().toString();
        final String gender = selected(txgender1);
        final String designation = selected(txdesignation1);
        final String phone = txphone1.getText().toString();
        final String address = txaddress1.getText().toString();
        final String proof = txproff1.getText().toString();
        final String type = selected(txprooftype1);
        final String doj = stdoj.toString();
        final String shifttype = selected(txshifttype1);
        final String salery = selected(txsalarytype1);
        final String saleryasmonth = txsalaryrsmonth1.getText().toString();
        final String bankaccount = txbankaccount1.getText().toString();
        final String insurance = txinsurancenumber1.getText().toString();
        final String skillset = txskillset1.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://farmapp.example/app/android/updateemployee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A malformed reply throws JSONException, which is only logged, so the
                            // user stays on this screen without a message.
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            // On "yes", a new main screen starts on top of the existing stack and
                            // this screen closes; any other value is shown as the toast text.
                            if (res.equals("yes")) {
                                Intent intent = new Intent(updateemployeedetails.this, MainActivity.class);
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
                // The keys are the names the server reads. "salery" carries the salary type from
                // the spinner, and "saleryasmonth" carries the amount typed in the salary field.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                params.put("laborname", laborname);
                params.put("location", location);
                params.put("age", age);
                params.put("gender", gender);
                params.put("designation", designation);
                params.put("phone", phone);
                params.put("address", address);
                params.put("proof", proof);
                params.put("type", type);
                params.put("doj", doj);
                params.put("shifttype", shifttype);
                params.put("salery", salery);
                params.put("saleryasmonth", saleryasmonth);
                params.put("bankaccount", bankaccount);
                params.put("insurance", insurance);
                params.put("skillset", skillset);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
