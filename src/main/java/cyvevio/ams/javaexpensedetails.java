/*
 * Holds the fixed strings for expense and infra data: the shared-preference file and key names,
 * nineteen server script file names, and the field-name strings used with them. There is no state
 * or behaviour. Each member is a public static final String set from a literal, so it is a
 * compile-time constant. The Java compiler copies such a value into every class that reads it, so
 * a changed value only takes effect once those classes are rebuilt.
 */
package cyvevio.ams;

public class javaexpensedetails {

    //SharedPref
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    //URL
    public static final String LOGIN_URL1 = "getexpensedetails1.php";
    public static final String LOGIN_URL2 = "getexpensedetails2.php";
    public static final String LOGIN_URL3 = "getexpensespinnerkey.php";
    public static final String LOGIN_URL4 = "getexpensespinnervalue.php";
    public static final String LOGIN_URL5 = "getexpensebarchartvalue.php";
    public static final String LOGIN_URL6 = "getexpensebarchartvalue2.php";
    public static final String LOGIN_URL7 = "getexpensebarchartvalue3.php";
    public static final String LOGIN_URL8 = "deletedexpense.php";
    public static final String LOGIN_URL9 = "deletedinfoexpense.php";
    public static final String LOGIN_URL10 = "getexpensenewcrop.php";
    public static final String LOGIN_URL11 = "getexpenseharvestcrop.php";
    public static final String LOGIN_URL12 = "getexpensepiechartvalue1.php";
    public static final String LOGIN_URL13 = "getexpensemoredetails1.php";
    public static final String LOGIN_URL14 = "getexpensemoredetails2.php";
    public static final String LOGIN_URL15 = "getinfradetails.php";
    public static final String LOGIN_URL16 = "getinfradetails2.php";
    public static final String LOGIN_URL17 = "getinfraspinner.php";
    public static final String LOGIN_URL18 = "getinfraspinnerval.php";
    public static final String LOGIN_URL19 = "getinfrabarchart.php";

    //KEYS
    public static final String KEY_EMAIL = "email";
    public static final String KEY_Eid= "eid";
    public static final String KEY_DATE= "edate";
    public static final String KEY_CATEGORY= "ecategory";
    public static final String KEY_CROPNAME= "ecropname";
    public static final String KEY_AMOUNT= "eamount";
    public static final String KEY_LOCATION= "elocation";
    public static final String KEY_CROP= "ecrop";
    public static final String KEY_SALE= "sale";
    public static final String KEY_YEAR= "eyear";

    //KEYS
    public static final String KEY_EXPENSE1= "expense";

    //KEYS
    public static final String KEY_SPCATEGORY= "scategory";
    public static final String KEY_SPCROP= "scrop";
    public static final String KEY_SPLOCATION= "slocation";
    /**
     * KEY_SPLOCATION and KEY_SLOCATION are two names for the same value, so either may be used,
     * but both must change together to stay equal.
     */
    public static final String KEY_SLOCATION= "slocation";
    public static final String KEY_SPYEAR= "syear";
    public static final String KEY_STYPE= "stype";
    public static final String KEY_SMACHINES= "smachines";
    public static final String KEY_STRACTOR= "stractor";
    public static final String KEY_SIRRIGATION= "sirrigation";
    public static final String KEY_SFERTILIZER= "sfertilizer";
    public static final String KEY_SSEED= "sseed";
    public static final String KEY_STOOL= "stool";
    public static final String KEY_SELECTRONICS= "selectronics";
    public static final String KEY_SELECTRAICALS= "selectricals";
    public static final String KEY_SSOFTWARE= "ssoftware";
    public static final String KEY_SCIVILWORK= "scivilwork";
    public static final String KEY_SFODDER= "sfodder";

    //KEYS
    public static final String KEY_NUM= "num";
    public static final String KEY_EXPENSE= "expense";
    public static final String KEY_PRODUCE= "eproduce";
    /**
     * KEY_ECATEGORY repeats the value of KEY_CATEGORY, so the two are one key under two names.
     */
    public static final String KEY_ECATEGORY= "ecategory";
    public static final String KEY_COUNT= "ecount";
    public static final String KEY_COUNT2= "ecount2";
    public static final String KEY_ECROPIMAGE= "ecropimage";

    //KEYS
    public static final String KEY_TYPE= "etype";
    public static final String KEY_INFODATE= "infodate";
    public static final String KEY_INFOLOCATION= "infolocation";
    public static final String KEY_INFOCROPNAME= "infocropname";
    public static final String KEY_INFOTYPE= "infotype";
    public static final String KEY_INFODESCRIPTION= "infodescription";
    public static final String KEY_INFOAMOUNT= "infoamount";
    public static final String KEY_SINFOID= "infoid";

    //KEYS
    public static final String KEY_SEEDINGDATE= "eseedingdate";
    public static final String KEY_STARDATE= "startdate";
    public static final String KEY_ENDDATE= "enddate";
    public static final String KEY_EXPENSETYPE= "expensetype";
    public static final String KEY_ECROPID= "ecropid";

    //KEYS
    public static final String KEY_EXPENSE3 = "expense";
    public static final String KEY_SALE3 = "sale";
    public static final String KEY_PROFIT = "profit";
    public static final String KEY_TOSALE = "tosale";
    public static final String KEY_RES= "res";

    //KEYS
    public static final String KEY_LOCATION3= "location";
    public static final String KEY_CROPNAME1= "cropname";
    public static final String KEY_SINGLECROP= "singlecrop";
    public static final String KEY_SINGLEYEAR= "singleyear";

    //JSON Tags
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";

}
