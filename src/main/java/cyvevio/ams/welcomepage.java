/*
 * Splash screen that shows the welcome layout with no title bar. A background thread waits three
 * seconds, then opens loginpage and finishes this activity so Back does not return to it.
 */
package cyvevio.ams;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class welcomepage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcomepage);

        Thread timerThread = new Thread(){
            @Override
            public void run(){
                try{
                    // Waits 3000 ms. An interrupt cuts the wait short, but the finally block still
                    // runs.
                    sleep(3000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    // Not once the user has left the splash (back pressed, or the screen recreated).
                    if (!isFinishing() && !isDestroyed()) {
                        Intent intent = new Intent(welcomepage.this,loginpage.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        timerThread.start();
    }
}
