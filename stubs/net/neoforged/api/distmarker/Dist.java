// Stand-in for NeoForge (not the real loader): the side a mod is loaded on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
