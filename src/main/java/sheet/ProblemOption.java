/*
 * Name and color of one sheet row, with an id that can be set later.
 */
package sheet;

/**
 * One row of a {@link ProblemDialog}.
 */
public class ProblemOption {
    private final String name;
    private final int color;
    private String id;

    public ProblemOption(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public void setId(String id) {
        this.id = id;
    }
}
