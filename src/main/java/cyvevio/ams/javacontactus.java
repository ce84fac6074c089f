/*
 * Keeps the single script name for the contact form together with many request keys, all as
 * compile-time string constants with no behaviour. Values are inlined into callers, so changes
 * need a rebuild of those callers. Several keys repeat values found in the other classes.
 */
package cyvevio.ams;

public class javacontactus
{

    /**
     * A bare script name; the caller adds the host.
     */
    public static final String LOGIN_URL1 = "contactus.php";

    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME = "name";
    public static final String KEY_ENUMBER = "enumber";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_MESSAGETYPE = "messagetype";


    public static final String KEY_CROPNAME = "cropname";
    /**
     * "seed_date" here matches javaaddsale, not javaaddexpensedetails' "seeddate".
     */
    public static final String KEY_SEEDDATE = "seed_date";
    public static final String KEY_CROPID = "cropid";
    public static final String KEY_EMPNAME = "empname";

    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_AMOUNT = "amount";
    /**
     * KEY_LOCATION "elocation" and KEY_LOCATION1 "location" are different keys.
     */
    public static final String KEY_LOCATION = "elocation";
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_RES = "res";
    public static final String KEY_LOCATION1 = "location";
    public static final String KEY_YEAR = "eyear";
    public static final String KEY_NUM ="num";
    public static final String KEY_SPCATEGORY ="scategory";
    public static final String KEY_SPLOCATION ="slocation";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_EMPIMG = "empimg";
    public static final String KEY_EMPLOYEENAME = "employee_name";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_IRRIGATIONTYPE ="irrigationtype";
    public static final String KEY_SINGLECROP ="singlecrop";
    public static final String KEY_SINGLEYEAR ="singleyear";
    public static final String KEY_TYPE = "type";
    public static final String KEY_AREACOVERED ="area_covered";
    public static final String KEY_EMPLOYEE ="employee";
    public static final String KEY_SALARY ="salary";
    public static final String KEY_CROPDETAILS ="cropdetails";
    public static final String KEY_METHOD ="method";
    public static final String KEY_DATE ="date";
    public static final String KEY_DURATION ="duration";
    public static final String KEY_LABOUR ="labour";
    /**
     * Same value "ecategory" as KEY_ECATEGORY, so the two names yield one key.
     */
    public static final String KEY_CATEGORY = "ecategory";



    public static final String EMAIL_SHARED_PREF = "email";
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";
}
