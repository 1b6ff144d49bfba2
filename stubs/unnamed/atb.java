// Stand-in for the game's kind of ray hit: a, a block; b, an entity.
package unnamed;

public enum atb {
    a, b
}
