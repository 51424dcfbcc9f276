// Stand-in of NeoForge, not the real one.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
