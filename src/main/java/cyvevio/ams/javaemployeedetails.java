/*
 * Lists the fourteen server script names and the many keys used for employee data as compile-time
 * string constants, with no methods or state. Every value is inlined into reading classes, so
 * edits require recompiling them. Numbered suffixes on field names do not track their values, and
 * some fields share a value, so a field must be picked by its string, not by its name.
 */
package cyvevio.ams;

public class javaemployeedetails
{
    /**
     * Bare script names without host. Several come in pairs whose second name ends in 2, e.g.
     * getemployeedetails.php and getemployeedetails2.php.
     */
    public static final String LOGIN_URL1 = "getemployeedetails.php";
    public static final String LOGIN_URL2 = "getemployeedetails2.php";
    public static final String LOGIN_URL3 = "getemployeespinnerkey.php";
    public static final String LOGIN_URL4 = "getemployeespinnerkey2.php";
    public static final String LOGIN_URL5 = "getemployeespinnervalue.php";
    public static final String LOGIN_URL6 = "getemployeespinnervalue2.php";
    public static final String LOGIN_URL7 = "getemployeebarchartvalue1.php";
    public static final String LOGIN_URL8 = "getemployeebarchartvalue2.php";
    public static final String LOGIN_URL9 = "deletedemployeedetails.php";
    public static final String LOGIN_URL10 = "getfulltimeempdetails.php";
    public static final String LOGIN_URL11 = "getparttimeempdetails.php";
    public static final String LOGIN_URL12 = "getemployeecalendardetails.php";
    public static final String LOGIN_URL13 = "getemployeetimesheetcount.php";
    public static final String LOGIN_URL14 = "getemployeetimesheet.php";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_LOCATION = "elocation";
    public static final String KEY_PRODUCE = "eproduce";
    /**
     * KEY_DATE is "edate" here, unlike "date" in javaaddexpensedetails and javaaddsale.
     */
    public static final String KEY_DATE = "edate";
    /**
     * KEY_CATEGORY and KEY_ECATEGORY both hold "ecategory".
     */
    public static final String KEY_CATEGORY = "ecategory";
    public static final String KEY_ECATEGORY = "ecategory";
    public static final String KEY_TOSALE = "tosale";
    public static final String KEY_NUM = "num";
    public static final String KEY_RES ="res";
    public static final String KEY_SPCATEGORY ="scategory";
    /**
     * KEY_EMP is "semp" while KEY_EEMP is "eemp"; they are different keys despite their similar
     * names.
     */
    public static final String KEY_EMP = "semp";
    public static final String KEY_EEMP = "eemp";
    public static final String KEY_SPYEAR ="syear";
    public static final String KEY_SPLOCATION ="slocation";
    public static final String KEY_YEAR = "eyear";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_STYPE = "stype";
    /**
     * KEY_CROPNAME1 and KEY_CROPNAME2 both hold "crop_name", KEY_CROPNAME3 holds "cropname", and
     * KEY_CROPNAME further down holds "ecropname". That gives three distinct strings across four
     * names.
     */
    public static final String KEY_CROPNAME1 = "crop_name";
    public static final String KEY_CROPNAME2 = "crop_name";
    public static final String KEY_CROPNAME3 = "cropname";

    public static final String KEY_PHONE = "ephone";

    public static final String KEY_COUNT2 = "ecount2";
    public static final String KEY_EEMPID = "eempid";
    public static final String KEY_EMPID = "empid";
    public static final String KEY_AMT = "amt";
    public static final String KEY_EMPLOYEENAME = "eemployeename";
    public static final String KEY_EMPLOYEENAME2 = "employeename2";
    public static final String KEY_EMPNAME = "empname";
    public static final String KEY_SINGLEYEAR ="singleyear";
    public static final String KEY_SINGLECROP ="singlecrop";

    public static final String EMAIL_SHARED_PREF = "email";
    public static final String JSON_ARRAY = "result";
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String SHARED_PREF_NAME = "myloginapp";

    //  fields for employees

    public static final String KEY_DESIGNATION = "edesignation";
    public static final String KEY_DOJ = "edoj";
    public static final String KEY_SDOJ = "sdoj";
    /**
     * The unprefixed KEY_WORKDATE1, KEY_WORKTIME1 and KEY_WORK1 ("workdate", "worktime", "work")
     * differ from KEY_WORKDATE, KEY_WORKTIME and KEY_WORK, which carry an "e" prefix.
     */
    public static final String KEY_WORKDATE1 ="workdate";
    public static final String KEY_WORKTIME1 ="worktime";
    public static final String KEY_WORK1 ="work";
    public static final String KEY_EEMPIMAGE = "eempimage";
    public static final String KEY_EMPIMAGE = "empimage";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SHIFT = "eshift";

    public static final String KEY_DAY = "day";
    public static final String KEY_WORKDATE = "eworkdate";
    public static final String KEY_WORKTIME = "eworktime";
    public static final String KEY_WORK = "ework";
    /**
     * "decimalHours" is mixed case, as in javaaddproducedetails, and must be kept exactly.
     */
    public static final String KEY_DECIMALHOURS = "decimalHours";
    public static final String KEY_NUMVAL = "numval";
    public static final String KEY_EEMPLOYEEIMAGE = "eemployeeimage";
    public static final String KEY_EEMPNAME = "eempname";
    public static final String KEY_CROPNAME = "ecropname";
    public static final String KEY_SALARYINRS = "esalaryinrs";


}
