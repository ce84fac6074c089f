/*
 * Shows one infrastructure expense. The type, name, date and amount come from the launching Intent
 * and are shown at once. getval then posts the account email from shared preferences and the
 * record number to a server, and fills description and location from its JSON reply. onCreate must
 * read the extras and preferences before calling getval, because the request parameters are copied
 * from those fields.
 */
package cyvevio.ams;

import android.content.SharedPreferences;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewinfrastrucute extends AppCompatActivity {
    /**
     * Value views. The first four are filled from Intent extras; location and description are
     * filled only once the server replies.
     */
    TextView expinfrotype1,expinfroname1,expinfrodate1,expinfrolocation1,expinfrodescription1,expinfroamountinrs1;
    String tonum,name,date,amountinrs,type,straccount;

    /**
     * Holds the result array from the latest reply, kept as a field so the response callback can
     * assign it.
     */
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewinfrastrucute);
        // Every field starts with a value. straccount keeps this empty default only until the
        // preference read below.
        tonum="";
        name="";
        date="";
        amountinrs="";
        type = "";
        straccount="";
        expinfrotype1 = (TextView)findViewById(R.id.expinfrotype1);
        expinfroname1 = (TextView)findViewById(R.id.expinfroname1);
        expinfrodate1 = (TextView)findViewById(R.id.expinfrodate1);
        expinfrolocation1 = (TextView)findViewById(R.id.expinfrolocation1);
        expinfrodescription1 = (TextView)findViewById(R.id.expinfrodescription1);
        expinfroamountinrs1 = (TextView)findViewById(R.id.expinfroamountinrs1);
        tonum = getIntent().getExtras().getString("tonum");
        name = getIntent().getExtras().getString("expname");
        date = getIntent().getExtras().getString("expdate");
        type = getIntent().getExtras().getString("exptype");
        amountinrs = getIntent().getExtras().getString("expamountinrs");
        expinfrotype1.setText(type);
        expinfroname1.setText(name);
        expinfrodate1.setText(date);
        expinfroamountinrs1.setText(amountinrs);
        // The login email lives in the private preferences file myloginapp; if the key is absent,
        // the empty string is sent as the email parameter.
        SharedPreferences file = getSharedPreferences("myloginapp", MODE_PRIVATE);
        straccount = file.getString("email", "");
        // Must run last, because it copies straccount and tonum into the final locals that the
        // request's getParams reads later.
        getval();
    }

    private void getval() {
        // Final copies let the anonymous getParams override capture the values. They are fixed at
        // call time, so later changes to the fields do not affect this request.
        final String email = straccount.toString();
        final String num = tonum.toString();

        // The form body of this POST comes from getParams. Volley delivers the listener on the
        // main thread, so it may update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getinfradetails2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // Each entry overwrites the same two views, so with several entries
                            // the last one stays on screen; an empty array leaves them blank.
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String infodescription = collegeData.getString("infodescription");
                                String slocation = collegeData.getString("slocation");
                                expinfrodescription1.setText(infodescription);
                                expinfrolocation1.setText(slocation);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks result, infodescription or
                            // slocation, only logs the trace, and the views keep their earlier
                            // text.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);

                return params;
            }
        };
        // A new queue is built on each call and not stored, so nothing here stops it later.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
