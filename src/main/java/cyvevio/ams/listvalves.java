/*
 * Mutable row for a selectable valve list: id and name come from setters and stay null until set,
 * while selected starts false and changes only through setSelected.
 */
package cyvevio.ams;

public class listvalves {
    boolean selected = false;

    String valvesid;
    String valvesname;

    //Setters
    public void setvalvesid(String valvesid){
        this.valvesid = valvesid;
       }
    public void setvalvesname(String valvesname){
        this.valvesname = valvesname;


    }

    //Getters
    public String getvalvesid(){
        return valvesid;
    }
    public String getvalvesname(){
        return valvesname;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }


}
