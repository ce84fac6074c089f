/*
 * Keeps a crop id and image string passed to the constructor and returns them unchanged from two
 * getters.
 */
package cyvevio.ams;

public class listproduce2 {

    String ecropid;
    String ecropimage;

//Constructor of this class
public listproduce2(String ecropid,String ecropimage){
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
