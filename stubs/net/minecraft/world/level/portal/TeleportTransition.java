// Stand-in of Minecraft, not the real one.
package net.minecraft.world.level.portal;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
        Set<?> relatives, Consumer<ServerPlayer> postTeleportTransition) {
    /**
     * Minecraft types this as PostTeleportTransition taking any Entity.
     */
    public static final Consumer<ServerPlayer> DO_NOTHING = player -> { };
}
