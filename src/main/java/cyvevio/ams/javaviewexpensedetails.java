/*
 * Holds only string constants: the shared-preferences name and keys, a success marker, seven bare
 * PHP script names, the result array key, and keys for expense, crop and location fields.
 */
package cyvevio.ams;

public class javaviewexpensedetails {
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF="email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String LOGIN_SUCCESS = "success";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_TYPEEXP1 = "typeexp";

    //---------------------Server scripts--------------------
    public static final String LOGIN_URL1 = "getviewexpense.php";
    /**
     * LOGIN_URL1 to LOGIN_URL7 are bare script file names with no scheme or host; URL5 and URL6
     * differ from URL2 and URL3 only by a trailing 2 in the file name.
     */
    public static final String LOGIN_URL2 = "getexpupdatevalue.php";
    public static final String LOGIN_URL3 = "updateexpensedetails.php";
    public static final String LOGIN_URL4 = "updateexpenseinfodetails.php";
    public static final String LOGIN_URL5 = "getexpupdatevalue2.php";
    public static final String LOGIN_URL6 = "updateexpensedetails2.php";
    public static final String LOGIN_URL7 = "deletedemployeeadd.php";

    /**
     * Same result key that notification reads from its JSON reply.
     */
    public static final String JSON_ARRAY="result";

    public static final String KEY_NUM = "num";
    public static final String KEY_RES = "res";
    public static final String KEY_PRODUCE = "eproduce";
    public static final String KEY_DATE1 = "date";
    public static final String KEY_SINGLEYEAR = "singleyear";
    public static final String KEY_SINGLECROP = "singlecrop";

    /**
     * The e-prefixed keys here differ from their unprefixed twins further down: KEY_CROPNAME is
     * ecropname but KEY_CROPNAME1 is cropname, and KEY_LOCATION is elocation but KEY_LOCATION1 is
     * location.
     */
    public static final String KEY_CROPNAME = "ecropname";
    public static final String KEY_YEAR = "eyear";
    public static final String KEY_LOCATION = "elocation";
    public static final String KEY_TOSALE = "tosale";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_TYPE = "type";
    public static final String KEY_AREACOVERED = "areacovered";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_SEEDINGDATE = "eseedingdate";
    public static final String KEY_DESCRIPTION = "edescription";
    public static final String KEY_AMOUNTINRS1 = "amountinrs";
    /**
     * KEY_QUANTITY is equantity and KEY_QUANTITY1 is quantity; KEY_DESCRIPTION and
     * KEY_DESCRIPTION1 split the same way.
     */
    public static final String KEY_QUANTITY = "equantity";
    public static final String KEY_NOEMP = "noemp";

    public static final String KEY_COUNT = "ecount";
    public static final String KEY_TYPELIST1 = "typeexplist";
    public static final String KEY_LOCATIONLST1 = "locationlist";
    public static final String KEY_CROPLIST1 = "croplist";
    public static final String KEY_NAME = "name";
    public static final String KEY_QUANTITY1 = "quantity";
    public static final String KEY_DESCRIPTION1 = "description";
    public static final String KEY_EID = "eid";
    public static final String KEY_LOCATION1 = "location";
    public static final String KEY_CROPNAME1 = "cropname";
    /**
     * These keys use an s prefix (slocation, scategory, syear), distinct from both the e-prefixed
     * and the bare forms.
     */
    public static final String KEY_SPLOCATION = "slocation";
    public static final String KEY_SPCATEGORY = "scategory";
    public static final String KEY_SPYEAR = "syear";

}
