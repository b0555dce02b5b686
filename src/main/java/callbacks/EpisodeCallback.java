/*
 * Both handlers do nothing; callers override the ones they need.
 */
package callbacks;

/**
 * Clicks on a list row: the row itself and its extra action.
 */
public class EpisodeCallback {
    public void onItemClick(Object o) {
    }

    public void onExtraClick(Object o) {
    }
}
