// Stand-in for Fabric API's PacketSender: nothing in this mod sends through it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
