/*
 * Stores a crop id and crop image string given to the constructor, exposed unchanged through two
 * getters.
 */
package cyvevio.ams;

public class listproduce {

    String ecropid;
    String ecropimage;

//Constructor of this class
public listproduce(String ecropid,String ecropimage){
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
