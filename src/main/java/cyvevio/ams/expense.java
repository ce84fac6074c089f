/*
 * Builds the expense start page. It takes the account email from the myloginapp shared preferences
 * and the language from a private file, labels the page, then sends two POST requests that fill
 * the new-crop and harvested-crop grids with crop images. Each response fills its own list and
 * grid, but both assign the shared peoples array. Tapping a crop image in either grid goes through
 * opencrop, which starts expensedetails with that crop's ecropid. The account must be loaded
 * before getval1 and getval2 run, since each captures it when called.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expense start page: the user's new and harvested crops in two grids. Tapping a crop opens
 * expensedetails for that crop.
 */
public class expense extends Fragment {

    /**
     * Char buffer size for reading the language file in blocks.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * straccount holds the login email and strlaguage the stored language name; both begin empty
     * for each view.
     */
    String straccount,strlaguage;
    TextView txnewcrop,txharvestcrop;
    GridView newcropgrid,newharvestgrid;
    ImageView noitems,noitems2;
    List<listexpense> listitems;
    List<listexpense2> listitems2;
    /**
     * Shared by both responses; holds whichever result array was parsed last.
     */
    JSONArray peoples = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.expensepage,container,false);
        straccount = "";
        strlaguage = "";
        // Fresh lists for each view, so a recreated view does not list each crop twice.
        listitems = new ArrayList<>();
        listitems2 = new ArrayList<>();
        // The email key defaults to an empty string, so with no stored login the requests still go
        // out, sending an empty email.
        SharedPreferences pref = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = pref.getString("email","");
        txnewcrop = (TextView) v.findViewById(R.id.txnewcrop);
        txharvestcrop = (TextView) v.findViewById(R.id.txharvestcrop);
        newcropgrid = (GridView) v.findViewById(R.id.newcropgrid);
        newharvestgrid = (GridView) v.findViewById(R.id.newharvestgrid);
        noitems = (ImageView) v.findViewById(R.id.noitems);
        noitems2 = (ImageView) v.findViewById(R.id.noitems2);
        // Reads userlaguage.txt in 100-char blocks and joins them; a missing file is caught and
        // leaves strlaguage empty.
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
        // Exact match on Tamil; anything else, including an empty string, gives English labels.
        if(strlaguage.equals("Tamil")){
            tam();
        }else{
            eng();
        }
        // Called after straccount is set because each request captures the email at call time; the
        // responses may arrive in either order.
        getval1();
        getval2();
        return v;
    }

    /**
     * English labels for the two headings and the activity title; it must run after the views are
     * looked up.
     */
    public void eng(){
        txnewcrop.setText("New Crop");
        txharvestcrop.setText("Harvested Crop");
        getActivity().setTitle("Expense");
    }

    /**
     * Tamil labels for the same views and title; it also needs the views found first.
     */
    public void tam(){
        txnewcrop.setText("புதிய பயிர்");
        txharvestcrop.setText("அறுவடை பயிர்");
        getActivity().setTitle("செலவு");
    }

    /**
     * Posts the email and fills the new-crop grid from result objects carrying ecropid and
     * ecropimage.
     */
    private void getval1(){
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpensenewcrop.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String results=jsonObject.getString("result");
                            // An empty result array prints as [], which hides the grid and shows
                            // noitems; a missing key throws JSONException, and the handler stops
                            // before setting the adapter.
                            if(!results.equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String ecropid = collegeData.getString("ecropid");
                                    String ecropimage = collegeData.getString("ecropimage");
                                    listitems.add(new listexpense(ecropid,ecropimage));
                                }
                                // Set after the loop so the grid sees the whole list at once.
                                newcropgrid.setAdapter(new MyListAdapter1(getActivity(), R.layout.listexpensecrop, listitems));
                            }else{
                                newcropgrid.setVisibility(View.GONE);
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
            // Supplies the POST body with the email captured when getval1 was called.
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        // A new Volley queue is created for each request from the activity context, so the
        // fragment must be attached when this runs.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Harvest twin of getval1: same parameter and row fields, but it fills listitems2,
     * newharvestgrid and noitems2.
     */
    private void getval2(){
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://agri-portal.example/app/android/getexpenseharvestcrop.php",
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
                                    String ecropid = collegeData.getString("ecropid");
                                    String ecropimage = collegeData.getString("ecropimage");
                                    listitems2.add(new listexpense2(ecropid,ecropimage));
                                }
                                newharvestgrid.setAdapter(new MyListAdapter2(getActivity(), R.layout.listexpensecrop, listitems2));
                            }else{
                                newharvestgrid.setVisibility(View.GONE);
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
     * Single place both adapters use to open expensedetails, passing the crop id under the ecropid
     * extra.
     */
    private void opencrop(String ecropid){
        Intent intent = new Intent(getActivity(),expensedetails.class);
        intent.putExtra("ecropid",ecropid);
        startActivity(intent);
    }

    /**
     * Adapter for the new-crop grid: each cell is just the crop image, and only the image reacts
     * to taps, not the whole cell.
     */
    public class MyListAdapter1 extends ArrayAdapter<listexpense> {

        Context context;
        int resource;
        List<listexpense> heroList;

        public MyListAdapter1(Context context, int resource, List<listexpense> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a fresh cell on each call without attaching it to a parent; the grid adds
            // the returned view itself.
            View view = LayoutInflater.from(context).inflate(resource, null, false);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.expcropimg);
            final listexpense hero = heroList.get(position);
            // Loads the crop image, showing not_available both while loading and when loading
            // fails.
            Picasso.with(getActivity())
                    .load(hero.getecropimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)
                    .into(img);
            // hero is final so the listener can read it; each cell opens the crop it was built
            // for.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    opencrop(hero.getecropid());
                }
            });
            return view;
        }
    }

    /**
     * Harvested-crop adapter; it works the same as MyListAdapter1 but over listexpense2 items.
     */
    public class MyListAdapter2 extends ArrayAdapter<listexpense2> {

        Context context;
        int resource;
        List<listexpense2> heroList;

        public MyListAdapter2(Context context, int resource, List<listexpense2> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(resource, null, false);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.expcropimg);
            final listexpense2 hero = heroList.get(position);
            Picasso.with(getActivity())
                    .load(hero.getecropimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    opencrop(hero.getecropid());
                }
            });
            return view;
        }
    }
}
