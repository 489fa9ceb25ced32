/*
 * Registers the shop menu and the entry editor menu under the pointsnshop namespace through a
 * deferred register. Each factory builds its menu from a container id, an inventory and a network
 * buffer.
 */
package org.test.pointsnshop.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    /**
     * The registry objects below resolve only after this register is attached to an event bus.
     */
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "pointsnshop");

    public static final RegistryObject<MenuType<ShopMenu>> SHOP_MENU =
            MENU_TYPES.register("shop_menu", () -> IForgeMenuType.create(ShopMenu::new));

    public static final RegistryObject<MenuType<ShopEntryEditorMenu>> SHOP_ENTRY_EDITOR_MENU =
            MENU_TYPES.register("shop_entry_editor_menu", () -> IForgeMenuType.create(ShopEntryEditorMenu::new));

    private ModMenus() {
    }
}
