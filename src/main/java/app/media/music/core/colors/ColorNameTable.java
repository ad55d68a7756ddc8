package app.media.music.core.colors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The theme colours of the colour picker and, at the same index, the darker shade the player
 * background takes for each.
 */
public class ColorNameTable {
    private static final ArrayList<String> COLORS = new ArrayList<>(Arrays.asList(
            "#3f51b5", "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#2196f3",
            "#0288d1", "#009688", "#43a047", "#ff5722", "#795548", "#607d8b"));

    private static final List<String> SHADES = Arrays.asList(
            "#303f9f", "#d32f2f", "#c2185b", "#7b1fa2", "#512da8", "#1976d2",
            "#01579b", "#00796b", "#2e7d32", "#e64a19", "#5d4037", "#455a64");

    public static ArrayList<String> getColors() {
        return COLORS;
    }

    public static List<String> getShades() {
        return SHADES;
    }
}
