/*
 * Lets the user view and change their profile. onCreate reads the account email from the
 * app-private file useraccount.txt and calls getprofiledetails to fill the five text fields from
 * the server. It also wires the save button to senddata and the picture to a gallery picker.
 * onActivityResult reads the chosen image, keeps it Base64-encoded in img and shows a preview.
 * senddata posts the email, the five fields and img, and closes the screen when the server answers
 * res "yes".
 */
package cyvevio.ams;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class editprofile extends AppCompatActivity {
    EditText edname, edphone, edaddress, edpin, edlocation;
    Button btsave;
    ImageView edimage;
    /**
     * straccount is the email read from the file, "" if the file cannot be read; img is the Base64
     * picture, "" until one is picked.
     */
    String straccount, img;
    /**
     * Chars read per pass from the account file; the loop appends each chunk, so a file of any
     * length is read whole.
     */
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
        edimage = (ImageView) findViewById(R.id.edimage);
        straccount = "";
        img = "";

        // A missing or unreadable file is caught, leaving straccount "" or partly read, and both
        // profile requests then go out with that value.
        try {
            InputStreamReader InputRead = null;
            FileInputStream fileIn = openFileInput("useraccount.txt"); //Account Name
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            // read returns -1 at the end of the file, which ends the loop; each chunk is copied
            // with its real length, e.g. a 130-char file gives 100 and then 30.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after the file read, because it captures straccount as the email at call time.
        getprofiledetails();

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });

        // A new profile picture is picked from the gallery and sent with the profile (Base64 in img).
        edimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a content URI are ignored,
        // which leaves img and the preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // The whole stream is copied in 8192-byte blocks until read returns -1, so the
                // full image ends up in memory.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // NO_WRAP keeps the Base64 text on one line, so it posts as a single form value.
                img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // decodeByteArray returns null for bytes that are not an image, which clears the
                // preview while img still holds the encoded bytes.
                edimage.setImageBitmap(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Post Method For Profile Details
    private void getprofiledetails() {
        final String email = straccount.toString();

        // The URL is built from javamainactivity.LOGIN_MAIN plus javaprofiledetails.LOGIN_URL1,
        // and the request posts only the email.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javaprofiledetails.LOGIN_URL1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only element 0 of the array is read; an empty array or a missing key
                            // throws JSONException, and the fields keep whatever they held.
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
        // Values are copied into final locals so that getParams, called later by Volley, sends
        // what was on screen when save was pressed.
        final String email = straccount.toString();
        final String ename = edname.getText().toString();
        final String ephone = edphone.getText().toString();
        final String eaddress = edaddress.getText().toString();
        final String epin = edpin.getText().toString();
        final String elocation = edlocation.getText().toString();
        // img is "" unless a picture was picked, and that empty value is still sent under KEY_IMG.
        final String eimg = img;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javaprofiledetails.LOGIN_URL2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray result = jsonObj.getJSONArray(javaprofiledetails.JSON_ARRAY);
                            // Reads result[0].res, where "yes" means the update was stored and any
                            // other text is shown to the user.
                            String resp = result.getJSONObject(0).getString("res");
                            if (resp.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Successfully Update", Toast.LENGTH_LONG).show();
                                // The screen closes only after a "yes"; otherwise the edited
                                // values stay on screen.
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
                params.put(javaprofiledetails.KEY_IMG, eimg);
                return params;
            }
        };
        // A new queue is created per request, and its listeners run on the main thread, so they
        // can touch the views.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
