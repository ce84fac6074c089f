/*
 * Holds the fixed strings for trader data: shared-preference names, five server script file names,
 * and the field names used with them. All are compile-time String constants, with no state.
 */
package cyvevio.ams;

public class javatraders {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "gettradersspinner.php";
    public static final String LOGIN_URL2 = "gettradersvalue.php";
    public static final String LOGIN_URL3 = "gettradersspinnervalue.php";
    public static final String LOGIN_URL4 = "gettradersviewvalue.php";
    public static final String LOGIN_URL5 = "traderinterest.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ENAME = "ename";
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_ECONTACT = "econtact";
    public static final String KEY_SMONTH = "smonth";
    public static final String KEY_SCROPNAME = "scropname";
    public static final String KEY_SLOCATION = "slocation";
    public static final String KEY_ECROPNAME = "ecropname";
    public static final String KEY_EQUANTITY = "equantity";
    public static final String KEY_ELOCATION = "elocation";
    public static final String KEY_EHARVESTDATE = "eharvestdate";
    public static final String KEY_EHARVESTINGDATE = "eharvestingdate";
    /**
     * KEY_ESEEDINGDATE2 holds "eseedingdate" and KEY_ESEEDINGDATE holds "eseedinddate". The two
     * strings differ, so each matches only its own field name.
     */
    public static final String KEY_ESEEDINGDATE2 = "eseedingdate";
    public static final String KEY_ESEEDINGDATE = "eseedinddate";
    public static final String KEY_RES = "res";
    /**
     * KEY_LOCATION holds "location", while KEY_ELOCATION and KEY_SLOCATION add the e and s
     * prefixes to the same word.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_TOSALE = "tosale";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
