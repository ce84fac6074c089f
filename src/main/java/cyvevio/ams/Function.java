/*
 * Fetches current-weather JSON for a latitude and longitude over HTTP, turns it into display
 * strings and hands them to a caller-supplied AsyncResponse. placeIdTask runs getWeatherJSON on a
 * background thread. Its onPostExecute then runs on the UI thread, reads the fields, picks an icon
 * glyph through setWeatherIcon and calls the delegate once. A network error, a non-200 status or a
 * missing JSON key is logged or dropped, and the delegate is not called. Callers pass the latitude
 * first and the longitude second to execute.
 */
package cyvevio.ams;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the current weather for a latitude and longitude and hands it, formatted, to an
 * AsyncResponse. On any failure nothing is called.
 */
public class Function {

    /**
     * The two %s slots are filled with lat and then lon, in that order; units=metric asks the
     * service for metric values.
     */
    private static final String WEATHER_URL = "https://weather.example/data/2.5/weather?lat=%s&lon=%s&units=metric";

    public interface AsyncResponse {
        void processFinish(String city, String description, String temperature, String humidity, String pressure, String updatedOn, String iconText, String sunRise);
    }

    // Glyphs of the weather-icons font (weathericons-regular-webfont.ttf)
    public static String setWeatherIcon(int actualId, long now, long sunrise, long sunset) {
        // Condition codes are grouped by their hundreds digit, e.g. 502 / 100 = 5 selects rain;
        // only group 8 looks at the exact code and the time.
        switch (actualId / 100) {
            case 2: return "&#xf01e;"; // thunder
            case 3: return "&#xf01c;"; // drizzle
            case 5: return "&#xf019;"; // rain
            case 6: return "&#xf01b;"; // snow
            case 7: return "&#xf014;"; // fog, mist, haze
            case 8:
                if (actualId != 800) {
                    return "&#xf013;"; // clouds
                }
                // now, sunrise and sunset must share one unit; onPostExecute passes all three as
                // the raw epoch seconds from the response, so a time before sunrise or at or after
                // sunset counts as night.
                if (now >= sunrise && now < sunset) {
                    return "&#xf00d;"; // clear day
                }
                return "&#xf02e;"; // clear night
            default: return "&#xf013;";
        }
    }

    public static class placeIdTask extends AsyncTask<String, Void, JSONObject> {

        /**
         * Set by the constructor and called by onPostExecute without a null check; a
         * NullPointerException there would be caught and logged like any parse failure.
         */
        public AsyncResponse delegate = null;

        public placeIdTask(AsyncResponse asyncResponse) {
            delegate = asyncResponse;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // params[0] is the latitude and params[1] the longitude; fewer than two arguments
                // throws, which is caught below and turns into a null result.
                return getWeatherJSON(params[0], params[1]);
            } catch (Exception e) {
                Log.d("Function", "weather: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // null means the fetch threw or the status was not 200, so the delegate stays uncalled
            // and the views keep their old text.
            if (json == null) {
                return;
            }
            try {
                JSONObject details = json.getJSONArray("weather").getJSONObject(0);
                JSONObject main = json.getJSONObject("main");
                JSONObject sys = json.getJSONObject("sys");
                DateFormat df = DateFormat.getDateTimeInstance();
                DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT);

                String city = json.getString("name") + ", " + sys.getString("country");
                String description = details.getString("description").toUpperCase(Locale.US);
                // %.0f rounds to a whole number, e.g. 21.6 becomes "22", and Locale.US keeps the
                // digits and decimal handling independent of the device language.
                String temperature = String.format(Locale.US, "%.0f", main.getDouble("temp")) + "\u00b0";
                String humidity = "Humidity: " + main.getString("humidity") + "%";
                String pressure = "Pressure: " + main.getString("pressure") + " hPa";
                long dt = json.getLong("dt");
                long sunrise = sys.getLong("sunrise");
                long sunset = sys.getLong("sunset");
                // dt and sunrise are seconds since the epoch while Date takes milliseconds, hence
                // the multiplication by 1000; the product is a long, so it does not overflow.
                String updatedOn = df.format(new Date(dt * 1000));
                String iconText = setWeatherIcon(details.getInt("id"), dt, sunrise, sunset);
                String sunRise = tf.format(new Date(sunrise * 1000));

                delegate.processFinish(city, description, temperature, humidity, pressure, updatedOn, iconText, sunRise);
            } catch (Exception e) {
                Log.d("Function", "weather: " + e);
            }
        }
    }

    public static JSONObject getWeatherJSON(String lat, String lon) throws Exception {
        URL url = new URL(String.format(WEATHER_URL, lat, lon));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Any status other than 200 yields null rather than an exception, and doInBackground
            // passes that null on as a failure.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line).append("\n");
            }
            reader.close();
            return new JSONObject(json.toString());
        } finally {
            // Runs on every path, including the early null return and any exception from reading
            // or parsing.
            connection.disconnect();
        }
    }
}
