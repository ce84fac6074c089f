/*
 * Registers a new account. The form collects name, phone, email, a password with confirmation,
 * location, address, pin and a user type chosen from Farmer or Trader. Pressing the button
 * compares the two password fields and, only when they are equal, posts every field. The reply is
 * JSON whose named array holds the result string in its first entry. A result of "yes" shows a
 * success toast and closes the screen, returning to whatever opened it; any other result is shown
 * to the user as the message.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class signup extends AppCompatActivity {
    EditText sname, sphone, semail, spassword, sconfirmpassword, slocation, saddress, spin;
    Spinner susertype;
    Button btsignup;
    ArrayList<String> arrayusertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        sname = (EditText) findViewById(R.id.sname);
        sphone = (EditText) findViewById(R.id.sphone);
        semail = (EditText) findViewById(R.id.semail);
        spassword = (EditText) findViewById(R.id.spassword);
        sconfirmpassword = (EditText) findViewById(R.id.sconfirmpassword);
        slocation = (EditText) findViewById(R.id.slocation);
        saddress = (EditText) findViewById(R.id.saddress);
        spin = (EditText) findViewById(R.id.spin);
        susertype = (Spinner) findViewById(R.id.susertype);
        btsignup = (Button) findViewById(R.id.btsignup);

        // The spinner opens on the first entry, so a user who never touches it registers as
        // Farmer.
        arrayusertype = new ArrayList<String>();
        arrayusertype.add("Farmer");
        arrayusertype.add("Trader");
        susertype.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayusertype));

        btsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, and two empty fields count as
                // matching.
                if (spassword.getText().toString().equals(sconfirmpassword.getText().toString())) {
                    senddata();
                } else {
                    Toast.makeText(getApplicationContext(), "Password not match", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //Post Method For Signup
    private void senddata() {
        // Only the email is trimmed; every other field is sent as typed. The values are captured
        // here because getParams is called later, when Volley builds the body.
        final String name = sname.getText().toString();
        final String phone = sphone.getText().toString();
        final String email = semail.getText().toString().trim();
        final String password = spassword.getText().toString();
        final String location = slocation.getText().toString();
        final String address = saddress.getText().toString();
        final String pin = spin.getText().toString();
        final String usertype = susertype.getSelectedItem().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javasignup.LOGIN_URL1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // The expected shape is an object holding this array, whose first
                            // element has the result key. A non-JSON body, an empty array or a
                            // missing key throws JSONException, which is only logged, so the user
                            // sees no toast at all.
                            JSONArray result = jsonObj.getJSONArray(javasignup.JSON_ARRAY);
                            String resp = result.getJSONObject(0).getString(javasignup.KEY_RES);
                            // Unlike the login check, this match is exact, with no trimming and no
                            // ignoring of case, so "Yes" is shown as a plain message and the
                            // screen stays open.
                            if (resp.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Registered successfully", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), resp, Toast.LENGTH_LONG).show();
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
                // Each value goes under its key constant; Volley form-encodes this map as the POST
                // body.
                Map<String, String> params = new HashMap<String, String>();
                params.put(javasignup.KEY_NAME, name);
                params.put(javasignup.KEY_PHONE, phone);
                params.put(javasignup.KEY_EMAIL, email);
                params.put(javasignup.KEY_PASSWORD, password);
                params.put(javasignup.KEY_LOCATION, location);
                params.put(javasignup.KEY_ADDRESS, address);
                params.put(javasignup.KEY_PIN, pin);
                params.put(javasignup.KEY_USERTYPE, usertype);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
