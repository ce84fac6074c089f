/*
 * Lets the user name a farm and outline it on a hybrid map, then posts the name and outline points
 * with the account. Each tap adds a marker and grows the single polygon held in the polygon field.
 * The clear button empties the points, drops the polygon and wipes the map, so the next tap starts
 * a new outline. Save flattens the tapped points into one comma-joined string and posts it; a yes
 * reply closes the activity.
 */
package cyvevio.ams;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets the user's primary farm: its name and its outline, drawn by tapping points on the map.
 */
public class location extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {
    EditText edfarmname;
    Button btsave, btclear;
    /**
     * Null until onMapReady runs, which is why the clear button checks it before use.
     */
    GoogleMap googleMap;
    /**
     * Outline drawn so far; null until the first tap after start or after a clear.
     */
    Polygon polygon;
    /**
     * Tapped corners in tap order; this order becomes both the polygon's vertex order and the
     * order of the posted coordinates.
     */
    List<LatLng> points;
    String straccount;
    /**
     * Block size for reading the account file.
     */
    static final int READ_BLOCK_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setTitle("Farm Location");

        edfarmname = (EditText) findViewById(R.id.edfarmname);
        btsave = (Button) findViewById(R.id.btsave);
        btclear = (Button) findViewById(R.id.btclear);
        points = new ArrayList<LatLng>();
        straccount = "";

        // Reads the account from useraccount.txt in 100-char blocks; if the file is missing, the
        // catch leaves straccount empty and the empty value is still posted on save.
        try {
            InputStreamReader InputRead = null;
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

        // Map setup continues in onMapReady once the fragment's map has loaded; until then
        // googleMap stays null.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.farmmap);
        supportMapFragment.getMapAsync(this);

        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
            }
        });

        btclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the point list and forgets the polygon before wiping the markers and
                // shapes, so the next tap creates a new polygon instead of updating one already
                // removed.
                points.clear();
                polygon = null;
                if (googleMap != null) {
                    googleMap.clear();
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Routes taps to onMapClick, so taps can only arrive after googleMap is set.
        googleMap.setOnMapClickListener(this);

        Location last = null;
        // Tries the network provider first and falls back to GPS; without location permission the
        // call throws SecurityException, which the catch absorbs, and the camera keeps its default
        // view.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last == null) {
                last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Centres on the last known fix at zoom level 17, only when a fix was found.
        if (last != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(last.getLatitude(), last.getLongitude()), 17));
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        // Each tap stores the point and adds a marker anchored at 0.2 of the icon's width and its
        // bottom edge.
        points.add(point);
        googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationmap)).anchor(0.2f, 1f).position(point));
        // The first tap creates the polygon with that single point; later taps replace its
        // vertices with the full list. For example, after three taps the shape is the triangle of
        // points 1, 2 and 3, which the map closes back to point 1.
        if (polygon == null) {
            PolygonOptions rectOptions = new PolygonOptions()
                    .strokeWidth(2)
                    .fillColor(Color.rgb(164, 184, 130))
                    .strokeColor(Color.rgb(255, 255, 255))
                    .add(point);
            polygon = googleMap.addPolygon(rectOptions);
        } else {
            polygon.setPoints(points);
        }
    }

    //Post Method For Farm Location
    private void senddata() {
        // Flattens the points into lat,lng pairs joined by commas; for example, (10.5, 78.1) then
        // (10.6, 78.2) gives 10.5,78.1,10.6,78.2, and no points gives an empty string.
        StringBuilder latlng = new StringBuilder();
        for (LatLng p : points) {
            if (latlng.length() > 0) {
                latlng.append(",");
            }
            latlng.append(String.valueOf(p.latitude)).append(",").append(String.valueOf(p.longitude));
        }
        final String email = straccount.toString();
        final String elatlng = latlng.toString();
        final String elocationname = edfarmname.getText().toString();

        // The URL and the key names come from constants in other classes; the reply is read as an
        // array whose first object holds res.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, javamainactivity.LOGIN_MAIN + javaprofiledetails.LOGIN_URL4,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray result = jsonObj.getJSONArray(javaprofiledetails.JSON_ARRAY);
                            String resp = result.getJSONObject(0).getString("res");
                            // A yes confirms with a toast and closes the activity; any other res
                            // is shown as it is, and the screen stays open for another try.
                            if (resp.equals("yes")) {
                                Toast.makeText(getApplicationContext(), "Successfully Update", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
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

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(javaprofiledetails.KEY_EMAIL, email);
                params.put(javahome.KEY_ELATLNG, elatlng);
                params.put(javahome.KEY_ELOCATIONNAME, elocationname);
                return params;
            }
        };
        // A new queue is built from this activity for each save.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
