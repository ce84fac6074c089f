/*
 * Holds only string constants: shared-preferences name and keys, a success marker, three bare PHP
 * script names, the result array key, and keys for crop and cultivation fields such as category,
 * area, irrigation, soil, fertilizer, insecticide, labour and harvest intervals.
 */
package cyvevio.ams;

public class javaviewproducedetails {
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF="email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String LOGIN_SUCCESS = "success";
    public static final String KEY_EMAIL = "email";

    //---------------------Server scripts--------------------
    public static final String LOGIN_URL1 = "getproducerecommende.php";
    /**
     * Script names are relative file names without a host.
     */
    public static final String LOGIN_URL2 = "getproupdatevalue.php";
    public static final String LOGIN_URL3 = "updateproducedetails.php";
    public static final String JSON_ARRAY="result";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_AREACULTIVATED = "areacultivated";
    public static final String KEY_AREAUNIT = "areaunit";
    public static final String KEY_CROPNAME = "ecropname";
    public static final String KEY_LOCATION1 = "location";
    public static final String KEY_IRRIGATIONTYPE = "irrigationtype";
    /**
     * KEY_RECORDSTARTDATE is erecordstartdate while KEY_RECORDSSTARTDATE, one letter longer, is
     * recordstartdate; the two names are easy to swap.
     */
    public static final String KEY_RECORDSTARTDATE = "erecordstartdate";
    public static final String KEY_NUM = "num";
    public static final String KEY_RES = "res";
    public static final String KEY_SINGLECROP = "singlecrop";
    public static final String KEY_SINGLEYEAR = "singleyear";
    public static final String KEY_YEAR = "eyear";
    public static final String KEY_CATEGORYNAME = "categoryname";
    public static final String KEY_RECORDSSTARTDATE = "recordstartdate";
    /**
     * This KEY_SEEDINGDATE is seedingdate, but javaviewexpensedetails defines KEY_SEEDINGDATE as
     * eseedingdate.
     */
    public static final String KEY_SEEDINGDATE = "seedingdate";
    public static final String KEY_SUITABLE = "esuitable";
    public static final String KEY_SUITABLESOI = "esuitablesoi";
    public static final String KEY_PLANTYPE = "eplantype";
    public static final String KEY_CROPLIST = "ecroplist";
    public static final String KEY_FERTILIZER = "efertilizer";

    public static final String KEY_LABOURINCHARGE = "elabourincharge";
    public static final String KEY_LABOURPERACRE = "elabourperacre";
    public static final String KEY_HARVESTINGPERIOD = "eharvestingperiod";
    public static final String KEY_EXPECTEDHARVESTPERACRE = "eexpectedharvestperacre";
    /**
     * The value ends in 1 (efertilizerinterval1) although the constant name does not; lookups
     * through this constant use the value with the trailing 1.
     */
    public static final String KEY_FERTILIZERINTERVAL = "efertilizerinterval1";
    public static final String KEY_INSECTICIDE = "einsecticide";
    public static final String KEY_INSECTICIDEINTERVAL = "einsecticideinterval";
    public static final String KEY_MOREINFO = "emoreinfo";
    public static final String KEY_WATERINGINTERVAL = "ewateringinterval";
    /**
     * KEY_HARVERTINGINTERVAL (eharvertinginterval) and KEY_HARVESTINGPERIOD (eharvestingperiod)
     * are separate keys with different spellings.
     */
    public static final String KEY_HARVERTINGINTERVAL = "eharvertinginterval";
    public static final String KEY_LABOUR = "labour";
    public static final String KEY_INCHARGELIST = "einchargelist";



}
