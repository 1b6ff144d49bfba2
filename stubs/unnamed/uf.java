// Stand-in for the game's player, whose position is its eye.
package unnamed;

public class uf extends og {

    private final String name;

    public uf(String name) {
        super(1.62F);
        this.name = name;
    }

    public String an() {
        return this.name;
    }
}
