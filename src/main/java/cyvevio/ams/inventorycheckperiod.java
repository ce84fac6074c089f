/*
 * Lets the user pick one or more inventory item names from a multi-select spinner filled from the
 * server, enter a check duration, and POST both for the account. onCreate reads the account email
 * from a local file, starts the name fetch, reads the language file for labels, and wires the two
 * buttons. The selection is shared through item1, a comma-joined string of names. The selection
 * listener and the preselect in getspinner write it, and the submit check and senddata read it. An
 * empty item1 means nothing is selected.
 */
package cyvevio.ams;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixrerix.widget.MultiSpinner;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class inventorycheckperiod extends AppCompatActivity {
    TextView addprotitle,selname1,entercheckduration;
    EditText entercheckduration1;
    Spinner selname;
    private ArrayList<String> arrayname;
    Button cancel,submit;
    /**
     * Holds the "result" array from the latest name fetch.
     */
    JSONArray peoples = null;
    /**
     * item1 holds the selected names joined by commas, for example "A,C"; an empty string blocks
     * submission.
     */
    String item1,strlaguage,straccount;static final int READ_BLOCK_SIZE = 100;
    private MultiSpinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * Joins the checked names in adapter order. Example: names A, B, C with flags
     * [true,false,true] build "A,C," and the trailing comma is then dropped.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    String selectedItem = adapter.getItem(i);
                    builder.append(selectedItem).append(",");
                }
            }
            // drop the trailing comma; nothing selected leaves the selection empty
            if (builder.length() > 0) {
                item1=builder.toString().substring(0, builder.toString().length()-1);
            } else {
                item1="";
            }
            // Echoes the new selection back to the user.
            Toast.makeText(inventorycheckperiod.this, item1,
                    Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventorycheckperiod);
        // Initialised to "" so the file readers can append and the submit check sees no selection
        // until one is made.
        straccount="";
        item1="";
        strlaguage="";
        arrayname = new ArrayList<String>();
        selname = (Spinner) findViewById(R.id.selname1);
        entercheckduration1=(EditText)findViewById(R.id.entercheckduration1);
        cancel=(Button)findViewById(R.id.cancel);
        submit=(Button)findViewById(R.id.submit1);
        addprotitle=(TextView)findViewById(R.id.addprotitle);
        selname1=(TextView)findViewById(R.id.selname);
        entercheckduration=(TextView)findViewById(R.id.entercheckduration);
        FileInputStream fileIn1 = null;
        spinner = (MultiSpinner) findViewById(R.id.spinnerMulti);
        // The account email comes from "useraccount.txt", read in 100-char chunks; if the file is
        // missing, straccount stays "" and the name fetch posts an empty email.
        try {fileIn1=openFileInput("useraccount.txt");
            InputStreamReader InputRead1= new InputStreamReader(fileIn1);
            char[] inputBuffer1= new char[READ_BLOCK_SIZE];
            int charRead1;
            while ((charRead1=InputRead1.read(inputBuffer1))>0)
            {// char to string conversion
                String readstring1=String.copyValueOf(inputBuffer1,0,charRead1);
                straccount +=readstring1;}
            InputRead1.close();}
        catch (Exception e)
        {e.printStackTrace();}
        // adapter is assigned only at the end of onCreate, after this call. Volley delivers the
        // response on the main thread, so it cannot run until onCreate has returned and adapter
        // exists.
        getspinner();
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
        // Any value other than "Tamil", including "", uses the English labels.
        if (strlaguage.equals("English"))
        {eng();}
        else if (strlaguage.equals("Tamil"))
        {tam();}
        else{eng();}
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity on top of this screen; nothing is submitted.
                Intent intent=new Intent(inventorycheckperiod.this,MainActivity.class);
                startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs at least one selected name and a non-empty duration. An empty
                // duration only turns the hint red, and no request is sent.
                if(!item1.toString().equals(""))
                {
                    if(entercheckduration1.getText().length()!=0)
                    {senddata();}
                    else{entercheckduration1.setHintTextColor(Color.RED);}

                }
                else
                {Toast.makeText(getApplicationContext(), "Please select items",
                        Toast.LENGTH_LONG).show();}
            }
        });
        // Starts empty; getspinner's response adds the names to it and then attaches it to the
        // multi-spinner.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

    }
    public void eng()
    {
        addprotitle.setText("Inventory Check Period");
        selname1.setText("Select Items");
        entercheckduration.setText("Enter Check Duration");
        cancel.setText("Cancel");
        submit.setText("Submit");
    }
    /**
     * The duration label keeps its English text in this language too.
     */
    public void tam()
    {
        addprotitle.setText("சரக்கு சோதனை காலம்");
        selname1.setText("பொருட்களைத் தேர்ந்தெடுக்கவும்");
        entercheckduration.setText("Enter Check Duration");
        cancel.setText("ரத்து");
        submit.setText("சமர்ப்பிக்க");
    }
    /**
     * Posts the account email and adds each returned "sname" to the adapter, skipping empty names
     * so that blank options never appear.
     */
    private void getspinner() {
        final String Email=straccount.toString();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://agrodata.example/app/android/getinventoryname2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    peoples = jsonObject.getJSONArray("result");
                    for(int i=0;i<peoples.length();i++){
                        JSONObject json = peoples.getJSONObject(i);
                        String idsubmitted = json.getString("sname");
                        if (idsubmitted != null && !idsubmitted.isEmpty()) {
                            adapter.add(idsubmitted);
                        }
                    }
                    spinner.setAdapter(adapter, false, onSelectedListener);
                    // The first item is preselected; setSelected does not run the listener, so
                    // item1 is set to it here.
                    boolean[] selectedItems = new boolean[adapter.getCount()];
                    // An empty result leaves item1 unchanged, which is "" after onCreate, so
                    // submit asks the user to select items.
                    if (selectedItems.length > 0) {
                        selectedItems[0] = true; // select first item
                        item1 = adapter.getItem(0);
                    }
                    spinner.setSelected(selectedItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please try again",
                        Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",Email);
                return params;
            }
        };

        // Each call builds its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the email, the comma-joined names as "name", and the duration text exactly as typed as
     * "number".
     */
    private void senddata() {
        final String Email=straccount.toString();
        final String name=item1.toString();
        final String number=entercheckduration1.getText().toString();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,"https://agrodata.example/app/android/updateinventoryperiod.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw response is shown before it is parsed, whatever the outcome.
                Toast.makeText(getApplicationContext(), response,
                        Toast.LENGTH_LONG).show();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject collegeData = jsonArray.getJSONObject(0);
                    String res = collegeData.getString("res");
                    // Only an exact "yes" returns to MainActivity; any other "res" text is shown
                    // to the user, and the form stays open for another try.
                    if(res.equals("yes"))
                    {
                        Intent intent=new Intent(inventorycheckperiod.this,MainActivity.class);
                        startActivity(intent);
                    }
                    else
                    {Toast.makeText(getApplicationContext(), res,
                            Toast.LENGTH_LONG).show();}

                } catch (JSONException e) {
                    // An unparsable response leaves the form as it is, after the raw toast above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please try again",
                        Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",Email);
                params.put("name",name);
                params.put("number",number);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    class classname implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent1, View view,
                                   int position, long id) {

            item1 = parent1.getItemAtPosition(position).toString();
            if(item1.equals("Select Items" )||item1.equals("பொருட்களைத் தேர்ந்தெடுக்கவும்"))
            {
                item1="";
            }
            else{
                item1 = parent1.getItemAtPosition(position).toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
