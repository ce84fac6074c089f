/*
 * Holds a crop id and crop image string, set by the constructor and read unchanged through two
 * getters.
 */
package cyvevio.ams;

public class listexpense {

    String ecropid;
    String ecropimage;

//Constructor of this class
public listexpense(String ecropid,String ecropimage){
    this.ecropid = ecropid;
    this.ecropimage = ecropimage;
}
//Getters
public String getecropid(){
    return ecropid;
}
public String getecropimage(){
    return ecropimage;
}

}
