/*
 * Shows one expense or sale record at a time, fetched by POST, with left and right arrows that
 * page through the account's records by a 1-based position. The intent extra xIndex picks the
 * mode: "0" loads from the expense endpoint and "1" from the sale endpoint. Several values are
 * shared by onCreate, both click handlers and both fetch methods: splbutton and numcount both hold
 * the current position, and splcount2 holds the total reported by the last response. onCreate must
 * read the account email and language before the first fetch, and the lazily built request queue
 * is stopped in onDestroy.
 */
package cyvevio.ams;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class expensemoredetails extends AppCompatActivity {
    TextView txtitle,expdate1,explocation1,expseedingdate1,exptype1,exprate1;
    CircleImageView expcropname1;
    ImageButton leftspl,rightspl;
    /**
     * exid and xIndex come from the launching intent; numcount is the current position kept as a
     * string because it is posted directly as "num".
     */
    String xIndex,strlaguage,xtype,straccount,exid,numcount;
    /**
     * Chunk size, in chars, used when reading the language file.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * splbutton is the position the arrows are checked against, starting at 1; splcount2 is the
     * record total from the latest response, so both arrows are enabled or disabled by comparing
     * the two.
     */
    int splbutton,splcount,splcount2;
    /**
     * Built on first use by either fetch method and reused afterwards.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensemoredetails);

        // Everything starts as "" so the language text can be appended piece by piece; numcount
        // "1" matches splbutton 1, so the first fetch asks for the first record.
        xIndex="";xtype="";straccount="";splcount=0;splbutton=1;splcount2=0;numcount="1";exid="";strlaguage="";
        // The launching intent must carry extras with xIndex, because xIndex.toString() is called
        // below without a null check.
        xIndex = getIntent().getExtras().getString("xIndex");
        exid=getIntent().getExtras().getString("exid");
        txtitle=(TextView)findViewById(R.id.txtitle);
        leftspl=(ImageButton)findViewById(R.id.leftspl);
        expcropname1=(CircleImageView)findViewById(R.id.expcropname1);
        exprate1=(TextView)findViewById(R.id.exprate1);
        expdate1=(TextView)findViewById(R.id.expdate1);
        explocation1=(TextView)findViewById(R.id.explocation1);
        expseedingdate1=(TextView)findViewById(R.id.expseedingdate1);
        exptype1=(TextView)findViewById(R.id.exptype1);
        rightspl=(ImageButton)findViewById(R.id.rightspl);

        // The email saved at login under "myloginapp" identifies the account in every request; it
        // is "" if nothing was stored.
        SharedPreferences shared = getSharedPreferences("myloginapp", MODE_PRIVATE);
        straccount = (shared.getString("email", ""));

        // Reads the whole language file in 100-char chunks and appends them; if the file is
        // missing, the exception is caught, strlaguage stays "" and the English title is used.
        try {FileInputStream fileIn=openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0)
            {// char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;}
            InputRead.close();}
        catch (Exception e)
        {e.printStackTrace();}
        // "0" gives expense mode, "1" gives sale mode, and "2" only sets xtype to "profit", so
        // nothing is fetched and later arrow clicks match neither fetch branch.
        if (xIndex.toString().equals("0")) {
            xtype="expense";
            // Any language other than "Tamil", including an empty string, falls back to the
            // English title.
            if (strlaguage.equals("English"))
            {  txtitle.setText("Expense Datails");}
            else if (strlaguage.equals("Tamil"))
            {txtitle.setText("செலவு விவரங்கள்");}
            else{txtitle.setText("Expense Datails");}
            gethomedeatils();
        } else if (xIndex.toString().equals("1")) {
            xtype="sale";
            if (strlaguage.equals("English"))
            { txtitle.setText("Sale Datails");}
            else if (strlaguage.equals("Tamil"))
            {txtitle.setText("விற்பனை விவரங்கள்");}
            else{txtitle.setText("Sale Datails");}
            gethomedeatils2();
        } else if (xIndex.toString().equals("2")) {
            xtype="profit";
        }

        // Moves forward one record, then sets both arrows from the new position against the last
        // known total. Example: with splcount2=3 at position 2, a click gives 3, and 3>=3 disables
        // the right arrow while 3>1 enables the left.
        rightspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splbutton = splbutton + 1;
                if( splbutton >= splcount2)
                {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }
                else
                {rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);}
                if(splbutton <=1){
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }
                else{leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);}
                // numcount is stepped in parallel with splbutton so the next request asks for the
                // same position the arrows now show.
                int intnum=Integer.parseInt(numcount);intnum=intnum+1;numcount=String.valueOf(intnum);
                if(xtype.toString().equals("expense"))
                {gethomedeatils();}
                else if(xtype.toString().equals("sale"))
                {gethomedeatils2();}
            }
        });

        // Moves back one record, using the same arrow rules as the right arrow. Example: from
        // position 2 with total 3, the new position 1 re-enables the right arrow (1<3) and
        // disables the left (1<=1).
        leftspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splbutton = splbutton - 1;
                if( splbutton >= splcount2)
                {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }
                else
                {rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);}
                if(splbutton <=1){
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }
                else{leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);}
                int intnum=Integer.parseInt(numcount);intnum=intnum-1;numcount=String.valueOf(intnum);
                if(xtype.toString().equals("expense"))
                {gethomedeatils();}
                else if(xtype.toString().equals("sale"))
                {gethomedeatils2();}
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers so that requests still queued are not processed
        // once the activity is gone; the null check covers an activity that never fetched.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Posts email, eid and num to the expense endpoint and fills the detail views from the first
     * element of "result". The "ecount" total in the same object sets the arrow limits. The
     * parameters are copied into finals at call time, so a later click builds a new request
     * instead of changing this one.
     */
    private void gethomedeatils() {
        final String email=straccount.toString();
        final String eid=exid.toString();
        final String num=numcount.toString();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://agrodata.example/app/android/getexpensemoredetails1.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Only element 0 is read: the server returns the single record at position
                    // num.
                    JSONObject collegeData = jsonArray.getJSONObject(0);
                    String ecropname = collegeData.getString("ecropname");
                    String edate = collegeData.getString("edate");
                    String elocation=collegeData.getString("elocation");
                    String eseedingdate=collegeData.getString("eseedingdate");
                    String etype=collegeData.getString("etype");
                    String eamount=collegeData.getString("eamount");
                    String ecount=collegeData.getString("ecount");
                    // ecount must be an integer string. It is the total number of records and
                    // becomes the upper bound for the right arrow.
                    splcount=Integer.parseInt(ecount);
                    // On the first load no click handler has run yet, so the left arrow is
                    // disabled here for position 1.
                    if(splbutton==1)
                    {
                        leftspl.setEnabled(false);
                        leftspl.setImageResource(R.drawable.left2);
                    }
                    splcount2=splcount;
                    // With a total of 1 (or 0) at position 1, the right arrow is disabled
                    // immediately, so a single record cannot be paged past.
                    if( splbutton >= splcount2)
                    {rightspl.setEnabled(false);
                        rightspl.setImageResource(R.drawable.rignt2);}
                    //set image in image view
                    Picasso.with(expensemoredetails.this).load(ecropname)
                            .placeholder(R.drawable.not_available)
                            .error(R.drawable.not_available)
                            .into(expcropname1);
                    expdate1.setText(edate);
                    explocation1.setText(elocation);
                    expseedingdate1.setText(eseedingdate);
                    exptype1.setText(etype);
                    exprate1.setText(eamount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only shows a toast; the views keep the previous
                // record.
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",email);
                params.put("eid",eid);
                params.put("num",num);
                return params;
            }

        };
        // One request queue serves every call, including every arrow click.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same as the expense fetch, but posts to the sale endpoint. The request fields and the
     * response keys are identical, so both modes share the same views and arrow rules.
     */
    private void gethomedeatils2() {
        final String email=straccount.toString();
        final String eid=exid.toString();
        final String num=numcount.toString();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://agrodata.example/app/android/getexpensemoredetails2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject collegeData = jsonArray.getJSONObject(0);
                    String ecropname = collegeData.getString("ecropname");
                    String edate = collegeData.getString("edate");
                    String elocation=collegeData.getString("elocation");
                    String eseedingdate=collegeData.getString("eseedingdate");
                    String etype=collegeData.getString("etype");
                    String eamount=collegeData.getString("eamount");
                    String ecount=collegeData.getString("ecount");
                    // The sale total bounds the right arrow in the same way as the expense total.
                    splcount=Integer.parseInt(ecount);
                    if(splbutton==1)
                    {
                        leftspl.setEnabled(false);
                        leftspl.setImageResource(R.drawable.left2);
                    }
                    splcount2=splcount;
                    if( splbutton >= splcount2)
                    {
                        rightspl.setEnabled(false);
                        rightspl.setImageResource(R.drawable.rignt2);
                    }

                    //set image in image view
                    Picasso.with(expensemoredetails.this).load(ecropname)
                            .placeholder(R.drawable.not_available)
                            .error(R.drawable.not_available)
                            .into(expcropname1);
                    expdate1.setText(edate);
                    explocation1.setText(elocation);
                    expseedingdate1.setText(eseedingdate);
                    exptype1.setText(etype);
                    exprate1.setText(eamount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",email);
                params.put("eid",eid);
                params.put("num",num);
                return params;
            }

        };
        // Reuses the queue that the expense fetch or an earlier call may already have created.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
