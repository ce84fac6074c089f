/*
 * Holds three strings, category, type and id, each set by the constructor and read back through
 * its own getter.
 */
package cyvevio.ams;

public class Hero {
    String category;
    String type;
    String id;

    public Hero(String category, String type, String id) {
        this.category = category;
        this.type = type;
        this.id = id;

    }

    public String getcategory() {
        return category;
    }

    public String gettype() {
        return type;
    }

    public String getid() {
        return id;
    }

}
