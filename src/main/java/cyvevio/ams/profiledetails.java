/*
 * Shows a user's profile and package details in a fragment. When the view is created, it reads an
 * account value and a language choice from two app-private files. It then sets the caption views
 * in English or Tamil, posts the account value to a server, and fills the value views from the
 * first record of the JSON reply. Three image buttons open the edit, password and location
 * screens. The request queue is created on first fetch and stopped when the fragment is destroyed.
 */
package cyvevio.ams;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two parallel sets of text views: fields without a suffix receive server values, and fields
 * ending in 2 hold captions that eng() or tam() relabel.
 */
public class profiledetails extends Fragment {


    /**
     * Value views, set only in the response callback of gethomedetails(); until a reply arrives
     * they keep whatever text the layout gives them.
     */
    TextView proname,proemail,prophone,propin,prolocation,proaddress,propackagetype,propackage,prostartdate,proenddate,proremaining;

    /**
     * Caption views, paired by name with the value views above; protitpackage2, declared
     * separately, heads the package section and has no value counterpart.
     */
    TextView proname2,proemail2,prophone2,propin2,prolocation2,proaddress2,propackagetype2,propackage2,prostartdate2,proenddate2,proremaining2;

    /**
     * Only imgedit, imgchange and imglocation get click listeners in onCreateView.
     */
    ImageButton imgprofile,imgedit,imgchange,imglocation;
    Fragment fragment = null;

    TextView titlepro,titleperson,protitpackage2;
    /**
     * straccount receives the contents of useraccount.txt and is sent as the email parameter;
     * strlaguage receives userlaguage.txt and picks the caption language.
     */
    String straccount,strlaguage;
    /**
     * Chars read per call when copying a file into a string; a 250-char file is read over three
     * passes as 100, 100 and 50.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Created on first use in gethomedetails() and reused afterwards, so one queue serves the
     * fragment until onDestroy stops it.
     */
    RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v=inflater.inflate(R.layout.activity_profiledetails, container, false);

        // Reset here because the read loops below append with +=, so a recreated view would
        // otherwise append onto the previous contents.
        straccount="";
        strlaguage="";

        proname=(TextView)v.findViewById(R.id.proname1);
        proemail=(TextView)v.findViewById(R.id.proemail1);
        prophone=(TextView)v.findViewById(R.id.prophone1);
        propin=(TextView)v.findViewById(R.id.propin1);
        prolocation=(TextView)v.findViewById(R.id.prolocation1);
        proaddress=(TextView)v.findViewById(R.id.proaddress1);
        propackagetype=(TextView)v.findViewById(R.id.propackagetype1);
        propackage=(TextView)v.findViewById(R.id.propackage1);
        prostartdate=(TextView)v.findViewById(R.id.prostartdate1);
        proenddate=(TextView)v.findViewById(R.id.proenddate1);
        proremaining=(TextView)v.findViewById(R.id.proremaining1);

        imgprofile=(ImageButton)v.findViewById(R.id.imgprofile);
        imgedit=(ImageButton)v.findViewById(R.id.imgedit);
        imgchange=(ImageButton)v.findViewById(R.id.imgchange);
        imglocation=(ImageButton)v.findViewById(R.id.imglocation);

        titlepro=(TextView)v.findViewById(R.id.titlepro);


        titleperson=(TextView)v.findViewById(R.id.titleperson);


        // Layout ids without the 1 suffix are the caption views; ids ending in 1 were bound above
        // as the value views.
        proname2=(TextView)v.findViewById(R.id.proname);
        proemail2=(TextView)v.findViewById(R.id.proemail);
        prophone2=(TextView)v.findViewById(R.id.prophone);
        propin2=(TextView)v.findViewById(R.id.propin);
        prolocation2=(TextView)v.findViewById(R.id.prolocation);
        proaddress2=(TextView)v.findViewById(R.id.proaddress);
        protitpackage2=(TextView)v.findViewById(R.id.protitpackage);
        propackagetype2=(TextView)v.findViewById(R.id.propackagetype);
        propackage2=(TextView)v.findViewById(R.id.propackage);
        prostartdate2=(TextView)v.findViewById(R.id.prostartdate);
        proenddate2=(TextView)v.findViewById(R.id.proenddate);
        proremaining2=(TextView)v.findViewById(R.id.proremaining);

        // If the file is missing or unreadable, the exception is printed and straccount stays
        // empty, so the later request sends an empty email field.
        try {
            InputStreamReader InputRead;
            FileInputStream fileIn=getActivity().openFileInput("useraccount.txt");
            InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            // read returns -1 at end of stream, which stops the loop; each pass appends only the
            // charRead chars actually filled, not the whole buffer.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();

        }
        catch (Exception ex) {

            ex.printStackTrace();
        }

