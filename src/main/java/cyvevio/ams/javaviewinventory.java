/*
 * Holds only string constants: shared-preferences name and keys, a success marker, three bare PHP
 * script names, the result array key, and keys for inventory item fields such as name, quantity,
 * purchase date, warranty, supplier, rate and next inventory.
 */
package cyvevio.ams;

public class javaviewinventory {
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF="email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String LOGIN_SUCCESS = "success";
    public static final String KEY_EMAIL = "email";

    //---------------------Server scripts--------------------
    public static final String LOGIN_URL1 = "getviewinventoryvalue.php";
    /**
     * Bare script file names with no scheme or host.
     */
    public static final String LOGIN_URL2 = "getupdateinventoryvalue.php";
    public static final String LOGIN_URL3 = "updateinventorydetails.php";
    public static final String JSON_ARRAY="result";
    public static final String KEY_NAME = "name";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_DATEOFPURCHASE = "dateofpurchase";
    public static final String KEY_ACTALHARVEST = "actalharvest";
    public static final String KEY_EXPECHARVEST = "expecharvest";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_WARRANTYPERIOD = "warrantyperiod";
    public static final String KEY_SUPPLIERNAME = "suppliername";
    public static final String KEY_AMOUNTINRS1 = "amountinrs";
    public static final String KEY_RATEINRS = "rateinrs";
    public static final String KEY_RESON = "reson";
    public static final String KEY_LASTINVENTORY = "lastinventory";
    public static final String KEY_NEXTINVENTORY = "nextinventory";
    /**
     * Here KEY_LOCATION is location, whereas javaviewexpensedetails defines KEY_LOCATION as
     * elocation, so the same constant name maps to different keys depending on the class.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_PRODUCE = "eproduce";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOSALE = "tosale";
    /**
     * E-named keys pair with unprefixed ones above: KEY_ETYPE is etype against KEY_TYPE type, and
     * KEY_EQUANTITY is equantity against KEY_QUANTITY quantity.
     */
    public static final String KEY_ETYPE = "etype";
    public static final String KEY_EDATEOFPURCHASE = "edateofpurchase";
    public static final String KEY_EMISSING = "emissing";
    public static final String KEY_EAVAILABLEQUANTITY = "eavailablequantity";
    public static final String KEY_EQUANTITY = "equantity";
    public static final String KEY_EREASON = "ereason";
    public static final String KEY_EIMAGE = "eimage";

    public static final String KEY_EDESCRIPTION = "edescription";
    public static final String KEY_EWARRANTYPERIOD = "ewarrantyperiod";
    public static final String KEY_ESUPPLIERNAME = "esuppliername";
    /**
     * KEY_Elocationlist is elocationlist, the same value as KEY_LOCATIONLIST in
     * javaviewemployeedetails.
     */
    public static final String KEY_Elocationlist = "elocationlist";

    /**
     * KEY_RES, KEY_NUM and KEY_COUNT carry the same values as in javaviewemployeedetails and
     * javaviewexpensedetails.
     */
    public static final String KEY_RES = "res";
    public static final String KEY_NUM = "num";
    public static final String KEY_COUNT = "ecount";


}
