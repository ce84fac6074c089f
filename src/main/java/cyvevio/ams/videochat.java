/*
 * Inflates the activity_videochat layout as its content; onCreate attaches no listeners or other
 * behaviour.
 */
package cyvevio.ams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class videochat extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videochat);
    }
}
