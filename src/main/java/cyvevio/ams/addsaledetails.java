/*
 * Collects one sale record through a chain of screens inside a single activity, then posts it to a
 * web endpoint. The string currentplace names the screen now shown. Each Next button checks its
 * input, hides the current layout and reveals the next one, and onBackPressed walks the same chain
 * in reverse. Location choices come from one Volley POST keyed by the stored login email. Crop
 * rows come from a second POST, sent after the date step with the chosen location. Submit sends
 * the form fields together with the crop id and seed date saved when a crop row is tapped.
 */
package cyvevio.ams;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addsaledetails extends AppCompatActivity {

    /**
     * Form state shared across screens: straccount holds the login email and item5 the chosen
     * location, which is empty while the prompt row is selected. strlaguage holds the text read
     * from the language file, stcropid and stseeddate come from the tapped crop row, and stdate is
     * built at the date step.
     */
    String straccount,item5,strlaguage,stcropid,stseeddate,stdate;
    Spinner sellocation;
    /**
     * Holds the last parsed result array; the response handlers of getspinner and getcropdetails
     * each overwrite it.
     */
    JSONArray peoples = null;
    private ArrayList<String> arraylocation;
    private ArrayList<String> arraycropdetails;
    /**
     * Static list that backs the crop ListView through ActorAdapter3. It is cleared before each
     * crop request, so rows do not pile up when the date step is passed more than once.
     */
    static ArrayList<Actors> actorsList;
    ActorAdapter3 adapter;
    ListView listexpcropdetails;
    TextView title;
    Button btsubmit;
    RelativeLayout relactualamount,relpaidamount,relcrop,reldescription,relquantity;
    StringBuffer responseText,responseText2;
    TextView Description,quantity,txlocation;
    EditText Description1,quantity1,edpaidamount,edactualamount;
    DatePickerDialog datePickerDialog;
    EditText eddate;
    /**
     * Names the visible screen: location, date, crop, description, quantity, actualamount or
     * receivedamount, in that forward order. The Next buttons, the crop row click and
     * onBackPressed all read or set it, so a new screen needs a name here and a matching branch in
     * each of them.
     */
    String currentplace;
    DatePicker datePicker1;
    ScrollView scrdate;
    Button btlocationnext,btdatenext,btdescriptionnext,btquantitynext,btactualnext;
    TextView amountinrs,titleactualamount,titlepaidamount,titledate;
    private Animation fab_open;
    RelativeLayout rellocation;
    /**
     * Number of chars taken from the language file per read call; a longer file is read in several
     * chunks that are joined together.
     */
    static final int READ_BLOCK_SIZE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsaledetails);
        // Every string starts empty so the equality checks below never meet null, and the form
        // begins on the location screen.
        straccount = "";
        item5="";
        strlaguage="";
        stcropid = "";
        stseeddate = "";
        stdate="";
        currentplace="location";
        arraylocation = new ArrayList<>();
        arraycropdetails = new ArrayList<String>();
        actorsList=new ArrayList<>();
        responseText = new StringBuffer();
        responseText2 = new StringBuffer();
        sellocation = (Spinner) findViewById(R.id.txsellocation1);
        listexpcropdetails = (ListView) findViewById(R.id.expcropdetails2);
        Description1 = (EditText) findViewById(R.id.Description1);
        quantity1 = (EditText) findViewById(R.id.quantity1);
        txlocation = (TextView) findViewById(R.id.txlocation);
        Description = (TextView) findViewById(R.id.Description);
        quantity = (TextView) findViewById(R.id.quantity);
        amountinrs = (TextView) findViewById(R.id.amountinrs);
        rellocation = (RelativeLayout) findViewById(R.id.rellocation);
        btlocationnext=(Button) findViewById(R.id.btlocationnext);
        scrdate=(ScrollView) findViewById(R.id.scrdate);
        titledate=(TextView) findViewById(R.id.titledate);
        eddate=(EditText) findViewById(R.id.eddate);
        datePicker1=(DatePicker)findViewById(R.id.datePicker1);
        btdatenext=(Button) findViewById(R.id.btdatenext);
        relcrop=(RelativeLayout)findViewById(R.id.relcrop);
        title=(TextView)findViewById(R.id.title);
        reldescription=(RelativeLayout) findViewById(R.id.reldescription);
        btdescriptionnext=(Button) findViewById(R.id.btdescriptionnext);
        relquantity=(RelativeLayout) findViewById(R.id.relquantity);
        btquantitynext=(Button) findViewById(R.id.btquantitynext);
        relactualamount=(RelativeLayout) findViewById(R.id.relactualamount);
        titleactualamount=(TextView) findViewById(R.id.titleactualamount);
        edactualamount=(EditText) findViewById(R.id.edactualamount);
        btactualnext=(Button) findViewById(R.id.btactualnext);
        relpaidamount=(RelativeLayout) findViewById(R.id.relpaidamount);
        titlepaidamount=(TextView) findViewById(R.id.titlepaidamount);
        edpaidamount=(EditText)findViewById(R.id.edpaidamount);
        btsubmit=(Button)findViewById(R.id.btsubmit);
        fab_open=AnimationUtils.loadAnimation(this,R.anim.fab_open);

        // The login email stored under myloginapp, or an empty string if none is stored; that
        // value is sent as is with every request.
        SharedPreferences shared_account = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount= shared_account.getString("email", "");

        // The location request goes out before the language file is read. Its response handler
        // still sees strlaguage filled in, because Volley delivers responses on the main thread,
        // which runs them only after onCreate has returned.
        getspinner();

        btsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text or the exact text 0 is rejected, so a value such as 00 goes
                // straight to senddata. The description, quantity and actual amount steps use the
                // same check.
                if(edpaidamount.getText().toString().equals("0")||edpaidamount.getText().length()==0) {
                    edpaidamount.setHintTextColor(Color.RED);
                    edpaidamount.setError("Enter The  Amount!");
                }
                else{
                    senddata();
                }
            }
        });
        // Read the user's chosen language from local storage
        try {
            FileInputStream fIn = openFileInput("userlaguage.txt");
            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            // read returns -1 at end of file, which ends the loop. If the file is missing,
            // openFileInput throws, the catch logs it and strlaguage stays empty, which selects
            // English below.
            while ((charRead = isr.read(inputBuffer)) > 0) {
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matching is exact, so any other file content, including text with a trailing newline,
        // falls through to English.
        if (strlaguage.equals("English")) {
            eng();
        } else if (strlaguage.equals("Tamil")) {
            tam();
        } else {
            eng();
        }
        btlocationnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item5 stays empty until a real location is picked, because classlocation maps
                // either prompt row back to an empty string.
                if(!(item5.toString().equals(""))) {
                    currentplace = "date";
                    rellocation.setVisibility(View.GONE);
                    scrdate.setVisibility(View.VISIBLE);
                    scrdate.startAnimation(fab_open);
                }
                else{
                    Toast.makeText(getApplicationContext(), "Plese Select Location", Toast.LENGTH_LONG).show();
                }
            }
        });
        btdatenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months start at 0, hence the +1. Fields are not zero padded, so month
                // index 2 on day 7 gives year-3-7.
                stdate=(datePicker1.getYear())+"-"+(datePicker1.getMonth()+1)+"-"+(datePicker1.getDayOfMonth());
                currentplace = "crop";
                scrdate.setVisibility(View.GONE);
                relcrop.setVisibility(View.VISIBLE);
                relcrop.startAnimation(fab_open);
                // The list is cleared before fetching so a repeat visit to the crop screen shows
                // only the new result. The response handler fills it again and binds a new
                // adapter.
                actorsList.clear();
                getcropdetails();
            }
        });
        btdescriptionnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Description1.getText().toString().equals("0")||Description1.getText().length()==0) {
                    Description1.setHintTextColor(Color.RED);
                    Description1.setError("Enter The Description!");
                }
                else{
                    currentplace="quantity";
                    reldescription.setVisibility(View.GONE);
                    relquantity.setVisibility(View.VISIBLE);
                    relquantity.startAnimation(fab_open);
                }
            }
        });
        btquantitynext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(quantity1.getText().toString().equals("0")||quantity1.getText().length()==0) {
                    quantity1.setHintTextColor(Color.RED);
                    quantity1.setError("Enter The Quantity!");
                }
                else{
                    currentplace="actualamount";
                    relquantity.setVisibility(View.GONE);
                    relactualamount.setVisibility(View.VISIBLE);
                    relactualamount.startAnimation(fab_open);
                }
            }
        });
        btactualnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edactualamount.getText().toString().equals("0")||edactualamount.getText().length()==0) {
                    edactualamount.setHintTextColor(Color.RED);
                    edactualamount.setError("Enter The Actual Amount!");
                }
                else{
                    currentplace="receivedamount";
                    relactualamount.setVisibility(View.GONE);
                    relpaidamount.setVisibility(View.VISIBLE);
                    relpaidamount.startAnimation(fab_open);
                }
            }
        });
    }
    /**
     * Sets the activity title; this and the Tamil branch set the same English text.
     */
    public void eng() {
        addsaledetails.this.setTitle("ADD SALE DETAILS");
    }
    public void tam() {
        addsaledetails.this.setTitle("ADD SALE DETAILS");
    }

    /**
     * Posts the email, then fills the location spinner with a prompt row in the chosen language
     * followed by each non-empty slocation from the result array. If the reply has no result array
     * or a row has no slocation, the JSONException is logged and no adapter is set, which leaves
     * the spinner empty. Network errors are ignored.
     */
    private void getspinner() {
        final String email = straccount.toString() ;
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/getaddemployeelocation.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    peoples = jsonObject.getJSONArray("result");
                    if (strlaguage.equals("English")) {
                        arraylocation.add("Select Location");
                    } else if (strlaguage.equals("Tamil")) {
                        arraylocation.add("இருப்பிடம் தேர்ந்தெடுக்கவும்");
                    } else {
                        arraylocation.add("Select Location");
                    }
                    for (int i = 0; i < peoples.length(); i++) {
                        JSONObject collegeData = peoples.getJSONObject(i);

                        String slocation = collegeData.getString("slocation");

                        // Empty names are dropped so that, after the prompt row, the spinner holds
                        // only real locations.
                        if(slocation!=null&&!slocation.isEmpty()){
                            arraylocation.add(slocation);
                        }

                    }
                    sellocation.setAdapter(new ArrayAdapter<String>(addsaledetails.this ,android.R.layout.simple_spinner_dropdown_item,arraylocation));
                    sellocation.setOnItemSelectedListener(new classlocation());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the email and the chosen location. For each result row with a non-empty cropname, it
     * adds an Actors entry carrying name, image path, id and seed date to actorsList, then binds a
     * new ActorAdapter3 to the list view. If a row lacks any of the four keys, the loop stops with
     * a logged JSONException; rows added before it stay in actorsList, but no adapter is set for
     * that reply.
     */
    private void getcropdetails() {
        final String email = straccount.toString()  ;
        // Values are captured into finals now because getParams runs later, when Volley sends the
        // request.
        final String location = item5.toString() ;
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/getaddexpensecategory.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    peoples = jsonObject.getJSONArray("result");

                    arraycropdetails.add("Select crop_name");

                    for (int i = 0; i < peoples.length(); i++) {
                        JSONObject collegeData = peoples.getJSONObject(i);

                        String cropname = collegeData.getString("cropname");
                        String cropimg = collegeData.getString("cropimg");
                        String cropid = collegeData.getString("cropid");
                        String seeddate = collegeData.getString("seeddate");

                        if(cropname!=null&&!cropname.isEmpty()){
                            arraycropdetails.add(cropname);
                            Actors actor = new Actors();
                            actor.setName(cropname);
                            actor.setImage(cropimg);
                            actor.setid(cropid);
                            actor.setdate(seeddate);
                            actorsList.add(actor);
                        }
                    }

                    adapter = new ActorAdapter3(getApplicationContext(), R.layout.listcrop, actorsList);
                    listexpcropdetails.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<String, String>();
                params.put("email", email);
                params.put("location", location);
                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Snapshots every field into final locals and posts them together with the email. From the
     * reply it reads result[0].res: yes opens MainActivity, and any other value is shown in a
     * toast. The raw reply is toasted first in every case, a reply without that JSON shape is only
     * logged after that toast, and a network failure shows Please try again.
     */
    private void senddata() {
        final String email = straccount.toString() ;
        final String location = item5.toString() ;
        final String date = stdate.toString() ;
        final String description= Description1.getText().toString();
        final String quantity= quantity1.getText().toString() ;
        // stcropid and stseeddate are set only by tapping a crop row. That tap is the only way to
        // reach the description step, so both are filled by the time the submit button can be
        // reached.
        final String seed_date= stseeddate.toString() ;
        final String scropid= stcropid.toString() ;
        final String sactualamount= edactualamount.getText().toString() ;
        final String sreceivedamount= edpaidamount.getText().toString() ;
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://agriportal.example/app/android/submitsaledetails.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String res;
                    JSONArray peoples = jsonObject.getJSONArray("result");
                    JSONObject jsonObject2 = peoples.getJSONObject(0);
                    res = jsonObject2.getString("res");
                    if(res.equals("yes")) {
                        Intent intent = new Intent(addsaledetails.this, MainActivity.class);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                    }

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
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params=new HashMap<String, String>();
                params.put("email", email);
                params.put("date", date);
                params.put("location", location);
                params.put("description", description);
                params.put("quantity", quantity);
                params.put("seed_date", seed_date);
                params.put("scropid", scropid);
                params.put("sactualamount",sactualamount);
                params.put("sreceivedamount",sreceivedamount);
                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    // Steps back through the entry form one screen at a time
    @Override
    public void onBackPressed() {
        // From the first screen, back opens MainActivity and finishes this activity. Every other
        // branch shows the previous screen. The description, quantity and both amount branches
        // clear the input of the screen being left, while the date and crop branches clear the
        // description. The chosen location and the date picker keep their values.
        if (currentplace.toString().equals("location")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else if (currentplace.toString().equals("date")) {
            currentplace = "location";
            rellocation.setVisibility(View.VISIBLE);
            rellocation.startAnimation(fab_open);
            scrdate.setVisibility(View.GONE);
            Description1.setText("");
        }
        else if (currentplace.toString().equals("crop")) {
            currentplace = "date";
            scrdate.setVisibility(View.VISIBLE);
            scrdate.startAnimation(fab_open);
            relcrop.setVisibility(View.GONE);
            Description1.setText("");
        }
        else if (currentplace.toString().equals("description")) {
            currentplace = "crop";
            relcrop.setVisibility(View.VISIBLE);
            relcrop.startAnimation(fab_open);
            reldescription.setVisibility(View.GONE);
            Description1.setText("");
        }
        else if (currentplace.toString().equals("quantity")) {
            currentplace = "description";
            reldescription.setVisibility(View.VISIBLE);
            reldescription.startAnimation(fab_open);
            relquantity.setVisibility(View.GONE);
            quantity1.setText("");
        }
        else if (currentplace.toString().equals("actualamount")) {
            currentplace = "quantity";
            relactualamount.setVisibility(View.GONE);
            edactualamount.setText("");
            relquantity.setVisibility(View.VISIBLE);
            relquantity.startAnimation(fab_open);
        }
        else if (currentplace.toString().equals("receivedamount")) {
            currentplace = "actualamount";
            relpaidamount.setVisibility(View.GONE);
            edpaidamount.setText("");
            relactualamount.setVisibility(View.VISIBLE);
            relactualamount.startAnimation(fab_open);
        }
    }
    /**
     * Copies the picked spinner text into item5, or empties it when the prompt row of either
     * language is picked. This way the location step's check and the crop and sale requests never
     * receive a prompt row as a location.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent1, View view, final int position, long id) {
            item5 = parent1.getItemAtPosition(position).toString();
            if (!item5.equals("Select Location") && !item5.equals("இருப்பிடம் தேர்ந்தெடுக்கவும்")) {
                item5 = parent1.getItemAtPosition(position).toString();
            } else {
                item5 = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Binds actorsList entries to the listcrop layout, showing each crop's name and image. Tapping
     * a row stores its id and seed date in the activity fields and moves the form to the
     * description screen.
     */
    public class ActorAdapter3 extends ArrayAdapter<Actors> {

        LayoutInflater vi;
        int Resource;
        private ArrayList<Actors> actorsList;
        ViewHolder holder;
        /**
         * The list passed to the constructor, which is the activity's actorsList; getView reads
         * each row from it by position.
         */
        ArrayList<Actors> actorList;

        public ActorAdapter3(Context context, int resource, ArrayList<Actors> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            actorList = objects;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            Actors item = getItem(position);
            // A recycled row keeps its ViewHolder in the view tag, so the three findViewById
            // lookups run only when a row is first inflated.
            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(Resource, null);

                holder.imageview = (CircleImageView) v.findViewById(R.id.cropimage);
                holder.tvName = (TextView) v.findViewById(R.id.txcropname);
                holder.linercrop = (LinearLayout) v.findViewById(R.id.linercrop);

                v.setTag(holder);

            } else {
                holder = (ViewHolder) v.getTag();
            }

            // The listener is set again on every bind, because a recycled row now shows a
            // different position and its old listener would store another crop's id and seed date.
            holder.linercrop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stcropid = actorList.get(position).getid();
                    stseeddate = actorList.get(position).getdate();
                    currentplace="description";
                    relcrop.setVisibility(View.GONE);
                    reldescription.setVisibility(View.VISIBLE);
                    reldescription.startAnimation(fab_open);
                }
            });

            holder.tvName.setText(actorList.get(position).getName());
            // The same placeholder is used while loading and when the image fails to load, so a
            // missing or bad URL still shows a picture; an empty path is passed as none.
            Picasso.with(addsaledetails.this).load(actorList.get(position).getImage().isEmpty() ? null : actorList.get(position).getImage()).placeholder(R.drawable.not_available).error(R.drawable.not_available).into(holder.imageview);

            return v;

        }

        /**
         * Caches one row's name text, click area and image view between binds.
         */
        class ViewHolder {

            public TextView tvName;
            public LinearLayout linercrop;
            public CircleImageView imageview;

        }

    }
}
