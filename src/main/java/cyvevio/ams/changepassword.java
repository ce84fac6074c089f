/*
 * Lets a signed-in user change their password. On creation it reads the account name and the
 * language choice from two private app files, labels the screen in English or Tamil, and wires the
 * image buttons to other screens. Pressing confirm checks that the old and new fields are filled
 * and that the new password matches its confirmation, then posts the account, old password and new
 * password with Volley. The first "res" value in the JSON reply decides whether the fields are
 * cleared or the reply text is shown. The request queue is created on the first send and stopped
 * when the activity is destroyed.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class changepassword extends AppCompatActivity {
    /**
     * Input fields read by the confirm listener for its checks and again by senddata for the
     * request body.
     */
    EditText choldpass1, chnewpass1, chconfirmpass1;
    Button confirm;
    /**
     * Account name loaded from useraccount.txt in onCreate and posted as the "email" parameter; it
     * stays empty if that file cannot be read.
     */
    String straccount;
    String strlaguage;
    TextView titlepro,choldpass,chnewpass,chconfirmpass;
    /**
     * Characters read per call; a longer file is appended across loop turns, e.g. 250 characters
     * arrive as 100, 100 and 50.
     */
    static final int READ_BLOCK_SIZE = 100;
    ImageButton imgprofile, imgedit, imgchange, imglocation;
    /**
     * Null until the first senddata call creates it; later sends reuse it and onDestroy stops it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_changepassword);

        choldpass1 = (EditText) findViewById(R.id.choldpass1);
        chnewpass1 = (EditText) findViewById(R.id.chnewpass1);
        chconfirmpass1 = (EditText) findViewById(R.id.chconfirmpass1);
        confirm = (Button) findViewById(R.id.confirm);
        chnewpass = (TextView) findViewById(R.id.chnewpass);
        // Both strings start empty because the read loops append to them with +=.
        straccount = "";
        strlaguage="";
        titlepro = (TextView) findViewById(R.id.titlepro);
        imgprofile = (ImageButton) findViewById(R.id.imgprofile);
        imgedit = (ImageButton) findViewById(R.id.imgedit);
        imgchange = (ImageButton) findViewById(R.id.imgchange);
        imglocation = (ImageButton) findViewById(R.id.imglocation);
        choldpass = (TextView) findViewById(R.id.choldpass);
        chconfirmpass = (TextView) findViewById(R.id.chconfirmpass);
       //Get LocalStorage Data

        try {
            InputStreamReader InputRead = null;
            // If the file is absent, openFileInput throws and the catch below only logs it, so
            // straccount stays empty and an empty email would be posted.
            FileInputStream fileIn = openFileInput("useraccount.txt"); //Account Name
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            // read returns -1 at end of stream, which ends the loop.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }

            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputStreamReader InputRead = null;
            FileInputStream fileIn = openFileInput("userlaguage.txt"); //Language
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }

            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comparison is exact, so any other content, including an empty string or "English"
        // followed by a newline, falls through to the English labels.
        if(strlaguage.equals("English") )
        {
            eng();
        }
        else if(strlaguage.equals("Tamil") )
        {
            tam();
        }
        else
        {
            eng();
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: old password filled, new password filled, then confirmation
                // equal; only when all pass is the request sent.
                if(choldpass1.getText().length()!=0)
                {
                    if(chnewpass1.getText().length()!=0)
                    {
                        // String.equals is exact and case-sensitive, so "abc" and "abc " do not
                        // match.
                        if(chnewpass1.getText().toString().equals(chconfirmpass1.getText().toString()))
                        {

                            senddata();

                        }
                        else
                        {
                            Toast.makeText(getApplication(), "Not Match", Toast.LENGTH_LONG).show();
                            chnewpass1.setTextColor(Color.RED);

                            chconfirmpass1.setTextColor(Color.RED);

                        }
                    }
                    else
                    {
                        // The hint is visible here because this branch runs only when the field is
                        // empty.
                        chnewpass1.setHint("Please fill");
                        chnewpass1.setHintTextColor(Color.RED);
                    }
                }
                else
                {
                    choldpass1.setHint("Please fill");
                    choldpass1.setHintTextColor(Color.RED);
                }

            }
        });



        imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(changepassword.this, editprofile.class);
                startActivity(intent);
            }
        });

        imglocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(changepassword.this, location.class);
                startActivity(intent);
            }
        });
        // Writes "true" to navcheck.txt before opening MainActivity; MODE_PRIVATE replaces any
        // earlier content. A failed write is only logged, and navigation still happens.
        imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    FileOutputStream fileout = openFileOutput("navcheck.txt", MODE_PRIVATE);
                    OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                    outputWriter.write("true");
                    outputWriter.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(changepassword.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Touches that no child view consumes reach this method; it hides the soft keyboard of the
     * focused view and returns true to mark the event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so they do not outlive the activity; the queue is null if
        // nothing was ever sent.
        if (requestQueue != null) requestQueue.stop();
    }
    /**
     * Sets the five labels that tam also sets, so the two methods must be kept in step.
     */
    public void eng()
    {
        titlepro.setText("CHANGE PASSWORD");
        choldpass.setText("Old Password");
        chnewpass.setText("New Password");
        chconfirmpass.setText("Confirm Password");
        confirm.setText("Confirm");

    }
    /**
     * Fills the same five views as eng with the escaped strings below.
     */
    public void tam()
    {
        titlepro.setText("\u0b95\u0b9f\u0bb5\u0bc1\u0b9a\u0bcd\u0b9a\u0bc6\u0bbe\u0bb2\u0bcd\u0bb2\u0bc8 \u0bae\u0bbe\u0bb1\u0bcd\u0bb1\u0bc1");
        choldpass.setText("\u0baa\u0bb4\u0bc8\u0baf \u0b95\u0b9f\u0bb5\u0bc1\u0b9a\u0bcd\u0b9a\u0bc6\u0bbe\u0bb2\u0bcd");
        chnewpass.setText("\u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0b95\u0b9f\u0bb5\u0bc1\u0b9a\u0bcd\u0b9a\u0bc6\u0bbe\u0bb2\u0bcd");
        chconfirmpass.setText("\u0b95\u0b9f\u0bb5\u0bc1\u0b9a\u0bcd\u0b9a\u0bca\u0bb2\u0bcd\u0bb2\u0bc8 \u0b89\u0bb1\u0bc1\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95");
        confirm.setText("\u0b89\u0bb1\u0bc1\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bb5\u0bc1\u0bae\u0bcd");

    }

    //Post Method For Update Password
    private void senddata() {
        // Values are copied into finals when confirm is pressed, and getParams later posts these
        // copies rather than re-reading the fields.
        final String email = straccount.toString();
        final String eoldpass = choldpass1.getText().toString();
        final String enewpass = chnewpass1.getText().toString();

        // Volley calls getParams when it builds the form-encoded POST body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/changepassword.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                            try {
                                // The reply must be an object with a "result" array whose first
                                // element has a "res" string; a missing key or an empty array
                                // raises JSONException, which is only logged, so the user sees no
                                // message.
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray result = jsonObj.getJSONArray("result");
                                String resp = result.getJSONObject(0).getString("res");
                                // Only the exact string "yes" counts as success; any other "res"
                                // value is shown to the user as it is.
                                if(resp.equals("yes"))
                                {
                                   Toast.makeText(getApplicationContext(),"Successfully Update",Toast.LENGTH_LONG).show();
                                    choldpass1.setText("");
                                    chnewpass1.setText("");
                                    chconfirmpass1.setText("");
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),resp,Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs on network failure or an error status; the user gets only a generic
                        // retry message.
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();//Creating Map String Params.
                params.put("email", email);
                params.put("eoldpass", eoldpass);
                params.put("enewpass", enewpass);
                return params;
            }
        };
        // Created once and reused, so repeated confirms share one queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

}
