/*
 * Shows one employee's timesheet rows for a given date, one page at a time, paged with left and
 * right arrow buttons. onCreate takes the account, employee id and date from the launching intent,
 * then asks the server for the row count (getsplcount) and for page numcount (gettimesheet). Both
 * replies arrive asynchronously and update the views. splbutton and numcount both track the
 * current page, starting at 1; each arrow click moves them together, sets the arrows' enabled
 * state against splcount2, and fetches again. The title is set in English or Tamil from the saved
 * language file.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class employeemoredetails extends AppCompatActivity {

    TextView empemployeename1,empcropname1,empwork1,empworkdate1,empworktime1;
    CircleImageView empemployeeimage1;
    ImageButton leftspl,rightspl;

    /**
     * Holds the last result array parsed by gettimesheet.
     */
    JSONArray peoples = null;
    Animation animFadeIn;
    /**
     * Current page as a 1-based int, used only to decide which arrows are enabled.
     */
    int splbutton=1;
    /**
     * splcount is the total from the count request, and splcount2 is a copy of it used in the
     * bound checks. Both stay 0 until that reply arrives, so until then splbutton>=splcount2 holds
     * and a right click disables the right arrow.
     */
    int splcount=0,splcount2=0;
    /**
     * numcount is the same page as splbutton, kept as text and sent to the server as numval.
     */
    String  numcount="1",straccount="",dateval="",empid="";
    ImageView noitems;
    LinearLayout homeliner1;
    TextView txtitle;
    static final int READ_BLOCK_SIZE = 100;
    String strlaguage="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employeemoredetails);

        // Resets paging and the intent-backed fields to their starting values each time the
        // activity is created.
        splbutton=1;
        splcount=0;
        splcount2=0;
        numcount="1";

straccount="";
        dateval="";
        empid="";
        strlaguage="";

        empemployeeimage1=(CircleImageView)findViewById(R.id.empemployeeimage1);
        empemployeename1=(TextView)findViewById(R.id.empemployeename1);
        empcropname1=(TextView)findViewById(R.id.empcropname1);
        empwork1=(TextView)findViewById(R.id.empwork1);
        empworkdate1=(TextView)findViewById(R.id.empworkdate1);
        empworktime1=(TextView)findViewById(R.id.empworktime1);
        leftspl=(ImageButton)findViewById(R.id.leftspl);
        rightspl=(ImageButton)findViewById(R.id.rightspl);
        noitems=(ImageView)findViewById(R.id.noitems);
        homeliner1=(LinearLayout)findViewById(R.id.homeliner1);
        // These three extras identify the account, the employee and the day for both server
        // requests.
        straccount=getIntent().getExtras().getString("username");

        empid=getIntent().getExtras().getString("emp");
        dateval=getIntent().getExtras().getString("date");
        txtitle=(TextView)findViewById(R.id.txtitle);

        // Both requests are queued before the arrow listeners are attached. The count reply sets
        // the starting arrow states, and the timesheet reply fills page 1.
        getsplcount();
        gettimesheet();
