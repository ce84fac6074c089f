/*
 * Builds the employee start page. It reads the account and the language from two private files,
 * labels the page in Tamil or English, then sends two POST requests that fill the full-time and
 * part-time grids. Both loads and the add-employee check send the account read at creation as the
 * email parameter, so the files must be read before any request starts. Each response fills its
 * own list and grid, but both assign the shared peoples array. Rows in either grid are built by
 * bindrow, which opens employeedetails with the row's eempid; the add button asks the server first
 * and opens addemployee only on a yes.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Employee start page: the account's full-time and part-time employees in two grids. Tapping an
 * employee opens employeedetails for that employee; the add button opens addemployee once the
 * account may add records.
 */
public class employee extends Fragment {

    /**
     * Size of the char buffer used to read the stored account and language files; a longer file is
     * read in several passes and joined.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Account and language text read from private files; both start as empty strings, so a missing
     * file leaves them empty rather than null.
     */
    String straccount,strlaguage;
    TextView txfulltime,txparttime;
    GridView fulltimegrid,parttimegrid;
    ImageView noitems,noitems2;
    Button empaddemployee;
    /**
     * Backing lists for the two grids; each adapter is handed the same list object that its
     * response loop filled.
     */
    List<listemployee> listitems;
    List<listemployee2> listitems2;
    /**
     * Last result array parsed; both grid responses assign it, so once both arrive it holds
     * whichever came last.
     */
    JSONArray peoples = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.employeepage,container,false);
        // Reset on each view creation because the file reads append to these strings; without the
        // reset, a recreated view would join the old text to the new.
        straccount = "";
        strlaguage = "";
        // Fresh lists for each view, so a recreated view does not show each employee twice.
        listitems = new ArrayList<>();
        listitems2 = new ArrayList<>();
        txfulltime = (TextView) v.findViewById(R.id.txfulltime);
        txparttime = (TextView) v.findViewById(R.id.txparttime);
        fulltimegrid = (GridView) v.findViewById(R.id.fulltimegrid);
        parttimegrid = (GridView) v.findViewById(R.id.parttimegrid);
        noitems = (ImageView) v.findViewById(R.id.noitems);
        noitems2 = (ImageView) v.findViewById(R.id.noitems2);
        empaddemployee = (Button) v.findViewById(R.id.empaddemployee);
        // Reads useraccount.txt in blocks of READ_BLOCK_SIZE chars; for example, a 130-char file
        // gives reads of 100 and 30, then read returns -1 and the loop stops. A missing file
        // raises FileNotFoundException, which the catch absorbs, leaving straccount empty.
        try{
            FileInputStream fileIn=getActivity().openFileInput("useraccount.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0) {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same block read for the language file; any failure leaves strlaguage empty, which
        // selects English below.
        try {
            FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0) {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact text Tamil picks the Tamil labels; any other content, including a
        // trailing newline or an empty file, falls through to English.
        if(strlaguage.equals("Tamil")){
            tam();
        }else{
            eng();
        }
        empaddemployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkaddemployee();
            }
        });
        // Both loads run after straccount is filled because each captures it as the email
        // parameter when called; the two requests are independent and may answer in either order.
        getval1();
        getval2();
        return v;
    }

    /**
     * Sets the English labels and the activity title; it must run after the views are looked up.
     */
    public void eng(){
        txfulltime.setText("Full Time Employee");
        txparttime.setText("Part Time Employee");
        empaddemployee.setText("Add Employee");
        getActivity().setTitle("Employee");
    }

    /**
     * Tamil counterpart of eng, touching the same three views and the activity title.
     */
    public void tam(){
        txfulltime.setText("முழு நேர பணியாளர்");
        txparttime.setText("பகுதி நேர பணியாளர்");
        empaddemployee.setText("பணியாளர் சேர்க்க");
        getActivity().setTitle("பணியாளர்");
    }

    /**
     * Posts the account email and fills the full-time grid from a result array of objects carrying
     * eempid, eempimage and eempname.
     */
    private void getval1(){
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropdesk.example/app/android/getfulltimeempdetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String results=jsonObject.getString("result");
                            // getString on an array returns its JSON text, so an empty result
                            // compares equal to [] and shows the noitems image instead of the
                            // grid. A missing result key, or a row missing one of the three
                            // fields, throws JSONException, which ends the handler before the
                            // adapter is set.
                            if(!results.equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String eempid = collegeData.getString("eempid");
                                    String eempimage = collegeData.getString("eempimage");
                                    String eempname = collegeData.getString("eempname");
                                    listitems.add(new listemployee(eempid,eempimage,eempname));
                                }
                                // The adapter is set only after every row is added, so the grid
                                // draws the complete list at once.
                                fulltimegrid.setAdapter(new MyListAdapter1(getActivity(), R.layout.listemployeerow, listitems));
                            }else{
                                fulltimegrid.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);
                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            // Volley calls this when it builds the request body, so the email sent is the value
            // captured when getval1 ran.
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        // Each call builds its own Volley queue from the activity context, so this must run while
        // the fragment is attached and getActivity is not null.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Part-time twin of getval1: same email parameter and response shape, but it fills listitems2,
     * parttimegrid and noitems2.
     */
    private void getval2(){
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropdesk.example/app/android/getparttimeempdetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String results=jsonObject.getString("result");
                            if(!results.equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String eempid = collegeData.getString("eempid");
                                    String eempimage = collegeData.getString("eempimage");
                                    String eempname = collegeData.getString("eempname");
                                    listitems2.add(new listemployee2(eempid,eempimage,eempname));
                                }
                                parttimegrid.setAdapter(new MyListAdapter2(getActivity(), R.layout.listemployeerow, listitems2));
                            }else{
                                parttimegrid.setVisibility(View.GONE);
                                noitems2.setVisibility(View.VISIBLE);
                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server whether this account may add a record; the reply's first result object
     * carries the res field.
     */
    private void checkaddemployee() {
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cropdesk.example/app/android/checkproducedetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getJSONArray("result").getJSONObject(0).getString("res");
                            // A yes opens addemployee; any other res text is shown to the user as
                            // a long toast. An empty result array makes getJSONObject(0) throw,
                            // and nothing is shown.
                            if (res.equals("yes")) {
                                Intent intent = new Intent(getActivity(), addemployee.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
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
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Row builder shared by both grid adapters: it inflates the row layout without a parent, loads
     * the photo, sets the name and makes the whole row open employeedetails with the given eempid.
     */
    private View bindrow(Context context, int resource, String image, String name, final String eempid){
        View view = LayoutInflater.from(context).inflate(resource, null, false);
        CircleImageView img = (CircleImageView) view.findViewById(R.id.empphoto);
        TextView txname = (TextView) view.findViewById(R.id.empname);
        // An empty image path becomes null because Picasso rejects an empty path string, while a
        // null path just shows the placeholder; not_available also stands in when loading fails.
        Picasso.with(getActivity())
                .load(image.isEmpty() ? null : image)
                .placeholder(R.drawable.not_available)
                .error(R.drawable.not_available)
                .into(img);
        txname.setText(name);
        // The listener captures eempid, so each row keeps the id of the employee it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),employeedetails.class);
                intent.putExtra("eempid",eempid);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Adapter for the full-time grid; getView hands the work to bindrow, so row layout and click
     * handling live in one place.
     */
    public class MyListAdapter1 extends ArrayAdapter<listemployee> {

        Context context;
        int resource;
        List<listemployee> heroList;

        public MyListAdapter1(Context context, int resource, List<listemployee> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // position indexes heroList, the same list getval1 filled, so it runs from zero to one
            // less than that list's size.
            listemployee hero = heroList.get(position);
            return bindrow(context, resource, hero.getempimage(), hero.getempname(), hero.getempid());
        }
    }

    /**
     * Part-time counterpart of MyListAdapter1; it differs only in element type and is bound to
     * listitems2.
     */
    public class MyListAdapter2 extends ArrayAdapter<listemployee2> {

        Context context;
        int resource;
        List<listemployee2> heroList;

        public MyListAdapter2(Context context, int resource, List<listemployee2> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            listemployee2 hero = heroList.get(position);
            return bindrow(context, resource, hero.getempimage(), hero.getempname(), hero.getempid());
        }
    }
}
