/*
 * Shows a contact form that reads the signed-in account and the chosen language from two
 * app-private text files, labels the screen and fills the message-type spinner in English or
 * Tamil, and posts the form to a web endpoint. onCreateView must run before eng() or tam(),
 * because those methods write into the views it finds and into arraymessage, which it recreates.
 * The spinner listener keeps the chosen type in item1. When Submit is pressed, senddata() reads
 * item1, straccount and the description box. A reply whose res is "yes" clears the description,
 * and any other res text is shown in a toast.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class contactus extends Fragment{
TextView txmessagetype,txdescription;
    Spinner selmessage;
    EditText txdescription1;
Button submit;
/**
 * Holds the selected message type. It is empty while the prompt entry (position 0 in either list)
 * is selected or before any pick, and it is posted as it stands.
 */
String item1="";
    private ArrayList<String> arraymessage;
    /**
     * Filled by appending file text in onCreateView.
     */
    String straccount="",strlaguage="";
    /**
     * Created on the first submit and reused for later ones, so it stays null if Submit is never
     * pressed.
     */
    RequestQueue requestQueue;

    /**
     * Number of chars taken per read call when loading the account and language files; longer file
     * text is read over several loop passes.
     */
    static final int READ_BLOCK_SIZE = 100;
    public contactus() {
        // Required empty public constructor
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These fields are reset first because the file reads below append to them, so a recreated
        // view would otherwise add onto the old text.
        item1="";
        straccount="";
        strlaguage="";
        arraymessage= new ArrayList<String>();
        View v= inflater.inflate(R.layout.contactuspage,container,false);
        try {
            // Reads the whole account file into straccount. If the file is missing or unreadable,
            // the exception is only logged and straccount stays empty, and that empty value is
            // later posted as the email.
            FileInputStream fileIn = getActivity().openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
// The views are looked up before eng() or tam() runs, since both methods write to these fields.
selmessage=(Spinner)v.findViewById(R.id.txmessagetype1);
        txdescription1=(EditText)v.findViewById(R.id.txdescription1);
submit=(Button)v.findViewById(R.id.submit);
        txmessagetype=(TextView)v.findViewById(R.id.txmessagetype);
        txdescription=(TextView)v.findViewById(R.id.txdescription);
        //-----------------get language------------------
        try {
            // Reads the language setting the same way. A missing file leaves strlaguage empty,
            // which falls through to English below.
            FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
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
        // The match is exact and case-sensitive: only the text "Tamil" selects the Tamil labels,
        // and any other value, including an empty one, gets English.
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
submit.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        senddata();
    }
});
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching when the fragment is destroyed. The null check covers a
        // fragment where Submit was never pressed.
        if (requestQueue != null) requestQueue.stop();
    }
    //------------------------English Method --------------------------
    public void eng()
    {
        txmessagetype.setText("Message Type");
        txdescription.setText("Message");
        submit.setText("Submit");
        // The list is cleared and the adapter detached before refilling, so a repeated call
        // replaces the six entries instead of adding to them.
        arraymessage.clear();
        selmessage.setAdapter(null);
        selmessage.setOnItemSelectedListener(new classmessage());
        // Entry 0 is a prompt, not a real type; classmessage checks for this exact text.
        arraymessage.add("Message Type");
        arraymessage.add("Bug Reporting");
        arraymessage.add("Customer Report");
        arraymessage.add("Customisation");
        arraymessage.add("Enquiry");
        arraymessage.add("Others");
        selmessage.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, arraymessage));
        //---------------------------to set title header-----------------------------
        getActivity().setTitle("CONTACT US");
    }
    //-----------------------------------------Tamil Method-----------------------------------------
    public void tam()
    {
        txmessagetype.setText("வகை");
        txdescription.setText("விளக்கம்");
        submit.setText("சமர்ப்பிக்க");
        // Follows eng() with the same six-entry order; the Tamil prompt at position 0 is the other
        // string that classmessage checks for.
        arraymessage.clear();
        selmessage.setAdapter(null);
        selmessage.setOnItemSelectedListener(new classmessage());
        arraymessage.add("செய்தி வகை");
        arraymessage.add("பிழை புகார்");
        arraymessage.add("வாடிக்கையாளர் அறிக்கை");
        arraymessage.add("தன்விருப்ப");
        arraymessage.add("விசாரணை");
        arraymessage.add("மற்றவர்கள்");
        selmessage.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, arraymessage));
        //---------------------------to set title header-----------------------------
        getActivity().setTitle("\u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc8 \u0ba4\u0bc6\u0bbe\u0b9f\u0bb0\u0bcd\u0baa\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3");
    }
    //---------------------------------------Message Spinner-------------------------------------------------------
    class classmessage implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

            // Position i indexes arraymessage through the adapter, so position 0 is the prompt in
            // either language.
            item1 = parent.getItemAtPosition(i).toString();

            // Tests both prompt strings, so the check works whichever list is loaded.
            if(item1.equals("Message Type") || item1.equals("செய்தி வகை") )
            {
                // The toast shows the prompt, then item1 is cleared.
                Toast.makeText(getActivity(),item1,Toast.LENGTH_LONG).show();
                item1="";
            }
            else
            {
                item1 = parent.getItemAtPosition(i).toString();
            }

        }


        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Copies the account, the selected type and the description into finals that getParams() reads
     * when the request is built; no field is checked before sending.
     */
    private void senddata() {

        final String email=straccount.toString();
        final String messagetype=item1.toString();
        final String description=txdescription1.getText().toString();

        // POSTs email, messagetype and description as form fields. The reply is parsed as
        // {"result":[{"res":...}]}, and only res equal to "yes" counts as success.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://agri-portal.example/app/android/contactus.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            JSONObject collegeData = jsonArray.getJSONObject(0);
                            String res = collegeData.getString("res");

                            if(res.equals("yes"))
                            {
                               // Only the description box is cleared after success; the spinner
                               // selection is left as it is.
                               txdescription1.setText("");

                            }
                            else
                            {
                                // getActivity() returns null if the fragment has been detached
                                // before the reply arrives; then there is no screen to show it on.
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(),res,Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // A non-JSON reply, a missing result array, an empty array or a
                            // missing res all land here and are only logged, so the user sees
                            // nothing.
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
                params.put("messagetype",messagetype);
                params.put("description",description);

                //returning parameters
                return params;
            }
        };
        // The queue is built from the activity context on first use and kept in the field for
        // later submits.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
