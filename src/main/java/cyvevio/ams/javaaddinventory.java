/*
 * Collects inventory-related server script names and their request keys as compile-time string
 * constants, with no methods or state. Java copies the values into callers, so a change needs
 * those callers rebuilt. Some fields duplicate others' values, e.g. KEY_CATEGORY and
 * KEY_ECATEGORY.
 */
package cyvevio.ams;

public class javaaddinventory
{
    /**
     * Five bare script names with no host, to be joined to a base address by the caller.
     * LOGIN_URL1 here is a different script from LOGIN_URL1 in the other classes.
     */
    public static final String LOGIN_URL1 = "submitinventory.php";
    public static final String LOGIN_URL2 = "getinventoryname.php";
    public static final String LOGIN_URL3 = "updateinventoryperiod.php";
    public static final String LOGIN_URL4 = "updatecheckinventory.php";
    public static final String LOGIN_URL5 = "getinventoryname2.php";


    public static final String KEY_EMAIL = "email";
    /**
     * KEY_LOCATION is "location" here. Every other class that declares KEY_LOCATION maps it to
     * "elocation", so the same field name is not the same key across classes.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_EID = "eid";
    public static final String KEY_NAME = "name";
    /**
     * KEY_ECATEGORY and KEY_CATEGORY both hold "ecategory" and can be used interchangeably as long
     * as neither value is edited alone.
     */
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_TYPE ="type";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_DATEOFPURCHASE ="dateofpurchase";
    public static final String KEY_WARRANTY ="warranty";
    public static final String KEY_QUANTITY ="quantity";
    public static final String KEY_DESCRIPTION ="description";
    public static final String KEY_SUPPLIER ="supplier";
    public static final String KEY_RADIO ="radio";
    public static final String KEY_NUM ="num";
    public static final String KEY_RES ="res";
    public static final String KEY_SID ="sid";
    public static final String KEY_SNAME ="sname";
    public static final String KEY_SPCATEGORY ="scategory";
    public static final String KEY_SQUANTITY ="squantity";
    public static final String KEY_YEAR = "eyear";
    /**
     * KEY_DATE is "edate" here, unlike "date" in javaaddexpensedetails and javaaddsale.
     */
    public static final String KEY_DATE ="edate";
    public static final String KEY_ESTATUS ="estatus";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_EQUANTITY ="equantity";
    public static final String KEY_SPLOCATION ="slocation";

    public static final String KEY_NUMBER ="number";
    public static final String KEY_SIMAGE ="simage";
    public static final String KEY_SAVAILABLEQUANTITY ="savailablequantity";
    public static final String KEY_RATEINRS ="rateinrs";
    public static final String KEY_SINVCHECK ="sinvcheck";
    public static final String KEY_SINGLECROP ="singlecrop";
    public static final String KEY_SINGLEYEAR ="singleyear";
    public static final String KEY_SNEXTINVENTORY ="snextinventory";

    public static final String KEY_PRODUCE ="eproduce";
    public static final String KEY_EREASON ="ereason";
    public static final String KEY_EEMP ="eemp";


    public static final String EMAIL_SHARED_PREF = "email";
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";
}
