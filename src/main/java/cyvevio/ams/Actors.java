/*
 * Holds four string fields (name, image, id and date) with a no-argument constructor and a plain
 * getter and setter for each. Nothing is checked or converted, so every field stays null until its
 * setter is called.
 */
package cyvevio.ams;

/**
 * One crop row of the crop lists in addexpensedetails and addsaledetails.
 */
public class Actors {

    private String name;
    private String image;
    private String id;
    private String date;

    public Actors() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }
}
