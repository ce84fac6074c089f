/*
 * Holds an employee id, image string and name, set once through the constructor and read back
 * unchanged through three getters; fields are package-private and non-final.
 */
package cyvevio.ams;

public class listemployee {

    String eempid;
    String eempimage;

    String eempname;

//Constructor of this class
public listemployee(String eempid,String eempimage,String eempname){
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
