/*
 * Wraps a text string and an image id, exposed through two getters.
 */
package cyvevio.ams;

public class ItemData {

    String text;
    Integer imageId;

    public ItemData(String text) {
        this.text = text;
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }

    public Integer getImageId() {
        return imageId;
    }


}
