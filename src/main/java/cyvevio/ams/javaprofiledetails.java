/*
 * Holds the fixed strings for the user profile: shared-preference names, four server script file
 * names, and the field names for profile details and a password change. All of them are
 * compile-time String constants, with no state.
 */
package cyvevio.ams;

public class javaprofiledetails {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "getprofiledetails.php";
    public static final String LOGIN_URL2 = "updateprofiledetails.php";
    public static final String LOGIN_URL3 = "changepassword.php";
    public static final String LOGIN_URL4 = "addlocation.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    /**
     * These profile keys carry an e prefix, while javasignup's KEY_NAME and KEY_PHONE hold "name"
     * and "phone".
     */
    public static final String KEY_ENAME = "ename";
    public static final String KEY_EPHONE = "ephone";
    public static final String KEY_EADDRESS = "eaddress";
    public static final String KEY_EEMAIL = "eemail";
    public static final String KEY_EPACKAGE = "epackage";
    public static final String KEY_EREMAINING = "eremaining";
    public static final String KEY_ESTARTDATE = "estartdate";
    public static final String KEY_EENDDATE = "eenddate";
    public static final String KEY_ELOCATION = "elocation";
    public static final String KEY_IMG = "img";
    public static final String KEY_EPACKAGETYPE = "epackagetype";
    public static final String KEY_EPIN = "epin";

    //KEYS
    public static final String KEY_EOLDPASS = "eoldpass";
    public static final String KEY_ENEWPASS = "enewpass";

    //KEYS
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";

    //KEYS
    public static final String KEY_SPYEAR= "syear";
    public static final String KEY_SPLOCATION= "slocation";
    public static final String KEY_CATEGORY= "ecategory";
    public static final String KEY_SPCATEGORY= "scategory";
    public static final String KEY_PRODUCE= "eproduce";
    public static final String KEY_TOSALE= "tosale";
    public static final String KEY_YEAR= "eyear";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
