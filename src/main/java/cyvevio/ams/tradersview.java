/*
 * Shows the farmer details for one crop and seeding date passed in by the previous screen.
 * onCreate binds two sets of text views, sends a POST with the crop name and seeding date, and
 * then sets the label views in English or Tamil from a saved language file. The server response
 * arrives later and fills only the value views, so the labels and values never overwrite each
 * other. The one request queue is created on first use and stopped when the activity is destroyed.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tradersview extends AppCompatActivity {

    /**
     * The first seven views (ids ending in 2) receive values from the server; tratitle and the
     * views ending in 1 hold labels that eng() or tam() rewrite.
     */
    TextView traname, tracontact, tracropname, tralocation, traseedingdate, traharvestingdate, traquantity,
            tratitle, traname1, tracontact1, tracropname1, tralocation1, traseedingdate1, traharvestingdate1, traquantity1;
    /**
     * Number of chars read per pass from the language file; a longer file is read over several
     * passes and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    String cropname, seedingdate, strlaguage;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradersview);

        cropname = "";
        seedingdate = "";
        // Starting at "" lets the read loop below append with += and leaves "" if the file can't
        // be read.
        strlaguage = "";

        // Get values from previous page
        cropname = getIntent().getExtras().getString("cropname");
        seedingdate = getIntent().getExtras().getString("seedingdate");

        traname = (TextView) findViewById(R.id.traname2);
        tracontact = (TextView) findViewById(R.id.tracontact2);
        tracropname = (TextView) findViewById(R.id.tracropname2);
        tralocation = (TextView) findViewById(R.id.tralocation2);
        traseedingdate = (TextView) findViewById(R.id.traseedingdate2);
        traharvestingdate = (TextView) findViewById(R.id.traharvestingdate2);
        traquantity = (TextView) findViewById(R.id.traquantity2);
        tratitle = (TextView) findViewById(R.id.tratitle);
        traname1 = (TextView) findViewById(R.id.traname);
        tracontact1 = (TextView) findViewById(R.id.tracontact);
        tracropname1 = (TextView) findViewById(R.id.tracropname);
        tralocation1 = (TextView) findViewById(R.id.tralocation);
        traseedingdate1 = (TextView) findViewById(R.id.traseedingdate);
        traharvestingdate1 = (TextView) findViewById(R.id.traharvestingdate);
        traquantity1 = (TextView) findViewById(R.id.traquantity);

        // The request is only queued here; its response is delivered to the main thread after
        // onCreate returns, so the labels below are set first.
        gethomedetails();

        try {
            // A missing file throws, the catch prints it, and strlaguage stays "", which falls
            // through to eng().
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

        // Exact match only: "Tamil" followed by a newline, or any other text, falls to the English
        // branch.
        if (strlaguage.equals("English")) {
            eng();
        } else if (strlaguage.equals("Tamil")) {
            tam();
        } else {
            eng();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatcher threads; the queue is null if gethomedetails never
        // built one.
        if (requestQueue != null) requestQueue.stop();
    }

    public void eng() {
        tratitle.setText("FARMER DETAILS");
        traname1.setText("Name of Farmer");
        tracontact1.setText("Contact");
        tracropname1.setText("Crop Name");
        tralocation1.setText("Location");
        traseedingdate1.setText("Seeding Started");
        traharvestingdate1.setText("Harvesting Date");
        traquantity1.setText("Quantity");
    }

    public void tam() {
        tratitle.setText("விவசாயி விவரங்கள்");
        traname1.setText("விவசாயியின் பெயர்");
        tracontact1.setText("\u0ba4\u0bc6\u0bbe\u0b9f\u0bb0\u0bcd\u0baa\u0bc1");
        tracropname1.setText("பயிர் பெயர்");
        tralocation1.setText("இடம்");
        traseedingdate1.setText("விதைப்பு தொடங்கியது");
        traharvestingdate1.setText("அறுவடை தேதி");
        traquantity1.setText("அளவு");
    }

    // Load the farmer details for the selected crop and seeding date
    private void gethomedetails() {
        // Final copies are captured because getParams runs later, when Volley sends the request.
        final String ecropname = cropname.toString().trim();
        final String eseedingdate = seedingdate.toString().trim();
        String URL = "https://cropdesk.example/app/android/gettradersviewvalue.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is expected as {"result":[{...}]} and only the first
                            // object is read; a missing key or an empty array throws
                            // JSONException, which is printed, and the value views keep their old
                            // text.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            JSONObject collegeData = result.getJSONObject(0);

                            final String ename = collegeData.getString("ename");
                            final String econtact = collegeData.getString("econtact");
                            final String ecropname = collegeData.getString("ecropname");
                            final String elocation = collegeData.getString("elocation");
                            final String eseedingdate = collegeData.getString("eseedingdate");
                            final String eharvestingdate = collegeData.getString("eharvestingdate");
                            final String equantity = collegeData.getString("equantity");

                            traname.setText(ename);
                            tracontact.setText(econtact);
                            tracropname.setText(ecropname);
                            tralocation.setText(elocation);
                            traseedingdate.setText(eseedingdate);
                            traharvestingdate.setText(eharvestingdate);
                            traquantity.setText(equantity);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed load leaves the value views unchanged and says so.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(tradersview.this, "Please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ecropname", ecropname);
                params.put("eseedingdate", eseedingdate);
                return params;
            }
        };
        // The queue is created once per activity and reused, so the same instance is stopped in
        // onDestroy.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(tradersview.this);
        requestQueue.add(stringRequest);
    }
}
