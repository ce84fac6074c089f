/*
 * Shows crop listings from a server in a list, with crop, location and month filters, and lets the
 * user register interest in one listing. On creation it reads the stored account and language from
 * private files, then sends two POST requests on one shared Volley queue: one fills the filter
 * spinners, the other fills the list with every listing. The spinner listeners keep the chosen
 * filters in fields, and the search button sends them in a third request whose reply replaces the
 * list. Each row can open a detail screen or post an interest record built from the account and
 * that row.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class traders extends Fragment {
    /**
     * Chunk size in chars for reading the two stored files; a longer file is read in several
     * passes and the chunks are joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * item1, item2 and item3 hold the current crop, location and month filters, where "" means no
     * filter. cropname and seedingdate hold the row last tapped for interest. straccount and
     * strlaguage hold the file contents.
     */
    String item1,item2,item3,cropname,seedingdate,straccount,strlaguage;
    private ArrayList<String> arraycropname;
    private ArrayList<String> arraylocation;
    private ArrayList<String> arraymonth;
    ListView alltraders;
    Spinner selcropname,sellocation,selmonth;
    /**
     * One map per result row, filled in step with tradersList.
     */
    ArrayList<HashMap<String, String>> personList;
    /**
     * Backing list given to MyListAdapter1; the adapter keeps this same list object, so clearing
     * it here also empties the adapter's data.
     */
    List<traderslist> tradersList;
    /**
     * Last parsed "result" array; each response overwrites it and uses it only inside its own
     * callback.
     */
    JSONArray peoples = null;
    Button search;
    TextView tradertitle;
    /**
     * Created on the first request and shared by all four request types.
     */
    RequestQueue requestQueue;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.traderspage, container, false);
        // Fields are reset on each view creation, so a recreated view starts with no filters and
        // empty lists.
        straccount = "";
        item1 = "";
        item2 = "";
        item3 = "";
        cropname = "";
        seedingdate = "";
        strlaguage = "";
        arraycropname = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        arraymonth = new ArrayList<String>();
        tradersList = new ArrayList<>();
        personList = new ArrayList<HashMap<String, String>>();
        selcropname = (Spinner) v.findViewById(R.id.selcropname);
        sellocation = (Spinner) v.findViewById(R.id.sellocation);
        selmonth = (Spinner) v.findViewById(R.id.selmonth);
        search = (Button) v.findViewById(R.id.search);
        alltraders = (ListView) v.findViewById(R.id.alltraders);
        tradertitle = (TextView)v.findViewById(R.id.tradertitle);
        InputStreamReader InputRead = null;
        String readstring = "";
        try {
            // Reads the whole account file and appends each chunk; if the file is missing, the
            // exception is printed and straccount stays "", which senddata later sends as the
            // email.
            final FileInputStream fileIn = getActivity().openFileInput("useraccount.txt");
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests are asynchronous. Volley delivers replies on the main thread, which is
        // busy in this method, so strlaguage below is already set when getspinner's reply checks
        // it.
        getspinner();
        getvalue();
        InputStreamReader irlaguage = null;
        String laguage = "";
        try {
            // Same chunked read as the account file; a missing file leaves strlaguage as "", which
            // falls through to the English labels.
            final FileInputStream fileIn = getActivity().openFileInput("userlaguage.txt");
            irlaguage = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead = irlaguage.read(inputBuffer)) > 0) {
                laguage = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += laguage;
            }
            irlaguage.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an exact "Tamil" gives Tamil labels; "English", an empty string or any other value
        // gives English.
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
        // Clearing both lists and detaching the adapter before the request makes the search reply
        // replace the current rows rather than add to them.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personList.clear();
                tradersList.clear();
                alltraders.setAdapter(null);
                getspinnervalue();
            }
        });
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue exists only once a request has been sent; stopping it here halts its
        // dispatching when the fragment goes away.
        if (requestQueue != null) requestQueue.stop();
    }
    /**
     * Sets the filter title, the button text and the activity title in English; tam does the same
     * in Tamil. Both need the views found in onCreateView.
     */
    public void eng()
    {
        tradertitle.setText("FILTER BY CROP/LOCATION");
        search.setText("Search");
        getActivity().setTitle("Traders");
    }
    public void tam()
    {
        tradertitle.setText("பயிர் அல்லது இடம் மூலம் வடிகட்டி");
        search.setText("தேடு");
        getActivity().setTitle("வர்த்தகர்கள்");
    }
    /**
     * Fetches the filter choices with an empty POST body and fills the three spinners from the
     * reply's "result" array.
     */
    private void getspinner()
    {
        StringRequest stringRequest = new StringRequest(Request.Method .POST, "https://api.example/app/android/gettradersspinner.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return; // the fragment was left before the reply
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    peoples = jsonObject.getJSONArray("result");
                    // Each spinner gets a placeholder at index 0 in the chosen language; the
                    // listeners compare against these exact strings to turn the placeholder into
                    // "".
                    if (strlaguage.equals("English")) {
                        arraycropname.add("Select Crop Name");
                        arraylocation.add("Select Location");
                        arraymonth.add("Select Month");
                    }
                       else if (strlaguage.equals("Tamil")) {
                        arraycropname.add("பயிர் பெயரை தேர்ந்தெடுக்கவும்");
                        arraylocation.add("இருப்பிடம் தேர்ந்தெடுக்கவும்");
                        arraymonth.add("மாதம் தேர்ந்தெடுக்கவும்");
                    }
                    else{
                        arraycropname.add("Select Crop Name");
                        arraylocation.add("Select Location");
                        arraymonth.add("Select Month");
                    }
                    // Empty values are skipped per column, so the spinners can differ in length: a
                    // row with scropname "A", slocation "" and smonth "B" adds A to crops and B to
                    // months only. getString throws on a missing key, which ends the loop before
                    // any adapter is set.
                    for (int i = 0; i < peoples.length(); i++) {
                        JSONObject collegeData = peoples.getJSONObject(i);
                        String scropname = collegeData.getString("scropname");
                        String slocation = collegeData.getString("slocation");
                        String smonth = collegeData.getString("smonth");
                        if (scropname != null && !scropname.isEmpty()) {
                            arraycropname.add(scropname);
                        }
                        if (slocation != null && !slocation.isEmpty()) {
                            arraylocation.add(slocation);
                        }
                        if (smonth != null && !smonth.isEmpty()) {
                            arraymonth.add(smonth);
                        }
                    }
                    selcropname.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraycropname));
                    selcropname.setOnItemSelectedListener(new classcropname());
                    sellocation.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraylocation));
                    sellocation.setOnItemSelectedListener(new classlocation());
                    selmonth.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arraymonth));
                    selmonth.setOnItemSelectedListener(new classmonth());
                } catch (JSONException ex) {
                    ex.printStackTrace();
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
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Reuses the queue if another request already created it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Stores the chosen crop in item1 and turns either language's placeholder into "", so a search
     * sends no crop filter. classlocation and classmonth do the same for item2 and item3.
     */
    class classcropname implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item1 = parent1.getItemAtPosition(position).toString();
            if (item1.equals("Select Crop Name") || item1.equals("பயிர் பெயரை தேர்ந்தெடுக்கவும்"))
            {
                item1 = "";
            }
            else
            {
                item1 = parent1.getItemAtPosition(position).toString();
            }
        }
        /**
         * The last chosen value stays in item1.
         */
        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    class classlocation implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item2 = parent1.getItemAtPosition(position).toString();
            if (item2.equals("Select Location") || item2.equals("இருப்பிடம் தேர்ந்தெடுக்கவும்"))
            {
                item2 = "";
            }
            else
            {
                item2 = parent1.getItemAtPosition(position).toString();
            }
        }
        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    class classmonth implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent1, View view, int position, long id) {
            item3 = parent1.getItemAtPosition(position).toString();
            if (item3.equals("Select Month") || item3.equals("மாதம் தேர்ந்தெடுக்கவும்"))
            {
                item3 = "";
            }
            else
            {
                item3 = parent1.getItemAtPosition(position).toString();
            }
        }
        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    /**
     * Loads every listing with an empty POST body and shows them all before any filter is used.
     */
    private void getvalue()
    {
        StringRequest stringRequest = new StringRequest(Request.Method .POST, "https://api.example/app/android/gettradersvalue.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return; // the fragment was left before the reply
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each row must have all five keys. A missing one makes getString throw; the
                    // catch then ends parsing, keeping the rows already added to the lists but
                    // setting no adapter.
                    peoples = jsonObject.getJSONArray("result");
                    for (int j = 0; j < peoples.length(); j++)
                    {
                        JSONObject collegeData = peoples.getJSONObject(j);
                        String ecategory =collegeData.getString("ecategory");
                        String elocation =collegeData.getString("elocation");
                        String eseedinddate =collegeData.getString("eseedinddate");
                        String eharvestdate =collegeData.getString("eharvestdate");
                        String equantity =collegeData.getString("equantity");
                        HashMap<String, String> persons = new HashMap<>();
                        persons.put("ecategory",ecategory);
                        persons.put("elocation",elocation);
                        persons.put("eseedinddate",eseedinddate);
                        persons.put("eharvestdate",eharvestdate);
                        persons.put("equantity",equantity);
                        personList.add(persons);
                        traderslist traderslist = new traderslist(ecategory, elocation, eseedinddate, eharvestdate, equantity);
                        tradersList.add(traderslist);
                    }
                    // A new adapter over the shared tradersList replaces whatever the list showed.
                    MyListAdapter1 adapter = new MyListAdapter1(getActivity(), R.layout.listtraders, tradersList);
                    alltraders.setAdapter(adapter);
                    ListAdapter listAdapter = alltraders.getAdapter();
                    // With no rows the height is left unchanged, so it keeps whatever value it had
                    // before.
                    if (listAdapter != null && listAdapter.getCount() > 0) {
                        // Measures each row at the list's current width and sets the ListView
                        // height to their sum plus the dividers between rows, so all rows are laid
                        // out at full height. For example, 3 rows of 120 px with a 2 px divider
                        // give 360 + 2 * 2 = 364 px. Before the list is laid out getWidth() is 0,
                        // so rows are measured against an AT_MOST 0 width.
                        int desiredWidth = View.MeasureSpec.makeMeasureSpec(alltraders.getWidth(), View.MeasureSpec.AT_MOST);
                        int totalHeight = 0;
                        View view = null;
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            // getView inflates a new row on every call, so the view passed back in
                            // is not reused; only its measured height counts.
                            view = listAdapter.getView(i, view, alltraders);
                            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                            totalHeight += view.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = alltraders.getLayoutParams();
                        params.height = totalHeight + (alltraders.getDividerHeight() * (listAdapter.getCount() - 1));
                        alltraders.setLayoutParams(params);
                        alltraders.requestLayout();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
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
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Sends the current filters and fills the list with the matching rows; an empty string stands
     * for no filter on that field.
     */
    private void getspinnervalue() {
        // Copied into finals because Volley calls getParams later, when it sends the request; the
        // values sent are the ones at tap time, not any later spinner change.
        final String scropname = item1.toString();
        final String slocation = item2.toString();
        final String smonth = item3.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/app/android/gettradersspinnervalue.php" ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return; // the fragment was left before the reply
                        // The raw reply text is shown before it is parsed.
                        Toast.makeText(getActivity(), response,Toast.LENGTH_LONG).show();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            peoples = jsonObject.getJSONArray("result");
                            // Same row parsing and height sizing as getvalue; because the search
                            // click has cleared the lists, only the matching rows remain.
                            for (int j = 0; j < peoples.length(); j++)
                            {
                                JSONObject collegeData = peoples.getJSONObject(j);
                                String ecategory =collegeData.getString("ecategory");
                                String elocation =collegeData.getString("elocation");
                                String eseedinddate =collegeData.getString("eseedinddate");
                                String eharvestdate =collegeData.getString("eharvestdate");
                                String equantity =collegeData.getString("equantity");
                                HashMap<String, String> persons = new HashMap<>();
                                persons.put("ecategory",ecategory);
                                persons.put("elocation",elocation);
                                persons.put("eseedinddate",eseedinddate);
                                persons.put("eharvestdate",eharvestdate);
                                persons.put("equantity",equantity);
                                personList.add(persons);
                                traderslist traderslist = new traderslist(ecategory, elocation, eseedinddate, eharvestdate, equantity);
                                tradersList.add(traderslist);
                            }
                            MyListAdapter1 adapter = new MyListAdapter1(getActivity(), R.layout.listtraders, tradersList);
                            alltraders.setAdapter(adapter);
                            ListAdapter listAdapter = alltraders.getAdapter();
                            if (listAdapter != null && listAdapter.getCount() > 0) {
                                int desiredWidth = View.MeasureSpec.makeMeasureSpec(alltraders.getWidth(), View.MeasureSpec.AT_MOST);
                                int totalHeight = 0;
                                View view = null;
                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    view = listAdapter.getView(i, view, alltraders);
                                    view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                    totalHeight += view.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = alltraders.getLayoutParams();
                                params.height = totalHeight + (alltraders.getDividerHeight() * (listAdapter.getCount() - 1));
                                alltraders.setLayoutParams(params);
                                alltraders.requestLayout();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("scropname", scropname);
                params.put("slocation", slocation);
                params.put("smonth", smonth);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Builds each row from the traderslist at its position and wires the row's two buttons. It
     * reads from the list passed in, which here is the fragment's tradersList.
     */
    public class MyListAdapter1 extends ArrayAdapter<traderslist> {
        Context context;
        int resource;
        List<traderslist> tradersList;
        public MyListAdapter1(Context context, int resource, List<traderslist> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.tradersList = heroList;
        }
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A new row is inflated every time and convertView is ignored, so each call returns a
            // fresh view.
            View view = layoutInflater.inflate(resource, null, false);
            TextView txcropname = view.findViewById(R.id.cropname);
            TextView txlocation = view.findViewById(R.id.txlocation2);
            TextView txseedingdate = view.findViewById(R.id.txseedingdate2);
            TextView txharvestdate = view.findViewById(R.id.txharvestdate2);
            TextView txquantity = view.findViewById(R.id.txquantity2);
            Button viewdetails = view.findViewById(R.id.viewdetails);
            Button interest = view.findViewById(R.id.interest);
            // Declared final so the click listeners below keep this row's own entry.
            final traderslist hero = tradersList.get(position);
            txcropname.setText(hero.getcategory());
            txlocation.setText(hero.getlocation());
            txseedingdate.setText(hero.getseedinddate());
            txharvestdate.setText(hero.getharvestdate());
            txquantity.setText(hero.getquantity());
            // Opens tradersview with the row's crop name and seeding date as the extras "cropname"
            // and "seedingdate".
            viewdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(),tradersview.class);
                    intent.putExtra("cropname",hero.getcategory());
                    intent.putExtra("seedingdate",hero.getseedinddate());
                    startActivity(intent);

                }
            });
            interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the row's values into the fields that senddata reads straight away, so
                    // the row just tapped is the one posted.
                    cropname = hero.getcategory();
                    seedingdate = hero.getseedinddate();
                    senddata();
                }
            });
            return view;
        }
    }
    /**
     * Posts an interest record made of the stored account string as "email" plus the tapped row's
     * crop name and seeding date.
     */
    private void senddata() {
        // Copied into finals so the later getParams call sends the values from this tap, even if
        // another row is tapped first.
        final String email = straccount.toString();
        final String ecropname = cropname.toString();
        final String eseedingdate = seedingdate.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/app/android/traderinterest.php" ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return; // the fragment was left before the reply
                        try
                        {
                            // Reads "res" from the first object in "result"; an empty array or a
                            // missing key throws, and no message is shown. "yes" gives the
                            // thank-you toast, and any other value is shown as the server sent it.
                            String res = new JSONObject(response).getJSONArray("result").getJSONObject(0).getString("res");
                            if(res.equals("yes"))
                            {
                                Toast.makeText(getActivity(),"Thanks for Your Interest",Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(getActivity(),res,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("ecropname", ecropname);
                params.put("eseedingdate", eseedingdate);
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
