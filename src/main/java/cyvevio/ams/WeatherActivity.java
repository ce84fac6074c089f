/*
 * Shows the current weather for the device's last known location. onCreate binds the text views
 * and loads the weather-icons font into the icon view. It then looks up a cached location, first
 * from the network provider and then from GPS, and starts Function.placeIdTask with that latitude
 * and longitude. The callback writes the formatted strings into the views. When no location is
 * found, only the city field is set and no request is made.
 */
package cyvevio.ams;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

/**
 * Current weather for the last known location, opened by tapping the temperature.
 */
public class WeatherActivity extends AppCompatActivity {
    TextView cityField, updatedField, detailsField, currentTemperatureField, weatherIcon, sunriseField;
    Typeface weatherFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weatheractivity);
        setTitle("Weather");

        cityField = (TextView) findViewById(R.id.city_field);
        updatedField = (TextView) findViewById(R.id.updated_field);
        detailsField = (TextView) findViewById(R.id.details_field);
        currentTemperatureField = (TextView) findViewById(R.id.current_temperature_field);
        weatherIcon = (TextView) findViewById(R.id.weather_icon);
        sunriseField = (TextView) findViewById(R.id.sunrise_field);

        // The icon strings from Function.setWeatherIcon are font glyph entities that draw as the
        // intended symbols only with this typeface.
        weatherFont = Typeface.createFromAsset(getAssets(), "weathericons-regular-webfont.ttf");
        weatherIcon.setTypeface(weatherFont);

        Location location = null;
        // getLastKnownLocation can throw SecurityException when location permission is missing;
        // the catch leaves location null, so the fallback text is shown instead of a crash.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location == null) {
            cityField.setText("Location not available");
            return;
        }

        // The callback runs on the UI thread from onPostExecute, so it may set view text directly.
        Function.placeIdTask asyncTask = new Function.placeIdTask(new Function.AsyncResponse() {
            public void processFinish(String weather_city, String weather_description, String weather_temperature, String weather_humidity, String weather_pressure, String weather_updatedOn, String weather_iconText, String sun_rise) {
                cityField.setText(weather_city);
                updatedField.setText(weather_updatedOn);
                detailsField.setText(weather_description + "\n" + weather_humidity + "\n" + weather_pressure);
                currentTemperatureField.setText(weather_temperature);
                // Html.fromHtml turns the numeric entity string into the single glyph character
                // the font draws.
                weatherIcon.setText(Html.fromHtml(weather_iconText));
                sunriseField.setText("Sunrise: " + sun_rise);
            }
        });
        asyncTask.execute(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }
}
