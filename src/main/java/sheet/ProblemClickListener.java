/*
 * Receives the option tapped in a problem sheet together with its row index.
 */
package sheet;

public interface ProblemClickListener {
    void onItemClick(ProblemOption problemOption, int pos);
}
