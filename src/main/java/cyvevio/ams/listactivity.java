package cyvevio.ams;

/**
 * Holds one activity name for a list row.
 */
public class listactivity {


    String activityname;

//Constructor of this class
public listactivity(String activityname){
    this.activityname = activityname;
}
//Getters
public String getactivityname(){
    return activityname;
}

}
