/*
 * Supplies the macro scripting core with nine far-hit variables that describe what a ray of length
 * 1024 from playerPosVec meets first. Every third clock tick, updateVariables calls getMouseOver
 * and writes the result into two static maps. getMouseOver takes the object hit from mc.i.a and
 * replaces it with the nearest entity whose grown bounding box the ray crosses, when that entity
 * is closer. getVariable and getVariables only read those maps, so scripts see the values from the
 * last refresh. onInit registers the provider and resets the tick counter.
 */
package xaero.macromodules.farhit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IVariableProvider;

import unnamed.aqz;
import unnamed.asx;
import unnamed.ata;
import unnamed.atb;
import unnamed.atc;
import unnamed.atv;
import unnamed.nn;
import unnamed.nt;
import unnamed.uf;

/**
 * Provides variables for the 'farhit' property.
 */
@APIVersion(13)
public class VariableProviderFarHit implements IVariableProvider {

    private static atv mc;
    public static enum FarHitType
    {
        NONE("NONE"), TILE("TILE"),
        ENTITY("ENTITY"), PLAYER("PLAYER"),;

        private final String text;

        private FarHitType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }

    /**
     * These maps are static, so every instance shares them. The static block seeds all nine keys,
     * and updateVariables only overwrites the values of those keys.
     */
    public static Map<String, Integer> farHitIntVars = new HashMap();
    public static Map<String, String> farHitStrVars = new HashMap();
    private static String[] sideHitMapping;

    static {
        farHitIntVars.put("FARHITID", 0);
        farHitIntVars.put("FARHITDATA", 0);
        farHitIntVars.put("FARHITX", 0);
        farHitIntVars.put("FARHITY", 0);
        farHitIntVars.put("FARHITZ", 0);
        farHitIntVars.put("FARHITDIST", 0);

        farHitStrVars.put("FARHIT", "");
        farHitStrVars.put("FARHITNAME", "");
        farHitStrVars.put("FARHITSIDE", "");

        mc = atv.w();
        // Indexed by the side number that getSideHit passes in, so index 0 yields "B" and index 5
        // yields "E".
        sideHitMapping = new String[] {"B", "T", "N", "S", "W", "E"};
    }

    // Tick counter; the variables are refreshed whenever it is 0.
    private int fhclock;

    @Override
    public void onInit() {
        ScriptCore.registerVariableProvider(this);

        this.fhclock = 0;
    }

