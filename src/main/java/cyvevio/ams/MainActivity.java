/*
 * Hosts the app's main screen: a toolbar, a floating button that opens the notification activity,
 * and a navigation drawer whose items swap fragments into the content_main container. In onCreate
 * it reads three private text files: the chosen language, the account email and a one-shot profile
 * flag. The language string picks one of two parallel sets of drawer items (ids with and without a
 * trailing 1) and one of two header labels. displaySelectedScreen maps a drawer item id to a
 * fragment and records its screen index in navItemIndex, which onBackPressed then uses to choose
 * between going home and offering to exit. Two Volley POST requests keyed by the account email
 * fill the notification badge, the header photo and the remaining-days text asynchronously.
 */
package cyvevio.ams;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer's item listener itself, so once onCreate registers this activity with
 * setNavigationItemSelectedListener, every drawer tap arrives in onNavigationItemSelected at the
 * bottom of the class.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Chunk size in chars for each read() when loading the small settings files; longer files are
     * still read whole because the loop appends one chunk after another until end of file.
     */
    static final int READ_BLOCK_SIZE = 100;
    /**
     * Index of the screen now shown: 0 home, 1 produce, 2 expense, 3 employee, 4 inventory, 5
     * upgrade, 6 profile, 7 contact, 8 traders, 9 infrastructure, as assigned in
     * displaySelectedScreen. onBackPressed treats 0 as home. Being static, it is shared by every
     * instance of this activity in the process.
     */
    public static int navItemIndex = 0;
    /**
     * Contents of userlaguage.txt, useraccount.txt and navcheck.txt, plus the remaining-days value
     * last received by getimage.
     */
    String strlaguage, straccount, strnav,eremaing;
    /**
     * Views inside the drawer header, found once in onCreate and written later by the drawer
     * listener, onNavigationItemSelected and the getimage callback.
     */
    CircleImageView imgProfile;
    private View navHeader;
    TextView txremaingdays;

    /**
     * Key of the JSON array in which both server responses wrap their record; only element 0 of
     * that array is read.
     */
    private static final String JSON_ARRAY = "result";
    private JSONArray arrayImages = null;
    private int TRACK = 0;
    /**
     * Badge for the notification count from getnoti; it is hidden when the count is 0.
     */
    TextView val;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar has to be the action bar before the drawer toggle is built on it and before
        // the options menu is inflated into it.
        setSupportActionBar(toolbar);
        // Every setting starts empty, so a missing file leaves a string that falls to the English
        // default branches instead of null, and the equals() calls below cannot fail on null.
        strnav = "";
        straccount="";
        strlaguage="";
        eremaing="";
        // Must be found before getnoti runs, because its response callback writes to this view.
        val = (TextView) findViewById(R.id.val);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Tapping the floating button opens the notification activity on top of this one; the
        // intent carries no extras.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, notification.class);
                startActivity(intent);
            }
        });
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer. Its onDrawerOpened override
        // re-reads the language each time the drawer opens, so a new value written to
        // userlaguage.txt changes the header label and menu entries without recreating the
        // activity.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Re-read the language and update the header text and menu items to match
                super.onDrawerOpened(drawerView);
                // Cleared first so that a missing or unreadable file gives the English default
                // rather than keeping the previous language.
                strlaguage = "";
                try {
                    FileInputStream fileIn = openFileInput("userlaguage.txt");
                    InputStreamReader InputRead = new InputStreamReader(fileIn);
                    char[] inputBuffer = new char[READ_BLOCK_SIZE];
                    String s = "";
                    int charRead;
                    // read() returns -1 at end of file and a positive count otherwise. For
                    // example, a 7-char value arrives as one chunk of 7, is appended, and the next
                    // read ends the loop.
                    while ((charRead = InputRead.read(inputBuffer)) > 0) {
                        // char to string conversion
                        String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                        s += readstring;
                    }
                    strlaguage=s;
                    InputRead.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Exact, case-sensitive match: only "Tamil" selects the Tamil label, while
                // "English", an empty string or anything else gets the English one. eremaing holds
                // what getimage last stored, or is empty if its response has not arrived yet.
                if(strlaguage.equals("English")){
                    txremaingdays.setText("Pack Remaing Days:"+eremaing);
                }else if(strlaguage.equals("Tamil")){
                    txremaingdays.setText("காலாவதியாகும் நாட்கள்:"+eremaing);
                }else{
                    txremaingdays.setText("Pack Remaing Days:"+eremaing);
                }
                // The menu holds two copies of every destination, ids without suffix for English
                // and ids ending in 1 for Tamil. Each branch shows one set and hides the other, so
                // the drawer lists each destination once in the chosen language.
                NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
                Menu menuNav = navigationView.getMenu();
                if(strlaguage.equals("English")){
                    MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
                    nav_item1.setVisible(true);

                    MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
                    nav_item2.setVisible(true);

                    MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
                    nav_item3.setVisible(true);

                    MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
                    nav_item4.setVisible(true);
                    MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
                    nav_item5.setVisible(true);

                    MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
                    nav_item6.setVisible(true);
                    MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
                    nav_item7.setVisible(true);

                    MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
                    nav_item8.setVisible(true);
                    MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
                    nav_item9.setVisible(true);
                    MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
                    nav_item10.setVisible(true);

                    MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
                    nav_item21.setVisible(false);

                    MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
                    nav_item22.setVisible(false);

                    MenuItem nav_item23= menuNav.findItem(R.id.nav_expensedetails1);
                    nav_item23.setVisible(false);

                    MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
                    nav_item24.setVisible(false);

                    MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
                    nav_item25.setVisible(false);

                    MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
                    nav_item26.setVisible(false);

                    MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
                    nav_item27.setVisible(false);

                    MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
                    nav_item28.setVisible(false);

                    MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
                    nav_item29.setVisible(false);

                    MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
                    nav_item30.setVisible(false);

                }else if(strlaguage.equals("Tamil")){

                    // Tamil: hide the unsuffixed set and show the set ending in 1.
                    MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
                    nav_item1.setVisible(false);

                    MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
                    nav_item2.setVisible(false);

                    MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
                    nav_item3.setVisible(false);

                    MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
                    nav_item4.setVisible(false);
                    MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
                    nav_item5.setVisible(false);

                    MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
                    nav_item6.setVisible(false);
                    MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
                    nav_item7.setVisible(false);

                    MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
                    nav_item8.setVisible(false);
                    MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
                    nav_item9.setVisible(false);
                    MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
                    nav_item10.setVisible(false);

                    MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
                    nav_item21.setVisible(true);

                    MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
                    nav_item22.setVisible(true);

                    MenuItem nav_item23 = menuNav.findItem(R.id.nav_expensedetails1);
                    nav_item23.setVisible(true);

                    MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
                    nav_item24.setVisible(true);

                    MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
                    nav_item25.setVisible(true);

                    MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
                    nav_item26.setVisible(true);

                    MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
                    nav_item27.setVisible(true);

                    MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
                    nav_item28.setVisible(true);

                    MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
                    nav_item29.setVisible(true);

                    MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
                    nav_item30.setVisible(true);
                }else {
                    // Any other value, including an empty or unread file, gets the same visibility
                    // as the English branch.
                    MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
                    nav_item1.setVisible(true);

                    MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
                    nav_item2.setVisible(true);

                    MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
                    nav_item3.setVisible(true);

                    MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
                    nav_item4.setVisible(true);
                    MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
                    nav_item5.setVisible(true);

                    MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
                    nav_item6.setVisible(true);
                    MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
                    nav_item7.setVisible(true);

                    MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
                    nav_item8.setVisible(true);
                    MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
                    nav_item9.setVisible(true);
                    MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
                    nav_item10.setVisible(true);

                    MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
                    nav_item21.setVisible(false);

                    MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
                    nav_item22.setVisible(false);

                    MenuItem nav_item23= menuNav.findItem(R.id.nav_expensedetails1);
                    nav_item23.setVisible(false);

                    MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
                    nav_item24.setVisible(false);

                    MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
                    nav_item25.setVisible(false);

                    MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
                    nav_item26.setVisible(false);

                    MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
                    nav_item27.setVisible(false);

                    MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
                    nav_item28.setVisible(false);

                    MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
                    nav_item29.setVisible(false);

                    MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
                    nav_item30.setVisible(false);
                }

            }
        };
        // Registers the toggle for the drawer's open, close and slide events; syncState then draws
        // the icon in the state that matches the drawer.
        drawer.addDrawerListener(toggle);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The header is child 0 of the navigation view. The profile image and remaining-days text
        // live inside it rather than in the activity layout, so they are looked up through
        // navHeader.
        navHeader = navigationView.getHeaderView(0);
        imgProfile = (CircleImageView) navHeader.findViewById(R.id.imageView);
        txremaingdays = (TextView) navHeader.findViewById(R.id.txremaingdays);
        // From here on, drawer taps go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        // Same chunked read as in the drawer listener. The language read here decides which id set
        // the first displaySelectedScreen call below must use.
        try {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String s = "";
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }

            strlaguage=s;
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored account email, sent as the email parameter by getnoti and getimage; if the
        // file is missing, both requests send an empty string.
        try {
            FileInputStream fileIn = openFileInput("useraccount.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String s = "";
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            straccount=s;
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // navcheck.txt holds a one-shot flag: when its content is exactly "true", the activity
        // opens on the profile screen instead of home.
        try {
            FileInputStream fileIn = openFileInput("navcheck.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String s = "";
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            strnav=s;
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exact match on "true"; any other content, or a missing file that left strnav empty,
        // opens home.
        if (strnav.equals("true")) {
            // Writing "false" back first makes the profile redirect happen only on this creation;
            // later ones open home unless something sets the file to "true" again. If the write
            // fails, the error is logged and the redirect still happens.
            try {
                FileOutputStream fileout = openFileOutput("navcheck.txt", MODE_PRIVATE);
                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                outputWriter.write("false");
                outputWriter.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            navItemIndex = 6;
            // The profile id must come from the set that matches the language, because the switch
            // in displaySelectedScreen only knows the ids of the branch it runs. Passing
            // nav_profile while the language is Tamil would match no case, and no fragment would
            // be shown.
            if (strlaguage.equals("English")) {
                displaySelectedScreen(R.id.nav_profile);
            } else if (strlaguage.equals("Tamil")) {
                displaySelectedScreen(R.id.nav_profile1);
            } else {
                displaySelectedScreen(R.id.nav_profile);
            }
        } else {
            // A normal launch opens home, again choosing the home id from the set that matches the
            // language.
            if (strlaguage.equals("English")) {
                displaySelectedScreen(R.id.nav_home);
            }else if(strlaguage.equals("Tamil")){
                displaySelectedScreen(R.id.nav_home1);
            }else{
                displaySelectedScreen(R.id.nav_home);
            }
       }

        // Both requests are sent after the first fragment has been chosen; their responses update
        // the badge and header whenever they arrive.
        getnoti();
        getimage();
    }
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (navItemIndex == 0) {
            // Yes starts the launcher home screen as a new task and finishes this activity; No
            // dismisses the dialog and stays. The return keeps the code below from running while
            // the dialog is shown.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage("Are you sure?")
                    .setPositiveButton("yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }).setNegativeButton("no", null).show();
            return;
        }
        // Going back to home uses the home id from the current language's set;
        // displaySelectedScreen also sets navItemIndex to 0 in its home case.
        if(navItemIndex != 0) {
            navItemIndex = 0;
            if (strlaguage.equals("English")) {
                displaySelectedScreen(R.id.nav_home);
            } else if (strlaguage.equals("Tamil")) {
                displaySelectedScreen(R.id.nav_home1);
            } else {
                displaySelectedScreen(R.id.nav_home);
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true shows the inflated menu.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Sign-out starts the login activity and sets loggedin to false in the myloginapp preferences. Any
// other item goes to the superclass.
if (item.getItemId() == R.id.action_signout) {
            Intent intent;
            intent = new Intent(MainActivity.this, loginpage.class);
            startActivity(intent);
            SharedPreferences pref = getSharedPreferences("myloginapp", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("loggedin",false);
            // commit() writes synchronously, so the false flag is stored before this method
            // returns true.
            editor.commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the fragment for a drawer item id. It first sets item visibility for the current
     * strlaguage, then switches over that language's ids only: the English and default branches
     * accept the ids without suffix, the Tamil branch accepts those ending in 1. Each match sets
     * navItemIndex and creates a new fragment instance. An id outside the branch's set leaves
     * fragment null, so the content stays as it was, but the drawer still closes.
     */
    private void displaySelectedScreen(int id) {
        //creating fragment object
        Fragment fragment = null;
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menuNav = navigationView.getMenu();
        if(strlaguage.equals("English")){
            MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
            nav_item1.setVisible(true);

            MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
            nav_item2.setVisible(true);

            MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
            nav_item3.setVisible(true);

            MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
            nav_item4.setVisible(true);
            MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
            nav_item5.setVisible(true);

            MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
            nav_item6.setVisible(true);
            MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
            nav_item7.setVisible(true);

            MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
            nav_item8.setVisible(true);
            MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
            nav_item9.setVisible(true);
            MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
            nav_item10.setVisible(true);

            MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
            nav_item21.setVisible(false);

            MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
            nav_item22.setVisible(false);

            MenuItem nav_item23= menuNav.findItem(R.id.nav_expensedetails1);
            nav_item23.setVisible(false);

            MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
            nav_item24.setVisible(false);

            MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
            nav_item25.setVisible(false);

            MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
            nav_item26.setVisible(false);

            MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
            nav_item27.setVisible(false);

            MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
            nav_item28.setVisible(false);

            MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
            nav_item29.setVisible(false);

            MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
            nav_item30.setVisible(false);
            // The index values do not follow case order: infrastructure gets 9 even though its
            // case sits between inventory and upgrade.
            switch (id) {
                case R.id.nav_home:
                    navItemIndex = 0;
                    fragment = new homepage();
                    // Going home also removes any fragments attached to the map and map2
                    // containers. They are looked up through getFragmentManager, not the support
                    // manager, so the support replace at the end of this method does not reach
                    // them. Each removal is its own committed transaction and is skipped when
                    // nothing is attached.
                    android.app.Fragment fragment1 = getFragmentManager().findFragmentById(R.id.map);
                    if (fragment1!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment1);
                        ft.commit();
                    }
                    android.app.Fragment fragment2 = getFragmentManager().findFragmentById(R.id.map2);
                    if (fragment2!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment2);
                        ft.commit();
                    }
                    break;
                case R.id.nav_producedetails:
                    navItemIndex = 1;
                    fragment = new produce();
                    break;
                case R.id.nav_expensedetails:
                    navItemIndex = 2;
                    fragment = new expense();
                    break;
                case R.id.nav_employee:
                    navItemIndex = 3;
                    fragment = new employee();
                    break;
                case R.id.nav_inventorydetails:
                    navItemIndex = 4;
                    fragment = new inventorydetails();
                    break;
                case R.id.nav_infrastructure:
                    navItemIndex = 9;
                    fragment = new infrastructure();
                    break;
                case R.id.nav_upgrade:
                    navItemIndex = 5;
                    fragment = new upgrade();
                    break;
                case R.id.nav_profile:
                    navItemIndex = 6;
                    fragment = new profiledetails();
                    break;
                case R.id.nav_contactus:
                    navItemIndex = 7;
                    fragment = new contactus();
                    break;
                case R.id.nav_traders:
                    navItemIndex = 8;
                    fragment = new traders();
                    break;
            }
        }else if(strlaguage.equals("Tamil")){
            MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
            nav_item1.setVisible(false);

            MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
            nav_item2.setVisible(false);

            MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
            nav_item3.setVisible(false);

            MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
            nav_item4.setVisible(false);
            MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
            nav_item5.setVisible(false);

            MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
            nav_item6.setVisible(false);
            MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
            nav_item7.setVisible(false);

            MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
            nav_item8.setVisible(false);
            MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
            nav_item9.setVisible(false);
            MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
            nav_item10.setVisible(false);

            MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
            nav_item21.setVisible(true);

            MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
            nav_item22.setVisible(true);

            MenuItem nav_item23 = menuNav.findItem(R.id.nav_expensedetails1);
            nav_item23.setVisible(true);

            MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
            nav_item24.setVisible(true);

            MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
            nav_item25.setVisible(true);

            MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
            nav_item26.setVisible(true);

            MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
            nav_item27.setVisible(true);

            MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
            nav_item28.setVisible(true);

            MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
            nav_item29.setVisible(true);

            MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
            nav_item30.setVisible(true);
            // Same mapping as the English switch but keyed on the ids ending in 1, with identical
            // index values, so navItemIndex names the same screen in both languages.
            switch (id) {
                case R.id.nav_home1:
                    navItemIndex = 0;
                    fragment = new homepage();
                    android.app.Fragment fragment1 = getFragmentManager().findFragmentById(R.id.map);
                    if (fragment1!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment1);
                        ft.commit();
                    }
                    android.app.Fragment fragment2 = getFragmentManager().findFragmentById(R.id.map2);
                    if (fragment2!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment2);
                        ft.commit();
                    }
                    break;
                case R.id.nav_producedetails1:
                    navItemIndex = 1;
                    fragment = new produce();
                    break;
                case R.id.nav_expensedetails1:
                    navItemIndex = 2;
                    fragment = new expense();
                    break;
                case R.id.nav_employee1:
                    navItemIndex = 3;
                    fragment = new employee();
                    break;
                case R.id.nav_inventorydetails1:
                    navItemIndex = 4;
                    fragment = new inventorydetails();
                    break;
                case R.id.nav_infrastructure1:
                    navItemIndex = 9;
                    fragment = new infrastructure();
                    break;
                case R.id.nav_upgrade1:
                    navItemIndex = 5;
                    fragment = new upgrade();
                    break;
                case R.id.nav_profile1:
                    navItemIndex = 6;
                    fragment = new profiledetails();
                    break;
                case R.id.nav_contactus1:
                    navItemIndex = 7;
                    fragment = new contactus();
                    break;
                case R.id.nav_traders1:
                    navItemIndex = 8;
                    fragment = new traders();
                    break;
            }
        } else{
            MenuItem nav_item1 = menuNav.findItem(R.id.nav_home);
            nav_item1.setVisible(true);

            MenuItem nav_item2 = menuNav.findItem(R.id.nav_producedetails);
            nav_item2.setVisible(true);

            MenuItem nav_item3 = menuNav.findItem(R.id.nav_expensedetails);
            nav_item3.setVisible(true);

            MenuItem nav_item4 = menuNav.findItem(R.id.nav_employee);
            nav_item4.setVisible(true);
            MenuItem nav_item5 = menuNav.findItem(R.id.nav_inventorydetails);
            nav_item5.setVisible(true);

            MenuItem nav_item6 = menuNav.findItem(R.id.nav_upgrade);
            nav_item6.setVisible(true);
            MenuItem nav_item7 = menuNav.findItem(R.id.nav_profile);
            nav_item7.setVisible(true);

            MenuItem nav_item8 = menuNav.findItem(R.id.nav_contactus);
            nav_item8.setVisible(true);
            MenuItem nav_item9 = menuNav.findItem(R.id.nav_traders);
            nav_item9.setVisible(true);
            MenuItem nav_item10 = menuNav.findItem(R.id.nav_infrastructure);
            nav_item10.setVisible(true);

            MenuItem nav_item21 = menuNav.findItem(R.id.nav_home1);
            nav_item21.setVisible(false);

            MenuItem nav_item22 = menuNav.findItem(R.id.nav_producedetails1);
            nav_item22.setVisible(false);

            MenuItem nav_item23= menuNav.findItem(R.id.nav_expensedetails1);
            nav_item23.setVisible(false);

            MenuItem nav_item24 = menuNav.findItem(R.id.nav_employee1);
            nav_item24.setVisible(false);

            MenuItem nav_item25 = menuNav.findItem(R.id.nav_inventorydetails1);
            nav_item25.setVisible(false);

            MenuItem nav_item26 = menuNav.findItem(R.id.nav_upgrade1);
            nav_item26.setVisible(false);

            MenuItem nav_item27 = menuNav.findItem(R.id.nav_profile1);
            nav_item27.setVisible(false);

            MenuItem nav_item28 = menuNav.findItem(R.id.nav_contactus1);
            nav_item28.setVisible(false);

            MenuItem nav_item29 = menuNav.findItem(R.id.nav_traders1);
            nav_item29.setVisible(false);

            MenuItem nav_item30 = menuNav.findItem(R.id.nav_infrastructure1);
            nav_item30.setVisible(false);
            // An empty or unknown language behaves as English, with the same ids and indices.
            switch (id) {
                case R.id.nav_home:
                    navItemIndex = 0;
                    fragment = new homepage();
                    android.app.Fragment fragment1 = getFragmentManager().findFragmentById(R.id.map);
                    if (fragment1!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment1);
                        ft.commit();
                    }
                    android.app.Fragment fragment2 = getFragmentManager().findFragmentById(R.id.map2);
                    if (fragment2!= null) {
                        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.remove(fragment2);
                        ft.commit();
                    }
                    break;
                case R.id.nav_producedetails:
                    navItemIndex = 1;
                    fragment = new produce();
                    break;
                case R.id.nav_expensedetails:
                    navItemIndex = 2;
                    fragment = new expense();
                    break;
                case R.id.nav_employee:
                    navItemIndex = 3;
                    fragment = new employee();
                    break;
                case R.id.nav_inventorydetails:
                    navItemIndex = 4;
                    fragment = new inventorydetails();
                    break;
                case R.id.nav_infrastructure:
                    navItemIndex = 9;
                    fragment = new infrastructure();
                    break;
                case R.id.nav_upgrade:
                    navItemIndex = 5;
                    fragment = new upgrade();
                    break;
                case R.id.nav_profile:
                    navItemIndex = 6;
                    fragment = new profiledetails();
                    break;
                case R.id.nav_contactus:
                    navItemIndex = 7;
                    fragment = new contactus();
                    break;
                case R.id.nav_traders:
                    navItemIndex = 8;
                    fragment = new traders();
                    break;
            }
        }


        //replacing the fragment
        if (fragment != null) {
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_main, fragment);
            ft.commit();
        }
        // The drawer is closed in every case, including an unmatched id and calls from onCreate or
        // onBackPressed, where it is already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }
    /**
     * Posts the account email to the notification-count endpoint and shows the count in the val
     * badge. The reply is expected to be an object whose result array holds one object with an
     * ecount field. A count whose trimmed text is "0" hides the badge; any other text, for example
     * "3", is shown as it is.
     */
    private void getnoti() {
        // Copied into a final local so the anonymous request subclass can capture it; the request
        // uses the value as it was at this moment.
        final String email=straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-portal.example/app/android/getnotificationcount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Malformed JSON, a missing result key, an empty array or a missing
                            // ecount throws JSONException, which is only logged and leaves the
                            // badge as it was.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String ecount = collegeData.getString("ecount");
                            if(ecount.toString().trim().equals("0")) {
                                val.setVisibility(View.INVISIBLE);
                            }else{
                                val.setVisibility(View.VISIBLE);
                                val.setText(ecount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // errors are ignored
                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",email);

                return params;
            }
        };

        // A queue is built for this call and the request added to it. Volley delivers onResponse
        // on the main thread, so the callback can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Fetches the profile photo URL and the remaining-days count for the account. It stores the
     * count in eremaing and sets the header label, shows an expiry dialog when the count is zero
     * or below, and loads the photo into the header.
     */
    private void getimage() {
        final String email=straccount.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-portal.example/app/android/getuserimage.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(JSON_ARRAY);
                            JSONObject collegeData = result.getJSONObject(0);
                            String eimage = collegeData.getString("eimage");
                            // Kept in a field rather than a local because the drawer listener and
                            // onNavigationItemSelected rebuild the header label from it later.
                            eremaing = collegeData.getString("eremaing");

                            // Same language choice as in the drawer listener, so the label matches
                            // whatever language is currently loaded.
                            if(strlaguage.equals("English")){
                                txremaingdays.setText("Pack Remaing Days:"+eremaing);
                            }else if(strlaguage.equals("Tamil")){
                                txremaingdays.setText("காலாவதியாகும் நாட்கள்:"+eremaing);
                            }else{
                                txremaingdays.setText("Pack Remaing Days:"+eremaing);
                            }

                            // Parsed only after the label has been set, so the label appears
                            // before this check. For example, "5" shows no dialog, while "0" or
                            // "-2" opens the expiry dialog.
                            int splcount= Integer.parseInt(eremaing);
                            if(splcount<=0) {
                                // The dialog is informational only: Ok dismisses it and the
                                // current screen stays. It comes up on every getimage response
                                // while the count is zero or below, that is, on each onCreate.
                                android.app.AlertDialog.Builder builderInner = new android.app.AlertDialog.Builder(
                                        MainActivity.this);
                                builderInner.setMessage("your Trial pack is expired. Kindly upgrade to Premium pack");
                                builderInner.setTitle("Message");
                                builderInner.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builderInner.show();
                            }
                            // Picasso downloads eimage in the background and sets it on
                            // imgProfile; user1 is shown while loading and also if the load fails.
                            Picasso.with(MainActivity.this).load(eimage)
                                    .placeholder(R.drawable.user1).error
                                    (R.drawable.user1)
                                    .into(imgProfile);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // errors are ignored
                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("email",email);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

	// Reset so that a missing file falls back to English instead of keeping the earlier value.
	strlaguage="";
        try {
            FileInputStream fileIn = openFileInput("userlaguage.txt");
            InputStreamReader InputRead = new InputStreamReader(fileIn);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String s = "";
            int charRead;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
            strlaguage=s;
            InputRead.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Updates the header label with the stored count, choosing the label by the language just
        // read.
        if(strlaguage.equals("English")){
            txremaingdays.setText("Pack Remaing Days:"+eremaing);
        }else if(strlaguage.equals("Tamil")){
            txremaingdays.setText("காலாவதியாகும் நாட்கள்:"+eremaing);
        }else{
            txremaingdays.setText("Pack Remaing Days:"+eremaing);
        }
        // The tapped id is passed on unchanged. It matches a case only if it belongs to the set
        // for the language just read; that is the set the drawer showed if the file did not change
        // since the drawer opened.
        displaySelectedScreen(item.getItemId());
        return true;
    }
}
