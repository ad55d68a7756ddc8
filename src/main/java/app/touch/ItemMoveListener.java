package app.touch;

/**
 * Carries out the drags and swipes that ItemTouchCallback reports.
 */
public interface ItemMoveListener {
    void onItemMove(int from, int to);

    void onItemDismiss(int position);
}
