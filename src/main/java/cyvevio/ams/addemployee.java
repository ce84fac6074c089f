/*
 * Collects a new employee's details on a form, optionally attaches a photo from the camera or
 * gallery, and posts everything to a remote registration endpoint with Volley. onCreate reads the
 * signed-in account and the chosen language from two private files, then labels the form and fills
 * the fixed spinners through eng() or tam(). After that it asks the server for the account's
 * locations with getspinner(). The spinner listeners write each selection into the item1 to item6
 * fields, turning a placeholder into an empty string. The submit button checks the required fields
 * and then calls senddata(), which reads those fields and the bitmap held in bp.
 */
package cyvevio.ams;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the add-employee form; its nested listener classes write straight into this
 * activity's fields, so the form's state lives in those fields and is read at submit time.
 */
public class addemployee extends AppCompatActivity {
    /**
     * Chunk size, in chars, for reading the private text files; a 250-char file is read in three
     * passes of 100, 100 and 50 chars.
     */
    static final int READ_BLOCK_SIZE=100;
    ImageView imgPreview;
    Button btnSelectImage;
    TextView txtUriPath;
    /**
     * Last photo decoded in onActivityResult; getStringImage encodes it in senddata whenever the
     * upload label is not empty.
     */
    Bitmap bp;
    DatePickerDialog datePickerDialog;
    Spinner selshifttype,selsalarytype,seldesignation,selgender,sellocation,txprooftype1;
    Button cancel,submit;
    EditText tlabourname,tage,tphonenumber,taddress,tproof,tdoj,tsalerrsmonth,tbankaccount,tinsurancenumber,tskillset;
    private int mYear, mMonth, mDay;
    TextView addemptitle,txlaborname,txsellocation,txage,txgender,txdesignation,txphone,txaddress,txproff,txdoj,txshifttype,txsalarytype,txsalaryrsmonth,txbankaccount,txinsurancenumber,txskillset,txupload;
    /**
     * straccount and strlaguage hold the contents of the two private files, img holds the encoded
     * photo sent to the server, and stdoj holds the joining date in year-month-day form as built
     * by the date picker.
     */
    String straccount,strlaguage,img,stdoj;
    /**
     * Location choices: a language-specific placeholder first, then the names returned by the
     * server, filled in getspinner's response handler.
     */
    private ArrayList<String> arraylocation;
    private ArrayList<String> arrayshifttype;
    private ArrayList<String> arraysalarytype;
    private ArrayList<String> arraydesignation;
    private ArrayList<String> arraygender;
    private ArrayList<String> arraytype;
    /**
     * Current spinner selections, with a placeholder stored as an empty string: item1 shift type,
     * item2 salary type, item3 designation, item4 gender, item5 location, item6 proof type.
     */
    String item1,item2,item3,item4,item5,item6;
    /**
     * Holds the "result" array from the last location response; senddata uses its own local of the
     * same name.
     */
    JSONArray peoples = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addemployee);
        // Starting every selection and buffer at an empty string lets the file reads append with
        // += and lets the later equals checks run before any spinner has reported a selection.
        item1="";
        item2="";
        item3="";
        item4="";
        item5="";
        item6="";
        straccount="";
        strlaguage="";
        img="";
        stdoj="";
        // The lists must exist before eng() or tam() add to them and before getspinner's response
        // adds locations.
        arraytype = new ArrayList<String>();
        arrayshifttype = new ArrayList<String>();
        arraysalarytype = new ArrayList<String>();
        arraydesignation = new ArrayList<String>();
        arraygender = new ArrayList<String>();
        arraylocation = new ArrayList<String>();
        btnSelectImage = (Button) findViewById(R.id.choosefile);
        txtUriPath = (TextView) findViewById(R.id.txuploadfile);
        selshifttype=(Spinner)findViewById(R.id.txshifttype1);
        selsalarytype=(Spinner)findViewById(R.id.txsalarytype1);
        seldesignation=(Spinner)findViewById(R.id.txdesignation1);
        selgender=(Spinner)findViewById(R.id.txgender1);
        sellocation=(Spinner)findViewById(R.id.txsellocation1);
        cancel = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.submit);
        tlabourname=(EditText)findViewById(R.id.txlaborname1);
        tage=(EditText)findViewById(R.id.txage1);
        tphonenumber=(EditText)findViewById(R.id.txphone1);
        taddress=(EditText)findViewById(R.id.txaddress1);
        tproof=(EditText)findViewById(R.id.txproff1);
        tdoj=(EditText)findViewById(R.id.txdoj1);
        tsalerrsmonth=(EditText)findViewById(R.id.txsalaryrsmonth1);
        tbankaccount=(EditText)findViewById(R.id.txbankaccount1);
        tinsurancenumber=(EditText)findViewById(R.id.txinsurancenumber1);
        tskillset=(EditText)findViewById(R.id.txskillset1);
        addemptitle=(TextView)findViewById(R.id.addemptitle);
        txlaborname=(TextView)findViewById(R.id.txlaborname);
        txsellocation=(TextView)findViewById(R.id.txsellocation);
        txage=(TextView)findViewById(R.id.txage);
        txgender=(TextView)findViewById(R.id.txgender);
        txdesignation=(TextView)findViewById(R.id.txdesignation);
        txphone=(TextView)findViewById(R.id.txphone);
        txaddress=(TextView)findViewById(R.id.txaddress);
        txproff=(TextView)findViewById(R.id.txproff);
        txdoj=(TextView)findViewById(R.id.txdoj);
        txshifttype=(TextView)findViewById(R.id.txshifttype);
        txsalarytype=(TextView)findViewById(R.id.txsalarytype);
        txsalaryrsmonth=(TextView)findViewById(R.id.txsalaryrsmonth);
        txbankaccount=(TextView)findViewById(R.id.txbankaccount);
        txinsurancenumber=(TextView)findViewById(R.id.txinsurancenumber);
        txskillset=(TextView)findViewById(R.id.txskillset);
        txupload=(TextView)findViewById(R.id.txupload);
        txprooftype1=(Spinner) findViewById(R.id.txprooftype1);
        imgPreview=(ImageView)findViewById(R.id.imageview);
        // Reads the account identifier; a missing file is caught and only logged, which leaves
        // straccount empty, and that empty value is then posted as the email.
        try{
            FileInputStream fileIn=openFileInput("useraccount.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            // read returns -1 at end of stream, so the loop stops there; each chunk is appended to
            // the account string.
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                straccount +=readstring;
            }
            InputRead.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reads the saved language the same way; any failure leaves strlaguage empty, which the
        // check below treats as English.
        try{
            FileInputStream fileIn=openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The language must be known before getspinner runs, because its response handler chooses
        // the location placeholder from the same string.
        if(strlaguage.equals("English")){
            eng();
        }else if(strlaguage.equals("Tamil")){
            tam();
        } else{
            eng();
        }

        // Tapping the joining-date field opens a picker that starts on today's date.
        tdoj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current date is stored in mYear, mMonth and mDay only to set the picker's
                // starting day.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(addemployee.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker gives a month index starting at 0, hence +1; day 5 of month
                        // index 2 gives a string ending in "-3-5" with no zero padding, and this
                        // form is the one posted to the server.
                        stdoj =year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat dateFormatprev = new SimpleDateFormat("yyyy-MM-dd");
                        Date d= null;
                        try {
                            d = dateFormatprev.parse(stdoj);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The unpadded string is parsed and formatted again so the field shows
                        // day-month-year with padding, for example "05-03-" followed by the year,
                        // while stdoj keeps the unpadded form.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        String temdate = dateFormat.format(d);
                        tdoj.setText(temdate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Opens the dialog that chooses between the camera and the gallery.
        btnSelectImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectImage();
            }
        });
        // Opens MainActivity; nothing typed on the form is sent.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent =new Intent(addemployee.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // Required fields are checked in a fixed order: name, location, age, gender, designation,
        // phone, address and proof type (a placeholder choice is stored as ""). The first failure
        // shows a toast and stops the check, and the remaining fields are sent without any check.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(tlabourname.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter the Name", Toast.LENGTH_LONG).show();
                }else {
                    if (item5.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Select Location",Toast.LENGTH_LONG).show();
                    } else if(tage.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Enter the Age", Toast.LENGTH_LONG).show();
                    }else {
                        if (item4.toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Select Gender",Toast.LENGTH_LONG).show();
                        } else if (item3.toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Select Designation",Toast.LENGTH_LONG).show();
                        } else {
                            if (tphonenumber.getText().toString().equals("")) {
                                Toast.makeText(getApplicationContext(), "Enter the Phone Number", Toast.LENGTH_LONG).show();
                            } else {
                                if (taddress.getText().toString().equals("")) {
                                    Toast.makeText(getApplicationContext(), "Enter the Address", Toast.LENGTH_LONG).show();
                                } else {
                                    if (item6.toString()=="") {
                                        Toast.makeText(getApplicationContext(), "Select Type", Toast.LENGTH_LONG).show();

                                    } else {
                                            // Only reached after every check above has passed;
                                            // senddata reads the same fields again when it builds
                                            // the request.
                                            senddata();

                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Starts the location request now that straccount and strlaguage are set; the location
        // spinner is filled later, when the response arrives.
        getspinner();
        // The proof-type list is the same in both languages, so it is built here and not in eng()
        // or tam().
        txprooftype1.setOnItemSelectedListener(new classtype());
        // "Type" is the placeholder that classtype maps to an empty item6, and submitting requires
        // a different choice.
        arraytype.add("Type");
        arraytype.add("Aadhar Card");
        arraytype.add("Voter Id");
        arraytype.add("Ration Card");
        arraytype.add("Driving License");
        ArrayAdapter<String> dataAdapterstype=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraytype);
        txprooftype1.setAdapter(dataAdapterstype);
    }
    /**
     * Stores the chosen proof type in item6 and stores an empty string when the placeholder "Type"
     * is selected.
     */
    class classtype implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item6 = parent.getItemAtPosition(position).toString();
            if (item6.equals("Type")) {
                item6 ="";
            } else {
                item6 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }
    /**
     * Sets the English labels and fills the shift, salary, designation and gender spinners with
     * English entries, each starting with a placeholder that its listener maps to an empty string.
     */
    public void eng(){
        addemptitle.setText("ADD EMPLOYEE DETAILS");
        txlaborname.setText("Labor Name*");
        txsellocation.setText("Select Location*");
        txage.setText("Age*");
        txgender.setText("Gender*");
        txdesignation.setText("Designation*");
        txphone.setText("Phone Number*");
        txaddress.setText("Address*");
        txproff.setText("Proof*");
        txdoj.setText("DOJ*");
        txshifttype.setText("Shift type*");
        txsalarytype.setText("Salery type*");
        txsalaryrsmonth.setText("Salary Rs/Month*");
        txbankaccount.setText("Bank Account*");
        txinsurancenumber.setText("Insurance Number*");
        txskillset.setText("Skill Set*");
        txupload.setText("Upload Employee Image*");
        btnSelectImage.setText("Choose File");
        cancel.setText("Cancel");
        submit.setText("Submit");
        // The listener is attached first, so the first selection reported after the adapter is set
        // is already recorded in item1.
        selshifttype.setOnItemSelectedListener(new classhifttype());
        arrayshifttype.add("Select Shift type");
        arrayshifttype.add("Full time");
        arrayshifttype.add("Part time");
        ArrayAdapter<String> dataAdaptersshifttype=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arrayshifttype);
        selshifttype.setAdapter(dataAdaptersshifttype);
        selsalarytype.setOnItemSelectedListener(new classalarytype());
        arraysalarytype.add("Select Salary type");
        arraysalarytype.add("Daily");
        arraysalarytype.add("Weekly");
        arraysalarytype.add("Monthly");
        ArrayAdapter<String> dataAdapterssaleryatype=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraysalarytype);
        selsalarytype.setAdapter(dataAdapterssaleryatype);
        seldesignation.setOnItemSelectedListener(new clasdesignation());
        arraydesignation.add("Select Designation");
        arraydesignation.add("Owner");
        arraydesignation.add("Employee");
        arraydesignation.add("Contractor");
        arraydesignation.add("Trader");
        arraydesignation.add("Advisor");
        arraydesignation.add("Electrician");
        arraydesignation.add("Tractor");
        arraydesignation.add("Plumber");
        arraydesignation.add("Earth Mover");
        arraydesignation.add("Mill");
        ArrayAdapter<String> dataAdapterssdesignation=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraydesignation);
        seldesignation.setAdapter(dataAdapterssdesignation);
        selgender.setOnItemSelectedListener(new clasgender());
        arraygender.add("Select Gender");
        arraygender.add("Male");
        arraygender.add("Female");
        ArrayAdapter<String> dataAdapterssgender=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraygender);
        selgender.setAdapter(dataAdapterssgender);
    }
    /**
     * Sets the Tamil labels and fills the same four spinners with Tamil entries; each first entry
     * is the placeholder that the matching listener class also checks for.
     */
    public void tam(){
        addemptitle.setText("\u0baa\u0ba3\u0bbf\u0baf\u0bbe\u0bb3\u0bb0\u0bcd \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0b9a\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        txlaborname.setText("\u0ba4\u0bc6\u0bbe\u0bb4\u0bbf\u0bb2\u0bbe\u0bb3\u0bb0\u0bcd \u0b87\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd\u0b9c\u0bcd");
        txsellocation.setText("\u0b87\u0b9f\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        txage.setText("\u0bb5\u0baf\u0ba4\u0bc1");
        txgender.setText("\u0baa\u0bbe\u0bb2\u0bbf\u0ba9\u0bae\u0bcd");
        txdesignation.setText("\u0baa\u0ba4\u0bb5\u0bbf");
        txphone.setText("\u0ba4\u0bc6\u0bbe\u0bb2\u0bc8\u0baa\u0bc7\u0b9a\u0bbf \u0b8e\u0ba3\u0bcd");
        txaddress.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bb0\u0bbf");
        txproff.setText("\u0baa\u0bcd\u0bb0\u0bc2\u0b83\u0baa\u0bcd");
        txdoj.setText("DOJ");
        txshifttype.setText("Shift \u0bb5\u0b95\u0bc8");
        txsalarytype.setText("\u0b9a\u0bae\u0bcd\u0baa\u0bb3\u0bae\u0bcd \u0bb5\u0b95\u0bc8 (\u0bb0\u0bc2)");
        txsalaryrsmonth.setText("\u0ba8\u0bbf\u0bb2\u0bc1\u0bb5\u0bc8\u0baf\u0bbf\u0bb2\u0bc1\u0bb3\u0bcd\u0bb3 \u0b9a\u0bae\u0bcd\u0baa\u0bb3\u0bae\u0bcd (\u0bb0\u0bc2)");
        txbankaccount.setText("\u0bb5\u0b99\u0bcd\u0b95\u0bbf \u0b95\u0ba3\u0b95\u0bcd\u0b95\u0bc1");
        txinsurancenumber.setText("\u0b95\u0bbe\u0baa\u0bcd\u0baa\u0bc0\u0b9f\u0bc1 \u0b8e\u0ba3\u0bcd");
        txskillset.setText("\u0ba4\u0bbf\u0bb1\u0ba9\u0bcd \u0ba4\u0bc6\u0bbe\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1");
        txupload.setText("\u0baa\u0ba3\u0bbf\u0baf\u0bbe\u0bb3\u0bb0\u0bcd \u0baa\u0bc1\u0b95\u0bc8\u0baa\u0bcd\u0baa\u0b9f\u0ba4\u0bcd\u0ba4\u0bc8\u0baa\u0bcd \u0baa\u0ba4\u0bbf\u0bb5\u0bc7\u0bb1\u0bcd\u0bb1\u0bc1\u0b95");
        btnSelectImage.setText("\u0b95\u0bc7\u0bbe\u0baa\u0bcd\u0baa\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        cancel.setText("\u0bb0\u0ba4\u0bcd\u0ba4\u0bc1");
        submit.setText("\u0b9a\u0bae\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95");

        // Drop the English entries before filling the Tamil ones
        arrayshifttype.clear();
        selshifttype.setAdapter(null);
        arraysalarytype.clear();
        selsalarytype.setAdapter(null);
        arraydesignation.clear();
        seldesignation.setAdapter(null);
        arraygender.clear();
        selgender.setAdapter(null);


        // Each listener's placeholder check compares against the first entry added below, so any
        // change to the text must be made in both places.
        selshifttype.setOnItemSelectedListener(new classhifttype());
        arrayshifttype.add("Shift \u0bb5\u0b95\u0bc8\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        arrayshifttype.add("\u0bae\u0bc1\u0bb4\u0bc1 \u0ba8\u0bc7\u0bb0\u0bae\u0bcd");
        arrayshifttype.add("\u0baa\u0b95\u0bc1\u0ba4\u0bbf \u0ba8\u0bc7\u0bb0\u0bae\u0bcd");
        ArrayAdapter<String> dataAdaptersshifttype=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arrayshifttype);
        selshifttype.setAdapter(dataAdaptersshifttype);
        selsalarytype.setOnItemSelectedListener(new classalarytype());
        arraysalarytype.add("\u0b9a\u0bae\u0bcd\u0baa\u0bb3 \u0bb5\u0b95\u0bc8\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        arraysalarytype.add("\u0b9f\u0bc6\u0baf\u0bcd\u0bb2\u0bbf");
        arraysalarytype.add("\u0bb5\u0bc0\u0b95\u0bcd\u0bb2\u0bbf");
        arraysalarytype.add("\u0bae\u0bbe\u0ba4\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0");
        ArrayAdapter<String> dataAdapterssaleryatype=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraysalarytype);
        selsalarytype.setAdapter(dataAdapterssaleryatype);
        seldesignation.setOnItemSelectedListener(new clasdesignation());
        arraydesignation.add("\u0baa\u0ba4\u0bb5\u0bbf \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        arraydesignation.add("\u0b89\u0bb0\u0bbf\u0bae\u0bc8\u0baf\u0bbe\u0bb3\u0bb0\u0bcd");
        arraydesignation.add("\u0baa\u0ba3\u0bbf\u0baf\u0bbe\u0bb3\u0bb0\u0bcd");
        arraydesignation.add("\u0b92\u0baa\u0bcd\u0baa\u0ba8\u0bcd\u0ba4\u0ba4\u0bbe\u0bb0\u0bb0\u0bcd");
        arraydesignation.add("\u0bb5\u0ba3\u0bbf\u0b95\u0bb0\u0bcd");
        arraydesignation.add("\u0b86\u0bb2\u0bc7\u0bbe\u0b9a\u0b95\u0bb0\u0bcd");
        arraydesignation.add("\u0b8e\u0bb2\u0b95\u0bcd\u0b9f\u0bcd\u0bb0\u0bc0\u0bb7\u0bbf\u0baf\u0ba9\u0bcd");
        arraydesignation.add("\u0b9f\u0bbf\u0bb0\u0bbe\u0b95\u0bcd\u0b9f\u0bb0\u0bcd");
        arraydesignation.add("\u0baa\u0bbf\u0bb3\u0bae\u0bcd\u0baa\u0bb0\u0bcd");
        arraydesignation.add("\u0baa\u0bc1\u0bb5\u0bbf \u0bae\u0bc2\u0bb5\u0bb0\u0bcd");
        arraydesignation.add("\u0b86\u0bb2\u0bc8");
        ArrayAdapter<String> dataAdapterssdesignation=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraydesignation);
        seldesignation.setAdapter(dataAdapterssdesignation);
        selgender.setOnItemSelectedListener(new clasgender());
        arraygender.add("\u0baa\u0bbe\u0bb2\u0bbf\u0ba9\u0ba4\u0bcd\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        arraygender.add("\u0b86\u0ba3\u0bcd");
        arraygender.add("\u0baa\u0bc6\u0ba3\u0bcd");
        ArrayAdapter<String> dataAdapterssgender=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arraygender);
        selgender.setAdapter(dataAdapterssgender);
    }
    /**
     * Shows a three-option dialog; the camera and gallery choices start activities with request
     * codes 1 and 2, which onActivityResult uses to tell the results apart.
     */
    private void selectImage() {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(addemployee.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo"))
                {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app is told to write its photo to temp.jpg in the root of
                    // external storage, which is where onActivityResult looks for it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                    startActivityForResult(intent, 1);
                }
                else if (options[item].equals("Choose from Gallery"))
                {
                    Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 marks a gallery pick; the result carries a content Uri and
                    // not a file.
                    startActivityForResult(intent, 2);
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A non-empty label is what makes senddata encode bp, so the camera path sets a
                // fixed name instead of a path, and clears it again when no photo can be read.
                txtUriPath.setText("employee.jpg");
                // Look for the photo the camera wrote to external storage
                File f = new File(Environment.getExternalStorageDirectory().toString());
                // Scans the root of external storage for the temp.jpg file the camera was given;
                // once found, f points to that file and not to the directory. A storage that
                // cannot be read lists no files.
                File[] files = f.listFiles();
                for (File temp : files != null ? files : new File[0]) {
                    if (temp.getName().equals("temp.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // The photo is decoded into bp before the temp file is deleted, so the bitmap
                    // stays available for upload.
                    bp = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
                    if (bp == null) txtUriPath.setText("");
                    // A copy is saved under a "Phoenix/default" folder in external storage; this
                    // folder is not created here, so the write only succeeds if it already exists.
                    String path = android.os.Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                    f.delete();
                    OutputStream outFile = null;
                    // The current time in milliseconds names each copy, so repeated captures get
                    // different file names.
                    File file = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    try {
                        outFile = new FileOutputStream(file);
                        // The saved copy is JPEG at quality 85, while the upload in getStringImage
                        // re-encodes bp at quality 100.
                        bp.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                        outFile.flush();
                        outFile.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // The gallery returns a content Uri; the query below resolves it to a file path
                // through the MediaStore DATA column.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // Only one column is requested, so the cursor's first row holds the image's path.
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                // The image is decoded at full size from that path and becomes the bitmap that
                // senddata uploads.
                Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));
                bp = thumbnail;
                // Showing the path gives the label a non-empty value, which tells senddata to
                // encode bp; an image that cannot be read leaves the label empty.
                txtUriPath.setText(bp == null ? "" : picturePath);
            }
        }
    }
    /**
     * Stores the chosen location in item5 and stores an empty string for either language's
     * placeholder, which getspinner puts first in the list.
     */
    class classlocation implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item5 = parent.getItemAtPosition(position).toString();
            if (item5.equals("Select Location") || item5.equals("\u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item5 ="";
            } else {
                item5 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    /**
     * Posts the account string to the location endpoint and builds the location spinner from the
     * reply; both listeners run on the main thread, so updating views there is allowed.
     */
    private void getspinner(){
        // Copied into a final local so the anonymous request subclass can read it in getParams.
        final String email = straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/app/android/getaddemployeelocation.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject=null;
                        try {
                            jsonObject = new JSONObject(response);
                            // The reply must be a JSON object with a "result" array of objects,
                            // each having an "slocation" key; if it does not match, the exception
                            // is only logged and the spinner stays empty.
                            peoples = jsonObject.getJSONArray("result");
                            // The placeholder follows the same language rule as onCreate, so an
                            // empty or unknown language gets the English placeholder.
                            if(strlaguage.equals("English")){
                                arraylocation.add("Select Location");
                            } else if(strlaguage.equals("Tamil")) {
                                arraylocation.add("\u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                            } else{
                                arraylocation.add("Select Location");
                            }
                            for (int i = 0; i < peoples.length(); i++) {
                                JSONObject jsonobject = peoples.getJSONObject(i);
                                String slocation = jsonobject.getString("slocation");
                                // Entries with an empty name are skipped; for example, a reply
                                // with three entries, one of them empty, gives a list of the
                                // placeholder plus two names.
                                if (slocation != null && !slocation.isEmpty()) {
                                    arraylocation.add(slocation);
                                }
                            }
                            ArrayAdapter<String> dataAdapterslocation=new ArrayAdapter<String >(addemployee.this, android.R.layout.simple_spinner_dropdown_item,arraylocation);
                            sellocation.setAdapter(dataAdapterslocation);
                            // The listener is attached after the adapter here, unlike the fixed
                            // spinners in eng() and tam().
                            sellocation.setOnItemSelectedListener(new classlocation());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    /**
     * Turns a bitmap into JPEG at quality 100 and then into Base64 text so it can travel as an
     * ordinary form field.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the string sent as "img" has
        // several lines.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * Copies every field into final locals, builds the photo string and posts everything to the
     * registration endpoint; a reply whose first result has res equal to "yes" returns to
     * MainActivity.
     */
    private void senddata(){
        // These values are captured when the request is built, so edits made while it is in flight
        // are not sent.
        final String email = straccount.toString();
        final String laborname = tlabourname.getText().toString();
        final String location = item5.toString();
        final String age = tage.getText().toString();
        final String gender = item4.toString();
        final String designation = item3.toString();
        final String phone = tphonenumber.getText().toString();
        final String address = taddress.getText().toString();
        final String proof = tproof.getText().toString();
        final String doj = stdoj.toString();
        final String shifttype = item1.toString();
        final String salery = item2.toString();
        final String saleryasmonth = tsalerrsmonth.getText().toString();
        final String bankaccount = tbankaccount.getText().toString();
        final String insurance = tinsurancenumber.getText().toString();
        final String skillset = tskillset.getText().toString();
        // The label text decides whether a photo is attached: when it is empty, img is sent as
        // that empty text; otherwise the bitmap in bp is encoded.
        if(txtUriPath.getText().toString().equals("")) {
            img=txtUriPath.getText().toString();
        }else
        {
            img=getStringImage(bp);
        }
        // The proof type is captured next to the other values; submit has already checked that it
        // is not empty.
        final String type= item6.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/app/android/employeeregister.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is always shown as a toast, even before it is parsed.
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                        JSONObject jobj;
                        JSONArray peoples;
                        try {
                            jobj = new JSONObject(response);
                            // Only the first object in "result" is read, and its "res" value
                            // decides between moving on and showing that value.
                            peoples = jobj.getJSONArray("result");
                            JSONObject jsonobject = peoples.getJSONObject(0);
                            String res = jsonobject.getString("res");
                            // Any reply other than "yes" keeps the user on the form with all
                            // fields still filled in.
                            if (res.equals("yes")){
                                Intent intent =new Intent(addemployee.this, MainActivity.class);
                                startActivity(intent);
                            }else {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These keys are the form field names the registration endpoint reads; salary type
                // goes under "salery" and the monthly amount under "saleryasmonth".
                Map<String, String> params= new HashMap<String, String>();
                params.put("email", email);
                params.put("laborname", laborname);
                params.put("location", location);
                params.put("age", age);
                params.put("gender", gender);
                params.put("designation", designation);
                params.put("phone", phone);
                params.put("address", address);
                params.put("proof", proof);
                params.put("doj", doj);
                params.put("shifttype", shifttype);
                params.put("salery", salery);
                params.put("saleryasmonth", saleryasmonth);
                params.put("bankaccount", bankaccount);
                params.put("insurance", insurance);
                params.put("skillset", skillset);
                params.put("img",img);
                params.put("type",type);
                return params;
            }
        };
        // A failed request shows a toast and keeps the form filled in.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Stores the chosen designation in item3 and stores an empty string for either language's
     * placeholder.
     */
    class clasdesignation implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item3 = parent.getItemAtPosition(position).toString();
            if (item3.equals("Select Designation") || item3.equals("\u0baa\u0ba4\u0bb5\u0bbf \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item3 ="";
            } else {
                item3 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    /**
     * Stores the chosen salary type in item2 and stores an empty string for either language's
     * placeholder; submit does not check this value.
     */
    class classalarytype implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item2 = parent.getItemAtPosition(position).toString();
            if (item2.equals("Select Salary type") || item2.equals("\u0b9a\u0bae\u0bcd\u0baa\u0bb3 \u0bb5\u0b95\u0bc8\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item2 ="";
            } else {
                item2 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    /**
     * Stores the chosen shift type in item1 and stores an empty string for either language's
     * placeholder; like the salary type, it is sent without a check.
     */
    class classhifttype implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item1 = parent.getItemAtPosition(position).toString();
            if (item1.equals("Select Shift type") || item1.equals("Shift \u0bb5\u0b95\u0bc8\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item1="";
            } else {
                item1 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
    /**
     * Stores the chosen gender in item4 and stores an empty string for either language's
     * placeholder.
     */
    class clasgender implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            item4 = parent.getItemAtPosition(position).toString();
            if (item4.equals("Select Gender") || item4.equals("\u0baa\u0bbe\u0bb2\u0bbf\u0ba9\u0ba4\u0bcd\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")) {
                item4 ="";
            } else {
                item4 = parent.getItemAtPosition(position).toString();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            return;
        }
    }
}
