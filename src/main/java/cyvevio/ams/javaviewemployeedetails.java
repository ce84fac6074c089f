/*
 * Holds only string constants and no behavior: a shared-preferences file name with email and
 * logged-in keys, a success marker, bare PHP script names, the result array key, and the keys for
 * employee record fields such as age, gender, address, salary, proof, insurance and bank account.
 */
package cyvevio.ams;

public class javaviewemployeedetails {
    /**
     * The first five constants repeat, with identical values, in javaviewexpensedetails,
     * javaviewinventory and javaviewproducedetails, so changing one here does not change the
     * others.
     */
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF="email";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
    public static final String LOGIN_SUCCESS = "success";
    public static final String KEY_EMAIL = "email";

    //---------------------Server scripts--------------------
    public static final String LOGIN_URL1 = "getviewemployee.php";
    /**
     * These hold bare script file names with no scheme or host.
     */
    public static final String LOGIN_URL2 = "getupdateemployeevalue.php";
    public static final String LOGIN_URL3 = "updateemployee.php";
    public static final String JSON_ARRAY="result";
    public static final String KEY_DATE1 = "date";
    public static final String KEY_PRODUCE = "eproduce";
    public static final String KEY_ACTALHARVEST = "actalharvest";
    public static final String KEY_EXPECHARVEST = "expecharvest";
    public static final String KEY_TOSALE = "tosale";

    public static final String KEY_LOCATIONLIST = "elocationlist";
    public static final String KEY_AMOUNTINRS1 = "amountinrs";
    public static final String KEY_ESALARYTYPE = "esalarytype";
    public static final String KEY_EPENDINGSALARY = "ependingsalary";
    public static final String KEY_EPROOFTYPE = "eprooftype";
    public static final String KEY_EPROOF = "eproof";
    public static final String KEY_EINSURANCE = "einsurance";
    public static final String KEY_ESKILLSET = "eskillset";
    public static final String KEY_EGENDER = "egender";
    public static final String KEY_EADDRESS = "eaddress";
    public static final String KEY_EAGE = "eage";
    public static final String KEY_COUNT = "ecount";
    public static final String KEY_NUM = "num";
    public static final String KEY_RES = "res";
    /**
     * KEY_BANKACCOUNT and KEY_EBANKACCOUNT both equal ebankaccount.
     */
    public static final String KEY_BANKACCOUNT = "ebankaccount";
    public static final String KEY_EBANKACCOUNT = "ebankaccount";
    /**
     * These eight repeat values from the block above, e.g. KEY_AGE and KEY_EAGE are both eage, so
     * a renamed server field needs both constants changed.
     */
    public static final String KEY_AGE = "eage";
    public static final String KEY_GENDER = "egender";
    public static final String KEY_ADDRESS = "eaddress";
    public static final String KEY_SKILLSET = "eskillset";
    public static final String KEY_PENDINGSALARY = "ependingsalary";
    public static final String KEY_PROOF = "eproof";
    public static final String KEY_INSURANCE = "einsurance";
    public static final String KEY_SALARYTYPE = "esalarytype";
    public static final String KEY_PENDINGSALARYINRS = "pendingsalaryinrs";


}
