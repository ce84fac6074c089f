/*
 * Groups four strings for one audio entry: an id, a file path, and separate date and time texts,
 * all set by the constructor and returned unchanged by getters.
 */
package cyvevio.ams;

public class listaudiorecord {

    String audioid;
    String audiopath;
    String dateval;
    String timeval;

//Constructor of this class
public listaudiorecord(String audioid,String audiopath,String dateval,String timeval){
    this.audioid = audioid;
    this.audiopath = audiopath;
    this.dateval = dateval;
    this.timeval = timeval;
}
//Getters
public String getaudioid(){
    return audioid;
}
public String getaudiopath(){
    return audiopath;
}
public String getdateval(){
    return dateval;
}
public String gettimeval(){
    return timeval;
}

}
