/*
 * Holds the app's custom permission name as a string constant.
 */
package cyvevio.ams;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "cyvevio.ams.permission.C2D_MESSAGE";
    }
}
