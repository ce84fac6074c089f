/*
 * Mutable holder for one inventory-check row: seven strings with no constructor, so every field is
 * null until its setter runs, and each getter returns exactly what was last set.
 */
package cyvevio.ams;

public class listcheckinventory {

    String eid;
    String eimage;
    String enextinventory;
    String eavailablequantity;
    String equantity;
    String einvcheck;
    String ereason;

    //Setter
    public void setid(String eid){
        // Setter and getter names drop the field's leading e, so setid writes eid and getid reads
        // it; the same holds for the other six pairs.
        this.eid = eid;
    }
    public void setimage(String eimage){
        this.eimage = eimage;
    }
    public void setnextinventory(String enextinventory){this.enextinventory = enextinventory;}
    public void setavailablequantity(String eavailablequantity){this.eavailablequantity = eavailablequantity;}
    public void setquantity(String equantity){this.equantity = equantity;}
    public void setinvcheck(String einvcheck){this.einvcheck = einvcheck;}
    public void setreason(String ereason){this.ereason = ereason;}

    //Getters
    public String getid(){
        return eid;
    }
    public String getimage(){
        return eimage;
    }
    public String getnextinventory(){return enextinventory;}
    public String getavailablequantity(){return eavailablequantity;}
    public String getquantity(){return equantity;}
    public String getinvcheck(){return einvcheck;}
    public String getreason(){return ereason;}


}
