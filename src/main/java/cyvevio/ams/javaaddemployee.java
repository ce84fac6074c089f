/*
 * Collects string constants used as names elsewhere: two endpoint file names relative to some base
 * address, the form field and JSON keys sent with requests, the preference file and keys for the
 * login state, and the key of the JSON result array. It has no behaviour of its own; the values
 * only matter where other code builds requests or reads stored preferences.
 */
package cyvevio.ams;

public class javaaddemployee {
    /**
     * Bare file names with no host, so callers must prefix a server address.
     */
    public static final String LOGIN_URL1 = "getaddemployeelocation.php";
    public static final String LOGIN_URL2 = "employeeregister.php";

    public static final String KEY_EMAIL = "email";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_NUM = "num";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_INSURANCE = "insurance";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_SKILLSET = "skillset";
    public static final String KEY_DATE = "edate";
    public static final String KEY_DOJ = "doj";
    public static final String KEY_LABORNAME = "laborname";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_SPYEAR = "syear";
    public static final String KEY_SHIFTYPE = "shifttype";
    public static final String KEY_PRODUCE = "eproduce";
    public static final String KEY_TOSALE = "tosale";
    public static final String KEY_YEAR = "eyear";
    public static final String KEY_SINGLEYEAR = "singleyear";
    public static final String KEY_SINGLECROP = "singlecrop";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_DESIGNATION = "designation";
    public static final String KEY_PROOF = "proof";
    public static final String KEY_PROOFTYPE = "prooftype";
    public static final String KEY_SALERYASMONTH = "saleryasmonth";
    public static final String KEY_BANKACCOUNT = "bankaccount";
    public static final String KEY_AGE = "age";
    public static final String KEY_IMG = "img";
    public static final String KEY_SPCATEGORY = "scategory";
    public static final String KEY_EEMP = "eemp";
    /**
     * Has the same value as KEY_CATEGORY, so either constant produces the field "ecategory".
     */
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_SPLOCATION = "slocation";
    public static final String KEY_SALERY = "salery";
    //SharedPreferences
    public static final String SHARED_PREF_NAME = "myloginapp";
    /**
     * Matches the "myloginapp" file and "email" key that expensemoredetails reads directly as
     * literals.
     */
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String LOGIN_SUCCESS = "success";
    /**
     * The same "result" key that the responses parsed in both activities use for their array.
     */
    public static final String JSON_ARRAY = "result";
}
