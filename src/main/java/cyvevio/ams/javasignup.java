/*
 * Holds the fixed strings for creating an account: shared-preference names, the one script name,
 * and the field names used with it, all as compile-time String constants.
 */
package cyvevio.ams;

public class javasignup {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "signup.php";

    //KEYS
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EENDDATE = "eenddate";
    public static final String KEY_EREMAINING = "eremaining";
    public static final String KEY_ESTARTDATE = "estartdate";
    public static final String KEY_LOCATION = "location";
    /**
     * KEY_PASSWORD holds the same value as javalogin.KEY_PASSWORD.
     */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_IMG = "img";
    public static final String KEY_EOLDPASS = "eoldpass";
    public static final String KEY_ENEWPASS = "enewpass";
    public static final String KEY_USERTYPE = "usertype";
    public static final String KEY_PIN = "pin";
    public static final String KEY_TOSALE = "tosale";

    //KEYS
    public static final String KEY_RES = "res";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