        // Same read pattern for the language file; a failure leaves strlaguage empty, which falls
        // to the English branch below.
        try {
            InputStreamReader InputRead;
            FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
            InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;

            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }
            InputRead.close();

        }
        catch (Exception ex) {

            ex.printStackTrace();
        }

        // The comparison is exact and case-sensitive, so "english" or a value with a trailing
        // newline also reaches the final else and gets English.
        if(strlaguage.equals("English"))
        {
            eng();
        }
        else if(strlaguage.equals("Tamil"))
        {
            tam();
        }
        else
        {
            eng();
        }

        // Captions are already set by this point; gethomedetails() is started between the listener
        // setups, and its reply arrives later through Volley's callbacks.
        imgedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each button starts a separate activity; profile data is fetched only from
                // onCreateView, so returning here shows the same values unless the view is
                // recreated.
                Intent intent=new Intent(getActivity(), editprofile.class);
                startActivity(intent);

            }
        });

        gethomedetails();

        imgchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), changepassword.class);
                startActivity(intent);

            }
        });

        imglocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), location.class);
                startActivity(intent);

            }
        });

        return v;
    }

    /**
     * Called only from onCreateView after every caption view is bound; called earlier, the fields
     * would still be null.
     */
    public void eng()
    {
        titlepro.setText("PROFILE");
        titleperson.setText("Personal\nInformation");
        proname2.setText("Name");
        proemail2.setText("Email");
        prophone2.setText("Phone");
        propin2.setText("Pin");
        prolocation2.setText("Location");
        proaddress2.setText("Address");
        protitpackage2.setText("Package\nInformation");
        propackagetype2.setText("Package\nType");
        propackage2.setText("Package");
        prostartdate2.setText("Start Date");
        proenddate2.setText("End Date");
        proremaining2.setText("Remaining\nDays");

        // getActivity() is available here because the method runs while the fragment is creating
        // its view.
        getActivity().setTitle("Profile");
    }

    /**
     * Sets the same captions as eng(), in the same order, from escaped Unicode strings; chosen
     * only when strlaguage is exactly "Tamil".
     */
    public void tam()
    {
        titlepro.setText("\u0b9a\u0bc1\u0baf\u0bb5\u0bbf\u0bb5\u0bb0\u0bae\u0bcd");
        titleperson.setText("\u0ba4\u0ba9\u0bbf\u0ba8\u0baa\u0bb0\u0bcd\n\u0ba4\u0b95\u0bb5\u0bb2\u0bcd");
        proname2.setText("\u0baa\u0bc6\u0baf\u0bb0\u0bcd");
        proemail2.setText("\u0bae\u0bbf\u0ba9\u0bcd\u0ba9\u0b9e\u0bcd\u0b9a\u0bb2\u0bcd");
        prophone2.setText("\u0ba4\u0bc6\u0bbe\u0bb2\u0bc8\u0baa\u0bc7\u0b9a\u0bbf");
        propin2.setText("\u0b95\u0bc1\u0bb1\u0bbf\u0baf\u0bc0\u0b9f\u0bc1 \u0b8e\u0ba3\u0bcd");
        prolocation2.setText("\u0b87\u0b9f\u0bae\u0bcd");
        proaddress2.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bb0\u0bbf");
        protitpackage2.setText("\u0ba4\u0bc6\u0bbe\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1\n\u0ba4\u0b95\u0bb5\u0bb2\u0bcd");
        propackagetype2.setText("\u0ba4\u0bca\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1\n\u0bb5\u0b95\u0bc8");
        propackage2.setText("\u0ba4\u0bc6\u0bbe\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1");
        prostartdate2.setText("\u0ba4\u0bca\u0b9f\u0b95\u0bcd\u0b95 \u0ba4\u0bc7\u0ba4\u0bbf");
        proenddate2.setText("\u0b95\u0b9f\u0bc8\u0b9a\u0bbf \u0ba4\u0bc7\u0ba4\u0bbf");
        proremaining2.setText("\u0bae\u0bc0\u0ba4\u0bae\u0bc1\u0bb3\u0bcd\u0bb3\n\u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bb3\u0bbf\u0bb2\u0bcd");

        getActivity().setTitle("\u0b9a\u0bc1\u0baf\u0bb5\u0bbf\u0bb5\u0bb0\u0bae\u0bcd");
    }

    /**
     * Posts the stored account value as a form field and, on success, copies eleven string fields
     * from result[0] into the value views.
     */
    private void gethomedetails() {
        // Captured in a final local so the anonymous getParams override can read it when Volley
        // builds the body, after this method has returned.
        final String email=straccount.toString();

        String url = "https://agri-portal.example/app/android/getprofiledetails.php";
        // Request a string response from the provided URL.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //converting the string to a json object
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first element of the result array is used; an empty array or a
                    // missing key throws JSONException, which is printed, and the views stay as
                    // they were.
                    JSONObject collegeData=jsonObject.getJSONArray("result").getJSONObject(0);

                    // All eleven values are read before any view is set, so one missing field
                    // leaves every value view unchanged rather than half-filled.
                    String ename = collegeData.getString("ename");
                    String eemail = collegeData.getString("eemail");
                    String ephone = collegeData.getString("ephone");
                    String epin = collegeData.getString("epin");
                    String elocation = collegeData.getString("elocation");
                    String eaddress = collegeData.getString("eaddress");
                    String epackagetype = collegeData.getString("epackagetype");
                    String epackage = collegeData.getString("epackage");
                    String estartdate = collegeData.getString("estartdate");
                    String eenddate = collegeData.getString("eenddate");
                    String eremaining = collegeData.getString("eremaining");


                    proname.setText(ename);
                    proemail.setText(eemail);
                    prophone.setText(ephone);
                    propin.setText(epin);
                    prolocation.setText(elocation);
                    proaddress.setText(eaddress);
                    propackagetype.setText(epackagetype);
                    propackage.setText(epackage);
                    prostartdate.setText(estartdate);
                    proenddate.setText(eenddate);
                    proremaining.setText(eremaining);



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },

                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // not once the fragment is detached: there is no screen to show it on
                        if (getActivity() != null) Toast.makeText(getActivity(),"Please try again",Toast.LENGTH_LONG).show();
                    }
                }) {

            // Volley calls this when building the POST body and URL-encodes the map as a single
            // field named email.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters to request
                params.put("email", email);

                //returning parameter
                return params;
            }
        };

        //Adding the string request to the queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        // The request runs on Volley's worker threads; the method returns at once and the views
        // update only when a response is delivered.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatcher threads once the fragment is gone; the null check
        // covers a fragment whose fetch never created the queue.
        if (requestQueue != null) requestQueue.stop();
    }



}
