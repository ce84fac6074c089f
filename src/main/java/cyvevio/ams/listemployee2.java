/*
 * Same three-field shape as listemployee, set by the constructor and returned by getters, but a
 * separate, unrelated type.
 */
package cyvevio.ams;

public class listemployee2 {

    String eempid;
    String eempimage;
    String eempname;

//Constructor of this class
public listemployee2(String eempid,String eempimage,String eempname){
    this.eempid = eempid;
    this.eempimage = eempimage;
    this.eempname = eempname;
    }
//Getters
public String getempid(){
    return eempid;
}
public String getempimage(){
    return eempimage;
}
public String getempname(){
    return eempname;
}

}
