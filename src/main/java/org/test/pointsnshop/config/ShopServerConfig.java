/*
 * Defines the server-side shop settings as a Forge config spec and exposes their current values
 * through static getters. The static block builds the spec and its Server holder in one configure
 * call, so SERVER and SERVER_SPEC describe the same two values. ShopData reads these values when
 * it rolls offers and when it picks how many rows the live shop shows.
 */
package org.test.pointsnshop.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.test.pointsnshop.data.ShopData;

public final class ShopServerConfig {
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    static {
        // configure calls Server::new with the builder, then returns the populated Server
        // alongside the finished spec.
        final Pair<Server, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER = specPair.getLeft();
        SERVER_SPEC = specPair.getRight();
    }

    private ShopServerConfig() {
    }

    public static int getActiveOfferCount() {
        return SERVER.activeOfferCount.get();
    }

    public static boolean useWeightedSelection() {
        return SERVER.useWeightedSelection.get();
    }

    public static final class Server {
        final ForgeConfigSpec.IntValue activeOfferCount;
        final ForgeConfigSpec.BooleanValue useWeightedSelection;

        Server(ForgeConfigSpec.Builder builder) {
            builder.push("shop");
            // The upper bound is ShopData.ACTIVE_SLOT_COUNT (54), so any accepted value fits the
            // active array, and -1 is the only accepted value below zero.
            activeOfferCount = builder
                    .comment("How many offers are shown in the live shop.", "-1 means all available offers up to the active shop capacity (54).")
                    .defineInRange("activeOfferCount", 8, -1, ShopData.ACTIVE_SLOT_COUNT);
            useWeightedSelection = builder
                    .comment("When true, offer weights are used while rolling active shop offers.", "When false, all valid pool entries are rolled uniformly.")
                    .define("useWeightedSelection", true);
            builder.pop();
        }
    }

}
