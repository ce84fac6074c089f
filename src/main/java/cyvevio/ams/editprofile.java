package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class editprofile extends AppCompatActivity {
    EditText edname, edphone, edaddress, edpin, edlocation;
    Button btsave;
    String straccount;
    static final int READ_BLOCK_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprofile);
        setTitle("Edit Profile");

        edname = (EditText) findViewById(R.id.edname);
        edphone = (EditText) findViewById(R.id.edphone);
        edaddress = (EditText) findViewById(R.id.edaddress);
        edpin = (EditText) findViewById(R.id.edpin);
        edlocation = (EditText) findViewById(R.id.edlocation);
        btsave = (Button) findViewById(R.id.btsave);
        straccount = "";

        try {
            InputStreamReader InputRead = null;
            FileInputStream fileIn = openFileInput("useraccount.txt"); //Account Name
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getprofiledetails();

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });
    }

    //Post Method For Profile Details
    private void getprofiledetails() {
        final String email = straccount.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javaprofiledetails.LOGIN_URL1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject collegeData = jsonObject.getJSONArray(javaprofiledetails.JSON_ARRAY).getJSONObject(0);
                            edname.setText(collegeData.getString(javaprofiledetails.KEY_ENAME));
                            edphone.setText(collegeData.getString(javaprofiledetails.KEY_EPHONE));
                            edaddress.setText(collegeData.getString(javaprofiledetails.KEY_EADDRESS));
                            edpin.setText(collegeData.getString(javaprofiledetails.KEY_EPIN));
                            edlocation.setText(collegeData.getString(javaprofiledetails.KEY_ELOCATION));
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
                params.put(javaprofiledetails.KEY_EMAIL, email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    //Post Method For Update Profile
    private void senddata() {
        final String email = straccount.toString();
        final String ename = edname.getText().toString();
        final String ephone = edphone.getText().toString();
        final String eaddress = edaddress.getText().toString();
        final String epin = edpin.getText().toString();
        final String elocation = edlocation.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javaprofiledetails.LOGIN_URL2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray result = jsonObj.getJSONArray(javaprofiledetails.JSON_ARRAY);
                            String resp = result.getJSONObject(0).getString("res");
                            if (resp.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Successfully Update", Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put(javaprofiledetails.KEY_EMAIL, email);
                params.put(javaprofiledetails.KEY_ENAME, ename);
                params.put(javaprofiledetails.KEY_EPHONE, ephone);
                params.put(javaprofiledetails.KEY_EADDRESS, eaddress);
                params.put(javaprofiledetails.KEY_EPIN, epin);
                params.put(javaprofiledetails.KEY_ELOCATION, elocation);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
