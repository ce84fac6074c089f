/*
 * Collects the fixed strings for home, farm and field data: shared-preference names, twenty-three
 * server script file names, and the field names used with them. Crop, pipe, valve and motor
 * coordinate scripts are among them. Only constants are declared, so the class carries no state
 * and nothing has to be called first.
 */
package cyvevio.ams;

public class javahome {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL = "gethomestatus.php";
    public static final String LOGIN_URL2 = "gethomedetails.php";
    public static final String LOGIN_URL3 = "gethomespinnerkey.php";
    public static final String LOGIN_URL4 = "gethomespinnervalue.php";
    public static final String LOGIN_URL5 = "gethomepagelinechartvalue.php";
    public static final String LOGIN_URL6 = "getuserfieldlocation.php";
    public static final String LOGIN_URL7 = "getuserproduce.php";
    /**
     * Crop, pipe and valve coordinates each have submit, get and delete script names, spread over
     * LOGIN_URL8 to LOGIN_URL16. For example, crop uses LOGIN_URL8, LOGIN_URL9 and LOGIN_URL12.
     */
    public static final String LOGIN_URL8 = "submitcropcoordinates.php";
    public static final String LOGIN_URL9 = "getcropcoordinates.php";
    public static final String LOGIN_URL10 = "submitpipecoordinates.php";
    public static final String LOGIN_URL11 = "getpipecoordinates.php";
    public static final String LOGIN_URL12 = "deletedcropcoordinates.php";
    public static final String LOGIN_URL13 = "deletedpipecoordinates.php";
    public static final String LOGIN_URL14 = "submitvalvescoordinates.php";
    public static final String LOGIN_URL15 = "getvalvescoordinates.php";
    public static final String LOGIN_URL16 = "deletedvalvescoordinates.php";
    public static final String LOGIN_URL17 = "getcropdetails.php";
    public static final String LOGIN_URL18 = "getfarmlocation.php";
    public static final String LOGIN_URL19 = "getfarmlat.php";
    public static final String LOGIN_URL20 = "addfield.php";
    public static final String LOGIN_URL21 = "submitmotorcoordinates.php";
    public static final String LOGIN_URL22 = "getmotorcoordinates.php";
    public static final String LOGIN_URL23 = "sendtokenid.php";

    //KEYS
    public static final String KEY_RES = "res";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_LABELNAME= "labelname";
    public static final String KEY_SEEDINGDATE= "eseedingdate";
    public static final String KEY_COUNT= "ecount";
    public static final String KEY_AREAUNIT= "eareaunit";
    public static final String KEY_AREACULTIVATED= "eareacultivated";
    /**
     * In this class the expense, sale and profit keys carry an e prefix, whereas
     * javaexpensedetails uses "expense" and "sale". Here KEY_PROFIT1 holds the unprefixed
     * "profit".
     */
    public static final String KEY_EXPENSE= "eexpense";
    public static final String KEY_SALE= "esale";
    public static final String KEY_PROFIT= "eprofit";
    public static final String KEY_DESCRIPTION= "description";
    public static final String KEY_MONTH= "month";
    public static final String KEY_TONAME= "toname";
    public static final String KEY_TOEXPENSE= "toexpense";
    public static final String KEY_TOSALE= "tosale";
    public static final String KEY_TOPROFIT= "toprofit";
    public static final String KEY_CROPNAME= "ecropname";
    public static final String KEY_LOCATION= "elocation";
    public static final String KEY_PROFIT1= "profit";
    public static final String KEY_NUM= "num";
    public static final String KEY_FARM= "farm";
    public static final String KEY_TOTALINVES= "totalinves";

    //KEYS
    public static final String KEY_SPCROPNAME= "crop_name";
    public static final String KEY_SPLOCATION= "location";
    public static final String KEY_SPYEAR= "year";
    public static final String KEY_SPRODUCE= "sproduce";

    //KEYS
    public static final String KEY_YEAR= "eyear";
    public static final String KEY_ELOCATIONNAME= "elocationname";
    public static final String KEY_ELATLNG= "elatlng";
    public static final String KEY_FARMNAME= "farmname";
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
