/*
 * Boots the mod: the constructor attaches a server config, the entity and menu registers, an
 * attribute hook and command registration to the two event buses, and a client-only nested class
 * hooks up screens, the NPC renderer and its model layer. The client hooks call .get() on objects
 * registered through the constructor's registers. The renderer and the model layer are linked
 * through the shared ShopNpcModel.LAYER_LOCATION key.
 */
package org.test.pointsnshop;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.test.pointsnshop.client.ShopEntryEditorScreen;
import org.test.pointsnshop.client.ShopNpcModel;
import org.test.pointsnshop.client.ShopNpcRenderer;
import org.test.pointsnshop.client.ShopScreen;
import org.test.pointsnshop.command.PointsCommands;
import org.test.pointsnshop.command.ShopCommands;
import org.test.pointsnshop.command.ShopNpcCommands;
import org.test.pointsnshop.config.ShopServerConfig;
import org.test.pointsnshop.menu.ModMenus;
import org.test.pointsnshop.npc.ModEntities;

@Mod(Pointsnshop.MODID)
public class Pointsnshop {
    public static final String MODID = "pointsnshop";

    public Pointsnshop() {
        // The mod bus carries loading-time registration events, so the registers and the attribute
        // listener have to attach here during construction, before those events fire.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ShopServerConfig.SERVER_SPEC);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModMenus.MENU_TYPES.register(modEventBus);
        modEventBus.addListener(ModEntities::onEntityAttributeCreation);
        // Command registration goes on the game-wide Forge bus instead, because
        // RegisterCommandsEvent is posted there and not on the mod bus.
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        PointsCommands.register(event.getDispatcher());
        ShopCommands.register(event.getDispatcher());
        ShopNpcCommands.register(event.getDispatcher());
    }

    /**
     * Dist.CLIENT keeps this class from loading on a dedicated server, where the screen and
     * renderer classes it names do not exist.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the pairing of each menu type with its screen factory to the main
            // thread. Both .get() calls rely on the menu types having been registered by the
            // constructor's register.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenus.SHOP_MENU.get(), (menu, inventory, title) -> new ShopScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHOP_ENTRY_EDITOR_MENU.get(), (menu, inventory, title) -> new ShopEntryEditorScreen(menu, inventory, title));
            });
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Pairs the NPC entity type with the renderer's constructor, which bakes the layer
            // registered just below.
            event.registerEntityRenderer(ModEntities.SHOP_NPC.get(), ShopNpcRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // The layer is registered under the same key that ShopNpcRenderer bakes, so changing
            // the key on one side alone leaves the renderer without a layer.
            event.registerLayerDefinition(ShopNpcModel.LAYER_LOCATION, ShopNpcModel::createBodyLayer);
        }
    }
}
