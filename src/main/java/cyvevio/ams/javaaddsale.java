/*
 * Defines the script names and keys used around sales records as compile-time string constants,
 * with no methods. Because Java inlines such constants, editing a value needs the reading classes
 * recompiled. A few fields repeat another field's value under a second name.
 */
package cyvevio.ams;

public class javaaddsale
{

    /**
     * Two bare script names, both submitting data. A caller must add the base address.
     */
    public static final String LOGIN_URL1 = "submitsaledetails.php";
    public static final String LOGIN_URL2 = "submitinfrastructure.php";

    /**
     * KEY_DATE is "date" here but "edate" in javaaddinventory and javaemployeedetails.
     */
    public static final String KEY_DATE = "date";
    public static final String KEY_NAME = "name";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_AMOUNT = "amount";
    
    /**
     * KEY_LOCATION is "elocation", distinct from KEY_LOCATION1 "location".
     */
    public static final String KEY_LOCATION = "elocation";
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_WARRANTY ="warranty";
    public static final String KEY_SUPPLIER ="supplier";
    
    
    public static final String KEY_RES ="res";

    public static final String KEY_YEAR = "eyear";
    public static final String KEY_NUM ="num";

    public static final String KEY_SPCATEGORY ="scategory";
    public static final String KEY_SPLOCATION ="slocation";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_FERTILIZER_TYPE ="fertilizer_type";
    /**
     * Spelled "seed_date" here and in javacontactus, but "seeddate" in javaaddexpensedetails.
     */
    public static final String KEY_SEEDDATE = "seed_date";
    public static final String KEY_CROPID ="cropid";
    public static final String KEY_CROPNAME ="cropname";
    public static final String KEY_AREA_COVERED ="area_covered";
    public static final String KEY_LOCATION1 ="location";
    public static final String KEY_IRRIGATIONTYPE ="irrigationtype";
    public static final String KEY_SINGLECROP ="singlecrop";
    public static final String KEY_SINGLEYEAR ="singleyear";
    public static final String KEY_CROPDETAILS ="cropdetails";
    public static final String KEY_DESCRIPTION ="description";
    /**
     * KEY_DURATION and KEY_DURATION1 hold the same string "duration", so either name produces the
     * same key.
     */
    public static final String KEY_DURATION ="duration";
    public static final String KEY_EMPLOYEE ="employee";
    public static final String KEY_LABOUR ="labour";
    public static final String KEY_METHOD ="method";
    public static final String KEY_TYPE ="type";
    public static final String KEY_DURATION1 ="duration";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_SCROPID ="scropid";
    public static final String KEY_SACTUALAMOUNT ="sactualamount";
    public static final String KEY_SRECEIVEDAMOUNT ="sreceivedamount";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";

}
