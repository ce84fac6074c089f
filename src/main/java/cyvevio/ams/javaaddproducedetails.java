/*
 * Gathers the server script names and request or reply keys used around produce records, as
 * compile-time string constants with no behaviour of their own. The values are copied into
 * whatever classes read them, so edits require those classes to be recompiled. Several keys
 * overlap with other classes but not always with the same value.
 */
package cyvevio.ams;

public class javaaddproducedetails
{
    /**
     * Five script names without host or folder. The caller is responsible for the base address.
     */
    public static final String LOGIN_URL1 = "getaddproduceallcategory.php";
    public static final String LOGIN_URL2 = "getaddproducesubcategory.php";
    public static final String LOGIN_URL3 = "submitproducedetails.php";
    public static final String LOGIN_URL4 = "getlabourincharge.php";
    public static final String LOGIN_URL5 = "getvalveslist.php";

    public static final String KEY_EMAIL = "email";
    /**
     * KEY_LOCATION is "elocation" while KEY_LOCATION1 is "location"; the two are separate keys.
     */
    public static final String KEY_LOCATION = "elocation";
    /**
     * KEY_ECATEGORY and KEY_CATEGORY both hold "ecategory".
     */
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_PRODUCE = "eproduce";
    public static final String KEY_PRODUCENAME = "producename";
    public static final String KEY_AMT = "amt";
    public static final String KEY_IRRIGATIONTYPE = "irrigationtype";
    public static final String KEY_SUBCATEGORY ="subcategory";
    public static final String KEY_LABOURINCHARGE ="labourincharge";
    public static final String KEY_LABOUR ="labour";
    public static final String KEY_SEEDINGDATE ="seedingdate";
    public static final String KEY_RECORDSSTARTDATE ="recordstartdate";

    /**
     * KEY_CROPNAME ("cropname") and KEY_CROPNAME2 ("crop_name") differ only by an underscore.
     * KEY_CATEGORYNAME is "categoryname" here but "cropname" in javaaddexpensedetails.
     */
    public static final String KEY_CROPNAME ="cropname";
    public static final String KEY_CROPNAME2 ="crop_name";
    public static final String KEY_CATEGORYNAME = "categoryname";
    public static final String KEY_TOSALE ="tosale";
    public static final String KEY_AREACULTIVATED ="areacultivated";
    public static final String KEY_AREAUNIT ="areaunit";
    public static final String KEY_CATTLENO ="cattleno";
    public static final String KEY_WORKDATE ="eworkdate";
    public static final String KEY_WORKTIME ="eworktime";
    public static final String KEY_NUM ="num";
    public static final String KEY_RES ="res";
    /**
     * "decimalHours" is the only value with capital letters, here and in javaemployeedetails. It
     * has to be kept exactly as written wherever it is compared or sent.
     */
    public static final String KEY_DECIMALHOURS ="decimalHours";
    public static final String KEY_YEAR ="eyear";
    public static final String KEY_COUNT ="ecount";
    public static final String KEY_ECROPIMAGE ="ecropimage";
    public static final String KEY_EXPECTEDHARVEST ="expectedharvest";
    public static final String KEY_HARVESTDATE ="harvestdate";

    public static final String KEY_EVALVESNAME ="evalvesname";
    public static final String KEY_EVALVESID ="evalvesid";
    public static final String KEY_SPCATEGORY ="scategory";
    public static final String KEY_SPLOCATION ="slocation";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_SINGLECROP ="singlecrop";
    public static final String KEY_SINGLEYEAR ="singleyear";

    public static final String KEY_LOCATION1 ="location";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";

    
}
