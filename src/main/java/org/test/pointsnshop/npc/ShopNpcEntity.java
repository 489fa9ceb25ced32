/*
 * A stationary shop-keeper mob that turns toward the nearest player within five blocks and opens
 * the shop when right-clicked on the server. Defaults such as its name are applied in the
 * constructor and again after saved data loads, so a loaded entity ends up with the same setup as
 * a new one. Interaction chooses edit mode from a permission check plus ShopEditState, then hands
 * off to ShopMenuOpener. The damage, push and movement overrides return false or do nothing.
 */
package org.test.pointsnshop.npc;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.test.pointsnshop.menu.ShopEditState;
import org.test.pointsnshop.menu.ShopMenuOpener;

public class ShopNpcEntity extends PathfinderMob {
    public static final Component DISPLAY_NAME = Component.m_237113_("Kaito Verel")
            .m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD);

    public ShopNpcEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.prepareDefaults();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Movement speed is set to 0.0, which keeps the NPC from walking even though it is a
        // pathfinding mob.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    public void prepareDefaults() {
        this.m_20331_(true);
        this.m_21530_();
        // The entity is named with the same blue bold text that the shop screen uses as its title.
        this.m_6593_(DISPLAY_NAME.m_6881_());
        this.m_20340_(true);
        this.m_20225_(true);
    }

    @Override
    protected void m_8099_() {
        // Priority 1 and a 5-block range match the distance used when facing players each tick.
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 5.0F));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Returns the closest player within 5 blocks, or null, in which case the NPC keeps its
        // current facing.
        Player nearest = this.m_9236_().m_45930_(this, 5.0D);
        if (nearest == null) {
            return;
        }

        // Turn body and head to face the nearest player
        this.m_21563_().m_24960_(nearest, 90.0F, 90.0F);
        double dx = nearest.m_20185_() - this.m_20185_();
        double dz = nearest.m_20189_() - this.m_20189_();
        // atan2 gives radians, the constant converts them to degrees, and subtracting 90 shifts to
        // yaw where 0 faces +Z. For example, a player straight along +Z (dx 0, dz 1) gives 90 − 90
        // = 0, and one along +X (dx 1, dz 0) gives −90.
        float yaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0F;
        this.m_146922_(yaw);
        // The same angle goes to every rotation setter and stored angle field, so body and head
        // agree and no field keeps an older angle.
        this.f_19859_ = yaw;
        this.m_5616_(yaw);
        this.f_20886_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // On the client the click is only reported as handled, and the menu is opened by the
        // server branch below.
        if (player.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // Edit mode needs both the level-2 check and the player's UUID being marked as editing
            // in ShopEditState; if either fails, the normal shop opens.
            boolean editing = serverPlayer.m_20310_(2)
                    && ShopEditState.isEditing(serverPlayer.m_20148_());
            ShopMenuOpener.open(serverPlayer, editing);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Always returning false here means no damage source can hurt the NPC.
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    @Override
    public void m_5997_(double x, double y, double z) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Defaults are reapplied after loading so that values stored in the tag cannot override
        // them.
        this.prepareDefaults();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }
}
