/*
 * Shows one inventory item with labels in English or Tamil. onCreate reads the account identifier
 * from the app-private file useraccount.txt and fills six value views from Intent extras.
 * gethomedetails then posts that identifier and the record number to a server and fills the
 * remaining values and a picture from the JSON reply. Labels are set by eng or tam according to
 * userlaguage.txt. One Volley queue is created on demand, reused, and stopped in onDestroy.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewinventorydetails extends AppCompatActivity {
    /**
     * Item values passed by the launching Intent, plus the account and language text read from
     * app-private files.
     */
    String straccount,tonum,name,location,rateinrs,warrantyperiod,lastinventory,nextinventory,
    strlaguage;



    /**
     * Value views, filled either from extras or from the server reply.
     */
    TextView invname1,invlocation1,invdateofpurchase1,invrateinrs1,invwarrantyperiod1,
            invsuppliername1,invlastinventory1,invnextinventory1,invmissing1,
            invreason1,invquantity1,invavailablequantity1,invdescription1,invtype1;

    /**
     * Label views whose text is chosen by eng or tam; the server callback never writes to them.
     */
    TextView invname,viewinvtitle,invlocation,invdescription,invdateofpurchase,invrateinrs,invtype,invwarrantyperiod,
    invsuppliername,invlastinventory,invnextinventory,invmissing,invreason;

    CircleImageView imginventory;
    /**
     * Created on the first request and stopped when the activity is destroyed.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewinventorydetails);
        straccount="";
        tonum="";
        name="";
        location="";
        rateinrs="";
        warrantyperiod="";
        lastinventory="";
        nextinventory="";
        strlaguage = "";

        // Reads the whole file in blocks of READ_BLOCK_SIZE characters and appends each block, so
        // a 230-character file arrives as 100, 100 and 30. Any failure, such as a missing file, is
        // only logged, and straccount keeps whatever was read so far.
        try{
            FileInputStream fileIn=openFileInput("useraccount.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            // read returns -1 at end of stream, which ends the loop. copyValueOf takes only
            // charRead characters, so leftover buffer content from an earlier, longer block is
            // never appended.
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring;
            }
            InputRead.close();

        }
        catch(Exception e){
            e.printStackTrace();
        }


        invname1 = (TextView)findViewById(R.id.invname1);
        invlocation1= (TextView)findViewById(R.id.invlocation1);

        invdescription1= (TextView)findViewById(R.id.invdescription1);
        invdateofpurchase1= (TextView)findViewById(R.id.invdateofpurchase1);
        invrateinrs1= (TextView)findViewById(R.id.invrateinrs1);
        invtype1= (TextView)findViewById(R.id.invtype1);
        invwarrantyperiod1= (TextView)findViewById(R.id.invwarrantyperiod1);
        invsuppliername1= (TextView)findViewById(R.id.invsuppliername1);
        invlastinventory1= (TextView)findViewById(R.id.invlastinventory1);
        invnextinventory1= (TextView)findViewById(R.id.invnextinventory1);
        invmissing1= (TextView)findViewById(R.id.invmissing1);
        invreason1= (TextView)findViewById(R.id.invreason1);
        invquantity1= (TextView)findViewById(R.id.invquantity1);
        invavailablequantity1= (TextView)findViewById(R.id.invavailablequantity1);
        imginventory = (CircleImageView)findViewById(R.id.imginventory);

        // These values are shown exactly as passed, unlike the purchase date from the server,
        // which is reformatted.
        tonum = getIntent().getExtras().getString("tonum");
        name = getIntent().getExtras().getString("invname");
        location = getIntent().getExtras().getString("invlocation");
        rateinrs = getIntent().getExtras().getString("invrateinrs");
        warrantyperiod = getIntent().getExtras().getString("invwarrantyperiod");
        lastinventory = getIntent().getExtras().getString("invlastinventory");
        nextinventory = getIntent().getExtras().getString("invnextinventory");

        invname1.setText(name);
        invlocation1.setText(location);
        invrateinrs1.setText(rateinrs);
        invwarrantyperiod1.setText(warrantyperiod);
        invlastinventory1.setText(lastinventory);
        invnextinventory1.setText(nextinventory);

        // The request is queued before the label views are looked up below. Its reply arrives
        // later through the callback, which writes only value views already assigned above.
        gethomedetails();

        viewinvtitle= (TextView)findViewById(R.id.viewinvtitle);

        invname= (TextView)findViewById(R.id.invname);
        invlocation= (TextView)findViewById(R.id.invlocation);
        invdescription= (TextView)findViewById(R.id.invdescription);
        invdateofpurchase= (TextView)findViewById(R.id.invdateofpurchase);
        invrateinrs= (TextView)findViewById(R.id.invrateinrs);
        invtype= (TextView)findViewById(R.id.invtype);
        invwarrantyperiod= (TextView)findViewById(R.id.invwarrantyperiod);
        invsuppliername= (TextView)findViewById(R.id.invsuppliername);
        invlastinventory= (TextView)findViewById(R.id.invlastinventory);
        invnextinventory= (TextView)findViewById(R.id.invnextinventory);
        invmissing= (TextView)findViewById(R.id.invmissing);
        invreason= (TextView)findViewById(R.id.invreason);

        // Same block-wise read as for the account file; an exception leaves strlaguage with
        // whatever was read.
        try{
            FileInputStream fileIn=openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();

        }
        catch(Exception e){
            e.printStackTrace();
        }

        // Exact, case-sensitive match: only the text Tamil selects tam. Any other content,
        // including extra whitespace or a file that could not be read, falls back to eng.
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so pending requests are not delivered after the activity is gone; the
        // null check covers a queue that was never created.
        if (requestQueue != null) requestQueue.stop();
    }
    /**
     * eng and tam set the same thirteen label views, so whichever runs fully replaces the other's
     * text.
     */
    public void eng(){
        viewinvtitle.setText("INVENTORY DETAILS");
        invname.setText("Name");
        invlocation.setText("Location");
        invdescription.setText("Description");
        invdateofpurchase.setText("Date of Purchase");
        invrateinrs.setText("Rate in Rs");
        invtype.setText("Type");
        invwarrantyperiod.setText("Warranty Period");
        invsuppliername.setText("Supplier Name & Address");
        invlastinventory.setText("Last inventory check");
        invnextinventory.setText("Next inventory check");
        invmissing.setText("Missing");
        invreason.setText("Reason for Missing");
    }
    /**
     * Tamil counterpart of eng for the same views. One label is written with Unicode escape
     * sequences, which Java treats the same as literal characters.
     */
    public void tam(){
        viewinvtitle.setText("சரக்கு விவரங்கள்");
        invname.setText("பெயர்");
        invlocation.setText("இடம் தேர்ந்தெடுக்கவும்");
        invdescription.setText("விளக்கம்");
        invdateofpurchase.setText("\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0ba4\u0bc7\u0ba4\u0bbf");
        invrateinrs.setText("மதிப்பீடு (ரூ)");
        invtype.setText("விளக்கம்");
        invwarrantyperiod.setText("உத்தரவாத காலம் ( நாள் )");
        invsuppliername.setText("சப்ளையர் பெயர் மற்றும் முகவரி");
        invlastinventory.setText("கடைசி சரக்கு சோதனை");
        invnextinventory.setText("அடுத்த சரக்கு சோதனை");
        invmissing.setText("காணாமல்");
        invreason.setText("காணாமல் போனதற்கான காரணம்");
    }
    private void gethomedetails() {

        // Final copies captured by the getParams override; they are fixed when the request is
        // built.
        final String email = straccount.toString();
        final String num = tonum.toString();

        // Volley calls the listener on the main thread, so the callback can set views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getviewinventoryvalue.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            // Only the first entry is used. An empty array makes getJSONObject
                            // throw JSONException, which is caught below, and the server-filled
                            // views stay unchanged.
                            JSONObject collegeData = result.getJSONObject(0);
                            // getString throws if a key is missing. Because every field is read
                            // before any view is set, one absent field stops the whole update.
                            String edescription = collegeData.getString("edescription");
                            String etype = collegeData.getString("etype");
                            String esuppliername = collegeData.getString("esuppliername");
                            String emissing = collegeData.getString("emissing");
                            String ereason = collegeData.getString("ereason");
                            String edateofpurchase =collegeData.getString("edateofpurchase");
                            String equantity =collegeData.getString("equantity");
                            String eavailablequantity =collegeData.getString("eavailablequantity");
                            String eimage=collegeData.getString("eimage");


                            invquantity1.setText(equantity);
                            invavailablequantity1.setText(eavailablequantity);
                            // Converts the server's yyyy-MM-dd form to dd-MM-yyyy for display.
                            // parse reads a leading match only, so trailing text such as a time
                            // part is ignored.
                            SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = null;
                            try {
                                d = dateFormatprev.parse(edateofpurchase.toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // fall back to the raw value when the date could not be parsed
                            String stdateofpurchase = d != null ? new SimpleDateFormat("dd-MM-yyyy").format(d) : edateofpurchase;
                            invdateofpurchase1.setText(stdateofpurchase);
                            invdescription1.setText(edescription);
                            invtype1.setText(etype);
                            invsuppliername1.setText(esuppliername);
                            invmissing1.setText(emissing);
                            invreason1.setText(ereason);

                            // The placeholder shows while loading and the same image is used on
                            // failure, so a bad or empty URL (passed as null) still leaves a picture.
                            Picasso.with(viewinventorydetails.this).load(eimage.isEmpty() ? null : eimage).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(imginventory);

                        } catch (JSONException e) {
                            // A malformed reply is only logged, and nothing on screen changes.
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
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("num", num);

                return params;
            }
        };
        // Reuses the existing queue so repeated calls do not pile up queues; this field is the one
        // onDestroy stops.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    /**
     * Characters read per block from the private files in onCreate.
     */
    static final int READ_BLOCK_SIZE = 100;
}
