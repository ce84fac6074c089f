/*
 * Carries a crop id and image string from its constructor, returned as-is by the two getters.
 */
package cyvevio.ams;

public class listexpense2 {

    String ecropid;
    String ecropimage;

//Constructor of this class
public listexpense2(String ecropid,String ecropimage){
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
