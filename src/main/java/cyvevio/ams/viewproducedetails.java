/*
 * Shows the details of one produce record. Values passed in the launching Intent fill the upper
 * value fields. The text of a private language file chooses English or Tamil captions. If the
 * image JSON extra is nonempty, two background jobs start. A Volley POST sends the stored account
 * text and the "tonum" extra, and fills the recommendation fields from the first record of the
 * reply's "result" array. Meanwhile extractJSON and showImage take the first entry's "ecropname"
 * from the image extra and hand it to an AsyncTask that sets the crop ImageView. Both results come
 * back later on the main thread, so those views start blank and fill in when each reply lands.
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
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewproducedetails extends AppCompatActivity {
    /**
     * Caption views, whose text eng or tam sets by language; the views whose names end in 1,
     * declared below, hold the matching values.
     */
    TextView viewprotitle,procropname, proseedingdate,prolocation,proexpected,
            proarea,proareaunit,proirrigation,prolabor,viewprotitle2,
            vproplantype,vprosuitable,vproharvestingperiod,vproharvertinginterval,vprowateringinterval,
            vproexpectedharvestperacre,vprofertilizer,vproinsecticide,vprosuitablesoil,vprolabourperacre,vpromoreinfo;

    String img,seedingdate,location,expected,area,areaunit,irrigation,labor,empty,straccount,tonum,strlaguage;
    ImageView procropname1;
    TextView proseedingdate1,prolocation1,proexpected1,proarea1,proareaunit1,proirrigation1,prolabor1,vproplantype1,vprosuitable1,vproharvestingperiod1,vproharvertinginterval1,vprowateringinterval1,
            vproexpectedharvestperacre1,vprofertilizer1,vproinsecticide1,vprosuitablesoil1,vprolabourperacre1,vpromoreinfo1;
    /**
     * Chunk size in chars for reading the private files. A longer file is read in several passes
     * and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    String ecount;
    private static final String JSON_ARRAY ="result";
    /**
     * Holds the "result" array parsed from imagesJSON. It starts as an empty array, not null, so
     * showImage can index it even when parsing failed.
     */
    private JSONArray arrayImages = new JSONArray();
    private String imagesJSON;
    /**
     * Index of the entry in arrayImages that showImage loads. Nothing in this class changes it, so
     * the first entry is used.
     */
    private int TRACK = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewproducedetails);
        // Every string is blanked first because the file loops below append with +=, and appending
        // to a null String would put the text "null" in front of the content.
        img="";
        seedingdate = "";
        location= "";
        expected= "";
        area= "";
        areaunit = "";
        irrigation= "";
        labor= "";
        empty= "";
        straccount = "";
        tonum = "";
        strlaguage = "";

        procropname1 = (ImageView) findViewById(R.id.procropname1);
        proseedingdate1 = (TextView) findViewById(R.id.proseedingdate1);
        prolocation1 = (TextView) findViewById(R.id.prolocation1);
        proexpected1 = (TextView) findViewById(R.id.proexpected1);
        proarea1 = (TextView) findViewById(R.id.proarea1);
        proareaunit1 = (TextView) findViewById(R.id.proareaunit1);
        proirrigation1 = (TextView) findViewById(R.id.proirrigation1);
        prolabor1 = (TextView) findViewById(R.id.prolabor1);

        setTitle("Produce Details");


        try {
            InputStreamReader InputRead = null;
            // Reads the whole app-private account file into straccount in READ_BLOCK_SIZE chunks.
            // For a 250-char file the reads return 100, 100 and 50, then -1 ends the loop. If the
            // file is missing or unreadable, the exception is printed and straccount keeps
            // whatever was read, possibly "".
            FileInputStream fileIn=openFileInput("useraccount.txt");
            InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            // read returns -1 at end of stream, so the > 0 test stops the loop there. Each chunk
            // copies only charRead chars, so stale buffer contents from a longer earlier read are
            // never appended.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring2=String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring2;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These keys must match the ones the launching activity puts into the Intent. Under
        // "procropname" comes the image JSON text that extractJSON parses, not a plain name.
        tonum = getIntent().getExtras().getString("tonum");
        imagesJSON = getIntent().getExtras().getString("procropname");
        seedingdate = getIntent().getExtras().getString("proseedingdate");
        location= getIntent().getExtras().getString("prolocation");
        expected= getIntent().getExtras().getString("proexpected");
        area= getIntent().getExtras().getString("proarea");
        areaunit = getIntent().getExtras().getString("proareaunit");
        irrigation= getIntent().getExtras().getString("proirrigation");
        labor= getIntent().getExtras().getString("prolabor");


        vproplantype1 = (TextView) findViewById(R.id.vproplantype1);
        vprosuitable1 = (TextView) findViewById(R.id.vprosuitable1);
        vproharvestingperiod1 = (TextView) findViewById(R.id.vproharvestingperiod1);
        vproharvertinginterval1 = (TextView) findViewById(R.id.vproharvertinginterval1);
        vprowateringinterval1 = (TextView) findViewById(R.id.vprowateringinterval1);
        vproexpectedharvestperacre1 = (TextView) findViewById(R.id.vproexpectedharvestperacre1);
        vprofertilizer1 = (TextView) findViewById(R.id.vprofertilizer1);
        vproinsecticide1 = (TextView) findViewById(R.id.vproinsecticide1);
        vprosuitablesoil1 = (TextView) findViewById(R.id.vprosuitablesoil1);
        vprolabourperacre1 = (TextView) findViewById(R.id.vprolabourperacre1);
        vpromoreinfo1 = (TextView) findViewById(R.id.vpromoreinfo1);


        // The value fields are filled straight from the extras. The recommendation value views
        // stay empty until getsendhome's reply arrives.
        proseedingdate1.setText(seedingdate);
        prolocation1.setText(location);
        proexpected1.setText(expected);
        proarea1.setText(area);
        proareaunit1.setText(areaunit);
        proirrigation1.setText(irrigation);
        prolabor1.setText(labor);




        viewprotitle = (TextView) findViewById(R.id.viewprotitle);
        procropname = (TextView) findViewById(R.id.procropname);
        proseedingdate = (TextView) findViewById(R.id.proseedingdate);
        prolocation = (TextView) findViewById(R.id.prolocation);
        proexpected = (TextView) findViewById(R.id.proexpected);
        proarea = (TextView) findViewById(R.id.proarea);
        proareaunit = (TextView) findViewById(R.id.proareaunit);
        proirrigation = (TextView) findViewById(R.id.proirrigation);
        prolabor = (TextView) findViewById(R.id.prolabor);

        viewprotitle2 = (TextView) findViewById(R.id.viewprotitle2);
        vproplantype = (TextView) findViewById(R.id.vproplantype);
        vprosuitable = (TextView) findViewById(R.id.vprosuitable);
        vproharvestingperiod = (TextView) findViewById(R.id.vproharvestingperiod);
        vproharvertinginterval = (TextView) findViewById(R.id.vproharvertinginterval);
        vprowateringinterval = (TextView) findViewById(R.id.vprowateringinterval);
        vproexpectedharvestperacre = (TextView) findViewById(R.id.vproexpectedharvestperacre);
        vprofertilizer = (TextView) findViewById(R.id.vprofertilizer);
        vproinsecticide = (TextView) findViewById(R.id.vproinsecticide);
        vprosuitablesoil = (TextView) findViewById(R.id.vprosuitablesoil);
        vprolabourperacre = (TextView) findViewById(R.id.vprolabourperacre);
        vpromoreinfo = (TextView) findViewById(R.id.vpromoreinfo);

        // Same chunked read as for the account file, into strlaguage. Only the exact texts
        // "English" or "Tamil" match below, so a trailing newline, an unknown value or a read
        // failure all fall back to English captions.
        try {
            InputStreamReader InputRead = null;
            FileInputStream fileIn=openFileInput("userlaguage.txt");
            InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring2=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring2;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caption views must already be bound, as done just above, because eng and tam call
        // setText on each of them.
        if ((strlaguage.equals("English"))) {
            eng();
        }
        else if ((strlaguage.equals("Tamil"))) {
            tam();
        }
        else {
            eng();

        }

        // Only a nonempty image JSON starts the recommendation request and the image load. With ""
        // both the recommendation values and the image stay blank.
        if((imagesJSON.equals(""))){
            empty = "no";
        }
        else{
            getsendhome();

            // extractJSON must run before showImage, which reads arrayImages. If parsing fails,
            // arrayImages stays empty and showImage only prints the JSONException.
            extractJSON();
            showImage();

        }

    }

    /**
     * Sets every caption view to its English text. Every caption field must be bound beforehand,
     * or the first unbound one throws a NullPointerException.
     */
    public void eng(){
        viewprotitle.setText("PRODUCE DETAILS");
        procropname.setText("Crop Name");
        proseedingdate.setText("Seeding date");
        prolocation.setText("Location");

        proexpected.setText("Expected Harvest Date");

        proarea.setText("Area");
        proareaunit.setText("Area Unit");
        proirrigation.setText("Irrigation Type");
        prolabor.setText("Labour Incharge");
        viewprotitle2.setText("Recommended Suggestion");
        vproplantype.setText("Planting type");
        vprosuitable.setText("Suitable seasons");

        vproharvestingperiod.setText("Harvesting period");

        vproharvertinginterval.setText("Harvering interval");
        vprowateringinterval.setText("Watering interval");
        vproexpectedharvestperacre.setText("Expected harvest per acre");

        vprofertilizer.setText("Fertilizer");
        vproinsecticide.setText("Insecticide");
        vprosuitablesoil.setText("Suitable soil type");
        vprolabourperacre.setText("Labour per acre");
        vpromoreinfo.setText("More Information");
    }

    /**
     * Counterpart of eng, setting the same caption views in the same order to the texts given
     * here. The same binding precondition holds.
     */
    public void tam(){
        viewprotitle.setText("பயிர் விவரங்கள்");
        procropname.setText("பயிர் பெயர்");
        proseedingdate.setText("விதைப்பு தேதி");
        prolocation.setText("இடம்");

        proexpected.setText("அறுவடை தேதி எதிர்பார்க்கப்படுகிறது");
        proarea.setText("பதிவு");
        proareaunit.setText("பகுதி அலகு");
        proirrigation.setText("பாசன வகை");
        prolabor.setText("தொழிலாளர் இன்சார்ஜ்");
        viewprotitle2.setText("பரிந்துரை");
        vproplantype.setText("நடவு வகை");
        vprosuitable.setText("பொருத்தமான பருவங்கள்");

        vproharvestingperiod.setText("அறுவடை காலம்");

        vproharvertinginterval.setText("அறுவடை இடைவெளி");
        vprowateringinterval.setText("நீர் இடைவெளி");
        vproexpectedharvestperacre.setText("ஏக்கருக்கு ஒரு அறுவடை எதிர்பார்க்கப்படுகிறது");

        vprofertilizer.setText("உரம்");
        vproinsecticide.setText("\u0baa\u0bc2\u0b9a\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0bb2\u0bcd\u0bb2\u0bbf");
        vprosuitablesoil.setText("பொருத்தமான மண் வகை");
        vprolabourperacre.setText("Labour per acre");
        vpromoreinfo.setText("மேலும் தகவல்");
    }

    /**
     * Parses imagesJSON as a JSON object and keeps its "result" array. On malformed text or a
     * missing "result" key, the exception is printed and arrayImages keeps its previous value.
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
     * Reads element TRACK of arrayImages and its "ecropname" string, which getImage opens as a
     * URL. For {"result":[{"ecropname":U}]} with TRACK 0, U is passed on. An empty array or a
     * missing key throws JSONException, which is printed, and no load starts.
     */
    private void showImage(){

        try {
            JSONObject jsonObject = arrayImages.getJSONObject(TRACK);
            String eproimage = jsonObject.getString("ecropname");

            getImage(eproimage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Downloads and decodes the image in doInBackground because Android refuses network I/O on the
     * main thread. The bitmap is then applied in onPostExecute, which runs on the main thread
     * where views may be touched.
     */
    private void getImage(String urlToImage) {
        class GetImage extends AsyncTask<String,Void,Bitmap> {
            ProgressDialog loading;
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap image = null;
                String urlToImage = params[0];
                try {
                    URL url = new URL(urlToImage);
                    // decodeStream returns null when the bytes are not a decodable image. A
                    // malformed URL or an I/O failure also leaves image null, so a null result
                    // means any of these.
                    image = BitmapFactory.decodeStream(url.openConnection().getInputStream());

                } catch(MalformedURLException e){
                    e.printStackTrace();
                } catch(IOException e){
                    e.printStackTrace();
                }
                return image;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // On any failure bitmap is null, and setImageBitmap(null) leaves the view with no
                // image instead of throwing.
                procropname1.setImageBitmap(bitmap);
            }
        }

        GetImage gi = new GetImage();
        // Each call creates a new task instance, since an AsyncTask can be executed only once, and
        // execute has to be called from the main thread, as onCreate is.
        gi.execute(urlToImage);
    }

    /**
     * Posts the account text as form field "email" and the tonum extra as "num". It then fills the
     * eleven recommendation value views from the first object of the reply's "result" array.
     */
    private void getsendhome() {
        // Copied into effectively final locals so the anonymous getParams override below can
        // capture them.
        String email = straccount.toString();
        String num = tonum.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-portal.example/app/android/getproducerecommende.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with a nonempty "result" array. All
                            // getString calls come before any setText, so a non-JSON reply, an
                            // empty array or any missing key throws first, leaving every field
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray collegeArray = jsonObject.getJSONArray(JSON_ARRAY);

                            JSONObject collegeData = collegeArray.getJSONObject(0);
                            String eplantype =  collegeData.getString("eplantype");
                            String esuitable =  collegeData.getString("esuitable");
                            String eharvestingperiod =  collegeData.getString("eharvestingperiod");
                            String ewateringinterval =  collegeData.getString("ewateringinterval");
                            String eharvertinginterval =  collegeData.getString("eharvertinginterval");
                            String eexpectedharvestperacre =  collegeData.getString("eexpectedharvestperacre");
                            String efertilizer =  collegeData.getString("efertilizer");
                            String einsecticide =  collegeData.getString("einsecticide");
                            String esuitablesoi =  collegeData.getString("esuitablesoi");
                            String elabourperacre =  collegeData.getString("elabourperacre");
                            String emoreinfo =  collegeData.getString("emoreinfo");

                            vproplantype1.setText(eplantype);
                            vprosuitable1.setText(esuitable);
                            vproharvestingperiod1.setText(eharvestingperiod);
                            vproharvertinginterval1.setText(eharvertinginterval);
                            vprowateringinterval1.setText(ewateringinterval);
                            vproexpectedharvestperacre1.setText(eexpectedharvestperacre);
                            vprofertilizer1.setText(efertilizer);
                            vproinsecticide1.setText(einsecticide);
                            vprosuitablesoil1.setText(esuitablesoi);
                            vprolabourperacre1.setText(elabourperacre);
                            vpromoreinfo1.setText(emoreinfo);

                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("num", num);
                return params;
            }
        };

        // Each call builds a new request queue with its own worker threads. Volley delivers the
        // reply to the listeners above on the main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
