/*
 * Holds the base server address, three script names, and the field names for the user image,
 * notification count and notifications. Every member is a compile-time String constant, so there
 * is no state to set up.
 */
package cyvevio.ams;

public class javamainactivity {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_MAIN = "https://backend.example/app/android/";
    public static final String LOGIN_URL1 = "getuserimage.php";
    public static final String LOGIN_URL2 = "getnotificationcount.php";
    public static final String LOGIN_URL3 = "notification.php";

    //KEYS
    public static final String KEY_RES = "res";
    /**
     * KEY_COUNT and KEY_ECOUNT both hold "ecount", so they are the same key.
     */
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_DATE = "edate";
    public static final String KEY_EID = "eid";
    public static final String KEY_ECROP= "ecrop";
    public static final String KEY_EEXPENSE= "eexpense";
    public static final String KEY_EHARVEST= "eharvest";
    public static final String KEY_ECOUNT= "ecount";
    public static final String KEY_ETYPE= "etype";
    public static final String KEY_WORKDATE= "eworkdate";
    public static final String KEY_NAME= "ename";
    public static final String KEY_EWARRANTY= "ewarranty";
    public static final String KEY_EPACK= "epack";
    public static final String KEY_MISSING_TOTAL= "missing_total";
    public static final String KEY_LOCATION= "elocation";
    public static final String KEY_PRODUCE= "eproduce";
    public static final String KEY_EIMAGE= "eimage";
    public static final String KEY_EINVENTORY= "einventory";
    public static final String KEY_WORKTIME= "eworktime";
    /**
     * KEY_EMP holds "semp" and KEY_EEMP holds "eemp", matching the constants of the same names in
     * javainventorydetails.
     */
    public static final String KEY_EMP= "semp";
    public static final String KEY_EEMP= "eemp";
    public static final String KEY_NUM= "num";

    //KEYS
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_SPCATEGORY = "scategory";
    public static final String KEY_SPLOCATION= "slocation";
    public static final String KEY_SPYEAR= "syear";
    public static final String KEY_YEAR= "eyear";
    public static final String KEY_TOSALE= "tosale";
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";
    public static final String KEY_EREMAING= "eremaing";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
}
