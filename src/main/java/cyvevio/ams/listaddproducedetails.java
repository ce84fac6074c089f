/*
 * Pairs a category with a crop image string, both set by the constructor and read by getters; the
 * fields are non-final and package-private.
 */
package cyvevio.ams;

public class listaddproducedetails {

    String category;
    String cropimage;

    //Constructor of this class
    public listaddproducedetails(String category,String cropimage){
        this.category = category;
        this.cropimage = cropimage;
    }
    //Getters
    public String getcategory(){
        return category;
    }
    public String getcropimage(){
        return cropimage;
    }

}
