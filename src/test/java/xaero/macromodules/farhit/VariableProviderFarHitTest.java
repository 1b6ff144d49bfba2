/*
 * Drives the far-hit variable provider against the stub world and reads its values back through
 * ScriptCore. setUp puts a shared World and one player into the client singleton and places the
 * eye at (0.5, 1.62, 0.5), looking along +x. It then initializes a fresh module. Each test places
 * blocks or entities, runs refresh and checks variables by name with assertVariables.
 */
package xaero.macromodules.farhit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.HashSet;

import net.eq2online.macros.scripting.ScriptCore;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.aqz;
import unnamed.atv;
import unnamed.nn;
import unnamed.nt;
import unnamed.uf;
import unnamed.World;

class VariableProviderFarHitTest {

    private final VariableProviderFarHit module = new VariableProviderFarHit();
    private final World world = new World();
    private final uf player = new uf("Me");

    @BeforeEach
    void setUp() {
        atv.w().f = this.world;
        atv.w().i = atv.w().h = this.player;
        this.view(0.5, 1.62, 0.5, 1, 0, 0);
        this.module.onInit();
    }

    private void view(double x, double y, double z, double dx, double dy, double dz) {
        this.player.moveTo(x, y, z);
        this.player.lookAlong(dx, dy, dz);
    }

    private void block(int x, int y, int z, int id, int data) {
        // Constructing the block type stores it in aqz.s under its id, which is where the expected
        // name block7 comes from. The world keeps only id and data.
        new aqz(id, "block" + id);
        this.world.setBlock(x, y, z, id, data);
    }

    private nn place(nn entity, String type, double x, double y) {
        entity.type = type;
        entity.moveTo(x, y, 0.5);
        this.world.entities.add(entity);
        return entity;
    }

    /**
     * Three clock ticks, because the module recomputes only on every third clock tick, as
     * refreshesOnEveryThirdClockTickAlone checks.
     */
    private void refresh() {
        for (int tick = 0; tick < 3; tick++)
            this.module.updateVariables(true);
    }

    private void assertVariables(Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2)
            assertEquals(namesAndValues[i + 1], ScriptCore.getVariable((String) namesAndValues[i]), (String) namesAndValues[i]);
    }

    @Test
    void registersAndListsTheNineVariables() {
        this.refresh();
        this.assertVariables("FARHIT", "NONE");
        assertEquals(new HashSet<String>(Arrays.asList("FARHIT", "FARHITID", "FARHITDATA", "FARHITNAME", "FARHITSIDE",
                "FARHITX", "FARHITY", "FARHITZ", "FARHITDIST")), this.module.getVariables());
        assertNull(ScriptCore.getVariable("FARHITLIGHT"));
    }

    @Test
    void blockGivesItsValuesAndTheFaceHit() {
        this.block(0, 5, 0, 7, 3);
        // The eye sits 6.62 above the cube's bottom and looks straight down, so the ray enters
        // through the top (side 1 in asx), which is expected as T.
        this.view(0.5, 11.62, 0.5, 0, -1, 0);
        this.refresh();
        this.assertVariables("FARHIT", "TILE", "FARHITID", 7, "FARHITDATA", 3, "FARHITNAME", "block7", "FARHITSIDE", "T",
                "FARHITX", 0, "FARHITY", 5, "FARHITZ", 0, "FARHITDIST", 5);
        // Level with the cube's middle and looking along +x, the ray enters the min-x side, which
        // is expected as W.
        this.view(-9.5, 5.5, 0.5, 1, 0, 0);
        this.refresh();
        this.assertVariables("FARHITSIDE", "W", "FARHITDIST", 10);
    }

    @Test
    void entityGivesItsTypeOrItsOwnId() {
        nt.ids.put("Pig", 90);
        nn pig = this.place(new nn(0.0F), "Pig", 5.0, 0.0);
        this.refresh();
        this.assertVariables("FARHIT", "ENTITY", "FARHITID", 90, "FARHITDATA", 0, "FARHITNAME", "Pig", "FARHITSIDE", "?",
                "FARHITX", 5, "FARHITDIST", 5);
        this.world.entities.remove(pig);
        // Unknown has no entry in nt.ids, so nt.a gives 0, and the module is expected to fall back
        // to the entity's counter k.
        nn unknown = this.place(new nn(0.0F), "Unknown", 5.0, 0.0);
        this.refresh();
        this.assertVariables("FARHITID", unknown.k, "FARHITNAME", "Unknown");
    }

    @Test
    void otherPlayerGivesItsName() {
        // A uf's position sits 1.62 above its box bottom, so at y 1.62 its box spans y 0 to 1.8,
        // like the pig's box at y 0.
        this.place(new uf("Alex"), null, 5.0, 1.62);
        this.refresh();
        this.assertVariables("FARHIT", "PLAYER", "FARHITNAME", "Alex");
    }

    @Test
    void nothingInSightClearsTheHit() {
        this.block(3, 1, 0, 1, 2);
        this.refresh();
        // Looking straight up, no cube or box lies on the ray, so every variable must drop back to
        // its empty value.
        this.view(0.5, 1.62, 0.5, 0, 1, 0);
        this.refresh();
        this.assertVariables("FARHIT", "NONE", "FARHITID", 0, "FARHITDATA", 0, "FARHITNAME", "None", "FARHITSIDE", "?",
                "FARHITX", 0, "FARHITY", 0, "FARHITZ", 0, "FARHITDIST", 0);
    }

    @Test
    void refreshesOnEveryThirdClockTickAlone() {
        for (int tick = 1; tick <= 7; tick++) {
            this.block(3, 1, 0, 100 + tick, 0);
            this.module.updateVariables(true);
            this.module.updateVariables(false);
            // Only calls with clock true count, so the refreshes fall on ticks 3 and 6. Ticks 3 to
            // 5 expect 103 and ticks 6 to 7 expect 106, since tick / 3 * 3 uses integer division.
            if (tick >= 3)
                this.assertVariables("FARHITID", 100 + tick / 3 * 3);
        }
    }

    @Test
    void nearerOfBlockAndEntityWins() {
        this.block(3, 1, 0, 1, 0);
        nn far = this.place(new nn(0.0F), "Pig", 6.0, 0.0);
        this.refresh();
        this.assertVariables("FARHIT", "TILE");
        // At x 6 the pig's box starts at 5.7, past the cube face at x 3. Moved to x 2, its box
        // (1.7 to 2.3) lies in front of the cube.
        far.moveTo(2.0, 0.0, 0.5);
        this.refresh();
        this.assertVariables("FARHIT", "ENTITY");
    }

    @Test
    void entityAroundTheEyeIsTaken() {
        this.block(3, 1, 0, 1, 0);
        // The pig's box spans x 0.2 to 0.8 and y 1.0 to 2.8, so it contains the eye (0.5, 1.62,
        // 0.5) itself.
        this.place(new nn(0.0F), "Pig", 0.5, 1.0);
        this.refresh();
        this.assertVariables("FARHIT", "ENTITY");
    }
}