    /**
     * Updates all variables, given the current game tick.
     */
    @Override
    public void updateVariables(boolean clock) {

        // With clock true, fhclock steps 1, 2, 0, 1, and so on, so the refresh runs on every third
        // call. A call with clock false leaves the counter as it is, so the refresh runs only if
        // the counter is already 0.
        if (clock) {
            this.fhclock++;
            this.fhclock %= 3;
        }

        if (this.fhclock == 0) {
            ata hitObj = this.getMouseOver(1.0f);
            VariableProviderFarHit.FarHitType farHitType = VariableProviderFarHit.FarHitType.NONE;
            double hitX = 0.0
                    , hitY = 0.0
                    , hitZ = 0.0;
            double playerX = 0.0
                    , playerY = 0.0
                    , playerZ = 0.0;
            double dist = 0.0;
            double deltaX = 0.0
                    , deltaY = 0.0
                    , deltaZ = 0.0;
            int hitId = 0;

            if (hitObj != null) {

                // The TILE branch uses the integer fields b, c and d of the hit as both the lookup
                // position and the hit coordinates.
                if (hitObj.a == atb.a) {
                    farHitType = VariableProviderFarHit.FarHitType.TILE;

                    // The block is found by using the value that mc.f.a returns at the hit
                    // position as an index into the array aqz.s.
                    aqz block = aqz.s[mc.f.a(hitObj.b, hitObj.c, hitObj.d)];

                    VariableProviderFarHit.farHitIntVars.put("FARHITID", block.cF);
                    VariableProviderFarHit.farHitIntVars.put("FARHITDATA", mc.f.h(hitObj.b, hitObj.c, hitObj.d));
                    VariableProviderFarHit.farHitStrVars.put("FARHITSIDE", this.getSideHit(hitObj.e));
                    VariableProviderFarHit.farHitStrVars.put("FARHITNAME", block.A());

                    hitX = hitObj.b;
                    hitY = hitObj.c;
                    hitZ = hitObj.d;

                } else if (hitObj.a == atb.b) {
                    // The ENTITY and PLAYER branches take their coordinates from the u, v and w
                    // fields of the hit's g object. These are doubles, so rounding below matters.
                    hitX = hitObj.g.u;
                    hitY = hitObj.g.v;
                    hitZ = hitObj.g.w;

                    if (hitObj.g instanceof uf) {
                        farHitType = VariableProviderFarHit.FarHitType.PLAYER;
                        VariableProviderFarHit.farHitStrVars.put("FARHITNAME", ((uf) hitObj.g).an());
                    }
                    else {
                        farHitType = VariableProviderFarHit.FarHitType.ENTITY;
                        VariableProviderFarHit.farHitStrVars.put("FARHITNAME", nt.b(hitObj.g));
                    }

                    hitId = nt.a(hitObj.g);
                    // When nt.a returns 0, the ID falls back to field k of the same object.
                    hitId = hitId != 0 ? hitId : hitObj.g.k;
                    VariableProviderFarHit.farHitIntVars.put("FARHITID", hitId);
                    VariableProviderFarHit.farHitIntVars.put("FARHITDATA", 0);
                    VariableProviderFarHit.farHitStrVars.put("FARHITSIDE", "?");
                }

                // Coordinates of the hit
                VariableProviderFarHit.farHitIntVars.put("FARHITX", (int)Math.round(hitX));
                VariableProviderFarHit.farHitIntVars.put("FARHITY", (int)Math.round(hitY));
                VariableProviderFarHit.farHitIntVars.put("FARHITZ", (int)Math.round(hitZ));

                // Compute distance regardless of hit type.
                playerX = mc.h.u - 0.5;
                playerY = mc.h.v - mc.h.P;
                playerZ = mc.h.w - 0.5;
                deltaX = playerX - hitX;
                deltaY = playerY - hitY;
                deltaZ = playerZ - hitZ;
                dist = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ);
                VariableProviderFarHit.farHitIntVars.put("FARHITDIST", (int)Math.round(dist));
            } else {
                // farHitType is already NONE
                VariableProviderFarHit.farHitIntVars.put("FARHITID", 0);
                VariableProviderFarHit.farHitIntVars.put("FARHITDATA", 0);
                VariableProviderFarHit.farHitIntVars.put("FARHITX", 0);
                VariableProviderFarHit.farHitIntVars.put("FARHITY", 0);
                VariableProviderFarHit.farHitIntVars.put("FARHITZ", 0);
                VariableProviderFarHit.farHitIntVars.put("FARHITDIST", 0);

                VariableProviderFarHit.farHitStrVars.put("FARHITNAME", "None");
                VariableProviderFarHit.farHitStrVars.put("FARHITSIDE", "?");
            }
            // FARHIT is written after either branch, so it is always set from farHitType, even
            // when the other variables were not refreshed by a hit.
            VariableProviderFarHit.farHitStrVars.put("FARHIT", farHitType.toString());
        }
    }

    private String getSideHit(int sideHit) {
        // Any value outside 0 to 5, such as -1 or 6, gives "?" instead of an array index error.
        if (sideHit < 0 || sideHit > 5)
            return "?";

        return VariableProviderFarHit.sideHitMapping[sideHit];
    }

    private ata getMouseOver(float partialTicks)
    {
        nn pointedEntityLocal = null;
        ata objectMouseOverLocal = null;

        double playerToObjDist = 0.0;

        if (mc.i != null)
        {
            if (mc.f != null)
            {
                // rayMax sets both the length of the ray and the starting distance that an entity
                // must beat.
                double rayMax = 1024.0;
                objectMouseOverLocal = mc.i.a(rayMax, partialTicks);
                playerToObjDist = rayMax;
                atc playerPosVec = mc.i.l(partialTicks);

                atc playerLookVec;

                // When there is no object hit, playerToObjDist stays at rayMax, so any entity hit
                // along the ray can still be chosen.
                if (objectMouseOverLocal != null)
                    playerToObjDist = objectMouseOverLocal.f.d(playerPosVec);

                playerLookVec = mc.i.j(partialTicks);

                atc rayEndVec = playerPosVec.c(playerLookVec.c * rayMax, playerLookVec.d * rayMax, playerLookVec.e * rayMax);

                // The candidate list comes from a box covering the ray's reach, grown by 1 on each
                // axis. Each candidate is then tested exactly against the ray.
                List candidateEntities = mc.f.b(mc.i, mc.i.E.a(playerLookVec.c * rayMax, playerLookVec.d * rayMax, playerLookVec.e * rayMax).b(1.0D, 1.0D, 1.0D));
                double nearestEntityDist = playerToObjDist;

                for (int index = 0; index < candidateEntities.size(); index++) {
                    nn curEntity = (nn) candidateEntities.get(index);

                    if (curEntity.L()) {
                        float entDim = curEntity.Z();

                        // Each entity's box is grown by the value that curEntity.Z returns on all
                        // three axes. This makes small targets easier to hit.
                        asx entityBB = curEntity.E.b(entDim, entDim, entDim);
                        ata entityHit = entityBB.a(playerPosVec, rayEndVec);

                        // If the ray's start point is inside the box, the entity gets distance 0.
                        // That makes it beat any later candidate with a positive distance.
                        if (entityBB.a(playerPosVec)) {
                            if (0.0 < nearestEntityDist || nearestEntityDist == 0.0) {
                                pointedEntityLocal = curEntity;
                                nearestEntityDist = 0.0;
                            }
                        } else if (entityHit != null) {

                            double curEntityDist = playerPosVec.d(entityHit.f);

                            if (curEntityDist < nearestEntityDist || nearestEntityDist == 0.0) {
                                pointedEntityLocal = curEntity;
                                nearestEntityDist = curEntityDist;
                            }
                        }
                    }
                }

                // The entity replaces the object hit only if it is strictly closer than the object
                // hit or if no object was hit at all.
                if (pointedEntityLocal != null && (nearestEntityDist < playerToObjDist || objectMouseOverLocal == null)) {
                    objectMouseOverLocal = new ata(pointedEntityLocal);
                }
            }
        }

        return objectMouseOverLocal;
    }


    /**
     * Returns the value of the specified variable.
     * @param variableName name of the variable
     */
    @Override
    public Object getVariable(String variableName) {
        // The two key sets do not overlap, so the lookup order does not change the result. An
        // unknown name returns null.
        if (VariableProviderFarHit.farHitIntVars.containsKey(variableName))
            return VariableProviderFarHit.farHitIntVars.get(variableName);
        if (VariableProviderFarHit.farHitStrVars.containsKey(variableName))
            return VariableProviderFarHit.farHitStrVars.get(variableName);
        return null;
    }

    /**
     * Returns a set containing all the variables provided by this instance
     */
    @Override
    public Set<String> getVariables() {
        // A new set is built on each call, so callers can change it without touching the maps.
        Set<String> varsUnion = new HashSet<String>(VariableProviderFarHit.farHitIntVars.keySet());
        varsUnion.addAll(VariableProviderFarHit.farHitStrVars.keySet());
        return varsUnion;
    }
}
