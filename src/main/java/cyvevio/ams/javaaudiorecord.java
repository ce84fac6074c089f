/*
 * Names two server scripts and the keys for audio entries and related crop and employee fields, as
 * compile-time string constants. Unlike the other classes here, it declares no LOGIN_SUCCESS or
 * shared-preference names.
 */
package cyvevio.ams;

public class javaaudiorecord
{
    public static final String LOGIN_URL1 = "getaudiolist.php";
    public static final String LOGIN_URL2 = "submitaudio.php";

    public static final String KEY_EMAIL = "email";
    public static final String KEY_AUDIONAME = "audioname";
    public static final String KEY_AUDIOFILE = "audiofile";
    public static final String KEY_AUDIOID = "audioid";
    public static final String KEY_DATEVAL = "dateval";
    public static final String KEY_TIMEVAL = "timeval";


    public static final String KEY_CROPNAME = "cropname";
    /**
     * Written "seedingdate", a third spelling beside "seeddate" and "seed_date" used elsewhere.
     */
    public static final String KEY_SEEDINGDATE = "seedingdate";
    public static final String KEY_CROPID = "cropid";
    public static final String KEY_EMP= "emp";

    public static final String KEY_CROPIMG = "cropimg";
    public static final String KEY_AUDIOPATH = "audiopath";

    public static final String JSON_ARRAY = "result";


    
}
