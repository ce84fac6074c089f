/*
 * Shows the user's inventory items for checking and posts back each item's status, counted
 * quantity and comment. On creation it reads the account name, posts it to fetch the item list,
 * turns each JSON entry into a listcheckinventory row, shows the rows through MyListAdapter1 and
 * stretches the ListView to the height of all rows. Each row's spinner and two text fields write
 * straight into the row objects as the user edits, and the submit button joins the id, quantity,
 * comment and status of every row into four comma-separated strings for senddata. A "yes" reply
 * restarts the screen so the list reloads; any other reply is shown as a toast.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class checkinventory extends AppCompatActivity {
    String straccount,val;
    ListView list;
    int count;
    /**
     * Holds the "result" array from the most recent list response.
     */
    JSONArray peoples = null;
    /**
     * The same list instance is passed to MyListAdapter1 and kept in its static field, so row
     * edits made through the adapter are visible here too.
     */
    List<listcheckinventory> heroList;
    String selectedmark,message,promessage;
    ArrayList<String> selectedAnswers,selectestatus,selectedquantity;
    ArrayList<String> selectedid;
    int sendcount,subcount;
    String strlaguage;
    /**
     * Comma-joined per-row values built by the submit listener and posted by senddata; each string
     * lists the rows in the same order.
     */
    String stid,stavailable,stcomments,ststatus;
    /**
     * Static fields outlive this activity instance, which is why onCreate resets them.
     */
    static int po;
    /**
     * Holds the last spinner choice made in any row, not one value per row.
     */
    static String item1;
    TextView listpro,listcheck;
    Button submit,cancel;
    /**
     * Rebuilt for every row in getView; each row's spinner adapter keeps its own list, so
     * replacing this field does not change earlier rows.
     */
    static ArrayList<String> arraysports;
    /**
     * Characters read per call; e.g. a 250-character file arrives as reads of 100, 100 and 50.
     */
    static final int READ_BLOCK_SIZE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkinventory);

        // The strings start empty because the read loops append to them.
        straccount ="";
        val ="";
        count=0;
        selectedmark ="";
        message ="";
        promessage ="";
        sendcount=0;
        subcount=1;
        strlaguage="";
        stid="";
        stavailable="";
        stcomments="";
        ststatus="";
        po=0;
        item1="";
        heroList = new ArrayList<>();
        selectedAnswers = new ArrayList<String>();
        selectedid = new ArrayList<String>();
        selectestatus = new ArrayList<String>();
        selectedquantity = new ArrayList<String>();

        list=(ListView)findViewById(R.id.listmedi);
        listpro=(TextView) findViewById(R.id.listpro);
        listcheck=(TextView) findViewById(R.id.listcheck);
        submit = (Button) findViewById(R.id.submit);
        cancel = (Button) findViewById(R.id.cancel);
        //Get LocalStorage Data
        try {
            InputStreamReader InputRead = null;
            // If the file is absent the exception is only logged and an empty account name is
            // posted by listget.
            FileInputStream fileIn = openFileInput("useraccount.txt"); //Account Name
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                straccount += readstring;
            }

            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts an asynchronous request; the rows appear only when its response arrives, after
        // onCreate has returned.
        listget();

        // Opens MainActivity without finishing this screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(checkinventory.this,MainActivity.class);
                startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Cleared on each tap so a second submit rebuilds the strings instead of appending to
             // the first.
             stid="";
                stavailable="";
                stcomments="";
                ststatus="";
                // The static list is set only by the adapter constructor in listget's response, so
                // this loop needs the list to have loaded.
                for(int i=0;i<MyListAdapter1.heroList.size();i++)
                {
                    // The first row starts each string and later rows add a comma first; e.g. ids
                    // 4 and 9 with quantities "3" and "1,2" give stid "4,9" and stavailable
                    // "3,1;2".
                    if(stid.equals(""))
                    {
                        stid=MyListAdapter1.heroList.get(i).getid();
                        stavailable=MyListAdapter1.heroList.get(i).getavailablequantity().replace(",", ";");
                        stcomments=MyListAdapter1.heroList.get(i).getreason().replace(",", ";");
                        ststatus=MyListAdapter1.heroList.get(i).getinvcheck();

                    }
                    else
                    {
                        // All four strings are joined with commas in the same row order, so the
                        // server pairs them by position; a comma typed into a comment or quantity
                        // is sent as ';' so it cannot shift the later rows.
                        stid=stid+","+MyListAdapter1.heroList.get(i).getid();
                        stavailable=stavailable+","+MyListAdapter1.heroList.get(i).getavailablequantity().replace(",", ";");
                        stcomments=stcomments+","+MyListAdapter1.heroList.get(i).getreason().replace(",", ";");
                        ststatus=ststatus+","+MyListAdapter1.heroList.get(i).getinvcheck();
                    }


                }

                // Shows the joined status string before the request is sent.
                Toast.makeText(getApplicationContext(),ststatus,Toast.LENGTH_LONG).show();
               senddata();


            }
        });
        //////Language///////
        try {
            InputStreamReader InputRead = null;
            FileInputStream fileIn = openFileInput("userlaguage.txt"); //Language
            InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int charRead;
            String readstring;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                readstring = String.copyValueOf(inputBuffer, 0, charRead);
                strlaguage += readstring;
            }

            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comparison is exact, so an empty or unrecognised language falls back to English.
        if(strlaguage.equals("English") )
        {
            eng();
        }
        else if(strlaguage.equals("Tamil") )
        {
            tam();
        }
        else
        {
            eng();
        }
    }
    /**
     * Only the two button labels change with the language; the row contents come from the server.
     */
    public void eng()
    {
        cancel.setText("Cancel");
        submit.setText("Submit");
    }
    public void tam()
    {
        cancel.setText("\u0bb0\u0ba4\u0bcd\u0ba4\u0bc1");
        submit.setText("\u0b9a\u0bae\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95");
    }
    private void listget()
    {
        // The account name read in onCreate identifies whose items the server returns.
        final String email = straccount.toString();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/getinventoryname.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Each entry must carry all six string keys; a missing one raises
                            // JSONException, leaving the rows already added in heroList while no
                            // adapter is set.
                            peoples = jsonObject.getJSONArray("result");

                            for(int i =0;i<peoples.length();i++){
                                JSONObject collegeData = peoples.getJSONObject(i);
                                String sid=collegeData.getString("sid");
                                String simage=collegeData.getString("simage");
                                String snextinventory=collegeData.getString("snextinventory");
                                String savailablequantity=collegeData.getString("savailablequantity");
                                String squantity=collegeData.getString("squantity");
                                String sinvcheck=collegeData.getString("sinvcheck");
                                listcheckinventory parent=new listcheckinventory();
                                parent.setid(sid);
                                parent.setimage(simage);
                                parent.setnextinventory(snextinventory);
                                parent.setavailablequantity(savailablequantity);
                                parent.setquantity(squantity);
                                parent.setinvcheck(sinvcheck);
                                // The server sends no comment, so each reason starts empty and
                                // untouched rows submit an empty comment.
                                parent.setreason("");

                                heroList.add(parent);

                            }
                            // The adapter receives heroList itself, which links the activity's
                            // list and the adapter's static list to one object.
                            MyListAdapter1 adapter = new MyListAdapter1(checkinventory.this, R.layout.listchekinventory, heroList);
                            list.setAdapter(adapter);
                            ListAdapter listAdapter =list.getAdapter();
                            count=listAdapter.getCount();


                            // Measure the height
                            if (listAdapter == null || listAdapter.getCount() <= 0) {
                                return;
                            }

                            // Each row is measured against the list's width, with no height limit,
                            // to get its natural height.
                            int desiredWidth = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.AT_MOST);
                            int totalHeight = 0;
                            View view = null;

                            for (int i = 0; i < listAdapter.getCount(); i++) {
                                // getView ignores the view passed in and inflates a new row each
                                // time, so these measuring calls build throwaway rows.
                                view = listAdapter.getView(i, view, list);
                                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                                totalHeight += view.getMeasuredHeight();
                            }

                            ViewGroup.LayoutParams params = list.getLayoutParams();
                            //Fit the list height to all rows
                            params.height = totalHeight + (list.getDividerHeight() * (listAdapter.getCount() - 1));
                            list.setLayoutParams(params);
                            list.requestLayout();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Failures are ignored, so the list simply stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();//Creating Map String Params.
                params.put("email", email);

                return params;
            }

        };
        // A new queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    private void senddata() {
        final String email = straccount.toString();
        // The joined strings are copied when senddata runs, so getParams posts the values built by
        // that submit tap.
        final String eid = stid.toString();
        final String estatus =ststatus.toString();
        final String ereason = stcomments.toString();
        final String equantity = stavailable.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/android/updatecheckinventory.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray result = jsonObj.getJSONArray("result");
                                String resp = result.getJSONObject(0).getString("res");
                                if(resp.equals("yes"))
                                {
                                  // Starting this screen again and finishing the current one
                                  // reloads the list with the server's updated values.
                                  Intent intent=new Intent(checkinventory.this,checkinventory.class);
                                  startActivity(intent);
                                  finish();

                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), resp, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs on network failure or an error status; the joined values are not
                        // kept for a retry.
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();//Creating Map String Params.
                params.put("email", email);
                params.put("eid", eid);
                params.put("estatus",estatus);
                params.put("ereason", ereason);
                params.put("equantity", equantity);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }


    /**
     * Being a static nested class, it reaches the activity's static fields item1 and arraysports
     * but none of its instance fields.
     */
    public static class MyListAdapter1 extends ArrayAdapter<listcheckinventory> {
        Context context;
        int resource;
        /**
         * Shared with the submit listener, which reads the rows from here; each new adapter
         * replaces the reference.
         */
        static List<listcheckinventory> heroList;

        public MyListAdapter1(Context context, int resource, List<listcheckinventory> heroList) {
            super(context, resource, heroList);
            this.context=context;
            this.resource = resource;
            MyListAdapter1.heroList = heroList;
        }

        @Override
        @NonNull
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A fresh row is inflated on every call, so each row gets new listeners bound to its
            // own position.
            View view = layoutInflater.inflate(resource, null, false);
            final CircleImageView  imginv = (CircleImageView) view.findViewById(R.id.imginv);
            TextView txtargetinventory2 = (TextView) view.findViewById(R.id.txtargetinventory2);
            final Spinner selstatus = (Spinner) view.findViewById(R.id.selstatus);
            final EditText edavailablequantity = (EditText) view.findViewById(R.id.edavailablequantity);
            TextView txquantity = (TextView) view.findViewById(R.id.txquantity);
            final EditText edcomments = (EditText) view.findViewById(R.id.edcomments);

            final listcheckinventory hero = heroList.get(position);
            // Options are ordered so the row's current status is first and selected by default;
            // "checked" puts "available" first, and any other status leaves the spinner with no
            // options and the row's status unchanged.
            arraysports= new ArrayList<String>();
            if(hero.getinvcheck().equals("missing"))
            {
                arraysports.add("missing");
                arraysports.add("available");
                arraysports.add("borrowed");
            }
            else if(hero.getinvcheck().equals("borrowed"))
            {
                arraysports.add("borrowed");
                arraysports.add("missing");
                arraysports.add("available");
            }
            else if(hero.getinvcheck().equals("checked"))
            {
                arraysports.add("available");
                arraysports.add("borrowed");
                arraysports.add("missing");
            }






            // Once the spinner is laid out, Android reports its initial selection to the listener
            // below, so the first option is written back to the row; a "checked" row becomes
            // "available" without user action.
            selstatus.setAdapter(new ArrayAdapter(getContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    arraysports));
            selstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    item1 = adapterView.getItemAtPosition(i).toString();
                    // Writes the choice into the row at this view's position, which is what submit
                    // later sends as the status.
                    heroList.get(position).setinvcheck(item1.toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            txtargetinventory2.setText(hero.getnextinventory());
            edavailablequantity.setText(hero.getavailablequantity());
            txquantity.setText(hero.getquantity());
            // Picasso rejects an empty path, while a null one shows the placeholder drawable.
            Picasso.with(getContext()).load(hero.getimage().isEmpty() ? null : hero.getimage())
                    .placeholder(R.drawable.not_available)
                    .error(R.drawable.not_available)   // optional
                    .into(imginv);
            // Text is set before the watcher is attached, so this initial value does not trigger a
            // write back to the row.
            edavailablequantity.setText(heroList.get(position).getavailablequantity());

            edavailablequantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every change stores the full field text on the row, unvalidated, as the
                    // quantity submit will send.
                    heroList.get(position).setavailablequantity(edavailablequantity.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            edcomments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Comments go only into the row's reason; the field is not pre-filled from it
                    // when the row view is built.
                    heroList.get(position).setreason(edcomments.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });





            return view;
        }
        /**
         * Stores the chosen item in item1, turning the "status" entry into an empty string.
         */
        class classsports implements AdapterView.OnItemSelectedListener {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item1 = parent.getItemAtPosition(position).toString();



                if (item1.equals("status")) {
                    item1 = "";
                } else {
                    item1 = parent.getItemAtPosition(position).toString();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }


    }
    }
