// Stand-in of Minecraft, not the real one.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Keeps the player as plain fields with no network or tick. Messages go to the chat list and
 * standard output, and moves only set level, position and rotation. Unlike Minecraft, where the
 * UUID comes from the game profile, it is always derived from the name as an offline-mode server
 * does.
 */
public class ServerPlayer {
    /** Moves the player within their own level, as the game's network connection does. */
    public final Connection connection = new Connection();
    /** Every message the player was sent, as the chat window shows them. */
    public final List<String> chat = new ArrayList<>();
    private final String name;
    private final UUID uuid;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final CompoundTag persistentData = new CompoundTag();
    private ServerLevel level;
    private Vec3 position;
    private float yRot;
    private float xRot;

    public ServerPlayer(String name, ServerLevel level, Vec3 position) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.level = level;
        this.position = position;
    }

    public Component getName() { return Component.literal(name); }
    public UUID getUUID() { return uuid; }
    public ServerLevel level() { return level; }
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
    public int getBlockX() { return (int) Math.floor(getX()); }
    public int getBlockY() { return (int) Math.floor(getY()); }
    public int getBlockZ() { return (int) Math.floor(getZ()); }
    public BlockPos blockPosition() { return new BlockPos(getBlockX(), getBlockY(), getBlockZ()); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault); }

    @SuppressWarnings("unchecked")
    public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return (T) attachments.put(type.get(), value); }

    public CompoundTag getPersistentData() { return persistentData; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(level.getServer(), this); }

    public void sendSystemMessage(Component message) {
        receive("message", message);
    }

    /** Shows a message in the player's chat; kind says whether it is a plain message or a command's answer. */
    public void receive(String kind, Component message) {
        chat.add(message.getString());
        System.out.println("[" + kind + " to " + name + "] " + message.getString());
    }

    /** Moves the player, into another level if the transition names one. */
    public void teleport(TeleportTransition transition) {
        // deltaMovement and relatives are ignored, so every transition is treated as absolute and
        // no velocity is given.
        moveTo(transition.newLevel(), transition.position(), transition.yRot(), transition.xRot());
        transition.postTeleportTransition().accept(this);
    }

    private void moveTo(ServerLevel level, Vec3 position, float yRot, float xRot) {
        this.level = level;
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
        System.out.println(name + " moved to " + blockPosition() + " in " + level.dimension().location());
    }

    public class Connection {
        public void teleport(double x, double y, double z, float yRot, float xRot) {
            moveTo(level, new Vec3(x, y, z), yRot, xRot);
        }
    }
}
