/*
 * Records a microphone clip to a timestamped file on external storage, lets the user play it back,
 * and uploads it as Base64 along with the stored login email and an employee id. A list below it
 * plays earlier clips fetched from a server. onCreate wires the buttons and calls getaudiolist,
 * which fills listitems1 and binds it to MyListAdapter1. The record tap sets outputFile and
 * requestdate1, which the stop, preview and done taps later read, so a take must be started before
 * it can be previewed or sent. A successful upload clears the list and fetches it again. The
 * fields mp, spause and audioval carry the list player's state across rebuilt row views.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class audiorecord extends AppCompatActivity {
    /**
     * Rows shown in the list. getaudiolist appends to it, and it is cleared only on the upload
     * success path, just before the list is fetched again.
     */
    List<listaudiorecord> listitems1;
    String straccount,empid,clickval,spause,audioval;
    /**
     * Both are set together on each record tap. outputFile stays "" until the first take, which is
     * what the done tap checks. requestdate1 also builds the name sent with the upload.
     */
    String outputFile,requestdate1;
    /**
     * Exists only between a successful start tap and the stop tap; at other times it is null.
     */
    private MediaRecorder myAudioRecorder;
    /**
     * The one player shared by every list row; a row's play tap replaces it and a row's pause tap
     * pauses it.
     */
    private MediaPlayer mp;
    /**
     * Plays the preview of the newest take. The record tap releases it only if it is still
     * playing.
     */
    MediaPlayer mediaPlayer2;
    /**
     * Read only by onBackPressed.
     */
    int[] tracks = {R.raw.say1};
    ImageView imgvoice,imgaddrecord,imgrecordpause,imgplay,imgcancel,imgdone,noitems;
    LinearLayout linerplay;
    TextView txcurrentplay;
    ListView listaudio;
    JSONArray peoples = null;
    GifImageView recordgif,spkgif;
    String audioBase64;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiorecord);
        empid = "";
        straccount = "";
        // spause holds the id of the row whose clip the list player paused, or "false". A play tap
        // on that row resumes it; on another row it loads that row's source.
        spause = "false";
        clickval = "false";
        audioval = "";
        outputFile = "";
        requestdate1 = "";
        audioBase64 = "";
        listitems1 = new ArrayList<>();
        // The launching intent must carry extras that include "empid"; the value is sent as "emp"
        // in both requests.
        empid = getIntent().getExtras().getString("empid");
        SharedPreferences myprefer = getSharedPreferences("myloginapp",MODE_PRIVATE);
        // Returns "" when no email was saved under the "myloginapp" preferences, and "" is then
        // posted as the account.
        straccount = myprefer.getString("email", "");
        imgvoice = (ImageView)findViewById(R.id.imgvoice);
        spkgif = (GifImageView)findViewById(R.id.spkgif);
        listaudio = (ListView)findViewById(R.id.listaudio);
        imgaddrecord = (ImageView)findViewById(R.id.imgaddrecord);
        recordgif = (GifImageView)findViewById(R.id.recordgif);
        imgrecordpause = (ImageView)findViewById(R.id.imgrecordpause);
        linerplay = (LinearLayout)findViewById(R.id.linerplay);
        txcurrentplay = (TextView)findViewById(R.id.txcurrentplay);
        imgplay = (ImageView)findViewById(R.id.imgplay);
        imgcancel = (ImageView)findViewById(R.id.imgcancel);
        imgdone = (ImageView)findViewById(R.id.imgdone);
        noitems = (ImageView)findViewById(R.id.noitems);
       // The request runs asynchronously, and its response fills the list on the main thread some
       // time after the listeners below are attached.
       getaudiolist();
        imgaddrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The pattern gives 14 digits down to the second, so two takes started within the
                // same second get the same path, and the second overwrites the first.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                requestdate1 = df.format(c.getTime());
                outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio" + requestdate1 + ".mp3";
                myAudioRecorder = new MediaRecorder();
                myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The data is written as 3GPP with AAC audio; the ".mp3" ending comes only from
                // the file name built above.
                myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                myAudioRecorder.setOutputFile(outputFile);
                // A preview that is still playing is released before recording. A preview that has
                // already finished keeps its player object.
                if( mediaPlayer2 != null && mediaPlayer2.isPlaying() ){
                    mediaPlayer2.release();
                    mediaPlayer2 = null;
                }
                imgvoice.setVisibility(View.GONE);
                spkgif.setVisibility(View.GONE);
                recordgif.setVisibility(View.VISIBLE);
                // If prepare or start fails, the recorder is released and the screen goes back to
                // its state before the tap.
                try {
                    myAudioRecorder.prepare();
                    myAudioRecorder.start();
                } catch (RuntimeException | IOException e) {
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    imgvoice.setVisibility(View.VISIBLE);
                    recordgif.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Recording could not start. Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The record button is swapped for the stop button only after start succeeds, so
                // the stop tap always finds a live recorder.
                imgaddrecord.setVisibility(View.GONE);
                imgrecordpause.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_LONG).show();
            }
        });
        imgrecordpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgvoice.setVisibility(View.VISIBLE);
                spkgif.setVisibility(View.GONE);
                recordgif.setVisibility(View.GONE);
                imgaddrecord.setVisibility(View.VISIBLE);
                imgrecordpause.setVisibility(View.GONE);
                // stop() finalizes the file at outputFile. Nulling the field afterwards keeps
                // onDestroy from releasing the recorder a second time.
                myAudioRecorder.stop();
                myAudioRecorder.release();
                myAudioRecorder  = null;
                Toast.makeText(getApplicationContext(), "Audio Recorder successfully", Toast.LENGTH_LONG).show();
                // Shows the path of the finished take and reveals the bar with the play, cancel
                // and done buttons.
                txcurrentplay.setText(outputFile);
                linerplay.setVisibility(View.VISIBLE);
            }
        });
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bar is hidden. outputFile and the file on disk are left as they are.
                txcurrentplay.setText("");
                linerplay.setVisibility(View.GONE);
                imgvoice.setVisibility(View.VISIBLE);
                spkgif.setVisibility(View.GONE);
            }
        });
        imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new player for outputFile. Any failure in setDataSource,
                // prepare or start is swallowed, so the indicator stays off and nothing plays.
                mediaPlayer2 = new MediaPlayer();

                try {
                    mediaPlayer2.setDataSource(outputFile);
                    mediaPlayer2.prepare();
                    mediaPlayer2.start();
                    imgvoice.setVisibility(View.GONE);
                    spkgif.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "Playing Audio", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                // The listener is attached after start. On completion, reset returns the player to
                // idle and the speaker animation goes back to the still icon.
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        spkgif.setVisibility(View.GONE);
                        imgvoice.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        imgdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // outputFile is "" until a record tap, so a done tap before any take does nothing.
                if(!outputFile.toString().equals(""))
                {
                 sendaudiodata();
                }
            }
        });
    }
    /**
     * Posts email and emp as form fields and expects JSON whose "result" array holds objects with
     * audioid, audiopath, dateval and timeval.
     */
    public void getaudiolist()
    {
        final String email = straccount.toString();
        final String emp = empid.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://agri-app.example/app/android/getaudiolist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String results = jsonObject.getString("result");
                            // The array is compared through its text form "[]". An empty result
                            // hides the list and shows the noitems image. A "result" value that is
                            // not an array throws at getJSONArray, and the exception is only
                            // logged.
                            if(!results.toString().equals("[]")) {
                                peoples = jsonObject.getJSONArray("result");
                                for (int i = 0; i < peoples.length(); i++) {
                                    JSONObject collegeData = peoples.getJSONObject(i);
                                    String audioid = collegeData.getString("audioid");
                                    String audiopath = collegeData.getString("audiopath");
                                    String dateval = collegeData.getString("dateval");
                                    String timeval = collegeData.getString("timeval");
                                    // Rows are appended to whatever listitems1 already holds,
                                    // which is why the upload path clears the list before calling
                                    // this again.
                                    listitems1.add(new listaudiorecord(audioid, audiopath, dateval, timeval));

                                }
                                listaudio.setVisibility(View.VISIBLE);
                                noitems.setVisibility(View.GONE);
                                // A new adapter is bound on each fetch, over the same shared list
                                // object.
                                MyListAdapter1 adapter = new MyListAdapter1(audiorecord.this, R.layout.listaudio, listitems1);
                                listaudio.setAdapter(adapter);
                            }
                            else
                            {
                                listaudio.setVisibility(View.GONE);
                                noitems.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("emp", emp);
                return params;
            }
        };
        // Each call creates its own request queue for this one request.
        RequestQueue requestQueue2 = Volley.newRequestQueue(audiorecord.this);
        requestQueue2.add(stringRequest);
    }

    /**
     * Inflates a fresh row for every position and ignores convertView. Each notifyDataSetChanged
     * therefore rebuilds every visible row and attaches new listeners.
     */
    public class MyListAdapter1 extends ArrayAdapter<listaudiorecord> {
        List<listaudiorecord> heroList;
        Context context;
        int resource;

        public MyListAdapter1(Context context, int resource, List<listaudiorecord> heroList) {
            super(context, resource, heroList);
            this.context = context;
            this.resource = resource;
            this.heroList = heroList;
        }
        @Override
        @NonNull
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(resource, null, false);
            TextView txdate = (TextView) view.findViewById(R.id.txdate);
            final ImageView imgplay = (ImageView) view.findViewById(R.id.imgplay);
            final ImageView  imgpause = (ImageView) view.findViewById(R.id.imgpause);
            final listaudiorecord hero = heroList.get(position);
            String dateTime = "";
            // dateval is parsed as year-month-day and shown as a three-letter month, two-digit
            // day, a comma and the year. If parsing fails, dateTime stays "" and only timeval is
            // shown.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
            try {
                Date d = sdf1.parse(hero.getdateval());
                dateTime = sdf2.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txdate.setText(dateTime + " "+ hero.gettimeval());
            // audioval holds the id of the row whose play tap released a clip that was still
            // playing. When the rows are rebuilt, only that row is drawn in its playing state.
            if(audioval.toString().equals(hero.getaudioid()))
            {
                Toast.makeText(getApplicationContext(), "Audio Will be Change", Toast.LENGTH_LONG).show();
                imgplay.setVisibility(View.GONE);
                imgpause.setVisibility(View.VISIBLE);
                spkgif.setVisibility(View.VISIBLE);
                imgvoice.setVisibility(View.GONE);
            }

            imgplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Another clip that is still playing is released. audioval is then set to the
                    // tapped id and the list is redrawn, so this row comes back showing its pause
                    // button.
                    if( mp != null && mp.isPlaying() ){
                        mp.release();
                        mp = null;
                        audioval = hero.getaudioid();
                        MyListAdapter1.this.notifyDataSetChanged();
                }
                    imgplay.setVisibility(View.GONE);
                    imgpause.setVisibility(View.VISIBLE);
                    spkgif.setVisibility(View.VISIBLE);
                    imgvoice.setVisibility(View.GONE);
                    // This resumes the paused player in mp only if this row paused it.
                    // Otherwise the tapped row's audiopath is loaded into a new player.
                    if(spause.toString().equals(hero.getaudioid()))
                    {
                        mp.start();
                        spause = "false";
                    }
                    else {
                       spause = "false";
                       mp = new MediaPlayer();
                        try {
                            mp.setDataSource(hero.getaudiopath());
                            mp.prepare();
                            mp.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // On completion, audioval is cleared so later rebuilds stop marking this row
                    // as playing, and this row's icons go back to play.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            audioval = "";
                            mp.reset();
                            spkgif.setVisibility(View.GONE);
                            imgvoice.setVisibility(View.VISIBLE);
                            imgplay.setVisibility(View.VISIBLE);
                            imgpause.setVisibility(View.GONE);
                        }
                    });
                }
            });
            // While a clip is playing, each rebuilt row replaces the completion listener with one
            // bound to its own views. The last row built therefore decides which icons reset when
            // the clip ends.
            if( mp != null && mp.isPlaying() ){
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioval = "";
                    mp.reset();
                    spkgif.setVisibility(View.GONE);
                    imgvoice.setVisibility(View.VISIBLE);
                    imgplay.setVisibility(View.VISIBLE);
                    imgpause.setVisibility(View.GONE);
                }
            });
            }
            imgpause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // spause is set only when the clip was actually playing. Tapping pause after a
                    // clip has ended just swaps the icons back.
                    if(mp.isPlaying()) {
                        mp.pause();
                        spause = hero.getaudioid();
                    }
                    spkgif.setVisibility(View.GONE);
                    imgvoice.setVisibility(View.VISIBLE);
                    imgplay.setVisibility(View.VISIBLE);
                    imgpause.setVisibility(View.GONE);
                }
            });

        return view;
    }
}
    // Reads the recorded file and returns its contents Base64-encoded
    public String encodeaudioval(String selectedPath) {
        try {
            // Copies the file into memory in chunks of up to 1024 bytes until read returns -1, so
            // the whole take is held in memory before encoding.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream inputStream = new FileInputStream(new File(selectedPath));
            byte[] buffer1 = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer1)) != -1) {
                baos.write(buffer1, 0, bytesRead);
            }
            inputStream.close();
            byte[] audiobites = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output. On any exception, audioBase64
            // is returned empty, and the server refuses an empty upload.
            audioBase64 = Base64.encodeToString(audiobites, Base64.DEFAULT);
        } catch (Exception e) {
            audioBase64 = "";
        }
        return audioBase64;
    }
    /**
     * The file is read and encoded on the calling thread before the request is queued. audioname
     * is rebuilt from requestdate1, so it matches the name of the file recorded last.
     */
    private void sendaudiodata() {
        final String email = straccount.toString();
        final String emp = empid.toString();
        final String audioname =  "audio" + requestdate1.toString() + ".mp3";
        final String audiofile = encodeaudioval(outputFile);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://agri-app.example/app/android/submitaudio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray("result");
                            // Expects the response in the form {"result":[{"res":...}]}. Only
                            // "yes" counts as success, and any other value is shown to the user as
                            // a toast.
                            JSONObject jb = result.getJSONObject(0);
                            String res =  jb.getString("res");
                            if(res.equals("yes")) {
                                txcurrentplay.setText("");
                                linerplay.setVisibility(View.GONE);
                                // Cleared first because getaudiolist appends to listitems1, so the
                                // new fetch does not duplicate rows.
                                listitems1.clear();
                                getaudiolist();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are dropped without feedback. The bar stays visible, so done
                    // can be tapped again.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("emp", emp);
                params.put("audioname", audioname);
                params.put("audiofile", audiofile);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        // Only a clip that is currently playing is released here. mp then holds a stopped player
        // created from tracks[0], which onDestroy releases. A paused clip is left for onDestroy.
        if( mp != null && mp.isPlaying() ){
            mp.release();
            mp = null;
            mp = MediaPlayer.create(this, tracks[0]);
            mp.stop();
        }
        // Starts MainActivity explicitly and then finishes this screen, instead of leaving through
        // the default back behaviour.
        Intent intent4 = new Intent(this, MainActivity.class);
        startActivity(intent4);
        finish(); // call this to finish the current activity
    }
    // Whatever player or recorder the screen still holds, a paused clip or a take in progress
    // included, is released with it.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) mp.release();
        if (mediaPlayer2 != null) mediaPlayer2.release();
        if (myAudioRecorder != null) myAudioRecorder.release();
    }
}