try {
    // Reads the language file in 100-char blocks; if it is missing, the exception is only logged
    // and strlaguage stays empty, which gives the English title.
    FileInputStream fileIn = this.openFileInput("userlaguage.txt");
    InputStreamReader InputRead = new InputStreamReader(fileIn);
    char[] inputBuffer = new char[READ_BLOCK_SIZE];
    int charRead;
    while ((charRead = InputRead.read(inputBuffer)) > 0) {
        String readstring = String.copyValueOf(inputBuffer, 0, charRead);
        strlaguage += readstring;
    }
    InputRead.close();

}
catch (Exception e) {
    e.printStackTrace();
}
// The match is exact and case-sensitive; any value other than "Tamil" shows the English title.
if(strlaguage.equals("English"))
{
    txtitle.setText("EMPLOYEE TIMESHEET");
}
else if(strlaguage.equals("Tamil"))
{

    txtitle.setText("பணியாளர் நேர அட்டவணை");

}
else
{
    txtitle.setText("EMPLOYEE TIMESHEET");
}
        // Right arrow advances one page. With splcount2 = 3, starting from page 1, a click makes
        // splbutton 2 and enables both arrows. The next click makes 3, and 3>=3 disables right,
        // while numcount becomes "3" before gettimesheet fetches that page.
        rightspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                splbutton=splbutton+1;
                if(splbutton>=splcount2)
                {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }
                else
                {
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                if(splbutton<=1)
                {
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }
                else
                {
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }
                // numcount is parsed and rewritten rather than derived from splbutton, so both
                // listeners must move the two values by the same step.
                int intnum=Integer.parseInt(numcount);
                intnum=intnum+1;
                numcount=String.valueOf(intnum);
                gettimesheet();

            }
        });
        // Left arrow mirrors the right one. From page 2, a click makes splbutton 1, which disables
        // left and, if splcount2 is above 1, re-enables right.
        leftspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                splbutton=splbutton-1;
                if(splbutton>=splcount2)
                {
                    rightspl.setEnabled(false);
                    rightspl.setImageResource(R.drawable.rignt2);
                }
                else
                {
                    rightspl.setEnabled(true);
                    rightspl.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                }
                if(splbutton<=1)
                {
                    leftspl.setEnabled(false);
                    leftspl.setImageResource(R.drawable.left2);
                }
                else
                {
                    leftspl.setEnabled(true);
                    leftspl.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
                }
                int intnum=Integer.parseInt(numcount);
                intnum=intnum-1;
                numcount=String.valueOf(intnum);
                gettimesheet();


            }
        });

        // Loaded after the requests are queued, but Volley delivers replies on the main thread, so
        // no reply runs before onCreate returns and the animation is set by then.
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }
    /**
     * Asks the server how many timesheet rows exist for this employee and date. The reply is
     * parsed as {"result":[{"ecount":"n"}]}, with n read as a string and then parsed as an int.
     */
    private void getsplcount() {
        final String email=straccount.toString();
        final String eemp=empid.toString();
        final String edate=dateval.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://agri-portal.example/app/android/getemployeetimesheetcount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            JSONObject collegeData = jsonArray.getJSONObject(0);

                            String ecount = collegeData.getString("ecount");

                            splcount = Integer.parseInt(ecount);

                            // Sets the starting left-arrow state. It is only changed while the
                            // page is still 1, so a reply that arrives after paging leaves the
                            // left arrow alone.
                            if(splbutton==1)
                            {
                                leftspl.setEnabled(false);
                                leftspl.setImageResource(R.drawable.left2);
                            }
                            splcount2=splcount;
                            // With 0 or 1 rows the right arrow is disabled at once, so no paging
                            // is possible; for example, ecount "1" gives 1>=1.
                            if(splbutton >= splcount2)
                            {
                                rightspl.setEnabled(false);
                                rightspl.setImageResource(R.drawable.rignt2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                //Adding parameters
                params.put("email",email);
                params.put("eemp",eemp);
                params.put("edate",edate);
                //returning parameters
                return params;
            }
        };

        // A new queue is created on every call instead of a shared field.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Fetches the row at page numcount for the employee and date. It is called once at start and
     * again after every arrow click.
     */
    public void gettimesheet(){


        final String email=straccount.toString();
        final String eemp=empid.toString();
        final String numval=numcount.toString();
        final String edate=dateval.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://agri-portal.example/app/android/getemployeetimesheet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String results = jsonObject.getString("result");
                            // The server sends an empty array as "[]" text; an empty result hides
                            // the detail layout and shows the "no items" image instead, and any
                            // other result shows the layout and hides the image.
                            if(!results.toString().equals("[]"))
                            {

                                peoples = jsonObject.getJSONArray("result");
                                homeliner1.setVisibility(View.VISIBLE);
                                noitems.setVisibility(View.GONE);
                                // Each row writes into the same single set of views, so if several
                                // rows come back, the last one is what stays on screen.
                                for(int i=0;i<peoples.length();i++){

                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String empname = collegeData.getString("empname");
                                    String cropname = collegeData.getString("cropname");
                                    String work = collegeData.getString("work");
                                    String workdate = collegeData.getString("workdate");
                            String worktime = collegeData.getString("worktime");
                            String empimage = collegeData.getString("empimage");

                                    // Restarts the fade on each text field so that a page change
                                    // is visible.
                                    empemployeename1.startAnimation(animFadeIn);
                                    empcropname1.startAnimation(animFadeIn);
                                    empwork1.startAnimation(animFadeIn);
                                    empworkdate1.startAnimation(animFadeIn);
                                    empworktime1.startAnimation(animFadeIn);

                                    empemployeename1.setText(empname);
                                    empcropname1.setText(cropname);
                                    empwork1.setText(work);
                                    empworkdate1.setText(workdate);
                                    empworktime1.setText(worktime);
                                    // Picasso shows the not_available drawable while loading and
                                    // on failure, and for an empty URL, which is passed as null.
                                    Picasso.with(employeemoredetails.this)
                                            .load(empimage.isEmpty() ? null : empimage)
                                            .placeholder(R.drawable.not_available)
                                            .error(R.drawable.not_available)
                                            .into(empemployeeimage1);
                                }

                            }
                            else {

                            homeliner1.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);

                            }

                        } catch (JSONException e) {
                            // Missing keys or a non-JSON reply end here and are only logged, and
                            // the views keep the previous page.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged under the tag VOLLEY, and the screen
                        // keeps the previous page.
                        Log.e("VOLLEY", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<>();




                //Adding parameters
                params.put("email",email);
                params.put("eemp",eemp);
                params.put("numval",numval);
                params.put("edate",edate);

                //returning parameters
                return params;
            }
        };
        // A fresh queue is created for each fetch, so every arrow click builds another one.
        RequestQueue requestQueue2 = Volley.newRequestQueue(this);
        requestQueue2.add(stringRequest);

    }
}
