/*
 * Holds the fixed strings for signing in: the shared-preference names, the one script name, and
 * the field names used with it, all as compile-time String constants.
 */
package cyvevio.ams;

public class javalogin {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL = "login.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    /**
     * KEY_SUCCESS and LOGIN_SUCCESS both hold "success", so they are the same key under two names.
     */
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_PIPEADD = "pipeadd";
    public static final String KEY_CROPADD = "cropadd";
    public static final String KEY_TOKENPASS = "tokenpass";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
}
