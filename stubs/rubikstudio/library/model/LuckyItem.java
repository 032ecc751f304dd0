/*
 * Stand-in for LuckyItem of the LuckyWheel library (rubikstudio.library), which no registry serves:
 * one slice of the wheel, with only the fields that the app sets.
 */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;
}
