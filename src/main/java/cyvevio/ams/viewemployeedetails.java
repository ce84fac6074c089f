/*
 * Shows one employee's full record. Seven values come from the launching intent's extras, along
 * with a photo URL loaded by Picasso. The other nine values come from a POST to the server keyed
 * by the saved account text and the "tonum" extra. The row labels are set to English or Tamil from
 * a saved language file. onCreate binds every view before getviewvalue queues the request, so the
 * reply, delivered later, always finds its target views bound.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewemployeedetails extends AppCompatActivity {

    /**
     * straccount holds the contents of useraccount.txt and is sent as "email"; tonum comes from
     * the intent and is sent as "num"; strlaguage holds the contents of userlaguage.txt and picks
     * the label language.
     */
    String straccount,tonum,strlaguage;
    /**
     * Label views; their text is set only by eng or tam.
     */
    TextView viewemptitle,empemployee,emplocation,empage,empgender,empdesignation,empphone,empaddress,empproof,empdoj,empshifttype,empsalarytype,empsalaryinrs,emppendingsalary,empbankaccount,empinsurance,empskillset;
    /**
     * Value views, suffixed 1; seven are filled from intent extras in onCreate and nine from the
     * server reply in getviewvalue.
     */
    TextView empemployee1,emplocation1,empage1,empgender1,empdesignation1,empphone1,empaddress1,empproof1,empdoj1,empshifttype1,empsalarytype1,empsalaryinrs1,emppendingsalary1,empbankaccount1,empinsurance1,empskillset1;
    String employee,location,doj,designation,phone,shifttype,salaryinrs;
    /**
     * Chunk size in chars for reading the saved files; a 250-char file is read as 100, 100 and 50
     * chars and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    CircleImageView imgemployee;
    String eimageval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewemployeedetails);

        // Starting from "" matters because += on a null String would prepend the text "null" to
        // whatever is read.
        straccount="";
        tonum="";
        strlaguage="";
        eimageval="";

        // One reader variable serves both file reads below.
        InputStreamReader InputRead = null;

        try {
            // openFileInput reads from the app's private storage; if the file is absent the
            // exception is caught below and straccount stays "".
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];

            int charRead;
            // read returns -1 at end of stream, which ends the loop.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();

        }  catch (Exception e) {
            e.printStackTrace();
        }
        // Each value is looked up by key in the launching intent's extras; a missing key gives
        // null, which setText shows as empty text.
        tonum = getIntent().getExtras().getString("tonum");
        employee = getIntent().getExtras().getString("empemployee");
        location = getIntent().getExtras().getString("emplocation");
        doj = getIntent().getExtras().getString("empdoj");
        designation = getIntent().getExtras().getString("empdesignation");
        phone = getIntent().getExtras().getString("empphone");
        shifttype = getIntent().getExtras().getString("empshifttype");
        salaryinrs = getIntent().getExtras().getString("empsalaryinrs");
        eimageval = getIntent().getExtras().getString("empimage");

        empemployee1 = (TextView) findViewById(R.id.empemployee1);
        emplocation1 = (TextView) findViewById(R.id.emplocation1);
        empage1 = (TextView) findViewById(R.id.empage1);
        empgender1 = (TextView) findViewById(R.id.empgender1);
        empdesignation1 = (TextView) findViewById(R.id.empdesignation1);
        empphone1 = (TextView) findViewById(R.id.empphone1);
        empaddress1 = (TextView) findViewById(R.id.empaddress1);
        empproof1 = (TextView) findViewById(R.id.empproof1);
        empdoj1 = (TextView) findViewById(R.id.empdoj1);
        empshifttype1 = (TextView) findViewById(R.id.empshifttype1);
        empsalarytype1 = (TextView) findViewById(R.id.empsalarytype1);
        empsalaryinrs1 = (TextView) findViewById(R.id.empsalaryinrs1);
        emppendingsalary1 = (TextView) findViewById(R.id.emppendingsalary1);
        empbankaccount1 = (TextView) findViewById(R.id.empbankaccount1);
        empinsurance1 = (TextView) findViewById(R.id.empinsurance1);
        empskillset1 = (TextView) findViewById(R.id.empskillset1);
        imgemployee=(CircleImageView) findViewById(R.id.imgemployee);
        empemployee1.setText(employee);
        emplocation1.setText(location);
        empdoj1.setText(doj);
        empdesignation1.setText(designation);
        empphone1.setText(phone);
        empshifttype1.setText(shifttype);
        empsalaryinrs1.setText(salaryinrs);

        // Picasso rejects an empty path but treats null as "no request, show the placeholder", so
        // an empty image value is turned into null; a failed download shows the same not_available
        // drawable.
        Picasso.with(this).load(eimageval.isEmpty() ? null : eimageval).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(imgemployee);



        viewemptitle = (TextView) findViewById(R.id.viewemptitle);
        empemployee = (TextView) findViewById(R.id.empemployee);
        emplocation = (TextView) findViewById(R.id.emplocation);
        empage = (TextView) findViewById(R.id.empage);
        empgender = (TextView) findViewById(R.id.empgender);
        empdesignation = (TextView) findViewById(R.id.empdesignation);
        empphone = (TextView) findViewById(R.id.empphone);
        empaddress = (TextView) findViewById(R.id.empaddress);
        empproof = (TextView) findViewById(R.id.empproof);
        empdoj = (TextView) findViewById(R.id.empdoj);
        empshifttype = (TextView) findViewById(R.id.empshifttype);
        empsalarytype = (TextView) findViewById(R.id.empsalarytype);
        empsalaryinrs = (TextView) findViewById(R.id.empsalaryinrs);
        emppendingsalary = (TextView) findViewById(R.id.emppendingsalary);
        empbankaccount = (TextView) findViewById(R.id.empbankaccount);
        empinsurance = (TextView) findViewById(R.id.empinsurance);
        empskillset = (TextView) findViewById(R.id.empskillset);
        // The request is only queued here; the nine server-filled views stay blank until the reply
        // arrives, after the label text below is already set.
        getviewvalue();

        try {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];

            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }
            InputRead.close();

        }  catch (Exception e) {
            e.printStackTrace();
        }
        // The match is exact, with no trimming, so an empty file, a missing file or text with a
        // trailing newline all fall back to English.
        if(strlaguage.equals("English")){
            eng();
        }
        else if(strlaguage.equals("Tamil")){
            tam();
        }
        else{
            eng();
        }
    }

    /**
     * Sets English label text; the label views must already be bound, as onCreate does before
     * calling it.
     */
    public void eng(){
        viewemptitle.setText("Employee DETAILS");
        empemployee.setText("Name");
        emplocation.setText("Location");
        empage.setText("Age");
        empgender.setText("Select Gender");
        empdesignation.setText("Designation");
        empphone.setText("Phone number");
        empaddress.setText("Address");
        empproof.setText("Proof");
        empdoj.setText("DOJ");
        empshifttype.setText("Shift type");
        empsalarytype.setText("Salary type");
        empsalaryinrs.setText("Salary in Rs");
        emppendingsalary.setText("Pending Salary in Rs");
        empbankaccount.setText("Bank Account");
        empinsurance.setText("Insurance Number");
        empskillset.setText("Skill set");

    }

    /**
     * Sets Tamil label text on the same views as eng; both methods must cover the same set of
     * labels or a switch leaves stale text.
     */
    public void tam(){
        viewemptitle.setText("ஊழியர் விபரம்");
        empemployee.setText("\u0baa\u0bc6\u0baf\u0bb0\u0bcd");
        emplocation.setText("இடம் தேர்ந்தெடுக்கவும்");
        empage.setText("வயது");
        empgender.setText("பாலினத்தைத் தேர்ந்தெடுக்கவும்");
        empdesignation.setText("பதவி");
        empphone.setText("\u0ba4\u0bc6\u0bbe\u0bb2\u0bc8\u0baa\u0bc7\u0b9a\u0bbf \u0b8e\u0ba3\u0bcd");
        empaddress.setText("முகவரி");
        empproof.setText("ப்ரூஃப்");
        // This label is the same in both languages.
        empdoj.setText("DOJ");
        empshifttype.setText("Shift வகை");
        empsalarytype.setText("சம்பள வகை");
        empsalaryinrs.setText("சம்பளம் (ரூ)");
        emppendingsalary.setText("நிலுவையிலுள்ள சம்பளம் (ரூ)");
        empbankaccount.setText("வங்கி கணக்கு");
        empinsurance.setText("காப்பீடு எண்");
        empskillset.setText("திறன் அமைக்கப்பட்டது");

    }
    /**
     * Posts the account text and record number, then fills the nine remaining value views from the
     * first element of the reply's "result" array.
     */
    private void getviewvalue() {

        // Copied into final locals so the anonymous getParams below can capture them; toString on
        // a String returns the same string.
        final String email = straccount.toString();
        final String num = tonum.toString();

        // The POST body is built from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://farmapp.example/app/android/getviewemployee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray result = jsonObject.getJSONArray("result");

                            // Only element 0 is used; an empty array throws JSONException, which
                            // is caught and leaves all nine views blank.
                            JSONObject collegeData = result.getJSONObject(0);

                            // getString throws on a missing key; since every setText comes after
                            // all the reads, one missing key leaves all nine views unchanged.
                            String eage = collegeData.getString("eage");
                            String egender = collegeData.getString("egender");
                            String eaddress = collegeData.getString("eaddress");
                            String eproof = collegeData.getString("eproof");
                            String esalarytype = collegeData.getString("esalarytype");
                            String ependingsalary = collegeData.getString("ependingsalary");
                            String ebankaccount = collegeData.getString("ebankaccount");
                            String einsurance = collegeData.getString("einsurance");
                            String eskillset = collegeData.getString("eskillset");

                            empage1.setText(eage);
                            empgender1.setText(egender);
                            empaddress1.setText(eaddress);
                            empproof1.setText(eproof);
                            empsalarytype1.setText(esalarytype);
                            emppendingsalary1.setText(ependingsalary);
                            empbankaccount1.setText(ebankaccount);
                            empinsurance1.setText(einsurance);
                            empskillset1.setText(eskillset);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP errors are ignored, so the server-filled views simply stay
                    // blank.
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

        // A new request queue is built for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
