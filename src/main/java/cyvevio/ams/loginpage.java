/*
 * Signs a user in. On start it checks the shared preferences, and if they already mark the user as
 * logged in it goes straight to the main screen; otherwise it shows the email and password form.
 * The login button posts both values. A reply equal to the success token records the login in
 * preferences, writes the email to the private useraccount.txt file that other screens read as the
 * account, and replaces the task with the main screen. The sign-up button opens the registration
 * screen on top of this one.
 */
package cyvevio.ams;

import android.content.Intent;
import android.content.SharedPreferences;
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

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class loginpage extends AppCompatActivity {
    EditText edemail, edpassword;
    Button btlogin, btsignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check runs before setContentView, so a user who is already logged in never sees this
        // layout. The return skips the view lookups and listener setup for an activity that is
        // already finishing.
        SharedPreferences sharedPreferences = getSharedPreferences(javalogin.SHARED_PREF_NAME, MODE_PRIVATE);
        if (sharedPreferences.getBoolean(javalogin.LOGGEDIN_SHARED_PREF, false)) {
            Intent intent = new Intent(loginpage.this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_loginpage);

        edemail = (EditText) findViewById(R.id.edemail);
        edpassword = (EditText) findViewById(R.id.edpassword);
        btlogin = (Button) findViewById(R.id.btlogin);
        btsignup = (Button) findViewById(R.id.btsignup);

        btlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        btsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so when registration closes after success the
                // user lands back on this login form.
                Intent intent = new Intent(loginpage.this, signup.class);
                startActivity(intent);
            }
        });
    }

    //Post Method For Login
    private void login() {
        // Reads the form when the button is pressed. The email is trimmed, but the password is
        // sent exactly as typed, so leading or trailing spaces in it count. Both are held in final
        // locals because getParams runs later, when Volley builds the request body.
        final String email = edemail.getText().toString().trim();
        final String password = edpassword.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javalogin.LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is trimmed and compared to the token ignoring case. Any other
                        // body, including an error text from the server, falls to the
                        // invalid-credentials toast.
                        if (response.trim().equalsIgnoreCase(javalogin.LOGIN_SUCCESS)) {
                            SharedPreferences sharedPreferences = getSharedPreferences(javalogin.SHARED_PREF_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean(javalogin.LOGGEDIN_SHARED_PREF, true);
                            editor.putString(javalogin.EMAIL_SHARED_PREF, email);
                            // The token flag is reset to "no" on every login. The crop and pipe
                            // counters below are set to "0" only when absent, so values stored by
                            // an earlier login on this device are kept.
                            editor.putString(javalogin.KEY_TOKENPASS, "no");
                            if (!sharedPreferences.contains(javalogin.KEY_CROPADD)) {
                                editor.putString(javalogin.KEY_CROPADD, "0");
                            }
                            if (!sharedPreferences.contains(javalogin.KEY_PIPEADD)) {
                                editor.putString(javalogin.KEY_PIPEADD, "0");
                            }
                            // commit() writes synchronously, so the preferences are stored before
                            // this screen is replaced.
                            editor.commit();

                            try {
                                // MODE_PRIVATE overwrites the file, so it holds only the latest
                                // email. A write failure is just logged and the login still goes
                                // on to the main screen.
                                FileOutputStream fileout = openFileOutput("useraccount.txt", MODE_PRIVATE);
                                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                                outputWriter.write(email);
                                outputWriter.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // English until the user picks a language, so that the home toggle switches to Tamil.
                            if (!getFileStreamPath("userlaguage.txt").exists()) {
                                try {
                                    FileOutputStream fileout = openFileOutput("userlaguage.txt", MODE_PRIVATE);
                                    fileout.write("English".getBytes());
                                    fileout.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Intent intent = new Intent(loginpage.this, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this login screen and
                            // everything beneath it, so Back from the main screen does not return
                            // here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid email or password", Toast.LENGTH_LONG).show();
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
                params.put(javalogin.KEY_EMAIL, email);
                params.put(javalogin.KEY_PASSWORD, password);
                return params;
            }
        };
        // Volley delivers onResponse on the main thread, which is why the listener can touch
        // preferences, show toasts and start activities directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
