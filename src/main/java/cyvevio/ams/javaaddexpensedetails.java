/*
 * Holds only string constants and no behaviour: the names of server scripts ending in .php and the
 * request or reply keys used with them. Each field is a public static final String set from a
 * literal, so it is a compile-time constant that Java copies into every class that reads it.
 * Changing a value therefore means recompiling those callers. Several fields share one value, so
 * choosing between them does not change the string that is sent.
 */
package cyvevio.ams;

public class javaaddexpensedetails
{
    /**
     * Script names carry no host or folder, so whatever builds a request must join them to a base
     * address. The numbers in LOGIN_URL1 to LOGIN_URL12 only follow the order of declaration, and
     * other classes reuse the same field names for different scripts, so the class qualifier
     * decides which script is meant.
     */
    public static final String LOGIN_URL1 = "getaddexpenseallcategory.php";
    public static final String LOGIN_URL2 = "getaddexpensecategory.php";
    public static final String LOGIN_URL3 = "submitexpensedetails.php";
    public static final String LOGIN_URL4 = "getemployee.php";
    public static final String LOGIN_URL5 = "getemployeecount.php";
    public static final String LOGIN_URL6 = "getsalerymenamount.php";
    public static final String LOGIN_URL7 = "getactivitylist.php";
    public static final String LOGIN_URL8 = "getseedlist.php";
    public static final String LOGIN_URL9 = "submitexpense2.php";
    public static final String LOGIN_URL10 = "getexpensestatus.php";
    public static final String LOGIN_URL11 = "updateexpense.php";
    public static final String LOGIN_URL12 = "getemployee2.php";

    /**
     * KEY_DATE is "date" here but "edate" in javaaddinventory and javaemployeedetails, so a key
     * must come from the class that belongs to the script being called.
     */
    public static final String KEY_DATE = "date";
    public static final String KEY_DESCRIPTION = "description";
    /**
     * KEY_CATEGORY and KEY_ECATEGORY both hold "ecategory". Editing one of them leaves the other
     * at the old string, and callers that mix the two would then send different keys.
     */
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_EMAIL = "email";
    /**
     * KEY_LOCATION is "elocation", KEY_LOCATION1 is plain "location", and KEY_SLOCATION and
     * KEY_SPLOCATION both hold "slocation"; these are three distinct keys, not spellings of one.
     */
    public static final String KEY_LOCATION = "elocation";
    public static final String KEY_RES = "res";
    /**
     * Written "seeddate" here, while javaaddsale and javacontactus spell KEY_SEEDDATE as
     * "seed_date".
     */
    public static final String KEY_SEEDDATE = "seeddate";

    public static final String KEY_TYPE = "type";
    public static final String KEY_ENUMBER = "enumber";
    public static final String KEY_EACTIVITY = "eactivity";
    public static final String KEY_ECROPNAME = "ecropname";
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_EACTUALAMOUNT = "eactualamount";
    public static final String KEY_EPAIDAMOUNT = "epaidamount";

    public static final String KEY_EDESCRIPTION = "edescription";
    public static final String KEY_EDURATION = "eduration";
    public static final String KEY_ECROPIMAGE = "ecropimage";
    public static final String KEY_EID = "eid";
    /**
     * The E-prefixed keys have S-prefixed counterparts that differ by one letter, e.g. "enoemp"
     * here and KEY_SNOEMP "snoemp". Swapping one for the other still compiles; only the string
     * that is sent changes.
     */
    public static final String KEY_ENOEMP = "enoemp";
    public static final String KEY_EAREACOVERED = "eareacovered";
    public static final String KEY_ESEEDING = "eseeding";

    public static final String LOGIN_SUCCESS = "success";

    public static final String KEY_YEAR = "eyear";
    public static final String KEY_NUM = "num";
    public static final String KEY_SNOEMP = "snoemp";
    public static final String KEY_ETABLE = "etable";
    public static final String KEY_SEXPENSETYPE = "sexpensetype";
    public static final String KEY_STYPE = "stype";
    public static final String KEY_SCROPID = "scropid";
    public static final String KEY_SACTIVITY = "sactivity";
    public static final String KEY_SACTIVITYLIST = "sactivitylist";
    public static final String KEY_SACTUALAMOUNT = "sactualamount";
    public static final String KEY_SRATE = "srate";
    public static final String KEY_SQUANTITY = "squantity";
    public static final String KEY_SEMPNAME = "sempname";
    public static final String KEY_SEMPLOYEENAME = "semployeename";
    public static final String KEY_STRACTORTYPE ="stractortype";
    public static final String KEY_SSEEDING ="sseeding";
    public static final String KEY_SLOCATION ="slocation";
    public static final String KEY_SAREACOVERED ="sareacovered";
    public static final String KEY_SDURATION ="sduration";
    public static final String KEY_SINFRAID ="sinfraid";
    public static final String KEY_SDATE ="sdate";
    public static final String KEY_SID ="sid";

    public static final String KEY_CROPNAME = "cropname";
    public static final String KEY_AREACOVERED = "area_covered";
    public static final String KEY_METHOD ="method";
    public static final String KEY_QUANTITY ="quantity";
    public static final String KEY_DURATION ="duration";
    public static final String KEY_LOCATION1 ="location";
    public static final String KEY_CROPIMG ="cropimg";
    public static final String KEY_CROPDETAILS ="cropdetails";
    public static final String KEY_CROPID ="cropid";
    public static final String KEY_SINGLECROP ="singlecrop";
    public static final String KEY_SINGLEYEAR ="singleyear";
    public static final String KEY_EMPID ="empid";
    public static final String KEY_EMPIMG ="empimg";
    public static final String KEY_EMPLOYEE ="employee";
    public static final String KEY_EMPLOYEENAME ="employee_name";
    public static final String KEY_LABOUR ="labour";
    public static final String KEY_SALARY ="salary";
    /**
     * Same value "email" as KEY_EMAIL. SHARED_PREF_NAME and LOGGEDIN_SHARED_PREF hold the same
     * values in javaaddinventory, javaaddproducedetails, javaaddsale, javacontactus and
     * javaemployeedetails, so a store written through one class's names is reached through
     * another's.
     */
    public static final String EMAIL_SHARED_PREF = "email";
    /**
     * JSON_ARRAY is "result" in all seven classes, javaaudiorecord included.
     */
    public static final String JSON_ARRAY = "result";
    public static final String KEY_EMPNAME = "empname";
    /**
     * KEY_CATEGORYNAME holds "cropname", the same string as KEY_CROPNAME, whereas
     * javaaddproducedetails gives KEY_CATEGORYNAME the value "categoryname".
     */
    public static final String KEY_CATEGORYNAME = "cropname";
    public static final String KEY_SPCATEGORY ="scategory";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_SPLOCATION ="slocation";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";


}
