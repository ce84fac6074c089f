/*
 * Shows the user's notifications as a tappable list and opens the screen matching each one.
 * onCreate reads the account from useraccount.txt, posts it as the email field to the notification
 * script, then reads userlaguage.txt to pick an English or Tamil title. The reply's result array
 * is flattened into heroList, one row per non-empty message field, and handed to MyListAdapter1,
 * which shares that list. A tap dispatches on the row's type string.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class notification extends AppCompatActivity {

    /**
     * Rows to display, filled in the response handler of listget; MyListAdapter1 keeps a reference
     * to this same list.
     */
    List<Hero> heroList;
    ListView listnoti;
    TextView titlenoti;
    /**
     * Chars read per call from the text files; a 250-char file arrives as 100, 100 and 50, then
     * read returns -1 and the loop stops.
     */
    static final int READ_BLOCK_SIZE = 100;
    String straccount;
    String strlaguage;
    JSONArray peoples = null;
    /**
     * One map per result element, holding only that element's non-empty message fields under their
     * JSON key names.
     */
    ArrayList<HashMap<String, String>> personList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Both start empty because the read loops append with +=; starting from null would prefix
        // the text with null.
        straccount="";
        strlaguage="";
        heroList = new ArrayList<>();
        personList = new ArrayList<>();

        listnoti = (ListView)findViewById(R.id.listnoti);
        titlenoti = (TextView)findViewById(R.id.titlenoti);

        try {
            // If the file is absent, openFileInput throws, the catch below runs, and straccount
            // stays empty, so an empty email is posted.
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];

            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }

            InputRead.close();

        }
        catch (Exception e) {

            e.printStackTrace();
        }

        // Runs after the account read because listget copies straccount at call time; the request
        // is asynchronous, so onCreate continues without waiting.
        listget();

        try
        {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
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
        // Exact, case-sensitive match: tamil, Tamil with a trailing newline, or a missing file all
        // fall through to English.
        if(strlaguage.equals("English")){
            eng();

        }
        else if(strlaguage.equals("Tamil")){
            tam();

        }
        else {
            eng();
        }

    }

    public void eng(){
        this.setTitle("Notification");
    }

    public void tam(){
        this.setTitle("அறிவிப்பு");
    }

    /**
     * Posts the account as email and, on reply, turns each result element into rows and installs
     * the adapter; nothing is shown until the reply arrives.
     */
    private void listget() {
        final String email = straccount.toString();

        // Volley delivers onResponse on the main thread, so the handler can set the list adapter
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/notification.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A body that is not a JSON object, or lacks result, throws here and
                            // the list stays blank.
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");


                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject collegeData = peoples.getJSONObject(i);
                                // getString throws if an element lacks any of these eight keys,
                                // ending parsing there; earlier rows stay in heroList but no
                                // adapter is set.
                                String ecrop = collegeData.getString("ecrop");
                                String eharvest = collegeData.getString("eharvest");
                                String ewarranty = collegeData.getString("ewarranty");
                                String einventory = collegeData.getString("einventory");
                                String etype = collegeData.getString("etype");
                                String eid = collegeData.getString("eid");
                                String epack = collegeData.getString("epack");
                                String eexpense = collegeData.getString("eexpense");
                                HashMap<String, String> persons = new HashMap<>();

                                // Each non-empty field becomes its own row with the element's
                                // etype and eid, in order crop, harvest, warranty, inventory,
                                // pack, expense; ecrop and eexpense set with etype watering gives
                                // two watering rows.
                                if((ecrop != null) && !ecrop.isEmpty())
                                {
                                    heroList.add(new Hero(ecrop,etype,eid));
                                    persons.put("ecrop", ecrop);

                                }
                                if((eharvest != null) && !eharvest.isEmpty())
                                {
                                    heroList.add(new Hero(eharvest,etype,eid));
                                    persons.put("eharvest", eharvest);
                                }
                                if((ewarranty != null) && !ewarranty.isEmpty())
                                {
                                    heroList.add(new Hero(ewarranty,etype,eid));
                                    persons.put("ewarranty", ewarranty);
                                }
                                if((einventory != null) && !einventory.isEmpty())
                                {
                                    heroList.add(new Hero(einventory,etype,eid));
                                    persons.put("einventory", einventory);
                                }
                                if((epack != null) && !epack.isEmpty())
                                {
                                    // Pack rows get an empty id; their tap handler opens the
                                    // upgrade fragment and never reads it.
                                    heroList.add(new Hero(epack,etype,""));
                                    persons.put("epack", epack);
                                }
                                if((eexpense != null) && !eexpense.isEmpty())
                                {
                                    heroList.add(new Hero(eexpense,etype,eid));
                                    persons.put("eexpense", eexpense);
                                }
                                // Added even when every field was empty, so personList gets one
                                // map per array element.
                                personList.add(persons);

                            }

                            // Built once, after every element is parsed; the adapter wraps
                            // heroList itself rather than a copy.
                            MyListAdapter1 adapter = new MyListAdapter1(notification.this, R.layout.listnotification, heroList);
                            listnoti.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };

        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(notification.this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Inner class, not static, so the row click handlers can call startActivity,
     * getSupportFragmentManager and getApplicationContext of the enclosing activity.
     */
    public class MyListAdapter1  extends ArrayAdapter<Hero> {

        Context context;
        int resource;
        List<Hero> heroList;

        public MyListAdapter1(Context context, int resource, List<Hero> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);

            TextView textViewtablets = view.findViewById(R.id.listnotival);
            LinearLayout linernotification = view.findViewById(R.id.linernotification);


            final Hero hero = heroList.get(position);
            textViewtablets.setText(hero.getcategory());
            linernotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the exact type string; watering and harvest both open
                    // producedetatails with the row id as ecropid, and an unrecognized type does
                    // nothing.
                    if (hero.gettype().toString().equals("watering")){
                        Intent intent = new Intent(notification.this, producedetatails.class);
                        intent.putExtra("ecropid",hero.getid());
                        startActivity(intent);
                    }
                    else if (hero.gettype().toString().equals("harvest")) {
                        Intent intent = new Intent(notification.this, producedetatails.class);
                        intent.putExtra("ecropid",hero.getid());
                        startActivity(intent);
                    }

                    else if (hero.gettype().toString().equals("warranty")) {
                        // Warranty rows open no screen; the row text is shown again as a long
                        // toast.
                        Toast.makeText(getApplicationContext(), hero.getcategory(), Toast.LENGTH_LONG).show();
                    }
                    else if (hero.gettype().toString().equals("inventory")) {
                        // Inventory rows start checkinventory with no extras, so the row id is not
                        // passed on.
                        Intent intent = new Intent(notification.this, checkinventory.class);

                        startActivity(intent);
                    }
                    else if (hero.gettype().toString().equals("pack")) {
                        // upgrade is a Fragment, so it is shown over this screen.
                        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new upgrade()).addToBackStack(null).commit();
                    }
                    else if (hero.gettype().toString().equals("expense")) {
                        // Expense rows pass their id under expid, not ecropid.
                        Intent intent = new Intent(notification.this, updateexpensedetails2.class);
                        intent.putExtra("expid",hero.getid());
                        startActivity(intent);
                    }
                }
            });

            return view;
        }

    }


}
