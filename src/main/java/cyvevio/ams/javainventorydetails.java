/*
 * Holds the fixed strings for inventory data: shared-preference names, five server script file
 * names, and the field names used with them. All members are compile-time String constants, so the
 * class has no state and no call order.
 */
package cyvevio.ams;

public class javainventorydetails {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "getinventorydetails.php";
    public static final String LOGIN_URL2 = "getinventoryspinnerkey.php";
    public static final String LOGIN_URL3 = "getinventoryspinnervalue.php";
    public static final String LOGIN_URL4 = "getinventorybarchart.php";
    public static final String LOGIN_URL5 = "deletedinventorydetails.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME= "ename";
    public static final String KEY_DATEOFPURCHASE= "edateofpurchase";
    public static final String KEY_CATEGORY= "ecategory";
    public static final String KEY_LASTINVENTORY= "elastinventory";
    public static final String KEY_WARRANTYPERIOD= "ewarrantyperiod";
    public static final String KEY_EINVCHECK= "einvcheck";
    public static final String KEY_EXTINVENTORY= "enextinventory";
    public static final String KEY_RATEINRS= "erateinrs";
    /**
     * KEY_EMP holds "semp" with an s prefix, while KEY_EEMP below holds "eemp", so the two are not
     * interchangeable.
     */
    public static final String KEY_EMP= "semp";
    public static final String KEY_LOCATION= "elocation";
    public static final String KEY_WORKTIME= "eworktime";
    public static final String KEY_DATE= "edate";
    public static final String KEY_PRODUCE= "eproduce";
    public static final String KEY_EIMAGE= "eimage";

    //KEYS
    public static final String KEY_NUM= "num";
    public static final String KEY_RES= "res";

    //KEYS
    public static final String KEY_SPCATEGORY= "scategory";
    /**
     * KEY_SLOCATION and KEY_SPLOCATION share one value; changing one without the other makes them
     * differ.
     */
    public static final String KEY_SLOCATION= "slocation";
    public static final String KEY_SPLOCATION= "slocation";
    public static final String KEY_SPYEAR= "syear";

    //KEYS
    public static final String KEY_TOTAL= "total";
    public static final String KEY_BORROWEDTOTAL= "borrowedtotal";
    /**
     * KEY_MISSING_TOTAL keeps an underscore, unlike the other keys here, and matches
     * javamainactivity.KEY_MISSING_TOTAL.
     */
    public static final String KEY_MISSING_TOTAL= "missing_total";
    public static final String KEY_COUNT= "ecount";

    //KEYS
    public static final String KEY_YEAR= "eyear";
    public static final String KEY_SDATEOFPURCHASE= "sdateofpurchase";
    public static final String KEY_EEMP= "eemp";
    public static final String KEY_TOSALE= "tosale";
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
