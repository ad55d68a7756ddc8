package app.touch;

/**
 * A view holder that shows when it is being dragged or swiped.
 */
public interface HighlightHolder {
    void onItemSelected();

    void onItemClear();
}
