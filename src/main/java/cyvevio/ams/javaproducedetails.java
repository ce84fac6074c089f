/*
 * Holds the fixed strings for produce and crop data: shared-preference names, nine server script
 * file names, and the field names used with them. The members are only compile-time String
 * constants, so nothing is created or called.
 */
package cyvevio.ams;

public class javaproducedetails {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "getproducedetails.php";
    public static final String LOGIN_URL2 = "getproducespinnerkey.php";
    public static final String LOGIN_URL3 = "getproducespinnervalue.php";
    public static final String LOGIN_URL4 = "getproducesbarchartvalue.php";
    public static final String LOGIN_URL5 = "deletedproduce.php";
    public static final String LOGIN_URL6 = "checkproducedetails.php";
    public static final String LOGIN_URL7 = "getproducenewcrop.php";
    public static final String LOGIN_URL8 = "getproduceharvestcrop.php";
    public static final String LOGIN_URL9 = "getprofitvscrop.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ECROPID= "ecropid";
    public static final String KEY_CROPNAME= "ecropname";
    public static final String KEY_EXPECTED= "eexpected";
    /**
     * KEY_ACTALHARVEST and KEY_TOSALE hold values with no leading e, so that prefix cannot be
     * assumed when adding a key here.
     */
    public static final String KEY_ACTALHARVEST= "actalharvest";
    public static final String KEY_LOCATION= "elocation";
    /**
     * KEY_COUNT and KEY_ECOUNT below both hold "ecount", so they are one key under two names.
     */
    public static final String KEY_COUNT= "ecount";
    public static final String KEY_CATEGORY= "ecategory";
    public static final String KEY_AREA= "earea";
    public static final String KEY_AREAUNIT= "eareaunit";
    public static final String KEY_ECROPIMAGE= "ecropimage";
    public static final String KEY_EXPECHARVEST= "expecharvest";
    public static final String KEY_YEAR= "eyear";
    public static final String KEY_IRRIGATION= "eirrigation";
    public static final String KEY_LABOR= "elabor";
    public static final String KEY_TOSALE= "tosale";

    //KEYS
    public static final String KEY_NUM= "num";
    public static final String KEY_PRODUCE= "eproduce";
    public static final String KEY_ECROPTITLE= "ecroptitle";

    //KEYS
    public static final String KEY_SPCATEGORY= "scategory";
    public static final String KEY_SPLOCATION= "slocation";
    public static final String KEY_SPYEAR= "syear";
    /**
     * KEY_SPPRODUCE holds "sproduce", the same value as javahome.KEY_SPRODUCE, whose name differs
     * by one letter.
     */
    public static final String KEY_SPPRODUCE= "sproduce";

    //KEYS
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";
    public static final String KEY_SEEDINGDATE= "eseedingdate";
    public static final String KEY_ECOUNT= "ecount";
    /**
     * KEY_ECATEGORYDIF is a different key from KEY_CATEGORY, which holds "ecategory".
     */
    public static final String KEY_ECATEGORYDIF= "ecategorydif";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
