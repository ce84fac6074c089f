/*
 * Shows one expense record. Date, location, type and amount come from the intent extras. The
 * "expcropname" extra carries JSON text whose "result" array gives an image URL, which is
 * downloaded in the background into the image view. When that extra is non-empty, description and
 * quantity are also fetched by POST from the server. When it is "", neither the fetch nor the
 * download happens. Label text is English or Tamil, picked from a saved language file as in the
 * employee screen.
 */
package cyvevio.ams;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewexpensedetails extends AppCompatActivity {

    /**
     * straccount and tonum are sent as "email" and "num"; strlaguage picks the label language; the
     * rest are intent values shown as-is.
     */
    String straccount,tonum,date,location,type,amountinrs,strlaguage;
    TextView viewexptitle,expdate,explocation,exptype,expamountinrs,expdescription,expquantity,expcropname;
    /**
     * Value views; expcropname1 below is an ImageView that receives the downloaded picture rather
     * than text.
     */
    TextView expdate1,explocation1,exptype1,expamountinrs1,expdescription1,expquantity1;
    static final int READ_BLOCK_SIZE = 100;
    String empty;
    ImageView expcropname1;

    /**
     * Key of the array inside the "expcropname" extra and the server's reply.
     */
    private static final String JSON_ARRAY = "result";
    /**
     * Raw JSON text from the "expcropname" extra, parsed by extractJSON.
     */
    private String imagesJSON;
    /**
     * Stays null until extractJSON parses imagesJSON successfully.
     */
    private JSONArray arrayImages = null;
    /**
     * Index of the array element whose "ecropname" URL is shown; it stays 0 here, so the first
     * element is used.
     */
    private int TRACK = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewexpensedetails);

        // Every string starts as "" so the += reads below do not prepend "null".
        tonum="";date="";location="";type="";amountinrs="";empty="";straccount="";strlaguage="";
        InputStreamReader InputRead = null;

        try {
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];

            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();

        }  catch (Exception e) {
            e.printStackTrace();
        }

        expcropname1 = (ImageView) findViewById(R.id.expcropname1);
        expdate1 = (TextView) findViewById(R.id.expdate1);
        explocation1 = (TextView) findViewById(R.id.explocation1);
        exptype1 = (TextView) findViewById(R.id.exptype1);
        expamountinrs1 = (TextView) findViewById(R.id.expamountinrs1);
        expdescription1 = (TextView) findViewById(R.id.expdescription1);
        expquantity1 = (TextView) findViewById(R.id.expquantity1);

        // Values are read by key from the intent extras; a missing key yields null.
        tonum = getIntent().getExtras().getString("tonum");
        imagesJSON = getIntent().getExtras().getString("expcropname");
        date = getIntent().getExtras().getString("expdate");
        location = getIntent().getExtras().getString("explocation");
        type = getIntent().getExtras().getString("exptype");
        amountinrs = getIntent().getExtras().getString("expamountinrs");
        expdate1.setText(date);
        explocation1.setText(location);
        exptype1.setText(type);
        expamountinrs1.setText(amountinrs);

        viewexptitle = (TextView) findViewById(R.id.viewexptitle);
        expcropname = (TextView) findViewById(R.id.expcropname);
        expdate = (TextView) findViewById(R.id.expdate);
        explocation = (TextView) findViewById(R.id.explocation);
        exptype = (TextView) findViewById(R.id.exptype);
        expamountinrs = (TextView) findViewById(R.id.expamountinrs);
        expdescription = (TextView) findViewById(R.id.expdescription);
        expquantity = (TextView) findViewById(R.id.expquantity);

        // With an empty extra, no server fetch or image download happens, so description, quantity
        // and the image stay blank.
        if(imagesJSON.equals("")){
            empty="no";

        }
        else{
            // extractJSON must run before showImage, which reads arrayImages; getviewvalue only
            // queues its request and does not depend on either.
            getviewvalue();
            extractJSON();
            showImage();
        }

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
        // The match is exact; anything but "Tamil", including an empty or missing file, gives
        // English labels.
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

    public void eng(){
        viewexptitle.setText("Expense DETAILS");
        expcropname.setText("Crop Name");
        expdate.setText("Date");
        explocation.setText("Location");
        exptype.setText("Type");
        expamountinrs.setText("Amount in Rs");
        expdescription.setText("Description");
        expquantity.setText("Quantity Used");
    }

    /**
     * Sets the same labels as eng, in Tamil.
     */
    public void tam(){
        viewexptitle.setText("செலவு விவரங்கள்");
        expcropname.setText("பயிர் பெயர்");
        expdate.setText("தேதி");
        explocation.setText("இடம் தேர்ந்தெடுக்கவும்");
        exptype.setText("வகை");
        expamountinrs.setText("\u0ba4\u0bc6\u0bbe\u0b95\u0bc8 (\u0bb0\u0bc2)");
        expdescription.setText("விளக்கம்");
        expquantity.setText("அளவு பயன்படுத்தப்படும்");
    }


    /**
     * On a parse failure the exception is caught and arrayImages keeps its old value.
     */
    private void extractJSON(){
        try {
            JSONObject jsonObject = new JSONObject(imagesJSON);
            arrayImages = jsonObject.getJSONArray(JSON_ARRAY);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the "ecropname" URL from element TRACK and starts its download; a missing element or
     * key is caught and no download starts.
     */
    private void showImage(){
        try {
            JSONObject jsonObject = arrayImages.getJSONObject(TRACK);
            getImage(jsonObject.getString("ecropname"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getImage(String urlToImage){
        // Local AsyncTask: doInBackground runs off the main thread and onPostExecute runs back on
        // it, where the view may be touched.
        class GetImage extends AsyncTask<String,Void,Bitmap> {
            ProgressDialog loading;
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap image = null;

                String urlToImage = params[0];

                try {

                    // A malformed URL is caught below and the task returns null.
                    URL url = new URL(urlToImage);
                    // decodeStream returns null for data that is not an image; a malformed URL or
                    // I/O error also leaves image null. The stream is closed either way.
                    try (InputStream in = url.openConnection().getInputStream()) {
                        image = BitmapFactory.decodeStream(in);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return image;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Bitmap b) {
                super.onPostExecute(b);

                // A null bitmap from a failed download clears the image view.
                expcropname1.setImageBitmap(b);
            }
        }

        GetImage gi = new GetImage();
        // Starts the background download with the URL as its single parameter.
        gi.execute(urlToImage);

    }

    /**
     * Posts the account text and record number, then fills description and quantity from the first
     * element of the reply's "result" array.
     */
    private void getviewvalue() {

        final String email = straccount.toString();
        final String num = tonum.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://farmapp.example/app/android/getviewexpense.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);

                            // Only element 0 is read; an empty array or a missing key throws,
                            // leaving both views blank.
                            JSONObject collegeData = result.getJSONObject(0);

                            String edescription = collegeData.getString("edescription");
                            String equantity = collegeData.getString("equantity");

                            expdescription1.setText(edescription);
                            expquantity1.setText(equantity);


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

                return params;
            }
        };

        // A new request queue is built for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
