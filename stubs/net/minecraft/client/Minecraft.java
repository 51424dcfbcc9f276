// Stand-in of Minecraft, not the real one.
package net.minecraft.client;

public class Minecraft {
    private static Minecraft instance;
    private final User user;

    /**
     * Real constructor takes a GameConfig instead.
     */
    public Minecraft(String username) {
        this.user = new User(username);
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public User getUser() { return user; }

    public record User(String getName) {
    }
}
