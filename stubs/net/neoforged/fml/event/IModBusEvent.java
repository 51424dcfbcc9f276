// Stand-in for NeoForge (not the real loader): marks the events that go on the mod bus, not the game bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
